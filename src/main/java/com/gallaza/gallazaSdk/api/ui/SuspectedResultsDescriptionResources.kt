/*
 * Bundles a description text, a support email and a click action into one value.
 */
package com.gallaza.gallazaSdk.api.ui

data class SuspectedResultsDescriptionResources(val description: String, val supportEmail: String, val onClickAction: () -> Unit)
