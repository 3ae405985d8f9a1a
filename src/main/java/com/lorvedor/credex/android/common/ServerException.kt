/*
 * Exception carrying a server's error details, using the server message as its message.
 */
package com.lorvedor.credex.android.common

data class ServerException(
    val serverMessage: String?,
    val title: String?,
    val apiCode: String,
    val apiErrorBody: ApiErrorBody?
) : Exception(serverMessage)
