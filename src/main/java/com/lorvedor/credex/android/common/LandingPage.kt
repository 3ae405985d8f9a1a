/*
 * Enumerates three destination values: OFFERS, LOANS and PORTFOLIO.
 */
package com.lorvedor.credex.android.common

enum class LandingPage {
    OFFERS,
    LOANS,
    PORTFOLIO
}
