package callback;

import com.telvario.magic.vip.entity.MemberIndexChildren;
import com.telvario.magic.vip.entity.MemberIndexChildrenItem;

/**
 * Clicks inside a member-page block: change (swap), banner, item, more and
 * the member card.
 */
public interface ChildrenClickListener {

    void onChangeClick(MemberIndexChildren memberIndexChildren);

    void onBannerClick(MemberIndexChildrenItem item, int position);

    void onChildrenClick(MemberIndexChildren memberIndexChildren, MemberIndexChildrenItem item, int position);

    void onMoreClick(MemberIndexChildren memberIndexChildren);

    void onMemberInfoClick(MemberIndexChildren memberIndexChildren);
}
