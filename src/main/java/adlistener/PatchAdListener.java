package adlistener;

/**
 * Told how a patch (in-player) advert went: loaded (with its file's path), each countdown tick,
 * finished, or not had (onAdError).
 */
public interface PatchAdListener {
    void onAdFinish();

    void onAdTick(long code);

    void onAdError();

    void onAdLoaded(String path);
}
