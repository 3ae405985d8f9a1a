/*
 * Passed as the context of the view model's launched coroutines, it sends any uncaught exception
 * into resultMediator. Failures then reach the screen through the same stream as normal send,
 * verify and lookup results, and the handler keeps a reference to the view model to do this.
 */
package com.lorvedor.credex.android.ui.onboarding.otpPhone

import com.lorvedor.credex.android.common.GeneralException
import com.lorvedor.credex.android.common.Resource
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import ro.evdavel.base.error.NetworkException

// Publishes coroutine failures as an error resource; anything but a network error becomes a GeneralException.
class ViewModelExceptionHandler(private val model: OtpPhoneValidationViewModel) :
    AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        model.resultMediator.value = Resource.error(
            10,
            if (exception is NetworkException)
                exception
            else
                GeneralException()
        )
    }

}
