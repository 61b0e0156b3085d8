package helper;

import provider.AdvProviderRegistry;

/**
 * Which advert types a provider serves.
 */
public final class CollectionUtils {

    private CollectionUtils() {
    }

    /** Whether an advert of this type comes from a provider (else it is the app's own). */
    public static boolean isSupported(int advType) {
        return advType == AdvProviderRegistry.TYPE_GROMORE;
    }
}
