/*
 * Implementers begin forwarding login results when this single method is called.
 */
package app.data

/**
 * Starts delivering Urjanet login results to the host screen.
 */
interface UrjanetLoginObservable {
    fun observeUrjanetLogin()
}
