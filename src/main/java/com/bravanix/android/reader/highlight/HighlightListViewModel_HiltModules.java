/*
 * Registers HighlightListViewModel with Hilt's view model lookup: BindsModule maps its fully
 * qualified class name to the instance, and KeyModule adds that same name to the key set.
 */
package com.bravanix.android.reader.highlight;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class HighlightListViewModel_HiltModules {
  private HighlightListViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @StringKey("com.bravanix.android.reader.highlight.HighlightListViewModel")
    public abstract ViewModel binds(HighlightListViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      // Has to stay identical to the @StringKey above so the key set entry and the map entry name
      // the same class.
      return "com.bravanix.android.reader.highlight.HighlightListViewModel";
    }
  }
}
