package provider;

/**
 * The advert providers by advert type; type 5 is Gromore.
 */
public final class AdvProviderRegistry {

    public static final int TYPE_GROMORE = 5;

    private static final AdvProviderRegistry INSTANCE = new AdvProviderRegistry();

    private final AdvProvider gromore = new GromoreAdvProvider();

    public static AdvProviderRegistry getInstance() {
        return INSTANCE;
    }

    public AdvProvider getProvider(int advType) {
        return gromore;
    }

    /** The provider of patch adverts (not chosen by advert type). */
    public AdvProvider getPatchAdProvider() {
        return gromore;
    }

    /** The provider of video adverts in the player. */
    public AdvProvider getVideoProvider() {
        return gromore;
    }
}
