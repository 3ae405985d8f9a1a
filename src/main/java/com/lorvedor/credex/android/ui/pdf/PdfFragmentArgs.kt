/*
 * Typed holder for the PDF screen's navigation arguments; fromBundle builds it from a Bundle and
 * throws IllegalArgumentException unless the Bundle holds a non-null documentData string.
 */
package com.lorvedor.credex.android.ui.pdf

import android.os.Bundle
import androidx.navigation.NavArgs

data class PdfFragmentArgs(
  val documentData: String
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): PdfFragmentArgs {
      // Sets the class loader before reading, so stored values are unmarshalled with the app's
      // classes.
      bundle.classLoader = PdfFragmentArgs::class.java.classLoader
      val __documentData : String?
      if (bundle.containsKey("documentData")) {
        __documentData = bundle.getString("documentData")
        if (__documentData == null) {
          throw IllegalArgumentException("Argument \"documentData\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"documentData\" is missing and does not have an android:defaultValue")
      }
      return PdfFragmentArgs(__documentData)
    }
  }
}
