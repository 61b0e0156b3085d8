/*
 * Loads ten moduleMine routes into the caller's atlas: nine screens and one provider. Keys use the
 * mixed-case prefix '/moduleMine/', while both the stored path and the group argument are
 * lowercased to 'modulemine'. The group string passed to each RouteMeta therefore does not match
 * the key's casing. coupon and history carry extra 101, and the rest carry Integer.MIN_VALUE.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.telvario.magic.mine.ui.address.AddressManagerActivity;
import com.telvario.magic.mine.ui.badge.BadgeGetShareActivity;
import com.telvario.magic.mine.ui.coupon.MallUserCouponListActivity;
import com.telvario.magic.mine.ui.course.MineCourseActivity;
import com.telvario.magic.mine.ui.history.MyHistoryActivity;
import com.telvario.magic.mine.ui.user.BindPhoneActivity;
import com.telvario.magic.mine.ui.user.UserInfoActivity;
import com.telvario.magic.mine.ui.wallet.MyWalletActivity;
import com.telvario.magic.mine.ui.wallet.UserWalletActivity;

import app.route.mine.MineModuleServiceImpl;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$moduleMine implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // A null parameter map, as here and for coupon, myWallet, userInfo and userWallet, records no
    // parameter names for the route.
    atlas.put("/moduleMine/addressManager", RouteMeta.build(RouteType.ACTIVITY, AddressManagerActivity.class, "/modulemine/addressmanager", "modulemine", null, -1, -2147483648));
    atlas.put("/moduleMine/bindPhone", RouteMeta.build(RouteType.ACTIVITY, BindPhoneActivity.class, "/modulemine/bindphone", "modulemine", new HashMap<String, Integer>() {{put("type", 8); }}, -1, -2147483648));
    atlas.put("/moduleMine/coupon", RouteMeta.build(RouteType.ACTIVITY, MallUserCouponListActivity.class, "/modulemine/coupon", "modulemine", null, -1, 101));
    atlas.put("/moduleMine/history", RouteMeta.build(RouteType.ACTIVITY, MyHistoryActivity.class, "/modulemine/history", "modulemine", new HashMap<String, Integer>() {{put("type", 8); }}, -1, 101));
    // The provider entry resolves to an instance of the service class. Its path ends in
    // moduleService like the providers of the app and newMall groups, but the group prefix keeps
    // the keys distinct.
    atlas.put("/moduleMine/moduleService", RouteMeta.build(RouteType.PROVIDER, MineModuleServiceImpl.class, "/modulemine/moduleservice", "modulemine", null, -1, -2147483648));
    atlas.put("/moduleMine/myWallet", RouteMeta.build(RouteType.ACTIVITY, MyWalletActivity.class, "/modulemine/mywallet", "modulemine", null, -1, -2147483648));
    atlas.put("/moduleMine/orderList", RouteMeta.build(RouteType.ACTIVITY, MineCourseActivity.class, "/modulemine/orderlist", "modulemine", new HashMap<String, Integer>() {{put("type", 8); }}, -1, -2147483648));
    // Here id has code 3, not the code 8 that id carries in the art group, so the same name is
    // recorded as a different kind on this route.
    atlas.put("/moduleMine/shareBadge", RouteMeta.build(RouteType.ACTIVITY, BadgeGetShareActivity.class, "/modulemine/sharebadge", "modulemine", new HashMap<String, Integer>() {{put("id", 3); }}, -1, -2147483648));
    atlas.put("/moduleMine/userInfo", RouteMeta.build(RouteType.ACTIVITY, UserInfoActivity.class, "/modulemine/userinfo", "modulemine", null, -1, -2147483648));
    atlas.put("/moduleMine/userWallet", RouteMeta.build(RouteType.ACTIVITY, UserWalletActivity.class, "/modulemine/userwallet", "modulemine", null, -1, -2147483648));
  }
}
