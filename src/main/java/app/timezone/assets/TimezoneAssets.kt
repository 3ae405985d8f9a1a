/*
 * Installs a once-only zone rules provider for threetenbp that reads the bundled TZDB file.
 */
package app.timezone.assets

import android.content.Context
import java.util.concurrent.atomic.AtomicBoolean
import org.threeten.bp.zone.ZoneRulesInitializer

/**
 * Hands the time-zone rules bundled in the assets to threetenbp.
 */
object TimezoneAssets {

    /** The TZDB file in the assets, at the path ThreeTenABP uses. */
    private const val TZDB_ASSET = "org/threeten/bp/TZDB.dat"

    /**
     * Guards against a second setInitializer call, which threetenbp rejects with an exception.
     */
    private val initialized = AtomicBoolean()

    /**
     * Registers the asset-backed rules; they are read from the assets on the first zone lookup.
     * threetenbp accepts an initializer only once per process, so later calls do nothing.
     */
    fun copyAssets(context: Context) {
        if (initialized.getAndSet(true)) return
        // The application context is kept because the initializer lives for the whole process.
        ZoneRulesInitializer.setInitializer(AssetZoneRules(context.applicationContext, TZDB_ASSET))
    }
}
