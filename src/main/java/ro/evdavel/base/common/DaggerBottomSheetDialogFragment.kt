/*
 * Dagger-injected dialog fragment whose dialog is a BottomSheetDialog using the fragment's theme.
 * The views map is emptied through clearViews on every onDestroyView.
 */
package ro.evdavel.base.common

import android.app.Dialog
import android.os.Bundle
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog
import dagger.android.support.DaggerAppCompatDialogFragment

abstract class DaggerBottomSheetDialogFragment: DaggerAppCompatDialogFragment() {

    private val views = mutableMapOf<Int, View>()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // context!! throws if the fragment is not attached when the dialog is built.
        return BottomSheetDialog(context!!, theme)
    }

    open fun clearViews() {
        views.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViews()
    }
}
