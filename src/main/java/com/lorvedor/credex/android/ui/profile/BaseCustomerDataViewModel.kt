/*
 * Loads customer data from AccountRepository into a LiveData of Resource and turns each change
 * into a feedback message. loadCustomerData publishes a loading state and then the repository
 * result. If the coroutine throws, ExceptionHandler publishes an error resource instead.
 * feedbackMessageLiveData reads every resource: an ERROR becomes translated text and any other
 * status becomes an empty string, so observers must ignore empty messages.
 */
package com.lorvedor.credex.android.ui.profile

import android.app.Application
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.navigation.findNavController
import com.lorvedor.credex.android.common.GeneralException
import com.lorvedor.credex.android.common.MediatorSingleLiveEvent
import com.lorvedor.credex.android.common.Resource
import com.lorvedor.credex.android.common.Status
import com.lorvedor.credex.android.common.mapToSingleLiveEvent
import com.lorvedor.credex.android.common.models.profile.CustomerDataResponse
import com.lorvedor.credex.android.common.repositories.AccountRepository
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import ro.evdavel.base.error.NetworkException
import ro.evdavel.base.viewmodel.ErrorHandlingViewModel
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

open class BaseCustomerDataViewModel(
    app: Application,
    private val accountRepository: AccountRepository,
) : ErrorHandlingViewModel(app) {

    private val mutableCustomerData = MutableLiveData<Resource<CustomerDataResponse>>()
    val customerData: LiveData<Resource<CustomerDataResponse>> = mutableCustomerData

    private val exceptionHandler: CoroutineExceptionHandler = ExceptionHandler(this)

    /**
     * Loading and success states still emit a value here, as an empty string. ProfileFragment's
     * showSnackbar drops that empty string, so only errors show a message.
     */
    val feedbackMessageLiveData: MediatorSingleLiveEvent<String> = customerData.mapToSingleLiveEvent { resource ->
        if (resource.status == Status.ERROR) {
            translateError(resource.exception)
        } else {
            ""
        }
    }

    // Publishes a failed request as an error resource; anything but a network error becomes a general one.
    private class ExceptionHandler(private val model: BaseCustomerDataViewModel) :
        AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {

        override fun handleException(context: CoroutineContext, exception: Throwable) {
            // Every exception that is not a NetworkException is swapped for a new
            // GeneralException, so its own type and message do not reach translateError.
            val exceptionToHandle = if (exception is NetworkException) exception else GeneralException()
            model.mutableCustomerData.value = Resource.error(10, exceptionToHandle)
        }
    }

    fun loadCustomerData() {
        viewModelScope.launch(exceptionHandler) {
            // Loading is set before the suspending call, so observers see it while the request
            // runs. Both writes use value rather than postValue because viewModelScope launches on
            // the main dispatcher.
            mutableCustomerData.value = Resource.loading()
            mutableCustomerData.value = accountRepository.getCustomerData()
        }
    }

    /**
     * Takes a View so it can be bound as a click handler. The NavController is looked up from that
     * view's hierarchy, so the view must sit inside a navigation host or the lookup throws.
     */
    fun navigateUp(view: View) {
        view.findNavController().navigateUp()
    }
}
