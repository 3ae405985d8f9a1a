/*
 * Pairs an offer id with whether it is marked as favorite.
 */
package com.lorvedor.credex.android.common.models.offer

data class FavoriteOffer(val offerId: Int, val favorite: Boolean)
