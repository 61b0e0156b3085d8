package artitem;

import com.telvario.magic.art.entity.InstitutionDetailItem;

/**
 * The institution's picture-and-text description.
 */
public class OrgDescItem implements InstitutionDetailItem {

    public final String desc;

    public OrgDescItem(String desc) {
        this.desc = desc;
    }

    @Override
    public int getItemType() {
        return TYPE_GRAPHIC_INFO;
    }
}
