/*
 * Dagger factory that resolves a Context from its provider and passes it to DataModule's
 * provideDatabase.
 */
package com.bravanix.android.reader.di;

import android.content.Context;
import com.bravanix.android.reader.room.AppDatabase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Asks DataModule for an AppDatabase on each get(); the component's scoped provider keeps the one instance.
 */
public final class DataModule_ProvideDatabaseFactory implements Factory<AppDatabase> {
  private final Provider<Context> contextProvider;

  public DataModule_ProvideDatabaseFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AppDatabase get() {
    // The context is fetched from contextProvider on every call rather than once at construction.
    return provideDatabase(contextProvider.get());
  }

  public static DataModule_ProvideDatabaseFactory create(Provider<Context> contextProvider) {
    return new DataModule_ProvideDatabaseFactory(contextProvider);
  }

  public static AppDatabase provideDatabase(Context context) {
    // DataModule.INSTANCE is the Kotlin object's single instance; a null result throws from
    // checkNotNullFromProvides instead of being injected.
    return Preconditions.checkNotNullFromProvides(DataModule.INSTANCE.provideDatabase(context));
  }
}
