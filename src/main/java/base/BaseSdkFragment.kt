/*
 * Lets a subclass supply one back-press callback by overriding getOnBackPressedCallback, which
 * onCreate registers with the activity's dispatcher.
 */
package base

import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment

/**
 * Common base of the SDK's capture and result fragments.
 */
open class BaseSdkFragment : Fragment() {

    /**
     * The screen's own back handling; null leaves back presses to the host activity.
     */
    open fun getOnBackPressedCallback(): OnBackPressedCallback? = null

    /**
     * getOnBackPressedCallback is read only once, here, so an override must return its callback by
     * onCreate.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With this fragment as owner, the callback acts only while it is started and is removed
        // on destroy.
        getOnBackPressedCallback()?.let { requireActivity().onBackPressedDispatcher.addCallback(this, it) }
    }
}
