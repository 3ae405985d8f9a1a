/*
 * Drives the screens of an identification session by putting fragments into one shared container
 * view. Most screens have a show or add method and a matching remove method. Each screen is found
 * again only through a fixed tag from the companion object, so existence guards and removals work
 * by looking up that tag. Several fragment classes share one tag where they are alternatives for
 * the same step, so one remove call clears whichever of them is showing. Replace calls clear
 * everything in the container before adding, while add calls stack a screen over what is already
 * there and leave it for a matching remove. The navigator holds no state of its own; every call
 * works on the FragmentManager passed in.
 */
package app.identification.navigation

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.ids.ColorIds
import app.ids.AnimIds
import app.logging2.Logger
import app.countryselection.CountrySelectionFragment
import app.countryselection.PredefinedCountryFragment
import app.confirmation2.ConfirmationFragment
import app.confirmation2.OnBoardingFragment
import app.cyradex.result.CyraDexResultFragment2
import app.documentselection.DocumentSelectionFragment
import app.meldario.FaceCameraSessionFragment2
import app.identification.results.AuthenticationResultsFragment
import app.identification.results.IdentificationSuccessFragment
import app.identification.results.ManualApprovedFragment
import app.identification.results.ManualFailedFragment
import app.identification.results.ManualWaitingFragment
import app.identification.results.SuspectedResultsFragment
import languageselection.LanguageSelectionFragment
import app.nfc.NfcReadingFragment
import app.nfc.NfcRequiredFragment
import app.nfc.NfcTimeOutFragment
import app.privacypolicy.ui.PrivacyPolicyFragment
import app.providerlogin.MfaCaptchaMethodFragment
import app.providerlogin.MfaCodeFragment
import app.providerlogin.MfaMethodSelectionFragment
import app.providerlogin.ProviderLoginFragment
import app.providerlogin.ProviderSelectionFragment
import app.splash.SplashFragment2
import app.support.AdditionalSupportFragment
import app.document.camera.DocumentCameraFragment2
import com.gallaza.gallazaSdk.camerapermission.presentation.views.CameraPermissionFragment
import country.selection.QuestionnaireFragment
import facephoto.FacePhotoResultV2Fragment
import upload.result.UploadPhotoResultFragment

class IdentificationNavigator {

    /**
     * Read again on every access rather than cached, so each transaction targets whatever
     * ColorIds.fragmentContainer holds at call time. All screens share this single container,
     * which is why a replace here also removes any screen that an earlier add call stacked there.
     */
    private val containerId: Int
        get() = ColorIds.fragmentContainer

    fun showSplashScreen(supportFragmentManager: FragmentManager) {
        // This guard keeps repeated calls from stacking a second splash. findFragmentByTag only
        // sees transactions that have already run, and the commit below is asynchronous, so the
        // guard catches a repeat only after the first transaction has executed.
        if (supportFragmentManager.findFragmentByTag(SPLASH_FRAGMENT_TAG) != null) {
            return
        }
        Logger.logInfo("addingSplash")
        val splashFragment = SplashFragment2()
        supportFragmentManager.beginTransaction().apply {
            add(containerId, splashFragment, SPLASH_FRAGMENT_TAG)
            commit()
        }
    }

    /**
     * Removes the splash screen the identification session opens with; does nothing when it is
     * not shown.
     */
    fun removeIdentificationSession(supportFragmentManager: FragmentManager) {
        // The elvis return makes this a no-op when nothing holds the splash tag.
        val splashFragment = supportFragmentManager.findFragmentByTag(SPLASH_FRAGMENT_TAG) ?: return
        // commitNow finishes the removal before returning, so a screen shown right after this call
        // starts from a container without the splash. No transaction in this class is added to the
        // back stack, which is what allows commitNow to be used throughout.
        supportFragmentManager.beginTransaction().remove(splashFragment).commitNow()
    }

    /**
     * The picker is added on top of the current screen instead of replacing it, so the screen
     * underneath stays and reappears after removeLanguageSelection. There is no existence guard,
     * so each call adds another instance under the same tag, and a tag lookup then returns only
     * one of them.
     */
    fun showLanguageSelection(supportFragmentManager: FragmentManager) {
        val languageSelectionFragment = LanguageSelectionFragment()
        supportFragmentManager.beginTransaction()
            .setCustomAnimations(AnimIds.languageEnter, AnimIds.languageExit)
            .add(containerId, languageSelectionFragment, LANGUAGE_SELECTION_FRAGMENT_TAG)
            .commitNow()
    }

