package placeholder;

import com.telvario.magic.art.entity.PlaceholderLocalMedia;

/**
 * The two tiles of the review's media grid: the "add pictures" tile and the video tile. Pages keep
 * these instances in their media list and take them out again by identity.
 */
public final class MediaPlaceholders {

    public static final PlaceholderLocalMedia ADD_PLACEHOLDER =
            new PlaceholderLocalMedia(PlaceholderLocalMedia.PLACEHOLDER_IMAGE);
    public static final PlaceholderLocalMedia VIDEO_PLACEHOLDER =
            new PlaceholderLocalMedia(PlaceholderLocalMedia.PLACEHOLDER_VIDEO);

    private MediaPlaceholders() {
    }
}
