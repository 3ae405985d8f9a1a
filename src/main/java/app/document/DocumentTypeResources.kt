/*
 * Picks the drawable resource ids shown for a document type in three roles: an icon, a description
 * image and a hint image. Each lookup is an exhaustive when over DocumentTypeEnum, so a new enum
 * constant must be added to all three before the code compiles. Many types have no dedicated art
 * and return one shared drawable in all three roles, and several ID-like types borrow the plain ID
 * card drawables. The hint lookup matches the description lookup except for PASSPORT.
 */
package app.document

import app.ids.DrawableResourceIds
import com.gallaza.gallazaSdk.idenfycore.models.documentTypeData.DocumentTypeEnum

/**
 * Holds no state; each result depends only on the enum argument, so the same input always gives
 * the same id.
 */
object DocumentTypeResources {
    
    /**
     * Gets the icon resource ID for a document type
     */
    fun getIconResId(documentTypeEnum: DocumentTypeEnum): Int {
        // The returned Int is only an id. Whether it names a real drawable depends on
        // DrawableResourceIds, and nothing here checks it.
        return when (documentTypeEnum) {
            DocumentTypeEnum.ID_CARD -> DrawableResourceIds.ID_CARD_ICON
            DocumentTypeEnum.PASSPORT -> DrawableResourceIds.PASSPORT_ICON
            // OTHER, like VISA, BORDER_CROSSING, ASYLUM and the other types below whose ids carry
            // no _ICON or _IMAGE suffix, returns the same drawable from all three lookups.
            DocumentTypeEnum.OTHER -> DrawableResourceIds.OTHER
            DocumentTypeEnum.DRIVER_LICENSE -> DrawableResourceIds.DRIVER_LICENSE_ICON
            DocumentTypeEnum.RESIDENCE_PERMIT -> DrawableResourceIds.RESIDENCE_PERMIT_ICON
            DocumentTypeEnum.VISA -> DrawableResourceIds.VISA
            DocumentTypeEnum.BORDER_CROSSING -> DrawableResourceIds.BORDER_CROSSING
            DocumentTypeEnum.ASYLUM -> DrawableResourceIds.ASYLUM
            DocumentTypeEnum.NATIONAL_PASSPORT -> DrawableResourceIds.NATIONAL_PASSPORT
            DocumentTypeEnum.PROVISIONAL_DRIVER_LICENSE -> DrawableResourceIds.PROVISIONAL_DRIVER_LICENSE_ICON
            DocumentTypeEnum.VOTER_CARD -> DrawableResourceIds.VOTER_CARD
            // OLD_ID_CARD, PAN_CARD, AADHAAR and ADDRESS_CARD all reuse ID_CARD_ICON, so changing
            // that icon changes the icon for five types.
            DocumentTypeEnum.OLD_ID_CARD -> DrawableResourceIds.ID_CARD_ICON
            DocumentTypeEnum.TRAVEL_CARD -> DrawableResourceIds.TRAVEL_CARD
            DocumentTypeEnum.PHOTO_CARD -> DrawableResourceIds.PHOTO_CARD
            DocumentTypeEnum.MILITARY_CARD -> DrawableResourceIds.MILITARY_CARD
            DocumentTypeEnum.PROOF_OF_AGE_CARD -> DrawableResourceIds.PROOF_OF_AGE_CARD
            DocumentTypeEnum.DIPLOMATIC_ID -> DrawableResourceIds.DIPLOMATIC_ID
            DocumentTypeEnum.PAN_CARD -> DrawableResourceIds.ID_CARD_ICON
            DocumentTypeEnum.AADHAAR -> DrawableResourceIds.ID_CARD_ICON
            DocumentTypeEnum.ADDRESS_CARD -> DrawableResourceIds.ID_CARD_ICON
            DocumentTypeEnum.SOCIAL_SECURITY_CARD -> DrawableResourceIds.SOCIAL_SECURITY_CARD_ICON
        }
    }
    
