package com.gallaza.gallazaSdk.core.domain.models

/**
 * Processing state of an identification, in the order the states are reached. The names are
 * compared with the server's processingStatus text.
 */
enum class GallazaProcessingStatus {
    NOT_STARTED,
    PROCESSING,
    FINISHED
}
