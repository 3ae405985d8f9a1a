package guide

import android.content.Context
import app.instructions3.InstructionItem
import app.ids.RawResources
import app.ids.StringResources

/**
 * Builds the instruction pages for each guide screen; list order is the order the pages appear.
 */
internal object InstructionItemsProvider {
    /**
     * Four intro pages; each title and subtitle is read from the given context, so the text
     * follows its locale.
     */
    fun getIntroItems(context: Context): List<InstructionItem> {
        return listOf(
            InstructionItem(
                imageRes = RawResources.intro_ic_takelongerwhenfaced,
                title = context.getString(StringResources.introFirstTitle),
                subtitle = context.getString(StringResources.introFirstSubtitle)
            ),
            InstructionItem(
                imageRes = RawResources.intro_ic_wearearthfriendly,
                title = context.getString(StringResources.introSecondTitle),
                subtitle = context.getString(StringResources.introSecondSubtitle)
            ),
            InstructionItem(
                imageRes = RawResources.intro_ic_whatinformationrequired,
                title = context.getString(StringResources.introThirdTitle),
                subtitle = context.getString(StringResources.introThirdSubtitle)
            ),
            InstructionItem(
                imageRes = RawResources.intro_ic_howlongidentificationtakes,
                title = context.getString(StringResources.introFourthTitle),
                subtitle = context.getString(StringResources.introFourthSubtitle)
            )
        )
    }

    /**
     * Built as a mutable list because the NFC page is optional; three pages without NFC, four with
     * it.
     */
    fun getPhotoItems(context: Context, isNfcActivated: Boolean): List<InstructionItem> {
        val photoPageInstructionItemsList: MutableList<InstructionItem> = ArrayList()
        photoPageInstructionItemsList.add(
            InstructionItem(
                imageRes = RawResources.photo_ic_makesureidentificationiseasy,
                title = context.getString(StringResources.photoFirstTitle),
                subtitle = context.getString(StringResources.photoFirstSubtitle)
            )
        )
        photoPageInstructionItemsList.add(
            InstructionItem(
                imageRes = RawResources.photo_ic_noobstaclesforpreferredphotos,
                title = context.getString(StringResources.photoSecondTitle),
                subtitle = context.getString(StringResources.photoSecondSubtitle)
            )
        )
        photoPageInstructionItemsList.add(
            InstructionItem(
                imageRes = RawResources.photo_ic_differentlightforrecommendedphotos,
                title = context.getString(StringResources.photoThirdTitle),
                subtitle = context.getString(StringResources.photoThirdSubtitle)
            )
        )
        // The NFC chip page is added last, only when NFC is activated, so it never shifts the
        // three fixed pages.
        if (isNfcActivated) {
            photoPageInstructionItemsList.add(
                InstructionItem(
                    imageRes = RawResources.photo_ic_youcanuseyourphonetoscanthechipofyourpassport,
                    title = context.getString(StringResources.photoNfcTitle),
                    subtitle = context.getString(StringResources.photoNfcSubtitle)
                )
            )
        }
        // Returned as List so callers do not add pages of their own.
        return photoPageInstructionItemsList
    }

    /**
     * Four selfie pages in fixed order.
     */
    fun getSelfieItems(context: Context): List<InstructionItem> {
        return listOf(
            InstructionItem(
                imageRes = RawResources.selfie_ic_visiblyobstructedface,
                title = context.getString(StringResources.selfieFirstTitle),
                subtitle = context.getString(StringResources.selfieFirstSubtitle)
            ),
            InstructionItem(
                imageRes = RawResources.selfie_ic_appearanceinphotosmayvary,
                title = context.getString(StringResources.selfieSecondTitle),
                subtitle = context.getString(StringResources.selfieSecondSubtitle)
            ),
            InstructionItem(
                imageRes = RawResources.selfie_ic_camerawasntfacing,
                title = context.getString(StringResources.selfieThirdTitle),
                subtitle = context.getString(StringResources.selfieThirdSubtitle)
            ),
            InstructionItem(
                imageRes = RawResources.selfie_ic_partlyhiddenface,
                title = context.getString(StringResources.selfieFourthTitle),
                subtitle = context.getString(StringResources.selfieFourthSubtitle)
            )
        )
    }

    /**
     * Four document photo pages in fixed order.
     */
    fun getDocumentItems(context: Context): List<InstructionItem> {
        return listOf(
            InstructionItem(
                imageRes = RawResources.document_ic_pilemightaffecttheresult,
                title = context.getString(StringResources.documentFirstTitle),
                subtitle = context.getString(StringResources.documentFirstSubtitle)
            ),
            InstructionItem(
                imageRes = RawResources.document_ic_extrawrinkles,
                title = context.getString(StringResources.documentSecondTitle),
                subtitle = context.getString(StringResources.documentSecondSubtitle)
            ),
            InstructionItem(
                imageRes = RawResources.document_ic_spilledwater,
                title = context.getString(StringResources.documentThirdTitle),
                subtitle = context.getString(StringResources.documentThirdSubtitle)
            ),
            InstructionItem(
                imageRes = RawResources.document_ic_partlyhiddendocument,
                title = context.getString(StringResources.documentFourthTitle),
                subtitle = context.getString(StringResources.documentFourthSubtitle)
            )
        )
    }

