/*
 * Being a (View) -> Unit, an instance can stand in for a click lambda on multi-select rows.
 */
package questionnaire.ui

import android.view.View
import util.view.hideKeyboard

/**
 * Click listener that hides the keyboard for the held view, not the clicked one.
 */
class HideViewOnClickMultiSelect(private val view: View) : (View) -> Unit {
    override fun invoke(p1: View) {
        view.hideKeyboard()
    }
}
