package com.lorvedor.credex.android.common

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.Moshi
import okhttp3.ResponseBody
import retrofit2.Response

/**
 * Interprets a clients [Response] into a [Resource] object with either the success
 * payload or a ResourceState that should be dealt with. Will parse the server error
 * message to display a user friendly message if available.
 * @param moshi The JSON parser to use
 */
class DefaultResponseInterpreter(private val moshi: Moshi) : ResponseInterpreter {

    override fun <T> interpret(response: Response<T>): Resource<T> {
        return if (response.isSuccessful) {
            // A successful response with an empty body is still treated as an error, code 14.
            response.body()?.let { Resource.success(it, response.headers()) }
                ?: Resource.error(14, headers = response.headers())
        } else {
            val errorBody: ResponseBody? = response.errorBody()
            return if (errorBody != null) {
                try {
                    // The error body is a one-shot stream; string() consumes it, so it cannot be
                    // read again afterwards.
                    val errorMessage = moshi.adapter(ServerMessage::class.java)
                        .fromJson(errorBody.string())
                    // Code 16 is kept even when the body parses to null, so the ServerException
                    // may be null in that case.
                    Resource.error(
                        16,
                        errorMessage?.let {
                            ServerException(
                                it.message,
                                it.title,
                                it.code ?: "",
                                it.apiErrorBody
                            )
                        },
                        response.headers()
                    )
                } catch (ex: Exception) {
                    // Any body that is not valid ServerMessage JSON falls back to generic code 10,
                    // the same as a missing body.
                    Resource.error(
                        10,
                        headers = response.headers()
                    )
                }
            } else {
                return Resource.error(
                    10,
                    headers = response.headers()
                )
            }
        }
    }

    /**
     * Keep stops shrinking from renaming fields that Moshi reads by reflection.
     */
    @Keep
    data class ServerMessage(
        @Json(name = "errorMessage") val message: String?,
        @Json(name = "mobileTitle") val title: String?,
        @Json(name = "apiErrorCode") val code: String?,
        @Json(name = "apiErrorBody") val apiErrorBody: ApiErrorBody?
    )
}
