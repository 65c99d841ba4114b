/*
 * Wraps an inflated fragment_update_password tree: a LinearLayout root holding a back image, three
 * EditText fields and a done button, each exposed as a final field. inflate builds the tree,
 * attaches it to parent only on request and passes the root to bind. bind resolves the five
 * children by id in the alphabetical order of their fields and stops at the first one missing,
 * reporting it by resource name in a NullPointerException. An instance therefore only exists with
 * every view present.
 */
package com.bravanix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravanix.android.R;

/**
 * Holds the views of fragment_update_password. mainLayout and getRoot() are the same LinearLayout.
 */
public final class FragmentUpdatePasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final EditText confrmPass;

  @NonNull
  public final Button doneBtn;

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final EditText newPass;

  @NonNull
  public final EditText oldPass;

  private FragmentUpdatePasswordBinding(@NonNull LinearLayout rootView, @NonNull ImageView backBtn,
      @NonNull EditText confrmPass, @NonNull Button doneBtn, @NonNull LinearLayout mainLayout,
      @NonNull EditText newPass, @NonNull EditText oldPass) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.confrmPass = confrmPass;
    this.doneBtn = doneBtn;
    this.mainLayout = mainLayout;
    this.newPass = newPass;
    this.oldPass = oldPass;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUpdatePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the new root detached and without a parent's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUpdatePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; the root is attached below when asked.
    View root = inflater.inflate(R.layout.fragment_update_password, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUpdatePasswordBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a failed lookup can be reported by name.
    int id;
    // A missing view leaves id at its own value. For example, a layout without new_pass gets past
    // backBtn, confrm_pass and doneBtn, then breaks with id equal to R.id.new_pass, and the thrown
    // message names new_pass.
    missingId: {
      // mainLayout and getRoot() are the same object.
      LinearLayout mainLayout = (LinearLayout) rootView;

      id = R.id.backBtn;
      ImageView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.confrm_pass;
      EditText confrmPass = ViewBindings.findChildViewById(rootView, id);
      if (confrmPass == null) {
        break missingId;
      }

      id = R.id.doneBtn;
      Button doneBtn = ViewBindings.findChildViewById(rootView, id);
      if (doneBtn == null) {
        break missingId;
      }

      id = R.id.new_pass;
      EditText newPass = ViewBindings.findChildViewById(rootView, id);
      if (newPass == null) {
        break missingId;
      }

      id = R.id.old_pass;
      EditText oldPass = ViewBindings.findChildViewById(rootView, id);
      if (oldPass == null) {
        break missingId;
      }

      return new FragmentUpdatePasswordBinding((LinearLayout) rootView, backBtn, confrmPass,
          doneBtn, mainLayout, newPass, oldPass);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // concat never receives null here, because getResourceName throws Resources.NotFoundException
    // for an unknown id rather than returning null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
