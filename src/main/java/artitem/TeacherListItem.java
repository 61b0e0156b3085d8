package artitem;

import com.telvario.magic.art.entity.InsDetailTeacher;
import com.telvario.magic.art.entity.InstitutionDetailItem;

import java.util.List;

/**
 * The recommended teachers row.
 */
public class TeacherListItem implements InstitutionDetailItem {

    private final List<InsDetailTeacher> teachers;

    public TeacherListItem(List<InsDetailTeacher> teachers) {
        this.teachers = teachers;
    }

    @Override
    public int getItemType() {
        return TYPE_TEACHER_REC;
    }

    public List<InsDetailTeacher> getTeachers() {
        return teachers;
    }
}
