/*
 * Creates PdfReaderViewModel objects for the dependency graph: get() passes a PDFRepository from
 * the stored provider to newInstance, which calls the constructor.
 */
package com.bravanix.android.reader;

import com.bravanix.android.reader.repository.PDFRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PdfReaderViewModel_Factory implements Factory<PdfReaderViewModel> {
  private final Provider<PDFRepository> pdfRepositoryProvider;

  public PdfReaderViewModel_Factory(Provider<PDFRepository> pdfRepositoryProvider) {
    this.pdfRepositoryProvider = pdfRepositoryProvider;
  }

  @Override
  public PdfReaderViewModel get() {
    // Every call builds a new view model and queries the provider again, so whether the repository
    // is shared depends on that provider's scope.
    return newInstance(pdfRepositoryProvider.get());
  }

  public static PdfReaderViewModel_Factory create(
      Provider<PDFRepository> pdfRepositoryProvider) {
    return new PdfReaderViewModel_Factory(pdfRepositoryProvider);
  }

  public static PdfReaderViewModel newInstance(PDFRepository pdfRepository) {
    return new PdfReaderViewModel(pdfRepository);
  }
}
