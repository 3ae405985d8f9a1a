/*
 * Turns a Boolean lambda into an up-navigation fallback, so onNavigateUp returns whatever the
 * lambda returns on each call.
 */
package com.lorvedor.credex.android.ui.login.forgotPIN

import androidx.navigation.ui.AppBarConfiguration

class AppBarUpListener(private val predicate: () -> Boolean) : AppBarConfiguration.OnNavigateUpListener {
    override fun onNavigateUp(): Boolean = predicate()

}
