/*
 * Binds the fragment_setting_home layout: a back button, a round profile image, a SmartTabLayout
 * and a ViewPager under a LinearLayout root. inflate creates the tree and passes its root to bind.
 * bind resolves the four ids in order and returns a binding only when all are present. The first
 * missing id is reported by name through a NullPointerException.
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
import androidx.viewpager.widget.ViewPager;

import com.bravanix.android.R;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Holds the views of fragment_setting_home: the header, the tab strip and its ViewPager.
 */
public final class FragmentSettingHomeBinding implements ViewBinding {
  /**
   * The view given to bind, cast to LinearLayout only after every lookup succeeds.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final CircleImageView profileImage;

  @NonNull
  public final SmartTabLayout settingviewpagertab;

  @NonNull
  public final ViewPager viewpager;

  /**
   * Private; only bind creates instances, after finding all four views.
   */
  private FragmentSettingHomeBinding(@NonNull LinearLayout rootView, @NonNull ImageView backBtn,
      @NonNull CircleImageView profileImage, @NonNull SmartTabLayout settingviewpagertab,
      @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.profileImage = profileImage;
    this.settingviewpagertab = settingviewpagertab;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // No container is passed, so the root's layout params are not resolved against a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; the root is attached below when asked.
    View root = inflater.inflate(R.layout.fragment_setting_home, parent, false);
    // A null parent with attachToParent true throws a NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingHomeBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a failed lookup can be reported by name.
    int id;
    // Lookups stop at the first null: if profile_image is absent, the tab strip and pager are
    // never searched.
    missingId: {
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

      id = R.id.settingviewpagertab;
      // The result is cast to SmartTabLayout at assignment, so another class under this id throws
      // ClassCastException.
      SmartTabLayout settingviewpagertab = ViewBindings.findChildViewById(rootView, id);
      if (settingviewpagertab == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      return new FragmentSettingHomeBinding((LinearLayout) rootView, backBtn, profileImage,
          settingviewpagertab, viewpager);
    }
    // Reached only through a break, with id naming the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
