package artitem;

import com.telvario.magic.art.entity.InsIntroductionBean;
import com.telvario.magic.art.entity.InsIntroductionItem;

/**
 * Expandable description of the institution; the provider measures it once and keeps the state here.
 */
public class InsIntroInfoItem implements InsIntroductionItem {

    public final String desc;
    public boolean measured;
    public boolean expandable;
    public boolean expanded;

    public InsIntroInfoItem(InsIntroductionBean bean) {
        desc = bean.orgIntro;
    }

    @Override
    public int getItemType() {
        return TYPE_DESC;
    }
}
