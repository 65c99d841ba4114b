// Stand-in for com.shockwave.pdfium.PdfDocument (PdfiumAndroid): holds the document parsed by pdfbox-android.
package com.shockwave.pdfium

import com.tom_roush.pdfbox.pdmodel.PDDocument

class PdfDocument(internal val doc: PDDocument)
