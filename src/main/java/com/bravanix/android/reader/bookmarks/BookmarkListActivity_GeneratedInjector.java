/*
 * Declares the one method a component uses to inject BookmarkListActivity.
 */
package com.bravanix.android.reader.bookmarks;

public interface BookmarkListActivity_GeneratedInjector {
  void injectBookmarkListActivity(BookmarkListActivity bookmarkListActivity);
}
