/*
 * Models a loading, success or error state that carries a generic payload in each case.
 */
package com.gallaza.gallazaSdk.identificationresults.presentation.state

sealed class IdentificationResultsUploadedPhotosState<R> {
    data class Success<T>(val data: T) : IdentificationResultsUploadedPhotosState<T>()
    /**
     * Error holds a payload of the same type as Success rather than an exception or message.
     */
    data class Error<T>(val data: T) : IdentificationResultsUploadedPhotosState<T>()
    data class Loading<T>(val data: T) : IdentificationResultsUploadedPhotosState<T>()

    /**
     * Names the same three states as plain constants.
     */
    enum class IdentificationResultsStatus {
        LOADING, SUCCESS, ERROR
    }
}
