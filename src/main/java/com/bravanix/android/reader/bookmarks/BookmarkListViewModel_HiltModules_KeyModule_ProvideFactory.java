/*
 * Supplies the BookmarkListViewModel key string: get() and static provide() both return
 * KeyModule.provide(), and create() returns one shared instance, since the factory has no fields.
 */
package com.bravanix.android.reader.bookmarks;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BookmarkListViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static BookmarkListViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(BookmarkListViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    /**
     * Initialized lazily when create() first touches InstanceHolder.
     */
    private static final BookmarkListViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BookmarkListViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
