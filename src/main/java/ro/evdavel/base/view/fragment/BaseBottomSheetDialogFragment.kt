/*
 * Generic Dagger-injected bottom sheet base that inflates a data-binding layout tied to the
 * subclass's view model and empties viewCache when the view is destroyed.
 */
package ro.evdavel.base.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import ro.evdavel.base.common.DaggerBottomSheetDialogFragment
import ro.evdavel.base.common.autoCleared
import ro.evdavel.base.viewmodel.BaseViewModel

abstract class BaseBottomSheetDialogFragment<VM : BaseViewModel, B : ViewDataBinding> : DaggerBottomSheetDialogFragment() {

    var viewCache: MutableMap<Int, View> = mutableMapOf()

    abstract val layoutResId: Int
    abstract val viewModel: VM

    private var _binding: B by autoCleared()
    val binding: B
        get() = _binding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // Inflates with the inflater argument. inflateBinding binds the view model, adds the
        // keyboard listener and sets the lifecycle owner.
        _binding = inflateBinding(viewModel, container, inflater, layoutResId)
        return _binding.root
    }

    /**
     * Overrides the superclass clearViews without calling super, so only viewCache is emptied
     * here.
     */
    override fun clearViews() {
        viewCache.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Runs after super.onDestroyView, so clearing happens once the view teardown above has
        // finished.
        clearViews()
    }
}
