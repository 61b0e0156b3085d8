package com.telvario.magic.ui.search;

import static backend.TestSession.nextStarted;
import static backend.TestSession.shows;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telvario.magic.bean.SearchProgramBean;
import com.telvario.magic.bean.SearchProgramSeasonBean;
import com.telvario.magic.bean.SearchVideoBean;
import com.telvario.magic.ui.search.adapter.ProgramCollectAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import backend.TestSession;

/** A programme with 12 episodes shows "···" in its grid; it opens the full list, whose 12th episode opens that video. */
@RunWith(RobolectricTestRunner.class)
public class EpisodeActivityTest {

    @Test
    public void theMoreCellListsEveryEpisode() {
        Application app = TestSession.start();
        SearchProgramSeasonBean season = new SearchProgramSeasonBean();
        season.videos = new ArrayList<>();
        for (int i = 1; i <= 12; i++) {
            SearchVideoBean video = new SearchVideoBean();
            video.itemId = "v" + i;
            season.videos.add(video);
        }
        SearchProgramBean programme = new SearchProgramBean();
        programme.programName = "童话剧场";
        programme.groups = List.of(season);

        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        ProgramCollectAdapter adapter = new ProgramCollectAdapter();
        list.setAdapter(adapter);
        host.setContentView(list);
        adapter.setPrograms(List.of(programme));
        shows(host, "");   // lays the page out
        RecyclerView grid = host.findViewById(com.telvario.magic.R.id.episodes);
        grid.getChildAt(4).performClick();   // "···"

        Intent opened = nextStarted(app);
        assertEquals(EpisodeActivity.class.getName(), opened.getComponent().getClassName());
        EpisodeActivity page = Robolectric.buildActivity(EpisodeActivity.class, opened).setup().get();
        shows(page, "");
        page.episodeRecyclerView.getChildAt(11).performClick();
        Intent video = nextStarted(app);
        assertEquals("v12", video.getStringExtra("resId"));
    }
}
