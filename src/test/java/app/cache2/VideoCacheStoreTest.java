package app.cache2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import backend.TestSession;

/** A downloaded video's row: written once, found again by its video id, updated in place, deleted. */
@RunWith(RobolectricTestRunner.class)
public class VideoCacheStoreTest {

    private static VideoCacheEntity lookUp(String videoId) {
        List<VideoCacheEntity> answers = new ArrayList<>();
        VideoCacheStore.Companion.getEntryByVideoId(videoId, answers::add);
        TestSession.waitFor(() -> !answers.isEmpty());
        assertEquals(1, answers.size());
        return answers.get(0);
    }

    /** The store writes on its own thread: look again until the row shows the expected title. */
    private static VideoCacheEntity awaitTitle(String videoId, String title) {
        VideoCacheEntity[] stored = new VideoCacheEntity[1];
        TestSession.waitFor(() -> java.util.Objects.equals(title,
                (stored[0] = lookUp(videoId)) == null ? null : stored[0].getTitle()));
        return stored[0];
    }

    @Test
    public void aRowIsInsertedOnceThenUpdatedAndDeleted() throws Exception {
        VideoCacheEntity entity = new VideoCacheEntity("c-1");
        entity.videoId = "v-1";
        entity.title = "少儿绘画入门";
        VideoCacheStore.Companion.update(entity);
        VideoCacheEntity stored = awaitTitle("v-1", "少儿绘画入门");
        assertEquals("少儿绘画入门", stored.getTitle());
        assertEquals(stored.createTime, stored.updateTime);
        long created = stored.createTime;

        entity.title = "少儿绘画进阶";
        Thread.sleep(5);
        VideoCacheStore.Companion.update(entity);
        stored = awaitTitle("v-1", "少儿绘画进阶");
        assertEquals("少儿绘画进阶", stored.getTitle());
        assertEquals(created, (long) stored.createTime);

        VideoCacheStore.Companion.delete(stored);
        assertNull(awaitTitle("v-1", null));
    }
}
