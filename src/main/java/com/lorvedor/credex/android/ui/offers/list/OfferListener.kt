/*
 * Wraps two callbacks so bound row views can forward a details tap or a favorite tap, each with
 * the row's Offer.
 */
package com.lorvedor.credex.android.ui.offers.list

import com.lorvedor.credex.android.common.models.offer.Offer

class OfferListener(private val detailsListener: (offer: Offer) -> Unit,
                    private val favoriteListener: (offer: Offer) -> Unit) {

    fun onDetailsClicked(offer: Offer) {
        detailsListener(offer)
    }

    fun onFavoriteClicked(offer: Offer) {
        favoriteListener(offer)
    }
}
