package artitem;

import com.telvario.magic.art.R;
import com.telvario.magic.art.entity.InstitutionDetailItem;

/**
 * Entry row "join as an institution" at the bottom of the detail list.
 */
public class OrgBottomItem implements InstitutionDetailItem {

    private final String orgId;

    public OrgBottomItem(String orgId) {
        this.orgId = orgId;
    }

    @Override
    public int getItemType() {
        return TYPE_SIMPLE;
    }

    public String getOrgId() {
        return orgId;
    }

    public int getIconRes() {
        return R.drawable.art_icon_ins_settle;
    }

    public String getTitle() {
        return "机构入驻";
    }
}
