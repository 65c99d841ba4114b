/*
 * Declares the one method a component uses to inject PdfReaderActivity.
 */
package com.bravanix.android.reader;

public interface PdfReaderActivity_GeneratedInjector {
  void injectPdfReaderActivity(PdfReaderActivity pdfReaderActivity);
}
