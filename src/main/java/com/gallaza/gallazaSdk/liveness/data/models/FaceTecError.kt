/*
 * Wraps a failure as either a FaceTec session status or a caught Throwable.
 */
package com.gallaza.gallazaSdk.liveness.data.models

import com.facetec.sdk.FaceTecSessionStatus

sealed class FaceTecError {
    data class FaceTecStatus(val status: FaceTecSessionStatus) : FaceTecError()
    data class GeneralError(val throwable: Throwable) : FaceTecError()
}
