/*
 * Gathers raw resource ids as constants, one per resource, so other code reaches them through this
 * one class. Each field name copies its resource name, either verbatim in snake_case or turned
 * into camelCase, and each initializer compiles only while that resource exists, so renaming or
 * deleting a raw file breaks the build here.
 */
package app.ids;

/**
 * Raw resource ids: videos, animations and instruction images.
 */
public final class RawResources {
    /**
     * defaultVideo, faceVideo and secureVideo are the camelCase spellings of default_video,
     * face_video and secure_video; search for both forms when tracing a resource.
     */
    public static final int defaultVideo = R.raw.default_video;
    /**
     * Names with an _ic_ part keep the resource name unchanged and fall into groups by their
     * leading word: document, face, intro, liveness, nfc, photo, result and selfie.
     */
    public static final int document_ic_extrawrinkles = R.raw.document_ic_extrawrinkles;
    public static final int document_ic_partlyhiddendocument = R.raw.document_ic_partlyhiddendocument;
    public static final int document_ic_pilemightaffecttheresult = R.raw.document_ic_pilemightaffecttheresult;
    public static final int document_ic_spilledwater = R.raw.document_ic_spilledwater;
    public static final int documentTrustedPartner = R.raw.document_trusted_partner;
    public static final int face_ic_inspectthebeeindetail = R.raw.face_ic_inspectthebeeindetail;
    public static final int face_ic_partlyhiddenface = R.raw.face_ic_partlyhiddenface;
    public static final int face_ic_sometimessmallthingscanmaketheworldabiglandscape1 = R.raw.face_ic_sometimessmallthingscanmaketheworldabiglandscape1;
    public static final int face_ic_washingthesunglasses = R.raw.face_ic_washingthesunglasses;
    public static final int face_ic_wipedsunglasseswithatissue = R.raw.face_ic_wipedsunglasseswithatissue;
    /**
     * face_instruction_video keeps the resource spelling while faceVideo nearby is camelCase, so
     * the two face video ids follow different naming styles.
     */
    public static final int face_instruction_video = R.raw.face_instruction_video;
    public static final int facetecOcrCustomization = R.raw.facetec_ocr_customization;
    public static final int faceVideo = R.raw.face_video;
    /**
     * The three generic instruction entries share one naming pattern, one each for document, face
     * and liveness.
     */
    public static final int instructionsDocumentGeneric = R.raw.instructions_document_generic;
    public static final int instructionsFaceGeneric = R.raw.instructions_face_generic;
    public static final int instructionsLivenessGeneric = R.raw.instructions_liveness_generic;
    public static final int intro_ic_howlongidentificationtakes = R.raw.intro_ic_howlongidentificationtakes;
    public static final int intro_ic_takelongerwhenfaced = R.raw.intro_ic_takelongerwhenfaced;
    public static final int intro_ic_wearearthfriendly = R.raw.intro_ic_wearearthfriendly;
    public static final int intro_ic_whatinformationrequired = R.raw.intro_ic_whatinformationrequired;
    public static final int liveness_ic_cloudymoment = R.raw.liveness_ic_cloudymoment;
    public static final int liveness_ic_pickingfordistance = R.raw.liveness_ic_pickingfordistance;
    public static final int liveness_instruction_video = R.raw.liveness_instruction_video;
    public static final int nfc_ic_dragonliftedhtohislappingalongtheground = R.raw.nfc_ic_dragonliftedhtohislappingalongtheground;
    public static final int nfc_ic_placeitintovacuum = R.raw.nfc_ic_placeitintovacuum;
    public static final int nfc_ic_wearesearchingforaidragon_chest = R.raw.nfc_ic_wearesearchingforaidragon_chest;
    public static final int nfc_ic_wearesearchingforaidragon_head = R.raw.nfc_ic_wearesearchingforaidragon_head;
    /**
     * Three nfc animation ids, named for the key loading, key received and reading stages; each is
     * a separate resource, so one can change without touching the others.
     */
    public static final int nfcKeyReceivedAnimation = R.raw.nfc_key_received_animation;
    public static final int nfcLoadingForKeyAnimation = R.raw.nfc_loading_for_key_animation;
    public static final int nfcReadingAnimation = R.raw.nfc_reading_animation;
    public static final int photo_ic_differentlightforrecommendedphotos = R.raw.photo_ic_differentlightforrecommendedphotos;
    public static final int photo_ic_makesureidentificationiseasy = R.raw.photo_ic_makesureidentificationiseasy;
    public static final int photo_ic_noobstaclesforpreferredphotos = R.raw.photo_ic_noobstaclesforpreferredphotos;
    public static final int photo_ic_youcanuseyourphonetoscanthechipofyourpassport = R.raw.photo_ic_youcanuseyourphonetoscanthechipofyourpassport;
    public static final int result_ic_errordoesnotmeangameisopen = R.raw.result_ic_errordoesnotmeangameisopen;
    public static final int result_ic_ifcannotfindapotionrecipe = R.raw.result_ic_ifcannotfindapotionrecipe;
    public static final int result_ic_reviewingidentificationresults = R.raw.result_ic_reviewingidentificationresults;
    public static final int result_ic_supportitemisonthewaytoyou = R.raw.result_ic_supportitemisonthewaytoyou;
    public static final int secureVideo = R.raw.secure_video;
    public static final int selfie_ic_appearanceinphotosmayvary = R.raw.selfie_ic_appearanceinphotosmayvary;
    public static final int selfie_ic_camerawasntfacing = R.raw.selfie_ic_camerawasntfacing;
    public static final int selfie_ic_partlyhiddenface = R.raw.selfie_ic_partlyhiddenface;
    public static final int selfie_ic_visiblyobstructedface = R.raw.selfie_ic_visiblyobstructedface;
}
