package artitem;

import com.telvario.magic.art.entity.InsDetailIns;
import com.telvario.magic.art.entity.InstitutionDetailItem;

import java.util.List;

/**
 * The "other institutions" row.
 */
public class OtherOrgItem implements InstitutionDetailItem {

    private final List<InsDetailIns> insList;

    public OtherOrgItem(List<InsDetailIns> insList) {
        this.insList = insList;
    }

    @Override
    public int getItemType() {
        return TYPE_MORE_INS;
    }

    public List<InsDetailIns> getInsList() {
        return insList;
    }
}
