/*
 * Binds the fragment_page_one layout, a RelativeLayout root holding thirteen required views. Among
 * them are seven EditText fields, two CountryCodePicker views, a Spinner and a Button. inflate
 * builds the tree and hands its root to bind. bind casts the root, then looks up each child in a
 * fixed order. The binding is built only when every view is found; otherwise the first missing one
 * is reported by resource name in a NullPointerException.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravanix.android.R;
import com.hbb20.CountryCodePicker;

/**
 * Holds the views of fragment_page_one. mainLayout and getRoot() are the same RelativeLayout.
 */
public final class FragmentPageOneBinding implements ViewBinding {
  /**
   * Same instance as mainLayout; both come from the view passed to bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A LinearLayout here, while backIcon is a separate ImageView; bind casts each to its own type.
   */
  @NonNull
  public final LinearLayout backBtn;

  @NonNull
  public final ImageView backIcon;

  /**
   * ccp and ccp1 are distinct views looked up under distinct ids; both must be present.
   */
  @NonNull
  public final CountryCodePicker ccp;

  @NonNull
  public final CountryCodePicker ccp1;

  @NonNull
  public final EditText confPass;

  @NonNull
  public final EditText email;

  @NonNull
  public final EditText firstName;

  @NonNull
  public final EditText lastName;

  @NonNull
  public final RelativeLayout mainLayout;

  @NonNull
  public final EditText mobileNumber;

  @NonNull
  public final Button nextOneButton;

  @NonNull
  public final EditText pass;

  @NonNull
  public final EditText phoneNum;

  @NonNull
  public final Spinner salutationSpinner;

  /**
   * Private; every field is final and filled from views bind already found, so none is null.
   */
  private FragmentPageOneBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout backBtn,
      @NonNull ImageView backIcon, @NonNull CountryCodePicker ccp, @NonNull CountryCodePicker ccp1,
      @NonNull EditText confPass, @NonNull EditText email, @NonNull EditText firstName,
      @NonNull EditText lastName, @NonNull RelativeLayout mainLayout,
      @NonNull EditText mobileNumber, @NonNull Button nextOneButton, @NonNull EditText pass,
      @NonNull EditText phoneNum, @NonNull Spinner salutationSpinner) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.backIcon = backIcon;
    this.ccp = ccp;
    this.ccp1 = ccp1;
    this.confPass = confPass;
    this.email = email;
    this.firstName = firstName;
    this.lastName = lastName;
    this.mainLayout = mainLayout;
    this.mobileNumber = mobileNumber;
    this.nextOneButton = nextOneButton;
    this.pass = pass;
    this.phoneNum = phoneNum;
    this.salutationSpinner = salutationSpinner;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPageOneBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params are left unresolved until the caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPageOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; the root is attached below when asked.
    View root = inflater.inflate(R.layout.fragment_page_one, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPageOneBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a failed lookup can be reported by name.
    int id;
    // The root is cast to RelativeLayout before any lookup, so a root of another type throws
    // ClassCastException at once.
    missingId: {
      // mainLayout and getRoot() are the same object.
      RelativeLayout mainLayout = (RelativeLayout) rootView;

      id = R.id.backBtn;
      // Each lookup result is cast at assignment; an id that resolves to a view of another class
      // throws ClassCastException instead of breaking out.
      LinearLayout backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.backIcon;
      ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.ccp;
      CountryCodePicker ccp = ViewBindings.findChildViewById(rootView, id);
      if (ccp == null) {
        break missingId;
      }

      id = R.id.ccp1;
      CountryCodePicker ccp1 = ViewBindings.findChildViewById(rootView, id);
      if (ccp1 == null) {
        break missingId;
      }

      id = R.id.confPass;
      EditText confPass = ViewBindings.findChildViewById(rootView, id);
      if (confPass == null) {
        break missingId;
      }

      id = R.id.email;
      EditText email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.firstName;
      EditText firstName = ViewBindings.findChildViewById(rootView, id);
      if (firstName == null) {
        break missingId;
      }

      // Field names and ids differ in spelling here and at mobile_number, so a change must match
      // the layout's id, not the field.
      id = R.id.last_name;
      EditText lastName = ViewBindings.findChildViewById(rootView, id);
      if (lastName == null) {
        break missingId;
      }

      id = R.id.mobile_number;
      EditText mobileNumber = ViewBindings.findChildViewById(rootView, id);
      if (mobileNumber == null) {
        break missingId;
      }

      id = R.id.nextOneButton;
      Button nextOneButton = ViewBindings.findChildViewById(rootView, id);
      if (nextOneButton == null) {
        break missingId;
      }

      id = R.id.pass;
      EditText pass = ViewBindings.findChildViewById(rootView, id);
      if (pass == null) {
        break missingId;
      }

      id = R.id.phoneNum;
      EditText phoneNum = ViewBindings.findChildViewById(rootView, id);
      if (phoneNum == null) {
        break missingId;
      }

      // Last of thirteen lookups; for example, a missing salutationSpinner is found only after the
      // other twelve have succeeded.
      id = R.id.salutationSpinner;
      Spinner salutationSpinner = ViewBindings.findChildViewById(rootView, id);
      if (salutationSpinner == null) {
        break missingId;
      }

      return new FragmentPageOneBinding((RelativeLayout) rootView, backBtn, backIcon, ccp, ccp1,
          confPass, email, firstName, lastName, mainLayout, mobileNumber, nextOneButton, pass,
          phoneNum, salutationSpinner);
    }
    // Reached only via a break; id is then the lookup that came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
