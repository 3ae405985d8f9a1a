/*
 * Lays out a full-screen suspected-results view: a background-filled box holds one centered column
 * that stacks caller-supplied title, description, image and button composables from top to bottom.
 * Each slot gets its own part of the resources object, so this layout sets only order, spacing and
 * sizing, while the slots decide how each part looks.
 */
package app.gallaza.suspectedresults

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp

import app.ids.ColorRes
import com.gallaza.gallazaSdk.api.ui.IdentificationSuspectedResultsViewResources
import com.gallaza.gallazaSdk.api.ui.SuspectedResultsButtonResources
import com.gallaza.gallazaSdk.api.ui.SuspectedResultsDescriptionResources

object SuspectedResultsScreen {
    @Composable
    fun SuspectedResultsView(
        resources: IdentificationSuspectedResultsViewResources,
        identificationSuspectedResultsViewTitle: @Composable (title: String) -> Unit,
        identificationSuspectedResultsViewDescription: @Composable (descriptionResources: SuspectedResultsDescriptionResources) -> Unit,
        identificationSuspectedResultsViewImage: @Composable () -> Unit,
        identificationSuspectedResultsButton: @Composable (resources: SuspectedResultsButtonResources) -> Unit
    ) {
        // Filling the whole area lets the background color cover the screen even when the column's
        // content is shorter.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight()
                .background(colorResource(id = ColorRes.background)),
            contentAlignment = Alignment.TopStart
        ) {
            // The column measures its unweighted children first, which are the title, description,
            // spacers and button, and the weighted image area then gets whatever height is left.
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {

                identificationSuspectedResultsViewTitle(resources.title)
                Spacer(modifier = Modifier.height(16.dp))
                identificationSuspectedResultsViewDescription(resources.description)

                // Image area takes the remaining height, keeping room above the button
                Column(
                    modifier = Modifier
                        .weight(1f, false)
                        .padding(0.dp, 0.dp, 0.dp, 100.dp),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // With fill set to false, the image area may stay smaller than the leftover
                    // height; the image is centered within it, and the 100 dp bottom padding
                    // counts inside that area.
                    identificationSuspectedResultsViewImage()
                }

                identificationSuspectedResultsButton(resources.buttonResources)

                // Leaves a 32 dp gap below the button.
                Spacer(modifier = Modifier.height(32.dp))
            }
        }
    }
}
