package artitem;

import com.telvario.magic.art.entity.InsIntroductionBean;
import com.telvario.magic.art.entity.InsIntroductionItem;

/**
 * Title row of the institution introduction: logo, name, tag, address and map position.
 */
public class InsIntroTitleItem implements InsIntroductionItem {

    public final String logoUrl;
    public final String orgName;
    public final String tag;
    public final String address;
    public final double latitude;
    public final double longitude;

    public InsIntroTitleItem(InsIntroductionBean bean) {
        logoUrl = bean.orgLogo;
        orgName = bean.orgName;
        tag = bean.categorySecondShortName;
        address = bean.addrDetail;
        latitude = bean.addrLat;
        longitude = bean.addrLng;
    }

    @Override
    public int getItemType() {
        return TYPE_TITLE;
    }
}
