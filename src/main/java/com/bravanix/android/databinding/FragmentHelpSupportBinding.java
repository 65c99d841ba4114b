/*
 * Binds the fragment_help_support layout to typed fields so callers need no id lookups of their
 * own. Either inflate overload builds the view tree and hands its root to bind. bind looks up six
 * required views under that root and returns a binding that holds them. A binding exists only when
 * every lookup succeeded, so none of its fields is ever null.
 */
package com.bravanix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravanix.android.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Holds the views of fragment_help_support. The LinearLayout root has no field.
 */
public final class FragmentHelpSupportBinding implements ViewBinding {
  /**
   * The same object bind received, cast to LinearLayout; getRoot returns it unchanged.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final RecyclerView faqRV;

  @NonNull
  public final CircleImageView profileImage;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView textView8;

  @NonNull
  public final WebView webView;

  /**
   * Private, so bind is the only way to build an instance; it stores views that bind has already
   * found and checks nothing more.
   */
  private FragmentHelpSupportBinding(@NonNull LinearLayout rootView, @NonNull ImageView backBtn,
      @NonNull RecyclerView faqRV, @NonNull CircleImageView profileImage,
      @NonNull ProgressBar progressBar, @NonNull TextView textView8, @NonNull WebView webView) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.faqRV = faqRV;
    this.profileImage = profileImage;
    this.progressBar = progressBar;
    this.textView8 = textView8;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHelpSupportBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the root gets no layout params from a container, and the
    // caller must add it to one itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHelpSupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; the root is attached below when asked.
    View root = inflater.inflate(R.layout.fragment_help_support, parent, false);
    // If attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHelpSupportBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a failed lookup can be reported by name.
    int id;
    // Lookups run in this fixed order and stop at the first miss: if both faqRV and webView are
    // absent, only faqRV is reported. Each result is cast to its declared type, so a view with the
    // right id but another class throws ClassCastException.
    missingId: {
      id = R.id.backBtn;
      ImageView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.faqRV;
      RecyclerView faqRV = ViewBindings.findChildViewById(rootView, id);
      if (faqRV == null) {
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

      id = R.id.textView8;
      TextView textView8 = ViewBindings.findChildViewById(rootView, id);
      if (textView8 == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The root is cast only after all six lookups succeed, so a root of another type fails here
      // rather than earlier.
      return new FragmentHelpSupportBinding((LinearLayout) rootView, backBtn, faqRV, profileImage,
          progressBar, textView8, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
