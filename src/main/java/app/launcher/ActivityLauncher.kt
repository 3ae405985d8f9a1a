package app.launcher

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import com.gallaza.gallazaSdk.core.presentation.view.GallazaMainActivity
import com.gallaza.gallazaSdk.faceauthentication.view.FaceAuthenticationActivity

/**
 * Helper object to launch the NFC Reading and Face Authentication activities.
 *
 * The NFCReadingActivity class is loaded by name; if it is not available,
 * GallazaMainActivity is launched instead.
 */
internal object ActivityLauncher {

    /**
     * Starts the NFC Reading Activity with [Activity.startActivityForResult].
     *
     * @param parentActivity The parent activity to start the NFC Reading Activity from
     * @param requestCode The request code to identify the result
     */
    @JvmStatic
    fun startNfcReadingForResult(parentActivity: Activity, requestCode: Int) {
        // Looked up by name so the NFC module stays optional; without it the main activity opens
        // and no NFC reading runs.
        val activityClass = try {
            Class.forName("com.gallaza.idenfynfcreading.core.presentation.NFCReadingActivity")
        } catch (e: ClassNotFoundException) {
            // Fall back to using GallazaMainActivity if NFCReadingActivity is not available
            GallazaMainActivity::class.java
        }

        val intent = Intent(parentActivity, activityClass)
        // Callers should use a request code unique to this launch, since the result comes back
        // with it.
        parentActivity.startActivityForResult(intent, requestCode)
    }

    /**
     * Starts the NFC Reading Activity through the given result launcher.
     *
     * @param activity The activity used as the intent's context
     * @param gallazaResultsCallback The launcher that starts the activity
     */
    @JvmStatic
    fun launchNfcReading(activity: Activity?, gallazaResultsCallback: ActivityResultLauncher<Intent>) {
        // Same optional-module lookup as the request-code variant, so both paths open the same
        // activity.
        val activityClass = try {
            Class.forName("com.gallaza.idenfynfcreading.core.presentation.NFCReadingActivity")
        } catch (e: ClassNotFoundException) {
            // Fall back to using GallazaMainActivity if NFCReadingActivity is not available
            GallazaMainActivity::class.java
        }

        // activity may be null here, which the Intent constructor requires to be a valid context.
        val intent = Intent(activity, activityClass)
        // The result is delivered to the launcher's registered callback, not onActivityResult.
        gallazaResultsCallback.launch(intent)
    }

    /**
     * Starts the Face Authentication Activity with [Activity.startActivityForResult].
     *
     * @param parentActivity The parent activity to start the Face Authentication Activity from
     * @param requestCode The request code to identify the result
     */
    @JvmStatic
    fun startFaceAuthenticationForResult(parentActivity: Activity, requestCode: Int) {
        // Referenced directly, so this activity is always on the classpath.
        val intent = Intent(parentActivity, FaceAuthenticationActivity::class.java)
        parentActivity.startActivityForResult(intent, requestCode)
    }

    /**
     * Starts the Face Authentication Activity through the given result launcher.
     *
     * @param activity The activity used as the intent's context
     * @param gallazaResultsCallback The launcher that starts the activity
     */
    @JvmStatic
    fun launchFaceAuthentication(activity: Activity?, gallazaResultsCallback: ActivityResultLauncher<Intent>) {
        // A null activity is passed straight into the Intent constructor.
        val intent = Intent(activity, FaceAuthenticationActivity::class.java)
        gallazaResultsCallback.launch(intent)
    }
}
