/*
 * Converts the stored User protobuf message to and from bytes for DataStore, running both
 * directions on the IO dispatcher and reporting bytes that cannot be parsed as corrupt data.
 */
package com.lorvedor.credex.android.common

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.Serializer
import com.google.protobuf.InvalidProtocolBufferException

import com.lorvedor.credex.android.User

import java.io.InputStream
import java.io.OutputStream

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object UserSerializer : Serializer<User> {

    override val defaultValue: User = User.getDefaultInstance()

    override suspend fun readFrom(input: InputStream): User = withContext(Dispatchers.IO) {
        try {
            return@withContext User.parseFrom(input)

        } catch (ex: InvalidProtocolBufferException) {
            // CorruptionException is the exception type DataStore uses for unreadable stored data,
            // as opposed to an ordinary IO failure.
            throw CorruptionException("Error deserializing proto", ex)
        }
    }

    override suspend fun writeTo(t: User, output: OutputStream) = withContext(Dispatchers.IO) {
        t.writeTo(output)
    }
}
