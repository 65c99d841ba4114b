/*
 * Binds the activity_create_accout layout, whose RelativeLayout root holds one required
 * FrameLayout child. inflate builds the tree and passes it to bind, which casts the root, looks up
 * regis_frame and either returns the binding or throws NullPointerException with that ID's
 * resource name.
 */
package com.bravanix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravanix.android.R;

public final class ActivityCreateAccoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView: bind fills it by casting the root rather than by a lookup.
   */
  @NonNull
  public final RelativeLayout mainLayout;

  @NonNull
  public final FrameLayout regisFrame;

  private ActivityCreateAccoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout mainLayout, @NonNull FrameLayout regisFrame) {
    this.rootView = rootView;
    this.mainLayout = mainLayout;
    this.regisFrame = regisFrame;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreateAccoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateAccoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false; the parent, when not null, only supplies LayoutParams, and
    // attaching is left to the addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_create_accout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreateAccoutBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a failed lookup can be reported by name.
    int id;
    missingId: {
      // Cast before any lookup, so a root that is not a RelativeLayout throws ClassCastException
      // before regis_frame is checked.
      RelativeLayout mainLayout = (RelativeLayout) rootView;

      id = R.id.regis_frame;
      // regis_frame is the only required child. Without it, bind throws NullPointerException
      // naming "com.bravanix.android:id/regis_frame".
      FrameLayout regisFrame = ViewBindings.findChildViewById(rootView, id);
      if (regisFrame == null) {
        break missingId;
      }

      return new ActivityCreateAccoutBinding((RelativeLayout) rootView, mainLayout, regisFrame);
    }
    // id can only be regis_frame's here, as that is the sole lookup that breaks out.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
