/*
 * Supplies the PdfDao binding: get() takes an AppDatabase from the stored provider and passes it
 * to provideDatabaseDao, which delegates to DataModule.INSTANCE.
 */
package com.bravanix.android.reader.di;

import com.bravanix.android.reader.room.AppDatabase;
import com.bravanix.android.reader.room.PdfDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideDatabaseDaoFactory implements Factory<PdfDao> {
  private final Provider<AppDatabase> databaseProvider;

  public DataModule_ProvideDatabaseDaoFactory(Provider<AppDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public PdfDao get() {
    return provideDatabaseDao(databaseProvider.get());
  }

  public static DataModule_ProvideDatabaseDaoFactory create(
      Provider<AppDatabase> databaseProvider) {
    return new DataModule_ProvideDatabaseDaoFactory(databaseProvider);
  }

  public static PdfDao provideDatabaseDao(AppDatabase database) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null, so a
    // missing DAO fails here instead of at the point where it is used.
    return Preconditions.checkNotNullFromProvides(DataModule.INSTANCE.provideDatabaseDao(database));
  }
}
