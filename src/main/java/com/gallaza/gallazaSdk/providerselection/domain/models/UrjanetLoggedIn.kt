/*
 * Singleton login response for a successful login, matched by an is-check or identity.
 */
package com.gallaza.gallazaSdk.providerselection.domain.models

object UrjanetLoggedIn : UrjanetLoginResponse()
