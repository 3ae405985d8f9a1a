/*
 * Moshi-mapped step configuration: nested text maps and named boolean settings.
 */
package gallaza.documentflow

import com.squareup.moshi.Json

class ConfigData(
    @field:Json(name = "texts") val texts: Map<String, Map<String, String>>,
    @field:Json(name = "settings") val settings: Map<String, Boolean>
)
