/*
 * Keeps process ids in a DataStore of Process messages. getFirstOrNull reads the current one,
 * updateProcess merges a ProcessData into it, and clearProcessData resets it to the default
 * instance, which getFirstOrNull then reports as null.
 */
package com.lorvedor.credex.android.common

import androidx.datastore.core.DataStore
import com.lorvedor.credex.android.Process
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

class ProcessManager(private val dataStore: DataStore<Process>) {

    val processFlow: Flow<Process> = dataStore.data

    suspend fun getFirstOrNull(): Process? {
        return try {
            val process = processFlow.first()
            // A default instance means nothing is stored or the data was cleared, and read errors
            // also give null.
            if (process == Process.getDefaultInstance()) null else process
        } catch (e: Exception) {
            return null
        }
    }

    suspend fun updateProcess(data: ProcessData) {
        dataStore.updateData {
            // Null fields keep the stored id, so ids are removed only through clearProcessData.
            Process.newBuilder()
                .setOnboardingProcessId(data.onboardingProcessId ?: it.onboardingProcessId)
                .setPhoneValidationProcessId(data.phoneValidationProcessId ?: it.phoneValidationProcessId)
                .setUpdateEkycProcessId(data.updateEkycProcessId ?: it.updateEkycProcessId)
                .build()
        }
    }

    suspend fun clearProcessData() {
        dataStore.updateData { Process.getDefaultInstance() }
    }
}
