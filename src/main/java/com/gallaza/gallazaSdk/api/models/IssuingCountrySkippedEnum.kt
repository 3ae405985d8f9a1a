/*
 * A two-state marker for the country step, used in place of a Boolean.
 */
package com.gallaza.gallazaSdk.api.models

/**
 * Whether the issuing country selection step was skipped in the flow.
 */
enum class IssuingCountrySkippedEnum {
    IssuingCountrySkipped,
    IssuingCountryNotSkipped
}
