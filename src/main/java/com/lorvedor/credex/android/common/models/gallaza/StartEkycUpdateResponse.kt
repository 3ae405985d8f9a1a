package com.lorvedor.credex.android.common.models.gallaza

/**
 * Reply to v1/startEkycUpdate: the id of the started update process, which the update calls send
 * as updateEkycProcessId.
 */
data class StartEkycUpdateResponse(
    val updateEkycProcessId: String?
)
