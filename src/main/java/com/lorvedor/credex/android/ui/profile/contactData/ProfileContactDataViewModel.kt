/*
 * Supplies the contact data screen. It starts loading customer data through the base class as soon
 * as it is constructed. It also converts the user manager's user flow into LiveData that runs in
 * the view model's coroutine scope.
 */
package com.lorvedor.credex.android.ui.profile.contactData

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.lorvedor.credex.android.User
import com.lorvedor.credex.android.common.UserManager
import com.lorvedor.credex.android.common.repositories.AccountRepository
import com.lorvedor.credex.android.ui.profile.BaseCustomerDataViewModel
import javax.inject.Inject

class ProfileContactDataViewModel @Inject constructor(
    application: Application,
    userManager: UserManager,
    accountRepository: AccountRepository,
) : BaseCustomerDataViewModel(application, accountRepository) {
    private val user: LiveData<User?> = userManager.userFlow.asLiveData(viewModelScope.coroutineContext)

    init {
        loadCustomerData()
    }
}
