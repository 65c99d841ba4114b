/*
 * Binds the book checkout screen. inflate builds fragment_book_checkout and passes its root to
 * bind, which looks up the book details, rating, action images, buy button, download overlay, and
 * a progress bar with its text. Lookups stop at the first missing id and throw with its name.
 */
package com.bravanix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravanix.android.R;
import com.panwrona.downloadprogressbar.library.DownloadProgressBar;

/**
 * Holds the views of fragment_book_checkout. layoutBookCheckout is the download overlay.
 */
public final class FragmentBookCheckoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView auther;

  @NonNull
  public final ImageView backpress;

  @NonNull
  public final Button byBtn;

  @NonNull
  public final TextView discripTxt;

  /**
   * Typed as the library's DownloadProgressBar; the view under this id must be of that class.
   */
  @NonNull
  public final DownloadProgressBar downloadProgressBarCheckOut;

  @NonNull
  public final ImageView fvrtImage;

  @NonNull
  public final RelativeLayout layoutBookCheckout;

  @NonNull
  public final RelativeLayout mainLayout;

  @NonNull
  public final ImageView productImage;

  @NonNull
  public final TextView productName;

  @NonNull
  public final TextView progressTextCheckOut;

  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final TextView ratingCount;

  @NonNull
  public final ImageView shareImag;

  /**
   * Private; reached only from bind after all 13 lookups succeed, so every NonNull field is really
   * set.
   */
  private FragmentBookCheckoutBinding(@NonNull RelativeLayout rootView, @NonNull TextView auther,
      @NonNull ImageView backpress, @NonNull Button byBtn, @NonNull TextView discripTxt,
      @NonNull DownloadProgressBar downloadProgressBarCheckOut, @NonNull ImageView fvrtImage,
      @NonNull RelativeLayout layoutBookCheckout, @NonNull RelativeLayout mainLayout,
      @NonNull ImageView productImage, @NonNull TextView productName,
      @NonNull TextView progressTextCheckOut, @NonNull RatingBar ratingBar,
      @NonNull TextView ratingCount, @NonNull ImageView shareImag) {
    this.rootView = rootView;
    this.auther = auther;
    this.backpress = backpress;
    this.byBtn = byBtn;
    this.discripTxt = discripTxt;
    this.downloadProgressBarCheckOut = downloadProgressBarCheckOut;
    this.fvrtImage = fvrtImage;
    this.layoutBookCheckout = layoutBookCheckout;
    this.mainLayout = mainLayout;
    this.productImage = productImage;
    this.productName = productName;
    this.progressTextCheckOut = progressTextCheckOut;
    this.ratingBar = ratingBar;
    this.ratingCount = ratingCount;
    this.shareImag = shareImag;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBookCheckoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach; the caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBookCheckoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; the root is attached below when asked.
    View root = inflater.inflate(R.layout.fragment_book_checkout, parent, false);
    // A true flag needs a non-null parent, as addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBookCheckoutBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a failed lookup can be reported by name.
    int id;
    // Any null lookup breaks out past the return to the throw. The root cast above the lookups
    // makes a root that is not a RelativeLayout fail first.
    missingId: {
      // mainLayout and getRoot() are the same object.
      RelativeLayout mainLayout = (RelativeLayout) rootView;

      // Order sets which id is reported: if auther and shareImag were both missing, the message
      // names auther and shareImag is never searched.
      id = R.id.auther;
      TextView auther = ViewBindings.findChildViewById(rootView, id);
      if (auther == null) {
        break missingId;
      }

      id = R.id.backpress;
      ImageView backpress = ViewBindings.findChildViewById(rootView, id);
      if (backpress == null) {
        break missingId;
      }

      id = R.id.byBtn;
      Button byBtn = ViewBindings.findChildViewById(rootView, id);
      if (byBtn == null) {
        break missingId;
      }

      id = R.id.discripTxt;
      TextView discripTxt = ViewBindings.findChildViewById(rootView, id);
      if (discripTxt == null) {
        break missingId;
      }

      id = R.id.downloadProgressBarCheckOut;
      DownloadProgressBar downloadProgressBarCheckOut = ViewBindings.findChildViewById(rootView, id);
      if (downloadProgressBarCheckOut == null) {
        break missingId;
      }

      id = R.id.fvrtImage;
      ImageView fvrtImage = ViewBindings.findChildViewById(rootView, id);
      if (fvrtImage == null) {
        break missingId;
      }

      // The snake_case id layout_book_checkout maps to the field layoutBookCheckout; the id is
      // what must exist in the layout.
      id = R.id.layout_book_checkout;
      RelativeLayout layoutBookCheckout = ViewBindings.findChildViewById(rootView, id);
      if (layoutBookCheckout == null) {
        break missingId;
      }

      id = R.id.productImage;
      ImageView productImage = ViewBindings.findChildViewById(rootView, id);
      if (productImage == null) {
        break missingId;
      }

      // Likewise product_name fills productName, while productImage keeps the same name as its id.
      id = R.id.product_name;
      TextView productName = ViewBindings.findChildViewById(rootView, id);
      if (productName == null) {
        break missingId;
      }

      id = R.id.progressTextCheckOut;
      TextView progressTextCheckOut = ViewBindings.findChildViewById(rootView, id);
      if (progressTextCheckOut == null) {
        break missingId;
      }

      id = R.id.ratingBar;
      RatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.ratingCount;
      TextView ratingCount = ViewBindings.findChildViewById(rootView, id);
      if (ratingCount == null) {
        break missingId;
      }

      id = R.id.shareImag;
      ImageView shareImag = ViewBindings.findChildViewById(rootView, id);
      if (shareImag == null) {
        break missingId;
      }

      // Reached only when all 13 lookups passed. The argument order must match the constructor,
      // where several TextView and ImageView parameters sit side by side and a swap would still
      // compile.
      return new FragmentBookCheckoutBinding((RelativeLayout) rootView, auther, backpress, byBtn,
          discripTxt, downloadProgressBarCheckOut, fvrtImage, layoutBookCheckout, mainLayout, productImage,
          productName, progressTextCheckOut, ratingBar, ratingCount, shareImag);
    }
    // id holds the id whose lookup returned null; getResourceName gives its full name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as an unchecked NullPointerException, so neither inflate nor bind declares it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
