/*
 * Turns a Throwable from a network call into a message string, inspecting only Retrofit's
 * HttpException by status code and error body. Every other error, and any exception thrown while
 * reading the response, yields ErrorMessageProvider.unexpectedError.
 */
package app.errormapping

import com.gallaza.gallazaSdk.SdkResponseModels.GallazaErrorResponse
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import error.messages.ErrorMessageProvider
import okhttp3.ResponseBody
import retrofit2.HttpException

class HttpErrorMapper {

    fun getErrorMessage(error: Throwable): String {
        return when (error) {
            is HttpException -> try {
                val code = error.code()
                val responseBody = error.response()?.errorBody()
                parseErrorMessage(code, responseBody)
            } catch (e: Exception) {
                ErrorMessageProvider.unexpectedError
            }
            else -> ErrorMessageProvider.unexpectedError
        }
    }

    private fun parseErrorMessage(code: Int, responseBody: ResponseBody?): String {
        // 401 is checked before the 300–499 range, so it gets the token message instead of body
        // parsing. Other 3xx and 4xx bodies are parsed as GallazaErrorResponse and its identifier
        // is returned. A null body, unreadable JSON or a null identifier all end in
        // unexpectedError.
        return when (code) {
            401 -> ErrorMessageProvider.tokenNotValidError
            in 300 until 500 -> try {
                val moshi = Moshi.Builder().add(
                    KotlinJsonAdapterFactory()
                ).build()
                val jsonAdapter = moshi.adapter(GallazaErrorResponse::class.java).lenient()
                val errorResp = jsonAdapter.fromJson(responseBody!!.string()) as GallazaErrorResponse
                errorResp.identifier ?: ErrorMessageProvider.unexpectedError
            } catch (e: Exception) {
                ErrorMessageProvider.unexpectedError
            }
            in 500..Int.MAX_VALUE -> ErrorMessageProvider.unexpectedError
            else -> ErrorMessageProvider.unexpectedError
        }
    }
}
