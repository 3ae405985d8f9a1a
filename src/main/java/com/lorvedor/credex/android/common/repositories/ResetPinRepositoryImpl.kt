/*
 * The PIN reset steps are carried out against the onboarding service on the injected IO
 * dispatcher. Each raw response is handed to the shared interpreter, and its Resource is returned
 * unchanged. Every call passes the phone validation process id as a separate argument, next to any
 * request body.
 */
package com.lorvedor.credex.android.common.repositories

import com.lorvedor.credex.android.common.Resource
import com.lorvedor.credex.android.common.ResponseInterpreter
import com.lorvedor.credex.android.common.models.resetPin.CheckResetPasswordPinRequest
import com.lorvedor.credex.android.common.models.resetPin.ResetPinDataRequest
import com.lorvedor.credex.android.common.network.OnBoardingService
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

internal class ResetPinRepositoryImpl(
    private val onBoardingService: OnBoardingService,
    private val ioDispatcher: CoroutineDispatcher,
    private val responseInterpreter: ResponseInterpreter
) : ResetPinRepository {
    override suspend fun checkTemporarilyPin(
        phoneValidationProcessId: String,
        temporarilyPin: String
    ): Resource<Unit> = withContext(ioDispatcher) {
        // The temporary PIN is wrapped in a CheckResetPasswordPinRequest body for the
        // checkTemporarilyPassword call.
        return@withContext responseInterpreter.interpret(
            onBoardingService.checkTemporarilyPassword(
                phoneValidationProcessId,
                CheckResetPasswordPinRequest(
                    temporarilyPin
                )
            )
        )
    }

    override suspend fun initResetPin(phoneValidationProcessId: String): Resource<Unit> =
        withContext(ioDispatcher) {
            // No request body is built here; the process id is the only input sent.
            return@withContext responseInterpreter.interpret(
                onBoardingService.initResetPin(phoneValidationProcessId)
            )
        }

    override suspend fun resetPin(
        phoneValidationProcessId: String,
        temporarilyPin: String,
        newPin: String,
        appId: String
    ): Resource<Unit> = withContext(ioDispatcher) {
        // The temporary PIN is sent as the key field and the new PIN as newPassword, along with
        // the app installation id.
        return@withContext responseInterpreter.interpret(
            onBoardingService.resetPin(
                phoneValidationProcessId,
                ResetPinDataRequest(
                    key = temporarilyPin,
                    newPassword = newPin,
                    appInstallationId = appId
                )
            )
        )
    }
}
