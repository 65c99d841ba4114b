/*
 * Gives typed access to the six required children of the adapter_comment_list layout under its
 * RelativeLayout root. The inflate overloads build the view tree and pass its root to bind; bind
 * searches for each child by id and returns a holder only when all of them are present. A missing
 * child ends the search early with a NullPointerException naming its id, and a wrong view type
 * fails when the found view is cast. The fields are final, so a holder always refers to the tree
 * it was bound to.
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

public final class AdapterCommentListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayoutCompat content;

  @NonNull
  public final AppCompatImageView ivSelected;

  @NonNull
  public final AppCompatTextView tvComment;

  @NonNull
  public final AppCompatTextView tvPage;

  @NonNull
  public final AppCompatTextView tvSnippet;

  @NonNull
  public final AppCompatTextView tvUpdatedAt;

  /**
   * Private so that only bind can create a holder, which guarantees that every field was found and
   * is non-null.
   */
  private AdapterCommentListBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayoutCompat content, @NonNull AppCompatImageView ivSelected,
      @NonNull AppCompatTextView tvComment, @NonNull AppCompatTextView tvPage,
      @NonNull AppCompatTextView tvSnippet, @NonNull AppCompatTextView tvUpdatedAt) {
    this.rootView = rootView;
    this.content = content;
    this.ivSelected = ivSelected;
    this.tvComment = tvComment;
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
  public static AdapterCommentListBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached row: there is no parent for layout params and nothing to attach to.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterCommentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater; attaching happens through addView, and that
    // call needs a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.adapter_comment_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterCommentListBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order: content, ivSelected, tvComment, tvPage, tvSnippet, tvUpdatedAt.
    // If both tvPage and tvSnippet are missing, only tvPage is reported.
    missingId: {
      id = R.id.content;
      LinearLayoutCompat content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.ivSelected;
      // findChildViewById is generic, so assigning its result to a variable of this type casts it;
      // a view of some other class with this id throws ClassCastException here.
      AppCompatImageView ivSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivSelected == null) {
        break missingId;
      }

      id = R.id.tvComment;
      AppCompatTextView tvComment = ViewBindings.findChildViewById(rootView, id);
      if (tvComment == null) {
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

      return new AdapterCommentListBinding((RelativeLayout) rootView, content, ivSelected,
          tvComment, tvPage, tvSnippet, tvUpdatedAt);
    }
    // Turns the id into its resource name, e.g. "com.bravanix.android:id/tvSnippet", so the
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Uses NullPointerException rather than returning null, so callers never receive a partly
    // bound holder.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
