package com.gallaza.gallazaSdk.SdkResponseModels.AutenticationResult

import androidx.annotation.Keep
import com.squareup.moshi.Json

/**
 * The no-argument primary constructor is needed so the JSON adapter can create an instance before
 * filling the fields.
 */
@Keep
class RetakeStepsDTO() {
    constructor(FRONT: Boolean? = null, BACK: Boolean? = null, FACE: Boolean? = null, URJANET: Boolean? = null) : this() {
        this.FRONT = FRONT
        this.BACK = BACK
        this.FACE = FACE
        this.URJANET = URJANET
    }

    /**
     * Upper-case keys match the response's JSON names; renaming them breaks deserialisation.
     */
    @Json(name = "FRONT")
    var FRONT: Boolean? = null
    @Json(name = "BACK")
    var BACK: Boolean? = null
    @Json(name = "FACE")
    var FACE: Boolean? = null
    @Json(name = "URJANET")
    var URJANET: Boolean? = null
}
