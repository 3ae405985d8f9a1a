/*
 * Defines a closed set of two filter modes, ALL and FAVORITES.
 */
package com.lorvedor.credex.android.ui.offers

enum class OffersFilter {
    ALL,
    FAVORITES
}
