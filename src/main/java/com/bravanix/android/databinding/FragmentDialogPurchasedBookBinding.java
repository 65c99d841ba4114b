/*
 * Binds the purchased book dialog layout, rooted in a RelativeLayout, to its single required
 * CardView, goToLibray. With only one child to find, bind checks it directly instead of using a
 * labeled block. When the child is absent, bind throws a NullPointerException naming its id.
 */
package com.bravanix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravanix.android.R;

public final class FragmentDialogPurchasedBookBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView goToLibray;

  private FragmentDialogPurchasedBookBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView goToLibray) {
    this.rootView = rootView;
    this.goToLibray = goToLibray;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogPurchasedBookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogPurchasedBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so bind always gets the inflated root and not the parent.
    View root = inflater.inflate(R.layout.fragment_dialog_purchased_book, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogPurchasedBookBinding bind(@NonNull View rootView) {
    int id = R.id.goToLibray;
    CardView goToLibray = ViewBindings.findChildViewById(rootView, id);
    // getResourceName turns the numeric id into its package:id/name form, for example
    // "com.bravanix.android:id/goToLibray", for the message.
    if (goToLibray == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root must be a RelativeLayout, or this cast throws a ClassCastException.
    return new FragmentDialogPurchasedBookBinding((RelativeLayout) rootView, goToLibray);
  }
}
