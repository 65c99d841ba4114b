/*
 * Gives typed, non-null access to the views of the fragment_page_two layout: card views, image
 * views, spinners, autofit text views, an EditText and a Button under a RelativeLayout root.
 * Either inflate overload builds the tree and passes its root to bind, which can also be called on
 * a tree inflated elsewhere. bind looks up forty-one child views by id in a fixed order and throws
 * a NullPointerException naming the first one it cannot find. Otherwise it passes them all, with
 * the root, to the private constructor. No public field aliases the root, so getRoot is the only
 * way to reach it.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravanix.android.R;

import me.grantland.widget.AutofitTextView;

/**
 * Meets the ViewBinding contract by returning the RelativeLayout root from getRoot.
 */
public final class FragmentPageTwoBinding implements ViewBinding {
  /**
   * Root of the bound tree; only getRoot returns it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText affiliatedInstitution;

  @NonNull
  public final CardView area1;

  @NonNull
  public final CardView area2;

  @NonNull
  public final CardView area3;

  @NonNull
  public final CardView area4;

  @NonNull
  public final CardView area5;

  @NonNull
  public final CardView area6;

  @NonNull
  public final ImageView areaTick1;

  @NonNull
  public final ImageView areaTick2;

  @NonNull
  public final ImageView areaTick3;

  @NonNull
  public final ImageView areaTick4;

  @NonNull
  public final ImageView areaTick5;

  @NonNull
  public final ImageView areaTick6;

  @NonNull
  public final LinearLayout backBtn;

  @NonNull
  public final ImageView backIcon;

  /**
   * Declared as AutofitTextView from the me.grantland.widget library, so the view at this id in
   * the layout must be that class or a subclass.
   */
  @NonNull
  public final AutofitTextView buyingText;

  @NonNull
  public final CardView cardView11;

  @NonNull
  public final CardView cardView12;

  @NonNull
  public final CardView cardView13;

  @NonNull
  public final Spinner categorySpinner;

  @NonNull
  public final LinearLayout countDownLayout;

  @NonNull
  public final Button craeteAccountButton;

  @NonNull
  public final Spinner institutionCategorySpinner;

  @NonNull
  public final AutofitTextView otherText;

  @NonNull
  public final CardView purpo1;

  @NonNull
  public final CardView purpo2;

  @NonNull
  public final CardView purpo3;

  @NonNull
  public final AutofitTextView researchTxt;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final ImageView tick1;

  @NonNull
  public final ImageView tick2;

  @NonNull
  public final ImageView tick3;

  @NonNull
  public final AutofitTextView txt1;

  @NonNull
  public final AutofitTextView txt2;

  @NonNull
  public final AutofitTextView txt3;

  @NonNull
  public final AutofitTextView txt4;

  @NonNull
  public final AutofitTextView txt5;

  @NonNull
  public final AutofitTextView txt6;

  @NonNull
  public final TextView txtData1;

  @NonNull
  public final TextView txtData2;

  @NonNull
  public final TextView txtData3;

