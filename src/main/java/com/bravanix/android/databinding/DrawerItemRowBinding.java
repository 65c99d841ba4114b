/*
 * Holds typed references to one drawer_item_row view: a RelativeLayout root, a ConstraintLayout
 * container, two ImageViews and a TextView. Each inflate or bind call makes a new instance, and
 * its fields keep pointing at that one tree's views for as long as the instance is held.
 */
package com.bravanix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravanix.android.R;

public final class DrawerItemRowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The ConstraintLayout child with id containerLayout, a separate view from the RelativeLayout
   * root that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final ImageView error;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView name;

  private DrawerItemRowBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout containerLayout, @NonNull ImageView error, @NonNull ImageView icon,
      @NonNull TextView name) {
    this.rootView = rootView;
    this.containerLayout = containerLayout;
    this.error = error;
    this.icon = icon;
    this.name = name;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DrawerItemRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent with attachToParent false lets parent supply LayoutParams while leaving
   * attachment to the caller; passing true adds the row to parent at once, and then parent must
   * not be null.
   */
  @NonNull
  public static DrawerItemRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.drawer_item_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DrawerItemRowBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // and its resource name is reported.
    int id;
    missingId: {
      id = R.id.containerLayout;
      // Lookups start here and run in field order, so if both error and name are absent the
      // exception names error.
      ConstraintLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }

      id = R.id.error;
      ImageView error = ViewBindings.findChildViewById(rootView, id);
      if (error == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed; the root must be a RelativeLayout or this cast
      // throws ClassCastException.
      return new DrawerItemRowBinding((RelativeLayout) rootView, containerLayout, error, icon,
          name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
