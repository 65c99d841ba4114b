/*
 * Binds the fragment_about_us layout: a FrameLayout root holding an AppCompatTextView for the app
 * version, a back ImageView, a circular profile image, another TextView, a ConstraintLayout
 * toolbar and a WebView. inflate builds the tree and defers to bind, which finds the six children
 * by id in field order, throws on the first absent one, and otherwise returns an instance whose
 * final fields point at them. getRoot hands back the FrameLayout for the caller to attach or
 * return as a fragment's view.
 */
package com.bravanix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravanix.android.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class FragmentAboutUsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatTextView appVersion;

  @NonNull
  public final ImageView backBtn;

  /**
   * CircleImageView comes from the circleimageview library and is bound from id profile_image, not
   * from this field name.
   */
  @NonNull
  public final CircleImageView profileImage;

  @NonNull
  public final TextView textView8;

  @NonNull
  public final ConstraintLayout toolbar;

  /**
   * Though named viewpager, this field is a WebView; the view with id viewpager in this layout
   * must be a WebView, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final WebView viewpager;

  private FragmentAboutUsBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatTextView appVersion, @NonNull ImageView backBtn,
      @NonNull CircleImageView profileImage, @NonNull TextView textView8,
      @NonNull ConstraintLayout toolbar, @NonNull WebView viewpager) {
    this.rootView = rootView;
    this.appVersion = appVersion;
    this.backBtn = backBtn;
    this.profileImage = profileImage;
    this.textView8 = textView8;
    this.toolbar = toolbar;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAboutUsBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so the root's layout_ attributes yield no LayoutParams and the caller
    // sizes the view when placing it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAboutUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so inflate returns the FrameLayout root rather than parent; attaching
    // happens next and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_about_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAboutUsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // and its resource name is reported.
    int id;
    missingId: {
      id = R.id.appVersion;
      AppCompatTextView appVersion = ViewBindings.findChildViewById(rootView, id);
      if (appVersion == null) {
        break missingId;
      }

      id = R.id.backBtn;
      ImageView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.profile_image;
      CircleImageView profileImage = ViewBindings.findChildViewById(rootView, id);
      if (profileImage == null) {
        break missingId;
      }

      id = R.id.textView8;
      TextView textView8 = ViewBindings.findChildViewById(rootView, id);
      if (textView8 == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ConstraintLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.viewpager;
      WebView viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // Runs only when all six lookups succeed; the root must be a FrameLayout or the cast throws
      // ClassCastException.
      return new FragmentAboutUsBinding((FrameLayout) rootView, appVersion, backBtn, profileImage,
          textView8, toolbar, viewpager);
    }
    // Only the first missing id in lookup order is reported, for example
    // "com.bravanix.android:id/appVersion" when appVersion is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
