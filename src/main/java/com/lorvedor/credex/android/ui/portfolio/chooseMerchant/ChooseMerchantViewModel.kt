/*
 * Holds the dialog's merchant list. setMerchants copies the argument array into a List and sets it
 * on the mutable LiveData, which is exposed read-only as merchants.
 */
package com.lorvedor.credex.android.ui.portfolio.chooseMerchant

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.lorvedor.credex.android.common.models.portfolio.Merchant
import ro.evdavel.base.viewmodel.BaseViewModel

class ChooseMerchantViewModel(application: Application) : BaseViewModel(application) {

    private val mutableMerchants = MutableLiveData<List<Merchant>>()
    val merchants: LiveData<List<Merchant>> = mutableMerchants

    fun setMerchants(merchants: Array<Merchant>) {
        // Setting value requires the main thread, and it notifies active observers right away.
        this.mutableMerchants.value = merchants.toList()
    }
}
