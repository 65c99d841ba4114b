/*
 * Binds the fragment_home layout: four LinearLayout tabs and four ImageView icons, all required.
 * inflate creates the tree and passes its root to bind, and bind resolves every id before building
 * the binding. A failed lookup ends bind with a NullPointerException whose message carries the
 * missing view's resource name. No state outlives a call, and each call yields a new, independent
 * binding.
 */
package com.bravanix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravanix.android.R;

/**
 * Holds the four bottom tabs of fragment_home and their icons.
 */
public final class FragmentHomeBinding implements ViewBinding {
  /**
   * The view given to bind, returned as is by getRoot; it must really be a LinearLayout, or the
   * final cast in bind fails.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView bookIc;

  @NonNull
  public final LinearLayout discoverTab;

  @NonNull
  public final ImageView heartIc;

  @NonNull
  public final ImageView iconIc;

  @NonNull
  public final LinearLayout libraryTab;

  @NonNull
  public final LinearLayout settingTab;

  @NonNull
  public final ImageView starIc;

  @NonNull
  public final LinearLayout whishListTab;

  /**
   * Only bind calls this, and only after every argument has been found, which is what keeps the
   * NonNull fields true.
   */
  private FragmentHomeBinding(@NonNull LinearLayout rootView, @NonNull ImageView bookIc,
      @NonNull LinearLayout discoverTab, @NonNull ImageView heartIc, @NonNull ImageView iconIc,
      @NonNull LinearLayout libraryTab, @NonNull LinearLayout settingTab, @NonNull ImageView starIc,
      @NonNull LinearLayout whishListTab) {
    this.rootView = rootView;
    this.bookIc = bookIc;
    this.discoverTab = discoverTab;
    this.heartIc = heartIc;
    this.iconIc = iconIc;
    this.libraryTab = libraryTab;
    this.settingTab = settingTab;
    this.starIc = starIc;
    this.whishListTab = whishListTab;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a container: the root's layout params are not resolved
    // against any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; the root is attached below when asked.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    // attachToParent with a null parent throws a NullPointerException at addView, so pass a parent
    // whenever attaching.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a failed lookup can be reported by name.
    int id;
    // Icons and tabs are looked up alternately in this order; the first null jumps past the return
    // to the throw below. For example, if discoverTab is missing, heartIc and the rest are never
    // searched.
    missingId: {
      id = R.id.bookIc;
      ImageView bookIc = ViewBindings.findChildViewById(rootView, id);
      if (bookIc == null) {
        break missingId;
      }

      id = R.id.discoverTab;
      // The generic return is cast to LinearLayout at this assignment, so a view of another class
      // under this id throws ClassCastException.
      LinearLayout discoverTab = ViewBindings.findChildViewById(rootView, id);
      if (discoverTab == null) {
        break missingId;
      }

      id = R.id.heartIc;
      ImageView heartIc = ViewBindings.findChildViewById(rootView, id);
      if (heartIc == null) {
        break missingId;
      }

      id = R.id.iconIc;
      ImageView iconIc = ViewBindings.findChildViewById(rootView, id);
      if (iconIc == null) {
        break missingId;
      }

      id = R.id.libraryTab;
      LinearLayout libraryTab = ViewBindings.findChildViewById(rootView, id);
      if (libraryTab == null) {
        break missingId;
      }

      id = R.id.settingTab;
      LinearLayout settingTab = ViewBindings.findChildViewById(rootView, id);
      if (settingTab == null) {
        break missingId;
      }

      id = R.id.starIc;
      ImageView starIc = ViewBindings.findChildViewById(rootView, id);
      if (starIc == null) {
        break missingId;
      }

      id = R.id.whishListTab;
      LinearLayout whishListTab = ViewBindings.findChildViewById(rootView, id);
      if (whishListTab == null) {
        break missingId;
      }

      // This cast runs last, after all eight lookups.
      return new FragmentHomeBinding((LinearLayout) rootView, bookIc, discoverTab, heartIc, iconIc,
          libraryTab, settingTab, starIc, whishListTab);
    }
    // Runs only after a break, when id holds the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
