/*
 * Tells DataStore how to store Instance protos: a missing store yields the default instance, reads
 * and writes run on the IO dispatcher, and bytes that fail to parse raise CorruptionException.
 */
package com.lorvedor.credex.android.common

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.Serializer
import com.google.protobuf.InvalidProtocolBufferException
import com.lorvedor.credex.android.Instance
import java.io.InputStream
import java.io.OutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object AppInstanceSerializer: Serializer<Instance> {
    override val defaultValue: Instance
        get() = Instance.getDefaultInstance()

    override suspend fun readFrom(input: InputStream): Instance {
        return withContext(Dispatchers.IO) {
            try {
                Instance.parseFrom(input)
            } catch (e: InvalidProtocolBufferException) {
                // Wrapping the parse error as CorruptionException lets DataStore treat the file as
                // corrupt rather than as a plain I/O failure.
                throw CorruptionException("Error deserializing proto", e)
            }
        }
    }

    override suspend fun writeTo(t: Instance, output: OutputStream) {
        withContext(Dispatchers.IO) { t.writeTo(output) }
    }

}
