package backend;

import static backend.BackendStandIn.obj;

import backend.BackendStandIn.Call;
import backend.BackendStandIn.Fail;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * The endpoints the backend stand-in serves, by path (without the host). Each answer is shaped as
 * the app's bean for that call reads it. A path that is not here is tried by its last segment.
 */
final class Routes {

    interface Route {
        Object handle(Call call);
    }

    private static final Map<String, Route> ROUTES = new LinkedHashMap<>();
    private static final Map<String, Route> BY_LAST_SEGMENT = new HashMap<>();

    private Routes() {
    }

    static Route find(String host, String path) {
        if (host.endsWith(".aliyuncs.com")) {
            return Routes::storage;
        }
        if (host.startsWith("images.")) {
            return Routes::image;
        }
        if (host.startsWith("vod.")) {
            return PlayRoutes::videoSource;
        }
        if (host.startsWith("media.")) {
            return c -> new BackendStandIn.Raw(new byte[0], "video/mp4");
        }
        if (host.startsWith("h5.") || host.startsWith("m.") || host.startsWith("web.") || host.startsWith("www.")) {
            return Routes::page;
        }
        Route route = ROUTES.get(host + "/" + path);
        if (route == null) {
            route = ROUTES.get(path);
        }
        if (route == null) {
            route = BY_LAST_SEGMENT.get(path.substring(path.lastIndexOf('/') + 1));
        }
        return route;
    }

    static void on(Route route, String... paths) {
        for (String path : paths) {
            ROUTES.put(path, route);
            String last = path.substring(path.lastIndexOf('/') + 1);
            BY_LAST_SEGMENT.putIfAbsent(last, route);
        }
    }

    /** ApiUrls methods by the path that serves them: {path, method...}. */
    static final String[][] API_URLS = {
            {"act/getHotActList", "activityListUrl", "getActivityListUrl", "getProgramActivityListUrl"},
            {"act/getHotAct", "getActivityDetailUrl"},
            {"act/isApplyAct", "getParticipateStatusUrl"},
            {"act/applyAct", "getSubmitUrl"},
            {"act/addActLikes", "getLikeUrl"},
            {"act/actProgramComment/delComment", "delCommentUrl"},
            {"mer/mall/addCart", "addCartUrl"},
            {"urm/findAddressList", "addressListUrl"},
            {"mkt/getRecObjectList", "advListUrl", "getAdvertListUrl", "recObjectListUrl"},
            {"mkt/getAllToplineInfList", "allToplineInfListUrl"},
            {"mkt/getInfList", "getMktInfListUrl"},
            {"mkt/getToplineInfListByType", "getMktInfListByTypeUrl"},
            {"urm/collectOption", "collectUrl", "getCollectUrl", "getFavoriteUrl"},
            {"urm/getCollectStatus", "collectStateUrl", "getCollectStatusUrl", "getFavoriteStateUrl"},
            {"mer/mall/getCollectGoodsList", "goodsCollectListUrl"},
            {"mer/mall/batchDelGoodsCollect", "batchDelGoodsCollectUrl"},
            {"mer/mall/getChantCategoryList", "chantCategoryListUrl", "getGoodsCategoryUrl"},
            {"mer/coupon/obtain", "couponObtainUrl", "receiveCouponUrl"},
            {"mer/mallOrder/createOrder", "createOrderUrl"},
            {"mer/mallOrder/createCartOrder", "createCartOrderUrl"},
            {"mer/mallOrder/orderPayByApp", "payOrderUrl"},
            {"mer/mallOrder/getOrderDetail", "getOrderDetailUrl"},
            {"mer/mallOrder/updateOrderStatus", "updateOrderStatusUrl"},
            {"mer/mall/getMyOrderList/v1", "myOrderListUrl", "getMyOrderList"},
            {"mer/expressTemplate/getPrice", "expressPriceUrl"},
            {"mer/mall/getGoodsDetails", "goodsDetailUrl", "goodsDetailsUrl"},
            {"mer/mall/getListByCategory", "listByCategoryUrl"},
            {"mer/mall/getMallHomeData", "mallHomeDataUrl"},
            {"mer/mall/getUserPageNewRecommendGoods", "getRecommendGoodsUrl", "recommendGoodsUrl",
                    "personRecommendGoodsListUrl", "getRecommendListUrl", "getSelectedListUrl"},
            {"mer/seckill/getActivityList", "getSeckillActivityListUrl"},
            {"mer/seckill/createOrder", "seckillOrderUrl"},
            {"mer/seckill/getMember", "seckillMemberUrl"},
            {"act/actProgram/addReservation", "addProgramReservationUrl"},
            {"act/actProgram/delReservation", "delProgramReservationUrl"},
            {"act/actProgram/getProgramList", "getProgramListUrl"},
            {"mes/queryFeatsDetail", "featsDetailUrl"},
            {"common/findCommonConfig", "getConfigParamUrl", "sysParamUrl"},
            {"common/getDictValue", "getDictUrl", "sysDictListUrl"},
            {"common/queryKnowledgeResItems", "getKnowledgeUrl", "knowledgeListUrl"},
            {"ticket/getUserInfo", "getLoginInfoUrl", "getUserInfoUrl", "userInfoUrl", "getVipUserInfoUrl", "vipUserInfoUrl"},
            {"user/editUserInfo", "getSubmitUserUrl"},
            {"mes/signIn", "getSignInUrl"},
            {"mes/vipPay", "getVipPayUrl"},
            {"mes/payForOthers", "payForOthersUrl"},
            {"mes/queryVipAchievement", "vipAchievementUrl"},
            {"msg/push/client", "getClientIdUrl"},
            {"login/forgotPassword", "resetPassword"},
            {"common/sendSmsCode", "sendSmsCode", "smsCodeUrl"},
    };

    /** Serves more last segments with the route of a path. */
    private static void alias(String path, String... lastSegments) {
        Route route = ROUTES.get(path);
        if (route == null) {
            throw new IllegalStateException("no route " + path);
        }
        for (String last : lastSegments) {
            BY_LAST_SEGMENT.put(last, route);
        }
    }

    static Store store() {
        return BackendStandIn.store;
    }

