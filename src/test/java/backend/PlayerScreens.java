package backend;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.telvario.play.R;
import com.telvario.play.ui.comment.AddVideoAudioCommentDialog;
import com.telvario.play.ui.comment.VideoCommentFragment;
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
 * device where each clip plays for a minute and a call in a wrong state reports an error; a programme's
 * or a course's screen opened by its route.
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
        ShadowMediaPlayer.setCreateListener((player, shadow) -> shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE));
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

    /** On the programme's comment tab: a tap on the comment at this row opens the reply box, which sends this text. */
    public static void reply(VideoDetailActivity screen, int row, String text) {
        RecyclerView list = ((VideoCommentFragment) screen.fragments[1]).commentRecycler;
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(row).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AddVideoAudioCommentDialog box = (AddVideoAudioCommentDialog) screen.getSupportFragmentManager()
                .findFragmentByTag("AddVideoCommentDialog");
        box.commentInput.setText(text);
        box.getView().findViewById(R.id.imageButton_send).performClick();
    }

    /** The state of the programme's player; -1 while it has none. */
    public static int state(VideoDetailActivity screen) {
        PlayPresenter presenter = screen.playerView.getPlayPresenter();
        return presenter.player == null ? -1 : presenter.player.getState();
    }
}
