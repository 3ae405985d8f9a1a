/*
 * Base activity that inflates layoutId through data binding and hands viewModel to the layout's
 * viewModel variable.
 */
package ro.evdavel.base.activity

import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import dagger.android.support.DaggerAppCompatActivity
import ro.evdavel.base.BR
import ro.evdavel.base.viewmodel.BaseViewModel

abstract class BaseActivity<VM: BaseViewModel, B: ViewDataBinding> : DaggerAppCompatActivity()  {

    private val views = mutableMapOf<Int, View>()

    private lateinit var _binding: B

    abstract val layoutId: Int

    abstract val viewModel: VM

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        _binding = DataBindingUtil.setContentView(this, layoutId)
        _binding.setVariable(BR.viewModel, viewModel)
        // Making the activity the lifecycle owner lets LiveData used in the layout refresh the
        // views when its value changes.
        _binding.lifecycleOwner = this
        _binding.executePendingBindings()
     }
 }
