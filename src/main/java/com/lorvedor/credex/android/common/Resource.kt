/*
 * Wraps the outcome of a call as a status plus optional payload, error code, exception and
 * headers. Each factory fills only the fields that fit its status.
 */
package com.lorvedor.credex.android.common

import okhttp3.Headers

data class Resource<out T>(
    val status: Status,
    val data: T? = null,
    val errorCode: Int? = null,
    val exception: Exception? = null,
    val headers: Headers? = null
) {
    companion object {
        fun <T> success(data: T?, headers: Headers? = null): Resource<T> {
            return Resource(Status.SUCCESS, data, headers = headers)
        }

        fun <T> error(code: Int, exception: Exception? = null, headers: Headers? = null): Resource<T> {
            return Resource(Status.ERROR, errorCode = code, exception = exception, headers = headers)
        }

        /**
         * Typed as Nothing so that, through the covariant T, one loading value fits any Resource
         * type.
         */
        fun loading(): Resource<Nothing> {
            return Resource(Status.LOADING)
        }
    }
}
