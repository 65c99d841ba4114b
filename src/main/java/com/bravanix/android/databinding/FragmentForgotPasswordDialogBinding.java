/*
 * Binds the forgot password dialog layout, rooted in a FrameLayout, to four required children: a
 * RelativeLayout named cardView, an EditText for emailAddress, an AppCompatButton and a TextView
 * named headig. Both inflate overloads end in bind, which searches the root for each id in turn.
 * The binding is built only once all four are found, and the first missing id is reported in a
 * NullPointerException.
 */
package com.bravanix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravanix.android.R;

public final class FragmentForgotPasswordDialogBinding implements ViewBinding {
  /**
   * Private and returned through getRoot as a FrameLayout, so callers can treat the root as a
   * layout without a cast.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RelativeLayout cardView;

  @NonNull
  public final EditText emailAddress;

  @NonNull
  public final AppCompatButton forgotButton;

  @NonNull
  public final TextView headig;

  private FragmentForgotPasswordDialogBinding(@NonNull FrameLayout rootView,
      @NonNull RelativeLayout cardView, @NonNull EditText emailAddress,
      @NonNull AppCompatButton forgotButton, @NonNull TextView headig) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.emailAddress = emailAddress;
    this.forgotButton = forgotButton;
    this.headig = headig;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentForgotPasswordDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentForgotPasswordDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately below so that inflate returns the new root rather than the
    // parent, which bind needs.
    View root = inflater.inflate(R.layout.fragment_forgot_password_dialog, parent, false);
    // Requesting attachment with a null parent fails here with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentForgotPasswordDialogBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      // The first absent view in this order ends the search. For example, with emailAddress and
      // headig both missing, the message names emailAddress, and headig is never looked up.
      id = R.id.cardView;
      RelativeLayout cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.emailAddress;
      EditText emailAddress = ViewBindings.findChildViewById(rootView, id);
      if (emailAddress == null) {
        break missingId;
      }

      id = R.id.forgot_button;
      AppCompatButton forgotButton = ViewBindings.findChildViewById(rootView, id);
      if (forgotButton == null) {
        break missingId;
      }

      id = R.id.headig;
      TextView headig = ViewBindings.findChildViewById(rootView, id);
      if (headig == null) {
        break missingId;
      }

      // Casting requires the layout's root to be a FrameLayout; another type throws a
      // ClassCastException.
      return new FragmentForgotPasswordDialogBinding((FrameLayout) rootView, cardView, emailAddress,
          forgotButton, headig);
    }
    // id names the view that was not found, for example "com.bravanix.android:id/forgot_button".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
