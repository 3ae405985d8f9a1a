/*
 * Two-state wrapper: Loading carries nothing, Success carries its data.
 */
package app.result

sealed class Result2<out T : Any?> {
    class Loading<out T : Any?>() : Result2<T>()
    data class Success<out T : Any?>(val data: T) : Result2<T>()
}
