package com.gallaza.gallazaSdk.providerselection.ui.models

/**
 * Flow types for the Urjanet navigation.
 */
internal enum class UrjanetFlowTypeEnum {
    /**
     * Default flow, used when no retake is requested.
     */
    REGULAR,
    RETAKE,
    RETAKE_ONLY_LOGIN
}
