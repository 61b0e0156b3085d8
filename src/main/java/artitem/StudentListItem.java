package artitem;

import com.telvario.magic.art.entity.InsDetailStudent;
import com.telvario.magic.art.entity.InstitutionDetailItem;

import java.util.List;

/**
 * The institution's outstanding students row.
 */
public class StudentListItem implements InstitutionDetailItem {

    private final String orgId;
    private final List<InsDetailStudent> students;

    public StudentListItem(String orgId, List<InsDetailStudent> students) {
        this.orgId = orgId;
        this.students = students;
    }

    @Override
    public int getItemType() {
        return TYPE_OUTSTANDING_STUDENTS;
    }

    public String getOrgId() {
        return orgId;
    }

    public List<InsDetailStudent> getStudents() {
        return students;
    }
}
