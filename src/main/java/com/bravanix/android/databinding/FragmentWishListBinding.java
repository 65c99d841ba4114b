/*
 * Wraps an inflated fragment_wish_list tree: a RelativeLayout root with a menu image, two
 * TextViews, a CircleImageView, a progress bar, a RecyclerView and a SwipeRefreshLayout, all as
 * final fields. The inflate overloads build the tree and defer to bind, which checks the seven
 * children one at a time by id and builds the binding only when every one is found. The first
 * missing child stops the lookups and is reported by resource name in a NullPointerException. A
 * root that is not a RelativeLayout fails its cast before any lookup.
 */
package com.bravanix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravanix.android.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Holds the views of fragment_wish_list. mainLayout and getRoot() are the same RelativeLayout.
 */
public final class FragmentWishListBinding implements ViewBinding {
  /**
   * Returned by getRoot; this is the view a caller places on screen or returns from a fragment's
   * onCreateView.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout mainLayout;

  @NonNull
  public final ImageView menuBtn;

  @NonNull
  public final TextView notConnection;

  @NonNull
  public final TextView notfound;

  @NonNull
  public final CircleImageView profileImage;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  private FragmentWishListBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout mainLayout, @NonNull ImageView menuBtn,
      @NonNull TextView notConnection, @NonNull TextView notfound,
      @NonNull CircleImageView profileImage, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.mainLayout = mainLayout;
    this.menuBtn = menuBtn;
    this.notConnection = notConnection;
    this.notfound = notfound;
    this.profileImage = profileImage;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWishListBinding inflate(@NonNull LayoutInflater inflater) {
    // The no-parent form: the root is neither attached nor given a container's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWishListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; the root is attached below when asked.
    View root = inflater.inflate(R.layout.fragment_wish_list, parent, false);
    // With attachToParent true, parent must be non-null. The root is added before bind runs and
    // stays added if bind throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWishListBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a failed lookup can be reported by name.
    int id;
    // Lookups run in field order. For example, if profile_image is absent, menuBtn, notConnection
    // and notfound were found, id is R.id.profile_image, and progressBar and the later ids are
    // never looked up.
    missingId: {
      // mainLayout and getRoot() are the same object.
      RelativeLayout mainLayout = (RelativeLayout) rootView;

      id = R.id.menuBtn;
      ImageView menuBtn = ViewBindings.findChildViewById(rootView, id);
      if (menuBtn == null) {
        break missingId;
      }

      id = R.id.notConnection;
      TextView notConnection = ViewBindings.findChildViewById(rootView, id);
      if (notConnection == null) {
        break missingId;
      }

      id = R.id.notfound;
      TextView notfound = ViewBindings.findChildViewById(rootView, id);
      if (notfound == null) {
        break missingId;
      }

      id = R.id.profile_image;
      CircleImageView profileImage = ViewBindings.findChildViewById(rootView, id);
      if (profileImage == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // All seven children are non-null here, as the @NonNull fields require.
      return new FragmentWishListBinding((RelativeLayout) rootView, mainLayout, menuBtn,
          notConnection, notfound, profileImage, progressBar, recyclerView, refreshLayout);
    }
    // getResourceName gives the full package:type/name form, so the message identifies the missing
    // id exactly.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
