/*
 * Represents an identification result response as either wrapped authentication result data or an
 * empty case.
 */
package com.gallaza.gallazaSdk.identificationresults.domain.models

import com.gallaza.gallazaSdk.SdkResponseModels.AutenticationResult.AuthenticationResultResponseInternal

sealed class IdentificationResultResponse {

    data class IdentificationResultResponseData(
        val data: AuthenticationResultResponseInternal,
    ) : IdentificationResultResponse()

    /**
     * A singleton case with no payload, so callers can match it without a null check.
     */
    object EmptyData : IdentificationResultResponse()

}
