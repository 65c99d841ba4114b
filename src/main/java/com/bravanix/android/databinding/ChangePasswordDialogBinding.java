/*
 * Gives typed access to the change_password_dialog layout: a FrameLayout root holding a card
 * container, a heading text, a password field and a reset button. Calling inflate builds the tree
 * and then calls bind. bind finds the four children in order and returns a holder only when all of
 * them are present. The first missing child stops binding with a NullPointerException that carries
 * its resource name.
 */
package com.bravanix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravanix.android.R;

public final class ChangePasswordDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as RelativeLayout because the lookup in bind assigns the found view to that type; a view
   * of another class under this id throws there.
   */
  @NonNull
  public final RelativeLayout cardView;

  @NonNull
  public final TextView headig;

  /**
   * Only the view is held here; any text the user types is read from this field by the caller.
   */
  @NonNull
  public final EditText password;

  @NonNull
  public final Button resetBtn;

  private ChangePasswordDialogBinding(@NonNull FrameLayout rootView,
      @NonNull RelativeLayout cardView, @NonNull TextView headig, @NonNull EditText password,
      @NonNull Button resetBtn) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.headig = headig;
    this.password = password;
    this.resetBtn = resetBtn;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChangePasswordDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the view tree without a parent, so the root has no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChangePasswordDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the returned view is this layout's own root;
    // attaching happens below, and only when asked.
    View root = inflater.inflate(R.layout.change_password_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChangePasswordDialogBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is cardView, headig, password, resetBtn; each failure breaks out with id still
    // set to the view that was missing.
    missingId: {
      id = R.id.cardView;
      RelativeLayout cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.headig;
      TextView headig = ViewBindings.findChildViewById(rootView, id);
      if (headig == null) {
        break missingId;
      }

      id = R.id.password;
      EditText password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.resetBtn;
      Button resetBtn = ViewBindings.findChildViewById(rootView, id);
      if (resetBtn == null) {
        break missingId;
      }

      // Reached only after all four views were found; the root cast throws ClassCastException if
      // the root is not a FrameLayout.
      return new ChangePasswordDialogBinding((FrameLayout) rootView, cardView, headig, password,
          resetBtn);
    }
    // Runs only after a break, so the message always names a view that is absent from the inflated
    // tree.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
