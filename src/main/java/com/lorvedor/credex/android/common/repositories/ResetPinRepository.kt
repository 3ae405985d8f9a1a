/*
 * The PIN reset steps are declared as suspend calls keyed by a phone validation process id. Each
 * returns Resource<Unit>, so no data comes back beyond the outcome.
 */
package com.lorvedor.credex.android.common.repositories

import com.lorvedor.credex.android.common.Resource

interface ResetPinRepository {
    suspend fun checkTemporarilyPin(
        phoneValidationProcessId: String,
        temporarilyPin: String
    ): Resource<Unit>

    suspend fun initResetPin(
        phoneValidationProcessId: String
    ): Resource<Unit>

    suspend fun resetPin(
        phoneValidationProcessId: String,
        temporarilyPin: String,
        pins: String,
        appId: String
    ): Resource<Unit>
}
