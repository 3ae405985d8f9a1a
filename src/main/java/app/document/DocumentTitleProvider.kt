/*
 * Turns each document type enum value into a localized display title wrapped as a known document
 * name. The string is read from the given Context's resources on every call, so its language
 * follows that Context's configuration and nothing is cached. DocumentTypeMapper calls this for
 * every type string it can parse.
 */
package app.document

import android.content.Context
import navigation.DocumentName
import app.ids.StringResources
import com.gallaza.gallazaSdk.idenfycore.models.documentTypeData.DocumentTypeEnum

object DocumentTitleProvider {
    
    /**
     * Gets the display title for a document type
     */
    fun getDocumentTitle(documentType: DocumentTypeEnum, context: Context): DocumentName.DocumentNameKnown {
        // The when is an expression, so the compiler demands a branch for every enum constant.
        // Adding a constant to DocumentTypeEnum breaks the build here until a title is mapped.
        // Every branch yields DocumentNameKnown, never the unknown variant.
        return when (documentType) {
            // getString throws Resources.NotFoundException for an id with no string. When this is
            // reached from DocumentTypeMapper, that exception is caught there and the type falls
            // back to OTHER with its raw name.
            DocumentTypeEnum.ID_CARD -> DocumentName.DocumentNameKnown(context.resources.getString(StringResources.ID_CARD_TITLE))
            DocumentTypeEnum.PASSPORT -> DocumentName.DocumentNameKnown(context.resources.getString(StringResources.PASSPORT_TITLE))
            // OTHER still gets a fixed localized title here; the raw server text of an unparsed
            // type is kept only by the fallback in DocumentTypeMapper.
            DocumentTypeEnum.OTHER -> DocumentName.DocumentNameKnown(context.resources.getString(StringResources.OTHER_TITLE))
            DocumentTypeEnum.DRIVER_LICENSE -> DocumentName.DocumentNameKnown(context.resources.getString(StringResources.DRIVER_LICENSE_TITLE))
            DocumentTypeEnum.RESIDENCE_PERMIT -> DocumentName.DocumentNameKnown(context.resources.getString(StringResources.RESIDENCE_PERMIT_TITLE))
            DocumentTypeEnum.VISA -> DocumentName.DocumentNameKnown(context.resources.getString(StringResources.VISA_TITLE))
            DocumentTypeEnum.BORDER_CROSSING -> DocumentName.DocumentNameKnown(context.resources.getString(StringResources.BORDER_CROSSING_TITLE))
            DocumentTypeEnum.ASYLUM -> DocumentName.DocumentNameKnown(context.resources.getString(StringResources.ASYLUM_TITLE))
            DocumentTypeEnum.NATIONAL_PASSPORT -> DocumentName.DocumentNameKnown(context.resources.getString(StringResources.NATIONAL_PASSPORT_TITLE))
            DocumentTypeEnum.PROVISIONAL_DRIVER_LICENSE -> DocumentName.DocumentNameKnown(context.resources.getString(StringResources.PROVISIONAL_DRIVER_LICENSE_TITLE))
            DocumentTypeEnum.VOTER_CARD -> DocumentName.DocumentNameKnown(context.resources.getString(StringResources.VOTER_CARD_TITLE))
            DocumentTypeEnum.OLD_ID_CARD -> DocumentName.DocumentNameKnown(context.resources.getString(StringResources.OLD_ID_CARD_TITLE))
            DocumentTypeEnum.TRAVEL_CARD -> DocumentName.DocumentNameKnown(context.resources.getString(StringResources.TRAVEL_CARD_TITLE))
            DocumentTypeEnum.PHOTO_CARD -> DocumentName.DocumentNameKnown(context.resources.getString(StringResources.PHOTO_CARD_TITLE))
            DocumentTypeEnum.MILITARY_CARD -> DocumentName.DocumentNameKnown(context.resources.getString(StringResources.MILITARY_CARD_TITLE))
            DocumentTypeEnum.PROOF_OF_AGE_CARD -> DocumentName.DocumentNameKnown(context.resources.getString(StringResources.PROOF_OF_AGE_CARD_TITLE))
            DocumentTypeEnum.DIPLOMATIC_ID -> DocumentName.DocumentNameKnown(context.resources.getString(StringResources.DIPLOMATIC_ID_TITLE))
            DocumentTypeEnum.PAN_CARD -> DocumentName.DocumentNameKnown(context.resources.getString(StringResources.PAN_CARD_TITLE))
            // The constant and the key differ in name (AADHAAR versus AADHAAR_CARD_TITLE), so
            // search by the key when changing this text.
            DocumentTypeEnum.AADHAAR -> DocumentName.DocumentNameKnown(context.resources.getString(StringResources.AADHAAR_CARD_TITLE))
            DocumentTypeEnum.ADDRESS_CARD -> DocumentName.DocumentNameKnown(context.resources.getString(StringResources.ADDRESS_CARD_TITLE))
            DocumentTypeEnum.SOCIAL_SECURITY_CARD -> DocumentName.DocumentNameKnown(context.resources.getString(StringResources.SOCIAL_SECURITY_CARD_TITLE))
        }
    }
}
