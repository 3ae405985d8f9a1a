package retry

import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.Single
import java.util.concurrent.TimeUnit
import retrofit2.HttpException

/**
 * Handles the retry logic for Observables.
 *
 * @param this@retryObservable - The Observable to which retry logic will be applied.
 * @param maxRetryAttempts - The maximum number of retry attempts.
 * @param retryDelay - The delay between retry attempts in seconds.
 * @param retryAllExceptions - Flag indicating whether to retry on all exceptions or only certain exceptions.
 * @return An Observable with retry logic applied.
 */
fun <T : Any> Observable<T>.retryObservable(maxRetryAttempts: Int, retryDelay: Long, retryAllExceptions: Boolean): Observable<T> {
    // The error stream is zipped with a range of maxRetryAttempts values, so it completes after
    // that many errors; with maxRetryAttempts = 3, errors 1 and 2 can trigger retries and error 3
    // is re-emitted because 3 < 3 fails, so there are at most two resubscriptions. A
    // maxRetryAttempts of zero or less makes range throw or stay empty instead of retrying.
    return retryWhen {
        it
            // Zip the values from 1 to maxRetryAttempts with the stream of errors.
            .zipWith(
                Observable.range(1, maxRetryAttempts),
                // Pair each throwable with its attempt number.
                BiFunction<Throwable, Int, Pair<Throwable, Int>> { throwable, attempt -> Pair(throwable, attempt) }
            )
            // Each pair is turned either into a delayed retry signal or into the error itself.
            .flatMap { (throwable, attempt) ->
                // If the maximum number of retries has not yet been reached and we need to retry for that type of throwable.
                if (attempt < maxRetryAttempts && throwable.shouldRetry(retryAllExceptions)) {
                    // Wait before emitting for retry.
                    Observable.timer(retryDelay, TimeUnit.SECONDS)
                } else {
                    // If there is no need to retry, then cancel the stream and return the current throwable.
                    Observable.error(throwable)
                }
            }
    }
}

/**
 * Handles the retry logic for [Single] sources, whose errors are retried through a Flowable.
 *
 * @param this@retryFlowable - The source to which retry logic will be applied.
 * @param maxRetryAttempts - The maximum number of retry attempts.
 * @param retryDelay - The delay between retry attempts in seconds.
 * @param retryAllExceptions - Flag indicating whether to retry on all exceptions or only certain exceptions.
 * @return The source with retry logic applied.
 */
fun <T : Any> Single<T>.retryFlowable(
    maxRetryAttempts: Int,
    retryDelay: Long,
    retryAllExceptions: Boolean
): Single<T> {
    // Same scheme as retryObservable, built on Flowable so the handler stream matches what
    // retryWhen expects here; maxRetryAttempts = 3 again gives at most two retries, each after
    // retryDelay seconds.
    return retryWhen {
        it
            // Zip the values from 1 to maxRetryAttempts with the stream of errors.
            .zipWith(
                Flowable.range(1, maxRetryAttempts),
                // Pair each throwable with its attempt number.
                BiFunction<Throwable, Int, Pair<Throwable, Int>> { throwable, attempt -> Pair(throwable, attempt) }
            )
            // Each pair is turned either into a delayed retry signal or into the error itself.
            .flatMap { (throwable, attempt) ->
                // If the maximum number of retries has not yet been reached and we need to retry for that type of throwable.
                if (attempt < maxRetryAttempts && throwable.shouldRetry(retryAllExceptions)) {
                    // Wait before emitting for retry.
                    Flowable.timer(retryDelay, TimeUnit.SECONDS)
                } else {
                    // If there is no need to retry, then cancel the stream and return the current throwable.
                    Flowable.error(throwable)
                }
            }
    }
}

/**
 * Determines whether a retry should be attempted based on the type of exception.
 *
 * @param retryAllExceptions - Flag indicating whether to retry on all exceptions or only certain exceptions.
 * @param T - The type of the throwable.
 * @return True if a retry should be attempted, false otherwise.
 */
private fun <T : Throwable> T.shouldRetry(retryAllExceptions: Boolean): Boolean {
    // When retryAllExceptions is true the type is never inspected, so every error is retried until
    // the attempt limit.
    return if (retryAllExceptions) {
        true
    } else {
        // Any throwable that is not an HttpException falls through to true and is retried.
        when (this) {
            is HttpException -> {
                // A failure while reading the status code counts as not retryable.
                try {
                    when (code()) {
                        0, // No status
                        408, // Request timeout
                        429 -> true // Too many requests
                        // 501 is matched before the 500 range, so it is the only server error
                        // never retried; moving it below that branch would make it retryable.
                        501 -> false // Not implemented
                        // Every other server error
                        in 500..Int.MAX_VALUE -> true
                        else -> false
                    }
                } catch (throwable: Exception) {
                    false
                }
            }

            else -> true
        }
    }
}
