/*
 * Gives typed access to the adapter_highlight_list layout, which has the same views as the comment
 * row except tvComment: content, ivSelected, tvPage, tvSnippet and tvUpdatedAt under a
 * RelativeLayout root. The layout is inflated in inflate and then resolved in bind, which checks
 * each id in turn. The holder is built only after all five lookups succeed. Otherwise the first
 * missing id is turned into its resource name and thrown as a NullPointerException.
 */
package com.bravanix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravanix.android.R;

public final class AdapterHighlightListBinding implements ViewBinding {
  /**
   * Returned by getRoot and typed as RelativeLayout because bind casts the root to that class.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayoutCompat content;

  @NonNull
  public final AppCompatImageView ivSelected;

  @NonNull
  public final AppCompatTextView tvPage;

  @NonNull
  public final AppCompatTextView tvSnippet;

  @NonNull
  public final AppCompatTextView tvUpdatedAt;

  private AdapterHighlightListBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayoutCompat content, @NonNull AppCompatImageView ivSelected,
      @NonNull AppCompatTextView tvPage, @NonNull AppCompatTextView tvSnippet,
      @NonNull AppCompatTextView tvUpdatedAt) {
    this.rootView = rootView;
    this.content = content;
    this.ivSelected = ivSelected;
    this.tvPage = tvPage;
    this.tvSnippet = tvSnippet;
    this.tvUpdatedAt = tvUpdatedAt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterHighlightListBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false); the result is not attached to any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterHighlightListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to create layout params here. Passing attachToParent straight to the
    // inflater would make it return the parent rather than the row, and bind would then search the
    // wrong tree.
    View root = inflater.inflate(R.layout.adapter_highlight_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterHighlightListBinding bind(@NonNull View rootView) {
    int id;
    // A break from any of the five checks skips the constructor, so no holder exists with a null
    // field.
    missingId: {
      id = R.id.content;
      LinearLayoutCompat content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.ivSelected;
      AppCompatImageView ivSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivSelected == null) {
        break missingId;
      }

      id = R.id.tvPage;
      AppCompatTextView tvPage = ViewBindings.findChildViewById(rootView, id);
      if (tvPage == null) {
        break missingId;
      }

      id = R.id.tvSnippet;
      AppCompatTextView tvSnippet = ViewBindings.findChildViewById(rootView, id);
      if (tvSnippet == null) {
        break missingId;
      }

      id = R.id.tvUpdatedAt;
      AppCompatTextView tvUpdatedAt = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdatedAt == null) {
        break missingId;
      }

      // Reached only when all five lookups returned non-null views; the root cast still throws if
      // the layout root is not a RelativeLayout.
      return new AdapterHighlightListBinding((RelativeLayout) rootView, content, ivSelected, tvPage,
          tvSnippet, tvUpdatedAt);
    }
    // id still holds the last id that was assigned, which is the one whose lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
