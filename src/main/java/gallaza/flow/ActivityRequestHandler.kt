/*
 * Declares a single callback that receives an activity request code.
 */
package gallaza.flow

interface ActivityRequestHandler {
    fun onActivityRequest(requestCode: Int)
}
