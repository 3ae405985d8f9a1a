/*
 * Three display states of a results step: pending, finished, or failed.
 */
package com.gallaza.gallazaSdk.identificationresults.presentation.state

/**
 * State of one step shown on the identification results screen.
 */
enum class IdentificationResultsStepStateEnum {
    LOADING,
    SUCCESS,
    ERROR
}
