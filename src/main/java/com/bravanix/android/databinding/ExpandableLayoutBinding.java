/*
 * Binds the expandable_layout screen, a CoordinatorLayout root holding eighteen required views: an
 * AppBarLayout, a CardView, a SmartTabLayout with a ViewPager, two RecyclerViews, a
 * NestedScrollView, an EditText with a RelativeLayout frame, a ProgressBar, and several ImageViews
 * and TextViews. inflate builds the tree and defers to bind, which resolves the children one id at
 * a time in field order and throws on the first absent one, so a partial binding is never
 * returned. Callers reach each view through its public final field and the root through getRoot.
 */
package com.bravanix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.bravanix.android.R;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public final class ExpandableLayoutBinding implements ViewBinding {
  /**
   * The CoordinatorLayout passed to bind; getRoot returns this same object, which is the view to
   * attach or set as content.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView drp;

  @NonNull
  public final ImageView flg;

  @NonNull
  public final TextView lngText;

  /**
   * Bound from id nest_scrollview; likewise progressBar, recyclerViewLang and searchIcon come from
   * progress_bar, recyclerView_lang and search_icon, and layout XML uses those underscore forms.
   */
  @NonNull
  public final NestedScrollView nestScrollview;

  @NonNull
  public final TextView notConnection;

  @NonNull
  public final TextView notRecordFound;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * A second required RecyclerView, separate from recyclerView; bind fails if either id is absent.
   */
  @NonNull
  public final RecyclerView recyclerViewLang;

  /**
   * Despite its name this field is a ConstraintLayout; the element with id relativeLayout must be
   * one, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ConstraintLayout relativeLayout;

  @NonNull
  public final EditText searchEditText;

  @NonNull
  public final RelativeLayout searchFrame;

  @NonNull
  public final ImageView searchIcon;

  /**
   * Declared as plain View, so a widget of any class with id view passes bind; only its absence is
   * an error.
   */
  @NonNull
  public final View view;

  @NonNull
  public final ViewPager viewpager;

  /**
   * SmartTabLayout is from the smarttablayout library; a view with id viewpagertab of another
   * class fails the cast in bind.
   */
  @NonNull
  public final SmartTabLayout viewpagertab;

  /**
   * Parameter order must match the argument order in bind's return statement; with nineteen
   * parameters and repeated types (three ImageViews, three TextViews, two RecyclerViews), swapping
   * two of the same type still compiles but puts views in the wrong fields.
   */
  private ExpandableLayoutBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull CardView cardView, @NonNull ImageView drp,
      @NonNull ImageView flg, @NonNull TextView lngText, @NonNull NestedScrollView nestScrollview,
      @NonNull TextView notConnection, @NonNull TextView notRecordFound,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerView,
      @NonNull RecyclerView recyclerViewLang, @NonNull ConstraintLayout relativeLayout,
      @NonNull EditText searchEditText, @NonNull RelativeLayout searchFrame,
      @NonNull ImageView searchIcon, @NonNull View view, @NonNull ViewPager viewpager,
      @NonNull SmartTabLayout viewpagertab) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.cardView = cardView;
    this.drp = drp;
    this.flg = flg;
    this.lngText = lngText;
    this.nestScrollview = nestScrollview;
    this.notConnection = notConnection;
    this.notRecordFound = notRecordFound;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.recyclerViewLang = recyclerViewLang;
    this.relativeLayout = relativeLayout;
    this.searchEditText = searchEditText;
    this.searchFrame = searchFrame;
    this.searchIcon = searchIcon;
    this.view = view;
    this.viewpager = viewpager;
    this.viewpagertab = viewpagertab;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExpandableLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root gets no LayoutParams from its layout_ attributes, so the caller must
    // supply them when adding it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExpandableLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout root itself rather than parent, so bind gets
    // the CoordinatorLayout; attaching follows by hand and needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.expandable_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExpandableLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // and its resource name is reported.
    int id;
    missingId: {
      id = R.id.appbar;
      // findChildViewById is generic and the assignment casts, so a view with id appbar of another
      // class throws ClassCastException rather than taking the missing-id path.
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.drp;
      ImageView drp = ViewBindings.findChildViewById(rootView, id);
      if (drp == null) {
        break missingId;
      }

      id = R.id.flg;
      ImageView flg = ViewBindings.findChildViewById(rootView, id);
      if (flg == null) {
        break missingId;
      }

      id = R.id.lngText;
      TextView lngText = ViewBindings.findChildViewById(rootView, id);
      if (lngText == null) {
        break missingId;
      }

      id = R.id.nest_scrollview;
      NestedScrollView nestScrollview = ViewBindings.findChildViewById(rootView, id);
      if (nestScrollview == null) {
        break missingId;
      }

      id = R.id.notConnection;
      TextView notConnection = ViewBindings.findChildViewById(rootView, id);
      if (notConnection == null) {
        break missingId;
      }

      id = R.id.notRecordFound;
      TextView notRecordFound = ViewBindings.findChildViewById(rootView, id);
      if (notRecordFound == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.recyclerView_lang;
      RecyclerView recyclerViewLang = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewLang == null) {
        break missingId;
      }

      id = R.id.relativeLayout;
      ConstraintLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = R.id.searchEditText;
      EditText searchEditText = ViewBindings.findChildViewById(rootView, id);
      if (searchEditText == null) {
        break missingId;
      }

      id = R.id.searchFrame;
      RelativeLayout searchFrame = ViewBindings.findChildViewById(rootView, id);
      if (searchFrame == null) {
        break missingId;
      }

      id = R.id.search_icon;
      ImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      id = R.id.viewpagertab;
      SmartTabLayout viewpagertab = ViewBindings.findChildViewById(rootView, id);
      if (viewpagertab == null) {
        break missingId;
      }

      // Reached only after all eighteen lookups succeed; the root cast to CoordinatorLayout fails
      // with ClassCastException for any other root class.
      return new ExpandableLayoutBinding((CoordinatorLayout) rootView, appbar, cardView, drp, flg,
          lngText, nestScrollview, notConnection, notRecordFound, progressBar, recyclerView,
          recyclerViewLang, relativeLayout, searchEditText, searchFrame, searchIcon, view, viewpager,
          viewpagertab);
    }
    // Reports only the first absent id in lookup order, even if later ids are missing too. For
    // example, "com.bravanix.android:id/appbar" is reported when appbar is gone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
