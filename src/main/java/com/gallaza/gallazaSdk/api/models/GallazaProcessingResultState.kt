package com.gallaza.gallazaSdk.api.models

import com.gallaza.gallazaSdk.SdkResponseModels.AutenticationResult.RetakeSteps

/**
 * Processing result state model
 */
sealed class GallazaProcessingResultState {
    /**
     * Constructor for finished results
     * @param canRetry whether identification can be repeated
     * @param retakeSteps what steps should be repeated
     */
    data class FINISHED(val canRetry: Boolean, val retakeSteps: RetakeSteps?): GallazaProcessingResultState()

    /**
     * Object for processing results
     */
    object PROCESSING: GallazaProcessingResultState()
}
