/*
 * Turns the dialog_biometric_login layout into typed view references. An inflate call builds the
 * tree and passes its root to bind, which finds the icon and both buttons by id and stores them
 * with the root in a new instance whose fields are all final.
 */
package com.bravanix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravanix.android.R;

public final class DialogBiometricLoginBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView fingerPrintIcon;

  @NonNull
  public final AppCompatButton notNowBtn;

  @NonNull
  public final AppCompatButton turnOnBtn;

  private DialogBiometricLoginBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView fingerPrintIcon, @NonNull AppCompatButton notNowBtn,
      @NonNull AppCompatButton turnOnBtn) {
    this.rootView = rootView;
    this.fingerPrintIcon = fingerPrintIcon;
    this.notNowBtn = notNowBtn;
    this.turnOnBtn = turnOnBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBiometricLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBiometricLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes inflate return the layout's own root, which bind
    // needs, while parent still shapes its LayoutParams. The view is then added by hand, so parent
    // must be non-null whenever attachToParent is true, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_biometric_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBiometricLoginBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // and its resource name is reported.
    int id;
    missingId: {
      id = R.id.fingerPrintIcon;
      ImageView fingerPrintIcon = ViewBindings.findChildViewById(rootView, id);
      if (fingerPrintIcon == null) {
        break missingId;
      }

      id = R.id.notNowBtn;
      AppCompatButton notNowBtn = ViewBindings.findChildViewById(rootView, id);
      if (notNowBtn == null) {
        break missingId;
      }

      id = R.id.turnOnBtn;
      AppCompatButton turnOnBtn = ViewBindings.findChildViewById(rootView, id);
      if (turnOnBtn == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout; another root type throws
      // ClassCastException here, and only after all three children were found.
      return new DialogBiometricLoginBinding((RelativeLayout) rootView, fingerPrintIcon, notNowBtn,
          turnOnBtn);
    }
    // getResourceName yields "package:type/entry", e.g. "com.bravanix.android:id/notNowBtn", so
    // the message names the absent layout id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
