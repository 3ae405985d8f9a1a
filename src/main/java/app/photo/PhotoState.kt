/*
 * Photo states with no data: an idle one and a cancelled one.
 */
package app.photo

sealed class PhotoState {
    object Idle : PhotoState()
    object Cancelled : PhotoState()
}
