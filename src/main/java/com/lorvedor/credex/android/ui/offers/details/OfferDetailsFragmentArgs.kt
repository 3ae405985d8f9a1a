/*
 * Rebuilds the offer-details screen's navigation arguments from a Bundle: it requires a non-null
 * Offer under the "offer" key and throws otherwise.
 */
package com.lorvedor.credex.android.ui.offers.details

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.lorvedor.credex.android.common.models.offer.Offer
import java.io.Serializable

data class OfferDetailsFragmentArgs(
  val offer: Offer
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): OfferDetailsFragmentArgs {
      // The bundle gets this class's class loader before any read, so the stored Offer can be
      // restored with the app's classes.
      bundle.classLoader = OfferDetailsFragmentArgs::class.java.classLoader
      val __offer : Offer?
      if (bundle.containsKey("offer")) {
        // This type check runs before the read, so if Offer is neither Parcelable nor
        // Serializable, UnsupportedOperationException is thrown even when the key is present.
        if (Parcelable::class.java.isAssignableFrom(Offer::class.java) ||
            Serializable::class.java.isAssignableFrom(Offer::class.java)) {
          __offer = bundle.get("offer") as Offer?
        } else {
          throw UnsupportedOperationException(Offer::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that is present but holds null is rejected with IllegalArgumentException, the same
        // exception type as a missing key.
        if (__offer == null) {
          throw IllegalArgumentException("Argument \"offer\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"offer\" is missing and does not have an android:defaultValue")
      }
      return OfferDetailsFragmentArgs(__offer)
    }
  }
}
