/*
 * Defines the contract for loading offers and setting an offer's favorite flag, with each result
 * wrapped in a Resource.
 */
package com.lorvedor.credex.android.common.repositories

import com.lorvedor.credex.android.common.Resource
import com.lorvedor.credex.android.common.models.offer.Offer

interface OffersRepository {

    suspend fun getOffers(): Resource<List<Offer>>

    suspend fun setFavoriteOffer(offerId: Int, isFavorite: Boolean): Resource<Unit>
}
