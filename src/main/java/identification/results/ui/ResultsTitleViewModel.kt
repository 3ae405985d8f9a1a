/*
 * A title is either two string-resource ids, the end one optional, or an already-built String, and
 * a when must handle both.
 */
package identification.results.ui

import androidx.annotation.StringRes

internal sealed class ResultsTitleViewModel {
    data class ResultsTitleIntProvided internal constructor(
        @StringRes val stepTitleStart: Int, @StringRes val stepTitleEnd: Int?
    ) : ResultsTitleViewModel()

    data class ResultsTitleStringProvided internal constructor(
        val stepTitle: String
    ) : ResultsTitleViewModel()
}
