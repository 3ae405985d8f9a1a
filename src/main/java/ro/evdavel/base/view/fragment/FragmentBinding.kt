/*
 * Inflates a data-binding layout for a fragment, binds the view model as its viewModel variable
 * and keeps the model's keyboard flag in step with layout changes. The listener compares the
 * window's root height with the layout root's height on each global layout pass.
 */
package ro.evdavel.base.view.fragment

import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import ro.evdavel.base.BR
import ro.evdavel.base.common.pxToDp
import ro.evdavel.base.viewmodel.BaseViewModel

fun <VM : BaseViewModel, B : ViewDataBinding> Fragment.inflateBinding(
    viewModel: VM,
    group: ViewGroup?,
    layoutInflater: LayoutInflater,
    @LayoutRes layoutId: Int,
    dataBindingComponent: DataBindingComponent? = null
): B {
    // attachToParent is false because the fragment manager adds the returned root to the container
    // itself.
    val binding: B = DataBindingUtil.inflate(layoutInflater, layoutId, group, false, dataBindingComponent)
    binding.root.viewTreeObserver?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            // For example, a 2400px root view and a 1500px layout root give 900px; if that
            // converts to 300dp it counts as keyboard shown.
            val heightDiff = binding.root.rootView.height - binding.root.height
            // A height difference above 200dp is taken as an open soft keyboard
            if (binding.root.pxToDp(heightDiff.toFloat()) > 200f) {
                viewModel.setKeyboardShown(true)
            } else if (viewModel.keyboardShown.value == true) {
                viewModel.setKeyboardShown(false)
            }
        }
    })
    binding.setVariable(BR.viewModel, viewModel)
    // Uses the fragment's view lifecycle as lifecycle owner for LiveData in the layout.
    binding.lifecycleOwner = viewLifecycleOwner
    // Marks the calling fragment as retained across configuration changes each time a binding is
    // inflated.
    retainInstance = true
    // Applies the bound values now, so the returned root already shows view model data.
    binding.executePendingBindings()
    return binding
}
