/*
 * Parcelable base for the document types, each constructed with a private file name.
 */
package com.lorvedor.credex.android.ui.pdfOrEmail

import android.os.Parcelable

sealed class PdfOrEmailType(private val fileName: String ) : Parcelable
