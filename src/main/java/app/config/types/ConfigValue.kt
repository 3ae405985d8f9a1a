/*
 * Wraps a nullable string, boolean or string list in one sealed, parcelable type that can travel
 * through Android bundles.
 */
package app.config.types

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class ConfigValue : Parcelable {

    @Parcelize
    data class StringType(val value: String?) : ConfigValue()

    @Parcelize
    data class BoolType(val value: Boolean?) : ConfigValue()

    @Parcelize
    data class StringListType(val value: List<String>?) : ConfigValue()
}
