package adtype;

import provider.AdvProviderRegistry;

/**
 * Whether an advert's type is served by an ad SDK (shown through AdManager) rather than by the
 * app's own advert dialog.
 */
public final class AdTypeUtils {

    private AdTypeUtils() {
    }

    public static boolean isSupported(int adType) {
        return adType == AdvProviderRegistry.TYPE_GROMORE;
    }
}
