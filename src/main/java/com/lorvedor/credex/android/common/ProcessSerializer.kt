/*
 * Lets DataStore read and write a Process protobuf message. An empty default message is used when
 * nothing is stored yet.
 */
package com.lorvedor.credex.android.common

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.Serializer
import com.google.protobuf.InvalidProtocolBufferException
import com.lorvedor.credex.android.Process
import java.io.InputStream
import java.io.OutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object ProcessSerializer : Serializer<Process> {
    override val defaultValue: Process = Process.getDefaultInstance()

    override suspend fun readFrom(input: InputStream): Process {
        return withContext(Dispatchers.IO) {
            try {
                Process.parseFrom(input)
            } catch (exception: InvalidProtocolBufferException) {
                // A parse failure is rethrown as CorruptionException, the type DataStore expects
                // for unreadable data, with the protobuf error kept as the cause.
                throw CorruptionException("Error deserializing proto", exception)
            }
        }
    }

    override suspend fun writeTo(t: Process, output: OutputStream) {
        withContext(Dispatchers.IO) {
            t.writeTo(output)
        }
    }
}
