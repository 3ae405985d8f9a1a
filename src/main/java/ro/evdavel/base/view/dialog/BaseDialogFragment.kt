/*
 * Generic Dagger-injected dialog base that inflates a data-binding layout wired to the subclass's
 * view model and empties its views map when the view is destroyed.
 */
package ro.evdavel.base.view.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import dagger.android.support.DaggerDialogFragment
import ro.evdavel.base.common.autoCleared
import ro.evdavel.base.view.fragment.inflateBinding
import ro.evdavel.base.viewmodel.BaseViewModel

abstract class BaseDialogFragment<VM : BaseViewModel, B : ViewDataBinding> : DaggerDialogFragment() {

    var views: MutableMap<Int, View> = mutableMapOf()

    abstract val viewModel: VM

    abstract val layoutResId: Int

    /**
     * Backed by the autoCleared delegate; binding only returns a value after onCreateView has
     * assigned it.
     */
    private var _binding: B by autoCleared()
    val binding: B
        get() = _binding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // inflateBinding sets the view model variable, keyboard listener and lifecycle owner, and
        // with no component argument the default binding component is used.
        _binding = inflateBinding(viewModel, container, layoutInflater, layoutResId)
        return _binding.root
    }

    open fun clearViews() {
        views.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViews()
    }
}
