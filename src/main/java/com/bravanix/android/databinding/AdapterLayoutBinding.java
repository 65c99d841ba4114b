/*
 * Gives typed access to the eight required views of the adapter_layout row: an author text, a book
 * image and its container, a button, a product name, a shadow image and its container, and a shelf
 * image, all under a RelativeLayout root. Calling inflate builds the tree and then calls bind.
 * bind resolves the ids one at a time and builds the holder only when every view is found. If any
 * id is missing, or the root is of another class, binding fails with an exception instead of
 * returning a partial holder.
 */
package com.bravanix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravanix.android.R;

public final class AdapterLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Field names follow the layout ids as they are spelled; ids written with underscores, such as
   * book_layout or product_name, become camel case, as in bookLayout and productName.
   */
  @NonNull
  public final TextView auther;

  @NonNull
  public final ImageView book;

  @NonNull
  public final RelativeLayout bookLayout;

  @NonNull
  public final Button btn;

  @NonNull
  public final TextView productName;

  @NonNull
  public final ImageView shadow;

  @NonNull
  public final RelativeLayout shadowLayout;

  @NonNull
  public final ImageView shelf;

  private AdapterLayoutBinding(@NonNull RelativeLayout rootView, @NonNull TextView auther,
      @NonNull ImageView book, @NonNull RelativeLayout bookLayout, @NonNull Button btn,
      @NonNull TextView productName, @NonNull ImageView shadow, @NonNull RelativeLayout shadowLayout,
      @NonNull ImageView shelf) {
    this.rootView = rootView;
    this.auther = auther;
    this.book = book;
    this.bookLayout = bookLayout;
    this.btn = btn;
    this.productName = productName;
    this.shadow = shadow;
    this.shadowLayout = shadowLayout;
    this.shelf = shelf;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces an unattached row, so it has no parent layout params until it is added to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so that the returned view is the row itself; attaching is
    // then done manually, and a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.adapter_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Checks the ids in this order: auther, book, book_layout, btn, product_name, shadow,
    // shadow_layout, shelf. When several are absent, the exception names the first of them in this
    // order.
    missingId: {
      id = R.id.auther;
      TextView auther = ViewBindings.findChildViewById(rootView, id);
      if (auther == null) {
        break missingId;
      }

      id = R.id.book;
      ImageView book = ViewBindings.findChildViewById(rootView, id);
      if (book == null) {
        break missingId;
      }

      id = R.id.book_layout;
      RelativeLayout bookLayout = ViewBindings.findChildViewById(rootView, id);
      if (bookLayout == null) {
        break missingId;
      }

      id = R.id.btn;
      // The assignment casts the found view to Button; if the layout uses another view class under
      // this id, this line throws ClassCastException rather than reporting a missing id.
      Button btn = ViewBindings.findChildViewById(rootView, id);
      if (btn == null) {
        break missingId;
      }

      id = R.id.product_name;
      TextView productName = ViewBindings.findChildViewById(rootView, id);
      if (productName == null) {
        break missingId;
      }

      id = R.id.shadow;
      ImageView shadow = ViewBindings.findChildViewById(rootView, id);
      if (shadow == null) {
        break missingId;
      }

      id = R.id.shadow_layout;
      RelativeLayout shadowLayout = ViewBindings.findChildViewById(rootView, id);
      if (shadowLayout == null) {
        break missingId;
      }

      id = R.id.shelf;
      ImageView shelf = ViewBindings.findChildViewById(rootView, id);
      if (shelf == null) {
        break missingId;
      }

      // Every local variable here is non-null because each null check above breaks out of the
      // block first.
      return new AdapterLayoutBinding((RelativeLayout) rootView, auther, book, bookLayout, btn,
          productName, shadow, shadowLayout, shelf);
    }
    // Turns the numeric id into its resource name so the message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
