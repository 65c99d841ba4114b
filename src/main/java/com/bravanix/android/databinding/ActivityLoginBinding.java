/*
 * Gives typed, final references to the views of the login layout, whose RelativeLayout root holds
 * two CardViews, two EditTexts, two Buttons and several image, text and layout views. Either
 * inflate overload inflates activity_login and calls bind. bind looks up fourteen children by ID
 * in field order, takes mainLayout from the root itself, and hands all fifteen views to the
 * private constructor. When a lookup returns null, bind stops there and throws
 * NullPointerException with that ID's resource name, so later views are never checked.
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

import com.bravanix.android.R;

public final class ActivityLoginBinding implements ViewBinding {
  /**
   * Same object as mainLayout; getRoot returns it as the view callers attach.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final CardView cardView2;

  @NonNull
  public final Button createAccountTxt;

  @NonNull
  public final EditText emailAddress;

  @NonNull
  public final ImageView fingerPrintIcon;

  @NonNull
  public final TextView forgetPassword;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final RelativeLayout langDropDownLayout;

  @NonNull
  public final TextView lngChangeBtn;

  @NonNull
  public final LinearLayout loginBtnLayout;

  @NonNull
  public final Button loginbutton;

  /**
   * Alias of the root, assigned by a cast in bind rather than found by ID.
   */
  @NonNull
  public final RelativeLayout mainLayout;

  @NonNull
  public final LinearLayout newCus;

  @NonNull
  public final EditText passwordtxt;

  @NonNull
  public final TextView textView3;

  /**
   * Several parameters share a type, such as cardView and cardView2 or emailAddress and
   * passwordtxt, so arguments given in the wrong order still compile but bind the wrong views.
   */
  private ActivityLoginBinding(@NonNull RelativeLayout rootView, @NonNull CardView cardView,
      @NonNull CardView cardView2, @NonNull Button createAccountTxt,
      @NonNull EditText emailAddress, @NonNull ImageView fingerPrintIcon,
      @NonNull TextView forgetPassword, @NonNull ImageView imageView2,
      @NonNull RelativeLayout langDropDownLayout, @NonNull TextView lngChangeBtn,
      @NonNull LinearLayout loginBtnLayout, @NonNull Button loginbutton,
      @NonNull RelativeLayout mainLayout, @NonNull LinearLayout newCus,
      @NonNull EditText passwordtxt, @NonNull TextView textView3) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.cardView2 = cardView2;
    this.createAccountTxt = createAccountTxt;
    this.emailAddress = emailAddress;
    this.fingerPrintIcon = fingerPrintIcon;
    this.forgetPassword = forgetPassword;
    this.imageView2 = imageView2;
    this.langDropDownLayout = langDropDownLayout;
    this.lngChangeBtn = lngChangeBtn;
    this.loginBtnLayout = loginBtnLayout;
    this.loginbutton = loginbutton;
    this.mainLayout = mainLayout;
    this.newCus = newCus;
    this.passwordtxt = passwordtxt;
    this.textView3 = textView3;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the view; a non-null parent is used only for the root's
    // LayoutParams, and a null one leaves the root's layout_ attributes unapplied.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    // Requires a non-null parent, since addView is called on it; the root is attached before bind
    // validates its children.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a failed lookup can be reported by name.
    int id;
    // Lookups follow field order, so when several views are absent only the first is named. A
    // layout lacking both emailAddress and passwordtxt reports
    // "com.bravanix.android:id/emailAddress".
    missingId: {
      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.cardView2;
      CardView cardView2 = ViewBindings.findChildViewById(rootView, id);
      if (cardView2 == null) {
        break missingId;
      }

      id = R.id.createAccountTxt;
      Button createAccountTxt = ViewBindings.findChildViewById(rootView, id);
      if (createAccountTxt == null) {
        break missingId;
      }

      id = R.id.emailAddress;
      EditText emailAddress = ViewBindings.findChildViewById(rootView, id);
      if (emailAddress == null) {
        break missingId;
      }

      id = R.id.fingerPrintIcon;
      ImageView fingerPrintIcon = ViewBindings.findChildViewById(rootView, id);
      if (fingerPrintIcon == null) {
        break missingId;
      }

      id = R.id.forgetPassword;
      TextView forgetPassword = ViewBindings.findChildViewById(rootView, id);
      if (forgetPassword == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.langDropDownLayout;
      RelativeLayout langDropDownLayout = ViewBindings.findChildViewById(rootView, id);
      if (langDropDownLayout == null) {
        break missingId;
      }

      id = R.id.lngChangeBtn;
      TextView lngChangeBtn = ViewBindings.findChildViewById(rootView, id);
      if (lngChangeBtn == null) {
        break missingId;
      }

      id = R.id.loginBtnLayout;
      LinearLayout loginBtnLayout = ViewBindings.findChildViewById(rootView, id);
      if (loginBtnLayout == null) {
        break missingId;
      }

      id = R.id.loginbutton;
      Button loginbutton = ViewBindings.findChildViewById(rootView, id);
      if (loginbutton == null) {
        break missingId;
      }

      // The root is cast only after eleven lookups, so a layout with a non-RelativeLayout root and
      // a missing cardView reports the missing view, not a ClassCastException.
      RelativeLayout mainLayout = (RelativeLayout) rootView;

      // The resource ID is new_cus while the field is newCus, so a missing view is reported as
      // com.bravanix.android:id/new_cus.
      id = R.id.new_cus;
      LinearLayout newCus = ViewBindings.findChildViewById(rootView, id);
      if (newCus == null) {
        break missingId;
      }

      id = R.id.passwordtxt;
      EditText passwordtxt = ViewBindings.findChildViewById(rootView, id);
      if (passwordtxt == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter list, and the root appears twice, as
      // rootView and as mainLayout.
      return new ActivityLoginBinding((RelativeLayout) rootView, cardView, cardView2,
          createAccountTxt, emailAddress, fingerPrintIcon, forgetPassword, imageView2,
          langDropDownLayout, lngChangeBtn, loginBtnLayout, loginbutton, mainLayout, newCus,
          passwordtxt, textView3);
    }
    // Reached only by a break; getResourceName turns the numeric id into the package:type/entry
    // name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
