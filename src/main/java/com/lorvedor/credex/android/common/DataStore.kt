package com.lorvedor.credex.android.common

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map

/**
 * Returns the preferences [DataStore] as a property delegate on [Context].
 *
 * @receiver [Context]
 *
 * @return Preferences [DataStore]
 */
val Context.dataStore: DataStore<Preferences> by preferencesDataStore(
    name = APP_VERSION_SENT_DATA_STORE_KEY
)

/**
 * Returns the stored app version.
 *
 * @receiver [Context]
 *
 * @return A [Flow] of the stored version, null if none is stored.
 */
fun Context.appVersionSent(): Flow<String?> = dataStore.data
    .catch { emit(emptyPreferences()) }
    .map { preferences ->
        preferences[PreferencesKeys.APP_VERSION_SENT]
    }

/**
 * Stores the current app's version.
 *
 * @receiver [Context]
 * @param version Current app's version
 */
suspend fun Context.setAppVersionSent(version: String) {
    // Overwrites any version stored before; only the latest value is kept.
    dataStore.edit {
        it[PreferencesKeys.APP_VERSION_SENT] = version
    }
}

/**
 * Clears ALL the data from the preference datastore
 *
 * @receiver [Context]
 */
suspend fun Context.clearAppVersionSentFlag() {
    // Removes every key in this store, not only APP_VERSION_SENT, because the whole file is
    // shared.
    dataStore.edit {
        it.clear()
    }
}

// Data store key for saving preferences in its data store
const val APP_VERSION_SENT_DATA_STORE_KEY = "app_version_sent_key"
