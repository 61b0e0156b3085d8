package com.telvario.magic.weex.module;

import static backend.TestSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.bridge.JSCallback;
import com.telvario.magic.shortvideo.MediaInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The local video list of the short-video pages (MediaDataModule through shortvideo.MediaLoader),
 * read from a MediaStore provider that holds 25 videos: the page gets them newest first for sort
 * mode 0, either in batches (type 1) or as one list when all are in.
 */
@RunWith(RobolectricTestRunner.class)
public class MediaDataModuleTest {

    /** The device's media store, as far as the loader asks it: 25 videos, video 3 square. */
    public static class MediaStoreProvider extends ContentProvider {
        static String lastOrder;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            lastOrder = order;
            MatrixCursor cursor = new MatrixCursor(projection);
            for (int i = 1; i <= 25; i++) {
                int id = order.endsWith("DESC") ? 26 - i : i;
                cursor.addRow(new Object[]{id, "video" + id, 1000L + id, "/sdcard/DCIM/v" + id + ".mp4", "video/mp4",
                        id * 1000, 720, id == 3 ? 720 : 1280});
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private MediaDataModule module;
    private final List<Object> invoked = new CopyOnWriteArrayList<>();
    private final List<Object> kept = new CopyOnWriteArrayList<>();
    private final JSCallback callback = new JSCallback() {
        @Override
        public void invoke(Object data) {
            invoked.add(data);
        }

        @Override
        public void invokeAndKeepAlive(Object data) {
            kept.add(data);
        }
    };

    @Before
    public void setUp() {
        Robolectric.buildContentProvider(MediaStoreProvider.class).create(MediaStore.AUTHORITY);
        module = new MediaDataModule();
        module.mWXSDKInstance = new WXSDKInstance(Robolectric.buildActivity(Activity.class).setup().get());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void thePageGetsTheVideosNewestFirstAsOneList() {
        module.loadMediaData(0, 0, callback);
        waitFor(() -> !invoked.isEmpty());
        assertEquals(MediaStore.Video.Media.DATE_ADDED + " DESC", MediaStoreProvider.lastOrder);
        List<MediaInfo> videos = (List<MediaInfo>) invoked.get(0);
        assertEquals(25, videos.size());
        assertEquals("/sdcard/DCIM/v25.mp4", videos.get(0).filePath);
        assertEquals(25000, videos.get(0).duration);
        assertTrue(videos.get(22).isSquare);
        assertFalse(videos.get(0).isSquare);
        assertTrue(kept.isEmpty());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aNewSortGivesTheListToTheNewCall() {
        module.loadMediaData(0, 0, callback);
        waitFor(() -> !invoked.isEmpty());
        List<Object> resorted = new CopyOnWriteArrayList<>();
        module.loadMediaData(1, 0, new JSCallback() {
            @Override
            public void invoke(Object data) {
                resorted.add(data);
            }

            @Override
            public void invokeAndKeepAlive(Object data) {
            }
        });
        waitFor(() -> !resorted.isEmpty());
        assertEquals(1, ((List<MediaInfo>) resorted.get(0)).get(0).id);
        assertEquals(1, invoked.size());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void typeOneStreamsTheVideosInBatches() {
        module.loadMediaData(1, 1, callback);
        waitFor(() -> kept.size() == 2);
        assertEquals(MediaStore.Video.Media.DATE_ADDED + " ASC", MediaStoreProvider.lastOrder);
        assertEquals(20, ((List<MediaInfo>) kept.get(0)).size());
        assertEquals(5, ((List<MediaInfo>) kept.get(1)).size());
        assertEquals(1, ((List<MediaInfo>) kept.get(0)).get(0).id);
        assertTrue(invoked.isEmpty());
    }
}
