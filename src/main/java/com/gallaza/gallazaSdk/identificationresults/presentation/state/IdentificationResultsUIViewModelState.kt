/*
 * Wraps an IdentificationResultsUIViewModel in one of three phase cases: in progress, uploads
 * finished or reset.
 */
package com.gallaza.gallazaSdk.identificationresults.presentation.state

import identification.results.ui.IdentificationResultsUIViewModel

/**
 * No case uses the type parameter T in its data, so the case alone tells the phases apart.
 */
sealed class IdentificationResultsUIViewModelState<T> {
    data class InProgress<T>(val data: IdentificationResultsUIViewModel) :
        IdentificationResultsUIViewModelState<T>()

    data class UploadsFinished<T>(val data: IdentificationResultsUIViewModel) :
        IdentificationResultsUIViewModelState<T>()

    data class Reset<T>(val data: IdentificationResultsUIViewModel) :
        IdentificationResultsUIViewModelState<T>()
}
