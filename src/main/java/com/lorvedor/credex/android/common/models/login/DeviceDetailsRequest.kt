/*
 * Describes a device by OS, model and version; only version can be reassigned.
 */
package com.lorvedor.credex.android.common.models.login

data class DeviceDetailsRequest(val os: String, val model: String, var version: String)
