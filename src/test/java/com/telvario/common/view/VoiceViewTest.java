package com.telvario.common.view;

import static backend.PlayerScreens.state;
import static backend.TestSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.telvario.base.network.ServerConfig;
import com.telvario.common.entity.VideoCommentListBean;
import com.telvario.common.module.audio.AudioPlayer;
import com.telvario.common.module.audio.TrackingMediaPlayer;
import com.telvario.play.R;
import com.telvario.play.ui.comment.VideoCommentFragment;
import com.telvario.play.ui.program.VideoDetailActivity;

import config.AppConfig;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.util.DataSource;

import backend.PlayerScreens;
import backend.TestSession;

@RunWith(RobolectricTestRunner.class)
public class VoiceViewTest {

    @Rule
    public final PlayerScreens screens = new PlayerScreens();

    private static boolean isTheReply(Object item) {
        return item instanceof VideoCommentListBean && "奶奶唱得真好".equals(((VideoCommentListBean) item).getContent());
    }

    @Test
    public void aVoiceCommentShowsItsLengthPlaysItsClipOverThePausedProgrammeStopsOnATapAndAReplyShowsIt() {
        TestSession.signInBySmsCode("13900139103");
        // as MainActivity sets it from the stand-in's comment_display_switch
        AppConfig.commentEnabled = true;
        VideoDetailActivity screen = screens.playing("1011");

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
        PlayerScreens.reply(screen, row, "奶奶唱得真好");
        waitFor(() -> comments.commentItems.stream().anyMatch(VoiceViewTest::isTheReply));
        comments.commentRecycler.layout(0, 0, 1080, 1920);
        View replied = comments.commentRecycler.findViewHolderForAdapterPosition(comments.commentItems.indexOf(
                comments.commentItems.stream().filter(VoiceViewTest::isTheReply).findFirst().get())).itemView;
        assertEquals(View.VISIBLE, replied.findViewById(R.id.comment_reply_voice).getVisibility());
        assertEquals(View.GONE, replied.findViewById(R.id.tv_reply_text).getVisibility());
        assertEquals("6\"", ((VoiceView) replied.findViewById(R.id.comment_reply_voice)).durationView.getText().toString());
    }
}
