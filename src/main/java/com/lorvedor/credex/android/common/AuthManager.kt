/*
 * Keeps the saved Auth record in a DataStore and offers two one-shot event streams. Reads go
 * through authFlow; getFirstOrNull treats the default instance as signed out. saveAuthData merges
 * partial AuthData into the stored record, and clearAuthData resets it to the default.
 */
package com.lorvedor.credex.android.common

import androidx.datastore.core.DataStore
import com.lorvedor.credex.android.Auth
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.first

class AuthManager(private val dataStore: DataStore<Auth>) {

    val authFlow: Flow<Auth> = dataStore.data

    /**
     * With no replay and no buffer, emit waits for current collectors, and an event sent with none
     * collecting is lost.
     */
    private val _authForbiddenSharedFlowEvent: MutableSharedFlow<Event<Unit>> = MutableSharedFlow()
    val authForbiddenSharedFlowEvent: SharedFlow<Event<Unit>> = _authForbiddenSharedFlowEvent

    private val _blockDeviceSharedFlowEvent: MutableSharedFlow<Event<Unit>> = MutableSharedFlow()
    val blockDeviceSharedFlowEvent: SharedFlow<Event<Unit>> = _blockDeviceSharedFlowEvent

    suspend fun clearAuthData() {
        dataStore.updateData { Auth.getDefaultInstance() }
    }

    suspend fun emitAuthForbiddenEvent() = _authForbiddenSharedFlowEvent.emit(Event(Unit))

    suspend fun emitBlockDeviceEvent() = _blockDeviceSharedFlowEvent.emit(Event(Unit))

    suspend fun getFirstOrNull(): Auth? = try {
        val authData = authFlow.first()
        // Because clearAuthData stores the default instance, a cleared store reads back as null
        // here, just as a read failure does.
        if (authData != Auth.getDefaultInstance()) authData
        else null
    } catch (e: Exception) {
        null
    }

    suspend fun saveAuthData(data: AuthData) {
        // A null field keeps the stored value: with token null and fcmRegistered true, the old
        // token stays and the flag becomes true.
        dataStore.updateData {
            Auth.newBuilder()
                .setToken(data.token ?: it.token)
                .setFcmRegistered(data.fcmRegistered ?: it.fcmRegistered)
                .build()
        }
    }
}
