/*
 * Registers four screen routes of the mine group in the caller's atlas, each with priority -1.
 * vipClub takes a type parameter, while vipCenter and vipWelfare take none.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.telvario.magic.ui.userInfo.MemberBenefitsActivity;
import com.telvario.magic.ui.userInfo.PayVipActivity;
import com.telvario.magic.ui.userInfo.VIPCenterActivity;
import com.telvario.magic.ui.userInfo.VipClubActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$mine implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // vipBuy is the only route in this group with extra 101 rather than Integer.MIN_VALUE. It
    // declares one parameter, orgId, with code 8.
    atlas.put("/mine/vipBuy", RouteMeta.build(RouteType.ACTIVITY, PayVipActivity.class, "/mine/vipbuy", "mine", new HashMap<String, Integer>() {{put("orgId", 8); }}, -1, 101));
    atlas.put("/mine/vipCenter", RouteMeta.build(RouteType.ACTIVITY, VIPCenterActivity.class, "/mine/vipcenter", "mine", null, -1, -2147483648));
    atlas.put("/mine/vipClub", RouteMeta.build(RouteType.ACTIVITY, VipClubActivity.class, "/mine/vipclub", "mine", new HashMap<String, Integer>() {{put("type", 8); }}, -1, -2147483648));
    atlas.put("/mine/vipWelfare", RouteMeta.build(RouteType.ACTIVITY, MemberBenefitsActivity.class, "/mine/vipwelfare", "mine", null, -1, -2147483648));
  }
}
