package melrivia;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.telvario.magic.art.R;
import com.telvario.magic.art.ui.coment.CourseCommentActivity;

import java.util.Collections;

import backend.TestSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A course review's media grid (CourseCommentMediaAdapter's providers): the add-pictures and
 * record-video tiles, a picture picked in the album joins the grid before them, and its close
 * button takes it out.
 */
@RunWith(RobolectricTestRunner.class)
public class CourseCommentMediaTest {

    @Test
    public void aPickedPictureJoinsTheReviewsGridAndItsCloseButtonTakesItOut() {
        Application app = TestSession.start();
        TestSession.signInBySmsCode("13800000142");
        ARouter.getInstance().build("/art/CourseComment").withString("orderId", "1").navigation(app);
        CourseCommentActivity review = Robolectric.buildActivity(CourseCommentActivity.class,
                TestSession.nextStarted(app)).setup().get();
        RecyclerView grid = review.rvMedia;
        TestSession.waitFor(() -> laidOut(review, grid) == 2); // the add-pictures and record-video tiles

        grid.getChildAt(0).performClick();
        assertEquals(PictureSelectorActivity.class.getName(), TestSession.nextStarted(app).getComponent().getClassName());
        LocalMedia picture = new LocalMedia();
        picture.setPath("/sdcard/DCIM/Camera/class.jpg");
        picture.setMimeType("image/jpeg");
        PictureSelectionConfig.listener.onResult(Collections.singletonList(picture)); // the album's answer
        TestSession.waitFor(() -> laidOut(review, grid) == 3);
        assertEquals(0, grid.getAdapter().getItemViewType(0)); // the picture's own tile, with its close button

        grid.getChildAt(0).findViewById(R.id.iv_close).performClick();
        assertEquals(2, review.mediaList.size());
        assertEquals(1, grid.getAdapter().getItemViewType(0)); // the add-pictures tile again
    }

    /** The grid's tiles once the page is laid out. */
    private static int laidOut(CourseCommentActivity review, RecyclerView grid) {
        TestSession.shows(review, "");
        return grid.getChildCount();
    }
}
