/*
 * Builds the navigation action from the offer-details screen to the merchants dialog. The
 * companion factory wraps a Merchant array in a NavDirections object. Its actionId names the
 * destination, and its arguments Bundle carries the array under "merchants". The constructor is
 * private, so callers reach the action only through the factory.
 */
package com.lorvedor.credex.android.ui.offers.details

import android.os.Bundle
import androidx.navigation.NavDirections
import com.lorvedor.credex.android.R
import com.lorvedor.credex.android.common.models.portfolio.Merchant

class OfferDetailsFragmentDirections private constructor() {
  private data class ActionOfferDetailsFragmentToMerchantsDialog(
    val merchants: Array<Merchant>
  ) : NavDirections {
    override val actionId: Int = R.id.action_offerDetailsFragment_to_merchantsDialog

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // Each read of arguments builds a new Bundle. putParcelableArray accepts the array only
        // because Merchant is a Parcelable subtype.
        result.putParcelableArray("merchants", this.merchants)
        return result
      }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ActionOfferDetailsFragmentToMerchantsDialog) return false
      if (merchants != other.merchants) return false
      return true
    }

    override fun hashCode(): Int {
      // The hash is computed from the elements of the array, not from the array's identity.
      return merchants.contentHashCode()
    }

    override fun toString(): String {
      return "ActionOfferDetailsFragmentToMerchantsDialog(merchants=${merchants.contentToString()})"
    }
  }

  companion object {
    fun actionOfferDetailsFragmentToMerchantsDialog(merchants: Array<Merchant>): NavDirections =
        ActionOfferDetailsFragmentToMerchantsDialog(merchants)
  }
}
