package mgtv;

import com.telvario.lib_player.source.Quality;
import com.telvario.lib_player.source.Track;
import com.telvario.play.entity.VideoSource;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns the play service's video sources into the player's tracks, and player event codes into
 * analytics event names.
 */
public final class TrackUtils {

    private static final String[] DESCS = {Quality.QUALITY_DESC_360, Quality.QUALITY_DESC_480, Quality.QUALITY_DESC_540,
            Quality.QUALITY_DESC_720, Quality.QUALITY_DESC_1080, Quality.QUALITY_DESC_2K, Quality.QUALITY_DESC_4K};
    private static final int[] RES = {Quality.QUALITY_RES_360, Quality.QUALITY_RES_480, Quality.QUALITY_RES_540,
            Quality.QUALITY_RES_720, Quality.QUALITY_RES_1080, Quality.QUALITY_RES_2K, Quality.QUALITY_RES_4K};

    private TrackUtils() {
    }

    /** One video track per source that has a play address, named by the source's label. */
    public static List<Track> toTracks(List<VideoSource> sources) {
        List<Track> tracks = new ArrayList<>();
        for (VideoSource source : sources) {
            if (source.disp == null || source.disp.info == null) {
                continue;
            }
            String desc = source.labelName != null ? source.labelName : source.name;
            Quality quality = new Quality();
            if (desc != null) {
                quality.setQualityDesc(desc);
                for (int i = 0; i < DESCS.length; i++) {
                    if (DESCS[i].equals(desc)) {
                        quality.setQualityRes(RES[i]);
                    }
                }
            }
            Track track = new Track();
            track.setTrackType(1);
            track.setQuality(quality);
            track.setUrl(source.disp.info);
            tracks.add(track);
        }
        return tracks;
    }

    public static String toEventName(Integer code) {
        return "player_" + code;
    }
}
