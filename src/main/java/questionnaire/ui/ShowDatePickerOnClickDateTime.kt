/*
 * Each click shows the single dialog instance passed in. No new dialog is built per click.
 */
package questionnaire.ui

import android.app.DatePickerDialog
import android.view.View

/**
 * Click listener that opens the given date dialog; the clicked view is ignored.
 */
class ShowDatePickerOnClickDateTime(private val dialog: DatePickerDialog) : (View) -> Unit {
    override fun invoke(p1: View) {
        dialog.show()
    }
}
