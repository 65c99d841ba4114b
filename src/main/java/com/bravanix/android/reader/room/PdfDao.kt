package com.bravanix.android.reader.room

import android.content.Context

class PdfDao(context: Context)
