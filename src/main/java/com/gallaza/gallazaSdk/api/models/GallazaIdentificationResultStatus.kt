package com.gallaza.gallazaSdk.api.models

import com.gallaza.gallazaSdk.CoreSdkInitialization.GallazaIdentificationStatus

/**
 * Identification result status model
 * @param gallazaIdentificationStatus class describing identification status
 * @param gallazaProcessingResultState class describing processing status
 */
data class GallazaIdentificationResultStatus(val gallazaIdentificationStatus: GallazaIdentificationStatus, val gallazaProcessingResultState: GallazaProcessingResultState)