  /**
   * Private, so every instance comes from bind after its null checks. The argument order must
   * match the call at the end of bind exactly: many neighbouring parameters share a type, such as
   * six CardViews in a row, so a swap would compile without error.
   */
  private FragmentPageTwoBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText affiliatedInstitution, @NonNull CardView area1, @NonNull CardView area2,
      @NonNull CardView area3, @NonNull CardView area4, @NonNull CardView area5,
      @NonNull CardView area6, @NonNull ImageView areaTick1, @NonNull ImageView areaTick2,
      @NonNull ImageView areaTick3, @NonNull ImageView areaTick4, @NonNull ImageView areaTick5,
      @NonNull ImageView areaTick6, @NonNull LinearLayout backBtn, @NonNull ImageView backIcon,
      @NonNull AutofitTextView buyingText, @NonNull CardView cardView11,
      @NonNull CardView cardView12, @NonNull CardView cardView13, @NonNull Spinner categorySpinner,
      @NonNull LinearLayout countDownLayout, @NonNull Button craeteAccountButton,
      @NonNull Spinner institutionCategorySpinner, @NonNull AutofitTextView otherText,
      @NonNull CardView purpo1, @NonNull CardView purpo2, @NonNull CardView purpo3,
      @NonNull AutofitTextView researchTxt, @NonNull TextView textView3, @NonNull ImageView tick1,
      @NonNull ImageView tick2, @NonNull ImageView tick3, @NonNull AutofitTextView txt1,
      @NonNull AutofitTextView txt2, @NonNull AutofitTextView txt3, @NonNull AutofitTextView txt4,
      @NonNull AutofitTextView txt5, @NonNull AutofitTextView txt6, @NonNull TextView txtData1,
      @NonNull TextView txtData2, @NonNull TextView txtData3) {
    // Assignment only; the fields are final, so these views stay bound to this instance once set.
    this.rootView = rootView;
    this.affiliatedInstitution = affiliatedInstitution;
    this.area1 = area1;
    this.area2 = area2;
    this.area3 = area3;
    this.area4 = area4;
    this.area5 = area5;
    this.area6 = area6;
    this.areaTick1 = areaTick1;
    this.areaTick2 = areaTick2;
    this.areaTick3 = areaTick3;
    this.areaTick4 = areaTick4;
    this.areaTick5 = areaTick5;
    this.areaTick6 = areaTick6;
    this.backBtn = backBtn;
    this.backIcon = backIcon;
    this.buyingText = buyingText;
    this.cardView11 = cardView11;
    this.cardView12 = cardView12;
    this.cardView13 = cardView13;
    this.categorySpinner = categorySpinner;
    this.countDownLayout = countDownLayout;
    this.craeteAccountButton = craeteAccountButton;
    this.institutionCategorySpinner = institutionCategorySpinner;
    this.otherText = otherText;
    this.purpo1 = purpo1;
    this.purpo2 = purpo2;
    this.purpo3 = purpo3;
    this.researchTxt = researchTxt;
    this.textView3 = textView3;
    this.tick1 = tick1;
    this.tick2 = tick2;
    this.tick3 = tick3;
    this.txt1 = txt1;
    this.txt2 = txt2;
    this.txt3 = txt3;
    this.txt4 = txt4;
    this.txt5 = txt5;
    this.txt6 = txt6;
    this.txtData1 = txtData1;
    this.txtData2 = txtData2;
    this.txtData3 = txtData3;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the RelativeLayout given to the constructor, which is the same view that was passed
    // to bind.
    return rootView;
  }

  @NonNull
  public static FragmentPageTwoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and is left for the
    // caller to attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPageTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater build its layout params, while false keeps the returned
    // view as the layout root rather than the parent; attaching follows as a separate step. A null
    // parent with attachToParent true makes addView throw a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_page_two, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPageTwoBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    // Each lookup sets id first, so a break leaves id on the view that failed, and nothing after
    // it is tried. With 41 lookups in sequence, a layout missing both tick2 and txt6 reports only
    // tick2, since tick2 comes earlier in the order.
    missingId: {
      id = R.id.affiliated_institution;
      // findChildViewById is generic and returns whatever type the variable declares. A view of
      // another class at this id therefore fails with ClassCastException here, not with the
      // missing-view message.
      EditText affiliatedInstitution = ViewBindings.findChildViewById(rootView, id);
      if (affiliatedInstitution == null) {
        break missingId;
      }

      id = R.id.area1;
      CardView area1 = ViewBindings.findChildViewById(rootView, id);
      if (area1 == null) {
        break missingId;
      }

      // The field is area2 but the layout id is area_2, unlike area1 and area3; renaming either
      // side must keep this pairing.
      id = R.id.area_2;
      CardView area2 = ViewBindings.findChildViewById(rootView, id);
      if (area2 == null) {
        break missingId;
      }

      id = R.id.area3;
      CardView area3 = ViewBindings.findChildViewById(rootView, id);
      if (area3 == null) {
        break missingId;
      }

      id = R.id.area4;
      CardView area4 = ViewBindings.findChildViewById(rootView, id);
      if (area4 == null) {
        break missingId;
      }

      id = R.id.area5;
      CardView area5 = ViewBindings.findChildViewById(rootView, id);
      if (area5 == null) {
        break missingId;
      }

      id = R.id.area6;
      CardView area6 = ViewBindings.findChildViewById(rootView, id);
      if (area6 == null) {
        break missingId;
      }

      // Six image lookups for area_tick1 through area_tick6 follow; each is required, so the
      // layout must define all six.
      id = R.id.area_tick1;
      ImageView areaTick1 = ViewBindings.findChildViewById(rootView, id);
      if (areaTick1 == null) {
        break missingId;
      }

      id = R.id.area_tick2;
      ImageView areaTick2 = ViewBindings.findChildViewById(rootView, id);
      if (areaTick2 == null) {
        break missingId;
      }

      id = R.id.area_tick3;
      ImageView areaTick3 = ViewBindings.findChildViewById(rootView, id);
      if (areaTick3 == null) {
        break missingId;
      }

      id = R.id.area_tick4;
      ImageView areaTick4 = ViewBindings.findChildViewById(rootView, id);
      if (areaTick4 == null) {
        break missingId;
      }

      id = R.id.area_tick5;
      ImageView areaTick5 = ViewBindings.findChildViewById(rootView, id);
      if (areaTick5 == null) {
        break missingId;
      }

      id = R.id.area_tick6;
      ImageView areaTick6 = ViewBindings.findChildViewById(rootView, id);
      if (areaTick6 == null) {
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

      // AutofitTextView lookups start here; the layout must use that class or a subclass at these
      // ids for the cast to pass.
      id = R.id.buying_text;
      AutofitTextView buyingText = ViewBindings.findChildViewById(rootView, id);
      if (buyingText == null) {
        break missingId;
      }

      id = R.id.cardView11;
      CardView cardView11 = ViewBindings.findChildViewById(rootView, id);
      if (cardView11 == null) {
        break missingId;
      }

      id = R.id.cardView12;
      CardView cardView12 = ViewBindings.findChildViewById(rootView, id);
      if (cardView12 == null) {
        break missingId;
      }

      id = R.id.cardView13;
      CardView cardView13 = ViewBindings.findChildViewById(rootView, id);
      if (cardView13 == null) {
        break missingId;
      }

      // categorySpinner uses a camel-case id while institution_category_spinner uses underscores;
      // each field maps to its id exactly as written here.
      id = R.id.categorySpinner;
      Spinner categorySpinner = ViewBindings.findChildViewById(rootView, id);
      if (categorySpinner == null) {
        break missingId;
      }

      id = R.id.count_down_layout;
      LinearLayout countDownLayout = ViewBindings.findChildViewById(rootView, id);
      if (countDownLayout == null) {
        break missingId;
      }

      // The id is used as spelled, craeteAccountButton, and the field carries the same spelling.
      id = R.id.craeteAccountButton;
      Button craeteAccountButton = ViewBindings.findChildViewById(rootView, id);
      if (craeteAccountButton == null) {
        break missingId;
      }

      id = R.id.institution_category_spinner;
      Spinner institutionCategorySpinner = ViewBindings.findChildViewById(rootView, id);
      if (institutionCategorySpinner == null) {
        break missingId;
      }

      id = R.id.other_text;
      AutofitTextView otherText = ViewBindings.findChildViewById(rootView, id);
      if (otherText == null) {
        break missingId;
      }

      id = R.id.purpo1;
      CardView purpo1 = ViewBindings.findChildViewById(rootView, id);
      if (purpo1 == null) {
        break missingId;
      }

      id = R.id.purpo2;
      CardView purpo2 = ViewBindings.findChildViewById(rootView, id);
      if (purpo2 == null) {
        break missingId;
      }

      id = R.id.purpo3;
      CardView purpo3 = ViewBindings.findChildViewById(rootView, id);
      if (purpo3 == null) {
        break missingId;
      }

      id = R.id.research_txt;
      AutofitTextView researchTxt = ViewBindings.findChildViewById(rootView, id);
      if (researchTxt == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.tick1;
      ImageView tick1 = ViewBindings.findChildViewById(rootView, id);
      if (tick1 == null) {
        break missingId;
      }

      id = R.id.tick2;
      ImageView tick2 = ViewBindings.findChildViewById(rootView, id);
      if (tick2 == null) {
        break missingId;
      }

      id = R.id.tick3;
      ImageView tick3 = ViewBindings.findChildViewById(rootView, id);
      if (tick3 == null) {
        break missingId;
      }

      // Six AutofitTextView lookups, txt1 through txt6, run after the three tick lookups; a
      // missing one here means every earlier view was found.
      id = R.id.txt1;
      AutofitTextView txt1 = ViewBindings.findChildViewById(rootView, id);
      if (txt1 == null) {
        break missingId;
      }

      id = R.id.txt2;
      AutofitTextView txt2 = ViewBindings.findChildViewById(rootView, id);
      if (txt2 == null) {
        break missingId;
      }

      id = R.id.txt3;
      AutofitTextView txt3 = ViewBindings.findChildViewById(rootView, id);
      if (txt3 == null) {
        break missingId;
      }

      id = R.id.txt4;
      AutofitTextView txt4 = ViewBindings.findChildViewById(rootView, id);
      if (txt4 == null) {
        break missingId;
      }

      id = R.id.txt5;
      AutofitTextView txt5 = ViewBindings.findChildViewById(rootView, id);
      if (txt5 == null) {
        break missingId;
      }

      id = R.id.txt6;
      AutofitTextView txt6 = ViewBindings.findChildViewById(rootView, id);
      if (txt6 == null) {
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

      // Last lookup; once it succeeds every local is non-null, so the constructor call below
      // receives no null.
      id = R.id.txtData3;
      TextView txtData3 = ViewBindings.findChildViewById(rootView, id);
      if (txtData3 == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only here, after all 41 lookups. A root of another
      // class therefore passes every lookup and then fails with ClassCastException instead of the
      // missing-view message.
      return new FragmentPageTwoBinding((RelativeLayout) rootView, affiliatedInstitution, area1,
          area2, area3, area4, area5, area6, areaTick1, areaTick2, areaTick3, areaTick4, areaTick5,
          areaTick6, backBtn, backIcon, buyingText, cardView11, cardView12, cardView13,
          categorySpinner, countDownLayout, craeteAccountButton, institutionCategorySpinner,
          otherText, purpo1, purpo2, purpo3, researchTxt, textView3, tick1, tick2, tick3, txt1,
          txt2, txt3, txt4, txt5, txt6, txtData1, txtData2, txtData3);
    }
    // getResourceName turns the numeric id into package:type/entry form, so a missing area_2 view
    // is reported with id/area_2 in the message, not area2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
