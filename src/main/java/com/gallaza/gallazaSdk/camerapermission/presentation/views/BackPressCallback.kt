package com.gallaza.gallazaSdk.camerapermission.presentation.views

import android.annotation.SuppressLint

import androidx.activity.OnBackPressedCallback

// Consumes back presses on this screen and ignores them.
class BackPressCallback : OnBackPressedCallback(true) {
    /**
     * Enabled from construction, and the empty body consumes the press so back does nothing on
     * this screen.
     */
    @SuppressLint("LongLogTag")
    override fun handleOnBackPressed() {

    }
}
