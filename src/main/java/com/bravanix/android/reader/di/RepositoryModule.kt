/*
 * Binds PDFRepository as an application-wide singleton built over the PdfDao that DataModule
 * provides, so every view model shares one repository.
 */
package com.bravanix.android.reader.di

import com.bravanix.android.reader.repository.PDFRepository
import com.bravanix.android.reader.room.PdfDao
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object RepositoryModule {

    @Provides
    @Singleton
    fun providePdfRepository(pdfDao: PdfDao): PDFRepository {
        return PDFRepository(pdfDao)
    }
}
