package callback;

import com.telvario.magic.vip.entity.MemberIndexChildren;
import com.telvario.magic.vip.entity.MemberIndexChildrenItem;

/**
 * Clicks inside a member-page block: swap, banner, item and more.
 */
public interface ChildrenClickListener {

    void onSwapClick(MemberIndexChildren memberIndexChildren);

    void onBannerClick(MemberIndexChildrenItem item, int position);

    void onItemClick(MemberIndexChildren memberIndexChildren, MemberIndexChildrenItem item, int position);

    void onMoreClick(MemberIndexChildren memberIndexChildren);
}
