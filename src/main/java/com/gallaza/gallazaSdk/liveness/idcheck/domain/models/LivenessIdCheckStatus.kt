/*
 * Three progress states of the liveness ID check, in declared order.
 */
package com.gallaza.gallazaSdk.liveness.idcheck.domain.models

enum class LivenessIdCheckStatus {
    NOT_STARTED,
    STARTED,
    FINISHED
}
