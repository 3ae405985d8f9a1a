/*
 * Holds the object graph for identification results, built lazily around one Application. Each
 * property is created on first access and then reused for the life of this locator, so declaration
 * order does not matter. settings backs coreConfig, and coreConfig is passed to every other
 * service here, so they all share one result accessor. cache and network are two separate
 * AutoIdentificationStatusHandler instances over that same accessor.
 */
package app.di

import android.app.Application
import app.callback.CallbackHandlerImpl
import identification.ResultAccessor
import identification.StoredResultAccessor
import app.results3.AutoIdentificationStatusHandler
import app.results3.AutoIdentificationStatusListener
import app.results3.ManualIdentificationStatusHandler
import app.results3.ManualIdentificationStatusListener
import app.results3.SavedStateResultSaver
import app.results3.SuspectedIdentificationHandler
import app.results.IdentificationResultHolder
import app.results.IdentificationResultHolderImpl
import session.IdentificationResultMarker

internal class ServiceLocator(val application: Application) {

    val repository: CallbackHandlerImpl by lazy { CallbackHandlerImpl(coreConfig, application) }
    val coreConfig: ResultAccessor by lazy { StoredResultAccessor(settings) }
    private val settings: IdentificationResultHolder by lazy { IdentificationResultHolderImpl() }
    val cache: AutoIdentificationStatusListener by lazy { AutoIdentificationStatusHandler(coreConfig) }
    val network: AutoIdentificationStatusListener by lazy { AutoIdentificationStatusHandler(coreConfig) }
    val profile: ManualIdentificationStatusListener by lazy { ManualIdentificationStatusHandler(coreConfig) }
    val preferences: IdentificationResultMarker by lazy { IdentificationResultMarker(coreConfig) }
    val report: SuspectedIdentificationHandler by lazy { SuspectedIdentificationHandler(coreConfig) }
    val tracker: SavedStateResultSaver by lazy { SavedStateResultSaver(coreConfig) }
}
