/*
 * Builds the ordered lists of instruction cards for each guide screen: intro, photo, selfie,
 * document, liveness, NFC, face, verification and result. Each card pairs a raw video resource
 * with a title and a body string. The strings are read from the given Context at call time, so
 * they follow its current locale. Each call builds a new list, and none of the methods keeps state
 * or depends on another being called first. Only the photo list changes with its input, adding an
 * NFC card when that feature is active.
 */
package guide

import android.content.Context
import app.instructions3.InstructionItem
import app.ids.RawResources
import app.ids.StringResources

/**
 * A stateless object, so its methods can be called in any order and from anywhere that has a
 * Context.
 */
internal object InstructionItemsProvider {
    /**
     * Returns four cards. A string resource missing from the Context's resources throws here,
     * before any list is returned.
     */
    fun getIntroItems(context: Context): List<InstructionItem> {
        return listOf(
            InstructionItem(
                video = RawResources.intro_ic_takelongerwhenfaced,
                instructionTitle = context.getString(StringResources.introFirstTitle),
                instructionText = context.getString(StringResources.introFirstSubtitle)
            ),
            InstructionItem(
                video = RawResources.intro_ic_wearearthfriendly,
                instructionTitle = context.getString(StringResources.introSecondTitle),
                instructionText = context.getString(StringResources.introSecondSubtitle)
            ),
            InstructionItem(
                video = RawResources.intro_ic_whatinformationrequired,
                instructionTitle = context.getString(StringResources.introThirdTitle),
                instructionText = context.getString(StringResources.introThirdSubtitle)
            ),
            InstructionItem(
                video = RawResources.intro_ic_howlongidentificationtakes,
                instructionTitle = context.getString(StringResources.introFourthTitle),
                instructionText = context.getString(StringResources.introFourthSubtitle)
            )
        )
    }

    /**
     * Returns three cards, or four when isNfcActivated is true. Example: with isNfcActivated false
     * the result holds the first, second and third photo cards. With it true, the NFC card comes
     * after them as the fourth and last.
     */
    fun getPhotoItems(context: Context, isNfcActivated: Boolean): List<InstructionItem> {
        // The list is mutable so the optional NFC card can be appended after the fixed ones. It is
        // still returned as a read-only List type.
        val photoPageInstructionItemsList: MutableList<InstructionItem> = ArrayList()
        // The order in which cards are added here is the order they have in the returned list.
        photoPageInstructionItemsList.add(
            InstructionItem(
                video = RawResources.photo_ic_makesureidentificationiseasy,
                instructionTitle = context.getString(StringResources.photoFirstTitle),
                instructionText = context.getString(StringResources.photoFirstSubtitle)
            )
        )
        photoPageInstructionItemsList.add(
            InstructionItem(
                video = RawResources.photo_ic_noobstaclesforpreferredphotos,
                instructionTitle = context.getString(StringResources.photoSecondTitle),
                instructionText = context.getString(StringResources.photoSecondSubtitle)
            )
        )
        photoPageInstructionItemsList.add(
            InstructionItem(
                video = RawResources.photo_ic_differentlightforrecommendedphotos,
                instructionTitle = context.getString(StringResources.photoThirdTitle),
                instructionText = context.getString(StringResources.photoThirdSubtitle)
            )
        )
        // This is the only conditional card in the object. Every other method returns a fixed
        // number of cards.
        if (isNfcActivated) {
            photoPageInstructionItemsList.add(
                InstructionItem(
                    video = RawResources.photo_ic_youcanuseyourphonetoscanthechipofyourpassport,
                    instructionTitle = context.getString(StringResources.photoNfcTitle),
                    instructionText = context.getString(StringResources.photoNfcSubtitle)
                )
            )
        }
        // The caller gets the same ArrayList instance, typed as List, so it cannot add to it
        // without a cast.
        return photoPageInstructionItemsList
    }

