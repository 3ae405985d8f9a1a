/*
 * Resets stored app state by clearing auth, user and process data, then the app-version-sent flag
 * on the context.
 */
package com.lorvedor.credex.android.common

import android.content.Context

class AppDataHelper(private val context: Context, private val authManager: AuthManager, private val userManager: UserManager, private val processManager: ProcessManager) {
    /**
     * The steps run in order, so if one throws, the later ones are skipped.
     */
    suspend fun clearAppData(){
        authManager.clearAuthData()
        userManager.clearUserData()
        processManager.clearProcessData()
        context.clearAppVersionSentFlag()
    }
}
