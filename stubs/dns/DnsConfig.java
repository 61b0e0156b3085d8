package dns;

/**
 * Stand-in for the media engine SDK (not rebuilt): its DNS settings. Only what
 * player.core.ImgoMediaPlayerController calls.
 */
public class DnsConfig {
    public enum DnsMode {
        NORMAL,
        FREE_HTTP_DNS
    }
}
