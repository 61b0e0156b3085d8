package backend;

import static backend.BackendStandIn.obj;
import static backend.Routes.entry;
import static backend.Routes.on;
import static backend.Routes.store;

import backend.BackendStandIn.Call;
import backend.BackendStandIn.Fail;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Backend stand-in endpoints of the mall: goods, stores, order confirmation, orders and their
 * status, payment (always unpaid), addresses and followed stores (catalogue sections "goods" and
 * "stores").
 */
final class MallRoutes {

    private MallRoutes() {
    }

    static void register() {
        // The account as UserInfoBean reads it: for the mall's own "mine" page its name and how many goods
        // it keeps as favourites, for the main screen's badge how many of its notices are unread, for the
        // wallet its coins, beans and balance (one balance here, as acm/queryAc answers it).
        on(c -> {
            JsonObject user = Store.publicUser(c.login());
            int goods = 0;
            for (JsonObject f : Store.of(store().favourites, c.uid())) {
                if (store().find("goods", "id", f.get("associatedId").getAsString()) != null) {
                    goods++;
                }
            }
            user.addProperty("babyName", user.get("nickname").getAsString());
            user.addProperty("goodsCollect", goods);
            // and the stores it follows, the coupons it holds unused and the goods it browsed, as the mall's page counts them
            user.addProperty("shopFollow", Store.of(store().follows, c.uid()).stream().filter(f -> Routes.isFollow(f)
                    && store().find("stores", "id", f.get("followId").getAsString()) != null).count());
            user.addProperty("coupons", Store.of(store().coupons, c.uid()).stream().filter(h -> h.has("status") && h.get("status").getAsInt() == 1).count());
            user.addProperty("browseHistory", Store.of(store().histories, c.uid()).stream().filter(h -> h.get("type").getAsInt() == 2).count());
            user.addProperty("totalNewCount", MemberRoutes.notices(c.user).stream().filter(n -> n.get("stats").getAsInt() == 0).count());
            for (String key : new String[]{"androidBal", "mesBeans", "balance"}) {
                user.add(key, user.get("coins"));
            }
            return user;
        }, "urm/getUserInfo");
        on(c -> goodsDetail(c, goods(c.any("mallGoodsId", "goodsId", "id", "goods_id"))),
                "mer/mall/getGoodsDetails", "mer/mall/goodsDetail", "mer/mall/getGoodsDetail");
        on(c -> {
            JsonObject goods = goods(c.any("mallGoodsId", "goodsId", "id"));
            JsonArray skus = new JsonArray();
            for (JsonElement e : goods.getAsJsonArray("skus")) {
                skus.add(skuBean(goods, e.getAsJsonObject()));
            }
            return obj("mallGoodsId", goods.get("id"), "goodsSkuList", skus, "skuList", skus);
        }, "mer/mall/getMerMallGoodSpect");
        on(c -> {
            String storeId = c.any("chantId", "storeId", "merId");
            String category = c.any("category", "categoryName", "categoryId", "bigCategory");
            JsonArray categories = categories(storeId);
            JsonObject current = null;
            for (JsonElement e : categories) {
                if (e.getAsJsonObject().get("id").getAsString().equals(category)) {
                    current = e.getAsJsonObject();
                }
            }
            // the store's sort tab reads the categories as its goods groups
            return obj("list", goodsList(storeId, category, c), "data", obj("currentGoodsCategory", current,
                    "goodsCategoryList", categories, "currentGoodsGroup", current, "goodsGroupList", categories));
        }, "mer/getChantGoods", "mer/getChantShopWindow", "mer/getChantHotSales", "mer/mall/getListByCategory",
                "mer/mall/getListByGroup", "mer/mall/getGoodsSearchList");
        // The mall mine page's recommended goods: its bean reads the merchant ids as numbers.
        on(c -> {
            JsonArray list = goodsList(null, null, c);
            for (JsonElement e : list) {
                JsonObject goods = e.getAsJsonObject();
                goods.addProperty("bigCategory", goods.get("chantId").getAsInt());
                goods.addProperty("smallCategory", goods.get("chantId").getAsInt());
            }
            return obj("list", list);
        }, "mer/mall/getUserPageNewRecommendGoods");
        on(c -> {
            String storeId = c.any("chantId", "storeId", "merId");
            JsonObject shop = shop(storeId);
            JsonArray groups = new JsonArray();
            for (JsonElement e : categories(storeId)) {
                JsonObject category = e.getAsJsonObject();
                groups.add(obj("id", category.get("id"), "name", category.get("name"), "sort", groups.size(), "grade", 1,
                        "list", goodsList(storeId, category.get("id").getAsString(), c)));
            }
            return obj("gift", null, "poster", obj("imageUrl", shop.get("logo"), "jumpType", "0", "jumpId", "", "webUrl", "",
                    "videoUrl", ""), "goodsCategoryList", groups);
        }, "mer/getChantHome");
        on(c -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : categories(null)) {
                JsonObject category = e.getAsJsonObject();
                list.add(obj("id", category.get("id"), "cateId", category.get("id"), "name", category.get("name"),
                        "categoryName", category.get("name"), "imagePath", category.get("imagePath"), "sort", list.size()));
            }
            return obj("chantCategoryList", list);
        }, "mer/mall/getChantCategoryList");
        // A category's page of the mall tab: its goods in one two-column section.
        on(c -> {
            String category = c.any("chantCate", "cateId");
            JsonArray sections = new JsonArray();
            sections.add(obj("id", category, "chantCate", category, "name", categoryName(category), "columns", 2, "sort", 0,
                    "style", "1", "mallGoodsResDTOList", goodsList(null, category, c)));
            return obj("merMallGoodsSectionList", sections);
        }, "mer/getChantCatePageSectionList");
        on(c -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : store().section("stores")) {
                JsonObject shop = e.getAsJsonObject();
                String id = shop.get("id").getAsString();
                JsonArray goods = goodsList(id, null, c);
                list.add(obj("id", id, "name", shop.get("title"), "introduce", shop.get("intro"), "logoImg", shop.get("logo"),
                        "tel", shop.get("phone"), "enable", "1", "featured", "1", "status", "1", "isV", 0, "vLevel", 0,
                        "vLogo", "", "vName", "", "video", false, "followNum", followers(id),
                        "chantGoodsResDTOList", goods, "recommendGoodsResDTOList", goods));
            }
            return obj("list", list, "merMallBrandsList", list);
        }, "mer/mall/getFeaturedChantList", "mer/mall/getMallFeaturedChantData");
        on(c -> {
            JsonArray sections = new JsonArray();
            for (JsonElement e : categories(null)) {
                JsonObject section = e.getAsJsonObject().deepCopy();
                section.add("mallGoodsResDTOList", goodsList(null, section.get("id").getAsString(), c));
                section.addProperty("style", "1");
                sections.add(section);
            }
            JsonObject featured = (JsonObject) Routes.find("", "mer/mall/getFeaturedChantList").handle(c);
            return obj("mallGoodsSectionResDTO", sections, "merMallBrandsList", featured.get("list"),
                    "chantInfoRspList", featured.get("list"));
        }, "mer/mall/getMallHomeData");
        // No flash sales are held here.
        on(c -> Routes.page(new JsonArray(), c), "mer/seckill/getActivityList");
        on(c -> {
            throw new Fail("MER00021", 500, "秒杀已结束");
        }, "mer/seckill/createOrder", "mer/seckill/getMember");
        // A store holds no full-reduction activity: a body without one (a store's activity tab reads the body).
        on(c -> obj(), "mer/getChantFullReductionActivity");
        on(c -> {
            String storeId = c.any("chantId", "chant_id", "storeId");
            JsonArray list = new JsonArray();
            for (JsonElement e : store().section("storeShows")) {
                if (e.getAsJsonObject().get("storeId").getAsString().equals(storeId)) {
                    list.add(e);
                }
            }
            return Routes.page(list, c);
        }, "mer/getMengwaPurchase");
        on(c -> {
            JsonObject shop = shop(c.any("chantId", "chant_id", "storeId", "id"));
            String id = shop.get("id").getAsString();
            int followers = followers(id);
            return obj("searchInfo", obj("title", shop.get("title"), "searchItems", new JsonArray()),
                    "shopInfo", obj("chantId", id, "shopName", shop.get("title"), "shopDes", shop.get("intro"),
                            "logoUrl", shop.get("logo"), "serviceNumber", shop.get("phone"), "followCount", String.valueOf(followers),
                            "followed", c.user != null && Routes.isFollowed(c.uid(), id) ? "true" : "false",
                            "tabText", "", "isV", 0, "vLevel", 0, "vLogo", "", "vName", "", "signUrl", ""));
        }, "mer/getChantInfo");
        on(c -> {
            JsonArray list = new JsonArray();
            for (JsonObject f : Store.of(store().follows, c.uid())) {
                JsonObject shop = store().find("stores", "id", f.get("followId").getAsString());
                if (shop != null) {
                    list.add(obj("chantId", shop.get("id"), "shopName", shop.get("title"), "logoUrl", shop.get("logo"),
                            "isV", 0, "vLevel", 0, "vName", "", "vLogo", "", "isCheck", false));
                }
            }
            JsonObject page = Routes.page(list, c);
            page.add("merChantFollowRspDTOs", page.get("list"));
            return page;
        }, "mer/followChantList");
        on(c -> {
            List<JsonObject> follows = Store.of(store().follows, c.uid());
            for (String id : c.ids("chantIds", "chantId", "ids")) {
                follows.removeIf(f -> Routes.isFollow(f) && f.get("followId").getAsString().equals(id));
            }
            return null;
        }, "mer/cancelChantFollows");
        on(c -> {
            // the store page's activity tab: the store's coupons, claimed or not by the caller
            JsonObject page = Routes.page(storeCoupons(store().find("stores", "id", c.any("chantId", "storeId")),
                    c.user == null ? "" : c.uid()), c);
            page.add("couponInfoRspDTOs", page.get("list"));
            return page;
        }, "mer/coupon/list");
        on(c -> Routes.page(new JsonArray(), c), "mer/coupon/getMyDistributorCouponList");
        on(c -> {
            // A store's coupon, once per account: state MER30100 when it is claimed now.
            String id = c.str("couponId", "");
            String uid = c.uid();
            for (JsonElement shop : store().section("stores")) {
                for (JsonElement e : storeCoupons(shop.getAsJsonObject(), uid)) {
                    JsonObject coupon = e.getAsJsonObject();
                    if (!coupon.get("couponId").getAsString().equals(id)) {
                        continue;
                    }
                    if (coupon.get("haveFlag").getAsInt() == 1) {
                        return obj("couponId", id, "state", "MER30101", "stateInfo", "已领取过该优惠券");
                    }
                    Store.of(store().coupons, uid).add(0, obj("couponId", store().nextId(), "storeCouponId", id,
                            "chantId", coupon.get("chantId"), "name", coupon.get("name"), "amount", coupon.get("amount"),
                            "couponDesc", coupon.get("couponDesc"), "goodsId", "", "status", 1,
                            "startTime", coupon.get("startTime"), "endTime", coupon.get("endTime")));
                    return obj("couponId", id, "state", "MER30100", "stateInfo", "领取成功");
                }
            }
            throw new Fail("MER00020", 500, "优惠券已领完");
        }, "mer/coupon/obtain");

        // order confirmation, orders, payment
        on(c -> {
            JsonObject user = c.login();
            JsonObject goods = goods(c.any("mallGoodsId", "goodsId", "id"));
            JsonObject sku = Routes.sku(goods, c.str("skuId", null));
            JsonObject line = orderLine(goods, sku, Math.max(1, c.num("mallGoodsAmount", c.num("amount", 1))));
            return confirmation(user, List.of(line), "");
        }, "mer/mall/confirmCreateOrder");
        on(c -> {
            JsonObject user = c.login();
            List<JsonObject> lines = new ArrayList<>();
            String ids = c.any("carIds", "cartIds", "cartsId");
            for (JsonObject cartLine : cartLines(user, ids)) {
                JsonObject goods = goods(cartLine.get("mallGoodsId").getAsString());
                lines.add(orderLine(goods, Routes.sku(goods, cartLine.get("skuId").getAsString()),
                        cartLine.get("mallGoodsAmount").getAsInt()));
            }
            if (lines.isEmpty()) {
                throw new Fail("MER00005", 500, "请选择商品");
            }
            return confirmation(user, lines, ids);
        }, "mer/mall/comfirmOrderFromCar");
        on(c -> createOrder(c, false), "mer/mallOrder/createOrder", "mer/mall/createOrder");
        on(c -> createOrder(c, true), "mer/mallOrder/createCartOrder", "mer/mall/createCartOrder");
        on(c -> {
            JsonObject order = ownOrder(c, c.any("mallOrderId", "orderId", "id"));
            return obj("orderInfo", payInfo(c, order), "orderId", order.get("mallOrderId"),
                    "orderSts", order.get("orderStatus"));
        }, "mer/mallOrder/orderPayByApp", "mer/course/order/pay", "mer/mallOrder/payOrder");
        on(c -> {
            String status = c.any("orderStatus", "orderType", "status");
            JsonArray list = new JsonArray();
            String uid = c.uid();
            for (JsonObject order : store().orders) {
                if (order.get("userId").getAsString().equals(uid) && "goods".equals(order.get("kind").getAsString())
                        && !order.has("deleted") && (status == null || "ALL".equals(status) || status.equals(order.get("orderStatus").getAsString()))) {
                    list.add(order);
                }
            }
            return Routes.page(list, c);
        }, "mer/mall/getMyOrderList/v1", "mer/mall/getMyOrderList");
        on(c -> {
            // a shipped order's detail carries its tracking as the courier's lookup answers it
            JsonObject order = ownOrder(c, c.any("mallOrderId", "orderId", "id")).deepCopy();
            if (order.has("delieveTime") && !order.get("delieveTime").isJsonNull()) {
                order.add("expressInfo", tracking(order, order.get("expressCompanyId").getAsString()));
            }
            return order;
        }, "mer/mallOrder/getOrderDetail", "mer/mall/getOrderDetail");
        on(c -> {
            JsonObject order = ownOrder(c, c.any("mallOrderId", "orderId", "id"));
            String now = order.get("orderStatus").getAsString();
            String to = c.any("orderStatus", "status", "orderSts");
            // The buyer may cancel an unpaid order and confirm receipt of a shipped one; paying is not
            // the buyer's to set.
            boolean finished = Store.ORDER_CANCELLED.equals(now) || Store.ORDER_DONE.equals(now) || Store.ORDER_UNPAID.equals(now);
            boolean allowed = (Store.ORDER_UNPAID.equals(now) && Store.ORDER_CANCELLED.equals(to))
                    || (Store.ORDER_SHIPPED.equals(now) && Store.ORDER_DONE.equals(to)) || ("DELETE".equals(to) && finished);
            if (!allowed) {
                throw new Fail("MER00006", 500, "订单状态不可变更");
            }
            if ("DELETE".equals(to)) {
                order.addProperty("deleted", true);
            } else {
                order.addProperty("orderStatus", to);
            }
            return null;
        }, "mer/mallOrder/updateOrderStatus", "mer/mall/updateOrderStatus");
        on(c -> obj("expressPrice", "0.00"), "mer/expressTemplate/getPrice");
        on(c -> {
            // The tracking screen asks by courier number ("num") alone, as a courier's lookup does.
            String number = c.any("num", "expressNumber");
            JsonObject order = null;
            for (JsonObject o : store().orders) {
                if (number != null && o.has("expressNumber") && number.equals(o.get("expressNumber").getAsString())) {
                    order = o;
                }
            }
            if (order == null) {
                order = ownOrder(c, c.any("mallOrderId", "orderId", "id"));
            }
            return tracking(order, c.any("com", "expressCompanyId"));
        }, "mer/express/query");

        // addresses
        on(c -> obj("list", new ArrayList<>(Store.of(store().addresses, c.uid()))), "urm/findAddressList");
        on(c -> {
            List<JsonObject> list = Store.of(store().addresses, c.uid());
            String id = c.any("addrId", "id");
            JsonObject address = null;
            for (JsonObject a : list) {
                if (a.get("addrId").getAsString().equals(id)) {
                    address = a;
                }
            }
            if (address == null) {
                address = obj("addrId", store().nextId(), "isChoose", false);
                list.add(address);
            }
            for (String field : new String[]{"name", "mobileNum", "address", "region", "tag"}) {
                if (c.str(field, null) != null) {
                    address.addProperty(field, c.str(field, ""));
                }
            }
            boolean isDefault = "1".equals(c.str("defaultFlag", "0")) || list.size() == 1;
            if (isDefault) {
                makeDefault(list, address.get("addrId").getAsString());
            } else if (!address.has("defaultFlag")) {
                address.addProperty("defaultFlag", "0");
            }
            return null;
        }, "urm/addAddress", "urm/updateAddress", "urm/editAddress");
        on(c -> {
            String id = c.any("addrId", "id");
            Store.of(store().addresses, c.uid()).removeIf(a -> a.get("addrId").getAsString().equals(id));
            return null;
        }, "urm/deleteAddress");
        on(c -> {
            makeDefault(Store.of(store().addresses, c.uid()), c.any("addrId", "id"));
            return null;
        }, "urm/replaceDefaultAddress");
    }

    static int followers(String id) {
        int followers = 0;
        for (List<JsonObject> list : store().follows.values()) {
            for (JsonObject f : list) {
                followers += Routes.isFollow(f) && f.get("followId").getAsString().equals(id) ? 1 : 0;
            }
        }
        return followers;
    }

    /** The goods categories' names in catalogue order; a category's id is its place here, from 1 (the app reads ids as numbers). */
    private static List<String> categoryNames() {
        List<String> names = new ArrayList<>();
        for (JsonElement e : store().section("goods")) {
            String name = e.getAsJsonObject().get("category").getAsString();
            if (!names.contains(name)) {
                names.add(name);
            }
        }
        return names;
    }

    /** A category asked for by id or by name, as its name. */
    private static String categoryName(String idOrName) {
        List<String> names = categoryNames();
        return idOrName != null && idOrName.matches("[1-9][0-9]*") && Integer.parseInt(idOrName) <= names.size()
                ? names.get(Integer.parseInt(idOrName) - 1) : idOrName;
    }

    /** The goods categories (of one store, or of all), as GoodsCategoryBean reads them. */
    private static JsonArray categories(String storeId) {
        JsonArray list = new JsonArray();
        java.util.Set<String> seen = new java.util.HashSet<>();
        for (JsonElement e : store().section("goods")) {
            JsonObject goods = e.getAsJsonObject();
            String name = goods.get("category").getAsString();
            if ((storeId == null || storeId.equals(goods.get("storeId").getAsString())) && seen.add(name)) {
                list.add(obj("id", String.valueOf(categoryNames().indexOf(name) + 1), "name", name, "chantId", storeId == null ? "" : storeId, "grade", "1",
                        "sort", String.valueOf(list.size()), "imagePath", goods.get("cover"), "parent", "", "del", "0"));
            }
        }
        return list;
    }

    private static void makeDefault(List<JsonObject> list, String id) {
        for (JsonObject a : list) {
            a.addProperty("defaultFlag", a.get("addrId").getAsString().equals(id) ? "1" : "0");
        }
    }

    private static JsonObject goods(String id) {
        return entry("goods:" + id);
    }

    private static JsonObject shop(String id) {
        JsonObject shop = id == null ? null : store().find("stores", "id", id);
        if (shop == null) {
            throw new Fail("MER00007", 404, "店铺不存在");
        }
        return shop;
    }

    private static JsonArray goodsList(String storeId, String categoryIdOrName, Call c) {
        String category = categoryName(categoryIdOrName);
        String word = c.any("mallGoodsName");   // the in-store search's word
        JsonArray all = new JsonArray();
        for (JsonElement e : store().section("goods")) {
            JsonObject goods = e.getAsJsonObject();
            if ((storeId == null || storeId.equals(goods.get("storeId").getAsString()))
                    && (category == null || category.equals(goods.get("category").getAsString()))
                    && (word == null || goods.get("title").getAsString().contains(word))) {
                all.add(goodsBean(goods));
            }
        }
        // the store goods page's order (MallStoreGoodsFragment): 1, 2 newest (last listed) first; 3 price falling, 4 rising
        int sort = c.num("sort", 0);
        if (sort == 1 || sort == 2) {
            Collections.reverse(all.asList());
        } else if (sort == 3 || sort == 4) {
            all.asList().sort(Comparator.comparingDouble(g -> (sort == 3 ? -1 : 1) * g.getAsJsonObject().get("perPrice").getAsDouble()));
        }
        return Routes.page(all, c).getAsJsonArray("list");
    }

    private static int stock(JsonObject goods) {
        int stock = 0;
        for (JsonElement e : goods.getAsJsonArray("skus")) {
            stock += e.getAsJsonObject().get("stock").getAsInt();
        }
        return stock;
    }

    /** Goods as the list beans (GoodsResDTOListBean) read them. */
    private static JsonObject goodsBean(JsonObject goods) {
        String stock = String.valueOf(stock(goods));
        return obj("mallGoodsId", goods.get("id"), "mallGoodsName", goods.get("title"), "mallGoodsDes", goods.get("intro"),
                "mallGoodsEspImg", goods.get("cover"), "mallGoodsListImg", goods.get("cover"), "mallGoodsShareImg", goods.get("cover"),
                "perPrice", goods.get("price"), "strategyPrice", goods.get("price"), "oriPrice", goods.get("oriPrice").getAsString(),
                "costprice", goods.get("oriPrice").getAsString(), "chantId", goods.get("storeId"), "categoryName", goods.get("category"),
                "bigCategory", goods.get("category"), "smallCategory", goods.get("category"), "buyType", "CASH", "sellType", "1",
                "mallGoodsBalance", stock, "mallGoodsAmount", stock, "mallGoodsShowAmount", stock, "goodsSoldAmount", "0",
                "mallGoodsStatus", "1", "mallGoodsLabel", "", "newFlag", "0", "isMemberDiscount", "0", "beansPrice", "0",
                "fareprice", "0", "userBuyLimit", "0", "estimateNum", "0", "sellpoint", goods.get("intro"));
    }

    private static JsonObject skuBean(JsonObject goods, JsonObject sku) {
        // the key of the SKU's options, "specId:optionId" (the one spec "1", whose option ids are the SKU ids)
        return obj("skuId", sku.get("skuId"), "skuIdkeys", "1:" + sku.get("skuId").getAsString(), "skuKeys", sku.get("name"),
                "skuTotal", sku.get("stock").getAsString(), "skuSaleprice", sku.get("price"), "skuSaltotal", "0",
                "skudes", sku.get("name"), "skuimg", goods.get("cover"));
    }

    /** Goods as MallGoodDetailBean_ reads it, with the caller's favourite state. */
    private static JsonObject goodsDetail(Call c, JsonObject goods) {
        JsonObject detail = goodsBean(goods);
        JsonArray skus = new JsonArray();
        for (JsonElement e : goods.getAsJsonArray("skus")) {
            skus.add(skuBean(goods, e.getAsJsonObject()));
        }
        JsonObject shop = store().find("stores", "id", goods.get("storeId").getAsString());
        detail.add("goodsSkuList", skus);
        // one spec whose options are the SKUs, each option id being its SKU's key
        JsonArray options = new JsonArray();
        for (JsonElement e : goods.getAsJsonArray("skus")) {
            JsonObject sku = e.getAsJsonObject();
            options.add(obj("optId", sku.get("skuId"), "optName", sku.get("name"), "optimg", goods.get("cover"), "optdes", sku.get("name")));
        }
        JsonArray specs = new JsonArray();
        specs.add(obj("speId", "1", "speKey", "规格", "optionList", options));
        detail.add("appSpecOptRspDtos", specs);
        detail.add("mallGoodsDetails", goods.get("intro"));
        detail.add("shareTitle", goods.get("title"));
        // the banner's media: the goods' picture
        JsonArray media = new JsonArray();
        media.add(obj("id", goods.get("id"), "type", "img", "url", goods.get("cover"), "resId", "0"));
        detail.add("qualityRspDTO", media);
        detail.add("shareTxt", goods.get("intro"));
        detail.add("imageUrl", goods.get("cover"));
        detail.add("serviceNumber", shop == null ? null : shop.get("phone"));
        detail.addProperty("isCollect", c.user != null && Routes.isFavourite(c.uid(), goods.get("id").getAsString()) ? "1" : "0");
        JsonArray coupons = storeCoupons(shop, c.user == null ? "" : c.uid());
        detail.add("chantCoupons", coupons);
        detail.add("goodsCoupons", new JsonArray());
        detail.addProperty("isCoupon", coupons.size() > 0 ? "1" : "0");
        detail.addProperty("jumpType", 0);
        if (c.user != null) {
            String uid = c.uid();
            List<JsonObject> browsed = Store.of(store().histories, uid);
            browsed.removeIf(h -> h.get("videoId").getAsString().equals("goods:" + goods.get("id").getAsString()));
            // kept as the browse history's row (HistoryBean) reads it: the goods' id, name and prices, the time in seconds
            browsed.add(0, obj("id", goods.get("id"), "videoId", "goods:" + goods.get("id").getAsString(), "type", 2,
                    "title", goods.get("title"), "subTitle", goods.get("title"), "customImgUrl", goods.get("cover"),
                    "perPrice", Double.parseDouble(goods.get("price").getAsString()), "oriPrice", goods.get("oriPrice"), "buyType", "CASH",
                    "playTime", 0, "lastPlayTime", Store.now(), "createTime", Store.now(), "updateTime", System.currentTimeMillis() / 1000));
        }
        return detail;
    }

    private static JsonObject orderLine(JsonObject goods, JsonObject sku, int amount) {
        if (amount > sku.get("stock").getAsInt()) {
            throw new Fail("MER00003", 500, "库存不足");
        }
        return obj("mallGoodsId", goods.get("id"), "mallGoodsName", goods.get("title"), "mallGoodsImg", goods.get("cover"),
                "mallGoodsEspImg", goods.get("cover"), "mallGoodsDes", goods.get("intro"), "mallGoodsType", "1",
                "mallGoodsAmount", String.valueOf(amount), "mallGoodsBalance", sku.get("stock").getAsString(),
                "chantId", goods.get("storeId"), "skuId", sku.get("skuId"), "skuKey", sku.get("name"), "skuKeys", sku.get("name"),
                "skuimg", goods.get("cover"), "skuSaleprice", sku.get("price"), "skuTotal", sku.get("stock").getAsString(),
                "perPrice", sku.get("price"), "oriPrice", goods.get("oriPrice").getAsString(), "buyType", "CASH",
                "beanPrice", "0", "currentSeckill", null);
    }

    private static double total(List<JsonObject> lines) {
        double total = 0;
        for (JsonObject line : lines) {
            total += Double.parseDouble(line.get("skuSaleprice").getAsString()) * Integer.parseInt(line.get("mallGoodsAmount").getAsString());
        }
        return Math.round(total * 100) / 100.0;
    }

    /** The order preview (ConfirmCreateOrderBean): lines grouped by store, with the default address. */
    /** A store's coupons (catalogue stores[].coupons) as CouponBean reads them: haveFlag 1 once the account holds one. */
    static JsonArray storeCoupons(JsonObject shop, String uid) {
        JsonArray list = new JsonArray();
        if (shop == null || !shop.has("coupons")) {
            return list;
        }
        for (JsonElement e : shop.getAsJsonArray("coupons")) {
            JsonObject coupon = e.getAsJsonObject().deepCopy();
            coupon.add("chantId", shop.get("id"));
            int have = 0;
            for (JsonObject held : Store.of(store().coupons, uid)) {
                if (held.has("storeCouponId") && held.get("storeCouponId").equals(coupon.get("couponId"))) {
                    have = 1;
                }
            }
            coupon.addProperty("haveFlag", have);
            list.add(coupon);
        }
        return list;
    }

    private static JsonObject confirmation(JsonObject user, List<JsonObject> lines, String cartIds) {
        Map<String, List<JsonObject>> byStore = new LinkedHashMap<>();
        for (JsonObject line : lines) {
            byStore.computeIfAbsent(line.get("chantId").getAsString(), k -> new ArrayList<>()).add(line);
        }
        JsonArray merchants = new JsonArray();
        for (Map.Entry<String, List<JsonObject>> e : byStore.entrySet()) {
            JsonObject shop = store().find("stores", "id", e.getKey());
            int count = 0;
            for (JsonObject line : e.getValue()) {
                count += Integer.parseInt(line.get("mallGoodsAmount").getAsString());
            }
            merchants.add(obj("storeId", e.getKey(), "storeName", shop == null ? "" : shop.get("title"),
                    "logoImg", shop == null ? "" : shop.get("logo"), "isV", 0, "vLevel", 0, "vName", "", "vLogo", "",
                    "mallGoodsCount", String.valueOf(count), "mallGoodsAmt", String.format("%.2f", total(e.getValue())),
                    "type", 0, "otherType", 0, "value", 0, "otherValue", 0, "useCoupon", -1, "useCouponOther", -1,
                    "couponList", heldCoupons(user, e.getKey()), "distributorCouponList", new JsonArray(), "merExpressTempList", new JsonArray(),
                    "mallOrderGoodsList", e.getValue()));
        }
        JsonObject address = defaultAddress(user);
        return obj("cardIds", cartIds, "userId", user.get("uuid"),
                "userName", address == null ? "" : address.get("name"), "userPhone", address == null ? "" : address.get("mobileNum"),
                "userAdress", address == null ? "" : address.get("address"), "seckillId", null, "speckillMemberId", null,
                "orderMerChantList", merchants);
    }

    /** The account's unused coupons of a store, as the checkout offers them. */
    private static JsonArray heldCoupons(JsonObject user, String storeId) {
        JsonArray list = new JsonArray();
        for (JsonObject held : Store.of(store().coupons, user.get("uuid").getAsString())) {
            if (held.has("chantId") && held.get("chantId").getAsString().equals(storeId) && held.has("status")
                    && held.get("status").getAsInt() == 1) {
                list.add(held);
            }
        }
        return list;
    }

    private static JsonObject defaultAddress(JsonObject user) {
        for (JsonObject a : Store.of(store().addresses, user.get("uuid").getAsString())) {
            if ("1".equals(a.get("defaultFlag").getAsString())) {
                return a;
            }
        }
        return null;
    }

    private static List<JsonObject> cartLines(JsonObject user, String ids) {
        List<JsonObject> lines = new ArrayList<>();
        if (ids == null) {
            return lines;
        }
        for (String id : ids.replaceAll("[\\[\\]\" ]", "").split(",")) {
            for (JsonObject line : Store.of(store().carts, user.get("uuid").getAsString())) {
                if (line.get("cartsId").getAsString().equals(id)) {
                    lines.add(line);
                }
            }
        }
        return lines;
    }

    private static JsonObject goodsOfSku(String skuId) {
        for (JsonElement e : store().section("goods")) {
            for (JsonElement sku : e.getAsJsonObject().getAsJsonArray("skus")) {
                if (sku.getAsJsonObject().get("skuId").getAsString().equals(skuId)) {
                    return e.getAsJsonObject();
                }
            }
        }
        throw new Fail("MER00001", 500, "规格不存在");
    }

    /** Creates an unpaid goods order from the cart lines or from one SKU; the cart lines are used up. */
    private static Object createOrder(Call c, boolean fromCart) {
        JsonObject user = c.login();
        if (c.any("userAdress", "address") == null && defaultAddress(user) == null) {
            throw new Fail("MER00008", 500, "请选择收货地址");
        }
        List<JsonObject> lines = new ArrayList<>();
        List<JsonObject> used = new ArrayList<>();
        String cartIds = c.any("carIds", "cartIds", "cardIds");
        if (fromCart || cartIds != null) {
            for (JsonObject cartLine : cartLines(user, cartIds)) {
                JsonObject goods = goods(cartLine.get("mallGoodsId").getAsString());
                lines.add(orderLine(goods, Routes.sku(goods, cartLine.get("skuId").getAsString()),
                        cartLine.get("mallGoodsAmount").getAsInt()));
                used.add(cartLine);
            }
        } else if (c.params.has("chantGoodsList")) {
            // the checkout's buy-now order: its goods by store
            for (JsonElement chant : c.params.getAsJsonArray("chantGoodsList")) {
                for (JsonElement e : chant.getAsJsonObject().getAsJsonArray("goodsList")) {
                    JsonObject line = e.getAsJsonObject();
                    JsonObject goods = goods(line.get("mallGoodsId").getAsString());
                    lines.add(orderLine(goods, Routes.sku(goods, line.get("skuId").getAsString()), line.get("mallGoodsAmount").getAsInt()));
                }
            }
        } else {
            String goodsId = c.any("mallGoodsId", "goodsId");
            JsonObject goods = goodsId != null ? goods(goodsId) : goodsOfSku(c.str("skuId", ""));
            lines.add(orderLine(goods, Routes.sku(goods, c.str("skuId", null)), Math.max(1, c.num("mallGoodsAmount", 1))));
        }
        if (lines.isEmpty()) {
            throw new Fail("MER00005", 500, "请选择商品");
        }
        // a held, unused coupon of the store that the checkout names: that much off, and used up
        double off = 0;
        for (JsonElement chant : c.params.has("chantGoodsList") ? c.params.getAsJsonArray("chantGoodsList") : new JsonArray()) {
            JsonObject named = chant.getAsJsonObject();
            for (JsonElement e : heldCoupons(user, named.has("chantId") ? named.get("chantId").getAsString() : "")) {
                if (named.has("couponId") && e.getAsJsonObject().get("couponId").equals(named.get("couponId"))) {
                    off += e.getAsJsonObject().get("amount").getAsDouble();
                    e.getAsJsonObject().addProperty("status", 2);
                }
            }
        }
        JsonObject address = defaultAddress(user);
        JsonObject order = newOrder(user, "goods", lines.get(0).get("mallGoodsId").getAsString(),
                lines.get(0).get("mallGoodsName").getAsString(), Math.max(0, total(lines) - off));
        order.addProperty("payCoupon", off);
        JsonObject shop = store().find("stores", "id", lines.get(0).get("chantId").getAsString());
        order.add("chantId", lines.get(0).get("chantId"));
        order.add("shopInfo", obj("chantId", lines.get(0).get("chantId"), "shopName", shop == null ? "" : shop.get("title"),
                "logoUrl", shop == null ? "" : shop.get("logo"), "serviceNumber", shop == null ? "" : shop.get("phone"),
                "isV", 0, "vLevel", 0, "vName", "", "vLogo", ""));
        JsonArray goodsList = new JsonArray();
        for (JsonObject line : lines) {
            JsonObject g = line.deepCopy();
            g.addProperty("orderGoodsId", store().nextId());
            g.addProperty("mallGoodsAmount", Integer.parseInt(line.get("mallGoodsAmount").getAsString()));
            g.addProperty("skuSaleprice", Double.parseDouble(line.get("skuSaleprice").getAsString()));
            g.addProperty("perPrice", Double.parseDouble(line.get("perPrice").getAsString()));
            g.addProperty("oriPrice", Double.parseDouble(line.get("oriPrice").getAsString()));
            g.addProperty("estimate", 0);
            goodsList.add(g);
        }
        order.add("goodsList", goodsList);
        order.addProperty("userName", c.str("userName", address == null ? "" : address.get("name").getAsString()));
        order.addProperty("userPhone", c.str("userPhone", address == null ? "" : address.get("mobileNum").getAsString()));
        order.addProperty("userAdress", c.str("userAdress", address == null ? "" : address.get("address").getAsString()));
        Store.of(store().carts, user.get("uuid").getAsString()).removeAll(used);
        return obj("mallOrderId", order.get("mallOrderId"), "orderId", order.get("mallOrderId"),
                "orderSts", order.get("orderStatus"), "orderInfo", payInfo(c, order));
    }

    /**
     * What the pay SDK is handed for the pay method sent (cashType, or the web pages' payType): the Alipay order
     * string, or for WeChat Pay its prepay fields as JSON (never paid either way).
     */
    static String payInfo(Call c, JsonObject order) {
        String info = order.get("orderInfo").getAsString();
        return !"WECHATPAY".equals(c.any("cashType", "payType")) ? info : obj("appid", "", "mch_id", "", "prepay_id", info,
                "nonce_str", order.get("mallOrderId"), "timestamp", String.valueOf(System.currentTimeMillis() / 1000), "sign", "").toString();
    }

    /** A new unpaid order; orderInfo is what the pay SDK is handed, which never reports it paid. */
    static JsonObject newOrder(JsonObject user, String kind, String targetId, String title, double price) {
        String id = store().nextId();
        JsonObject order = obj("mallOrderId", id, "kind", kind, "targetId", targetId, "title", title,
                "userId", user.get("uuid"), "orderStatus", Store.ORDER_UNPAID, "createTime", Store.now(), "payTime", null,
                "payTotalPrice", price, "payTotalBeans", 0, "payCoupon", 0, "payDiscount", 0, "payFrom", "",
                "expressCompanyId", "", "expressCompanyName", "", "expressNumber", "", "expressFee", 0, "delieveTime", null,
                "isEstimate", false, "estimate", false, "goodsList", new JsonArray(),
                "orderInfo", "order_id=" + id + "&total=" + String.format("%.2f", price) + "&subject=" + title);
        store().orders.add(0, order);
        return order;
    }

    /** An order's tracking: the pick-up once shipped; state 3 once received. */
    private static JsonObject tracking(JsonObject order, String com) {
        JsonArray steps = new JsonArray();
        if (order.has("delieveTime") && !order.get("delieveTime").isJsonNull()) {
            String time = order.get("delieveTime").getAsString();
            steps.add(obj("time", time, "ftime", time, "context", order.get("expressCompanyName").getAsString() + "已揽收"));
        }
        String state = Store.ORDER_DONE.equals(order.get("orderStatus").getAsString()) ? "3" : "0";
        return obj("expressCompanyName", order.get("expressCompanyName"), "expressNumber", order.get("expressNumber"),
                "com", com, "nu", order.get("expressNumber"), "state", state, "data", steps, "list", steps);
    }

    private static JsonObject ownOrder(Call c, String id) {
        JsonObject order = store().order(id);
        if (order == null || !order.get("userId").getAsString().equals(c.uid())) {
            throw new Fail("MER00009", 404, "订单不存在");
        }
        return order;
    }

    /** Whether the account has a paid order for this item. */
    static boolean bought(String uid, String kind, String targetId) {
        for (JsonObject order : store().orders) {
            if (order.get("userId").getAsString().equals(uid) && kind.equals(order.get("kind").getAsString())
                    && targetId.equals(order.get("targetId").getAsString())
                    && !Store.ORDER_UNPAID.equals(order.get("orderStatus").getAsString())
                    && !Store.ORDER_CANCELLED.equals(order.get("orderStatus").getAsString())) {
                return true;
            }
        }
        return false;
    }
}
