/*
 * Dagger factory that takes a PdfDao from its provider and hands it to RepositoryModule's
 * providePdfRepository.
 */
package com.bravanix.android.reader.di;

import com.bravanix.android.reader.room.PdfDao;
import com.bravanix.android.reader.repository.PDFRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Asks RepositoryModule for a PDFRepository on each get(); the component's scoped provider keeps the one instance.
 */
public final class RepositoryModule_ProvidePdfRepositoryFactory implements Factory<PDFRepository> {
  private final Provider<PdfDao> pdfDaoProvider;

  public RepositoryModule_ProvidePdfRepositoryFactory(Provider<PdfDao> pdfDaoProvider) {
    this.pdfDaoProvider = pdfDaoProvider;
  }

  @Override
  public PDFRepository get() {
    // pdfDaoProvider is asked on each call; the factory keeps no PdfDao of its own.
    return providePdfRepository(pdfDaoProvider.get());
  }

  public static RepositoryModule_ProvidePdfRepositoryFactory create(Provider<PdfDao> pdfDaoProvider) {
    return new RepositoryModule_ProvidePdfRepositoryFactory(pdfDaoProvider);
  }

  public static PDFRepository providePdfRepository(PdfDao pdfDao) {
    // Calls through RepositoryModule.INSTANCE, the object's single instance; a null repository
    // throws in checkNotNullFromProvides rather than reaching an injection site.
    return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.providePdfRepository(pdfDao));
  }
}
