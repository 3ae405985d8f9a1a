package com.gallaza.gallazaSdk.CoreSdkInitialization;

import android.app.Activity;
import android.content.Intent;

import androidx.activity.result.ActivityResultLauncher;

import app.launcher.ActivityLauncher;

import com.gallaza.gallazaSdk.api.initialization.GallazaSettingsV2;
import com.gallaza.gallazaSdk.api.logging.GallazaLoggingHandlerUseCase;
import com.gallaza.gallazaSdk.api.ui.GallazaComposableViews;
import com.gallaza.gallazaSdk.faceauthentication.api.FaceAuthenticationInitialization;

/**
 * This is the main class for initializing sdk process, it uses singleton pattern. To access it, use getInstance method.
 */
public class GallazaController {
    /**
     * Public and non-final, so any code can change these codes; callers should read them here
     * rather than copy the numbers.
     */
    public static int GALLAZA_REQUEST_CODE = 14582;
    public static final String GALLAZA_IDENTIFICATION_RESULT = "GALLAZA_IDENTIFICATION_RESULT";
    public static int GALLAZA_IDENTIFICATION_RESULT_CODE = 14583;
    public static final String GALLAZA_FACE_AUTHENTICATION_RESULT = "GALLAZA_FACE_AUTHENTICATION_RESULT";
    public static int GALLAZA_FACE_AUTHENTICATION_RESULT_CODE = 14584;
    /**
     * Public field with no accessor; stays null until set from outside.
     */
    public GallazaComposableViews gallazaComposableViews;

    //Static instance of the GallazaController class
    private static GallazaController instance;

    /**
     * Stores user logger, if one set
     */
    private GallazaLoggingHandlerUseCase loggingHandler;

    /**
     * Contains main settings and information user has specified
     */
    private GallazaSettingsV2 settings;

    /**
     * Starts with default settings, so getSettings is not null before settings are applied.
     */
    private GallazaController() {
        settings = new GallazaSettingsV2();
    }

    /**
     * Sets sdk settings
     *
     * @param gallazaSettings gallazaSettings
     */
    private void applySettings(GallazaSettingsV2 gallazaSettings) {
        // Replaces the whole settings object; earlier values, including a stored token, are not
        // merged in.
        this.settings = gallazaSettings;
    }

    /**
     * Method for getting a singleton class of GallazaController
     *
     * @return singleton GallazaController object
     */
    public synchronized static GallazaController getInstance() {
        // Lazy creation is guarded by the synchronized static method, so concurrent first calls
        // still yield one instance.
        if (instance == null) {
            instance = new GallazaController();
        }
        return instance;
    }

    /**
     * Returns the logging handler set by the user
     *
     * @return GallazaLoggingHandlerUseCase type
     */
    public GallazaLoggingHandlerUseCase getGallazaLoggingHandler() {
        // Null until setGallazaLoggingHandler is called.
        return loggingHandler;
    }

    public GallazaSettingsV2 getSettings() {
        // May return null if setSettings was given null.
        return settings;
    }

    /**
     * Stores the face authentication data in the settings and starts face authentication for result.
     *
     * @param activity       activity from which the flow is started.
     * @param requestCode    is used as in usual startActivityForResult.
     * @param initialization face authentication initialization data
     */
    public void initializeFaceAuthenticationSDKV2(Activity activity, int requestCode, FaceAuthenticationInitialization initialization) {
        // Writes into the current settings object rather than replacing it, so other settings stay
        // in place.
        this.settings.setFaceAuthenticationInitialization(initialization);
        // The face authentication token becomes the auth token of the settings before the flow
        // starts; initialization must not be null.
        this.settings.setAuthToken(initialization.getFaceAuthenticationToken());
        // Settings must be stored before launch because the started flow reads them from this
        // singleton.
        ActivityLauncher.startFaceAuthenticationForResult(activity, requestCode);
    }

    /**
     * Applies the given settings and starts the manual identification flow for result.
     *
     * @param activity       activity from which the flow is started.
     * @param requestCode    is used as in usual startActivityForResult.
     * @param gallazaSettings gallazaSettings
     */
    public void initializeGallazaSDKV2WithManual(Activity activity, int requestCode, GallazaSettingsV2 gallazaSettings) {
        // Settings go in before the launch so the started flow sees them.
        applySettings(gallazaSettings);
        ActivityLauncher.startNfcReadingForResult(activity, requestCode);
    }

    /**
     * Applies the given settings and starts the manual identification flow with the given launcher.
     *
     * @param activity                activity
     * @param startActivityForResultWithVideoCapture launcher receiving the result
     * @param gallazaSettings          gallazaSettings
     */
    public void initializeGallazaSDKV2WithManual(Activity activity, ActivityResultLauncher<Intent> startActivityForResultWithVideoCapture, GallazaSettingsV2 gallazaSettings) {
        // Same order as the request-code variant, with the result delivered to the given launcher.
        applySettings(gallazaSettings);
        ActivityLauncher.launchNfcReading(activity, startActivityForResultWithVideoCapture);
    }

    /**
     * Stores the face authentication data in the settings and starts face authentication with the given launcher.
     *
     * @param activity                             activity
     * @param gallazaResultActivityLauncherWithVideoData launcher receiving the result
     * @param faceAuthenticationInitialization     faceAuthenticationInitialization
     */
    public void initializeFaceAuthenticationSDKV2(Activity activity, ActivityResultLauncher<Intent> gallazaResultActivityLauncherWithVideoData, FaceAuthenticationInitialization faceAuthenticationInitialization) {
        // Same steps as the request-code variant, with the result delivered to the given launcher.
        this.settings.setFaceAuthenticationInitialization(faceAuthenticationInitialization);
        this.settings.setAuthToken(faceAuthenticationInitialization.getFaceAuthenticationToken());
        ActivityLauncher.launchFaceAuthentication(activity, gallazaResultActivityLauncherWithVideoData);
    }

    /**
     * Sets the logging handler
     *
     * @param loggingHandler gallazaLoggingHandler
     */
    public void setGallazaLoggingHandler(GallazaLoggingHandlerUseCase loggingHandler) {
        this.loggingHandler = loggingHandler;
    }

    /**
     * Replaces the sdk settings
     *
     * @param gallazaSettings gallazaSettings
     */
    public void setSettings(GallazaSettingsV2 gallazaSettings) {
        this.settings = gallazaSettings;
    }

}