    /**
     * Liveness has only two pages, unlike the four used by most other guides.
     */
    fun getLivenessItems(context: Context): List<InstructionItem> {
        return listOf(
            InstructionItem(
                imageRes = RawResources.liveness_ic_cloudymoment,
                title = context.getString(StringResources.livenessFirstTitle),
                subtitle = context.getString(StringResources.livenessFirstSubtitle)
            ),
            InstructionItem(
                imageRes = RawResources.liveness_ic_pickingfordistance,
                title = context.getString(StringResources.livenessSecondTitle),
                subtitle = context.getString(StringResources.livenessSecondSubtitle)
            )
        )
    }

    /**
     * Four NFC pages, each pairing one raw image with its numbered title and subtitle.
     */
    fun getNfcItems(context: Context): List<InstructionItem> {
        return listOf(
            InstructionItem(
                imageRes = RawResources.nfc_ic_wearesearchingforaidragon_head,
                title = context.getString(StringResources.nfcFirstTitle),
                subtitle = context.getString(StringResources.nfcFirstSubtitle)
            ),
            InstructionItem(
                imageRes = RawResources.nfc_ic_dragonliftedhtohislappingalongtheground,
                title = context.getString(StringResources.nfcSecondTitle),
                subtitle = context.getString(StringResources.nfcSecondSubtitle)
            ),
            InstructionItem(
                imageRes = RawResources.nfc_ic_placeitintovacuum,
                title = context.getString(StringResources.nfcThirdTitle),
                subtitle = context.getString(StringResources.nfcThirdSubtitle)
            ),
            InstructionItem(
                imageRes = RawResources.nfc_ic_wearesearchingforaidragon_chest,
                title = context.getString(StringResources.nfcFourthTitle),
                subtitle = context.getString(StringResources.nfcFourthSubtitle)
            )
        )
    }

    /**
     * Face guidance has five pages, the longest list here, ending with the partly hidden face
     * image.
     */
    fun getFaceItems(context: Context): List<InstructionItem> {
        return listOf(
            InstructionItem(
                imageRes = RawResources.face_ic_inspectthebeeindetail,
                title = context.getString(StringResources.faceFirstTitle),
                subtitle = context.getString(StringResources.faceFirstSubtitle)
            ),
            InstructionItem(
                imageRes = RawResources.face_ic_sometimessmallthingscanmaketheworldabiglandscape1,
                title = context.getString(StringResources.faceSecondTitle),
                subtitle = context.getString(StringResources.faceSecondSubtitle)
            ),
            InstructionItem(
                imageRes = RawResources.face_ic_wipedsunglasseswithatissue,
                title = context.getString(StringResources.faceThirdTitle),
                subtitle = context.getString(StringResources.faceThirdSubtitle)
            ),
            InstructionItem(
                imageRes = RawResources.face_ic_washingthesunglasses,
                title = context.getString(StringResources.faceFourthTitle),
                subtitle = context.getString(StringResources.faceFourthSubtitle)
            ),
            InstructionItem(
                imageRes = RawResources.face_ic_partlyhiddenface,
                title = context.getString(StringResources.faceFifthTitle),
                subtitle = context.getString(StringResources.faceFifthSubtitle)
            )
        )
    }

    /**
     * Reuses the four selfie images in the same order but with verification texts, so changing a
     * selfie image also changes these pages.
     */
    fun getVerificationItems(context: Context): List<InstructionItem> {
        return listOf(
            InstructionItem(
                imageRes = RawResources.selfie_ic_visiblyobstructedface,
                title = context.getString(StringResources.verificationFirstTitle),
                subtitle = context.getString(StringResources.verificationFirstSubtitle)
            ),
            InstructionItem(
                imageRes = RawResources.selfie_ic_appearanceinphotosmayvary,
                title = context.getString(StringResources.verificationSecondTitle),
                subtitle = context.getString(StringResources.verificationSecondSubtitle)
            ),
            InstructionItem(
                imageRes = RawResources.selfie_ic_camerawasntfacing,
                title = context.getString(StringResources.verificationThirdTitle),
                subtitle = context.getString(StringResources.verificationThirdSubtitle)
            ),
            InstructionItem(
                imageRes = RawResources.selfie_ic_partlyhiddenface,
                title = context.getString(StringResources.verificationFourthTitle),
                subtitle = context.getString(StringResources.verificationFourthSubtitle)
            )
        )
    }

    /**
     * Four result pages, read from the context each time this is called.
     */
    fun getResultItems(context: Context): List<InstructionItem> {
        return listOf(
            InstructionItem(
                imageRes = RawResources.result_ic_reviewingidentificationresults,
                title = context.getString(StringResources.resultFirstTitle),
                subtitle = context.getString(StringResources.resultFirstSubtitle)
            ),
            InstructionItem(
                imageRes = RawResources.result_ic_errordoesnotmeangameisopen,
                title = context.getString(StringResources.resultSecondTitle),
                subtitle = context.getString(StringResources.resultSecondSubtitle)
            ),
            InstructionItem(
                imageRes = RawResources.result_ic_ifcannotfindapotionrecipe,
                title = context.getString(StringResources.resultThirdTitle),
                subtitle = context.getString(StringResources.resultThirdSubtitle)
            ),
            InstructionItem(
                imageRes = RawResources.result_ic_supportitemisonthewaytoyou,
                title = context.getString(StringResources.resultFourthTitle),
                subtitle = context.getString(StringResources.resultFourthSubtitle)
            )
        )
    }
}
