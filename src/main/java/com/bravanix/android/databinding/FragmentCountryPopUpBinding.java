/*
 * Binds the country pop-up layout, rooted in a RelativeLayout, to seven typed child views: three
 * image views, a RecyclerView, a heading TextView, a search AppCompatEditText and a CardView.
 * Inflating through either overload and wrapping an existing view both go through bind. bind finds
 * each child by id in a fixed order and breaks out at the first absent one. The binding object is
 * created only when every lookup succeeded, so all its public fields are non-null for as long as
 * it exists.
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
import androidx.appcompat.widget.AppCompatEditText;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravanix.android.R;

public final class FragmentCountryPopUpBinding implements ViewBinding {
  /**
   * Held privately and returned by getRoot as a RelativeLayout, which narrows the View return type
   * of the interface.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView cancelBtn;

  @NonNull
  public final ImageView cancelImg;

  @NonNull
  public final RecyclerView countryRecyclerView;

  @NonNull
  public final TextView heading;

  @NonNull
  public final AppCompatEditText searchEdit;

  @NonNull
  public final ImageView searchIconImg;

  @NonNull
  public final CardView searchLayout;

  private FragmentCountryPopUpBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView cancelBtn, @NonNull ImageView cancelImg,
      @NonNull RecyclerView countryRecyclerView, @NonNull TextView heading,
      @NonNull AppCompatEditText searchEdit, @NonNull ImageView searchIconImg,
      @NonNull CardView searchLayout) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.cancelImg = cancelImg;
    this.countryRecyclerView = countryRecyclerView;
    this.heading = heading;
    this.searchEdit = searchEdit;
    this.searchIconImg = searchIconImg;
    this.searchLayout = searchLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCountryPopUpBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, giving a detached root that the caller places
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCountryPopUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater returning the new root, even when a parent is given, so
    // bind searches the right view.
    View root = inflater.inflate(R.layout.fragment_country_pop_up, parent, false);
    // A caller asking to attach must also pass a non-null parent; otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCountryPopUpBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      // Lookups stop at the first gap. For example, if searchEdit and searchLayout are both
      // absent, the search stops at searchEdit, the fifth of seven, and searchIconImg and
      // searchLayout are never tried.
      id = R.id.cancelBtn;
      ImageView cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.cancelImg;
      ImageView cancelImg = ViewBindings.findChildViewById(rootView, id);
      if (cancelImg == null) {
        break missingId;
      }

      id = R.id.countryRecyclerView;
      RecyclerView countryRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (countryRecyclerView == null) {
        break missingId;
      }

      id = R.id.heading;
      TextView heading = ViewBindings.findChildViewById(rootView, id);
      if (heading == null) {
        break missingId;
      }

      id = R.id.searchEdit;
      AppCompatEditText searchEdit = ViewBindings.findChildViewById(rootView, id);
      if (searchEdit == null) {
        break missingId;
      }

      id = R.id.searchIconImg;
      ImageView searchIconImg = ViewBindings.findChildViewById(rootView, id);
      if (searchIconImg == null) {
        break missingId;
      }

      id = R.id.searchLayout;
      CardView searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so a layout with another root type fails with a
      // ClassCastException before any binding is returned.
      return new FragmentCountryPopUpBinding((RelativeLayout) rootView, cancelBtn, cancelImg,
          countryRecyclerView, heading, searchEdit, searchIconImg, searchLayout);
    }
    // Resolves the id to its resource name for the message, for example
    // "com.bravanix.android:id/searchLayout".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
