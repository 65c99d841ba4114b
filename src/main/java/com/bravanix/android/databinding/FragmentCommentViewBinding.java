/*
 * Binds the comment view layout, rooted in a LinearLayoutCompat, to seven typed child views: three
 * image views, a save text view, the comment edit text and two more text views. Both inflate
 * overloads end in bind, so a root built elsewhere can also be wrapped by passing it to bind
 * directly. bind checks the children in a fixed order, btClose first and tvTitle last, and reports
 * only the first one it cannot find. The binding is built only after all seven are found, so none
 * of its public fields is ever null.
 */
package com.bravanix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravanix.android.R;

public final class FragmentCommentViewBinding implements ViewBinding {
  /**
   * Private and reached through getRoot, which is typed as LinearLayoutCompat so callers can use
   * layout methods without casting.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView btClose;

  @NonNull
  public final AppCompatImageView btDeleteNote;

  @NonNull
  public final AppCompatImageView btEditNote;

  @NonNull
  public final AppCompatTextView btSave;

  @NonNull
  public final AppCompatEditText etComment;

  @NonNull
  public final AppCompatTextView tvSnippet;

  @NonNull
  public final AppCompatTextView tvTitle;

  private FragmentCommentViewBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView btClose, @NonNull AppCompatImageView btDeleteNote,
      @NonNull AppCompatImageView btEditNote, @NonNull AppCompatTextView btSave,
      @NonNull AppCompatEditText etComment, @NonNull AppCompatTextView tvSnippet,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.btClose = btClose;
    this.btDeleteNote = btDeleteNote;
    this.btEditNote = btEditNote;
    this.btSave = btSave;
    this.etComment = etComment;
    this.tvSnippet = tvSnippet;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCommentViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching; the returned root is detached and
    // the caller decides where it goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCommentViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left out of the inflater call because, when attached, inflate returns the
    // parent instead of the new root, and bind must search the new root.
    View root = inflater.inflate(R.layout.fragment_comment_view, parent, false);
    // A true attachToParent with a null parent ends in a NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCommentViewBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      // The order of these lookups decides which id is reported when several views are absent. For
      // example, if both btSave and tvTitle are missing, the search stops at btSave, the fourth of
      // seven, and the message names btSave.
      id = R.id.btClose;
      AppCompatImageView btClose = ViewBindings.findChildViewById(rootView, id);
      if (btClose == null) {
        break missingId;
      }

      id = R.id.btDeleteNote;
      AppCompatImageView btDeleteNote = ViewBindings.findChildViewById(rootView, id);
      if (btDeleteNote == null) {
        break missingId;
      }

      id = R.id.btEditNote;
      AppCompatImageView btEditNote = ViewBindings.findChildViewById(rootView, id);
      if (btEditNote == null) {
        break missingId;
      }

      id = R.id.btSave;
      AppCompatTextView btSave = ViewBindings.findChildViewById(rootView, id);
      if (btSave == null) {
        break missingId;
      }

      id = R.id.etComment;
      AppCompatEditText etComment = ViewBindings.findChildViewById(rootView, id);
      if (etComment == null) {
        break missingId;
      }

      id = R.id.tvSnippet;
      AppCompatTextView tvSnippet = ViewBindings.findChildViewById(rootView, id);
      if (tvSnippet == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Casting assumes the layout's root is a LinearLayoutCompat; a root of any other type throws
      // a ClassCastException here.
      return new FragmentCommentViewBinding((LinearLayoutCompat) rootView, btClose, btDeleteNote,
          btEditNote, btSave, etComment, tvSnippet, tvTitle);
    }
    // id still holds the last id tried, which is the missing one. getResourceName gives its
    // "package:id/name" form, for example "com.bravanix.android:id/tvTitle".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