    fun removeLanguageSelection(supportFragmentManager: FragmentManager) {
        // The exit uses the camera animation pair rather than the language pair used on entry.
        // commit() runs later, so the picker can still be found by tag for a short time after this
        // returns.
        val languageSelectionFragment = supportFragmentManager.findFragmentByTag(LANGUAGE_SELECTION_FRAGMENT_TAG) ?: return
        supportFragmentManager.beginTransaction()
            .setCustomAnimations(AnimIds.cameraEnter, AnimIds.cameraExit)
            .remove(languageSelectionFragment)
            .commit()
    }

    /**
     * Shows ManualApprovedFragment under the shared authentication tag. commitAllowingStateLoss
     * lets the call succeed even after the activity has saved its state, but the change is then
     * lost if the activity is restored from that saved state.
     */
    fun showAuthentication(supportFragmentManager: FragmentManager) {
        val authenticationFragment = ManualApprovedFragment()
        supportFragmentManager.beginTransaction()
            .setCustomAnimations(AnimIds.screenEnter, AnimIds.screenExit)
            .replace(containerId, authenticationFragment, AUTHENTICATION_FRAGMENT_TAG)
            .commitAllowingStateLoss()
    }

    /**
     * Works like showAuthentication but with ManualFailedFragment. Because both use
     * AUTHENTICATION_FRAGMENT_TAG, removeAuthentication and ensureAuthentication treat either of
     * them as the authentication screen.
     */
    fun showAuthenticationFlow(supportFragmentManager: FragmentManager) {
        val authFragment = ManualFailedFragment()
        supportFragmentManager.beginTransaction()
            .setCustomAnimations(AnimIds.screenEnter, AnimIds.screenExit)
            .replace(containerId, authFragment, AUTHENTICATION_FRAGMENT_TAG)
            .commitAllowingStateLoss()
    }

