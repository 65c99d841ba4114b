/*
 * Dagger bindings for storage: one AppDatabase per application component, built from the
 * application context, and the PdfDao taken from it.
 */
package com.bravanix.android.reader.di

import android.content.Context
import com.bravanix.android.reader.room.AppDatabase
import com.bravanix.android.reader.room.PdfDao
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object DataModule {

    @Provides
    @Singleton
    fun provideDatabase(@ApplicationContext context: Context): AppDatabase {
        return AppDatabase(context)
    }

    /**
     * Unscoped, but database.pdfDao() returns the field the AppDatabase holds, so every injection
     * gets that same PdfDao.
     */
    @Provides
    fun provideDatabaseDao(database: AppDatabase): PdfDao {
        return database.pdfDao()
    }
}
