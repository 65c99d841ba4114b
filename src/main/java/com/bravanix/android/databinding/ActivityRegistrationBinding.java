/*
 * Gives typed access to every view of the registration screen layout. inflate builds the view tree
 * and hands its root to bind. bind looks up each required child by id, stops at the first one
 * missing and throws with that id's resource name. Only when all are found does it call the
 * private constructor. The result is a set of final, non-null view references plus the root, so
 * callers can read fields without their own null checks.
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
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravanix.android.R;
import com.google.android.material.checkbox.MaterialCheckBox;

/**
 * Holds the views of activity_registration. mainLayout and getRoot() are the same LinearLayout.
 */
public final class ActivityRegistrationBinding implements ViewBinding {
  /**
   * Set once from the view passed to bind and returned unchanged by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each field holds the view that bind found under the id of matching name; snake_case ids map to
   * camelCase fields, as R.id.country_of_residence fills countryOfResidence.
   */
  @NonNull
  public final Button CreateAccouButton;

  @NonNull
  public final LinearLayout backBtn;

  @NonNull
  public final Spinner categorySpinner;

  @NonNull
  public final MaterialCheckBox check1;

  @NonNull
  public final MaterialCheckBox check2;

  @NonNull
  public final MaterialCheckBox check3;

  @NonNull
  public final MaterialCheckBox check4;

  @NonNull
  public final MaterialCheckBox check5;

  @NonNull
  public final MaterialCheckBox check6;

  @NonNull
  public final TextView checkBoxPrivacyPolicy;

  @NonNull
  public final TextView checkBoxTermsConditions;

  @NonNull
  public final RelativeLayout confLayout;

  @NonNull
  public final TextView countryOfResidence;

  @NonNull
  public final EditText email;

  @NonNull
  public final ImageView eyeImage;

  @NonNull
  public final EditText firstName;

  @NonNull
  public final Spinner institutionCategorySpinner;

  @NonNull
  public final EditText lastName;

  /**
   * Not looked up by id: bind fills it with rootView itself, so changes to its properties, padding
   * or children act on the root.
   */
  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final MaterialCheckBox otherCheck;

  @NonNull
  public final EditText pass;

  @NonNull
  public final EditText passConf;

  @NonNull
  public final RelativeLayout passLayout;

  @NonNull
  public final ImageView passeyeImage;

  @NonNull
  public final MaterialCheckBox publicaCheck;

  @NonNull
  public final MaterialCheckBox researchCheck;

  @NonNull
  public final Spinner salutationSpinner;

  @NonNull
  public final LinearLayout termsConditions;

  @NonNull
  public final MaterialCheckBox termsConditionscheckBox;

