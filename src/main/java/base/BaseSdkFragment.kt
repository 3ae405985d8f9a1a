package base

import androidx.fragment.app.Fragment

/**
 * Common base of the SDK's capture and result fragments.
 */
open class BaseSdkFragment : Fragment()
