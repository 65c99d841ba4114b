/*
 * Exposes the views of the highlight list layout as typed final fields. The inflate overloads
 * inflate the layout and delegate to bind. bind resolves btBack, btDelete, rvHighLight, tvError
 * and tvTitle by ID below the root and builds the binding only if none is null; the first null one
 * is reported through a NullPointerException. main is the root CoordinatorLayout itself, the same
 * object getRoot returns.
 */
package com.bravanix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravanix.android.R;

public final class ActivityHighlightListBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppCompatImageButton btBack;

  @NonNull
  public final AppCompatImageButton btDelete;

  /**
   * Not a looked-up child: bind sets it from the root by a cast, so it equals rootView.
   */
  @NonNull
  public final CoordinatorLayout main;

  @NonNull
  public final RecyclerView rvHighLight;

  @NonNull
  public final AppCompatTextView tvError;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Private, so bind is the one way to create an instance, and every argument has been checked
   * non-null before it gets here.
   */
  private ActivityHighlightListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppCompatImageButton btBack, @NonNull AppCompatImageButton btDelete,
      @NonNull CoordinatorLayout main, @NonNull RecyclerView rvHighLight,
      @NonNull AppCompatTextView tvError, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.btBack = btBack;
    this.btDelete = btDelete;
    this.main = main;
    this.rvHighLight = rvHighLight;
    this.tvError = tvError;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHighlightListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHighlightListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the parent only determines the root's LayoutParams; a null parent,
    // from the one-argument overload, means the root's layout_ attributes are ignored.
    View root = inflater.inflate(R.layout.activity_highlight_list, parent, false);
    if (attachToParent) {
      // Needs parent non-null; the root is attached before bind looks at its children.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHighlightListBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a failed lookup can be reported by name.
    int id;
    // Lookups run in field order and the first failure is reported. For example, a missing
    // rvHighLight gives "Missing required view with ID: com.bravanix.android:id/rvHighLight".
    missingId: {
      id = R.id.btBack;
      AppCompatImageButton btBack = ViewBindings.findChildViewById(rootView, id);
      if (btBack == null) {
        break missingId;
      }

      id = R.id.btDelete;
      AppCompatImageButton btDelete = ViewBindings.findChildViewById(rootView, id);
      if (btDelete == null) {
        break missingId;
      }

      // A root that is not a CoordinatorLayout fails here with ClassCastException, after the two
      // button lookups have passed.
      CoordinatorLayout main = (CoordinatorLayout) rootView;

      id = R.id.rvHighLight;
      RecyclerView rvHighLight = ViewBindings.findChildViewById(rootView, id);
      if (rvHighLight == null) {
        break missingId;
      }

      id = R.id.tvError;
      AppCompatTextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ActivityHighlightListBinding((CoordinatorLayout) rootView, btBack, btDelete, main,
          rvHighLight, tvError, tvTitle);
    }
    // Only reached via break; a successful bind has already returned from inside the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
