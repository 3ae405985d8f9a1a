/*
 * Exposes the signed-in user and the loan shown on the barcode screen as LiveData for the layout.
 * The loan arrives only through setCurrentLoan, which BarcodeFragment calls after its view is
 * created.
 */
package com.lorvedor.credex.android.ui.barcode

import android.app.Application
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.navigation.Navigation
import com.lorvedor.credex.android.User
import com.lorvedor.credex.android.common.UserManager
import com.lorvedor.credex.android.common.models.portfolio.PortfolioLoan
import ro.evdavel.base.viewmodel.BaseViewModel

/**
 * Stores data related to the [BarcodeFragment].
 */
class BarcodeViewModel(
    app: Application,
    userManager: UserManager
) : BaseViewModel(app) {

    /**
     * asLiveData collects userFlow only while there are active observers, running in
     * viewModelScope's context.
     */
    val user: LiveData<User?> = userManager.userFlow.asLiveData(viewModelScope.coroutineContext)

    private val loanSource = MutableLiveData<PortfolioLoan>()
    /**
     * Read-only view of loanSource, so only setCurrentLoan can change the loan.
     */
    val loanLiveData: LiveData<PortfolioLoan> = loanSource

    /**
     * Takes a View so that a layout click binding can call it; the nav controller is found from
     * that view.
     */
    fun navigateBack(view: View) {
        Navigation.findNavController(view).navigateUp()
    }

    fun setCurrentLoan(currentLoan: PortfolioLoan) {
        // Setting value directly requires the main thread.
        loanSource.value = currentLoan
    }
}
