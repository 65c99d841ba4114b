/*
 * Binds the views of the activity_register layout to typed fields so callers can reach them
 * without their own id lookups. The two inflate methods inflate the layout and pass its root to
 * bind. bind looks up each required child by id, in a fixed order, and stops at the first one that
 * is absent, throwing with that view's resource name. If every lookup succeeds, it builds an
 * immutable holder whose fields never change afterwards.
 */
package com.bravanix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.bravanix.android.R;

/**
 * Instances come only from bind, through the private constructor, so every instance holds a
 * non-null reference for each field.
 */
public final class ActivityRegisterBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same object as the public field main, because bind passes the
   * root for both.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnRegiser;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final CardView cardView10;

  @NonNull
  public final CardView cardView14;

  @NonNull
  public final CardView cardView3;

  @NonNull
  public final CardView cardView5;

  @NonNull
  public final CardView cardView6;

  @NonNull
  public final CardView cardView9;

  /**
   * Typed as TextView, not as a checkbox, so checked-state methods are not available through this
   * field. The only field of a checkable type is termsConditionsCheckBox.
   */
  @NonNull
  public final TextView checkBoxPrivacyPolicy;

  @NonNull
  public final TextView checkBoxTermsConditions;

  @NonNull
  public final ImageView confEyeImage;

  @NonNull
  public final RelativeLayout confLayout;

  @NonNull
  public final TextView countryOfResidence;

  @NonNull
  public final EditText edAlternateEmail;

  @NonNull
  public final EditText edRegisterConfirmPassword;

  @NonNull
  public final EditText edRegisterFirstname;

  @NonNull
  public final EditText edRegisterLastname;

  @NonNull
  public final EditText edRegisterPassword;

  @NonNull
  public final EditText email;

  @NonNull
  public final LinearLayout lnRegisterBack;

  /**
   * Not looked up by id. bind assigns the root itself, so main and getRoot() give the same
   * LinearLayout.
   */
  @NonNull
  public final LinearLayout main;

  @NonNull
  public final ImageView passEyeImage;

  @NonNull
  public final RelativeLayout passLayout;

  @NonNull
  public final LinearLayout termsConditions;

  @NonNull
  public final MaterialCheckBox termsConditionsCheckBox;

  @NonNull
  public final TextView termsConditionsTextView;

  @NonNull
  public final TextView textView3;

  /**
   * Stores the views as given and does no checks of its own. bind only calls it after every lookup
   * has returned non-null.
   */
  private ActivityRegisterBinding(@NonNull LinearLayout rootView, @NonNull Button btnRegiser,
      @NonNull CardView cardView, @NonNull CardView cardView10, @NonNull CardView cardView14,
      @NonNull CardView cardView3, @NonNull CardView cardView5, @NonNull CardView cardView6,
      @NonNull CardView cardView9, @NonNull TextView checkBoxPrivacyPolicy,
      @NonNull TextView checkBoxTermsConditions, @NonNull ImageView confEyeImage,
      @NonNull RelativeLayout confLayout, @NonNull TextView countryOfResidence,
      @NonNull EditText edAlternateEmail, @NonNull EditText edRegisterConfirmPassword,
      @NonNull EditText edRegisterFirstname, @NonNull EditText edRegisterLastname,
      @NonNull EditText edRegisterPassword, @NonNull EditText email,
      @NonNull LinearLayout lnRegisterBack, @NonNull LinearLayout main,
      @NonNull ImageView passEyeImage, @NonNull RelativeLayout passLayout,
      @NonNull LinearLayout termsConditions, @NonNull MaterialCheckBox termsConditionsCheckBox,
      @NonNull TextView termsConditionsTextView, @NonNull TextView textView3) {
    this.rootView = rootView;
    this.btnRegiser = btnRegiser;
    this.cardView = cardView;
    this.cardView10 = cardView10;
    this.cardView14 = cardView14;
    this.cardView3 = cardView3;
    this.cardView5 = cardView5;
    this.cardView6 = cardView6;
    this.cardView9 = cardView9;
    this.checkBoxPrivacyPolicy = checkBoxPrivacyPolicy;
    this.checkBoxTermsConditions = checkBoxTermsConditions;
    this.confEyeImage = confEyeImage;
    this.confLayout = confLayout;
    this.countryOfResidence = countryOfResidence;
    this.edAlternateEmail = edAlternateEmail;
    this.edRegisterConfirmPassword = edRegisterConfirmPassword;
    this.edRegisterFirstname = edRegisterFirstname;
    this.edRegisterLastname = edRegisterLastname;
    this.edRegisterPassword = edRegisterPassword;
    this.email = email;
    this.lnRegisterBack = lnRegisterBack;
    this.main = main;
    this.passEyeImage = passEyeImage;
    this.passLayout = passLayout;
    this.termsConditions = termsConditions;
    this.termsConditionsCheckBox = termsConditionsCheckBox;
    this.termsConditionsTextView = termsConditionsTextView;
    this.textView3 = textView3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching. Without a parent, the inflater has no
    // container from which to build layout params for the root view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false here, so the inflater returns the layout's own root rather than the
    // parent. Passing the parent still lets the inflater create layout params suited to it.
    View root = inflater.inflate(R.layout.activity_register, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly. The root is added before bind runs, so it sits in the parent even if bind then
    // throws.
    if (attachToParent) {
      parent.addView(root);
    }
    // The view given to bind is always the inflated layout root, never the parent, so the
    // LinearLayout casts in bind apply to the layout's top element.
    return bind(root);
  }

  @NonNull
  public static ActivityRegisterBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // Each failed lookup breaks out of this labeled block and skips the return below. Control then
    // falls through to the throw with id still holding the id that failed. Because the checks run
    // in order, only the first missing view is reported. For example, if cardView and email are
    // both absent, the message names cardView.
    missingId: {
      id = R.id.btnRegiser;
      // findChildViewById returns null when no view under rootView has this id. The result is cast
      // to the declared type. A view that has the id but is of another class would fail with a
      // ClassCastException here, not with the missing-view error.
      Button btnRegiser = ViewBindings.findChildViewById(rootView, id);
      if (btnRegiser == null) {
        break missingId;
      }

      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.cardView10;
      CardView cardView10 = ViewBindings.findChildViewById(rootView, id);
      if (cardView10 == null) {
        break missingId;
      }

      id = R.id.cardView14;
      CardView cardView14 = ViewBindings.findChildViewById(rootView, id);
      if (cardView14 == null) {
        break missingId;
      }

      id = R.id.cardView3;
      CardView cardView3 = ViewBindings.findChildViewById(rootView, id);
      if (cardView3 == null) {
        break missingId;
      }

      id = R.id.cardView5;
      CardView cardView5 = ViewBindings.findChildViewById(rootView, id);
      if (cardView5 == null) {
        break missingId;
      }

      id = R.id.cardView6;
      CardView cardView6 = ViewBindings.findChildViewById(rootView, id);
      if (cardView6 == null) {
        break missingId;
      }

      id = R.id.cardView9;
      CardView cardView9 = ViewBindings.findChildViewById(rootView, id);
      if (cardView9 == null) {
        break missingId;
      }

      id = R.id.checkBoxPrivacyPolicy;
      TextView checkBoxPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.checkBoxTermsConditions;
      TextView checkBoxTermsConditions = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxTermsConditions == null) {
        break missingId;
      }

      id = R.id.confEyeImage;
      ImageView confEyeImage = ViewBindings.findChildViewById(rootView, id);
      if (confEyeImage == null) {
        break missingId;
      }

      id = R.id.confLayout;
      RelativeLayout confLayout = ViewBindings.findChildViewById(rootView, id);
      if (confLayout == null) {
        break missingId;
      }

      // The resource id is written as country_of_residence, while the field is countryOfResidence.
      // Code that looks the view up directly must use the resource spelling.
      id = R.id.country_of_residence;
      TextView countryOfResidence = ViewBindings.findChildViewById(rootView, id);
      if (countryOfResidence == null) {
        break missingId;
      }

      id = R.id.edAlternateEmail;
      EditText edAlternateEmail = ViewBindings.findChildViewById(rootView, id);
      if (edAlternateEmail == null) {
        break missingId;
      }

      id = R.id.edRegisterConfirmPassword;
      EditText edRegisterConfirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (edRegisterConfirmPassword == null) {
        break missingId;
      }

      id = R.id.edRegisterFirstname;
      EditText edRegisterFirstname = ViewBindings.findChildViewById(rootView, id);
      if (edRegisterFirstname == null) {
        break missingId;
      }

      id = R.id.edRegisterLastname;
      EditText edRegisterLastname = ViewBindings.findChildViewById(rootView, id);
      if (edRegisterLastname == null) {
        break missingId;
      }

      id = R.id.edRegisterPassword;
      EditText edRegisterPassword = ViewBindings.findChildViewById(rootView, id);
      if (edRegisterPassword == null) {
        break missingId;
      }

      id = R.id.email;
      EditText email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.lnRegisterBack;
      LinearLayout lnRegisterBack = ViewBindings.findChildViewById(rootView, id);
      if (lnRegisterBack == null) {
        break missingId;
      }

      // This cast is not checked against an id. If the root were not a LinearLayout, it would
      // throw ClassCastException here, but only after every earlier lookup had passed.
      LinearLayout main = (LinearLayout) rootView;

      id = R.id.passEyeImage;
      ImageView passEyeImage = ViewBindings.findChildViewById(rootView, id);
      if (passEyeImage == null) {
        break missingId;
      }

      id = R.id.passLayout;
      RelativeLayout passLayout = ViewBindings.findChildViewById(rootView, id);
      if (passLayout == null) {
        break missingId;
      }

      id = R.id.termsConditions;
      LinearLayout termsConditions = ViewBindings.findChildViewById(rootView, id);
      if (termsConditions == null) {
        break missingId;
      }

      id = R.id.termsConditionsCheckBox;
      MaterialCheckBox termsConditionsCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (termsConditionsCheckBox == null) {
        break missingId;
      }

      id = R.id.termsConditionsTextView;
      TextView termsConditionsTextView = ViewBindings.findChildViewById(rootView, id);
      if (termsConditionsTextView == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      // Reached only when all 26 lookups returned non-null. The root is cast again for rootView,
      // so rootView and main refer to one object.
      return new ActivityRegisterBinding((LinearLayout) rootView, btnRegiser, cardView, cardView10,
          cardView14, cardView3, cardView5, cardView6, cardView9, checkBoxPrivacyPolicy,
          checkBoxTermsConditions, confEyeImage, confLayout, countryOfResidence, edAlternateEmail,
          edRegisterConfirmPassword, edRegisterFirstname, edRegisterLastname, edRegisterPassword,
          email, lnRegisterBack, main, passEyeImage, passLayout, termsConditions,
          termsConditionsCheckBox, termsConditionsTextView, textView3);
    }
    // Converts the numeric id left by the break into its full resource name, which ends in a form
    // like id/email. The message then names the view by its layout id rather than by a number.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers of bind and inflate are not forced to catch it. A layout
    // missing any required view fails as soon as it is bound, not later when the field is used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
