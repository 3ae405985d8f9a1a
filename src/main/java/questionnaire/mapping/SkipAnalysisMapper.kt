/*
 * Maps the skip analysis enum to a nullable Boolean: NotSkip gives false, Skip gives true and any
 * other constant gives null.
 */
package questionnaire.mapping

import com.gallaza.gallazaSdk.camerasession.commoncamerasession.domain.model.SkipAnalysisEnum

object SkipAnalysisMapper {
    fun toBoolean(skipAnalysisEnum: SkipAnalysisEnum): Boolean? {
        return when (skipAnalysisEnum) {
            SkipAnalysisEnum.NotSkip -> false
            SkipAnalysisEnum.Skip -> true
            else -> null
        }
    }
}
