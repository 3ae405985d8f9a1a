/*
 * Three outcomes the results flow can route to when it stops.
 */
package com.gallaza.gallazaSdk.identificationresults.domain.models

/**
 * Screens the identification results can lead to when the flow cannot go on.
 */
enum class NavigationEnum {
    TOO_MANY_ATTEMPTS,
    SESSION_EXPIRED,
    ERROR
}
