package preload;

/**
 * Preloads the ad SDKs' adverts once consent allows adverts. The ad SDKs are stand-ins in this
 * build with no adverts, so there is nothing to fetch ahead.
 */
public final class AdPreloader {

    private static final AdPreloader INSTANCE = new AdPreloader();

    public boolean preloaded;

    public static AdPreloader getInstance() {
        return INSTANCE;
    }

    public void preload() {
        preloaded = true;
    }
}
