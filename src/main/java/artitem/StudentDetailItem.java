package artitem;

import com.telvario.magic.art.entity.StudentBean;
import com.telvario.magic.art.entity.StudentIntroductionItem;

import java.util.List;

/**
 * Student showcase row: pictures and videos.
 */
public class StudentDetailItem implements StudentIntroductionItem {

    public final List<String> showPics;
    public final List<String> showVideos;

    public StudentDetailItem(StudentBean student) {
        showPics = student.showPicsList;
        showVideos = student.showVideosList;
    }

    @Override
    public int getItemType() {
        return TYPE_SHOW;
    }
}
