/*
 * Holds one process-wide SdkComponents built from a default GallazaSettingsV2, with no way to
 * replace it.
 */
package app.sdk.init

import com.gallaza.gallazaSdk.api.initialization.GallazaSettingsV2

object SdkComponentsHolder {
    private var components: SdkComponents = SdkComponents(GallazaSettingsV2())

    fun getComponents(): SdkComponents =  kotlin.run { components }

}