    static {
        home();
        account();
        favourites();
        mall();
        user();
        chat();
        imgTxtLive();
        poetry();
        PlayRoutes.register();
        MallRoutes.register();
        ActivityRoutes.register();
        ArtRoutes.register();
        MemberRoutes.register();
        GameRoutes.register();
        // Calls addressed by a method's name instead of a path: the route each name stands for.
        alias("mer/cancelChantFollows", "cancelFollowShops");
        alias("user/cancelAccount", "closeAccount");
        alias("urm/delVideoRecord", "deleteHistory");
        alias("urm/getVideoRecordList", "getHistoryList");
        alias("mes/queryMesBeansBalance", "getCoinBalance", "getDouBalance");
        alias("mes/mesBeansRecordList", "getDouRecords");
        alias("act/getMyApplyActList", "getPartakeList");
        alias("acm/getMyRechargeRecord", "getRechargeRecords");
        alias("acm/getRechargeSettingsList", "getRechargeSettings");
        alias("acm/recharge/v1", "createRechargeOrder");
        alias("mes/getVipRechargeList", "getVipRechargeList");
        alias("mes/vipPay", "getVipPay", "vipPay", "payVip");
        alias("mes/getUserSignList", "getSignInfo");
        alias("mes/userResign", "supplementSign");
        alias("ticket/getUserInfo", "getUserInfoDetails", "getUserInfo");
        alias("user/changePassword", "modifyPassword");
        alias("msg/list", "getUserMessageList");
        alias("act/actWorks/getMyWorksList", "getUserWorks");
        alias("act/actWorks/getLikeWorksList", "getUserLikes");
        alias("mer/estimate/create", "submitEvaluation");
        alias("vip/redeem/exchange", "activateExchangeCode");
        alias("common/getAreas", "getAreaList");
        alias("common/getServiceTime", "getServiceTime");
        alias("adv/getSplashAdvInfo", "getSplashAdvInfo");
        alias("adv/getFloatAdvInfo", "getFloatAdvInfo");
        alias("common/getVersionInfo", "getVersionInfo");
        alias("mes/signIn", "signIn");
        // Each ApiUrls method's name, without "Url", also reaches its path's route.
        for (String[] row : API_URLS) {
            for (int i = 1; i < row.length; i++) {
                alias(row[0], row[i].replaceFirst("Url$", ""));
            }
        }
    }

    /**
     * A programme's (or its episode's) share info with the poetry share forms of its poem, and a poem's templates (by
     * form type) and texts (catalogue "poems"). The Go service's answers are bare.
     */
    private static void poetry() {
        on(c -> {
            // a programme's id or one of its episodes' (the programme page asks by the episode it shows)
            String id = c.any("id", "videoId");
            JsonObject programme = PlayRoutes.episode(id)[0];
            JsonObject poem = store().find("poems", "programmeId", programme.get("id").getAsString());
            return BackendStandIn.Raw.json(obj("shareTitle", programme.get("title"), "shareDesc", programme.get("intro"),
                    "shareCover", programme.get("cover"), "shareUrl", "https://m.videoshare.example/pages/program/play?videoId=" + id,
                    "ext", poem == null ? new JsonArray() : poem.get("forms")));
        }, "share/info");
        on(c -> {
            JsonArray templates = new JsonArray();
            for (JsonElement e : poem(c).getAsJsonArray("templates")) {
                if (e.getAsJsonObject().get("type").getAsString().equals(c.any("type"))) {
                    templates.add(e);
                }
            }
            return BackendStandIn.Raw.json(templates);
        }, "share/poetry/templates");
        on(c -> BackendStandIn.Raw.json(poem(c)), "share/poetry/works");
    }

    private static JsonObject poem(Call c) {
        JsonObject poem = store().find("poems", "id", c.any("id"));
        if (poem == null) {
            throw new Fail("SHARE00404", 404, "作品不存在");
        }
        return poem;
    }

    /** Files put to the storage hosts (the OSS/VOD upload address), by host and key, for the JVM's life. */
    private static final Map<String, byte[]> STORED = new java.util.concurrent.ConcurrentHashMap<>();

    /** The storage upload address: a PUT keeps the file and answers its ETag (MD5, hex); a GET gives it back. */
    private static Object storage(Call c) {
        String name = c.host + "/" + c.path;
        if (!"PUT".equals(c.exchange.getRequestMethod())) {
            byte[] file = STORED.get(name);
            if (file == null) {
                throw new Fail("404", 404, "no such object: " + name);
            }
            return new BackendStandIn.Raw(file, "application/octet-stream");
        }
        STORED.put(name, c.raw);
        try {
            String etag = String.format("%032X", new java.math.BigInteger(1,
                    java.security.MessageDigest.getInstance("MD5").digest(c.raw)));
            return obj("etag", etag, "requestId", java.util.UUID.randomUUID().toString(), "size", c.raw.length);
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new Fail(e.toString());
        }
    }

    /** The address of the object stored under this key (its name's last part, or the whole address), or null. */
    static String storedAddress(String key) {
        for (String stored : STORED.keySet()) {
            if (!key.isEmpty() && (stored.endsWith("/" + key) || key.equals("https://" + stored))) {
                return "https://" + stored;
            }
        }
        return null;
    }

    /** A picture sent as the key (or address) its upload was stored under is served here; a key no upload holds stays as it is. */
    static String servedAddress(String key) {
        String stored = storedAddress(key);
        return stored == null ? key : stored.replaceFirst("^https://", store().base + "/");
    }

