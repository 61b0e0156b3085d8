/*
 * Keeps the chosen playback quality label in a static field shared by every caller in the process,
 * and uses it to pick and record tracks. Each companion entry point first fills the field from
 * loadDefaultQuality when it is null. selectTrackByQuality then returns the first track whose
 * quality description equals the label. applyTrack copies a track's description into the field and
 * passes any change to saveQuality. reset clears the field, so the next call reloads the default.
 */
package app.display;

import android.content.Context;

import com.telvario.lib_player.source.Quality;
import com.telvario.lib_player.source.Track;

import java.util.Iterator;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import com.telvario.base.BaseApplication;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class QualityPrefs {
    /**
     * selected 的质量
     */
    @Nullable
    public static  String selectedQuality;
    @NotNull
    public static final QualityPrefs.QualityPrefsCompanion helper = new QualityPrefs.QualityPrefsCompanion((DefaultConstructorMarker) null);

    @Nullable
    public static final String getSelectedQuality() {
        return selectedQuality;
    }

    public static final void setSelectedQuality(@Nullable String selectedQuality) {
        QualityPrefs.selectedQuality = selectedQuality;
    }

    public static final class QualityPrefsCompanion {

        /**
         * 重置
         */
        public final void reset() {
            QualityPrefs.setSelectedQuality(null);
        }

        @NotNull
        public final Track createDefaultTrack() {
            // Fallback for an empty list: a track of type 1 holding a new Quality object on which
            // no description is set here.
            Track track = new Track();
            track.setTrackType(1);
            track.setQuality(new Quality());
            return  track;
        }

        @Nullable
        public final String getDefaultQuality() {
            // 获取上下文
            Context context = BaseApplication.getInstance();
            // Without an application instance nothing is loaded and null is returned, leaving the
            // stored choice unchanged.
            if (context == null) {
                return null;
            }
            if (QualityPrefs.getSelectedQuality() == null) {
                String defaultQuality = this.loadDefaultQuality(context);
                QualityPrefs.setSelectedQuality(defaultQuality);
            }

            return QualityPrefs.getSelectedQuality();
        }

        @NotNull
        public final Track selectTrackByQuality(@NotNull List<Track> tracks) {
            Intrinsics.checkNotNullParameter(tracks, "tracks");
            // An empty list yields a new default track instead of an index error from get(0).
            if (tracks.isEmpty()) {
                return this.createDefaultTrack();
            } else {
                // Unlike getDefaultQuality, this method does not check for a null context;
                // loadDefaultQuality ignores its argument, so the default is still stored.
                Context context = BaseApplication.getInstance();
                if (QualityPrefs.getSelectedQuality() == null) {
                    String defaultQuality = this.loadDefaultQuality(context);
                    QualityPrefs.setSelectedQuality(defaultQuality);
                }

                Track result = null;
                Iterator<Track> iterator = tracks.iterator();

                Track selectedTrack;
                while (iterator.hasNext()) {
                    selectedTrack = iterator.next();

                    Quality quality = selectedTrack.getQuality();
                    String qualityDesc = null;
                    if (quality != null) {
                        qualityDesc = quality.getQualityDesc();
                    }
                    // areEqual compares null-safely with equals, so a track with no Quality has a
                    // null description and cannot match the non-null default. For example, with
                    // descriptions A and B and B selected, the second track is returned; with C
                    // selected, neither matches and the first track is returned.
                    if (Intrinsics.areEqual(qualityDesc, QualityPrefs.getSelectedQuality())) {
                        result = selectedTrack;
                        break;
                    }
                }

                selectedTrack = result;
                return selectedTrack == null ? tracks.get(0) : selectedTrack;
            }
        }

        public final void applyTrack(@NotNull Track track) {
            Intrinsics.checkNotNullParameter(track, "track");
            Context context = BaseApplication.getInstance();
            if (QualityPrefs.getSelectedQuality() == null) {
                String defaultQuality = this.loadDefaultQuality(context);
                QualityPrefs.setSelectedQuality(defaultQuality);
            }

            Quality quality = track.getQuality();
            String qualityDesc = null;
            if (quality != null){
                qualityDesc = quality.getQualityDesc();
            }
            // A track without a description counts as the default literal, so applying it sets the
            // selection back to the default.
            if (qualityDesc == null){
                qualityDesc = "标清";
            }

            // Nothing happens when the description already matches, so saveQuality runs only on an
            // actual change.
            if (Intrinsics.areEqual(qualityDesc, QualityPrefs.getSelectedQuality())){

            }else {
                QualityPrefs.setSelectedQuality(qualityDesc);
                saveQuality(context, qualityDesc);
            }

        }
        /**
         * 获取默认清晰度
         * @return  String
         */
        public final String loadDefaultQuality(Context context) {
            // Returns the same literal regardless of context; applyTrack uses this literal as its
            // fallback.
            return "标清";
        }

        /**
         * save quality for player
         */
        public final void saveQuality(Context context, String quality) {  }

        public QualityPrefsCompanion() {
        }

        public QualityPrefsCompanion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
