/*
 * Click handler that shows the supplied time picker dialog, whichever view was clicked.
 */
package questionnaire.ui

import android.app.TimePickerDialog
import android.view.View

class ShowTimePickerOnClick(private val dialog: TimePickerDialog) : (View) -> Unit {
    override fun invoke(p1: View) {
        dialog.show()
    }
}
