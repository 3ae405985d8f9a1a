/*
 * Enumerates status values, each carrying a string identical to its constant name.
 */
package com.gallaza.gallazaSdk.identificationresults.domain.models

enum class UrjanetStatus(val value: String) {
    SUCCESS("SUCCESS"),
    FAILURE("FAILURE"),
    USER_ERROR("USER_ERROR"),
    IN_PROGRESS("IN_PROGRESS"),
    IN_MFA_PROGRESS("IN_MFA_PROGRESS")
}
