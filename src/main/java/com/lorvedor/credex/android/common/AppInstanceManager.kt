/*
 * Supplies an app instance ID kept in a DataStore of Instance protos. The stored Instance is read
 * first and returned as is unless it equals the default instance. If it equals the default, or if
 * the read throws, an update writes an Instance with a random UUID, or with the existing UUID when
 * that is nonempty, and the ID of that Instance is returned.
 */
package com.lorvedor.credex.android.common

import androidx.datastore.core.DataStore
import com.lorvedor.credex.android.Instance
import java.util.UUID
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

class AppInstanceManager(private val dataStore: DataStore<Instance>) {
    private val instanceFlow: Flow<Instance> = dataStore.data
    private suspend fun createAppInstance(): Instance {

        return dataStore.updateData {instance ->
            val uuid :String? = instance.uuid
            // An empty uuid counts as missing, and updateData runs this read-and-write as one
            // atomic step.
            val uuidString = if(uuid.isNullOrEmpty()){
                UUID.randomUUID().toString()
            } else {
                instance.uuid
            }
            Instance.newBuilder()
                .setUuid(uuidString)
                .build()
        }
    }
    private suspend fun getAppInstance(): Instance{
        return try {
            val instance = instanceFlow.first()
            if (instance!= Instance.getDefaultInstance()) {
                instance
            } else {
                createAppInstance()
            }
        } catch (e:Exception){
            createAppInstance()
        }
    }
    suspend fun getAppInstanceId(): String{
        return getAppInstance().uuid
    }
}
