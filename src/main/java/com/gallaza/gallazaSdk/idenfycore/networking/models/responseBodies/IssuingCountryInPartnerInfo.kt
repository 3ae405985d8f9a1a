/*
 * Two-case result telling whether partner info supplied an issuing country, so callers branch on a
 * type instead of checking for null.
 */
package com.gallaza.gallazaSdk.idenfycore.networking.models.responseBodies

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class IssuingCountryInPartnerInfo: Parcelable {
    @Parcelize
    data class IssuingCountryProvided(val country: String): IssuingCountryInPartnerInfo()

    /**
     * A data-free object case that is itself parcelable.
     */
    @Parcelize
    object IssuingCountryNotProvided: IssuingCountryInPartnerInfo()
}
