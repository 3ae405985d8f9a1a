/*
 * Registers time-zone rules read from an Android asset with the ThreeTen backport. When the
 * library calls initializeProviders, it opens the named asset and builds a TzdbZoneRulesProvider
 * from its contents. It then registers that provider so that zone lookups can resolve.
 */
package app.timezone.assets;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

import org.threeten.bp.zone.TzdbZoneRulesProvider;
import org.threeten.bp.zone.ZoneRulesInitializer;
import org.threeten.bp.zone.ZoneRulesProvider;

final class AssetZoneRules extends ZoneRulesInitializer {

  private final Context context;

  private final String assetName;

  AssetZoneRules(Context context, String assetName) {
    this.context = context;
    this.assetName = assetName;
  }

  @Override
  protected void initializeProviders() {
    InputStream stream = null;
    TzdbZoneRulesProvider provider;
    try {
      stream = context.getAssets().open(assetName);
      provider = new TzdbZoneRulesProvider(stream);
    } catch (IOException e) {
      // A missing or unreadable asset aborts initialization instead of leaving the backport with
      // no zone rules.
      throw new IllegalStateException(assetName + " missing from assets", e);
    } finally {
      // Closing here is safe because the provider has already read the stream in its constructor.
      if (stream != null) {
        try {
          stream.close();
        } catch (IOException ignored) {
        }
      }
    }
    ZoneRulesProvider.registerProvider(provider);
  }
}
