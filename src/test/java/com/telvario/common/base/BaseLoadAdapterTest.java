package com.telvario.common.base;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telvario.common.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BaseLoadAdapterTest {

    private final AtomicInteger asked = new AtomicInteger();

    /** An adapter whose next-page asks are counted in {@link #asked}. */
    private BaseModelLoadAdapter<String> adapter() {
        BaseModelLoadAdapter<String> adapter = new BaseModelLoadAdapter<String>(R.layout.layout_load_end) {
            @Override
            public void bindItem(@NonNull BaseHolder holder, int position) {
            }
        };
        adapter.setOnLoadListener(new LoadMoreListener() {
            @Override
            public void onLoadMore() {
                asked.incrementAndGet();
            }
        });
        return adapter;
    }

    /** A vertical list showing the adapter, as an activity's whole content of 400 x 800 px. */
    private RecyclerView shownIn400By800(BaseModelLoadAdapter<String> adapter) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list, new FrameLayout.LayoutParams(400, 800));
        return list;
    }

    @Test
    public void theEndOfTheListAsksForOnePageAtATimeUntilThereIsNoMore() {
        BaseModelLoadAdapter<String> adapter = adapter();
        RecyclerView list = shownIn400By800(adapter);
        adapter.setItems(new ArrayList<>(Arrays.asList("a", "b")));
        list.measure(400, 800);
        list.layout(0, 0, 400, 800);

        adapter.isAtBottom();
        adapter.isAtBottom();
        // asked once the answer being handled is done
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, asked.get());

        adapter.finishLoading();
        adapter.addItems(new ArrayList<>());
        adapter.isAtBottom();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, asked.get());
        assertEquals(-3, adapter.getItemViewType(adapter.getItemCount() - 1));
    }

    @Test
    public void aSecondPageArrivingLetsTheEndAskForTheThird() {
        BaseModelLoadAdapter<String> adapter = adapter();
        RecyclerView list = shownIn400By800(adapter);
        adapter.setItems(new ArrayList<>(Arrays.asList("a", "b")));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, asked.get());

        adapter.addItems(new ArrayList<>(Arrays.asList("c", "d")));
        list.measure(400, 800);
        list.layout(0, 0, 400, 800);
        adapter.isAtBottom();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, asked.get());
    }

    @Test
    public void aFurtherPageShowsItsRowsBeforeTheFooter() {
        BaseModelLoadAdapter<String> adapter = adapter();
        RecyclerView list = shownIn400By800(adapter);
        list.setHasFixedSize(true);
        adapter.setItems(new ArrayList<>(Arrays.asList("a", "b")));
        shadowOf(Looper.getMainLooper()).idle();

        adapter.addItems(new ArrayList<>(Arrays.asList("c", "d")));
        // a list of fixed size lays itself out again only for rows announced as added or removed
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(5, list.getChildCount());
        assertEquals(0, list.findViewHolderForAdapterPosition(2).getItemViewType());
    }

    @Test
    public void aFirstPageHandedOverBeforeTheListIsSetAsksForTheNextOnceTheListShowsIt() {
        BaseModelLoadAdapter<String> adapter = adapter();
        adapter.setItems(new ArrayList<>(Arrays.asList("a", "b")));
        shownIn400By800(adapter);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, asked.get());
    }

    @Test
    public void theAdaptersOwnListHandedBackKeepsItsRows() {
        BaseModelLoadAdapter<String> adapter = adapter();
        adapter.setItems(new ArrayList<>(Arrays.asList("a", "b")));
        adapter.getItems().add("c");

        adapter.setItems(adapter.getItems());
        assertEquals(Arrays.asList("a", "b", "c"), adapter.getItems());
        assertEquals(0, adapter.getItemViewType(0));
    }
}
