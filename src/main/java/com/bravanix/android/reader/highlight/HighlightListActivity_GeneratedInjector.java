/*
 * Declares the one method a component uses to inject HighlightListActivity.
 */
package com.bravanix.android.reader.highlight;

public interface HighlightListActivity_GeneratedInjector {
  void injectHighlightListActivity(HighlightListActivity highlightListActivity);
}
