/*
 * Gives typed access to the country_adapter_layout row: a RelativeLayout root that also serves as
 * mainLayout, and a required TextView called title. The inflate overloads build the row and then
 * call bind. bind casts the root to get mainLayout and looks up only title. If title is missing,
 * it throws a NullPointerException naming its id.
 */
package com.bravanix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravanix.android.R;

public final class CountryAdapterLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Refers to the same object as rootView, since the id belongs to the layout root.
   */
  @NonNull
  public final RelativeLayout mainLayout;

  @NonNull
  public final TextView title;

  private CountryAdapterLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout mainLayout, @NonNull TextView title) {
    this.rootView = rootView;
    this.mainLayout = mainLayout;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CountryAdapterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent or attachment; the caller decides where the row goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CountryAdapterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns this row rather than the parent; a true attachToParent with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.country_adapter_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CountryAdapterLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Takes the root directly, because findChildViewById searches below the root and would not
      // return the root itself; a root of another class throws ClassCastException.
      RelativeLayout mainLayout = (RelativeLayout) rootView;

      id = R.id.title;
      // Assigning the result casts it to TextView, so a view of another class under this id throws
      // instead of breaking to the error path.
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Passes the root twice, as rootView and as mainLayout, so the two fields are the same
      // object.
      return new CountryAdapterLayoutBinding((RelativeLayout) rootView, mainLayout, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
