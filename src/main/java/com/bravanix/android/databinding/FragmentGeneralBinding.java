/*
 * Binds the general settings layout, rooted in a LinearLayout, to an ImageView and two
 * SwitchButton views from the com.suke.widget library. Either inflate overload or a direct call to
 * bind yields the binding. bind looks up the three ids in a fixed order and throws at the first
 * one it cannot find. As a result, every public field of a returned binding is non-null.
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
import com.suke.widget.SwitchButton;

public final class FragmentGeneralBinding implements ViewBinding {
  /**
   * Held privately and returned by getRoot typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final SwitchButton notificationButton;

  @NonNull
  public final SwitchButton switchButton;

  private FragmentGeneralBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageView1,
      @NonNull SwitchButton notificationButton, @NonNull SwitchButton switchButton) {
    this.rootView = rootView;
    this.imageView1 = imageView1;
    this.notificationButton = notificationButton;
    this.switchButton = switchButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGeneralBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGeneralBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so bind receives the inflated root even when a parent is
    // supplied.
    View root = inflater.inflate(R.layout.fragment_general, parent, false);
    // A true attachToParent with a null parent throws a NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGeneralBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.imageView1;
      ImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      // notification_button and switch_button are both SwitchButton, so only the id decides which
      // of the two fields receives which view.
      id = R.id.notification_button;
      SwitchButton notificationButton = ViewBindings.findChildViewById(rootView, id);
      if (notificationButton == null) {
        break missingId;
      }

      id = R.id.switch_button;
      SwitchButton switchButton = ViewBindings.findChildViewById(rootView, id);
      if (switchButton == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws a ClassCastException.
      return new FragmentGeneralBinding((LinearLayout) rootView, imageView1, notificationButton,
          switchButton);
    }
    // For example, "com.bravanix.android:id/switch_button" when the last switch is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
