package artitem;

import com.telvario.magic.art.entity.InstitutionDetailItem;

/**
 * The institution introduction row (logo and intro text); a tap opens the introduction page.
 */
public class OrgIntroItem implements InstitutionDetailItem {

    private final String orgId;
    private final String logo;
    private final String desc;

    public OrgIntroItem(String orgId, String logo, String desc) {
        this.orgId = orgId;
        this.logo = logo;
        this.desc = desc;
    }

    @Override
    public int getItemType() {
        return TYPE_INTRODUCTION;
    }

    public String getOrgId() {
        return orgId;
    }

    public String getLogo() {
        return logo;
    }

    public String getDesc() {
        return desc;
    }
}
