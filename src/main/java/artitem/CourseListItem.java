package artitem;

import com.telvario.magic.art.entity.InsDetailCourse;
import com.telvario.magic.art.entity.InstitutionDetailItem;

import java.util.List;

/**
 * The institution's courses ("hot electives") row.
 */
public class CourseListItem implements InstitutionDetailItem {

    private final String orgId;
    private final List<InsDetailCourse> courses;

    public CourseListItem(String orgId, List<InsDetailCourse> courses) {
        this.orgId = orgId;
        this.courses = courses;
    }

    @Override
    public int getItemType() {
        return TYPE_ELECTIVE;
    }

    public String getOrgId() {
        return orgId;
    }

    public List<InsDetailCourse> getCourses() {
        return courses;
    }
}
