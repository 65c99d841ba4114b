/*
 * Binds the fragment_my_library layout, whose root is a CoordinatorLayout, to seventeen required
 * child views plus the root itself. inflate builds the tree and passes it to bind. bind casts the
 * root first, then looks up each child id in a fixed order and builds the binding only when all
 * are found. The first missing id ends the call with a NullPointerException that names that
 * resource. The root is exposed twice, as getRoot() and as mainLayout.
 */
package com.bravanix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravanix.android.R;
import com.panwrona.downloadprogressbar.library.DownloadProgressBar;

/**
 * Holds the views of fragment_my_library. mainLayout and getRoot() are the same CoordinatorLayout.
 */
public final class FragmentMyLibraryBinding implements ViewBinding {
  /**
   * Holds the same object as mainLayout; both come from the one view passed to bind.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView bookPphspeed;

  @NonNull
  public final TextView bookRead;

  /**
   * Typed as the DownloadProgressBar library class, so a view of that id must be of that class or
   * a subclass.
   */
  @NonNull
  public final DownloadProgressBar downloadProgressBar;

  @NonNull
  public final EditText editText;

  @NonNull
  public final ImageView flg;

  @NonNull
  public final RelativeLayout layoutDownload;

  @NonNull
  public final TextView lngText;

  @NonNull
  public final CoordinatorLayout mainLayout;

  @NonNull
  public final RecyclerView myLibraryRecyclerview;

  @NonNull
  public final TextView notRecordFound;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView progressText;

  @NonNull
  public final TextView readhours;

  @NonNull
  public final RecyclerView recyclerViewLang;

  /**
   * Despite its name, this field holds a ConstraintLayout, the type its lookup in bind casts to.
   */
  @NonNull
  public final ConstraintLayout relativeLayout;

  @NonNull
  public final ImageView searchIcon;

  @NonNull
  public final TextView shareBook;

  @NonNull
  public final TextView viewAll;

  /**
   * Private; bind supplies every argument, so each field is set exactly once and never null.
   */
  private FragmentMyLibraryBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView bookPphspeed, @NonNull TextView bookRead,
      @NonNull DownloadProgressBar downloadProgressBar, @NonNull EditText editText,
      @NonNull ImageView flg, @NonNull RelativeLayout layoutDownload, @NonNull TextView lngText,
      @NonNull CoordinatorLayout mainLayout, @NonNull RecyclerView myLibraryRecyclerview,
      @NonNull TextView notRecordFound, @NonNull ProgressBar progressBar,
      @NonNull TextView progressText, @NonNull TextView readhours,
      @NonNull RecyclerView recyclerViewLang, @NonNull ConstraintLayout relativeLayout,
      @NonNull ImageView searchIcon, @NonNull TextView shareBook, @NonNull TextView viewAll) {
    this.rootView = rootView;
    this.bookPphspeed = bookPphspeed;
    this.bookRead = bookRead;
    this.downloadProgressBar = downloadProgressBar;
    this.editText = editText;
    this.flg = flg;
    this.layoutDownload = layoutDownload;
    this.lngText = lngText;
    this.mainLayout = mainLayout;
    this.myLibraryRecyclerview = myLibraryRecyclerview;
    this.notRecordFound = notRecordFound;
    this.progressBar = progressBar;
    this.progressText = progressText;
    this.readhours = readhours;
    this.recyclerViewLang = recyclerViewLang;
    this.relativeLayout = relativeLayout;
    this.searchIcon = searchIcon;
    this.shareBook = shareBook;
    this.viewAll = viewAll;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyLibraryBinding inflate(@NonNull LayoutInflater inflater) {
    // No container is given, so any layout params on the root are not applied until the caller
    // adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyLibraryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; the root is attached below when asked.
    View root = inflater.inflate(R.layout.fragment_my_library, parent, false);
    // A true attachToParent with a null parent throws a NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyLibraryBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a failed lookup can be reported by name.
    int id;
    // Unlike layouts whose root is cast last, this one casts before any lookup, so a root that is
    // not a CoordinatorLayout fails with ClassCastException before any child is searched.
    missingId: {
      // mainLayout and getRoot() are the same object.
      CoordinatorLayout mainLayout = (CoordinatorLayout) rootView;

      id = R.id.book_pphspeed;
      // Each lookup's result is cast to the declared type at assignment, so a view with the right
      // id but another class throws ClassCastException rather than breaking out.
      TextView bookPphspeed = ViewBindings.findChildViewById(rootView, id);
      if (bookPphspeed == null) {
        break missingId;
      }

      id = R.id.book_read;
      // Worked case: if book_pphspeed is present but book_read is not, id now equals
      // R.id.book_read, the break skips the remaining fifteen lookups, and the message ends with
      // the resource name, such as com.bravanix.android:id/book_read.
      TextView bookRead = ViewBindings.findChildViewById(rootView, id);
      if (bookRead == null) {
        break missingId;
      }

      id = R.id.downloadProgressBar;
      DownloadProgressBar downloadProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (downloadProgressBar == null) {
        break missingId;
      }

      id = R.id.editText;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.flg;
      ImageView flg = ViewBindings.findChildViewById(rootView, id);
      if (flg == null) {
        break missingId;
      }

      id = R.id.layout_download;
      RelativeLayout layoutDownload = ViewBindings.findChildViewById(rootView, id);
      if (layoutDownload == null) {
        break missingId;
      }

      id = R.id.lngText;
      TextView lngText = ViewBindings.findChildViewById(rootView, id);
      if (lngText == null) {
        break missingId;
      }

      id = R.id.myLibraryRecyclerview;
      RecyclerView myLibraryRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (myLibraryRecyclerview == null) {
        break missingId;
      }

      id = R.id.notRecordFound;
      TextView notRecordFound = ViewBindings.findChildViewById(rootView, id);
      if (notRecordFound == null) {
        break missingId;
      }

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

      id = R.id.readhours;
      TextView readhours = ViewBindings.findChildViewById(rootView, id);
      if (readhours == null) {
        break missingId;
      }

      id = R.id.recyclerView_lang;
      RecyclerView recyclerViewLang = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewLang == null) {
        break missingId;
      }

      id = R.id.relativeLayout;
      ConstraintLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = R.id.search_icon;
      ImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }

      id = R.id.shareBook;
      TextView shareBook = ViewBindings.findChildViewById(rootView, id);
      if (shareBook == null) {
        break missingId;
      }

      id = R.id.viewAll;
      TextView viewAll = ViewBindings.findChildViewById(rootView, id);
      if (viewAll == null) {
        break missingId;
      }

      // The root is cast a second time here; it is the same object as mainLayout, so rootView and
      // mainLayout end up identical.
      return new FragmentMyLibraryBinding((CoordinatorLayout) rootView, bookPphspeed, bookRead,
          downloadProgressBar, editText, flg, layoutDownload, lngText, mainLayout,
          myLibraryRecyclerview, notRecordFound, progressBar, progressText, readhours,
          recyclerViewLang, relativeLayout, searchIcon, shareBook, viewAll);
    }
    // Reached only through a break, when id is the last id assigned, the one whose lookup returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
