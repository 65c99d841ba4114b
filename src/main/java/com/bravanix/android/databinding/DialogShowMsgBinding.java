/*
 * Binds the dialog_show_msg layout, a RelativeLayout holding a button and two text views, so
 * callers set text and click handling through fields instead of id lookups. Both inflate overloads
 * end in bind, which also works on a tree inflated elsewhere.
 */
package com.bravanix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravanix.android.R;

public final class DialogShowMsgBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton dismissBtn;

  @NonNull
  public final TextView errorMsg;

  @NonNull
  public final TextView subMsg;

  private DialogShowMsgBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton dismissBtn, @NonNull TextView errorMsg, @NonNull TextView subMsg) {
    this.rootView = rootView;
    this.dismissBtn = dismissBtn;
    this.errorMsg = errorMsg;
    this.subMsg = subMsg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShowMsgBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ width and height attributes are not turned into
    // LayoutParams, so they must be supplied when the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShowMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_show_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShowMsgBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // and its resource name is reported.
    int id;
    missingId: {
      id = R.id.dismissBtn;
      // findChildViewById is generic, so this assignment casts the found view; a view with this id
      // that is not an AppCompatButton throws ClassCastException instead of taking the break.
      AppCompatButton dismissBtn = ViewBindings.findChildViewById(rootView, id);
      if (dismissBtn == null) {
        break missingId;
      }

      id = R.id.errorMsg;
      TextView errorMsg = ViewBindings.findChildViewById(rootView, id);
      if (errorMsg == null) {
        break missingId;
      }

      id = R.id.subMsg;
      TextView subMsg = ViewBindings.findChildViewById(rootView, id);
      if (subMsg == null) {
        break missingId;
      }

      return new DialogShowMsgBinding((RelativeLayout) rootView, dismissBtn, errorMsg, subMsg);
    }
    // id still holds the id that failed, so when errorMsg is missing the message names errorMsg,
    // and subMsg is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
