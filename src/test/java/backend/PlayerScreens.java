package backend;

import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;
import com.telvario.play.ui.education.EducationDetailActivity;
import com.telvario.play.ui.program.VideoDetailActivity;

import app.playback.PlayPresenter;
import config.AppConfig;
import prefs.AppPreferences;
import user.UserSession;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The player tests' shared set-up, tear-down and steps: {@link TestSession#start} past the consent, on a
 * device where each clip plays for a minute; a programme's or a course's screen opened by its route.
 * Afterwards the user is signed out and comments are off again (a test that needs them turns them on,
 * as MainActivity does from the server's switch).
 */
public final class PlayerScreens extends ExternalResource {

    /** The player's states (PlayerEngine): started, paused. */
    public static final int STARTED = 3;
    public static final int PAUSED = 4;

    public Application app;

    @Override
    protected void before() {
        app = TestSession.start();
        AppPreferences.getInstance(app).setShowPrivacy(false);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60_000, 10));
    }

    @Override
    protected void after() {
        UserSession.logout();
        AppConfig.commentEnabled = false;
    }

    /** The programme's screen (/program/tvPlayer). */
    public VideoDetailActivity programme(String videoId) {
        ARouter.getInstance().build("/program/tvPlayer").withString("videoId", videoId).navigation(app);
        return Robolectric.buildActivity(VideoDetailActivity.class, TestSession.nextStarted(app)).setup().get();
    }

    /** {@link #programme}, once its episode plays. */
    public VideoDetailActivity playing(String videoId) {
        VideoDetailActivity screen = programme(videoId);
        TestSession.waitFor(() -> screen.playerView.getPlayPresenter().getMediaSource() != null && state(screen) == STARTED);
        return screen;
    }

    /** The course's screen (/fanschool/detail). */
    public EducationDetailActivity course(String knowledgeId) {
        ARouter.getInstance().build("/fanschool/detail").withString("knowledgeId", knowledgeId).navigation(app);
        return Robolectric.buildActivity(EducationDetailActivity.class, TestSession.nextStarted(app)).setup().get();
    }

    /** The state of the programme's player; -1 while it has none. */
    public static int state(VideoDetailActivity screen) {
        PlayPresenter presenter = screen.playerView.getPlayPresenter();
        return presenter.player == null ? -1 : presenter.player.getState();
    }
}
