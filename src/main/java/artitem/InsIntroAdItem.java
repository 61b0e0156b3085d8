package artitem;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.telvario.magic.adv.entity.AdvData;
import com.telvario.magic.art.entity.AdItem;
import com.telvario.magic.art.entity.InsIntroductionBean;
import com.telvario.magic.art.entity.InsIntroductionItem;
import com.telvario.magic.art.entity.UrlItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The institution's environment pictures and videos; an ad, when there is one, follows the pictures.
 */
public class InsIntroAdItem implements InsIntroductionItem {

    public final List<String> imageUrls;
    public final List<String> videoUrls;
    public final AdvData advData;

    public InsIntroAdItem(InsIntroductionBean bean, AdvData advData) {
        imageUrls = bean.environmentPicsList == null ? new ArrayList<>() : bean.environmentPicsList;
        videoUrls = bean.environmentVideosList;
        this.advData = advData;
    }

    @Override
    public int getItemType() {
        return TYPE_SHOW;
    }

    public List<MultiItemEntity> getImageItems() {
        List<MultiItemEntity> items = new ArrayList<>();
        for (String url : imageUrls) {
            items.add(new UrlItem(url));
        }
        if (advData != null) {
            items.add(new AdItem());
        }
        return items;
    }
}