    /**
     * The replace runs synchronously, so a tag lookup in ensureAuthentication or
     * removeAuthentication finds the new AuthenticationResultsFragment as soon as this method
     * returns.
     */
    fun addAuthentication(supportFragmentManager: FragmentManager) {
        Logger.logInfo("authAdded")
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        val authenticationResultFragment = AuthenticationResultsFragment()
        fragmentTransaction.replace(containerId, authenticationResultFragment, AUTHENTICATION_FRAGMENT_TAG)
        fragmentTransaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out)
        fragmentTransaction.commitNow()
    }

    /**
     * The caller supplies the fragment, and it is shown without an animation. Because it is stored
     * under the authentication tag, removeAuthentication also removes it.
     */
    fun replaceAuthentication(supportFragmentManager: FragmentManager, authenticationResultFragment: Fragment) {
        supportFragmentManager.beginTransaction()
            .replace(containerId, authenticationResultFragment, AUTHENTICATION_FRAGMENT_TAG)
            .commitNow()
    }

    /**
     * Shows ManualWaitingFragment with a plain commit. The other authentication screens use
     * commitAllowingStateLoss; a plain commit throws IllegalStateException if it is called after
     * the activity has saved its state.
     */
    fun showAuthenticationReplace(supportFragmentManager: FragmentManager) {
        val fragment = ManualWaitingFragment()
        supportFragmentManager.beginTransaction()
            .setCustomAnimations(AnimIds.screenEnter, AnimIds.screenExit)
            .replace(containerId, fragment, AUTHENTICATION_FRAGMENT_TAG)
            .commit()
    }

    /**
     * allowStateLoss chooses between an asynchronous commit that tolerates saved state and a
     * synchronous commitNow. With the default false, the removal is complete when the method
     * returns. If no fragment holds the tag, the method does nothing.
     */
    fun removeAuthentication(supportFragmentManager: FragmentManager, allowStateLoss: Boolean = false) {
        val authenticationResultFragment = supportFragmentManager.findFragmentByTag(AUTHENTICATION_FRAGMENT_TAG) ?: return
        Logger.logInfo("removingAuth")
        if (allowStateLoss) {
            supportFragmentManager.beginTransaction().remove(authenticationResultFragment).commitAllowingStateLoss()
        } else {
            supportFragmentManager.beginTransaction().remove(authenticationResultFragment).commitNow()
        }
    }

    /**
     * With force=true this always builds a new AuthenticationResultsFragment, replacing any screen
     * in the container, for example a ManualWaitingFragment. With force=false it adds one only
     * when the tag lookup finds nothing, so an existing screen of any class under the
     * authentication tag is kept.
     */
    fun ensureAuthentication(supportFragmentManager: FragmentManager, force: Boolean) {
        if (force) {
            addAuthentication(supportFragmentManager)
        } else if (supportFragmentManager.findFragmentByTag(AUTHENTICATION_FRAGMENT_TAG) == null) {
            addAuthentication(supportFragmentManager)
        }
    }

    /**
     * This replaces the container, so screens stacked by earlier add calls, such as result or
     * permission fragments, are removed along with the current screen.
     */
    fun showSuspectedResults(supportFragmentManager: FragmentManager) {
        val manualFragment = SuspectedResultsFragment()
        supportFragmentManager.beginTransaction()
            .setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out)
            .replace(containerId, manualFragment, SUSPECTED_RESULTS_FRAGMENT_TAG)
            .commitAllowingStateLoss()
    }

    /**
     * Replaces the container asynchronously, so removePrivacyPolicy finds the screen by tag only
     * after this transaction has run.
     */
    fun showPrivacyPolicy(supportFragmentManager: FragmentManager) {
        val fragment = PrivacyPolicyFragment()
        supportFragmentManager.beginTransaction().setCustomAnimations(AnimIds.screenEnter, AnimIds.screenExit)
            .replace(containerId, fragment, PRIVACY_POLICY_FRAGMENT_TAG)
            .commit()
    }

    fun removePrivacyPolicy(supportFragmentManager: FragmentManager) {
        // The removal is synchronous. The animation pair is the same one used on entry.
        val fragment = supportFragmentManager.findFragmentByTag(PRIVACY_POLICY_FRAGMENT_TAG)
        if (fragment != null) {
            supportFragmentManager.beginTransaction().setCustomAnimations(
                AnimIds.screenEnter,
                AnimIds.screenExit,
            ).remove(fragment).commitNow()
        }
    }

    fun showAdditionalSupport(supportFragmentManager: FragmentManager) {
        // A second call while the screen is present does nothing. Because the screen replaces
        // rather than adds, the screens it covers are removed and are not shown again when it goes
        // away.
        if (supportFragmentManager.findFragmentByTag(ADDITIONAL_SUPPORT_FRAGMENT_TAG) != null) {
            return
        }
        val fragment = AdditionalSupportFragment()
        supportFragmentManager.beginTransaction().apply {
            setCustomAnimations(
                android.R.anim.fade_in,
                android.R.anim.fade_out,
            )
            replace(containerId, fragment, ADDITIONAL_SUPPORT_FRAGMENT_TAG)
            commit()
        }
    }

    fun showSuccessResults(supportFragmentManager: FragmentManager) {
        // The success screen is added on top of the current screen and committed synchronously, so
        // it is present when this returns. It stays until a later replace on the container clears
        // it.
        val successResultsFragment = IdentificationSuccessFragment()
        supportFragmentManager.beginTransaction()
            .setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out)
            .add(containerId, successResultsFragment, SUCCESS_RESULTS_FRAGMENT_TAG)
            .commitNow()
    }

    /**
     * Does the same thing as showDocumentSelectionReplace except for the commit mode. This version
     * tolerates being called after the state is saved; the other uses commit and throws in that
     * case.
     */
    fun showDocumentSelection(supportFragmentManager: FragmentManager) {
        val suspectedResultsFragment = DocumentSelectionFragment()
        supportFragmentManager.beginTransaction()
            .setCustomAnimations(AnimIds.screenEnter, AnimIds.screenExit)
            .replace(containerId, suspectedResultsFragment, DOCUMENT_SELECTION_FRAGMENT_TAG)
            .commitAllowingStateLoss()
    }

    fun showDocumentSelectionReplace(supportFragmentManager: FragmentManager) {
        val suspectedResultsFragment = DocumentSelectionFragment()
        supportFragmentManager.beginTransaction()
            .setCustomAnimations(AnimIds.screenEnter, AnimIds.screenExit)
            .replace(containerId, suspectedResultsFragment, DOCUMENT_SELECTION_FRAGMENT_TAG)
            .commit()
    }

    fun removeDocumentSelection(supportFragmentManager: FragmentManager) {
        // Removes synchronously and without an animation. If no fragment holds the tag, the method
        // does nothing.
        val suspectedResultsFragment = supportFragmentManager.findFragmentByTag(DOCUMENT_SELECTION_FRAGMENT_TAG)
        if (suspectedResultsFragment != null) {
            supportFragmentManager.beginTransaction()
                .remove(suspectedResultsFragment)
                .commitNow()
        }
    }

    /**
     * The MFA screens are added on top of the current screen, so the screen under them survives
     * and shows again once the matching remove runs. None of the MFA show methods checks for an
     * existing fragment first.
     */
    fun showMfaGeneral(supportFragmentManager: FragmentManager) {
        val mfaCodeFragment = MfaCodeFragment()
        supportFragmentManager.beginTransaction()
            .setCustomAnimations(AnimIds.screenEnter, AnimIds.screenExit)
            .add(containerId, mfaCodeFragment, MFA_GENERAL_FRAGMENT_TAG)
            .commit()
    }

    fun removeMfaGeneral(supportFragmentManager: FragmentManager) {
        // commitNow makes sure the MFA screen is gone before the caller shows the next step.
        val mfaCodeFragment = supportFragmentManager.findFragmentByTag(MFA_GENERAL_FRAGMENT_TAG) ?: return
        supportFragmentManager.beginTransaction()
            .setCustomAnimations(AnimIds.screenEnter, AnimIds.screenExit)
            .remove(mfaCodeFragment)
            .commitNow()
    }

    /**
     * Follows the same add-on-top pattern as showMfaGeneral, using the captcha-method tag.
     */
    fun showMfaCaptchaMethod(supportFragmentManager: FragmentManager) {
        val fragment = MfaCaptchaMethodFragment()
        supportFragmentManager.beginTransaction()
            .setCustomAnimations(AnimIds.screenEnter, AnimIds.screenExit)
            .add(containerId, fragment, MFA_CAPTCHA_METHOD_FRAGMENT_TAG)
            .commit()
    }

    fun removeMfaCaptchaMethod(supportFragmentManager: FragmentManager) {
        val fragment = supportFragmentManager.findFragmentByTag(MFA_CAPTCHA_METHOD_FRAGMENT_TAG) ?: return
        supportFragmentManager.beginTransaction()
            .setCustomAnimations(AnimIds.screenEnter, AnimIds.screenExit)
            .remove(fragment)
            .commitNow()
    }

    /**
     * Follows the same add-on-top pattern, using the method-selection tag. It is removed only by
     * removeMfaMethodSelection or by a later replace.
     */
    fun showMfaMethodSelection(supportFragmentManager: FragmentManager) {
        val mfaMethodSelectionFragment = MfaMethodSelectionFragment()
        supportFragmentManager.beginTransaction()
            .setCustomAnimations(AnimIds.screenEnter, AnimIds.screenExit)
            .add(containerId, mfaMethodSelectionFragment, MFA_METHOD_SELECTION_FRAGMENT_TAG)
            .commit()
    }

    fun removeMfaMethodSelection(supportFragmentManager: FragmentManager) {
        val mfaMethodSelectionFragment = supportFragmentManager.findFragmentByTag(MFA_METHOD_SELECTION_FRAGMENT_TAG) ?: return
        supportFragmentManager.beginTransaction()
            .setCustomAnimations(AnimIds.screenEnter, AnimIds.screenExit)
            .remove(mfaMethodSelectionFragment)
            .commitNow()
    }

    /**
     * animate only turns the enter and exit animation on or off. Both paths replace the container
     * with CountrySelectionFragment under the initial tag and commit asynchronously.
     */
    fun showInitialIdentification(supportFragmentManager: FragmentManager, animate: Boolean = false) {
        Logger.logInfo("addingInitial")
        val initialFragment = CountrySelectionFragment()
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        if (animate) {
            fragmentTransaction.setCustomAnimations(AnimIds.screenEnter, AnimIds.screenExit)
                .replace(containerId, initialFragment, IDENTIFICATION_SESSION_INITIAL_FRAGMENT_TAG)
                .commit()
        } else {
            fragmentTransaction.replace(containerId, initialFragment, IDENTIFICATION_SESSION_INITIAL_FRAGMENT_TAG)
                .commit()
        }
    }

    /**
     * Replaces the container. removeQuestionnaire later removes it synchronously by tag.
     */
    fun showQuestionnaire(supportFragmentManager: FragmentManager) {
        val fragment = QuestionnaireFragment()
        supportFragmentManager.beginTransaction()
            .setCustomAnimations(AnimIds.screenEnter, AnimIds.screenExit)
            .replace(containerId, fragment, QUESTIONNAIRE_FRAGMENT_TAG)
            .commit()
    }

    fun removeQuestionnaire(supportFragmentManager: FragmentManager) {
        val fragment = supportFragmentManager.findFragmentByTag(QUESTIONNAIRE_FRAGMENT_TAG)
        if (fragment != null) {
            supportFragmentManager.beginTransaction()
                .setCustomAnimations(AnimIds.screenEnter, AnimIds.screenExit)
                .remove(fragment)
                .commitNow()
        }
    }

    /**
     * ConfirmationFragment shares CONFIRMATION_FRAGMENT_TAG with OnBoardingFragment from
     * showConfirmationInPlace, so each remove method for the confirmation tag clears either one.
     */
    fun showConfirmation(supportFragmentManager: FragmentManager) {
        val initialFragment = ConfirmationFragment()
        supportFragmentManager.beginTransaction()
            .setCustomAnimations(AnimIds.screenEnter, AnimIds.screenExit)
            .replace(containerId, initialFragment, CONFIRMATION_FRAGMENT_TAG)
            .commit()
    }

    fun removeConfirmation(supportFragmentManager: FragmentManager) {
        val fragment = supportFragmentManager.findFragmentByTag(CONFIRMATION_FRAGMENT_TAG)
        if (fragment != null) {
            supportFragmentManager.beginTransaction().setCustomAnimations(
                AnimIds.screenEnter,
                AnimIds.screenExit,
            ).remove(fragment).commitNow()
        }
    }

    /**
     * Puts OnBoardingFragment in the container under the confirmation tag with no animation,
     * replacing whatever is shown.
     */
    fun showConfirmationInPlace(supportFragmentManager: FragmentManager) {
        val fragment = OnBoardingFragment()
        supportFragmentManager.beginTransaction()
            .replace(containerId, fragment, CONFIRMATION_FRAGMENT_TAG)
            .commit()
    }

    /**
     * removeConfirmation does the same removal through an explicit null check.
     */
    fun removeConfirmationWithTransition(supportFragmentManager: FragmentManager) {
        supportFragmentManager.beginTransaction()
            .setCustomAnimations(AnimIds.screenEnter, AnimIds.screenExit)
            .remove(supportFragmentManager.findFragmentByTag(CONFIRMATION_FRAGMENT_TAG) ?: return)
            .commitNow()
    }

    /**
     * Follows the same flow as showInitialIdentification but uses PredefinedCountryFragment under
     * the same tag, so removeInitialAgreement removes whichever of the two is showing.
     */
    fun showInitialIdentificationSession(
        supportFragmentManager: FragmentManager,
        animate: Boolean = false,
    ) {
        val initialFragment = PredefinedCountryFragment()
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        if (animate) {
            fragmentTransaction.setCustomAnimations(AnimIds.screenEnter, AnimIds.screenExit)
                .replace(containerId, initialFragment, IDENTIFICATION_SESSION_INITIAL_FRAGMENT_TAG)
                .commit()
        } else {
            fragmentTransaction.replace(containerId, initialFragment, IDENTIFICATION_SESSION_INITIAL_FRAGMENT_TAG)
                .commit()
        }
    }

    /**
     * Returns true only when an initial screen was found and removed synchronously, and false when
     * nothing held the tag. This lets the caller tell whether such a screen was showing.
     */
    fun removeInitialAgreement(supportFragmentManager: FragmentManager): Boolean {
        val initialFragment = supportFragmentManager.findFragmentByTag(IDENTIFICATION_SESSION_INITIAL_FRAGMENT_TAG)
        if (initialFragment != null) {
            Logger.logInfo("removingInitialAgre")
            supportFragmentManager.beginTransaction().remove(initialFragment).commitNow()
            return true
        }
        return false
    }

    /**
     * Replaces the container asynchronously. removeProviderSelection removes it synchronously with
     * the same animation pair.
     */
    fun showProviderSelection(supportFragmentManager: FragmentManager) {
        val providerSelectionFragment = ProviderSelectionFragment()
        supportFragmentManager.beginTransaction()
            .setCustomAnimations(AnimIds.screenEnter, AnimIds.screenExit)
            .replace(containerId, providerSelectionFragment, PROVIDER_SELECTION_FRAGMENT_TAG)
            .commit()
    }

    fun removeProviderSelection(supportFragmentManager: FragmentManager) {
        val providerSelectionFragment = supportFragmentManager.findFragmentByTag(PROVIDER_SELECTION_FRAGMENT_TAG)
        if (providerSelectionFragment != null) {
            supportFragmentManager.beginTransaction().setCustomAnimations(
                AnimIds.screenEnter,
                AnimIds.screenExit,
            ).remove(providerSelectionFragment).commitNow()
        }
    }

    /**
     * showProviderLogin replaces the container, while addProviderLogin below stacks the same
     * screen over the current one. Both use one tag, so removeProviderLogin clears the screen in
     * either case.
     */
    fun showProviderLogin(supportFragmentManager: FragmentManager) {
        val fragment = ProviderLoginFragment()
        supportFragmentManager.beginTransaction()
            .setCustomAnimations(AnimIds.screenEnter, AnimIds.screenExit)
            .replace(containerId, fragment, PROVIDER_LOGIN_FRAGMENT_TAG)
            .commit()
    }

    fun addProviderLogin(supportFragmentManager: FragmentManager) {
        val fragment = ProviderLoginFragment()
        supportFragmentManager.beginTransaction()
            .setCustomAnimations(AnimIds.screenEnter, AnimIds.screenExit)
            .add(containerId, fragment, PROVIDER_LOGIN_FRAGMENT_TAG)
            .commit()
    }

    fun removeProviderLogin(supportFragmentManager: FragmentManager) {
        val providerSelectionFragment = supportFragmentManager.findFragmentByTag(PROVIDER_LOGIN_FRAGMENT_TAG)
        if (providerSelectionFragment != null) {
            supportFragmentManager.beginTransaction().setCustomAnimations(
                AnimIds.screenEnter,
                AnimIds.screenExit,
            ).remove(providerSelectionFragment).commitNow()
        }
    }

    /**
     * Replaces the container with no animation, unlike the other two NFC screens.
     */
    fun showNfcReading(supportFragmentManager: FragmentManager) {
        val fragment = NfcReadingFragment()
        supportFragmentManager.beginTransaction()
            .replace(containerId, fragment, NFC_READING_FRAGMENT_TAG)
            .commit()
    }

    fun showNfcReadingTimeOut(supportFragmentManager: FragmentManager) {
        val fragment = NfcTimeOutFragment()
        supportFragmentManager.beginTransaction()
            .setCustomAnimations(AnimIds.screenEnter, AnimIds.screenExit)
            .replace(containerId, fragment, NFC_READING_TIME_OUT_FRAGMENT_TAG)
            .commit()
    }

    fun showNfcRequired(supportFragmentManager: FragmentManager) {
        val fragment = NfcRequiredFragment()
        supportFragmentManager.beginTransaction()
            .setCustomAnimations(AnimIds.screenEnter, AnimIds.screenExit)
            .replace(containerId, fragment, NFC_REQUIRED_FRAGMENT_TAG)
            .commit()
    }

    /**
     * This removal uses an asynchronous commit, not commitNow, so the fragment can still be found
     * by tag right after this returns.
     */
    fun removeNfcRequired(supportFragmentManager: FragmentManager) {
        val fragment = supportFragmentManager.findFragmentByTag(NFC_REQUIRED_FRAGMENT_TAG)
        if (fragment != null) {
            supportFragmentManager.beginTransaction()
                .setCustomAnimations(AnimIds.screenEnter, AnimIds.screenExit)
                .remove(fragment)
                .commit()
        }
    }

    /**
     * With onlyIfExists=true, the call only refreshes a camera that is already shown; if no camera
     * fragment exists, it returns. In every other case a new FaceCameraSessionFragment2 replaces
     * the container, even when one already exists, so the old camera fragment is destroyed.
     * commitNow makes the new fragment present when the method returns.
     */
    fun addFaceCameraSession(supportFragmentManager: FragmentManager, onlyIfExists: Boolean = false) {
        val existingFragment = supportFragmentManager.findFragmentByTag(FACE_CAMERA_SESSION_FRAGMENT_TAG)
        if (onlyIfExists && existingFragment == null) {
            return
        }
        Logger.logInfo("addingFaceCamera")
        val fragment = FaceCameraSessionFragment2()
        supportFragmentManager.beginTransaction()
            .setCustomAnimations(AnimIds.cameraEnter, AnimIds.cameraExit)
            .replace(containerId, fragment, FACE_CAMERA_SESSION_FRAGMENT_TAG)
            .commitNow()
    }

    fun removeFaceCameraSession(supportFragmentManager: FragmentManager) {
        val existingFragment = supportFragmentManager.findFragmentByTag(FACE_CAMERA_SESSION_FRAGMENT_TAG)
        // The removal is synchronous and uses the camera animation pair, the same one used on
        // entry.
        existingFragment?.let {
            supportFragmentManager.beginTransaction()
                .setCustomAnimations(
                    AnimIds.cameraEnter,
                    AnimIds.cameraExit,
                ).remove(existingFragment).commitNow()
        }
    }

    fun addFaceCameraResult(
        supportFragmentManager: FragmentManager
    ) {
        val existingFragment = supportFragmentManager.findFragmentByTag(FACE_CAMERA_RESULT_FRAGMENT_TAG)
        // A new result screen is added on top when the tag finds nothing, or finds a fragment
        // whose isAdded is false. A result fragment that is still added is left as is, so repeated
        // calls do not stack copies.
        if (existingFragment == null || !existingFragment.isAdded) {
            Logger.logInfo("addFaceResult")
            val fragment = FacePhotoResultV2Fragment()
            supportFragmentManager.beginTransaction()
                .setCustomAnimations(AnimIds.screenEnter, AnimIds.screenExit)
                .add(containerId, fragment, FACE_CAMERA_RESULT_FRAGMENT_TAG)
                .commitNow()
        }
    }

    fun removeFaceCameraResult(supportFragmentManager: FragmentManager) {
        val existingFragment = supportFragmentManager.findFragmentByTag(FACE_CAMERA_RESULT_FRAGMENT_TAG)
        if (existingFragment != null) {
            Logger.logInfo("removingfaceresult")
            // The removal is synchronous, so a following addFaceCameraResult sees no fragment
            // under the tag.
            supportFragmentManager.beginTransaction().remove(existingFragment).commitNow()
        }
    }

    fun addDocumentsCameraSession(
        supportFragmentManager: FragmentManager,
        manualStep: Boolean?,
        isNfcSession: Boolean?,
        onlyIfExists: Boolean = false,
    ) {
        val existingFragment =
            supportFragmentManager.findFragmentByTag(DOCUMENTS_CAMERA_SESSION_FRAGMENT_TAG)
        // Trace of the cases: with onlyIfExists=true and no camera, the method returns. With
        // onlyIfExists=true and a camera present, the camera is recreated. With onlyIfExists=false
        // and no camera, one is added. With a camera present and manualStep=false, it is replaced.
        // With a camera present and manualStep true or null, nothing happens.
        if (onlyIfExists && existingFragment == null) {
            return
        }
        if (existingFragment == null || manualStep == false || onlyIfExists) {
            Logger.logInfo("addingCamera")
            val fragment = DocumentCameraFragment2()
            val fragmentTransaction = supportFragmentManager.beginTransaction()

            // NFC sessions skip the camera animation. The early return stops the animated replace
            // below from running on a transaction that is already committed.
            if (isNfcSession == true) {
                fragmentTransaction.replace(containerId, fragment, DOCUMENTS_CAMERA_SESSION_FRAGMENT_TAG).commitNow()
                return
            }
            // The replace removes every other fragment in the container, and commitNow makes the
            // new camera fragment present before the method returns.
            fragmentTransaction.setCustomAnimations(AnimIds.cameraEnter, AnimIds.cameraExit)
                .replace(containerId, fragment, DOCUMENTS_CAMERA_SESSION_FRAGMENT_TAG).commitNow()
        }
    }

    fun removeDocumentsCameraSession(supportFragmentManager: FragmentManager) {
        val existingFragment = supportFragmentManager.findFragmentByTag(DOCUMENTS_CAMERA_SESSION_FRAGMENT_TAG)
        // Removes synchronously with no animation. If no fragment holds the tag, the method does
        // nothing.
        if (existingFragment != null) {
            Logger.logInfo("removingCameraFragment")
            supportFragmentManager.beginTransaction().remove(existingFragment).commitNow()
        }
    }

    fun addCyraDexResult(supportFragmentManager: FragmentManager) {
        Logger.logWarning("called addCyraDexResultFragment")
        val existingFragment =
            supportFragmentManager.findFragmentByTag(DOCUMENT_PHOTO_RESULT_FRAGMENT_TAG)
        // Uses the same guard as addFaceCameraResult: a new CyraDexResultFragment2 is added on top
        // only when the tag finds nothing, or finds a fragment that is no longer added.
        if (existingFragment == null || !existingFragment.isAdded) {
            Logger.logWarning("CyraDexResultFragment is null")
            val fragment = CyraDexResultFragment2()
            supportFragmentManager.beginTransaction()
                .setCustomAnimations(AnimIds.screenEnter, AnimIds.screenExit)
                .add(containerId, fragment, DOCUMENT_PHOTO_RESULT_FRAGMENT_TAG)
                .commitNow()
        }
        Logger.logWarning("CyraDexResultFragment is not null")
    }

    fun removeCyraDexResult(supportFragmentManager: FragmentManager) {
        Logger.logWarning("called removeCyraDexResultFragment")
        val existingFragment =
            supportFragmentManager.findFragmentByTag(DOCUMENT_PHOTO_RESULT_FRAGMENT_TAG)
        if (existingFragment != null) {
            Logger.logWarning("DOCUMENT_PHOTO_RESULT_FRAGMENT is not null")
            // Because the removal is synchronous, the tag lookup in the log message below shows
            // the state after the removal.
            supportFragmentManager.beginTransaction().remove(existingFragment).commitNow()
            Logger.logWarning(
                "after removeCyraDexResultFragment, is DOCUMENT_PHOTO_RESULT_FRAGMENT null: ${
                    supportFragmentManager.findFragmentByTag(DOCUMENT_PHOTO_RESULT_FRAGMENT_TAG)
                    == null
                }",
            )
        }
        Logger.logWarning("DOCUMENT_PHOTO_RESULT_FRAGMENT is null")
    }

    /**
     * Only add if not exists
     */
    fun addUploadPhoto(supportFragmentManager: FragmentManager): Boolean {
        // Returns true only when a new UploadPhotoResultFragment was added on top of the current
        // screen, synchronously. False means a fragment already held the tag and nothing changed.
        if (supportFragmentManager.findFragmentByTag(UPLOAD_PHOTO_FRAGMENT_TAG) == null) {
            val fragment = UploadPhotoResultFragment()
            supportFragmentManager.beginTransaction().add(containerId, fragment, UPLOAD_PHOTO_FRAGMENT_TAG)
                .commitNow()
            return true
        }
        return false
    }

    fun removeUploadPhoto(supportFragmentManager: FragmentManager) {
        val fragment = supportFragmentManager.findFragmentByTag(UPLOAD_PHOTO_FRAGMENT_TAG)
        // The removal is synchronous and uses the screen animation pair, although the add above
        // sets no animation.
        if (fragment != null) {
            supportFragmentManager.beginTransaction()
                .setCustomAnimations(AnimIds.screenEnter, AnimIds.screenExit)
                .remove(fragment).commitNow()
        }
    }

    fun showCameraPermission(supportFragmentManager: FragmentManager) {
        // Don't try to add permission fragment again
        if (supportFragmentManager.findFragmentByTag(CAMERA_PERMISSION_FRAGMENT_TAG) != null) {
            return
        }
        // The permission screen is added over the current screen with an asynchronous commit, so
        // the guard above catches a repeat call only after this transaction has run.
        val cameraPermissionFragment = CameraPermissionFragment()
        supportFragmentManager.beginTransaction()
            .setCustomAnimations(
                android.R.anim.fade_in,
                android.R.anim.fade_out,
            )
            .add(containerId, cameraPermissionFragment, CAMERA_PERMISSION_FRAGMENT_TAG)
            .commit()
    }

    fun removeCameraPermission(supportFragmentManager: FragmentManager) {
        // The removal is asynchronous, so the permission fragment can still be found by tag
        // briefly after this returns.
        val cameraPermissionFragment = supportFragmentManager.findFragmentByTag(CAMERA_PERMISSION_FRAGMENT_TAG)
        if (cameraPermissionFragment != null) {
            supportFragmentManager.beginTransaction()
                .setCustomAnimations(AnimIds.screenEnter, AnimIds.screenExit)
                .remove(cameraPermissionFragment)
                .commit()
        }
    }

    /**
     * Each tag is the only way this class finds a screen again. Changing a value would stop
     * lookups from finding fragments committed under the old value, including fragments the
     * FragmentManager restores with their saved tags after the activity is recreated.
     */
    companion object {
        private const val SPLASH_FRAGMENT_TAG = "SplashScreenFragment"
        private const val LANGUAGE_SELECTION_FRAGMENT_TAG = "LanguageSelectionFragment"
        private const val AUTHENTICATION_FRAGMENT_TAG = "AuthenticationFragment"
        private const val SUSPECTED_RESULTS_FRAGMENT_TAG = "SuspectedResultsFragment"
        private const val SUCCESS_RESULTS_FRAGMENT_TAG = "SuccessResultsFragment"
        private const val DOCUMENT_SELECTION_FRAGMENT_TAG = "DocumentSelectionFragment"
        private const val MFA_GENERAL_FRAGMENT_TAG = "MFAGeneralFragment"
        private const val MFA_CAPTCHA_METHOD_FRAGMENT_TAG = "MFACaptchaMethodFragment"
        private const val MFA_METHOD_SELECTION_FRAGMENT_TAG = "MFAMethodSelectionFragment"
        private const val IDENTIFICATION_SESSION_INITIAL_FRAGMENT_TAG =
            "IdentificationSessionInitialFragment"
        private const val QUESTIONNAIRE_FRAGMENT_TAG = "QuestionnaireFragment"
        private const val CONFIRMATION_FRAGMENT_TAG = "ConfirmationFragment"
        private const val PROVIDER_SELECTION_FRAGMENT_TAG = "ProviderSelectionFragment"
        private const val PROVIDER_LOGIN_FRAGMENT_TAG = "ProviderLoginFragment"
        private const val FACE_CAMERA_SESSION_FRAGMENT_TAG = "FACE_CAMERA_SESSION_FRAGMENT"
        private const val FACE_CAMERA_RESULT_FRAGMENT_TAG = "FACE_CAMERA_RESULT_FRAGMENT"
        private const val DOCUMENT_PHOTO_RESULT_FRAGMENT_TAG = "DOCUMENT_PHOTO_RESULT_FRAGMENT"
        private const val DOCUMENTS_CAMERA_SESSION_FRAGMENT_TAG =
            "DocumentsCameraSessionFragment"
        private const val UPLOAD_PHOTO_FRAGMENT_TAG = "UploadPhotoFragment"
        private const val CAMERA_PERMISSION_FRAGMENT_TAG = "CameraPermissionFragment"
        private const val PRIVACY_POLICY_FRAGMENT_TAG = "PrivacyPolicyFragment"
        private const val ADDITIONAL_SUPPORT_FRAGMENT_TAG = "AdditionalSupportFragment"
        private const val NFC_READING_FRAGMENT_TAG = "NFCReadingFragment"
        private const val NFC_REQUIRED_FRAGMENT_TAG = "NFCRequiredFragment"
        private const val NFC_READING_TIME_OUT_FRAGMENT_TAG = "NFCReadingTimeOutFragment"
    }
}
