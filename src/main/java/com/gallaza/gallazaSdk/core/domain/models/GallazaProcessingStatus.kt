/*
 * Each constant's text equals its own name, so looking one up by name or by status finds the same
 * constant.
 */
package com.gallaza.gallazaSdk.core.domain.models

/**
 * Processing state of an identification, in the order the states are reached. [status] is the
 * server's processingStatus text.
 */
enum class GallazaProcessingStatus(val status: String) {
    NOT_STARTED("NOT_STARTED"),
    PROCESSING("PROCESSING"),
    FINISHED("FINISHED")
}
