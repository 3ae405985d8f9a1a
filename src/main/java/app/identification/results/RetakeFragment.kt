/*
 * Fragment base whose back press clears the stored callbacks instead of navigating back. In
 * onCreate it takes the main view model from its hosting activity. On first use it builds a
 * fragment-scoped callbacks view model from that main view model.
 */
package app.identification.results

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.ViewModelProvider
import app.backnav.BaseFragment2
import app.identification.CallbacksViewModel
import app.gallaza.main.GallazaMainViewModel
import app.viewmodel.BaseViewModelFactory
import com.gallaza.gallazaSdk.core.presentation.view.DIProvidingBaseActivity

open class RetakeFragment : BaseFragment2() {

    override val backCallback: OnBackPressedCallback = object : OnBackPressedCallback(true) {
        @SuppressLint("LongLogTag")
        override fun handleOnBackPressed() {
            callbacksViewModel.clearCallbacks()
        }
    }

    lateinit var gallazaMainViewModel: GallazaMainViewModel

    /**
     * Lazy so the factory reads gallazaMainViewModel only after onCreate assigns it; touching it
     * earlier throws.
     */
    val callbacksViewModel: CallbacksViewModel by lazy {
        // Scoped to this fragment, so the factory runs only when the fragment's store holds no
        // CallbacksViewModel yet.
        ViewModelProvider(
            this,
            BaseViewModelFactory {
                CallbacksViewModel(gallazaMainViewModel.callbacksHandlingUseCase)
            }
        ).get(CallbacksViewModel::class.java)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The hosting activity must be a DIProvidingBaseActivity; any other host throws
        // ClassCastException at this cast.
        gallazaMainViewModel =
            (activity as DIProvidingBaseActivity)
                .mainViewModel
    }
}
