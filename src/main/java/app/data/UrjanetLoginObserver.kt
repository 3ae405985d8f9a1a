package app.data

import com.gallaza.gallazaSdk.core.presentation.view.DiProvidingBaseActivity
import com.gallaza.gallazaSdk.core.presentation.view.GallazaMainActivity

import livedata.event.EventObserver

import app.main.MainViewModel

internal class UrjanetLoginObserver(
    private val diProvidingBaseActivity: DiProvidingBaseActivity,
    private val gallazaMainViewModel: MainViewModel
) : UrjanetLoginObservable {
    /**
     * EventObserver delivers each login event once; the cast requires the host activity to be an
     * GallazaMainActivity.
     */
    override fun observeUrjanetLogin() {
        gallazaMainViewModel.urjanetLoginLiveData.observe(diProvidingBaseActivity, EventObserver { urjanetResponse ->
            gallazaMainViewModel.handleUrjanetLogin(diProvidingBaseActivity as GallazaMainActivity, urjanetResponse)
        })
    }
}
