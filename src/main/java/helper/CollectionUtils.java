package helper;

import java.util.Collections;
import java.util.List;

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

    /** Whether an entry of this advert type is content rather than an advert (no advert type set). */
    public static boolean isContentType(int advType) {
        return advType == 0;
    }

    /** The list, or an empty one for null. */
    public static <T> List<T> emptyIfNull(List<T> list) {
        return list == null ? Collections.<T>emptyList() : list;
    }
}
