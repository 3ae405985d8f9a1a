/*
 * Shows a camera-permission screen whose settings button either moves the capture flow on or opens
 * this app's page in the system settings. Views and helpers are bound in onViewCreated, and state
 * is exchanged through an activity-scoped GallazaMainViewModel and through casts of the host
 * activity. When permission is held, a tap clears the host's initialized flag. It then signals
 * face authentication, opens the document camera session or shows initial identification, chosen
 * by the settings and the current document class. Back presses are consumed by one kept callback.
 */
package com.gallaza.gallazaSdk.camerapermission.presentation.views

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.activity.OnBackPressedCallback
import androidx.annotation.Keep
import androidx.lifecycle.ViewModelProvider

import app.gallaza.main.GallazaMainViewModel
import app.permission.CameraPermissionHelper
import resources.R

import com.gallaza.gallazaSdk.core.presentation.view.DIProvidingBaseActivity
import com.gallaza.gallazaSdk.faceauthentication.view.FaceAuthenticationActivity
import com.gallaza.gallazaSdk.uicomponents.GallaZaButton

import livedata.event.Event2

import app.backnav.BaseFragment2

import util.view.setOnSingleClickListener

class CameraPermissionFragment : BaseFragment2() {

    private lateinit var titleView: TextView
    private lateinit var descriptionView: TextView
    private lateinit var guidanceView: TextView
    private lateinit var btnSettings: GallaZaButton

    /**
     * Both are lateinit and set in onViewCreated, so onResume and the click handler must only run
     * after the view has been created.
     */
    private lateinit var permissionsDelegateUtil: CameraPermissionHelper
    private lateinit var gallazaMainViewModel: GallazaMainViewModel

    /**
     * One instance is kept so every read of backCallback returns the same callback.
     */
    private val backPressedCallback: OnBackPressedCallback = BackPressCallback()

    /**
     * Builds a package: URI from the application's package name so that the settings screen opens
     * on this app's details page.
     */
    private fun openAppSettings() {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        val uri: Uri = Uri.fromParts("package", requireContext().applicationContext?.packageName, null)
        intent.data = uri
        startActivity(intent)
    }

    private fun continueIfPermitted() {
        // Each tap checks the permission again, since the user may have granted it in settings
        // after the screen appeared.
        if (permissionsDelegateUtil.hasCameraPermission()) {
            (activity as DIProvidingBaseActivity).initialized = false
            // Face authentication takes precedence and needs a FaceAuthenticationActivity host;
            // otherwise every branch needs a DIProvidingBaseActivity host. In that case the
            // current document class decides between the document camera session, which gets the
            // flow's zoom-check flag or null when flowState is null, and initial identification.
            if(gallazaMainViewModel.gallazaSettings.faceAuthenticationInitialization.isFaceAuthentication) {
                (activity as FaceAuthenticationActivity).faceCaptureState.cameraPermissionEvent.setValue(Event2(true))
            } else {
                // Throws if the document store has no current document.
                if (gallazaMainViewModel.currentDocumentStore.getDocumentClass()!!.isNextNotFace()) {
                    (activity as DIProvidingBaseActivity).router.addDocumentsCameraSession((activity as DIProvidingBaseActivity).supportFragmentManager, false, gallazaMainViewModel.flowState?.isUseZoomIdCheck())
                } else {
                    (activity as DIProvidingBaseActivity).router.showInitialIdentification((activity as DIProvidingBaseActivity).supportFragmentManager)
                }
            }
        } else {
            // Without permission the button leads to system settings, and this fragment resumes
            // when the user comes back.
            openAppSettings()
        }
    }

    /**
     * Clears the host's initialized flag and posts Event2(false) to the shared
     * cameraPermissionState for its observers.
     */
    private fun onPermissionDenied() {
        (activity as DIProvidingBaseActivity).initialized = false
        gallazaMainViewModel.cameraPermissionState.setValue(Event2(false))
    }

    override val backCallback: OnBackPressedCallback
        get() = backPressedCallback

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_camera_permission, container, false)
    }

    override fun onResume() {
        super.onResume()
        if (permissionsDelegateUtil.hasCameraPermission()) {
            onPermissionDenied()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoped to the activity, so this is the same instance the host and its other fragments
        // get from their provider.
        gallazaMainViewModel = ViewModelProvider(requireActivity()).get(GallazaMainViewModel::class.java)
        permissionsDelegateUtil = CameraPermissionHelper(this)

        titleView = view.findViewById(R.id.common_information_title)
        descriptionView = view.findViewById(R.id.common_information_description)
        guidanceView = view.findViewById(R.id.permission_view_guidance)

        btnSettings = view.findViewById(R.id.permission_view_goto_settings)
        btnSettings.setOnSingleClickListener {
            continueIfPermitted()
        }
    }

    @Keep
    companion object
}
