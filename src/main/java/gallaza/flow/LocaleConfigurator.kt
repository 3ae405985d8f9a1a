/*
 * Applies the locale chosen in the SDK settings to the activity. It sets the JVM default locale
 * and writes it into the base context's resource configuration. When no locale is selected, both
 * stay untouched.
 */
package gallaza.flow

import androidx.appcompat.app.AppCompatActivity
import com.gallaza.gallazaSdk.api.initialization.GallazaSettingsV2
import java.util.Locale

class LocaleConfigurator(private val activity: AppCompatActivity): SettingsConsumer {

    override fun applySettings(gallazaSettings: GallazaSettingsV2) {
        gallazaSettings.selectedLocale?.let {
            val config = activity.resources.configuration
            // The string is passed as the language argument of Locale, so a value such as "en"
            // gives a language-only locale. The configuration is read from the activity's
            // resources but written back through its base context.
            val locale = if (gallazaSettings.selectedLocale != null) {
                Locale(gallazaSettings.selectedLocale!!)
            } else null

            if (locale != null) {
                Locale.setDefault(locale)
            }

            config.locale = locale
            activity.baseContext.resources.updateConfiguration(
                config, activity.baseContext.resources.displayMetrics
            )
        }
    }
}
