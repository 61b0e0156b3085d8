package com.telvario.common.view;

import static backend.PlayerScreens.state;
import static backend.TestSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.AudioManager;
import android.os.SystemClock;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.telvario.base.network.ServerConfig;
import com.telvario.common.entity.VideoCommentListBean;
import com.telvario.common.module.audio.AudioPlayer;
import com.telvario.common.module.audio.TrackingMediaPlayer;
import com.telvario.play.R;
import com.telvario.magic.services.UploadService;
import com.telvario.play.ui.comment.AddEducationAudioCommentDialog;
import com.telvario.play.ui.comment.AddVideoAudioCommentDialog;
import com.telvario.play.ui.comment.EduCommentFragment;
import com.telvario.play.ui.comment.VideoCommentFragment;
import com.telvario.play.ui.education.EducationDetailActivity;
import com.telvario.play.ui.program.VideoDetailActivity;

import app.config.StoragePaths;
import config.AppConfig;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.util.DataSource;

import backend.PlayerScreens;
import backend.TestSession;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;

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

    @Test
    public void aVoiceClipPausesWhenAnotherAppTakesTheAudioFocus() {
        AudioPlayer player = AudioPlayer.getInstance();
        player.release();   // one made under an earlier test's application
        player.setPlaylist(Collections.singletonList("voice-603"));
        player.play();
        waitFor(() -> player.getState() == TrackingMediaPlayer.PlayerState.STARTED);
        AudioManager audio = (AudioManager) screens.app.getSystemService(Context.AUDIO_SERVICE);
        shadowOf(audio).getLastAudioFocusRequest().listener.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT);
        assertEquals(TrackingMediaPlayer.PlayerState.PAUSED, player.getState());
    }

    /** A reply box's recording, three seconds long, sent by its submit button; the row it gives once listed. */
    private static VideoCommentListBean sendVoice(RecyclerView list, List<?> items, Runnable submit) throws Exception {
        File clip = new File(StoragePaths.commentAudioPath);
        clip.getParentFile().mkdirs();
        Files.write(clip.toPath(), new byte[]{'R', 'I', 'F', 'F'});
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(items.indexOf(items.stream().filter(item -> item instanceof VideoCommentListBean
                && ((VideoCommentListBean) item).getType() == 0).findFirst().get())).itemView.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        submit.run();
        waitFor(() -> items.stream().anyMatch(item -> item instanceof VideoCommentListBean && ((VideoCommentListBean) item).getType() == 1
                && !((VideoCommentListBean) item).getCommentAlyId().startsWith("voice-")));
        VideoCommentListBean sent = (VideoCommentListBean) items.stream().filter(item -> item instanceof VideoCommentListBean
                && ((VideoCommentListBean) item).getType() == 1 && !((VideoCommentListBean) item).getCommentAlyId().startsWith("voice-")).findFirst().get();
        list.layout(0, 0, 1080, 1920);
        VoiceView voice = list.findViewHolderForAdapterPosition(items.indexOf(sent)).itemView.findViewById(R.id.comment_voice);
        assertEquals("3\"", voice.durationView.getText().toString());
        voice.performClick();
        // the clip plays from the address its upload was stored under
        waitFor(() -> DataSource.toDataSource(ServerConfig.resolve("https://vod-upload.oss-cn-shanghai.aliyuncs.com/" + sent.getCommentAlyId()))
                .equals(shadowOf(AudioPlayer.getInstance().getPlayer()).getDataSource())
                && AudioPlayer.getInstance().getState() == TrackingMediaPlayer.PlayerState.STARTED);
        voice.performClick();
        return sent;
    }

    @Test
    public void aRecordedVoiceIsUploadedThenSentAsAProgrammesAndACoursesVoiceCommentThatPlaysItsUpload() throws Exception {
        TestSession.signInBySmsCode("13900139104");
        AppConfig.commentEnabled = true;
        Robolectric.buildService(UploadService.class).create();

        VideoDetailActivity screen = screens.programme("1011");
        waitFor(() -> screen.fragments[1] != null);   // the tabs come with the programme's answer
        VideoCommentFragment comments = (VideoCommentFragment) screen.fragments[1];
        waitFor(() -> comments.commentItems.size() > 3);   // page 1, loaded as the tab is made: a tap before it would load it twice
        screen.commentLayout.performClick();
        int before = comments.commentCount;
        sendVoice(comments.commentRecycler, comments.commentItems, () -> {
            AddVideoAudioCommentDialog box = (AddVideoAudioCommentDialog) screen.getSupportFragmentManager().findFragmentByTag("AddVideoCommentDialog");
            box.recordStartTime = SystemClock.elapsedRealtime() - 3000;
            box.cancelRecording();
            box.submitButton.performClick();
        });
        assertEquals(before + 1, comments.commentCount);

        EducationDetailActivity course = screens.course("201");
        Object[] courseTabs = org.robolectric.util.ReflectionHelpers.getField(course, "mFragments");
        waitFor(() -> courseTabs[1] != null);   // the tabs come with the course's answer
        course.findViewById(R.id.layout_comment).performClick();
        EduCommentFragment courseComments = (EduCommentFragment) courseTabs[1];
        waitFor(() -> courseComments.commentList.stream().anyMatch(item -> item instanceof VideoCommentListBean));
        sendVoice(courseComments.recyclerView, courseComments.commentList, () -> {
            AddEducationAudioCommentDialog box = (AddEducationAudioCommentDialog) courseComments.getChildFragmentManager()
                    .findFragmentByTag("AddEdutionAudioCommentDialog");
            box.recordStartTime = SystemClock.elapsedRealtime() - 3000;
            box.stopRecording();
            box.audioSubmitView.performClick();
        });
    }
}
