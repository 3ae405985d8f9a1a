/*
 * Sealed root of login outcomes; subclasses must be in this package and module.
 */
package com.gallaza.gallazaSdk.providerselection.domain.models

sealed class UrjanetLoginResponse
