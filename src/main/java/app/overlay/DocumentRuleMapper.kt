/*
 * Turns a document type and country into a MaskModeData rule whose alias is always "default" and
 * whose pattern is built from the lowercased ISO3 country code. Most types get a type-specific
 * pattern under that code, residence permits and social security cards branch on whether the
 * country is the US, and three types use fixed patterns that ignore the country.
 */
package app.overlay

import app.capture.MaskModeData
import com.gallaza.gallazaSdk.countriesselection.ui.model.CountryEnum
import com.gallaza.gallazaSdk.idenfycore.models.documentTypeData.DocumentTypeEnum
import country.CountryInfo

/**
 * Maps a [DocumentTypeEnum] value and [CountryInfo] to the corresponding [MaskModeData].
 */
object DocumentRuleMapper {

    /**
     * Builds the mask rule for a given document type and country.
     *
     * @param docType The type of document (ID card, passport, driver license, etc.).
     * @param country The country information containing ISO codes.
     * @return A [MaskModeData] instance defining the mask rule.
     */
    fun buildDocumentRule(docType: DocumentTypeEnum, country: CountryInfo): MaskModeData {
        val alias = "default"
        // lowercase() is locale-independent, so a country with ISO3 "DEU" gives code "deu" and,
        // for an ID card, the pattern "deu.id.*"; isUs lowercases both sides, so the case of
        // either code does not matter.
        val code = country.countryIso3.lowercase()
        val isUs = code == CountryEnum.US.countryCodeA3.lowercase()

        val idLowercaseAll = "$code.id.*"
        // Catch-all pattern for the country, used for social security cards outside the US and for
        // the generic card types at the end; with code "deu" it is "deu.*".
        val anyDocAllIdLowercaseAll = "$code.*"
        val ssnId = "$code.ssn82"

        // A when expression over the enum with no else branch, so adding a DocumentTypeEnum
        // constant fails to compile until it gets its own pattern here.
        return when (docType) {
            DocumentTypeEnum.ID_CARD -> MaskModeData(alias, idLowercaseAll)
            DocumentTypeEnum.NATIONAL_PASSPORT -> MaskModeData(alias, "$code.passport.national")
            DocumentTypeEnum.RESIDENCE_PERMIT    ->
                if (isUs) {
                    MaskModeData(alias, "$code.residence.*")
                } else {
                    MaskModeData(alias, "$code.rp.*")
                }
            DocumentTypeEnum.MILITARY_CARD       -> MaskModeData(alias, "$code.id.military.*")
            DocumentTypeEnum.DIPLOMATIC_ID       -> MaskModeData(alias, "$code.id.diplomatic.*")
            DocumentTypeEnum.PASSPORT            -> MaskModeData(alias, "$code.passport.*")
            DocumentTypeEnum.DRIVER_LICENSE      -> MaskModeData(alias, "$code.drvlic.*")
            DocumentTypeEnum.PROVISIONAL_DRIVER_LICENSE -> MaskModeData(alias, "$code.drvlic.provisional.*")
            DocumentTypeEnum.VISA                -> MaskModeData(alias, "$code.visa.*")
            DocumentTypeEnum.BORDER_CROSSING     -> MaskModeData(alias, "$code.border_crossing.*")
            DocumentTypeEnum.ASYLUM              -> MaskModeData(alias, "$code.asylum.*")
            DocumentTypeEnum.ADDRESS_CARD        -> MaskModeData(alias, "$code.address_card.*")
            // These three patterns are fixed strings, so the country argument has no effect on
            // them.
            DocumentTypeEnum.TRAVEL_CARD         -> MaskModeData(alias, "td*")
            DocumentTypeEnum.PAN_CARD            -> MaskModeData(alias, "ind.pancard.*")
            DocumentTypeEnum.AADHAAR             -> MaskModeData(alias, "ind.aadhaar.*")

            // For the US this returns "<code>.ssn82"; for any other country it falls back to the
            // catch-all, e.g. "deu.*".
            DocumentTypeEnum.SOCIAL_SECURITY_CARD ->
                if (isUs) {
                    MaskModeData(alias, ssnId)
                } else {
                    MaskModeData(alias, anyDocAllIdLowercaseAll)
                }

            DocumentTypeEnum.OLD_ID_CARD         -> MaskModeData(alias, anyDocAllIdLowercaseAll)
            DocumentTypeEnum.VOTER_CARD          -> MaskModeData(alias, anyDocAllIdLowercaseAll)
            DocumentTypeEnum.PHOTO_CARD          -> MaskModeData(alias, anyDocAllIdLowercaseAll)
            DocumentTypeEnum.PROOF_OF_AGE_CARD   -> MaskModeData(alias, anyDocAllIdLowercaseAll)
            DocumentTypeEnum.OTHER               -> MaskModeData(alias, anyDocAllIdLowercaseAll)
        }
    }
}
