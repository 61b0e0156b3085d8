package player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.telvario.lib_player.source.MediaSource;
import com.telvario.lib_player.source.VideoType;
import com.telvario.magic.core.Player;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import player.message.BooleanMessage;

@RunWith(RobolectricTestRunner.class)
public class PlayerImplTest {

    static final String URL = "http://127.0.0.1/media/programme.mp4";

    private final List<Integer> codes = new ArrayList<>();
    private boolean limitFlag;

    @Before
    public void media() {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(URL), new ShadowMediaPlayer.MediaInfo(60_000, 10));
    }

    private Player open(MediaSource source) {
        // The factory the application registered when it started.
        Player.PlayerFactory factory = Player.PlayerFactory.PlayerFactoryHolder.INSTANCE.getInstance();
        assertNotNull(factory);
        Player player = factory.createPlayer(source);
        player.addListener(event -> {
            codes.add(event.getType());
            if (event instanceof BooleanMessage) {
                limitFlag = ((BooleanMessage) event).isFlag();
            }
        });
        player.prepare(source);
        return player;
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void aPreparedProgrammeStartsByItselfAndReportsPlaying() {
        MediaSource source = new MediaSource.Builder().setId("p1").setVideoId("p1").setUrl(URL).buildUrlSource();
        Player player = open(source);
        idle(50);
        assertTrue(player.isPlaying());
        assertEquals(3, player.getState());
        // render view, prepared, starting, started
        assertEquals(List.of(3014, 2003, 1004, 2004), codes.subList(0, 4));

        player.pause();
        assertEquals(4, player.getState());
        assertFalse(player.isPlaying());
        player.release();
        assertTrue(player.isReleased());
    }

    @Test
    public void aVipProgrammeStopsAtItsPreviewLimitForAUserWithoutVip() {
        MediaSource source = new MediaSource.Builder().setId("v1").setVideoId("v1").setUrl(URL).buildUrlSource();
        source.setVideoType(VideoType.VIP);
        source.setLimitTime(1500);
        Player player = open(source);
        idle(3_000);
        assertTrue(player.isStopped());
        assertTrue(limitFlag);
        assertEquals(4, player.getState());
        // start() refuses while the limit holds
        player.start();
        assertEquals(4, player.getState());
        player.release();
    }

    @Test
    public void aVipUserPlaysPastThePreviewLimit() {
        MediaSource source = new MediaSource.Builder().setId("v2").setVideoId("v2").setUrl(URL).buildUrlSource();
        source.setVideoType(VideoType.VIP);
        source.setLimitTime(1500);
        source.setVipUser(true);
        Player player = open(source);
        idle(3_000);
        assertFalse(player.isStopped());
        assertTrue(player.isPlaying());
        player.release();
    }

    @Test
    public void aChosenSpeedIsTheSpeedPlayedAt() {
        MediaSource source = new MediaSource.Builder().setId("p3").setVideoId("p3").setUrl(URL).buildUrlSource();
        Player player = open(source);
        idle(50);
        player.setPlaybackRate(1.5f);
        player.setPlaybackRate(2f);
        assertEquals(2f, player.getRate(), 0.001f);
        player.release();
    }
}