    /** A plain placeholder picture: one solid colour, picked from the name. */
    static Object image(Call c) {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        int hue = c.path.hashCode();
        Graphics2D g = image.createGraphics();
        g.setColor(Color.getHSBColor((hue & 0xff) / 255f, 0.45f, 0.85f));
        g.fillRect(0, 0, 64, 64);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new Fail(e.toString());
        }
        return new BackendStandIn.Raw(out.toByteArray(), "image/png");
    }

    /** A web page of the H5 hosts: a plain page that names the address. */
    private static Object page(Call c) {
        String title = c.host + "/" + c.path;
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head>"
                + "<body><h1>" + title.replace("<", "&lt;") + "</h1></body></html>";
        return new BackendStandIn.Raw(html.getBytes(java.nio.charset.StandardCharsets.UTF_8), "text/html; charset=utf-8");
    }

    // ---- home tab, skin ----

    private static void home() {
        on(c -> store().object("skin"), "mes/mesUserSkinNewVersion", "mes/mesUserSkin");
        on(c -> {
            JsonArray blocks = new JsonArray();
            for (JsonElement e : store().section("homeBlocks")) {
                JsonObject block = e.getAsJsonObject().deepCopy();
                block.remove("modules");
                blocks.add(block);
            }
            return blocks;
        }, "mkt/block/getIndexListNew", "mkt/block/getIndexList");
        on(c -> {
            JsonObject block = block(c.any("pageIndex", "blockIndex"));
            if (block == null) {
                throw new Fail("MKT00001", 404, "no such page");
            }
            JsonArray modules = new JsonArray();
            for (JsonElement m : block.getAsJsonArray("modules")) {
                JsonObject module = m.getAsJsonObject();
                JsonArray dataList = new JsonArray();
                for (JsonElement ref : module.getAsJsonArray("items")) {
                    dataList.add(card(ref.getAsString()));
                }
                modules.add(obj("style", module.get("style"), "titleShow", module.has("title") ? 1 : 0,
                        "title", module.get("title"), "moreName", module.get("moreName"), "dataList", dataList));
            }
            return obj("title", block.get("blockName"), "backgroundColor", block.get("background"),
                    "backgroundImg", block.get("logoImg"), "moduleList", modules);
        }, "page/layoutContent");
        on(c -> {
            JsonObject block = block(c.any("blockIndex", "pageIndex"));
            if (block == null) {
                throw new Fail("MKT00001", 404, "no such block");
            }
            JsonObject section = block.deepCopy();
            section.remove("modules");
            JsonArray children = new JsonArray();
            for (JsonElement m : block.getAsJsonArray("modules")) {
                JsonObject module = m.getAsJsonObject();
                JsonArray items = new JsonArray();
                for (JsonElement ref : module.getAsJsonArray("items")) {
                    items.add(sectionItem(ref.getAsString()));
                }
                children.add(obj("blockName", module.get("title"), "blockType", module.get("style"),
                        "typeId", module.get("style"), "blockItems", items, "children", new JsonArray()));
            }
            section.add("children", children);
            section.addProperty("childCount", children.size());
            return section;
        }, "mkt/block/getByIndex");
        on(c -> {
            JsonArray list = new JsonArray();
            for (JsonElement ref : store().section("banners")) {
                JsonObject card = card(ref.getAsString());
                String kind = ref.getAsString().substring(0, ref.getAsString().indexOf(':'));
                list.add(obj("id", card.get("jumpId"), "itemId", card.get("jumpId"), "resourceId", card.get("jumpId"),
                        "title", card.get("title"), "descript", card.get("subtitle"), "imgUrl", card.get("coverUrl"),
                        // skipType: RouteNavigator's menu code of the kind (a banner tap hands it the itemId)
                        "customImgUrl", card.get("coverUrl"), "skipType", store().object("menuCodes").get(kind), "skipCode", card.get("jumpUrl"),
                        "skipName", card.get("title"), "recPosition", c.str("recPosition", ""), "sort", String.valueOf(list.size())));
            }
            return obj("allAdvList", list, "pageNum", 1, "pageSize", list.size());
        }, "mkt/getRecObjectList", "mkt/getRecObjectListByCode");
        on(c -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : store().section("articles")) {
                JsonObject a = e.getAsJsonObject();
                list.add(obj("id", a.get("id"), "resId", a.get("id"), "type", "article", "title", a.get("title"),
                        "descript", a.get("intro"), "resUrl", a.get("cover"), "upDate", a.get("date")));
            }
            JsonObject page = page(list, c);
            page.add("allInfList", page.get("list")); // the info list screen (CampaignFragment) reads it under this name
            return page;
        }, "mkt/getInfList", "mkt/getInfListByType", "mkt/getToplineInfListByType");
        on(c -> {
            String uid = c.user == null ? null : c.uid();
            JsonArray list = new JsonArray();
            for (JsonElement e : store().section("programmes")) {
                JsonObject p = e.getAsJsonObject();
                String id = p.get("id").getAsString();
                list.add(obj("id", id, "resId", id, "progamId", id, "name", p.get("title"), "title", p.get("title"),
                        "type", p.has("tableType") ? p.get("tableType") : "1", "logoUrl", p.get("cover"),
                        "iconResourceUrl", p.get("cover"), "topImg", p.get("cover"), "programLabel", p.get("category"),
                        "booked", uid != null && reserved(uid, id)));
            }
            return page(list, c);
        }, "act/actProgram/getProgramList");
        on(c -> {
            String uid = c.uid();
            String id = c.any("progamId", "programId", "id");
            if (store().find("programmes", "id", id) == null) {
                throw new Fail("ACT00030", 404, "节目不存在");
            }
            if (!reserved(uid, id)) {
                Store.of(store().follows, uid).add(0, obj("followId", id, "followType", "reservation", "createTime", Store.now()));
            }
            return null;
        }, "act/actProgram/addReservation", "mkt/addMyProgramReservation");
        on(c -> {
            List<JsonObject> list = Store.of(store().follows, c.uid());
            for (String id : c.ids("ids", "reservationIds", "progamId", "programId")) {
                list.removeIf(f -> "reservation".equals(f.get("followType").getAsString()) && f.get("followId").getAsString().equals(id));
            }
            return null;
        }, "act/actProgram/delReservation");
        on(c -> {
            JsonObject article = store().find("articles", "id", c.any("infId", "infoId", "id"));
            if (article == null) {
                throw new Fail("MKT00002", 404, "资讯不存在");
            }
            return obj("id", article.get("id"), "resId", article.get("id"), "type", "article", "title", article.get("title"),
                    "descript", article.get("intro"), "body", article.get("body"), "resUrl", article.get("cover"),
                    "upDate", article.get("date"), "upDate_", article.get("date"), "count", "0");
        }, "mkt/getInfDetail");
        on(c -> null, "mkt/getAllToplineInfList");
    }

    private static JsonObject block(String index) {
        JsonArray blocks = store().section("homeBlocks");
        if (index == null || index.isEmpty()) {
            return blocks.size() > 0 ? blocks.get(0).getAsJsonObject() : null;
        }
        JsonObject block = store().find("homeBlocks", "blockIndex", index);
        // pages that are no home tab, opened one at a time (the mine tab's entries)
        return block != null ? block : store().find("subPages", "blockIndex", index);
    }

    /** A catalogue entry named "kind:id", e.g. "goods:301". */
    static JsonObject entry(String ref) {
        int colon = ref.indexOf(':');
        JsonObject o = colon < 0 ? null : store().find(ref.substring(0, colon), "id", ref.substring(colon + 1));
        if (o == null) {
            throw new Fail("catalogue has no " + ref);
        }
        return o;
    }

    /** A home card (MJTVModuleDataModel): the entry and where a tap on it goes. */
    private static JsonObject card(String ref) {
        JsonObject o = entry(ref);
        String kind = ref.substring(0, ref.indexOf(':'));
        String route = store().object("cardRoutes").has(kind)
                ? store().object("cardRoutes").get(kind).getAsString().replace("{id}", o.get("id").getAsString()) : "";
        return obj("id", Integer.parseInt(o.get("id").getAsString()), "jumpType", route.isEmpty() ? 0 : 1,
                "jumpId", o.get("id"), "jumpUrl", route, "title", o.get("title"), "subtitle", o.get("intro"),
                "coverUrl", o.get("cover"), "episodeMark", "", "cornerType", 0);
    }

    private static JsonObject sectionItem(String ref) {
        JsonObject card = card(ref);
        return obj("itemId", card.get("jumpId"), "itemName", card.get("title"), "itemImg", card.get("coverUrl"),
                "title", card.get("title"), "imgUrl", card.get("coverUrl"), "jumpUrl", card.get("jumpUrl"),
                "descript", card.get("subtitle"));
    }

    // ---- sign-up, login, profile ----

    private static void account() {
        on(c -> {
            String phone = c.any("mobile", "phone", "userName");
            if (phone == null) {
                throw new Fail("URM00001", 500, "请输入手机号");
            }
            store().sendSmsCode(phone);
            return "";
        }, "common/sendSmsCode", "login/sendSmsCode", "urm/sendSmsCode");
        on(c -> {
            String phone = c.any("userName", "mobile", "phone");
            store().checkSmsCode(phone, c.any("smsCode", "code", "verifyCode"));
            JsonObject user = store().userByPhone(phone);
            boolean first = user == null;
            if (first) {
                user = store().signUp(phone, c.any("userPwd", "password"));
            }
            return store().login(user, first);
        }, "urm/mobileVerificationCodeLogin", "login/loginBySmsCode");
        on(c -> {
            String phone = c.any("mobile", "userName", "phone");
            store().checkSmsCode(phone, c.any("smsCode", "code", "verifyCode"));
            if (store().userByPhone(phone) != null) {
                throw new Fail("URM00004", 500, "该手机号已注册");
            }
            return store().login(store().signUp(phone, c.any("userPwd", "password")), true);
        }, "urm/regist");
        on(c -> {
            JsonObject user = store().userByPhone(c.any("userName", "mobile", "phone"));
            String password = c.any("userPwd", "password");
            if (user == null || password == null || !password.equals(user.get("password").getAsString())) {
                throw new Fail("URM00002", 500, "账号或密码错误");
            }
            return store().login(user, false);
        }, "urm/login", "login/loginByPassword");
        on(c -> {
            String phone = c.any("mobile", "userName", "phone");
            store().checkSmsCode(phone, c.any("smsCode", "code", "verifyCode"));
            JsonObject user = store().userByPhone(phone);
            if (user == null) {
                throw new Fail("URM00005", 500, "该手机号未注册");
            }
            user.addProperty("password", c.any("userPwd", "password", "newPassword", "newPwd"));
            return null;
        }, "login/forgotPassword", "urm/resetPassword", "urm/forgetPassword");
        on(c -> {
            JsonObject user = c.login();
            String old = c.any("oldPassword", "oldPwd");
            if (old != null && !old.equals(user.get("password").getAsString())) {
                throw new Fail("URM00002", 500, "原密码错误");
            }
            user.addProperty("password", c.any("newPassword", "newPwd", "password", "userPwd"));
            return null;
        }, "user/changePassword", "urm/changePassword");
        on(c -> {
            store().logout(c.ticket());
            return null;
        }, "login/logout", "urm/logout");
        on(c -> {
            JsonObject user = c.login();
            store().logout(c.ticket());
            store().users.remove(user.get("uuid").getAsString());
            store().uidByPhone.remove(user.get("mobile").getAsString());
            return null;
        }, "user/cancelAccount", "urm/cancelAccount");
        on(c -> Store.publicUser(c.login()), "ticket/getUserInfo", "vip/info",
                "urm/queryUserInfo", "mes/getVipUserInfo");
        on(c -> {
            JsonObject user = c.login();
            String[][] names = {{"nickname", "nickname", "userName", "babyName", "nickName"}, {"avatar", "avatar", "userIcon", "headImg"},
                    {"sex", "sex"}, {"birthday", "birthday", "babyBirthday"}, {"introduction", "introduction", "intro", "sign"},
                    {"userNick", "userNick"}};
            for (String[] field : names) {
                String[] keys = new String[field.length - 1];
                System.arraycopy(field, 1, keys, 0, keys.length);
                String value = c.any(keys);
                if (value != null) {
                    if ("sex".equals(field[0])) {
                        // The profile screen sends its picker's words; the account keeps 1 or 2.
                        user.addProperty("sex", value.matches("\\d+") ? Integer.parseInt(value) : "女".equals(value) ? 2 : 1);
                    } else {
                        user.addProperty(field[0], value);
                    }
                }
            }
            // Other profile fields the account has keep the name they are sent under.
            for (Map.Entry<String, JsonElement> e : c.params.entrySet()) {
                boolean locked = List.of("uuid", "mobile", "password", "ticket", "vip", "vipExpireDate", "coins", "status",
                        "createTime", "mageeId").contains(e.getKey());
                boolean profile = List.of("zodiac", "babyRelation", "provinceName", "cityName", "realName").contains(e.getKey());
                if (!locked && !"sex".equals(e.getKey()) && (profile || user.has(e.getKey())) && e.getValue().isJsonPrimitive()) {
                    user.add(e.getKey(), e.getValue());
                }
            }
            return Store.publicUser(user);
        }, "user/editUserInfo", "urm/completeUserInfo", "urm/updateUserInfo", "urm/editUserInfo");
        on(c -> {
            JsonObject user = c.login();
            String phone = c.any("mobile", "phone");
            store().checkSmsCode(phone, c.any("smsCode", "code"));
            store().uidByPhone.remove(user.get("mobile").getAsString());
            user.addProperty("mobile", phone);
            store().uidByPhone.put(phone, user.get("uuid").getAsString());
            return Store.publicUser(user);
        }, "urm/bindingUserMobile");
        // One-tap carrier login and the third-party sign-ins have no service here.
        on(c -> {
            throw new Fail("URM00006", 500, "暂不支持");
        }, "urm/mobileOneKeyLogin", "urm/weiChatLogin", "urm/qqLogin", "urm/weboLogin");
    }

    // ---- favourites, follows ----

    private static void favourites() {
        on(c -> {
            String uid = c.uid();
            String id = c.any("associatedId", "id", "goodsId", "mallGoodsId", "infoId", "actId");
            String type = c.any("colType", "type", "collectType");
            List<JsonObject> list = Store.of(store().favourites, uid);
            list.removeIf(f -> f.get("associatedId").getAsString().equals(id)
                    && (type == null || f.get("colType").getAsString().equals(type)));
            boolean add = !"0".equals(c.any("enable", "status", "isCollect", "flag"));
            if (add) {
                list.add(0, obj("collectId", store().nextId(), "associatedId", id,
                        "colType", type == null ? (Object) 1 : type.matches("\\d+") ? (Object) Integer.parseInt(type) : type, "title", c.str("title", ""),
                        "resUrl", c.str("resUrl", ""), "descript", c.str("descript", ""), "enable", 1,
                        "createTime", Store.now()));
            }
            return obj("enable", add ? "1" : "0", "associatedId", id, "colType", type);
        }, "urm/collectOption", "mer/mall/collectGoods", "mkt/collectInfo", "urm/collect");
        on(c -> {
            // A teacher favourite: the answer is the new state, 1 kept or 0 dropped.
            String id = c.any("teacherId", "id", "associatedId");
            List<JsonObject> list = Store.of(store().favourites, c.uid());
            boolean had = list.removeIf(f -> f.get("associatedId").getAsString().equals(id) && "teacher".equals(f.get("colType").getAsString()));
            if (!had) {
                list.add(0, obj("collectId", store().nextId(), "associatedId", id, "colType", "teacher", "title", c.str("title", ""),
                        "resUrl", "", "descript", "", "enable", 1, "createTime", Store.now()));
            }
            return had ? 0 : 1;
        }, "act/yuyi/teacherLike");
        on(c -> {
            String type = c.any("colType", "type", "collectType");
            JsonArray list = new JsonArray();
            for (JsonObject f : Store.of(store().favourites, c.uid())) {
                boolean numbered = f.get("colType").getAsString().matches("\\d+");
                if (numbered && (type == null || f.get("colType").getAsString().equals(type))) {
                    list.add(f);
                }
            }
            return page(list, c);
        }, "urm/getCollectList");
        on(c -> {
            // Favourite goods, as the goods list of "my favourites" reads them.
            JsonArray list = new JsonArray();
            for (JsonObject f : Store.of(store().favourites, c.uid())) {
                JsonObject goods = store().find("goods", "id", f.get("associatedId").getAsString());
                if (goods != null) {
                    double price = Double.parseDouble(goods.get("price").getAsString());
                    list.add(obj("mallGoodsId", goods.get("id"), "mallGoodsName", goods.get("title"), "mallGoodsDes", goods.get("intro"),
                            "mallGoodsEspImg", goods.get("cover"), "mallGoodsShareImg", goods.get("cover"), "chantId", goods.get("storeId"),
                            "perPrice", price, "strategyPrice", price, "oriPrice", goods.get("oriPrice"), "mallGoodsStatus", "1",
                            "buyType", "CASH", "sellType", "1", "collectId", f.get("collectId"), "checked", false));
                }
            }
            return page(list, c);
        }, "mer/mall/getCollectGoodsList");
        on(c -> {
            String id = c.any("associatedId", "id", "goodsId", "mallGoodsId", "infoId", "actId");
            boolean collected = c.user != null && isFavourite(c.uid(), id);
            return obj("collect", collected, "isCollect", collected ? 1 : 0, "status", collected ? 1 : 0);
        }, "urm/getCollectStatus", "urm/isCollect");
        on(c -> {
            List<JsonObject> list = Store.of(store().favourites, c.uid());
            for (String id : c.ids("collectIds", "ids", "associatedIds")) {
                list.removeIf(f -> f.get("collectId").getAsString().equals(id) || f.get("associatedId").getAsString().equals(id));
            }
            return null;
        }, "urm/batchDelCollect", "mer/mall/batchDelGoodsCollect");
        on(c -> {
            String uid = c.uid();
            String id = c.any("associatedId", "followId", "followUserId", "chantId", "programId", "id", "userId");
            String type = c.str("followType", c.str("type", c.str("typeFlag", "1")));
            List<JsonObject> list = Store.of(store().follows, uid);
            String flag = c.any("enable", "status", "isFollow", "option", "flag");
            // no flag (a store's follow button): the call flips the follow
            boolean add = flag == null ? list.stream().noneMatch(f -> f.get("followId").getAsString().equals(id)
                    && f.get("followType").getAsString().equals(type)) : !"0".equals(flag);
            list.removeIf(f -> f.get("followId").getAsString().equals(id) && f.get("followType").getAsString().equals(type));
            if (add) {
                list.add(0, obj("followId", id, "followType", type, "createTime", Store.now()));
            }
            return obj("followStatus", followStatus(uid, id), "follow", add, "enable", add ? 1 : 0);
        }, "urm/followOption", "mer/followChant", "urm/follow");
        on(c -> {
            String type = c.any("followType", "type");
            JsonArray list = new JsonArray();
            for (JsonObject f : Store.of(store().follows, c.uid())) {
                if (isFollow(f) && (type == null || f.get("followType").getAsString().equals(type))) {
                    list.add(f);
                }
            }
            return page(list, c);
        }, "urm/getProgramFollowList");
        on(c -> {
            // The users a user follows (typeFlag 0), as FansBean rows, seen from the caller.
            String owner = c.any("userId");
            String me = c.user == null ? null : c.uid();
            JsonArray list = new JsonArray();
            for (JsonObject f : Store.of(store().follows, owner == null ? me : owner)) {
                JsonObject user = store().users.get(f.get("followId").getAsString());
                if ("0".equals(f.get("followType").getAsString()) && user != null) {
                    list.add(userRow(user, me));
                }
            }
            return page(list, c);
        }, "urm/getFollowListNew");
    }

    static boolean isFavourite(String uid, String id) {
        for (JsonObject f : Store.of(store().favourites, uid)) {
            if (f.get("associatedId").getAsString().equals(id)) {
                return true;
            }
        }
        return false;
    }

    static boolean reserved(String uid, String id) {
        for (JsonObject f : Store.of(store().follows, uid)) {
            if ("reservation".equals(f.get("followType").getAsString()) && f.get("followId").getAsString().equals(id)) {
                return true;
            }
        }
        return false;
    }

    /** Follows proper: reservations and blocks are kept in the same list under their own types. */
    static boolean isFollow(JsonObject f) {
        String type = f.get("followType").getAsString();
        return !"reservation".equals(type) && !"black".equals(type);
    }

    /** A user as the fans and follow lists read it (FansBean's row), with the caller's follow status. */
    static JsonObject userRow(JsonObject user, String me) {
        String id = user.get("uuid").getAsString();
        return obj("userId", id, "babyName", user.get("nickname"), "icon", user.get("avatar"),
                "userName", user.get("nickname"), "userIcon", user.get("avatar"), "followStatus", followStatus(me, id),
                "funsCount", fansOf(id));
    }

    /** How many users follow id. */
    static int fansOf(String id) {
        int fans = 0;
        for (String uid : store().follows.keySet()) {
            fans += isFollowed(uid, id) ? 1 : 0;
        }
        return fans;
    }

    /** 0 none, 1 uid follows id, 2 only id follows uid, 3 both (the user page's four states). */
    static int followStatus(String uid, String id) {
        boolean follows = uid != null && isFollowed(uid, id);
        boolean back = uid != null && isFollowed(id, uid);
        return follows ? (back ? 3 : 1) : (back ? 2 : 0);
    }

    static boolean isFollowed(String uid, String id) {
        for (JsonObject f : Store.of(store().follows, uid)) {
            if (isFollow(f) && f.get("followId").getAsString().equals(id)) {
                return true;
            }
        }
        return false;
    }

    /** A page of a list, under the names the app's page beans use. */
    static JsonObject page(JsonArray all, Call c) {
        int pageNum = Math.max(1, c.num("pageNum", c.num("pageNo", c.num("page", c.num("current", 1)))));
        int asked = c.num("pageSize", c.num("size", c.num("limit", 20)));
        int pageSize = asked <= 0 ? Math.max(1, all.size()) : asked;   // a page size of 0 asks for the whole list
        JsonArray list = new JsonArray();
        for (int i = (pageNum - 1) * pageSize; i < Math.min(all.size(), pageNum * pageSize); i++) {
            list.add(all.get(i));
        }
        int pages = (all.size() + pageSize - 1) / pageSize;
        return obj("list", list, "records", list, "rows", list, "dataList", list, "pageNum", pageNum,
                "pageSize", pageSize, "total", all.size(), "totalCount", all.size(), "pageCount", pages,
                "pages", pages, "hasNextPage", pageNum < pages, "isLastPage", pageNum >= pages);
    }

    // ---- mall: cart ----

    private static void mall() {
        on(c -> {
            String uid = c.uid();
            JsonObject goods = entry("goods:" + c.any("mallGoodsId", "goodsId", "id"));
            JsonObject sku = sku(goods, c.str("skuId", null));
            int amount = Math.max(1, c.num("mallGoodsAmount", c.num("amount", c.num("num", 1))));
            List<JsonObject> cart = Store.of(store().carts, uid);
            for (JsonObject line : cart) {
                if (line.get("mallGoodsId").getAsString().equals(goods.get("id").getAsString())
                        && line.get("skuId").getAsString().equals(sku.get("skuId").getAsString())) {
                    line.addProperty("mallGoodsAmount", line.get("mallGoodsAmount").getAsInt() + amount);
                    return obj("cartsId", line.get("cartsId"));
                }
            }
            JsonObject line = cartLine(goods, sku, amount);
            cart.add(0, line);
            // an object: the goods page's SKU dialog reads the answer's body as one
            return obj("cartsId", line.get("cartsId"));
        }, "mer/mall/addCart");
        on(c -> {
            Map<String, JsonObject> stores = new LinkedHashMap<>();
            for (JsonObject line : Store.of(store().carts, c.uid())) {
                String storeId = line.get("chantId").getAsString();
                JsonObject group = stores.get(storeId);
                if (group == null) {
                    JsonObject s = store().find("stores", "id", storeId);
                    group = obj("storeId", storeId, "storeName", s == null ? "" : s.get("title"),
                            "logoImg", s == null ? "" : s.get("logo"), "cartsId", line.get("cartsId"),
                            "isSelected", false, "isV", 0, "vLogo", "", "vName", "", "vLevel", 0, "isCoupon", false,
                            "couponList", MallRoutes.storeCoupons(s, c.uid()), "carList", new JsonArray());
                    stores.put(storeId, group);
                }
                group.getAsJsonArray("carList").add(line);
            }
            return obj("storeList", new ArrayList<>(stores.values()));
        }, "mer/mall/itemCart/v1", "mer/mall/itemCart");
        on(c -> {
            JsonObject line = cartLine(c.uid(), c.any("cartsId", "cartId"));
            JsonObject goods = entry("goods:" + line.get("mallGoodsId").getAsString());
            JsonObject sku = sku(goods, c.str("skuId", line.get("skuId").getAsString()));
            int amount = c.num("mallGoodsAmount", line.get("mallGoodsAmount").getAsInt());
            if (amount < 1) {
                throw new Fail("MER00002", 500, "数量不能小于1");
            }
            JsonObject updated = cartLine(goods, sku, amount);
            updated.addProperty("cartsId", line.get("cartsId").getAsString());
            for (Map.Entry<String, JsonElement> e : updated.entrySet()) {
                line.add(e.getKey(), e.getValue());
            }
            return null;
        }, "mer/mall/updateCart");
        on(c -> {
            List<JsonObject> cart = Store.of(store().carts, c.uid());
            for (String id : c.ids("cartIds", "cartsId", "cartId", "ids")) {
                cart.removeIf(line -> line.get("cartsId").getAsString().equals(id));
            }
            return null;
        }, "mer/mall/deleteCart");
    }

    static JsonObject sku(JsonObject goods, String skuId) {
        JsonArray skus = goods.getAsJsonArray("skus");
        for (JsonElement e : skus) {
            if (skuId == null || skuId.isEmpty() || e.getAsJsonObject().get("skuId").getAsString().equals(skuId)) {
                return e.getAsJsonObject();
            }
        }
        throw new Fail("MER00001", 500, "规格不存在");
    }

    /** A cart line as CartGoodsItemBean reads it. */
    private static JsonObject cartLine(JsonObject goods, JsonObject sku, int amount) {
        if (amount > sku.get("stock").getAsInt()) {
            throw new Fail("MER00003", 500, "库存不足");
        }
        return obj("cartsId", store().nextId(), "mallGoodsId", goods.get("id"), "mallGoodsName", goods.get("title"),
                "mallGoodsDes", goods.get("intro"), "mallGoodsSmallImg", goods.get("cover"), "skuimg", goods.get("cover"),
                "skuId", sku.get("skuId"), "skuKeys", sku.get("name"), "skuSaleprice", sku.get("price"),
                "skuCostprice", goods.get("oriPrice"), "oriPrice", goods.get("oriPrice"), "perPrice", sku.get("price"),
                "strategyPrice", sku.get("price"), "skuTotal", sku.get("stock"), "mallGoodsBalance", sku.get("stock"),
                "mallGoodsAmount", amount, "chantId", goods.get("storeId"), "mallGoodsLabel", "",
                "mallGoodsStatus", "1", "isSelected", false);
    }

    private static JsonObject cartLine(String uid, String cartId) {
        for (JsonObject line : Store.of(store().carts, uid)) {
            if (line.get("cartsId").getAsString().equals(cartId)) {
                return line;
            }
        }
        throw new Fail("MER00004", 500, "购物车中没有该商品");
    }

    // ---- sign-in days, coins, history ----

    private static void user() {
        Route signIn = c -> {
            JsonObject user = c.login();
            String uid = user.get("uuid").getAsString();
            String day = c.str("date", Store.today());
            boolean signing = !"0".equals(c.str("requestType", "1"));
            int coins = store().catalogue.has("signInCoins") ? store().catalogue.get("signInCoins").getAsInt() : 5;
            boolean added = signing && store().signDaysOf(uid).add(day);
            if (added) {
                store().addCoins(user, coins, "签到");
            }
            return obj("result", added ? 200 : 201, "message", added ? "签到成功，获得" + coins + "金币" : "今日已签到",
                    "signed", store().signDaysOf(uid).contains(day), "signDays", new ArrayList<>(store().signDaysOf(uid)),
                    "continuousDays", store().signDaysOf(uid).size(), "coins", user.get("coins"));
        };
        on(signIn, "mes/mesSignIn", "urm/signIn", "mes/userSign");
        // mes/signIn answers bare ({"result":..,"message":..}), as SigninBean reads it.
        on(c -> BackendStandIn.Raw.json((JsonElement) signIn.handle(c)), "mes/signIn");
        on(c -> {
            // A make-up sign: a past, unsigned day of this week (weekNo 1 = Monday), for 15 beans.
            JsonObject user = c.login();
            String day = weekDay(c.num("weekNo", 0));
            if (day == null || day.compareTo(Store.today()) >= 0 || store().signDaysOf(user.get("uuid").getAsString()).contains(day)) {
                throw new Fail("MES00005", 500, "该日不能补签");
            }
            if (user.get("coins").getAsInt() < RESIGN_COST) {
                throw new Fail("MES00004", 500, "麦咭豆不足");
            }
            store().addCoins(user, -RESIGN_COST, "补签");
            store().signDaysOf(user.get("uuid").getAsString()).add(day);
            return null;
        }, "mes/userResign");
        on(c -> obj("balance", c.login().get("coins"), "beansBalance", c.login().get("coins"),
                "coins", c.login().get("coins"), "androidBal", c.login().get("coins"), "mesBeans", c.login().get("coins")),
                "mes/queryMesBeansBalance", "acm/queryAc");
        on(c -> {
            String uid = c.uid();
            int coins = store().catalogue.has("signInCoins") ? store().catalogue.get("signInCoins").getAsInt() : 5;
            JsonArray week = new JsonArray();
            for (int weekNo = 1; weekNo <= 7; weekNo++) {
                week.add(obj("weekNo", weekNo, "rewardNum", coins, "isSign", store().signDaysOf(uid).contains(weekDay(weekNo)) ? 1 : 0));
            }
            return obj("signList", week, "signDays", new ArrayList<>(store().signDaysOf(uid)), "list", new ArrayList<>(store().signDaysOf(uid)),
                    "continuousDays", store().signDaysOf(uid).size(), "todaySigned", store().signDaysOf(uid).contains(Store.today()));
        }, "mes/getUserSignList");
        on(c -> {
            JsonArray list = new JsonArray();
            for (JsonObject r : Store.of(store().coinRecords, c.uid())) {
                JsonObject record = r.deepCopy();
                int amount = r.get("amount").getAsInt();
                String[] time = r.get("createTime").getAsString().split(" ");
                record.addProperty("mesBudget", amount < 0 ? "-" : "+");
                record.addProperty("mesBeans", Math.abs(amount));
                record.addProperty("mesDepict", r.get("remark").getAsString());
                record.addProperty("tradeDate", time[0]);
                record.addProperty("tradeTime", time.length > 1 ? time[1] : "");
                list.add(record);
            }
            return Routes.page(list, c);
        }, "mes/mesBeansRecordList");
        on(c -> {
            JsonObject user = c.login();
            String uid = user.get("uuid").getAsString();
            String id = c.any("videoId", "resId", "itemId", "id");
            List<JsonObject> history = Store.of(store().histories, uid);
            history.removeIf(h -> h.get("videoId").getAsString().equals(id));
            // the player sends the id alone: the row's title, picture and intro are the catalogue's
            JsonObject shown = PlayRoutes.watched(id);
            String cover = c.any("customImgUrl", "imgUrl", "coverUrl");
            history.add(0, obj("id", store().nextId(), "videoId", id, "resId", id, "itemId", c.str("itemId", id),
                    "title", c.str("title", shown == null ? "" : shown.get("title").getAsString()),
                    "customImgUrl", cover != null || shown == null ? cover : shown.get("cover").getAsString(),
                    "playTime", c.num("playTime", 0), "lastPlayTime", Store.now(), "createTime", Store.now(),
                    "updateTime", System.currentTimeMillis() / 1000, "type", c.num("type", 1),
                    "descript", c.str("descript", shown == null ? "" : shown.get("intro").getAsString())));
            return null;
        }, "urm/addVideoRecord");
        on(c -> {
            JsonArray videos = new JsonArray();
            Store.of(store().histories, c.uid()).forEach(videos::add);
            JsonObject page = page(videos, c);
            page.add("videos", page.get("list"));
            return page;
        }, "urm/getVideoRecordList", "urm/getVideoRecord");
        on(c -> {
            List<JsonObject> history = Store.of(store().histories, c.uid());
            for (String id : c.ids("alyVideoIds", "mallGoodsIds", "ids", "videoIds", "id", "videoId")) {
                history.removeIf(h -> h.get("id").getAsString().equals(id) || h.get("videoId").getAsString().equals(id)
                        || h.get("videoId").getAsString().equals("goods:" + id));
            }
            return null;
        }, "urm/delVideoRecord");
    }

    static final int RESIGN_COST = 15;

    /** The date of a day of this week, 1 = Monday .. 7 = Sunday; null for another number. */
    static String weekDay(int weekNo) {
        if (weekNo < 1 || weekNo > 7) {
            return null;
        }
        java.util.Calendar cal = java.util.Calendar.getInstance();
        int today = (cal.get(java.util.Calendar.DAY_OF_WEEK) + 5) % 7 + 1;
        cal.add(java.util.Calendar.DAY_OF_MONTH, weekNo - today);
        return new java.text.SimpleDateFormat("yyyy-MM-dd").format(cal.getTime());
    }

    // ---- chat ----

    private static void chat() {
        on(c -> room(c).deepCopy(), "im/getRoomInfo", "getRoomInfo");
        on(c -> room(c).get("roomWsUrl").getAsString(), "im/getRoomUrl", "getRoomUrl");
        on(c -> obj("notifyURL", store().chatUrl + "/notify", "expireTime", System.currentTimeMillis() + 86400000L),
                "im/getNotifyUrl", "getNotifyUrl");
        on(c -> {
            JsonObject user = c.login();
            String roomId = c.str("roomId", null);
            if (roomId == null || !store().rooms.containsKey(roomId)) {
                throw new Fail("IM00001", 500, "no such room");
            }
            String content = c.str("content", "");
            if (c.num("type", 1) == 2) {
                // a picture is sent as the key its upload was stored under: the message carries the address it is served at
                content = servedAddress(content);
            }
            return postMessage(store(), roomId, user.get("uuid").getAsString(), c.num("type", 1), content,
                    c.str("videoCover", ""), c.str("tempMsgId", ""));
        }, "im/post", "im/sendMessage");
        on(c -> {
            c.login();
            List<JsonObject> all = Store.of(store().messages, c.str("roomId", ""));
            String msgId = c.str("msgId", null);
            int size = c.num("pageSize", 10);
            boolean older = c.num("direction", 2) == 2;
            JsonArray list = new JsonArray();
            int start = all.size();
            if (msgId != null) {
                for (int i = 0; i < all.size(); i++) {
                    if (all.get(i).get("msgId").getAsString().equals(msgId)) {
                        start = older ? i : i + 1;
                    }
                }
            }
            if (older) {
                for (int i = Math.max(0, start - size); i < start; i++) {
                    list.add(all.get(i));
                }
            } else {
                for (int i = start; i < Math.min(all.size(), start + size); i++) {
                    list.add(all.get(i));
                }
            }
            return list;
        }, "im/fetchHistory", "fetchHistory");
        on(c -> {
            String uid = c.uid();
            JsonArray list = new JsonArray();
            for (JsonObject room : store().rooms.values()) {
                if (room.get("userId").getAsString().equals(uid)) {
                    list.add(room);
                }
            }
            JsonObject page = page(list, c);
            return page;
        }, "im/getConversationList", "getConversationList");
    }

    // ---- picture-text live ----

    /** Entry times count back from when the stand-in was last reset ("minutesAgo" in the catalogue). */
    private static void imgTxtLive() {
        on(c -> {
            JsonObject event = store().find("imgTxtLives", "eventId", c.str("eventId", null));
            if (event == null) {
                return null;
            }
            JsonObject info = event.deepCopy();
            info.remove("entries");
            return info;
        }, "live/imgTxt/getLiveInfo");
        on(c -> {
            JsonObject event = store().find("imgTxtLives", "eventId", c.str("eventId", null));
            JsonArray page = new JsonArray();
            if (event == null) {
                return page;
            }
            // newest first; direction 1 = newer than timeStamp, 2 = older (all when no timeStamp)
            List<JsonObject> entries = new ArrayList<>();
            for (JsonElement e : event.getAsJsonArray("entries")) {
                JsonObject entry = e.getAsJsonObject().deepCopy();
                entry.addProperty("eventId", event.get("eventId").getAsString());
                entry.addProperty("timestamp", store().resetAt - entry.remove("minutesAgo").getAsLong() * 60000L);
                entries.add(entry);
            }
            entries.sort((a, b) -> Long.compare(b.get("timestamp").getAsLong(), a.get("timestamp").getAsLong()));
            String stamp = c.str("timeStamp", null);
            boolean newer = c.num("direction", 2) == 1;
            int size = c.num("pageSize", 15);
            for (JsonObject entry : entries) {
                long time = entry.get("timestamp").getAsLong();
                boolean wanted = stamp == null || (newer ? time > Long.parseLong(stamp) : time < Long.parseLong(stamp));
                if (wanted && page.size() < size) {
                    page.add(entry);
                }
            }
            return page;
        }, "live/imgTxt/getLiveContent");
    }

    /** The caller's room with an organisation (orgId) from the catalogue, made on first use. */
    private static JsonObject room(Call c) {
        JsonObject user = c.login();
        String orgId = c.any("orgId", "orderId", "id");
        String roomId = c.str("roomId", user.get("uuid").getAsString() + "-" + (orgId == null ? "0" : orgId));
        return store().rooms.computeIfAbsent(roomId, k -> {
            JsonObject org = orgId == null ? null : store().find("orgs", "id", orgId);
            return obj("roomId", roomId, "userId", user.get("uuid"), "userName", user.get("nickname"),
                    "userIcon", user.get("avatar"), "roomWsUrl", store().chatUrl + "/room/" + roomId,
                    "orgId", orgId == null ? 0 : Integer.parseInt(orgId.replaceAll("\\D", "0")),
                    "orgName", org == null ? "" : org.get("title"), "orgLogo", org == null ? "" : org.get("logo"),
                    "createTime", Store.now(), "lastMsgContent", "", "lastMsgSender", "", "lastMsgTime", "",
                    "lastMsgSendTime", 0);
        });
    }

    /** Keeps a message in its room and sends it to the room's open sockets. */
    static JsonObject postMessage(Store store, String roomId, String sender, int type, String content, String videoCover,
                                  String tempMsgId) {
        long now = System.currentTimeMillis() / 1000; // the app reads message times in seconds
        JsonObject message = obj("msgId", store.nextId(), "roomId", roomId, "sender", sender, "type", type,
                "content", content, "videoCover", videoCover, "tempMsgId", tempMsgId, "sendTime", now,
                "createTime", Store.now(), "readState", 0);
        Store.of(store.messages, roomId).add(message);
        JsonObject room = store.rooms.get(roomId);
        if (room != null) {
            room.addProperty("lastMsgContent", content);
            room.addProperty("lastMsgSender", sender);
            room.addProperty("lastMsgTime", Store.now());
            room.addProperty("lastMsgSendTime", now);
        }
        if (BackendStandIn.chat != null) {
            BackendStandIn.chat.sendToRoom(roomId, message);
        }
        return message;
    }
}
