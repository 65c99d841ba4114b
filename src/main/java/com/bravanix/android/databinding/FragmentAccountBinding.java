/*
 * Gives typed access to the account screen layout. inflate builds the tree from fragment_account
 * and passes its root to bind, which resolves each required child by id and builds the binding
 * only when none is missing. A missing id ends bind with an exception naming that id, and the root
 * must be a RelativeLayout.
 */
package com.bravanix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravanix.android.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Holds the views of fragment_account. mainLayout and getRoot() are the same RelativeLayout.
 */
public final class FragmentAccountBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button doneBtn;

  @NonNull
  public final TextView emailAddress;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final ImageView imageView6;

  @NonNull
  public final ImageView imageView7;

  @NonNull
  public final ImageView imageView8;

  @NonNull
  public final EditText lastname;

  @NonNull
  public final RelativeLayout mainLayout;

  @NonNull
  public final EditText name;

  @NonNull
  public final EditText phone;

  @NonNull
  public final CircleImageView profileImage;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout restPassword;

  /**
   * Private; bind is its only caller, after all 13 lookups have succeeded.
   */
  private FragmentAccountBinding(@NonNull RelativeLayout rootView, @NonNull Button doneBtn,
      @NonNull TextView emailAddress, @NonNull ImageView imageView3, @NonNull ImageView imageView5,
      @NonNull ImageView imageView6, @NonNull ImageView imageView7, @NonNull ImageView imageView8,
      @NonNull EditText lastname, @NonNull RelativeLayout mainLayout, @NonNull EditText name,
      @NonNull EditText phone, @NonNull CircleImageView profileImage,
      @NonNull ProgressBar progressBar, @NonNull LinearLayout restPassword) {
    this.rootView = rootView;
    this.doneBtn = doneBtn;
    this.emailAddress = emailAddress;
    this.imageView3 = imageView3;
    this.imageView5 = imageView5;
    this.imageView6 = imageView6;
    this.imageView7 = imageView7;
    this.imageView8 = imageView8;
    this.lastname = lastname;
    this.mainLayout = mainLayout;
    this.name = name;
    this.phone = phone;
    this.profileImage = profileImage;
    this.progressBar = progressBar;
    // Holds references only; the views stay owned by the inflated tree.
    this.restPassword = restPassword;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach; the caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; the root is attached below when asked.
    View root = inflater.inflate(R.layout.fragment_account, parent, false);
    // Needs a non-null parent when true, as addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccountBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a failed lookup can be reported by name.
    int id;
    // A null lookup breaks out past the return, straight to the throw after the block. The root
    // cast comes first, so a root of another type throws ClassCastException even if every id is
    // present.
    missingId: {
      // mainLayout and getRoot() are the same object.
      RelativeLayout mainLayout = (RelativeLayout) rootView;

      // Order matters for reporting: the first null in this sequence is the id named in the
      // exception, and later ids are not searched.
      id = R.id.doneBtn;
      Button doneBtn = ViewBindings.findChildViewById(rootView, id);
      if (doneBtn == null) {
        break missingId;
      }

      id = R.id.emailAddress;
      TextView emailAddress = ViewBindings.findChildViewById(rootView, id);
      if (emailAddress == null) {
        break missingId;
      }

      // The five image views are each required; none is optional.
      id = R.id.imageView3;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.imageView5;
      ImageView imageView5 = ViewBindings.findChildViewById(rootView, id);
      if (imageView5 == null) {
        break missingId;
      }

      id = R.id.imageView6;
      ImageView imageView6 = ViewBindings.findChildViewById(rootView, id);
      if (imageView6 == null) {
        break missingId;
      }

      id = R.id.imageView7;
      ImageView imageView7 = ViewBindings.findChildViewById(rootView, id);
      if (imageView7 == null) {
        break missingId;
      }

      id = R.id.imageView8;
      ImageView imageView8 = ViewBindings.findChildViewById(rootView, id);
      if (imageView8 == null) {
        break missingId;
      }

      id = R.id.lastname;
      EditText lastname = ViewBindings.findChildViewById(rootView, id);
      if (lastname == null) {
        break missingId;
      }

      id = R.id.name;
      EditText name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.phone;
      EditText phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      // The id is profile_image while the field is profileImage; the id, not the field name, is
      // what must exist in the layout.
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

      id = R.id.restPassword;
      LinearLayout restPassword = ViewBindings.findChildViewById(rootView, id);
      if (restPassword == null) {
        break missingId;
      }

      // All 13 lookups passed. The arguments must stay in step with the constructor's parameter
      // order, since several share a type and a swap would still compile.
      return new FragmentAccountBinding((RelativeLayout) rootView, doneBtn, emailAddress,
          imageView3, imageView5, imageView6, imageView7, imageView8, lastname, mainLayout, name,
          phone, profileImage, progressBar, restPassword);
    }
    // id is the one whose lookup failed; getResourceName gives its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
