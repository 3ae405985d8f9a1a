/*
 * Declares a hook that receives the SDK's GallazaSettingsV2.
 */
package gallaza.flow

import com.gallaza.gallazaSdk.api.initialization.GallazaSettingsV2

interface SettingsConsumer {
    fun applySettings(gallazaSettings: GallazaSettingsV2)
}
