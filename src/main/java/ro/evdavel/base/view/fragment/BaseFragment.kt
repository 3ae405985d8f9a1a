/*
 * Generic Dagger-injected fragment base that inflates a data-binding layout tied to the subclass's
 * view model, with open hooks that subclasses override to change screen behaviour. The views map
 * is emptied each time the view is destroyed.
 */
package ro.evdavel.base.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import dagger.android.support.DaggerFragment
import ro.evdavel.base.common.autoCleared
import ro.evdavel.base.viewmodel.BaseViewModel

abstract class BaseFragment<VM : BaseViewModel, B : ViewDataBinding> : DaggerFragment() {

    var views: MutableMap<Int, View> = mutableMapOf()

    abstract val layoutResId: Int
    abstract val viewModel: VM

    private var _binding: B by autoCleared()
    val binding: B
        get() = _binding

    /**
     * Open hook defaulting to true; subclasses override it to report otherwise.
     */
    open fun isRetainInstance(): Boolean = true

    /**
     * Passed to inflateBinding at view creation; the default null makes DataBindingUtil use its
     * default component.
     */
    open fun getDataBindingComponent(): DataBindingComponent? = null

    /**
     * Open hook defaulting to true, for subclasses to override.
     */
    open fun isKeyboardAdjustable(): Boolean = true

    /**
     * A screen that returns false here keeps Back from leaving it.
     */
    open fun canGoBack(): Boolean = true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // Unlike the dialog bases, this passes the component hook through, so a subclass can
        // supply custom binding adapters.
        _binding = inflateBinding(viewModel, container, inflater, layoutResId, getDataBindingComponent())
        return _binding.root
    }

    open fun clearViews() {
        views.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // clearViews is open, so a subclass override runs here on every view destruction.
        clearViews()
    }
}
