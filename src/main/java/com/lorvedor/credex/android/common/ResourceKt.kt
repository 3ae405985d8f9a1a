/*
 * Adds status checks and server-error lookups to any Resource. The lookups read the exception
 * field and return null unless it holds a ServerException.
 */
@file:JvmName("ResourceKt")

package com.lorvedor.credex.android.common

val Resource<*>.succeeded: Boolean
    get() {
        return this.status == Status.SUCCESS
    }

val Resource<*>.error: Boolean
    get() {
        return this.status == Status.ERROR
    }

val Resource<*>.loading: Boolean
    get() {
        return this.status == Status.LOADING
    }

fun Resource<*>.serverExceptionApiCode(): String? {
    if (exception != null && exception is ServerException) {
        val serverException = exception as ServerException
        return serverException.apiCode
    }
    return null
}

fun Resource<*>.serverExceptionApiErrorBody(): ApiErrorBody? {
    if (exception != null && exception is ServerException) {
        val serverException = exception as ServerException
        return serverException.apiErrorBody
    }
    return null
}

/**
 * True only when the server reported the code INVALID_ONBOARDING_PROCESS_STATUS. Any other
 * exception, or none, gives false.
 */
fun Resource<*>.shouldRetryApiCall(): Boolean {
    return exception is ServerException &&
        (exception as ServerException).apiCode == "INVALID_ONBOARDING_PROCESS_STATUS"
}