  /**
   * Private, so instances come only from bind, and only after every lookup there has returned a
   * non-null view; that is what backs the NonNull marks on the fields.
   */
  private ActivityRegistrationBinding(@NonNull LinearLayout rootView,
      @NonNull Button CreateAccouButton, @NonNull LinearLayout backBtn,
      @NonNull Spinner categorySpinner, @NonNull MaterialCheckBox check1,
      @NonNull MaterialCheckBox check2, @NonNull MaterialCheckBox check3,
      @NonNull MaterialCheckBox check4, @NonNull MaterialCheckBox check5,
      @NonNull MaterialCheckBox check6, @NonNull TextView checkBoxPrivacyPolicy,
      @NonNull TextView checkBoxTermsConditions, @NonNull RelativeLayout confLayout,
      @NonNull TextView countryOfResidence, @NonNull EditText email, @NonNull ImageView eyeImage,
      @NonNull EditText firstName, @NonNull Spinner institutionCategorySpinner,
      @NonNull EditText lastName, @NonNull LinearLayout mainLayout,
      @NonNull MaterialCheckBox otherCheck, @NonNull EditText pass, @NonNull EditText passConf,
      @NonNull RelativeLayout passLayout, @NonNull ImageView passeyeImage,
      @NonNull MaterialCheckBox publicaCheck, @NonNull MaterialCheckBox researchCheck,
      @NonNull Spinner salutationSpinner, @NonNull LinearLayout termsConditions,
      @NonNull MaterialCheckBox termsConditionscheckBox) {
    // Stores each view as given and attaches nothing, so the binding only references views owned
    // by rootView's tree.
    this.rootView = rootView;
    this.CreateAccouButton = CreateAccouButton;
    this.backBtn = backBtn;
    this.categorySpinner = categorySpinner;
    this.check1 = check1;
    this.check2 = check2;
    this.check3 = check3;
    this.check4 = check4;
    this.check5 = check5;
    this.check6 = check6;
    this.checkBoxPrivacyPolicy = checkBoxPrivacyPolicy;
    this.checkBoxTermsConditions = checkBoxTermsConditions;
    this.confLayout = confLayout;
    this.countryOfResidence = countryOfResidence;
    this.email = email;
    this.eyeImage = eyeImage;
    this.firstName = firstName;
    this.institutionCategorySpinner = institutionCategorySpinner;
    this.lastName = lastName;
    this.mainLayout = mainLayout;
    this.otherCheck = otherCheck;
    this.pass = pass;
    this.passConf = passConf;
    this.passLayout = passLayout;
    this.passeyeImage = passeyeImage;
    this.publicaCheck = publicaCheck;
    this.researchCheck = researchCheck;
    this.salutationSpinner = salutationSpinner;
    this.termsConditions = termsConditions;
    this.termsConditionscheckBox = termsConditionscheckBox;
  }

  /**
   * Returns the LinearLayout handed to bind, which is the inflated root when the binding was built
   * through inflate.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent and without attaching; the caller adds getRoot() to a container
   * itself.
   */
  @NonNull
  public static ActivityRegistrationBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and attachToParent false, so no addView call happens on this path.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegistrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; the root is attached below when asked.
    View root = inflater.inflate(R.layout.activity_registration, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind can still throw here if the inflated layout lacks one of the required ids.
    return bind(root);
  }

