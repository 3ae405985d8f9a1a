package com.gallaza.gallazaSdk.api.models

import androidx.fragment.app.Fragment

/**
 * Single-subclass sealed type, so callers can only supply a ready fragment instance.
 */
sealed class CustomWaitingFragment {
    /**
     * Constructor
     * @param fragment fragment to show while waiting
     */
    data class FragmentProvided(val fragment: Fragment): CustomWaitingFragment()
}
