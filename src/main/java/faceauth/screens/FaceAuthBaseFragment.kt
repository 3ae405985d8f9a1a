/*
 * Shows the face photo taken during face authentication and sends it for face matching, reusing
 * the parent photo-result screen but routing its hooks to the shared FaceAuthViewModel held by the
 * hosting activity. Pressing next shows a loading dialog the user cannot cancel, prepares the
 * bitmap through mainViewModel and passes the prepared photo, with the current auth token, to
 * startFaceMatching. Back and clear-capture only post one-shot Event2 values to retryState and
 * livenessState. The view model is assigned in onViewCreated, so every overridden hook depends on
 * the view having been created first.
 */
package faceauth.screens

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import app.ids.LayoutRes
import app.ids.StringIds
import com.gallaza.gallazaSdk.faceauthentication.view.FaceAuthenticationActivity
import com.gallaza.gallazaSdk.idenfycore.models.documentTypeData.Step
import gallaza.documentflow.Step2
import livedata.event.Event2
import app.faceauth.FaceAuthViewModel
import facephoto.FacePhotoResultV2Fragment

class FaceAuthBaseFragment : FacePhotoResultV2Fragment() {

    /**
     * Set in onViewCreated; a hook that runs before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: FaceAuthViewModel

    private var loadingDialog: AlertDialog? = null

    private fun showLoadingDialog() {
        // Returns early so repeated next taps do not stack a second dialog over one that is still
        // visible.
        if (loadingDialog?.isShowing == true) return
        val builder =
            AlertDialog.Builder(
                requireContext(),
                StringIds.loadingDialogTheme
            )
        val view =
            layoutInflater.inflate(
                LayoutRes.loadingDialog,
                null
            )
        builder.setView(view)
        loadingDialog = builder.create()
        // The dialog cannot be closed by back or an outside tap while matching runs; this class
        // dismisses it only in onDestroyView.
        loadingDialog?.setCancelable(false)
        loadingDialog?.show()
    }

    override fun onNextButtonClicked() {
        showLoadingDialog()
        if (photoResult.bitmap != null) {
            mainViewModel.preparePhotoForFaceAuthentication(photoResult.bitmap!!) { photo ->
                viewModel.startFaceMatching(
                    activity as FaceAuthenticationActivity,
                    photo,
                    mainViewModel.gallazaSettings.authToken
                )
            }
        } else {
            retakePhoto(null)
        }
    }

    override fun onBackPressed() {
        viewModel.retryState.value = Event2(true)
    }

    override fun clearCaptureState() {
        viewModel.livenessState.value = Event2(false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Closes the dialog when the view is torn down so it does not outlive the fragment's
        // window.
        loadingDialog?.dismiss()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(
            view,
            savedInstanceState
        )
        // The cast throws ClassCastException if the fragment is hosted by any activity other than
        // FaceAuthenticationActivity.
        viewModel =
            (activity as FaceAuthenticationActivity).faceCaptureState

        /*
         * current step logic
         */
        setCurrentStep(
            Step2.SimpleStep(Step.FACE.name)
        )
    }
}
