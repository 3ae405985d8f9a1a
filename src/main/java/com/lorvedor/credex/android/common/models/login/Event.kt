/*
 * Pairs a numeric event id with its event name as one value.
 */
package com.lorvedor.credex.android.common.models.login

data class Event(val eventId: Int, val eventName: String)
