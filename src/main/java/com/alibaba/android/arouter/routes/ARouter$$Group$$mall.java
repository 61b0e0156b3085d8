/*
 * Fills the caller's atlas with nine mall screen routes, each with priority -1. Three of them,
 * orderDetail, orderList and shopGoodsCollect, carry extra 101, while the other six carry
 * Integer.MIN_VALUE. Where parameters are present they are a single name with code 8;
 * goodSelected, shoppingCart and userMine declare none.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.telvario.magic.ui.MallCartActivity;
import com.telvario.magic.ui.MallChoiceActivity;
import com.telvario.magic.ui.MallGoodDetailActivity;
import com.telvario.magic.ui.MallPlaceActivity;
import com.telvario.magic.ui.MallStoreActivity;
import com.telvario.magic.ui.MallUserActivity;
import com.telvario.magic.ui.MallUserGoodsOrShopManagementActivity;
import com.telvario.magic.ui.MallUserOrderActivity;
import com.telvario.magic.ui.MallUserOrderDetailActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$mall implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/mall/goodSelected", RouteMeta.build(RouteType.ACTIVITY, MallChoiceActivity.class, "/mall/goodselected", "mall", null, -1, -2147483648));
    atlas.put("/mall/goodsDetail", RouteMeta.build(RouteType.ACTIVITY, MallGoodDetailActivity.class, "/mall/goodsdetail", "mall", new HashMap<String, Integer>() {{put("goodsId", 8); }}, -1, -2147483648));
    // The key '/mall/orderDetail' differs from '/art/orderDetail' only in its group prefix. The
    // two can coexist in one atlas without one put replacing the other.
    atlas.put("/mall/orderDetail", RouteMeta.build(RouteType.ACTIVITY, MallUserOrderDetailActivity.class, "/mall/orderdetail", "mall", new HashMap<String, Integer>() {{put("orderId", 8); }}, -1, 101));
    atlas.put("/mall/orderList", RouteMeta.build(RouteType.ACTIVITY, MallUserOrderActivity.class, "/mall/orderlist", "mall", new HashMap<String, Integer>() {{put("orderType", 8); }}, -1, 101));
    // The underscore in order_pay stays the same in both the key and the stored path, since
    // lowercasing does not change it.
    atlas.put("/mall/order_pay", RouteMeta.build(RouteType.ACTIVITY, MallPlaceActivity.class, "/mall/order_pay", "mall", new HashMap<String, Integer>() {{put("sourceType", 8); }}, -1, -2147483648));
    atlas.put("/mall/shop", RouteMeta.build(RouteType.ACTIVITY, MallStoreActivity.class, "/mall/shop", "mall", new HashMap<String, Integer>() {{put("chantId", 8); }}, -1, -2147483648));
    // collectType also appears on '/app/mineAppointment'; the name is shared, but each route gets
    // its own separate map.
    atlas.put("/mall/shopGoodsCollect", RouteMeta.build(RouteType.ACTIVITY, MallUserGoodsOrShopManagementActivity.class, "/mall/shopgoodscollect", "mall", new HashMap<String, Integer>() {{put("collectType", 8); }}, -1, 101));
    atlas.put("/mall/shoppingCart", RouteMeta.build(RouteType.ACTIVITY, MallCartActivity.class, "/mall/shoppingcart", "mall", null, -1, -2147483648));
    atlas.put("/mall/userMine", RouteMeta.build(RouteType.ACTIVITY, MallUserActivity.class, "/mall/usermine", "mall", null, -1, -2147483648));
  }
}
