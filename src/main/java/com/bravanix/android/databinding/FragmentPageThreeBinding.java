/*
 * Gives typed, non-null access to the views of the fragment_page_three layout. Either inflate
 * overload builds the view tree and passes its root to bind. bind can also be called directly on a
 * tree inflated elsewhere. It looks up fifteen child views by id in a fixed order and stops at the
 * first missing one with a NullPointerException that names it; otherwise it hands every view to
 * the private constructor. The RelativeLayout root is kept twice: as the value getRoot returns and
 * as the public mainLayout field.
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

public final class FragmentPageThreeBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; the same object as mainLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button CreateAccouButton;

  @NonNull
  public final EditText address;

  @NonNull
  public final LinearLayout backBtn;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final CardView cardView14;

  @NonNull
  public final EditText city;

  @NonNull
  public final LinearLayout countDownLayout;

  @NonNull
  public final TextView countryOfResidence;

  /**
   * Not looked up by id: bind stores the root view itself here, so this field and getRoot() refer
   * to one view.
   */
  @NonNull
  public final RelativeLayout mainLayout;

  @NonNull
  public final EditText postCode;

  @NonNull
  public final EditText stateManual;

  @NonNull
  public final TextView stateTextView;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView txtData1;

  @NonNull
  public final TextView txtData2;

  @NonNull
  public final TextView txtData3;

  private FragmentPageThreeBinding(@NonNull RelativeLayout rootView,
      @NonNull Button CreateAccouButton, @NonNull EditText address, @NonNull LinearLayout backBtn,
      @NonNull ImageView backIcon, @NonNull CardView cardView14, @NonNull EditText city,
      @NonNull LinearLayout countDownLayout, @NonNull TextView countryOfResidence,
      @NonNull RelativeLayout mainLayout, @NonNull EditText postCode, @NonNull EditText stateManual,
      @NonNull TextView stateTextView, @NonNull TextView textView3, @NonNull TextView txtData1,
      @NonNull TextView txtData2, @NonNull TextView txtData3) {
    this.rootView = rootView;
    this.CreateAccouButton = CreateAccouButton;
    this.address = address;
    this.backBtn = backBtn;
    this.backIcon = backIcon;
    this.cardView14 = cardView14;
    this.city = city;
    this.countDownLayout = countDownLayout;
    this.countryOfResidence = countryOfResidence;
    this.mainLayout = mainLayout;
    this.postCode = postCode;
    this.stateManual = stateManual;
    this.stateTextView = stateTextView;
    this.textView3 = textView3;
    this.txtData1 = txtData1;
    this.txtData2 = txtData2;
    this.txtData3 = txtData3;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPageThreeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root gets no layout params from a
    // container and the caller must add it to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPageThreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params. Attaching is a
    // separate step because inflating with attach set would return the parent, not the layout root
    // that bind needs. If attachToParent is true while parent is null, addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_page_three, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPageThreeBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    // id is set before each lookup, so at a break it holds the view that was not found, and later
    // views are not tried. For example, if both address and city are absent, the block stops at
    // address and only that id is reported.
    missingId: {
      id = R.id.CreateAccouButton;
      Button CreateAccouButton = ViewBindings.findChildViewById(rootView, id);
      if (CreateAccouButton == null) {
        break missingId;
      }

      id = R.id.address;
      EditText address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.backBtn;
      LinearLayout backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.backIcon;
      ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.cardView14;
      CardView cardView14 = ViewBindings.findChildViewById(rootView, id);
      if (cardView14 == null) {
        break missingId;
      }

      id = R.id.city;
      EditText city = ViewBindings.findChildViewById(rootView, id);
      if (city == null) {
        break missingId;
      }

      id = R.id.count_down_layout;
      LinearLayout countDownLayout = ViewBindings.findChildViewById(rootView, id);
      if (countDownLayout == null) {
        break missingId;
      }

      id = R.id.country_of_residence;
      TextView countryOfResidence = ViewBindings.findChildViewById(rootView, id);
      if (countryOfResidence == null) {
        break missingId;
      }

      // The root itself fills mainLayout instead of a lookup. This cast throws ClassCastException
      // if the root is not a RelativeLayout, but only after the first eight lookups have
      // succeeded.
      RelativeLayout mainLayout = (RelativeLayout) rootView;

      id = R.id.postCode;
      EditText postCode = ViewBindings.findChildViewById(rootView, id);
      if (postCode == null) {
        break missingId;
      }

      id = R.id.stateManual;
      EditText stateManual = ViewBindings.findChildViewById(rootView, id);
      if (stateManual == null) {
        break missingId;
      }

      id = R.id.stateTextView;
      TextView stateTextView = ViewBindings.findChildViewById(rootView, id);
      if (stateTextView == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.txtData1;
      TextView txtData1 = ViewBindings.findChildViewById(rootView, id);
      if (txtData1 == null) {
        break missingId;
      }

      id = R.id.txtData2;
      TextView txtData2 = ViewBindings.findChildViewById(rootView, id);
      if (txtData2 == null) {
        break missingId;
      }

      id = R.id.txtData3;
      TextView txtData3 = ViewBindings.findChildViewById(rootView, id);
      if (txtData3 == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups found a view; the root is cast again for the
      // rootView argument.
      return new FragmentPageThreeBinding((RelativeLayout) rootView, CreateAccouButton, address,
          backBtn, backIcon, cardView14, city, countDownLayout, countryOfResidence, mainLayout,
          postCode, stateManual, stateTextView, textView3, txtData1, txtData2, txtData3);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so for a missing
    // address view the message ends in id/address.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
