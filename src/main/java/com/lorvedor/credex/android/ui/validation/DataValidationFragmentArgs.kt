/*
 * Rebuilds this screen's arguments from a Bundle. The gallazaResponse key is required, although
 * the value under it may be null. A missing isUpdateEkyc key falls back to false.
 */
package com.lorvedor.credex.android.ui.validation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.lorvedor.credex.android.common.models.gallaza.GallazaResultResponse
import java.io.Serializable

data class DataValidationFragmentArgs(
  val gallazaResponse: GallazaResultResponse?,
  val isUpdateEkyc: Boolean
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): DataValidationFragmentArgs {
      // Setting the class loader lets the bundle unmarshal the app's own Parcelable or
      // Serializable response class.
      bundle.classLoader = DataValidationFragmentArgs::class.java.classLoader
      val __gallazaResponse : GallazaResultResponse?
      if (bundle.containsKey("gallazaResponse")) {
        // If the response type is neither Parcelable nor Serializable, reading fails with
        // UnsupportedOperationException instead of a bad cast.
        if (Parcelable::class.java.isAssignableFrom(GallazaResultResponse::class.java) ||
            Serializable::class.java.isAssignableFrom(GallazaResultResponse::class.java)) {
          __gallazaResponse = bundle.get("gallazaResponse") as GallazaResultResponse?
        } else {
          throw UnsupportedOperationException(GallazaResultResponse::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        // An absent key throws. A key that is present but holds null yields a null response.
        throw IllegalArgumentException("Required argument \"gallazaResponse\" is missing and does not have an android:defaultValue")
      }
      val __isUpdateEkyc : Boolean
      if (bundle.containsKey("isUpdateEkyc")) {
        __isUpdateEkyc = bundle.getBoolean("isUpdateEkyc")
      } else {
        // For example, a bundle holding only gallazaResponse gives isUpdateEkyc = false.
        __isUpdateEkyc = false
      }
      return DataValidationFragmentArgs(__gallazaResponse, __isUpdateEkyc)
    }
  }
}
