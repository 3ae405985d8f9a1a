/*
 * Connects the main view model's login response LiveData to its handler, scoped to the host
 * activity's lifecycle. Responses are delivered only while that activity is active, and
 * observation ends when it is destroyed.
 */
package app.data

import com.gallaza.gallazaSdk.core.presentation.view.DiProvidingBaseActivity
import com.gallaza.gallazaSdk.core.presentation.view.GallazaMainActivity

import livedata.event.EventObserver2

import app.gallaza.main.GallazaMainViewModel

internal class UrjanetLoginObserver(
    private val diProvidingBaseActivity: DiProvidingBaseActivity,
    private val gallazaMainViewModel: GallazaMainViewModel
) : UrjanetLoginObservable {
    /**
     * EventObserver delivers each login event once; the cast requires the host activity to be an
     * GallazaMainActivity.
     */
    override fun observeUrjanetLogin() {
        gallazaMainViewModel.urjanetLoginResponse().observe(diProvidingBaseActivity, EventObserver2 { urjanetResponse ->
            gallazaMainViewModel.handleUrjanetLoginResponse(diProvidingBaseActivity as GallazaMainActivity, urjanetResponse)
        })
    }
}
