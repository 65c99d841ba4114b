/*
 * Gives typed access to the adapter_more_option row, whose root is a LinearLayoutCompat containing
 * one required text view, tvOption. The inflate overloads build the view and pass it to bind. bind
 * looks up tvOption and then casts the root to build the holder. If tvOption is absent, it throws
 * a NullPointerException naming that id.
 */
package com.bravanix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravanix.android.R;

public final class AdapterMoreOptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView tvOption;

  private AdapterMoreOptionBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView tvOption) {
    this.rootView = rootView;
    this.tvOption = tvOption;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterMoreOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterMoreOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater returns the row itself; when attachToParent is true, the row is
    // attached by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.adapter_more_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterMoreOptionBinding bind(@NonNull View rootView) {
    int id;
    // Only one lookup runs, so if this block is left early, id can only be R.id.tvOption.
    missingId: {
      id = R.id.tvOption;
      AppCompatTextView tvOption = ViewBindings.findChildViewById(rootView, id);
      if (tvOption == null) {
        break missingId;
      }

      // The root must be a LinearLayoutCompat; any other root class throws ClassCastException at
      // this cast.
      return new AdapterMoreOptionBinding((LinearLayoutCompat) rootView, tvOption);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
