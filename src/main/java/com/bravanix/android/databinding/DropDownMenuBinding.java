/*
 * Binds the drop_down_menu layout, whose ConstraintLayout root holds a RecyclerView and a
 * TextView. inflate builds the tree and defers to bind, which resolves both children by id and
 * wraps them with the root; nothing here sets an adapter or text, so callers configure the views
 * afterwards.
 */
package com.bravanix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravanix.android.R;

public final class DropDownMenuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The field name comes from the id lang_recycler, so layout XML and lookups use that underscore
   * form.
   */
  @NonNull
  public final RecyclerView langRecycler;

  @NonNull
  public final TextView textView;

  private DropDownMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView langRecycler, @NonNull TextView textView) {
    this.rootView = rootView;
    this.langRecycler = langRecycler;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DropDownMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DropDownMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout root and not parent; attaching
    // is done below and requires parent to be non-null.
    View root = inflater.inflate(R.layout.drop_down_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DropDownMenuBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // and its resource name is reported.
    int id;
    missingId: {
      id = R.id.lang_recycler;
      RecyclerView langRecycler = ViewBindings.findChildViewById(rootView, id);
      if (langRecycler == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // Requires the root to be a ConstraintLayout or the cast throws ClassCastException; the two
      // children must likewise have their declared types.
      return new DropDownMenuBinding((ConstraintLayout) rootView, langRecycler, textView);
    }
    // With lang_recycler absent, the message ends with "com.bravanix.android:id/lang_recycler".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
