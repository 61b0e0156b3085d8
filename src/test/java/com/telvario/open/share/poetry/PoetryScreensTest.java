package com.telvario.open.share.poetry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.telvario.open.R;
import com.telvario.open.entity.ShareInfo;
import com.telvario.open.widget.PoetryExcerptsView;
import com.telvario.open.share.base.BaseShareSheet;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import api.ApiClient;
import app.share.OpenRequest;
import backend.TestSession;

@RunWith(RobolectricTestRunner.class)
public class PoetryScreensTest {

    private Application app;

    @Before
    public void startBackend() {
        app = TestSession.start();
    }

    @Test
    public void aProgrammesPoetryFormOpensThePoemCardWithItsLinesAndTemplates() {
        // the programme page's share: its share info carries the poem's forms for the poetry sheet
        ShareInfo info = ApiClient.getGoService().getShareInfo("101").blockingFirst().body();
        OpenRequest request = new OpenRequest();
        request.setPoetryFormItems(info.ext);
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        BaseShareSheet sheet = request.shareWithPoetry(host);
        TestSession.waitFor(() -> sheet.getView() != null);
        RecyclerView forms = sheet.getView().findViewById(R.id.recyclerForm);
        TestSession.waitFor(() -> forms.findViewHolderForAdapterPosition(0) != null);
        forms.findViewHolderForAdapterPosition(0).itemView.performClick();

        Intent open = started();
        assertEquals(CardActivity.class.getName(), open.getComponent().getClassName());
        CardActivity card = Robolectric.buildActivity(CardActivity.class, open).setup().get();
        TestSession.waitFor(() -> card.wordListAdapter.getData().size() == 4);
        assertEquals("静夜思", card.titleView.getText().toString());
        assertEquals("李白", card.authorView.getText().toString());
        assertEquals("床前明月光", card.wordListAdapter.getData().get(0));
        // the add item and the two card templates (the poster template is not a card's)
        TestSession.waitFor(() -> card.templateView.adapter.getData().size() == 3);
    }

    @Test
    public void theLinesChosenForThePosterShowOnItAndNoneChosenIsRefused() throws InterruptedException {
        Intent open = new Intent(app, PoetryExcerptsActivity.class).putExtra("id", "501");
        PoetryExcerptsActivity poster = Robolectric.buildActivity(PoetryExcerptsActivity.class, open).setup().get();
        // the default lines stand on the poster first
        TestSession.waitFor(() -> poster.contentView.getText().toString().equals("静夜思\n李白\n举头望明月\n低头思故乡\n"));

        poster.contentView.performClick();
        assertEquals(View.VISIBLE, poster.excerptsView.getVisibility());
        assertEquals(View.GONE, poster.templateView.getVisibility());
        // a tap on a line (the list's item click) ticks or unticks it; untick the two default lines
        PoetryExcerptsView.onItemClick(poster.excerptsView.adapter, null, 4);
        PoetryExcerptsView.onItemClick(poster.excerptsView.adapter, null, 5);
        poster.excerptsView.findViewById(R.id.confirm).performClick();
        assertEquals(View.VISIBLE, poster.excerptsView.getVisibility());
        assertEquals(View.GONE, poster.shareView.getVisibility());

        PoetryExcerptsView.onItemClick(poster.excerptsView.adapter, null, 2);
        Thread.sleep(1100); // confirm takes one tap a second
        poster.excerptsView.findViewById(R.id.confirm).performClick();
        assertEquals("静夜思\n李白\n床前明月光\n", poster.contentView.getText().toString());
        assertEquals(View.VISIBLE, poster.shareView.getVisibility());
        assertTrue(poster.excerptItems.get(2).isSelected);
    }

    /** The screen a route started (ARouter runs its interceptors on a worker first). */
    private Intent started() {
        Intent intent = TestSession.nextStarted(app);
        return intent;
    }
}
