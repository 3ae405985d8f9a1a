/*
 * Holds the DataStore Preferences string key named app_version_sent_key.
 */
package com.lorvedor.credex.android.common

import androidx.datastore.preferences.core.stringPreferencesKey

internal object PreferencesKeys {
    val APP_VERSION_SENT = stringPreferencesKey("app_version_sent_key")
}
