/*
 * Renders the suspected-results screen by passing the view data's resources, together with the
 * four slot lambdas from SuspectedResultsLambdas, to the composable base carried in that same view
 * data.
 */
package app.gallaza.suspectedresults

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.ExperimentalUnitApi

import com.gallaza.gallazaSdk.api.ui.IdentificationSuspectedResultsViewComposeViewData

@ExperimentalUnitApi
internal object SuspectedResultsView {
    @Composable
    fun SuspectedResultsContent(
        data: IdentificationSuspectedResultsViewComposeViewData
    ) {
        val resources = data.resources
        val gallazaComposeBases = data.gallazaComposeBases

        // The lambdas are vals on an object, so the same instances are passed on every
        // recomposition.
        gallazaComposeBases.identificationSuspectedResultsComposableBase(
            resources = resources,
            identificationSuspectedResultsViewTitle = SuspectedResultsLambdas.titleContent,
            identificationSuspectedResultsViewDescription = SuspectedResultsLambdas.descriptionContent,
            identificationSuspectedResultsViewImage = SuspectedResultsLambdas.iconContent,
            identificationSuspectedResultsButton = SuspectedResultsLambdas.buttonContent
        )
    }
}
