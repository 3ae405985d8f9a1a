/*
 * Maps each string key to an uploaded-photo state, with progressOfSuccess starting at 0 when not
 * given.
 */
package identification.results.ui

import com.gallaza.gallazaSdk.identificationresults.presentation.state.IdentificationResultsUploadedPhotosState

data class IdentificationResultsUIViewModel(
    val uploadedPhotosStatesDictionary: HashMap<String, IdentificationResultsUploadedPhotosState<Int>>,
    val progressOfSuccess: Int = 0,
)
