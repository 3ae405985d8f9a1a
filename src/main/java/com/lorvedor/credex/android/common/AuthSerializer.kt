/*
 * Turns the Auth protobuf into DataStore bytes and back, running the blocking stream work on the
 * IO dispatcher; defaultValue is what the store holds before anything is written.
 */
package com.lorvedor.credex.android.common

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.Serializer
import com.google.protobuf.InvalidProtocolBufferException
import com.lorvedor.credex.android.Auth
import java.io.InputStream
import java.io.OutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object AuthSerializer : Serializer<Auth> {
    override val defaultValue: Auth = Auth.getDefaultInstance()

    override suspend fun readFrom(input: InputStream): Auth =
        withContext(Dispatchers.IO) {
            try {
                Auth.parseFrom(input)
            } catch (exception: InvalidProtocolBufferException) {
                // Rethrowing as CorruptionException lets DataStore treat unparsable bytes as a
                // corrupt file, not as a generic I/O failure.
                throw CorruptionException("Error deserializing proto", exception)
            }
        }

    override suspend fun writeTo(t: Auth, output: OutputStream) {
        withContext(Dispatchers.IO) {
            t.writeTo(output)
        }
    }
}
