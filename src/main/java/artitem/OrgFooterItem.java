package artitem;

import com.telvario.magic.art.R;
import com.telvario.magic.art.entity.InstitutionDetailItem;

/**
 * Entry row "report wrong information" of an institution (login required to open it).
 */
public class OrgFooterItem implements InstitutionDetailItem {

    private final String orgId;

    public OrgFooterItem(String orgId) {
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
        return R.drawable.art_icon_ins_error;
    }

    public String getTitle() {
        return "机构信息报错";
    }
}
