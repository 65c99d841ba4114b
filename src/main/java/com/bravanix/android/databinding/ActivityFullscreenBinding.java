/*
 * Binds the activity_fullscreen layout: a FrameLayout root holding a LinearLayout, a Button, a
 * DotsIndicator from the viewpagerdotsindicator library, an ImageView and a ViewPager. inflate
 * builds the view tree and hands it to bind. bind finds the five children by ID and passes them to
 * the private constructor, or throws NullPointerException naming the first ID it could not find.
 * No public field aliases the root; it is reachable only through getRoot.
 */
package com.bravanix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.bravanix.android.R;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

public final class ActivityFullscreenBinding implements ViewBinding {
  /**
   * Only handed out by getRoot; every public field is a child found under it.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout footerLayouter;

  @NonNull
  public final Button getStratBtn;

  @NonNull
  public final DotsIndicator indicator;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final ViewPager viewpager;

  private ActivityFullscreenBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout footerLayouter, @NonNull Button getStratBtn,
      @NonNull DotsIndicator indicator, @NonNull ImageView logo, @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.footerLayouter = footerLayouter;
    this.getStratBtn = getStratBtn;
    this.indicator = indicator;
    this.logo = logo;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFullscreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFullscreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false tells the inflater not to attach; parent, when present, only provides LayoutParams for
    // the root, while null leaves its layout_ attributes unapplied.
    View root = inflater.inflate(R.layout.activity_fullscreen, parent, false);
    // True requires a non-null parent, and the root is added before bind validates it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFullscreenBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a failed lookup can be reported by name.
    int id;
    // The five lookups run in field order and the first missing one is reported. For example, a
    // missing footer_layouter gives "com.bravanix.android:id/footer_layouter".
    missingId: {
      id = R.id.footer_layouter;
      LinearLayout footerLayouter = ViewBindings.findChildViewById(rootView, id);
      if (footerLayouter == null) {
        break missingId;
      }

      id = R.id.getStratBtn;
      Button getStratBtn = ViewBindings.findChildViewById(rootView, id);
      if (getStratBtn == null) {
        break missingId;
      }

      id = R.id.indicator;
      DotsIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // The cast to FrameLayout is the only type check on the root and happens after all five
      // lookups succeed, so a wrong root type surfaces as ClassCastException.
      return new ActivityFullscreenBinding((FrameLayout) rootView, footerLayouter, getStratBtn,
          indicator, logo, viewpager);
    }
    // getResourceName renders the failing id as package:type/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
