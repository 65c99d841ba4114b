/*
 * Binds the display layout, rooted in a FrameLayout, to four typed children: two ConstraintLayout
 * rows, a RecyclerView and a SwitchButton from the com.suke.widget library. The inflate overloads
 * produce the root and pass it to bind, and bind also accepts a root inflated elsewhere. Each
 * child is found by id in a fixed order, and the first absent one ends binding with a
 * NullPointerException. A returned binding therefore holds all four views non-null.
 */
package com.bravanix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravanix.android.R;
import com.suke.widget.SwitchButton;

public final class FragmentDisplayBinding implements ViewBinding {
  /**
   * Kept private; getRoot returns it as a FrameLayout, not a plain View.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout changeColor;

  @NonNull
  public final ConstraintLayout changeSmartLogin;

  @NonNull
  public final RecyclerView colorPicker;

  @NonNull
  public final SwitchButton smartLoginSwitch;

  private FragmentDisplayBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout changeColor, @NonNull ConstraintLayout changeSmartLogin,
      @NonNull RecyclerView colorPicker, @NonNull SwitchButton smartLoginSwitch) {
    this.rootView = rootView;
    this.changeColor = changeColor;
    this.changeSmartLogin = changeSmartLogin;
    this.colorPicker = colorPicker;
    this.smartLoginSwitch = smartLoginSwitch;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDisplayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDisplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching here keeps the inflater's return value the new root; with attaching it would
    // be the parent, and bind would search the wrong tree.
    View root = inflater.inflate(R.layout.fragment_display, parent, false);
    // attachToParent true requires a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDisplayBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      // Lookups run change_color, change_smart_login, colorPicker, smartLoginSwitch in that order.
      // If, for example, change_smart_login and smartLoginSwitch are both missing, only
      // change_smart_login is reported.
      id = R.id.change_color;
      ConstraintLayout changeColor = ViewBindings.findChildViewById(rootView, id);
      if (changeColor == null) {
        break missingId;
      }

      id = R.id.change_smart_login;
      ConstraintLayout changeSmartLogin = ViewBindings.findChildViewById(rootView, id);
      if (changeSmartLogin == null) {
        break missingId;
      }

      id = R.id.colorPicker;
      RecyclerView colorPicker = ViewBindings.findChildViewById(rootView, id);
      if (colorPicker == null) {
        break missingId;
      }

      id = R.id.smartLoginSwitch;
      SwitchButton smartLoginSwitch = ViewBindings.findChildViewById(rootView, id);
      if (smartLoginSwitch == null) {
        break missingId;
      }

      // The root must be a FrameLayout; any other root type throws a ClassCastException here.
      return new FragmentDisplayBinding((FrameLayout) rootView, changeColor, changeSmartLogin,
          colorPicker, smartLoginSwitch);
    }
    // Gives, for example, "com.bravanix.android:id/colorPicker" when the RecyclerView is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
