/*
 * Lists the log categories, each carrying a readable tag string that differs from the constant
 * name, e.g. CAMERALOG has the tag "CameraLog".
 */
package com.gallaza.gallazaSdk.api.logging

/**
 * The tag is a read-only val fixed per constant, so a category's label cannot change at runtime.
 */
enum class GallazaLoggingTypeEnum(val tag: String) {
    CAMERALOG("CameraLog"),
    FACEDETECTION("FaceDetection"),
    JALSAREL("JalsaRel"),
    SPLASHSCREEN("SplashScreen"),
    COUNTRYSELECTION("CountrySelection"),
    DOCUMENTSELECTION("DocumentSelection"),
    LANGUAGESELECTION("LanguageSelection"),
    CONFIRMATION("Confirmation"),
    ONBOARDING("OnBoarding"),
    CAMERASESSION("CameraSession"),
    UPLOADSESSION("UploadSession"),
    IDENTIFICATIONRESULTS("IdentificationResults"),
    NFCSCREEN("NFCScreen"),
    NFCTIMEOUT("NFCTimeOut"),
    NFCREQUIRED("NFCRequired"),
    ADDITIONALSUPPORT("AdditionalSupport"),
    LEAVINGSDK("LeavingSDK"),
    PROVIDERSELECTION("ProviderSelection"),
    PROVIDERLOGIN("ProviderLogin"),
    MFACAPTCHAMETHOD("MFACaptchaMethod"),
    MFAGENERALMETHOD("MFAGeneralMethod"),
    MFAMETHODSELECTION("MFAMethodSelection"),
    ERROREVENT("ErrorEvent"),
    NETWORKREQEUST("NetworkRequest"),
    FACEAUTHENTICATION("FaceAuthentication"),
    QUESTIONNAIRE("Questionnaire"),
    PRIVACYPOLICY("PrivacyPolicy")
    /**
     * The semicolon closes the constant list, and no further members follow it.
     */
    ;
}