  /**
   * Works on any view whose tree carries this layout's ids, not only one from inflate, as long as
   * rootView is a LinearLayout; otherwise the cast at the top throws ClassCastException before any
   * lookup.
   */
  @NonNull
  public static ActivityRegistrationBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a failed lookup can be reported by name.
    int id;
    // Every failed lookup breaks out of this labelled block and skips the return, so the code
    // after the block runs only when some view is missing.
    missingId: {
      // mainLayout and getRoot() are the same object.
      LinearLayout mainLayout = (LinearLayout) rootView;

      // Lookups run in this fixed order and stop at the first null: if both check1 and email are
      // absent, the exception names check1 and email is never searched for.
      id = R.id.CreateAccouButton;
      // findChildViewById returns null when no view under rootView carries the id.
      Button CreateAccouButton = ViewBindings.findChildViewById(rootView, id);
      if (CreateAccouButton == null) {
        break missingId;
      }

      id = R.id.backBtn;
      LinearLayout backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.categorySpinner;
      Spinner categorySpinner = ViewBindings.findChildViewById(rootView, id);
      if (categorySpinner == null) {
        break missingId;
      }

      id = R.id.check1;
      MaterialCheckBox check1 = ViewBindings.findChildViewById(rootView, id);
      if (check1 == null) {
        break missingId;
      }

      id = R.id.check2;
      MaterialCheckBox check2 = ViewBindings.findChildViewById(rootView, id);
      if (check2 == null) {
        break missingId;
      }

      id = R.id.check3;
      MaterialCheckBox check3 = ViewBindings.findChildViewById(rootView, id);
      if (check3 == null) {
        break missingId;
      }

      id = R.id.check4;
      MaterialCheckBox check4 = ViewBindings.findChildViewById(rootView, id);
      if (check4 == null) {
        break missingId;
      }

      id = R.id.check5;
      MaterialCheckBox check5 = ViewBindings.findChildViewById(rootView, id);
      if (check5 == null) {
        break missingId;
      }

      id = R.id.check6;
      MaterialCheckBox check6 = ViewBindings.findChildViewById(rootView, id);
      if (check6 == null) {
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

      id = R.id.confLayout;
      RelativeLayout confLayout = ViewBindings.findChildViewById(rootView, id);
      if (confLayout == null) {
        break missingId;
      }

      id = R.id.country_of_residence;
      TextView countryOfResidence = ViewBindings.findChildViewById(rootView, id);
      if (countryOfResidence == null) {
        break missingId;
      }

      id = R.id.email;
      EditText email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.eyeImage;
      ImageView eyeImage = ViewBindings.findChildViewById(rootView, id);
      if (eyeImage == null) {
        break missingId;
      }

      id = R.id.firstName;
      EditText firstName = ViewBindings.findChildViewById(rootView, id);
      if (firstName == null) {
        break missingId;
      }

      id = R.id.institution_category_spinner;
      Spinner institutionCategorySpinner = ViewBindings.findChildViewById(rootView, id);
      if (institutionCategorySpinner == null) {
        break missingId;
      }

      id = R.id.last_name;
      EditText lastName = ViewBindings.findChildViewById(rootView, id);
      if (lastName == null) {
        break missingId;
      }

      id = R.id.otherCheck;
      MaterialCheckBox otherCheck = ViewBindings.findChildViewById(rootView, id);
      if (otherCheck == null) {
        break missingId;
      }

      id = R.id.pass;
      EditText pass = ViewBindings.findChildViewById(rootView, id);
      if (pass == null) {
        break missingId;
      }

      id = R.id.passConf;
      EditText passConf = ViewBindings.findChildViewById(rootView, id);
      if (passConf == null) {
        break missingId;
      }

      id = R.id.passLayout;
      RelativeLayout passLayout = ViewBindings.findChildViewById(rootView, id);
      if (passLayout == null) {
        break missingId;
      }

      id = R.id.passeyeImage;
      ImageView passeyeImage = ViewBindings.findChildViewById(rootView, id);
      if (passeyeImage == null) {
        break missingId;
      }

      id = R.id.publicaCheck;
      MaterialCheckBox publicaCheck = ViewBindings.findChildViewById(rootView, id);
      if (publicaCheck == null) {
        break missingId;
      }

      id = R.id.researchCheck;
      MaterialCheckBox researchCheck = ViewBindings.findChildViewById(rootView, id);
      if (researchCheck == null) {
        break missingId;
      }

      id = R.id.salutationSpinner;
      Spinner salutationSpinner = ViewBindings.findChildViewById(rootView, id);
      if (salutationSpinner == null) {
        break missingId;
      }

      id = R.id.termsConditions;
      LinearLayout termsConditions = ViewBindings.findChildViewById(rootView, id);
      if (termsConditions == null) {
        break missingId;
      }

      // This is the last lookup. termsConditions above is the LinearLayout and this is the check
      // box, each under its own id.
      id = R.id.termsConditionscheckBox;
      MaterialCheckBox termsConditionscheckBox = ViewBindings.findChildViewById(rootView, id);
      if (termsConditionscheckBox == null) {
        break missingId;
      }

      // Reached only after all 28 lookups returned non-null. The cast repeats the one at the top,
      // and mainLayout passes the same object in again for its own field.
      return new ActivityRegistrationBinding((LinearLayout) rootView, CreateAccouButton, backBtn,
          categorySpinner, check1, check2, check3, check4, check5, check6, checkBoxPrivacyPolicy,
          checkBoxTermsConditions, confLayout, countryOfResidence, email, eyeImage, firstName,
          institutionCategorySpinner, lastName, mainLayout, otherCheck, pass, passConf, passLayout,
          passeyeImage, publicaCheck, researchCheck, salutationSpinner, termsConditions,
          termsConditionscheckBox);
    }
    // id still holds the last id tried, which is the one whose lookup returned null;
    // getResourceName turns it into a readable package:type/name string.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is unchecked, so neither inflate nor bind has to declare or catch it;
    // the message ends with that resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