    /**
     * Returns four cards, each pairing a selfie video with its matching selfie title and subtitle.
     */
    fun getSelfieItems(context: Context): List<InstructionItem> {
        return listOf(
            InstructionItem(
                video = RawResources.selfie_ic_visiblyobstructedface,
                instructionTitle = context.getString(StringResources.selfieFirstTitle),
                instructionText = context.getString(StringResources.selfieFirstSubtitle)
            ),
            InstructionItem(
                video = RawResources.selfie_ic_appearanceinphotosmayvary,
                instructionTitle = context.getString(StringResources.selfieSecondTitle),
                instructionText = context.getString(StringResources.selfieSecondSubtitle)
            ),
            InstructionItem(
                video = RawResources.selfie_ic_camerawasntfacing,
                instructionTitle = context.getString(StringResources.selfieThirdTitle),
                instructionText = context.getString(StringResources.selfieThirdSubtitle)
            ),
            InstructionItem(
                video = RawResources.selfie_ic_partlyhiddenface,
                instructionTitle = context.getString(StringResources.selfieFourthTitle),
                instructionText = context.getString(StringResources.selfieFourthSubtitle)
            )
        )
    }

    /**
     * Returns four document cards in fixed order, each built the same way from one video and two
     * strings.
     */
    fun getDocumentItems(context: Context): List<InstructionItem> {
        return listOf(
            InstructionItem(
                video = RawResources.document_ic_pilemightaffecttheresult,
                instructionTitle = context.getString(StringResources.documentFirstTitle),
                instructionText = context.getString(StringResources.documentFirstSubtitle)
            ),
            InstructionItem(
                video = RawResources.document_ic_extrawrinkles,
                instructionTitle = context.getString(StringResources.documentSecondTitle),
                instructionText = context.getString(StringResources.documentSecondSubtitle)
            ),
            InstructionItem(
                video = RawResources.document_ic_spilledwater,
                instructionTitle = context.getString(StringResources.documentThirdTitle),
                instructionText = context.getString(StringResources.documentThirdSubtitle)
            ),
            InstructionItem(
                video = RawResources.document_ic_partlyhiddendocument,
                instructionTitle = context.getString(StringResources.documentFourthTitle),
                instructionText = context.getString(StringResources.documentFourthSubtitle)
            )
        )
    }

    /**
     * Returns two cards, the shortest list in this object.
     */
    fun getLivenessItems(context: Context): List<InstructionItem> {
        return listOf(
            InstructionItem(
                video = RawResources.liveness_ic_cloudymoment,
                instructionTitle = context.getString(StringResources.livenessFirstTitle),
                instructionText = context.getString(StringResources.livenessFirstSubtitle)
            ),
            InstructionItem(
                video = RawResources.liveness_ic_pickingfordistance,
                instructionTitle = context.getString(StringResources.livenessSecondTitle),
                instructionText = context.getString(StringResources.livenessSecondSubtitle)
            )
        )
    }

    /**
     * Returns four NFC cards. It does not check isNfcActivated, so the caller decides whether to
     * show them.
     */
    fun getNfcItems(context: Context): List<InstructionItem> {
        return listOf(
            InstructionItem(
                video = RawResources.nfc_ic_wearesearchingforaidragon_head,
                instructionTitle = context.getString(StringResources.nfcFirstTitle),
                instructionText = context.getString(StringResources.nfcFirstSubtitle)
            ),
            InstructionItem(
                video = RawResources.nfc_ic_dragonliftedhtohislappingalongtheground,
                instructionTitle = context.getString(StringResources.nfcSecondTitle),
                instructionText = context.getString(StringResources.nfcSecondSubtitle)
            ),
            InstructionItem(
                video = RawResources.nfc_ic_placeitintovacuum,
                instructionTitle = context.getString(StringResources.nfcThirdTitle),
                instructionText = context.getString(StringResources.nfcThirdSubtitle)
            ),
            InstructionItem(
                video = RawResources.nfc_ic_wearesearchingforaidragon_chest,
                instructionTitle = context.getString(StringResources.nfcFourthTitle),
                instructionText = context.getString(StringResources.nfcFourthSubtitle)
            )
        )
    }

