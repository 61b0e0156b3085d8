package source;

/**
 * Stand-in for the media engine SDK (not rebuilt): an RTMP live source. Only what
 * player.core.ImgoMediaPlayerController calls.
 */
public class RtmpDataSource {
    private String url;

    public void setUrl(String url) {
        this.url = url;
    }
}
