/*
 * Declares a callback invoked with the new Configuration after a locale change.
 */
package gallaza.flow

import android.content.res.Configuration

interface ConfigurationChangeListener {
    fun onLocaleConfigurationChanged(newConfig: Configuration)
}