    /**
     * Gets the description image resource ID for a document type
     */
    fun getDescriptionResId(documentTypeEnum: DocumentTypeEnum): Int {
        // Returns the _IMAGE variants where the icon lookup returns _ICON ones. Types with a
        // single shared drawable return the same id as in getIconResId.
        return when (documentTypeEnum) {
            DocumentTypeEnum.ID_CARD -> DrawableResourceIds.ID_CARD_IMAGE
            DocumentTypeEnum.PASSPORT -> DrawableResourceIds.PASSPORT_IMAGE
            DocumentTypeEnum.OTHER -> DrawableResourceIds.OTHER
            DocumentTypeEnum.DRIVER_LICENSE -> DrawableResourceIds.DRIVER_LICENSE_IMAGE
            DocumentTypeEnum.RESIDENCE_PERMIT -> DrawableResourceIds.RESIDENCE_PERMIT_IMAGE
            DocumentTypeEnum.VISA -> DrawableResourceIds.VISA
            DocumentTypeEnum.BORDER_CROSSING -> DrawableResourceIds.BORDER_CROSSING
            DocumentTypeEnum.ASYLUM -> DrawableResourceIds.ASYLUM
            DocumentTypeEnum.NATIONAL_PASSPORT -> DrawableResourceIds.NATIONAL_PASSPORT
            DocumentTypeEnum.PROVISIONAL_DRIVER_LICENSE -> DrawableResourceIds.PROVISIONAL_DRIVER_LICENSE_IMAGE
            DocumentTypeEnum.VOTER_CARD -> DrawableResourceIds.VOTER_CARD
            DocumentTypeEnum.OLD_ID_CARD -> DrawableResourceIds.ID_CARD_IMAGE
            DocumentTypeEnum.TRAVEL_CARD -> DrawableResourceIds.TRAVEL_CARD
            DocumentTypeEnum.PHOTO_CARD -> DrawableResourceIds.PHOTO_CARD
            DocumentTypeEnum.MILITARY_CARD -> DrawableResourceIds.MILITARY_CARD
            DocumentTypeEnum.PROOF_OF_AGE_CARD -> DrawableResourceIds.PROOF_OF_AGE_CARD
            DocumentTypeEnum.DIPLOMATIC_ID -> DrawableResourceIds.DIPLOMATIC_ID
            DocumentTypeEnum.PAN_CARD -> DrawableResourceIds.ID_CARD_IMAGE
            DocumentTypeEnum.AADHAAR -> DrawableResourceIds.ID_CARD_IMAGE
            // Unlike the icon lookup, ADDRESS_CARD gets its own ADDRESS_CARD drawable here rather
            // than the ID card art. OLD_ID_CARD, PAN_CARD and AADHAAR still share ID_CARD_IMAGE.
            DocumentTypeEnum.ADDRESS_CARD -> DrawableResourceIds.ADDRESS_CARD
            DocumentTypeEnum.SOCIAL_SECURITY_CARD -> DrawableResourceIds.SOCIAL_SECURITY_CARD_IMAGE
        }
    }
    
    /**
     * Gets the hint image resource ID for a document type
     */
    fun getHintResId(documentTypeEnum: DocumentTypeEnum): Int {
        // Returns the same id as getDescriptionResId for every constant except PASSPORT. The two
        // tables are separate, so changing one does not change the other.
        return when (documentTypeEnum) {
            DocumentTypeEnum.ID_CARD -> DrawableResourceIds.ID_CARD_IMAGE
            // PASSPORT's hint is the icon drawable, not the PASSPORT_IMAGE that the description
            // lookup returns.
            DocumentTypeEnum.PASSPORT -> DrawableResourceIds.PASSPORT_ICON
            DocumentTypeEnum.OTHER -> DrawableResourceIds.OTHER
            DocumentTypeEnum.DRIVER_LICENSE -> DrawableResourceIds.DRIVER_LICENSE_IMAGE
            DocumentTypeEnum.RESIDENCE_PERMIT -> DrawableResourceIds.RESIDENCE_PERMIT_IMAGE
            DocumentTypeEnum.VISA -> DrawableResourceIds.VISA
            DocumentTypeEnum.BORDER_CROSSING -> DrawableResourceIds.BORDER_CROSSING
            DocumentTypeEnum.ASYLUM -> DrawableResourceIds.ASYLUM
            DocumentTypeEnum.NATIONAL_PASSPORT -> DrawableResourceIds.NATIONAL_PASSPORT
            DocumentTypeEnum.PROVISIONAL_DRIVER_LICENSE -> DrawableResourceIds.PROVISIONAL_DRIVER_LICENSE_IMAGE
            DocumentTypeEnum.VOTER_CARD -> DrawableResourceIds.VOTER_CARD
            DocumentTypeEnum.OLD_ID_CARD -> DrawableResourceIds.ID_CARD_IMAGE
            DocumentTypeEnum.TRAVEL_CARD -> DrawableResourceIds.TRAVEL_CARD
            DocumentTypeEnum.PHOTO_CARD -> DrawableResourceIds.PHOTO_CARD
            DocumentTypeEnum.MILITARY_CARD -> DrawableResourceIds.MILITARY_CARD
            DocumentTypeEnum.PROOF_OF_AGE_CARD -> DrawableResourceIds.PROOF_OF_AGE_CARD
            DocumentTypeEnum.DIPLOMATIC_ID -> DrawableResourceIds.DIPLOMATIC_ID
            DocumentTypeEnum.PAN_CARD -> DrawableResourceIds.ID_CARD_IMAGE
            DocumentTypeEnum.AADHAAR -> DrawableResourceIds.ID_CARD_IMAGE
            DocumentTypeEnum.ADDRESS_CARD -> DrawableResourceIds.ADDRESS_CARD
            DocumentTypeEnum.SOCIAL_SECURITY_CARD -> DrawableResourceIds.SOCIAL_SECURITY_CARD_IMAGE
        }
    }
}
