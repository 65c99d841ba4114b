/*
 * Binds the three views of the add-to-cart layout. inflate builds the tree, and bind looks up
 * menuBtn, scrollView and webview by id, throwing with the first missing id's name. Unlike the
 * other bindings here, it exposes no mainLayout.
 */
package com.bravanix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravanix.android.R;

/**
 * Holds the views of fragment_add_to_cart. The WebView sits inside scrollView.
 */
public final class FragmentAddToCartBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView menuBtn;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final WebView webview;

  /**
   * Private; reached only from bind once all three lookups succeed.
   */
  private FragmentAddToCartBinding(@NonNull LinearLayout rootView, @NonNull ImageView menuBtn,
      @NonNull NestedScrollView scrollView, @NonNull WebView webview) {
    this.rootView = rootView;
    this.menuBtn = menuBtn;
    this.scrollView = scrollView;
    this.webview = webview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddToCartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddToCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; the root is attached below when asked.
    View root = inflater.inflate(R.layout.fragment_add_to_cart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddToCartBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a failed lookup can be reported by name.
    int id;
    // Here the root cast sits at the return, so a missing child is reported before a root that is
    // not a LinearLayout would throw ClassCastException.
    missingId: {
      id = R.id.menuBtn;
      ImageView menuBtn = ViewBindings.findChildViewById(rootView, id);
      if (menuBtn == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // webview is found from rootView although it is nested in scrollView, because the lookup
      // searches below the root's children, not only the children themselves.
      id = R.id.webview;
      WebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      return new FragmentAddToCartBinding((LinearLayout) rootView, menuBtn, scrollView, webview);
    }
    // Only reached through a break; id names the view that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
