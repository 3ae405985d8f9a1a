package app.identification.results

import android.annotation.SuppressLint
import androidx.activity.OnBackPressedCallback

/**
 * Enabled from construction, so it intercepts every back press while registered.
 */
class SuspectedBackCallback : OnBackPressedCallback(true) {

    @SuppressLint("LongLogTag")
    override fun handleOnBackPressed() {
        // Back presses are consumed without any action on this screen
    }
}
