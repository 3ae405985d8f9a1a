package com.gallaza.gallazaSdk.api.models

/**
 * An enum class that defines how the next step in the document selection flow is determined
 * and what happens on continue click.
 */
enum class GallazaDocumentSelectionTypeEnum {
    /**
     * Proceed to the next step only after the 'Continue' button is clicked.
     */
    NAVIGATE_ON_CONTINUE_BUTTON,

    /**
     * Proceed to the next step based on the current selected document item.
     */
    NAVIGATE_ON_ITEM_SELECTION
}
