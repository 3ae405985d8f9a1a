/*
 * Declares one call that navigates onward after document selection.
 */
package gallaza.flow

interface DocumentSelectionNavigationUseCase { fun navigateAfterDocumentSelection() }
