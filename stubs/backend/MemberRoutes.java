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
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Backend stand-in endpoints of the member area and wallet: the VIP tab, VIP plans and VIP orders, coin
 * recharge (both unpaid until a test marks them paid), the server clock, the home pop-up ad (the
 * catalogue's homeAd), the other ad calls, which answer that there is none, the latest release (the
 * catalogue's latestRelease); the
 * member's notices (each account starts with a welcome notice and a VIP notice holding a one-time
 * redeem code for the catalogue's welcome coupon), redeem codes, coupons, VIP purchase records and
 * the new-user tasks (a task found done is credited its coins once).
 */
final class MemberRoutes {

    private MemberRoutes() {
    }

    static void register() {
        member();
        memberArea();
        on(c -> {
            // A user's page: the user asked for (associatedId), counted and seen from the caller.
            String uid = c.user == null ? null : c.uid();
            JsonObject user = store().users.get(c.any("associatedId", "userId"));
            if (user == null) {
                throw new Fail("URM00020", 404, "用户不存在");
            }
            String id = user.get("uuid").getAsString();
            int fans = Routes.fansOf(id);
            int follows = (int) Store.of(store().follows, id).stream().filter(Routes::isFollow).count();
            return obj("userId", id, "babyName", user.get("nickname"), "userIcon", user.get("avatar"), "magId", user.get("mageeId"),
                    "sign", user.get("introduction"), "mwxBackImg", "", "funsCount", fans, "follCount", follows, "likeCount", 0,
                    "isVip", Store.isVip(user) ? 1 : 0, "followStatus", Routes.followStatus(uid, id));
        }, "urm/getAssignUserInfo");
        on(c -> {
            // Binds (or changes) the signed-in account's phone number, with the code sent to it.
            JsonObject user = c.login();
            String phone = c.any("mobile", "phone");
            store().checkSmsCode(phone, c.any("smsCode", "code"));
            JsonObject other = store().userByPhone(phone);
            if (other != null && other != user) {
                throw new Fail("URM00004", 500, "该手机号已注册");
            }
            store().uidByPhone.remove(user.get("mobile").getAsString());
            user.addProperty("mobile", phone);
            store().uidByPhone.put(phone, user.get("uuid").getAsString());
            return Store.publicUser(user);
        }, "urm/bindingUserMobile");
        // An organisation's verification: what the account sent (OrganInfoBean), waiting for review (status 0) until
        // it cancels it; an account that sent none answers -1. The result is of the user asked for, else the caller.
        on(c -> {
            JsonObject user = c.login();
            JsonObject info = obj("userId", user.get("uuid"), "userIcon", user.get("avatar"), "phone", user.get("mobile"),
                    "verifyStatus", 0, "verifyType", 4);
            for (String key : new String[]{"babyName", "sign", "provinceName", "cityName", "principalPhone", "principalName",
                    "principalEmail", "coverUrl"}) {
                info.addProperty(key, c.str(key, ""));
            }
            user.add("orgVerify", info);
            return null;
        }, "urm/verify/completeOrgUserInfo");
        on(c -> c.login().get("orgVerify"), "urm/verify/getOrgUserInfo");
        on(c -> {
            c.login().remove("orgVerify");
            return null;
        }, "urm/verify/cancel");
        on(c -> {
            String uid = c.any("userId") != null ? c.any("userId") : c.user == null ? "" : c.uid();
            JsonObject user = store().users.get(uid);
            JsonObject info = user == null || !user.has("orgVerify") ? null : user.getAsJsonObject("orgVerify");
            return obj("verifyStatus", info == null ? -1 : info.get("verifyStatus"), "verifyType", info == null ? 0 : info.get("verifyType"),
                    "verifyDescription", "机构认证", "selfStatus", c.user != null && c.uid().equals(uid));
        }, "urm/verify/result");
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
            for (String key : new String[]{"mesLev", "mesExp"}) {
                info.addProperty(key, 0);
            }
            // the counts of what the caller holds now, by property type
            String[] amounts = {"timeBonusAmount", "shoppingCouponAmount", "viewingTicketAmount", "welfareTicketAmount"};
            for (int i = 0; i < amounts.length; i++) {
                info.addProperty(amounts[i], held(c.user, PROPERTY_TYPES[i][0]));
            }
            info.addProperty("levMaxExp", 100);
            info.addProperty("expDiffer", 100);
            // the level's name and the next one's (the member centre's "距离 V1 会员"), the caller's beans
            info.addProperty("mesLevName", "V" + info.get("mesLev").getAsInt());
            info.addProperty("nextMesLevName", "V" + (info.get("mesLev").getAsInt() + 1));
            info.addProperty("levIcon", store().base + "/images.example/level-" + info.get("mesLev").getAsInt() + ".png");
            info.add("mesBeans", info.get("coins"));
            info.add("privilegeList", store().section("vipPrivileges"));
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
            // A VIP order; the checkout page posts its order (chargeId, cashType) to the API's root.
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
            return obj("orderInfo", MallRoutes.payInfo(c, order), "orderId", order.get("mallOrderId"), "agreementUrl", "");
        }, "mes/vipPay", "mes/createVipOrder", "mes/payForOthers", "");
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
            return obj("orderInfo", MallRoutes.payInfo(c, order), "orderId", order.get("mallOrderId"));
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
        }, "acm/getMyRechargeRecord");
        on(c -> {
            // Watching a paid course needs a paid order for it or a VIP account.
            String id = c.any("bundleId", "knowledgeId", "id");
            JsonObject user = c.user;
            boolean vip = Store.isVip(user);
            boolean bought = user != null && MallRoutes.bought(c.uid(), "course", id);
            long ticket = ticketUntil(user, id);
            return obj("status", vip || bought || ticket > 0 ? 1 : 0, "propertyType", bought ? "BUY" : ticket > 0 ? "TICKET" : vip ? "VIP" : "",
                    "createTime", 0, "expireTime", ticket / 1000, "expireTimeStr", vip && !bought ? user.get("vipExpireDate") : "");
        }, "vip/checkVideoPermission");
        on(c -> {
            long now = System.currentTimeMillis();
            return obj("millisecond", now, "now", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(now)));
        }, "common/getServiceTime", "common/getServerTime");
        // No splash or other ads; no video properties or works lists are held here.
        on(c -> null, "adv/getSplashAdvInfo", "adv/getAdvInfo");
        // The home pop-up ad (Go service, bare): the catalogue's homeAd.
        on(c -> BackendStandIn.Raw.json(store().object("homeAd")), "adv/getFloatAdvInfo");
        // The latest release, the catalogue's latestRelease (kept at the app's own versionCode 1: no update to offer).
        on(c -> {
            JsonObject release = store().object("latestRelease").deepCopy();
            release.addProperty("enable", 1);
            return release;
        }, "common/getVersionInfo", "common/queryVersion", "config/versionUpgrade");
        on(c -> Routes.page(new JsonArray(), c),
                "mes/myVideoPropertyList", "act/actWorks/getMyWorksList", "act/actWorks/getLikeWorksList",
                "act/actWorks/getFocusWorksList");
        on(c -> new JsonArray(), "mes/mesVipUploadedPrivilege");
        on(c -> {
            // the skin page's two lists: the account's skins (the one in use) and the skins on offer
            JsonArray list = new JsonArray();
            list.add(store().object("skin"));
            return obj("mySkinList", list, "skinList", list);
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

    /** Notice types in the order the message centre shows them; the last is the VIP notices' type. */
    static final String[][] NOTICE_TYPES = {{"DISCUSS", "评论"}, {"ADDLIKE", "赞"}, {"SYSNOTI", "官方通知"}, {"MESNOTI", "会员通知"}};

    private static void member() {
        on(c -> {
            JsonArray types = new JsonArray();
            for (String[] t : NOTICE_TYPES) {
                int all = 0;
                int unread = 0;
                for (JsonObject n : notices(c.login())) {
                    if (t[0].equals(n.get("busType").getAsString())) {
                        all++;
                        unread += n.get("stats").getAsInt() == 0 ? 1 : 0;
                    }
                }
                types.add(obj("busType", t[0], "busName", t[1], "msgCount", all, "unreadCount", unread));
            }
            return types;
        }, "msg/list/type");
        on(c -> {
            String type = c.str("busType", "");
            JsonArray list = new JsonArray();
            for (JsonObject n : notices(c.login())) {
                if (type.isEmpty() || type.equals(n.get("busType").getAsString())) {
                    list.add(n);
                }
            }
            JsonObject page = Routes.page(list, c);
            page.add("recordList", page.get("list"));
            return page;
        }, "msg/list");
        on(c -> {
            String id = c.any("id", "msgId");
            for (JsonObject n : notices(c.login())) {
                if (n.get("id").getAsString().equals(id)) {
                    n.addProperty("stats", 1);
                    return null;
                }
            }
            throw new Fail("MSG00001", 404, "消息不存在");
        }, "msg/acknowledge");
        on(c -> {
            // Status 1 redeemed, 2 used before, 3 expired; a code that was never issued is 0.
            JsonObject user = c.login();
            JsonObject code = store().redeemCodes.get(c.str("code", "").trim());
            if (code == null) {
                return obj("status", 0);
            }
            if (code.get("used").getAsBoolean()) {
                return obj("status", 2);
            }
            if (code.get("expireTime").getAsString().compareTo(Store.now()) < 0) {
                return obj("status", 3);
            }
            code.addProperty("used", true);
            JsonObject def = store().catalogue.getAsJsonObject("welcomeCoupon");
            Store.of(store().coupons, user.get("uuid").getAsString()).add(0, obj("couponId", store().nextId(),
                    "chantId", def.get("storeId"), "name", def.get("name"), "amount", def.get("amount"),
                    "couponDesc", def.get("couponDesc"), "goodsId", "", "status", 1, "startTime", Store.now(),
                    "endTime", code.get("expireTime")));
            return obj("status", 1);
        }, "vip/redeem/exchange");
        on(c -> {
            // The account's coupons, one card per shop.
            Map<String, JsonArray> byShop = new LinkedHashMap<>();
            for (JsonObject coupon : Store.of(store().coupons, c.uid())) {
                byShop.computeIfAbsent(coupon.get("chantId").getAsString(), k -> new JsonArray()).add(coupon);
            }
            JsonArray cards = new JsonArray();
            for (Map.Entry<String, JsonArray> e : byShop.entrySet()) {
                JsonObject shop = store().find("stores", "id", e.getKey());
                cards.add(obj("chantId", e.getKey(), "chantName", shop == null ? "" : shop.get("title"),
                        "chantLogo", shop == null ? "" : shop.get("logo"), "isV", 0, "vLogo", "", "couponList", e.getValue()));
            }
            JsonObject page = Routes.page(cards, c);
            page.add("userCouponRspDTOs", page.get("list"));
            return page;
        }, "mer/coupon/getMyCouponList");
        on(c -> {
            // The members' welfare: the catalogue's welcome coupon, which an account receives once; amount is how
            // many accounts have received it (the row's "已领N件").
            JsonObject def = store().catalogue.getAsJsonObject("welcomeCoupon");
            int received = 0;
            for (String uid : store().coupons.keySet()) {
                received += welfareReceived(uid, def.get("id").getAsString()) ? 1 : 0;
            }
            JsonArray list = new JsonArray();
            list.add(obj("couponId", def.get("id"), "name", def.get("name"), "amount", received,
                    "imgUrl", store().base + "/images.example/coupon-" + def.get("id").getAsString() + ".png",
                    "receiveStatus", c.user != null && welfareReceived(c.uid(), def.get("id").getAsString()) ? 1 : 0));
            return Routes.page(list, c);
        }, "mes/mesReceiveProperty");
        on(c -> {
            // Status 1 received now, 2 received before, 3 refused (not a member, or no such welfare).
            JsonObject user = c.login();
            JsonObject def = store().catalogue.getAsJsonObject("welcomeCoupon");
            String id = c.str("businessId", "");
            if (!Store.isVip(user) || !id.equals(def.get("id").getAsString())) {
                return obj("status", 3);
            }
            if (welfareReceived(c.uid(), id)) {
                return obj("status", 2);
            }
            Store.of(store().coupons, c.uid()).add(0, obj("couponId", store().nextId(), "welfareId", id,
                    "chantId", def.get("storeId"), "name", def.get("name"), "amount", def.get("amount"),
                    "couponDesc", def.get("couponDesc"), "goodsId", "", "status", 1, "startTime", Store.now(),
                    "endTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(
                            new Date(System.currentTimeMillis() + def.get("validDays").getAsLong() * 24 * 3600 * 1000))));
            return obj("status", 1);
        }, "mes/mesReceiveWelfareTicket");
        on(c -> {
            // VIP purchases: recharStatus 1 unpaid, 2 paid, 3 failed (cancelled), anything else all.
            String uid = c.uid();
            int wanted = c.num("recharStatus", 0);
            JsonArray list = new JsonArray();
            for (JsonObject order : store().orders) {
                if (!"vip".equals(order.get("kind").getAsString()) || !order.get("userId").getAsString().equals(uid)) {
                    continue;
                }
                String state = order.get("orderStatus").getAsString();
                int status = Store.ORDER_UNPAID.equals(state) ? 1 : Store.ORDER_CANCELLED.equals(state) ? 3 : 2;
                if (wanted >= 1 && wanted <= 3 && wanted != status) {
                    continue;
                }
                list.add(obj("id", order.get("mallOrderId"), "orderId", order.get("mallOrderId"), "userId", uid,
                        "chargeStatus", status, "changeDesc", order.get("title"), "chargeDesc", order.get("title"),
                        "createTime", order.get("createTime"), "startTime", order.get("payTime"), "expireTime", "",
                        "vipPrice", order.get("payTotalPrice").getAsInt(), "isRenew", 0, "tradeChannel", 0));
            }
            return Routes.page(list, c);
        }, "mes/mesRechargeRecord");
        on(c -> {
            JsonObject user = c.login();
            String uid = user.get("uuid").getAsString();
            JsonArray list = new JsonArray();
            for (JsonElement e : store().section("tasks")) {
                JsonObject task = e.getAsJsonObject();
                String check = task.get("check").getAsString();
                boolean done;
                switch (check) {
                    case "sign":
                        done = store().signDaysOf(uid).contains(Store.today());
                        break;
                    case "phone":
                        done = !user.get("mobile").getAsString().isEmpty();
                        break;
                    case "address":
                        done = !Store.of(store().addresses, uid).isEmpty();
                        break;
                    case "avatar":
                        done = !user.get("avatar").getAsString().isEmpty();
                        break;
                    default:
                        done = !user.get("birthday").getAsString().isEmpty() && user.get("sex").getAsInt() != 0;
                        break;
                }
                // The sign-in task's coins come with the sign itself; the others are credited once.
                String key = "task" + task.get("taskId").getAsString();
                if (done && !"sign".equals(check) && !user.has(key)) {
                    user.addProperty(key, true);
                    store().addCoins(user, task.get("taskIntegral").getAsInt(), task.get("taskDepict").getAsString());
                }
                list.add(obj("taskId", task.get("taskId"), "taskDepict", task.get("taskDepict"), "taskIcon", task.get("taskIcon"),
                        "taskIntegral", task.get("taskIntegral"), "finished", done, "taskType", 2, "integralFlag", 1,
                        "taskToplimit", 1, "toplimitType", 1));
            }
            return Routes.page(list, c);
        }, "mes/mesTaskInfoList");
        // A badge's share poster: a placeholder picture.
        on(Routes::image, "api/v1/medal/share/image");
        on(c -> {
            // The account's medals (catalogue "medals"): each held once its check holds, counted by type (0 normal, 1 special).
            JsonObject user = c.login();
            JsonArray list = new JsonArray();
            int[][] counts = new int[2][2];
            for (JsonElement e : store().section("medals")) {
                JsonObject medal = medal(user, e.getAsJsonObject());
                list.add(medal);
                counts[medal.get("featsType").getAsInt() == 0 ? 0 : 1][medal.get("isHave").getAsBoolean() ? 0 : 1]++;
            }
            return obj("countHaveFeats", counts[0][0] + counts[1][0], "mesFeatsList", list,
                    "mesFeatsCount", obj("0", obj("ALREADY_OWNS", counts[0][0], "NOT_HAVE", counts[0][1]),
                            "1", obj("ALREADY_OWNS", counts[1][0], "NOT_HAVE", counts[1][1])));
        }, "mes/queryVipAchievement");
        on(c -> {
            JsonObject user = c.login();
            JsonObject def = store().find("medals", "featsId", c.any("featsId", "id"));
            if (def == null) {
                throw new Fail("MES00010", 404, "勋章不存在");
            }
            JsonObject medal = medal(user, def);
            JsonArray rules = new JsonArray();
            rules.add(obj("featsId", def.get("featsId"), "ruleId", def.get("featsId"), "ruleDepict", def.get("rule"), "ruleSort", 1,
                    "ruleStatus", medal.get("isHave").getAsBoolean() ? 1 : 0, "ruleType", 1, "jumpAddress", "",
                    "scheduleNow", medal.get("isHave").getAsBoolean() ? 1 : 0, "scheduleTag", 1));
            medal.add("featsDepict", def.get("featsDepict"));
            medal.add("userId", user.get("uuid"));
            medal.add("mesFeatsRuleRspDTOList", rules);
            return medal;
        }, "mes/queryFeatsDetail");
    }

    /** A catalogue medal as the account holds it: held once its check (a sign-in, VIP, or a profile field filled) holds. */
    private static JsonObject medal(JsonObject user, JsonObject def) {
        String check = def.get("check").getAsString();
        boolean have = "sign".equals(check) ? !store().signDaysOf(user.get("uuid").getAsString()).isEmpty()
                : "vip".equals(check) ? Store.isVip(user) : !user.get(check).getAsString().isEmpty();
        return obj("featsId", def.get("featsId"), "featsName", def.get("featsName"), "featsType", def.get("featsType"),
                "featsIcon", def.get("featsIcon"), "featsGrayIcon", def.get("featsGrayIcon"), "isHave", have, "sort", def.get("featsId"));
    }

    /** The account's notices; a new account starts with a welcome notice and a VIP notice with a redeem code. */
    static List<JsonObject> notices(JsonObject user) {
        return store().notices.computeIfAbsent(user.get("uuid").getAsString(), uid -> {
            List<JsonObject> list = new CopyOnWriteArrayList<>();
            String code = "MJ" + store().nextId() + Long.toString(System.nanoTime() % 1000000, 36).toUpperCase();
            JsonObject def = store().catalogue.getAsJsonObject("welcomeCoupon");
            String expire = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(
                    new Date(System.currentTimeMillis() + def.get("validDays").getAsLong() * 24 * 3600 * 1000));
            store().redeemCodes.put(code, obj("code", code, "used", false, "expireTime", expire));
            String now = Store.now().replace(' ', 'T');
            JsonObject welcome = obj("userNick", "官方", "userIcon", "", "content", "欢迎来到星河视频", "busId", "", "rightCover", "");
            list.add(obj("id", store().nextId(), "busType", "SYSNOTI", "messageType", "sys_notice", "title", "欢迎来到星河视频",
                    "content", "欢迎来到星河视频", "object", welcome.toString(), "stats", 0, "systemDateTime", now, "userType", "1"));
            list.add(obj("id", store().nextId(), "busType", "MESNOTI", "messageType", "mes_code",
                    "title", "恭喜获得" + def.get("name").getAsString() + "兑换码", "content", "", "object", obj("code", code).toString(),
                    "stats", 0, "systemDateTime", now, "userType", "1"));
            return list;
        });
    }

    /** The member area: tasks, the club's privileges, the member's properties (coupons, viewing tickets), invitation, scan login. */
    private static void memberArea() {
        on(c -> {
            // Daily tasks: the sign-in, and a visit to the VIP club (which the club page reports as task 2).
            JsonObject user = c.login();
            JsonObject tasks = store().catalogue.getAsJsonObject("vipTasks");
            JsonArray daily = new JsonArray();
            for (JsonElement e : tasks.getAsJsonArray("daily")) {
                JsonObject task = e.getAsJsonObject().deepCopy();
                boolean done = "sign".equals(task.remove("check").getAsString())
                        ? store().signDaysOf(c.uid()).contains(Store.today())
                        : user.has("clubVisited") && Store.today().equals(user.get("clubVisited").getAsString());
                task.addProperty("finished", done);
                daily.add(task);
            }
            JsonArray vip = new JsonArray();
            for (JsonElement e : tasks.getAsJsonArray("vip")) {
                JsonObject task = e.getAsJsonObject().deepCopy();
                task.addProperty("taskToplimit", 1);
                task.addProperty("finished", false);
                vip.add(task);
            }
            return obj("dailyTaskList", daily, "vipTaskList", vip);
        }, "mes/mesVipTaskInfoList");
        on(c -> {
            if (c.user != null && "2".equals(c.str("taskId", ""))) {
                c.user.addProperty("clubVisited", Store.today());
            }
            return null;
        }, "vip/openVipPage");
        on(c -> store().section("vipPrivileges"), "mes/mesVipPrivilege");
        on(c -> {
            JsonArray types = new JsonArray();
            for (String[] type : PROPERTY_TYPES) {
                types.add(obj("propertyType", type[0], "propertyTypeName", type[1], "sort", String.valueOf(types.size() + 1)));
            }
            return types;
        }, "mes/queryPropertyType");
        // the whole list of one type (the asset page asks for page 0 of size 0)
        on(c -> obj("pageNum", 1, "pageCount", 1, "list", properties(c.login(), c.str("propertyType", ""))), "mes/queryMesProperty");
        on(c -> {
            // The member videos (the programmes of a video type), which a viewing ticket opens.
            JsonArray list = new JsonArray();
            for (JsonElement e : store().section("programmes")) {
                JsonObject p = e.getAsJsonObject();
                if (p.has("videoType")) {
                    list.add(obj("id", p.get("id"), "bundleId", p.get("id"), "title", p.get("title"), "descript", p.get("intro"),
                            "alyUrl", p.get("cover"), "videoType", p.get("videoType")));
                }
            }
            JsonObject page = Routes.page(list, c);
            return obj("pageNum", page.get("pageNum"), "pageSize", page.get("pageSize"), "allAdvList", page.get("list"));
        }, "mkt/queryVipOnDemandVideo");
        on(c -> {
            // Spends one of the member's viewing tickets on a video: 1 done, 2 the video is open already, 3 none left.
            JsonObject user = c.login();
            String id = c.str("businessId", "");
            JsonObject programme = store().find("programmes", "id", id);
            if (ticketUntil(user, id) > 0) {
                return obj("status", 2);
            }
            if (programme == null || held(user, "GYQ") == 0) {
                return obj("status", 3);
            }
            if (!user.has("ticketsUsed")) {
                user.add("ticketsUsed", new JsonArray());
            }
            user.getAsJsonArray("ticketsUsed").add(obj("resId", id, "title", programme.get("title"),
                    "until", System.currentTimeMillis() + 48 * 3600 * 1000L));
            return obj("status", 1);
        }, "mes/mesGetViewingTicketRecord");
        on(c -> {
            // Gives one of the member's viewing tickets for a video to a friend: the link to share; status 0 none left.
            JsonObject user = c.login();
            JsonObject programme = store().find("programmes", "id", c.str("resId", ""));
            if (programme == null || held(user, "GYQ") == 0) {
                return obj("status", 0);
            }
            if (!user.has("ticketsUsed")) {
                user.add("ticketsUsed", new JsonArray());
            }
            String gift = store().nextId();
            user.getAsJsonArray("ticketsUsed").add(obj("resId", programme.get("id"), "title", programme.get("title"), "until", 0, "gift", gift));
            return obj("status", 1, "url", store().base + "/h5.example/vod/gift?ticket=" + gift, "title", "送你一张观影券",
                    "content", programme.get("title"), "imgUrl", programme.get("cover"));
        }, "mes/mesGiveVideoTicket");
        on(c -> {
            JsonObject user = c.login();
            return obj("status", 1, "url", store().base + "/h5.example/invite?inviter=" + user.get("uuid").getAsString(),
                    "title", "邀请你一起看星河视频", "content", user.get("nickname").getAsString() + "邀请你加入星河视频",
                    "imgUrl", store().base + "/images.example/invite.png");
        }, "mes/mesInvitationUrl");
        on(c -> {
            // Confirms the login of the device that shows this code (a code it was given and nobody confirmed).
            JsonObject user = c.login();
            String code = c.str("scanCode", "");
            if (!"".equals(store().scanCodes.get(code))) {
                throw new Fail("URM00007", 500, "二维码已失效");
            }
            store().scanCodes.put(code, user.get("uuid").getAsString());
            return null;
        }, "urm/scanLogin");
    }

    /** The member's property types, in the member centre's order: time bonus, shopping coupon, viewing ticket, welfare. */
    static final String[][] PROPERTY_TYPES = {{"SCHB", "时长红包"}, {"GWQ", "购物券"}, {"GYQ", "观影券"}, {"FLQ", "福利券"}};

    /**
     * The caller's properties of a type, as the asset page reads them: coupons (welfare ones under FLQ, the others
     * under GWQ), and under GYQ the viewing tickets a member holds (used ones name their video). Times in seconds.
     */
    static JsonArray properties(JsonObject user, String type) {
        JsonArray list = new JsonArray();
        if (user == null) {
            return list;
        }
        for (JsonObject coupon : Store.of(store().coupons, user.get("uuid").getAsString())) {
            if (type.equals(coupon.has("welfareId") ? "FLQ" : "GWQ")) {
                list.add(obj("propertyId", coupon.get("couponId"), "propertyType", type, "propertyName", coupon.get("name"),
                        "propertyDesc", coupon.get("couponDesc"), "propertyAmount", coupon.get("amount"),
                        "propertyStatus", coupon.has("status") ? coupon.get("status") : (Object) 1,
                        "expireTime", seconds(coupon.has("endTime") ? coupon.get("endTime").getAsString() : "")));
            }
        }
        if ("GYQ".equals(type) && Store.isVip(user)) {
            JsonArray used = user.has("ticketsUsed") ? user.getAsJsonArray("ticketsUsed") : new JsonArray();
            long expire = seconds(user.get("vipExpireDate").getAsString() + " 23:59:59");
            for (int i = 0; i < store().catalogue.get("vipViewingTickets").getAsInt(); i++) {
                JsonObject ticket = i < used.size() ? used.get(i).getAsJsonObject() : null;
                list.add(obj("propertyId", user.get("uuid").getAsString() + "-ticket-" + i, "propertyType", type,
                        "propertyName", "会员观影券", "propertyDesc", "点播会员专区节目一次", "propertyAmount", 1,
                        "propertyStatus", ticket == null ? 1 : 2, "expireTime", expire,
                        "resId", ticket == null ? "" : ticket.get("resId").getAsString(),
                        "title", ticket == null ? "" : ticket.get("title").getAsString()));
            }
        }
        return list;
    }

    /** How many properties of a type the user holds unused. */
    static int held(JsonObject user, String type) {
        int held = 0;
        for (JsonElement item : properties(user, type)) {
            held += item.getAsJsonObject().get("propertyStatus").getAsInt() == 1 ? 1 : 0;
        }
        return held;
    }

    /** Until when (ms) a viewing ticket keeps this video open to the user; 0 if none does. */
    static long ticketUntil(JsonObject user, String videoId) {
        if (user != null && user.has("ticketsUsed")) {
            for (JsonElement e : user.getAsJsonArray("ticketsUsed")) {
                JsonObject ticket = e.getAsJsonObject();
                if (ticket.get("resId").getAsString().equals(videoId) && ticket.get("until").getAsLong() > System.currentTimeMillis()) {
                    return ticket.get("until").getAsLong();
                }
            }
        }
        return 0;
    }

    private static long seconds(String time) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time).getTime() / 1000;
        } catch (java.text.ParseException e) {
            return 0;
        }
    }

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

    private static boolean welfareReceived(String uid, String welfareId) {
        for (JsonObject coupon : Store.of(store().coupons, uid)) {
            if (coupon.has("welfareId") && welfareId.equals(coupon.get("welfareId").getAsString())) {
                return true;
            }
        }
        return false;
    }
}
