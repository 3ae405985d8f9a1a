/*
 * Declares calls to attach an AppCompatActivity and later detach it.
 */
package gallaza.flow

import androidx.appcompat.app.AppCompatActivity

interface ActivityBinder {

    fun attach(activity: AppCompatActivity)

    fun detach()
}
