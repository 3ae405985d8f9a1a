/*
 * Adds nothing to BaseViewModel; it only passes the Application along.
 */
package com.lorvedor.credex.android.ui.request.genericSelection

import android.app.Application
import ro.evdavel.base.viewmodel.BaseViewModel

class GenericSelectionViewModel(
        private val app: Application
): BaseViewModel(app)
