/*
 * Callback pair for the start and the finish of a flow.
 */
package gallaza.flow

interface GallazaEventListener {
    fun onStart()
    fun onFinish()
}
