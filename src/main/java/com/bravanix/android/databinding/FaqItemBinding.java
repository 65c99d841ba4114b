/*
 * Binds one faq_item view, whose CardView root holds a LinearLayout, an ImageView and two
 * AppCompatTextViews. Every inflate path ends in bind, which finds the four children by id and
 * wraps them with the root; each call yields a new instance tied to that one view tree, so
 * separate items never share fields.
 */
package com.bravanix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravanix.android.R;

public final class FaqItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * desc and title are typed AppCompatTextView; a view under either id that is not one fails the
   * cast in bind.
   */
  @NonNull
  public final AppCompatTextView desc;

  @NonNull
  public final ImageView dropIcon;

  /**
   * A LinearLayout child, separate from the CardView root that getRoot returns.
   */
  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final AppCompatTextView title;

  private FaqItemBinding(@NonNull CardView rootView, @NonNull AppCompatTextView desc,
      @NonNull ImageView dropIcon, @NonNull LinearLayout mainLayout,
      @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.desc = desc;
    this.dropIcon = dropIcon;
    this.mainLayout = mainLayout;
    this.title = title;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FaqItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FaqItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attach false keeps the return value the card itself rather than parent and avoids adding it
    // twice; addView below does the attaching, so a null parent with attachToParent true throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.faq_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FaqItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // and its resource name is reported.
    int id;
    missingId: {
      id = R.id.desc;
      AppCompatTextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.dropIcon;
      ImageView dropIcon = ViewBindings.findChildViewById(rootView, id);
      if (dropIcon == null) {
        break missingId;
      }

      id = R.id.mainLayout;
      LinearLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // All four children were found; the cast now needs the root to be a CardView, or
      // ClassCastException follows.
      return new FaqItemBinding((CardView) rootView, desc, dropIcon, mainLayout, title);
    }
    // For a missing dropIcon, the message ends in "com.bravanix.android:id/dropIcon".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
