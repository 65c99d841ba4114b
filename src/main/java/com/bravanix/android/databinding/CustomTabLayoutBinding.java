/*
 * Wraps the custom_tab_layout view, whose root is a single TextView. Calling inflate builds that
 * view and hands it to bind. bind checks for null, casts the root, and stores the same TextView as
 * both rootView and customTabTextLayoutId. Because there are no child lookups, the only failures
 * are a null root or a root that is not a TextView.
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

public final class CustomTabLayoutBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * Same instance as rootView; there is no separate child view to find.
   */
  @NonNull
  public final TextView customTabTextLayoutId;

  private CustomTabLayoutBinding(@NonNull TextView rootView,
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
  public static CustomTabLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached TextView with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomTabLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater must return the TextView itself, not a parent, for the cast in bind to succeed,
    // so attachment is handled by addView instead.
    View root = inflater.inflate(R.layout.custom_tab_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomTabLayoutBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any class other than TextView, or a subclass of it, throws ClassCastException
    // here.
    TextView textView = (TextView) rootView;

    return new CustomTabLayoutBinding(textView, textView);
  }
}
