/*
 * Adds nothing to BaseViewModel; the sheet's data comes from its arguments.
 */
package com.lorvedor.credex.android.ui.generic

import android.app.Application
import ro.evdavel.base.viewmodel.BaseViewModel

class GenericBottomSheetViewModel(app: Application) : BaseViewModel(app)