    /**
     * Returns five cards, the longest fixed list here. The first card has index 0 and the last has
     * index 4.
     */
    fun getFaceItems(context: Context): List<InstructionItem> {
        return listOf(
            InstructionItem(
                video = RawResources.face_ic_inspectthebeeindetail,
                instructionTitle = context.getString(StringResources.faceFirstTitle),
                instructionText = context.getString(StringResources.faceFirstSubtitle)
            ),
            InstructionItem(
                video = RawResources.face_ic_sometimessmallthingscanmaketheworldabiglandscape1,
                instructionTitle = context.getString(StringResources.faceSecondTitle),
                instructionText = context.getString(StringResources.faceSecondSubtitle)
            ),
            InstructionItem(
                video = RawResources.face_ic_wipedsunglasseswithatissue,
                instructionTitle = context.getString(StringResources.faceThirdTitle),
                instructionText = context.getString(StringResources.faceThirdSubtitle)
            ),
            InstructionItem(
                video = RawResources.face_ic_washingthesunglasses,
                instructionTitle = context.getString(StringResources.faceFourthTitle),
                instructionText = context.getString(StringResources.faceFourthSubtitle)
            ),
            InstructionItem(
                video = RawResources.face_ic_partlyhiddenface,
                instructionTitle = context.getString(StringResources.faceFifthTitle),
                instructionText = context.getString(StringResources.faceFifthSubtitle)
            )
        )
    }

    /**
     * Reuses the same four selfie videos, in the same order as getSelfieItems, but pairs them with
     * the verification strings. A change to a selfie video therefore also changes these cards.
     */
    fun getVerificationItems(context: Context): List<InstructionItem> {
        return listOf(
            InstructionItem(
                video = RawResources.selfie_ic_visiblyobstructedface,
                instructionTitle = context.getString(StringResources.verificationFirstTitle),
                instructionText = context.getString(StringResources.verificationFirstSubtitle)
            ),
            InstructionItem(
                video = RawResources.selfie_ic_appearanceinphotosmayvary,
                instructionTitle = context.getString(StringResources.verificationSecondTitle),
                instructionText = context.getString(StringResources.verificationSecondSubtitle)
            ),
            InstructionItem(
                video = RawResources.selfie_ic_camerawasntfacing,
                instructionTitle = context.getString(StringResources.verificationThirdTitle),
                instructionText = context.getString(StringResources.verificationThirdSubtitle)
            ),
            InstructionItem(
                video = RawResources.selfie_ic_partlyhiddenface,
                instructionTitle = context.getString(StringResources.verificationFourthTitle),
                instructionText = context.getString(StringResources.verificationFourthSubtitle)
            )
        )
    }

    /**
     * Returns four result cards, each built from a result video and its matching title and
     * subtitle.
     */
    fun getResultItems(context: Context): List<InstructionItem> {
        return listOf(
            InstructionItem(
                video = RawResources.result_ic_reviewingidentificationresults,
                instructionTitle = context.getString(StringResources.resultFirstTitle),
                instructionText = context.getString(StringResources.resultFirstSubtitle)
            ),
            InstructionItem(
                video = RawResources.result_ic_errordoesnotmeangameisopen,
                instructionTitle = context.getString(StringResources.resultSecondTitle),
                instructionText = context.getString(StringResources.resultSecondSubtitle)
            ),
            InstructionItem(
                video = RawResources.result_ic_ifcannotfindapotionrecipe,
                instructionTitle = context.getString(StringResources.resultThirdTitle),
                instructionText = context.getString(StringResources.resultThirdSubtitle)
            ),
            InstructionItem(
                video = RawResources.result_ic_supportitemisonthewaytoyou,
                instructionTitle = context.getString(StringResources.resultFourthTitle),
                instructionText = context.getString(StringResources.resultFourthSubtitle)
            )
        )
    }
}
