/*
 * Contract for showing and hiding a progress indicator.
 */
package gallaza.flow

interface StatusScreen {
    fun showProgress()
    fun hideProgress()
}
