/*
 * Declares the one method a component uses to inject CommentsListActivity.
 */
package com.bravanix.android.reader.comments;

public interface CommentsListActivity_GeneratedInjector {
  void injectCommentsListActivity(CommentsListActivity commentsListActivity);
}
