/*
 * Reapplies resources after a configuration change, and forces the SDK's selected locale when one
 * is set.
 */
package gallaza.flow

import android.content.res.Configuration
import androidx.appcompat.app.AppCompatActivity
import app.gallaza.main.GallazaMainViewModel
import java.util.Locale

class LocaleConfigurationHandler(
    private val activity: AppCompatActivity,
    private val gallazaMainViewModel: GallazaMainViewModel
) : ConfigurationChangeListener {
    override fun onLocaleConfigurationChanged(newConfig: Configuration) {
        // When a locale is selected, newConfig is ignored: the current configuration takes that
        // locale, which also becomes the process-wide default. For example, "de" makes
        // Locale.getDefault() German.
        val selectedLocale = gallazaMainViewModel.gallazaSettings.selectedLocale
        if (selectedLocale != null) {
            val configuration = activity.resources.configuration
            val locale = Locale(selectedLocale)
            Locale.setDefault(locale)
            configuration.locale = locale
            activity.baseContext.resources.updateConfiguration(configuration, activity.baseContext.resources.displayMetrics)
        } else {
            // Without a selected locale, the incoming configuration is applied unchanged to the
            // base context's resources.
            activity.baseContext.resources.updateConfiguration(newConfig, activity.baseContext.resources.displayMetrics)
        }
    }
}
