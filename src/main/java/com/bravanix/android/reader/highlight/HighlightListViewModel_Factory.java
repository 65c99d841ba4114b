/*
 * Creates HighlightListViewModel objects for the dependency graph: get() passes a PDFRepository
 * from the stored provider to newInstance, which calls the constructor.
 */
package com.bravanix.android.reader.highlight;

import com.bravanix.android.reader.repository.PDFRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HighlightListViewModel_Factory implements Factory<HighlightListViewModel> {
  private final Provider<PDFRepository> pdfRepositoryProvider;

  public HighlightListViewModel_Factory(Provider<PDFRepository> pdfRepositoryProvider) {
    this.pdfRepositoryProvider = pdfRepositoryProvider;
  }

  @Override
  public HighlightListViewModel get() {
    // Every call builds a new view model and queries the provider again, so whether the repository
    // is shared depends on that provider's scope.
    return newInstance(pdfRepositoryProvider.get());
  }

  public static HighlightListViewModel_Factory create(
      Provider<PDFRepository> pdfRepositoryProvider) {
    return new HighlightListViewModel_Factory(pdfRepositoryProvider);
  }

  public static HighlightListViewModel newInstance(PDFRepository pdfRepository) {
    return new HighlightListViewModel(pdfRepository);
  }
}
