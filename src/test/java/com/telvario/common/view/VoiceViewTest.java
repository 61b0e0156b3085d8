package com.telvario.common.view;

import static backend.TestSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.telvario.base.network.ServerConfig;
import com.telvario.common.entity.VideoCommentListBean;
import com.telvario.common.module.audio.AudioPlayer;
import com.telvario.common.module.audio.TrackingMediaPlayer;
import com.telvario.play.R;
import com.telvario.play.ui.comment.AddVideoAudioCommentDialog;
import com.telvario.play.ui.comment.VideoCommentFragment;
import com.telvario.play.ui.program.VideoDetailActivity;

import config.AppConfig;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import backend.TestSession;

@RunWith(RobolectricTestRunner.class)
public class VoiceViewTest {

    @After
    public void commentsOff() {
        AppConfig.commentEnabled = false;
    }

    private static int state(VideoDetailActivity screen) {
        com.telvario.magic.core.Player player = screen.playerView.getPlayPresenter().player;
        return player == null ? -1 : player.getState();
    }

    private static boolean isTheReply(Object item) {
        return item instanceof VideoCommentListBean && "奶奶唱得真好".equals(((VideoCommentListBean) item).getContent());
    }

    @Test
    public void aVoiceCommentShowsItsLengthPlaysItsClipOverThePausedProgrammeStopsOnATapAndAReplyShowsIt() {
        Application app = TestSession.start();
        TestSession.signInBySmsCode("13900139103");
        prefs.AppPreferences.getInstance(app).setShowPrivacy(false);
        // as MainActivity sets it from the stand-in's comment_display_switch
        AppConfig.commentEnabled = true;
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60_000, 10));
        ARouter.getInstance().build("/program/tvPlayer").withString("videoId", "1011").navigation(app);
        Intent[] intent = new Intent[1];
        waitFor(() -> (intent[0] = shadowOf(app).getNextStartedActivity()) != null);
        VideoDetailActivity screen = Robolectric.buildActivity(VideoDetailActivity.class, intent[0]).setup().get();
        waitFor(() -> state(screen) == 3);

        screen.commentLayout.performClick();
        VideoCommentFragment comments = (VideoCommentFragment) screen.fragments[1];
        waitFor(() -> comments.commentItems.stream().anyMatch(item -> item instanceof VideoCommentListBean
                && ((VideoCommentListBean) item).getType() == 1));
        int row = comments.commentItems.indexOf(comments.commentItems.stream().filter(item ->
                item instanceof VideoCommentListBean && ((VideoCommentListBean) item).getType() == 1).findFirst().get());
        comments.commentRecycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        comments.commentRecycler.layout(0, 0, 1080, 1920);
        View item = comments.commentRecycler.findViewHolderForAdapterPosition(row).itemView;
        VoiceView voice = item.findViewById(R.id.comment_voice);
        assertNotNull(voice);
        assertEquals(View.VISIBLE, voice.getVisibility());
        assertEquals(View.GONE, item.findViewById(R.id.tv_comment).getVisibility());
        assertEquals("6\"", voice.durationView.getText().toString());

        voice.performClick();
        waitFor(() -> AudioPlayer.getInstance().getState() == TrackingMediaPlayer.PlayerState.STARTED);
        assertTrue("the clip the backend names for the comment plays", voice.playing);
        assertEquals(DataSource.toDataSource(ServerConfig.server() + "/media.example/voice-603.mp4"),
                shadowOf(AudioPlayer.getInstance().getPlayer()).getDataSource());
        assertEquals("the programme pauses under the voice", 4, state(screen));

        voice.performClick();
        assertEquals(TrackingMediaPlayer.PlayerState.PAUSED, AudioPlayer.getInstance().getState());
        waitFor(() -> state(screen) == 3);
        assertEquals("the programme plays on", 3, state(screen));

        // a reply to it quotes the voice, not text
        comments.commentRecycler.layout(0, 0, 1080, 1920);
        comments.commentRecycler.findViewHolderForAdapterPosition(row).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AddVideoAudioCommentDialog reply = (AddVideoAudioCommentDialog) screen.getSupportFragmentManager()
                .findFragmentByTag("AddVideoCommentDialog");
        reply.commentInput.setText("奶奶唱得真好");
        reply.getView().findViewById(R.id.imageButton_send).performClick();
        waitFor(() -> comments.commentItems.stream().anyMatch(VoiceViewTest::isTheReply));
        comments.commentRecycler.layout(0, 0, 1080, 1920);
        View replied = comments.commentRecycler.findViewHolderForAdapterPosition(comments.commentItems.indexOf(
                comments.commentItems.stream().filter(VoiceViewTest::isTheReply).findFirst().get())).itemView;
        assertEquals(View.VISIBLE, replied.findViewById(R.id.comment_reply_voice).getVisibility());
        assertEquals(View.GONE, replied.findViewById(R.id.tv_reply_text).getVisibility());
        assertEquals("6\"", ((VoiceView) replied.findViewById(R.id.comment_reply_voice)).durationView.getText().toString());
    }
}
