/*
 * A single shared mutable session token, which is null until some caller assigns it.
 */
package app.results

object SessionTokenHolder {
    var token: String? = null
}
