package backend;

import static backend.BackendStandIn.obj;
import static backend.Routes.on;
import static backend.Routes.store;

import backend.BackendStandIn.Fail;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Backend stand-in endpoints of the member area and wallet: the VIP tab, VIP plans and VIP orders, coin
 * recharge (both unpaid until a test marks them paid), the server clock, and the ad and update
 * calls, which answer that there is none (the latest release is the app's own version).
 */
final class MemberRoutes {

    private MemberRoutes() {
    }

    static void register() {
        on(c -> {
            JsonArray plans = new JsonArray();
            JsonArray renew = new JsonArray();
            for (JsonElement e : store().section("vipPlans")) {
                JsonObject p = e.getAsJsonObject();
                JsonObject bean = obj("chargeId", p.get("id"), "chargeName", p.get("title"), "chargePrice", p.get("price"),
                        "chargeOriginPrice", p.get("originPrice"), "discountTips", "", "tips", p.get("intro"),
                        "isRenew", p.get("renew"), "appStoreId", "", "iosGoodsId", "");
                (p.get("renew").getAsInt() == 1 ? renew : plans).add(bean);
            }
            JsonObject user = c.user;
            return obj("rechargeList", plans, "rechargeRenewList", renew, "isChangeList", false,
                    "userId", user == null ? "" : user.get("uuid"), "babyName", user == null ? "" : user.get("nickname"),
                    "userIcon", user == null ? "" : user.get("avatar"), "isVip", Store.isVip(user) ? 1 : 0,
                    "mesLev", 0, "expireTime", user == null ? "" : user.get("vipExpireDate"));
        }, "mes/getVipRechargeList", "mes/mesRechargeList");
        on(c -> {
            // The member centre's card: level, growth and the coupon counts of the caller.
            JsonObject info = Store.publicUser(c.login());
            info.add("babyName", info.get("nickname"));
            info.add("expireTime", info.get("vipExpireDate"));
            for (String key : new String[]{"mesLev", "mesExp", "timeBonusAmount", "shoppingCouponAmount",
                    "viewingTicketAmount", "welfareTicketAmount"}) {
                info.addProperty(key, 0);
            }
            info.addProperty("levMaxExp", 100);
            info.addProperty("expDiffer", 100);
            info.add("privilegeList", new JsonArray());
            info.add("welfarePrivilegeList", new JsonArray());
            return info;
        }, "mes/getVipUserInfo");
        on(c -> {
            // The VIP tab: the member card of the caller and the plans block.
            JsonObject user = c.user;
            boolean vip = Store.isVip(user);
            JsonObject info = obj("isVip", vip ? 1 : 0, "userIcon", user == null ? "" : user.get("avatar"),
                    "babyName", user == null ? "" : user.get("nickname"), "notice", "", "noticeJumpUrl", "",
                    "isVipMessage", vip ? "会员有效期至" + user.get("vipExpireDate").getAsString() : "开通会员，畅享专属内容");
            JsonArray children = new JsonArray();
            children.add(obj("blockIndex", "MES_USER_INFO", "blockName", "会员信息", "typeId", 61, "mesPageUserInfo", info,
                    "blockItems", new JsonArray(), "jumpUrl", "/mine/vipBuy", "nameShowFlag", 0, "canChange", 0));
            children.add(obj("blockIndex", PLANS_BLOCK, "blockName", "会员套餐", "typeId", 67, "blockItems", planItems(),
                    "moreLabel", "", "jumpUrl", "", "nameShowFlag", 1, "canChange", 1));
            return obj("blockId", 0, "blockIndex", c.str("blockIndex", "APP_MES_PAGE"), "blockName", "会员频道",
                    "isVip", vip ? 1 : 0, "children", children, "background", "", "backgroundImg", "", "logoImg", "");
        }, "mes/getMesPageIndex");
        on(c -> {
            if (!PLANS_BLOCK.equals(c.str("blockIndex", ""))) {
                throw new Fail("MES00003", 404, "栏目不存在");
            }
            return planItems();
        }, "mes/getMesPageBlockItems");
        on(c -> {
            JsonObject user = c.login();
            // Buying for a friend names the friend's phone; the VIP days go to that account once paid.
            String phone = c.any("friendPhone", "mobile", "phone");
            JsonObject to = phone == null ? user : store().userByPhone(phone);
            if (to == null) {
                to = store().signUp(phone, null);
            }
            JsonObject plan = store().find("vipPlans", "id", c.any("chargeId", "id"));
            if (plan == null) {
                throw new Fail("MES00001", 404, "套餐不存在");
            }
            JsonObject order = MallRoutes.newOrder(to, "vip", plan.get("days").getAsString(), plan.get("title").getAsString(),
                    plan.get("price").getAsDouble());
            order.addProperty("buyerId", user.get("uuid").getAsString());
            return obj("orderInfo", order.get("orderInfo"), "orderId", order.get("mallOrderId"), "agreementUrl", "");
        }, "mes/vipPay", "mes/createVipOrder", "mes/payForOthers");
        on(c -> {
            JsonArray list = new JsonArray();
            int index = 0;
            for (JsonElement e : store().section("coinPlans")) {
                JsonObject p = e.getAsJsonObject();
                list.add(obj("settingsId", p.get("id"), "settingsIndex", index++, "rechargeAmt", p.get("price"),
                        "giveMjb", p.get("coins")));
            }
            return obj("list", list);
        }, "acm/getRechargeSettingsList");
        on(c -> {
            JsonObject user = c.login();
            JsonObject plan = store().find("coinPlans", "id", c.any("settingsId", "id"));
            if (plan == null) {
                throw new Fail("ACM00001", 404, "充值档位不存在");
            }
            JsonObject order = MallRoutes.newOrder(user, "coins", plan.get("coins").getAsString(), "充值", plan.get("price").getAsDouble());
            return obj("orderInfo", order.get("orderInfo"), "orderId", order.get("mallOrderId"));
        }, "acm/recharge/v1", "acm/recharge");
        on(c -> {
            String uid = c.uid();
            JsonArray list = new JsonArray();
            for (JsonObject order : store().orders) {
                if ("coins".equals(order.get("kind").getAsString()) && order.get("userId").getAsString().equals(uid)
                        && !Store.ORDER_UNPAID.equals(order.get("orderStatus").getAsString())
                        && !Store.ORDER_CANCELLED.equals(order.get("orderStatus").getAsString())) {
                    list.add(obj("rechargeMgb", order.get("targetId").getAsDouble(), "rechargeTime", order.get("payTime"),
                            "amount", order.get("payTotalPrice"), "createTime", order.get("createTime")));
                }
            }
            return Routes.page(list, c);
        }, "acm/getMyRechargeRecord", "mes/mesRechargeRecord");
        on(c -> {
            // Watching a paid course needs a paid order for it or a VIP account.
            String id = c.any("bundleId", "knowledgeId", "id");
            JsonObject user = c.user;
            boolean vip = Store.isVip(user);
            boolean bought = user != null && MallRoutes.bought(c.uid(), "course", id);
            return obj("status", vip || bought ? 1 : 0, "propertyType", bought ? "BUY" : vip ? "VIP" : "",
                    "createTime", 0, "expireTime", 0, "expireTimeStr", vip && !bought ? user.get("vipExpireDate") : "");
        }, "vip/checkVideoPermission");
        on(c -> null, "vip/openVipPage");
        on(c -> {
            long now = System.currentTimeMillis();
            return obj("millisecond", now, "now", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(now)));
        }, "common/getServiceTime", "common/getServerTime");
        // No ads, no pending update, no tasks, tickets or member coupons are held here.
        on(c -> null, "adv/getSplashAdvInfo", "adv/getFloatAdvInfo", "adv/getAdvInfo");
        // The latest release is the app's own version (versionCode 1): no update to offer.
        on(c -> obj("id", "1", "versionName", "1.0", "versionNumber", "1", "downUrl", "", "enable", 1, "isForce", 0,
                "createTime", Store.now()), "common/getVersionInfo", "common/queryVersion");
        on(c -> Routes.page(new JsonArray(), c), "mes/mesTaskInfoList", "mes/mesVipTaskInfoList", "mes/queryMesProperty",
                "mes/myVideoPropertyList", "act/actWorks/getMyWorksList", "act/actWorks/getLikeWorksList",
                "act/actWorks/getFocusWorksList", "mkt/queryVipOnDemandVideo");
        on(c -> new JsonArray(), "mes/queryPropertyType", "mes/mesVipPrivilege", "mes/mesVipUploadedPrivilege");
        on(c -> {
            JsonArray list = new JsonArray();
            list.add(store().object("skin"));
            return list;
        }, "mes/mesSkinListNewVersion");
        on(c -> {
            c.login();
            if (store().object("skin").get("skinId").getAsString().equals(c.any("skinId", "id"))) {
                return null;
            }
            throw new Fail("MES00002", 404, "皮肤不存在");
        }, "mes/mesUseSkin");
    }

    static final String PLANS_BLOCK = "MES_VIP_PLANS";

    /** The VIP plans as member-page items; a tap opens the VIP purchase page (a URL route). */
    private static JsonArray planItems() {
        JsonArray items = new JsonArray();
        for (JsonElement e : store().section("vipPlans")) {
            JsonObject p = e.getAsJsonObject();
            items.add(obj("itemTitle", p.get("title").getAsString() + " ¥" + p.get("price").getAsString(),
                    "itemDesc", p.get("intro"), "perPrice", p.get("price").getAsString(),
                    "oriPrice", p.get("originPrice").getAsString(),
                    "imgUrl", store().base + "/images.example/vip-plan-" + p.get("id").getAsString() + ".png",
                    "skipType", "5a278eda9b1d4dfbbbcda00b81f0492d", "detailId", "/mine/vipBuy", "jumpUrl", "/mine/vipBuy"));
        }
        return items;
    }
}
