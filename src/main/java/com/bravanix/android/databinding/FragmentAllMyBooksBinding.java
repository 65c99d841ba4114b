/*
 * Binds the my-books layout. inflate builds fragment_all_my_books, and bind resolves the download
 * progress bar, its text, the overlay, the list and a progress bar by id. bind throws with the
 * name of the first missing id and otherwise builds the binding.
 */
package com.bravanix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravanix.android.R;
import com.panwrona.downloadprogressbar.library.DownloadProgressBar;

/**
 * Holds the views of fragment_all_my_books. layoutData is the download overlay.
 */
public final class FragmentAllMyBooksBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final DownloadProgressBar downloadProgressBar;

  @NonNull
  public final RelativeLayout layoutData;

  @NonNull
  public final RelativeLayout mainLayout;

  @NonNull
  public final RecyclerView myLibraryRecyclerview;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView progressText;

  /**
   * Private; bind calls it only after all five lookups return non-null.
   */
  private FragmentAllMyBooksBinding(@NonNull RelativeLayout rootView,
      @NonNull DownloadProgressBar downloadProgressBar, @NonNull RelativeLayout layoutData,
      @NonNull RelativeLayout mainLayout, @NonNull RecyclerView myLibraryRecyclerview,
      @NonNull ProgressBar progressBar, @NonNull TextView progressText) {
    this.rootView = rootView;
    this.downloadProgressBar = downloadProgressBar;
    this.layoutData = layoutData;
    this.mainLayout = mainLayout;
    this.myLibraryRecyclerview = myLibraryRecyclerview;
    this.progressBar = progressBar;
    this.progressText = progressText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAllMyBooksBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach; the caller adds getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAllMyBooksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; the root is attached below when asked.
    View root = inflater.inflate(R.layout.fragment_all_my_books, parent, false);
    // A true flag needs a non-null parent because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAllMyBooksBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a failed lookup can be reported by name.
    int id;
    // Any null lookup breaks out here and skips the return, so the code after the block runs only
    // for a missing view. The root cast comes first, before any lookup.
    missingId: {
      // mainLayout and getRoot() are the same object.
      RelativeLayout mainLayout = (RelativeLayout) rootView;

      id = R.id.downloadProgressBar;
      DownloadProgressBar downloadProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (downloadProgressBar == null) {
        break missingId;
      }

      // The id is layout_data and the field layoutData; the layout must keep the snake_case id.
      id = R.id.layout_data;
      RelativeLayout layoutData = ViewBindings.findChildViewById(rootView, id);
      if (layoutData == null) {
        break missingId;
      }

      id = R.id.myLibraryRecyclerview;
      RecyclerView myLibraryRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (myLibraryRecyclerview == null) {
        break missingId;
      }

      // This layout's progress bar uses the id progressBar, unlike fragment_bestseller's
      // progress_bar, so the two bind methods are not interchangeable.
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progressText;
      TextView progressText = ViewBindings.findChildViewById(rootView, id);
      if (progressText == null) {
        break missingId;
      }

      // Argument order must match the constructor: layoutData and mainLayout are both
      // RelativeLayout, so swapping them would still compile.
      return new FragmentAllMyBooksBinding((RelativeLayout) rootView, downloadProgressBar,
          layoutData, mainLayout, myLibraryRecyclerview, progressBar, progressText);
    }
    // id is the failed lookup's id; its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
