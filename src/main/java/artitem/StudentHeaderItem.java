package artitem;

import com.telvario.magic.art.entity.StudentBean;
import com.telvario.magic.art.entity.StudentIntroductionItem;

import java.util.List;

/**
 * Student profile row: avatar, name, activities and awards.
 */
public class StudentHeaderItem implements StudentIntroductionItem {

    public final String avatar;
    public final String name;
    public final List<String> participateActs;
    public final List<String> awardWinnings;

    public StudentHeaderItem(StudentBean student) {
        avatar = student.avatar;
        name = student.name;
        participateActs = student.participateActList;
        awardWinnings = student.awardWinningList;
    }

    @Override
    public int getItemType() {
        return TYPE_INTRODUCTION;
    }
}
