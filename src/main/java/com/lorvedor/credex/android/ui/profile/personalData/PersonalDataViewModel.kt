/*
 * Backs the personal-data screen. It loads customer data as soon as it is created and, when the
 * user chooses to edit, sends them to eKYC verification in update mode.
 */
package com.lorvedor.credex.android.ui.profile.personalData

import android.app.Application
import android.view.View
import androidx.navigation.Navigation
import com.lorvedor.credex.android.common.navigateSafe
import com.lorvedor.credex.android.common.repositories.AccountRepository
import com.lorvedor.credex.android.ui.profile.BaseCustomerDataViewModel

class PersonalDataViewModel(app: Application, accountRepository: AccountRepository) :
    BaseCustomerDataViewModel(app, accountRepository) {

    init {
        loadCustomerData()
    }

    // Personal data is changed only through an eKYC update, so editing opens it.
    fun onEditClicked(view: View) = openEkycUpdate(view)

    fun openEkycUpdate(view: View) {

        // Passes isUpdateEkyc = true, the only value this screen sends.
        val directions = PersonalDataFragmentDirections.actionToEkycVerification(isUpdateEkyc = true)
        Navigation.findNavController(view).navigateSafe(directions)
    }
}
