/*
 * Creates BookmarkListViewModel objects for the dependency graph: get() passes a PDFRepository
 * from the stored provider to newInstance, which calls the constructor.
 */
package com.bravanix.android.reader.bookmarks;

import com.bravanix.android.reader.repository.PDFRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BookmarkListViewModel_Factory implements Factory<BookmarkListViewModel> {
  private final Provider<PDFRepository> pdfRepositoryProvider;

  public BookmarkListViewModel_Factory(Provider<PDFRepository> pdfRepositoryProvider) {
    this.pdfRepositoryProvider = pdfRepositoryProvider;
  }

  @Override
  public BookmarkListViewModel get() {
    // Every call builds a new view model and queries the provider again, so whether the repository
    // is shared depends on that provider's scope.
    return newInstance(pdfRepositoryProvider.get());
  }

  public static BookmarkListViewModel_Factory create(
      Provider<PDFRepository> pdfRepositoryProvider) {
    return new BookmarkListViewModel_Factory(pdfRepositoryProvider);
  }

  public static BookmarkListViewModel newInstance(PDFRepository pdfRepository) {
    return new BookmarkListViewModel(pdfRepository);
  }
}
