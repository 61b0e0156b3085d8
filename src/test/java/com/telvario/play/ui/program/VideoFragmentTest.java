package com.telvario.play.ui.program;

import static org.junit.Assert.assertEquals;
import static backend.TestSession.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.telvario.open.share.ShareSheet;
import com.telvario.play.R;

import app.model.NameHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.TestSession;

@RunWith(RobolectricTestRunner.class)
public class VideoFragmentTest {

    public final List<String> switchedTo = new ArrayList<>();

    @Subscribe
    public void onVideoSwitched(NameHolder holder) {
        switchedTo.add(holder.getName());
    }

    @Test
    public void theVideoTabShowsTheProgrammeAndItsEpisodesAndAnEpisodeSwitchesTheVideo() throws Exception {
        TestSession.start();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        VideoFragment fragment = VideoFragment.newInstance("101", "1011", "", "101");
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        waitFor(() -> fragment.video != null && fragment.adapter.episodes.size() == 2 && fragment.adapter.dailyVideos.size() == 2);

        assertEquals("1011", fragment.adapter.currentVideo.id);
        assertEquals("101", fragment.adapter.currentVideo.modelVideoAlbumData.id);
        assertEquals("第2期", fragment.adapter.episodes.get(1).title);
        // the daily recommendations are the other programmes
        assertEquals("102", fragment.adapter.dailyVideos.get(0).id);

        EventBus.getDefault().register(this);
        try {
            fragment.adapter.videoActionListener.onEpisodeClick("1012", "101", "2", "第2期");
            waitFor(() -> fragment.video != null && "1012".equals(fragment.video.id));
            assertEquals("1012", fragment.adapter.currentVideo.id);
            assertEquals(List.of("1012"), switchedTo);
        } finally {
            EventBus.getDefault().unregister(this);
        }
    }

    @Test
    public void theShareButtonOfTheInfoRowOpensTheShareSheetWithTheProgrammesAddress() {
        TestSession.start();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        VideoFragment fragment = VideoFragment.newInstance("101", "1011", "", "101");
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        waitFor(() -> fragment.video != null);
        fragment.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        fragment.recyclerView.layout(0, 0, 1080, 1920);
        fragment.recyclerView.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ll_share).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShareSheet sheet = (ShareSheet) host.getSupportFragmentManager().findFragmentByTag("ShareSheet");
        assertEquals("https://www.vodsite.example/play/1011", sheet.shareContent.getUrl());
    }
}
