/*
 * Gives typed access to the colo_picker_adapter_layout row: a RelativeLayout root that also serves
 * as mainLayout, and a required ImageView called tick. The inflate overloads build the row and
 * pass it to bind. bind takes mainLayout from the root itself and looks up only tick by id. If
 * tick is missing, it throws a NullPointerException naming it.
 */
package com.bravanix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravanix.android.R;

public final class ColoPickerAdapterLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Refers to the same object as rootView, because the layout root itself carries this id.
   */
  @NonNull
  public final RelativeLayout mainLayout;

  @NonNull
  public final ImageView tick;

  private ColoPickerAdapterLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout mainLayout, @NonNull ImageView tick) {
    this.rootView = rootView;
    this.mainLayout = mainLayout;
    this.tick = tick;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ColoPickerAdapterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached row with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ColoPickerAdapterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as this row; attaching is done by addView, which fails if
    // attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.colo_picker_adapter_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ColoPickerAdapterLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast rather than looked up, because findChildViewById searches below the root
      // and so would not return the root itself; a root of another class throws ClassCastException
      // here.
      RelativeLayout mainLayout = (RelativeLayout) rootView;

      // tick is the only child that is looked up, so the error path can only ever report
      // R.id.tick.
      id = R.id.tick;
      ImageView tick = ViewBindings.findChildViewById(rootView, id);
      if (tick == null) {
        break missingId;
      }

      // Passes the same RelativeLayout twice, once as rootView and once as mainLayout.
      return new ColoPickerAdapterLayoutBinding((RelativeLayout) rootView, mainLayout, tick);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
