package app.overlay

import app.ids.StringResources
import com.gallaza.gallazaSdk.idenfycore.models.documentTypeData.Step

/**
 * Maps a document step to its corresponding string resource ID.
 */
internal object DocumentStepMapper {

    /** Returns the string resource ID for the specified step. */
    fun stepToResId(step: String?): Int =
        if (step == Step.FRONT.jsonName)
            /**
             * Only the front step has its own resource; a null or any other step name gets the
             * default.
             */
            StringResources.frontStep
        else
            StringResources.defaultStep
}
