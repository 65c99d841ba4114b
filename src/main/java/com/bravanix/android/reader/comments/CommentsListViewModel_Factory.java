/*
 * Creates CommentsListViewModel objects for the dependency graph: get() passes a PDFRepository
 * from the stored provider to newInstance, which calls the constructor.
 */
package com.bravanix.android.reader.comments;

import com.bravanix.android.reader.repository.PDFRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CommentsListViewModel_Factory implements Factory<CommentsListViewModel> {
  private final Provider<PDFRepository> pdfRepositoryProvider;

  public CommentsListViewModel_Factory(Provider<PDFRepository> pdfRepositoryProvider) {
    this.pdfRepositoryProvider = pdfRepositoryProvider;
  }

  @Override
  public CommentsListViewModel get() {
    // Every call builds a new view model and queries the provider again, so whether the repository
    // is shared depends on that provider's scope.
    return newInstance(pdfRepositoryProvider.get());
  }

  public static CommentsListViewModel_Factory create(
      Provider<PDFRepository> pdfRepositoryProvider) {
    return new CommentsListViewModel_Factory(pdfRepositoryProvider);
  }

  public static CommentsListViewModel newInstance(PDFRepository pdfRepository) {
    return new CommentsListViewModel(pdfRepository);
  }
}
