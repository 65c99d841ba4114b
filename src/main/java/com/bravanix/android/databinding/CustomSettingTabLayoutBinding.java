/*
 * Wraps the custom_setting_tab_layout view, whose root is itself a single TextView. The inflate
 * overloads build that view and call bind. bind needs no id lookup: it casts the root and stores
 * it as both rootView and customTabTextLayoutId. A null root throws NullPointerException, and a
 * root that is not a TextView throws ClassCastException.
 */
package com.bravanix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bravanix.android.R;

public final class CustomSettingTabLayoutBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * The same object as rootView, because the layout's only view is its root.
   */
  @NonNull
  public final TextView customTabTextLayoutId;

  private CustomSettingTabLayoutBinding(@NonNull TextView rootView,
      @NonNull TextView customTabTextLayoutId) {
    this.rootView = rootView;
    this.customTabTextLayoutId = customTabTextLayoutId;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomSettingTabLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the view has no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomSettingTabLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the TextView itself, which bind needs; attaching happens
    // below and requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.custom_setting_tab_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomSettingTabLayoutBinding bind(@NonNull View rootView) {
    // Fails at once with a message naming the argument, rather than at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView textView = (TextView) rootView;

    return new CustomSettingTabLayoutBinding(textView, textView);
  }
}
