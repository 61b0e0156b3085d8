package backend;

import static backend.BackendStandIn.obj;
import static backend.Routes.on;
import static backend.Routes.store;

import backend.BackendStandIn.Call;
import backend.BackendStandIn.Fail;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.List;

/**
 * Backend stand-in endpoints of the activity centre (catalogue section "activities", with real
 * applications and likes), search over the catalogue, goods reviews, browse history, messages and
 * the small settings lists the screens read.
 */
final class ActivityRoutes {

    private ActivityRoutes() {
    }

    static void register() {
        activities();
        search();
        reviews();
        misc();
    }

    // ---- activities ----

    private static void activities() {
        on(c -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : store().section("activities")) {
                list.add(activityBean(c, e.getAsJsonObject()));
            }
            return Routes.page(list, c);
        }, "act/getHotActList", "act/getActList");
        on(c -> {
            // The activity centre's list; its search sends the words of the title it looks for. A row opens its
            // campaign (the campaigns' menu code, detailId).
            JsonArray items = new JsonArray();
            for (JsonElement e : store().section("activities")) {
                JsonObject a = e.getAsJsonObject();
                if (!a.get("title").getAsString().contains(c.str("title", ""))) {
                    continue;
                }
                items.add(obj("itemId", a.get("id"), "detailId", a.get("id"), "itemTitle", a.get("title"),
                        "itemDesc", a.get("intro"), "imgUrl", a.get("cover"), "jumpUrl", "/hotact/actDetail?actId=" + a.get("id").getAsString(),
                        "skipType", store().object("menuCodes").get("activities"),
                        "applyNum", String.valueOf(applications(a.get("id").getAsString()).size()), "canApply", 1, "actApply", 1));
            }
            JsonObject page = Routes.page(items, c);
            return obj("allAdvList", page.get("list"), "pageNum", page.get("pageNum"), "pageSize", page.get("pageSize"),
                    "totalPages", page.get("pageCount"));
        }, "mkt/getActSubPageList");
        on(c -> activityBean(c, activity(c.any("actId", "id"))), "act/getHotAct", "act/getActDetail");
        on(c -> obj("result", c.user != null && applied(c.uid(), activity(c.any("actId", "id")).get("id").getAsString())),
                "act/isApplyAct");
        on(c -> {
            JsonObject user = c.login();
            JsonObject activity = activity(c.any("actId", "id"));
            String actId = activity.get("id").getAsString();
            if (applied(user.get("uuid").getAsString(), actId)) {
                throw new Fail("ACT00010", 500, "已报名");
            }
            JsonObject application = obj("id", store().nextId(), "actId", actId, "userId", user.get("uuid"),
                    "userName", c.str("babyName", user.get("nickname").getAsString()), "userIcon", user.get("avatar"),
                    "babyName", c.str("babyName", ""), "babyAge", c.num("babyAge", 0), "contact", c.str("contact", user.get("mobile").getAsString()),
                    "adress", c.str("adress", c.str("address", "")), "intro", c.str("intro", ""),
                    "resourceUrl", c.str("resourceUrl", ""), "relation", c.str("relation", ""),
                    "extValue", c.str("extValue", ""), "applyTime", Store.now(), "createTime", Store.now(), "status", 1,
                    "selected", 0, "likeCount", 0, "likers", new JsonArray());
            application.addProperty("applyId", application.get("id").getAsString());
            store().comments.add(obj("application", true, "id", application.get("id"), "targetId", actId, "data", application));
            return null;
        }, "act/applyAct", "act/submitApply", "act/actApply");
        on(c -> {
            String uid = c.uid();
            JsonObject application = null;
            String id = c.any("applyId", "id");
            for (JsonObject m : store().comments) {
                if (m.has("application") && m.get("id").getAsString().equals(id)) {
                    application = m.getAsJsonObject("data");
                }
            }
            if (application == null) {
                throw new Fail("ACT00011", 404, "报名不存在");
            }
            toggle(application.getAsJsonArray("likers"), uid);
            application.addProperty("likeCount", application.getAsJsonArray("likers").size());
            return applicationBean(application, uid);
        }, "act/addActApplyLikes");
        on(c -> {
            JsonObject activity = activity(c.any("actId", "id"));
            JsonArray likers = likers(activity.get("id").getAsString());
            toggle(likers, c.uid());
            return obj("likes", likers.size(), "likeStatus", likers.contains(new JsonPrimitive(c.uid())) ? 1 : 0);
        }, "act/addActLikes", "act/likeAct");
        on(c -> {
            String uid = c.user == null ? null : c.uid();
            String selected = c.str("selected", null);
            JsonArray list = new JsonArray();
            for (JsonObject a : applications(activity(c.any("actId", "id")).get("id").getAsString())) {
                if (selected == null || selected.equals(a.get("selected").getAsString())) {
                    list.add(applicationBean(a, uid));
                }
            }
            return list;
        }, "act/getCandidateList");
        on(c -> {
            String uid = c.uid();
            JsonArray list = new JsonArray();
            for (JsonElement e : store().section("activities")) {
                if (applied(uid, e.getAsJsonObject().get("id").getAsString())) {
                    list.add(activityBean(c, e.getAsJsonObject()));
                }
            }
            return Routes.page(list, c);
        }, "act/getMyApplyActList");
        on(c -> {
            JsonObject activity = activity(c.any("actId", "id"));
            return obj("extList", activity.has("form") ? activity.get("form") : new JsonArray());   // the entry form's own fields
        }, "act/getApplyActExt");
    }

    private static JsonObject activity(String id) {
        JsonObject a = id == null ? null : store().find("activities", "id", id);
        if (a == null) {
            throw new Fail("ACT00012", 404, "活动不存在");
        }
        return a;
    }

    private static JsonArray likers(String actId) {
        for (JsonObject m : store().comments) {
            if (m.has("activityLikes") && m.get("targetId").getAsString().equals(actId)) {
                return m.getAsJsonArray("likers");
            }
        }
        JsonObject entry = obj("activityLikes", true, "targetId", actId, "likers", new JsonArray());
        store().comments.add(entry);
        return entry.getAsJsonArray("likers");
    }

    private static void toggle(JsonArray likers, String uid) {
        JsonPrimitive me = new JsonPrimitive(uid);
        if (!likers.remove(me)) {
            likers.add(me);
        }
    }

    static List<JsonObject> applications(String actId) {
        List<JsonObject> list = new java.util.ArrayList<>();
        for (JsonObject m : store().comments) {
            if (m.has("application") && m.get("targetId").getAsString().equals(actId)) {
                list.add(m.getAsJsonObject("data"));
            }
        }
        return list;
    }

    private static boolean applied(String uid, String actId) {
        for (JsonObject a : applications(actId)) {
            if (a.get("userId").getAsString().equals(uid)) {
                return true;
            }
        }
        return false;
    }

    private static JsonObject applicationBean(JsonObject application, String uid) {
        JsonObject copy = application.deepCopy();
        copy.addProperty("likeStatus", uid != null && application.getAsJsonArray("likers").contains(new JsonPrimitive(uid)) ? 1 : 0);
        copy.remove("likers");
        return copy;
    }

    /** An activity as ActivityDetailBean reads it, with its applications and likes. */
    private static JsonObject activityBean(Call c, JsonObject a) {
        String id = a.get("id").getAsString();
        String uid = c.user == null ? null : c.uid();
        JsonArray entrants = new JsonArray();
        for (JsonObject application : applications(id)) {
            entrants.add(applicationBean(application, uid));
        }
        JsonArray likers = likers(id);
        return obj("id", id, "actId", id, "actName", a.get("title"), "name", a.get("title"), "newTitle", a.get("title"),
                "intro", a.get("intro"), "summary", a.get("intro"), "content", a.get("intro"), "rules", a.has("rules") ? a.get("rules") : "",
                "imgUrl", a.get("cover"), "actBanner", a.get("cover"), "actIcon", a.get("cover"), "bannerUrl", a.get("cover"),
                "sharePicResourceUrl", a.get("cover"), "shareTitle", a.get("title"), "beginDate", a.get("startTime"),
                "endDate", a.get("endTime"), "status", a.get("status"), "online", 1, "type", 1,
                "applyAmount", entrants.size(), "people", entrants.size(), "likes", likers.size(),
                "likeStatus", uid != null && likers.contains(new JsonPrimitive(uid)) ? 1 : 0,
                "collectStatus", uid != null && Routes.isFavourite(uid, id) ? 1 : 0, "selectedUserList", entrants);
    }

    // ---- search over the catalogue ----

    private static void search() {
        on(c -> {
            String word = c.any("keyword", "keyWord", "searchWord", "word", "content", "key");
            String type = c.any("searchType", "type");
            JsonArray hits = hits(word, type);
            sort(hits, c.str("sortType", ""), c.num("sortOrder", 0));
            if (c.user != null && word != null) {
                List<JsonObject> words = Store.of(store().histories, "search:" + c.uid());
                words.removeIf(w -> w.get("word").getAsString().equals(word));
                words.add(0, obj("word", word, "searchType", type == null ? "ALL" : type, "datetime", Store.now(),
                        "userId", c.uid(), "sort", 0, "videoId", ""));
            }
            JsonObject page = Routes.page(hits, c);
            if (c.path.endsWith("search/global/search")) {
                return obj("pageNum", page.get("pageNum"), "pageCount", page.get("pageCount"), "result", resultGroups(page.getAsJsonArray("list")));
            }
            page.add("result", page.get("list"));
            return page;
        }, "search/global/search", "mkt/search", "mer/mall/getMallGlobalSearch");
        on(c -> {
            JsonArray list = new JsonArray();
            if (c.user != null) {
                for (JsonObject w : Store.of(store().histories, "search:" + c.uid())) {
                    list.add(obj("searchContent", w.get("word"), "timeLong", 0));
                }
            }
            return list;
        }, "mkt/getSearchInfo");
        on(c -> {
            JsonArray list = new JsonArray();
            int sort = 0;
            for (String section : new String[]{"programmes", "courses", "goods", "activities"}) {
                for (JsonElement e : store().section(section)) {
                    list.add(obj("word", e.getAsJsonObject().get("title"), "searchType", section, "sort", sort++,
                            "datetime", Store.now(), "userId", ""));
                }
            }
            return list;
        }, "search/history/hotSearch");
        on(c -> {
            String prefix = c.any("keyword", "keyWord", "word", "content", "key");
            JsonArray list = new JsonArray();
            for (JsonElement hit : hits(prefix, null)) {
                list.add(obj("word", hit.getAsJsonObject().get("title"), "searchType", hit.getAsJsonObject().get("searchType"),
                        "sort", list.size(), "datetime", Store.now(), "userId", ""));
            }
            return list;
        }, "search/history/autoComplete");
        on(c -> {
            JsonArray list = new JsonArray();
            // the search types whose rows the result pages show (they have no row for courses)
            String[][] types = {{"all", "全部"}, {"program", "节目"}, {"goods", "商品"}, {"chant", "店铺"}, {"actinfo", "活动"}};
            for (String[] t : types) {
                list.add(obj("searchType", t[0], "searchName", t[1]));
            }
            return list;
        }, "search/global/navi");
        on(c -> {
            // one group of the request's search type, as the search pages read it: goods, stores and campaigns as their
            // result group; else programmes, as videos (SearchVideoBean) that open in the player (the programmes' menu code)
            String type = SECTIONS.containsKey(c.any("searchType", "type")) ? c.any("searchType", "type") : "program";
            if (!type.equals("program") && !type.equals("knowledge")) {
                return resultGroups(hits(null, type)).get(0);
            }
            JsonArray videos = new JsonArray();
            for (JsonElement e : hits(null, "program")) {
                JsonObject h = e.getAsJsonObject();
                videos.add(obj("itemId", h.get("id"), "title", h.get("title"), "descript", h.get("intro"), "alyUrl", h.get("imgUrl"),
                        "skipType", store().object("menuCodes").get("programmes")));
            }
            return obj("type", 1, "typeName", "节目", "data", videos.toString());
        }, "search/global/recommend");
        on(c -> {
            JsonArray words = new JsonArray();
            for (JsonElement e : store().section("goods")) {
                words.add(e.getAsJsonObject().get("title"));
            }
            return obj("title", "热门搜索", "searchItems", words);
        }, "mer/getHotSearchWords");
    }

    /**
     * The search pages read hits as groups by kind: type (1 programmes, 4 goods, 5 stores, 7
     * campaigns), typeName, and data, the group's rows as a JSON text. Courses have no kind there.
     */
    private static JsonArray resultGroups(JsonArray hits) {
        JsonArray programs = new JsonArray(), goods = new JsonArray(), stores = new JsonArray(), activities = new JsonArray();
        for (JsonElement e : hits) {
            JsonObject h = e.getAsJsonObject();
            String section = h.get("searchType").getAsString();
            if (section.equals("programmes")) {
                // the play button hands itemId to RouteNavigator under the programmes' menu code; the episodes as one group
                JsonArray episodes = new JsonArray();
                for (JsonElement ep : store().find("programmes", "id", h.get("id").getAsString()).getAsJsonArray("episodes")) {
                    JsonObject episode = ep.getAsJsonObject();
                    episodes.add(obj("itemId", episode.get("videoId"), "title", episode.get("title"), "episode", episode.get("title"),
                            "alyUrl", h.get("imgUrl"), "duration", episode.get("duration").getAsString(), "markSort", String.valueOf(episodes.size() + 1)));
                }
                JsonArray groups = new JsonArray();
                groups.add(obj("groupName", "全部", "markSort", "1", "videos", episodes));
                programs.add(obj("itemId", h.get("id"), "programName", h.get("title"), "title", h.get("title"),
                        "description", h.get("intro"), "imageUrl", h.get("imgUrl"), "type", "program",
                        "skipType", store().object("menuCodes").get("programmes"), "groups", groups));
            } else if (section.equals("goods")) {
                JsonObject g = null;
                for (JsonElement x : store().section("goods")) {
                    g = x.getAsJsonObject().get("id").equals(h.get("id")) ? x.getAsJsonObject() : g;
                }
                goods.add(searchGoods(g));
            } else if (section.equals("stores")) {
                JsonArray storeGoods = new JsonArray();
                for (JsonElement x : store().section("goods")) {
                    if (x.getAsJsonObject().get("storeId").equals(h.get("id"))) {
                        storeGoods.add(searchGoods(x.getAsJsonObject()));
                    }
                }
                stores.add(obj("id", h.get("id"), "name", h.get("title"), "introduce", h.get("intro"), "logoImg", h.get("imgUrl"),
                        "shopImg", h.get("imgUrl"), "followNum", MallRoutes.followers(h.get("id").getAsString()),
                        "chantGoodsResDTOList", storeGoods));
            } else if (section.equals("activities")) {
                JsonObject a = activity(h.get("id").getAsString());
                // the dates as epoch milliseconds, as the campaign row reads them
                activities.add(obj("id", h.get("id"), "name", h.get("title"), "summary", h.get("intro"), "imgUrl", h.get("imgUrl"),
                        "leftCoverUrl", h.get("imgUrl"), "beginDate", String.valueOf(millis(a.get("startTime").getAsString())),
                        "endDate", String.valueOf(millis(a.get("endTime").getAsString())),
                        "people", applications(h.get("id").getAsString()).size()));
            }
        }
        JsonArray groups = new JsonArray();
        if (programs.size() > 0) {
            JsonArray rows = new JsonArray();
            rows.add(obj("totalCount", programs.size(), "videoCount", 0, "programs", programs, "videos", new JsonArray()));
            groups.add(obj("type", 1, "typeName", "节目", "data", rows.toString()));
        }
        Object[][] kinds = {{4, "商品", goods}, {5, "店铺", stores}, {7, "活动", activities}};
        for (Object[] k : kinds) {
            if (((JsonArray) k[2]).size() > 0) {
                groups.add(obj("type", k[0], "typeName", k[1], "data", k[2].toString()));
            }
        }
        return groups;
    }

    /** The catalogue section that each of the app's search types (searchType) searches. */
    private static final java.util.Map<String, String> SECTIONS = java.util.Map.of("program", "programmes",
            "knowledge", "courses", "goods", "goods", "chant", "stores", "actinfo", "activities");

    /**
     * Catalogue entries whose title or intro holds the word (all when no word), of the section of one search type
     * or of all (none for a type with no section here).
     */
    private static JsonArray hits(String word, String type) {
        JsonArray hits = new JsonArray();
        JsonObject routes = store().object("cardRoutes");
        for (String section : new String[]{"programmes", "courses", "goods", "stores", "activities"}) {
            if (type != null && !"ALL".equalsIgnoreCase(type) && !section.equals(SECTIONS.get(type))) {
                continue;
            }
            for (JsonElement e : store().section(section)) {
                JsonObject o = e.getAsJsonObject();
                String text = o.get("title").getAsString() + " " + (o.has("intro") ? o.get("intro").getAsString() : "");
                if (word == null || word.isEmpty() || text.contains(word)) {
                    String id = o.get("id").getAsString();
                    hits.add(obj("searchType", section, "id", id, "resId", id, "title", o.get("title"),
                            "intro", o.get("intro"), "descript", o.get("intro"),
                            "coverUrl", o.has("cover") ? o.get("cover") : o.get("logo"),
                            "imgUrl", o.has("cover") ? o.get("cover") : o.get("logo"),
                            "jumpUrl", routes.has(section) ? routes.get(section).getAsString().replace("{id}", id) : ""));
                }
            }
        }
        return hits;
    }

    /** Goods as a search row (SearchGoodsBean) reads them. */
    private static JsonObject searchGoods(JsonObject g) {
        return obj("mallGoodsId", g.get("id"), "mallGoodsName", g.get("title"), "mallGoodsDes", g.get("intro"),
                "mallGoodsEspImg", g.get("cover"), "perPrice", g.get("price"), "oriPrice", g.get("oriPrice"));
    }

    /**
     * Orders the hits by the search page's sort bar: sortType price (goods), sales (goods, and a store's goods),
     * follows (stores); sortOrder 1 rising, 2 falling, else as listed.
     */
    private static void sort(JsonArray hits, String sortType, int sortOrder) {
        java.util.Comparator<JsonElement> by = java.util.Comparator.comparingDouble(e -> {
            JsonObject hit = e.getAsJsonObject();
            String id = hit.get("id").getAsString();
            boolean goods = "goods".equals(hit.get("searchType").getAsString());
            boolean shop = "stores".equals(hit.get("searchType").getAsString());
            return "price".equals(sortType) && goods ? Double.parseDouble(store().find("goods", "id", id).get("price").getAsString())
                    : "sales".equals(sortType) && (goods || shop) ? sold(id, shop)
                    : "follows".equals(sortType) && shop ? MallRoutes.followers(id) : 0;
        });
        if (sortOrder == 1 || sortOrder == 2) {
            hits.asList().sort(sortOrder == 1 ? by : by.reversed());
        }
    }

    /** How many of the goods (or of a store's goods) paid orders hold. */
    private static int sold(String id, boolean shop) {
        int sold = 0;
        for (JsonObject order : store().orders) {
            String status = order.get("orderStatus").getAsString();
            if ("goods".equals(order.get("kind").getAsString()) && !Store.ORDER_UNPAID.equals(status) && !Store.ORDER_CANCELLED.equals(status)) {
                for (JsonElement line : order.getAsJsonArray("goodsList")) {
                    sold += line.getAsJsonObject().get(shop ? "chantId" : "mallGoodsId").getAsString().equals(id)
                            ? line.getAsJsonObject().get("mallGoodsAmount").getAsInt() : 0;
                }
            }
        }
        return sold;
    }

    private static long millis(String time) {
        try {
            return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time).getTime();
        } catch (java.text.ParseException e) {
            return 0;
        }
    }

    // ---- goods reviews ----

    private static void reviews() {
        on(c -> {
            JsonObject user = c.login();
            String goodsId = c.any("mallGoodsId", "goodsId");
            String orderId = c.any("mallOrderId", "orderId");
            JsonObject order = orderId == null ? null : store().order(orderId);
            if (order == null || !order.get("userId").getAsString().equals(user.get("uuid").getAsString())
                    || !Store.ORDER_DONE.equals(order.get("orderStatus").getAsString())) {
                throw new Fail("MER00030", 500, "订单完成后才能评价");
            }
            JsonObject review = obj("id", store().nextId(), "estimateId", "", "targetId", goodsId == null ? order.get("targetId") : goodsId,
                    "review", true, "userId", user.get("uuid"), "userName", user.get("nickname"), "userIcon", user.get("avatar"),
                    "content", c.str("content", c.str("estimateContent", c.str("estimateDes", ""))), "level", c.num("level", c.num("estimateLevel", 5)),
                    "createTime", Store.now(), "thumbsUp", 0, "likers", new JsonArray(), "replies", new JsonArray());
            review.addProperty("estimateId", review.get("id").getAsString());
            review.addProperty("estimateDes", review.get("content").getAsString());
            review.addProperty("estimateLevel", review.get("level").getAsInt());
            review.addProperty("estimateImg", java.util.Arrays.stream(c.str("estimateImg", "").split(","))
                    .map(Routes::servedAddress).collect(java.util.stream.Collectors.joining(",")));
            // the goods, as the review's page shows, shares and opens them
            JsonObject goods = store().find("goods", "id", review.get("targetId").getAsString());
            if (goods != null) {
                review.add("mallGoodsId", goods.get("id"));
                review.add("mallGoodsName", goods.get("title"));
                review.add("mallGoodsDes", goods.get("intro"));
                review.add("mallGoodsImgurl", goods.get("cover"));
            }
            store().comments.add(0, review);
            order.addProperty("isEstimate", true);
            order.addProperty("estimate", true);
            for (JsonElement e : order.getAsJsonArray("goodsList")) {
                JsonObject line = e.getAsJsonObject();
                if (line.get("orderGoodsId").getAsString().equals(c.str("orderGoodsId", ""))) {
                    line.addProperty("estimate", 1);
                }
                // what was bought, as the review's page shows it: the line of the order that holds the goods
                if (line.get("orderGoodsId").getAsString().equals(c.str("orderGoodsId", ""))
                        || !review.has("mallGoodsBuyNum") && line.get("mallGoodsId").equals(review.get("targetId"))) {
                    review.addProperty("mallGoodsBuyNum", line.get("mallGoodsAmount").getAsString());
                    review.add("mallGoodsSkuKeys", line.get("skuKeys"));
                    review.addProperty("mallGoodsRealPrice", String.format("%.2f", line.get("skuSaleprice").getAsDouble()));
                    review.addProperty("mallGoodsOriPrice", String.format("%.2f", line.get("oriPrice").getAsDouble()));
                }
            }
            review.addProperty("browse", "0");   // the times its page was opened
            return review;
        }, "mer/estimate/create");
        on(c -> {
            if (c.str("parentId", null) != null) {
                JsonArray replies = new JsonArray();
                for (JsonElement r : review(c.str("parentId", null)).getAsJsonArray("replies")) {
                    replies.add(asSeen(r.getAsJsonObject(), c));
                }
                return obj("estimaInfoList", replies, "pageCount", 1);
            }
            String goodsId = c.any("mallGoodsId", "goodsId", "id");
            JsonArray list = new JsonArray();
            int all = 0;
            int pictures = 0;
            for (JsonObject m : store().comments) {
                if (m.has("review") && m.get("targetId").getAsString().equals(goodsId)) {
                    boolean withPictures = m.has("estimateImg") && !m.get("estimateImg").getAsString().isEmpty();
                    all++;
                    pictures += withPictures ? 1 : 0;
                    // filter 1: with pictures; 0 (all) and 2 (newest: the list is newest first) keep all
                    if (!"1".equals(c.str("estimateType", "")) || withPictures) {
                        list.add(asSeen(m, c));
                    }
                }
            }
            JsonObject page = Routes.page(list, c);
            page.addProperty("estimateNum", list.size());
            page.add("parentEstimaInfoList", page.get("list"));
            JsonArray tags = new JsonArray();
            tags.add(obj("name", "全部", "type", "0", "count", all));
            tags.add(obj("name", "有图", "type", "1", "count", pictures));
            tags.add(obj("name", "最新", "type", "2", "count", all));
            page.add("generalTagList", tags);
            return page;
        }, "mer/estimate/findPageGoodsEstimate", "mer/estimate/findPageGoodsParentEstimate");
        on(c -> {
            String uid = c.uid();
            JsonArray list = new JsonArray();
            // With an order: the goods of that finished order still waiting for a review.
            JsonObject order = c.str("mallOrderId", null) == null ? null : store().order(c.str("mallOrderId", null));
            if (order != null && order.get("userId").getAsString().equals(uid)
                    && Store.ORDER_DONE.equals(order.get("orderStatus").getAsString())) {
                for (JsonElement e : order.getAsJsonArray("goodsList")) {
                    JsonObject line = e.getAsJsonObject();
                    if (line.get("estimate").getAsInt() == 0) {
                        list.add(obj("chantId", line.get("chantId"), "mallGoodsDes", line.get("mallGoodsDes"),
                                "mallGoodsId", line.get("mallGoodsId"), "mallGoodsImgurl", line.get("mallGoodsImg"),
                                "mallGoodsName", line.get("mallGoodsName"), "mallOrderId", order.get("mallOrderId"),
                                "orderGoodsId", line.get("orderGoodsId")));
                    }
                }
                JsonObject page = Routes.page(list, c);   // the page asked for: a later one is empty
                page.add("selectUserEstimaInfo", page.get("list"));
                return page;
            }
            for (JsonObject m : store().comments) {
                if (m.has("review") && m.get("userId").getAsString().equals(uid)) {
                    list.add(m);
                }
            }
            return Routes.page(list, c);
        }, "mer/estimate/findPageEstimateByUser");
        on(c -> {
            JsonObject review = review(c.any("estimateId", "id"));
            review.addProperty("browse", String.valueOf(review.get("browse").getAsInt() + 1));
            return asSeen(review, c);
        }, "mer/estimate/findGoodsEstimateDetail");
        on(c -> {
            // a review or a reply; enable 1 likes, 0 takes the like back
            String id = c.any("estimateId", "commentId", "id");
            JsonObject liked = null;
            for (JsonObject m : store().comments) {
                if (m.has("review")) {
                    liked = m.get("id").getAsString().equals(id) ? m : liked;
                    for (JsonElement r : m.getAsJsonArray("replies")) {
                        liked = r.getAsJsonObject().get("id").getAsString().equals(id) ? r.getAsJsonObject() : liked;
                    }
                }
            }
            if (liked == null) {
                throw new Fail("MER00031", 404, "评价不存在");
            }
            JsonArray likers = liked.getAsJsonArray("likers");
            JsonPrimitive me = new JsonPrimitive(c.uid());
            if (!"0".equals(c.str("enable", "1"))) {
                if (!likers.contains(me)) {
                    likers.add(me);
                }
            } else {
                likers.remove(me);
            }
            liked.addProperty("thumbsUp", likers.size());
            return likers.size();
        }, "mer/estimate/thumbsup");
        on(c -> {
            JsonObject user = c.login();
            JsonObject review = review(c.any("estimateId", "parentId", "id"));
            String id = store().nextId();
            review.getAsJsonArray("replies").add(obj("id", id, "estimateId", id, "userId", user.get("uuid"),
                    "userName", user.get("nickname"), "content", c.str("content", c.str("estimateDes", "")),
                    "estimateDes", c.str("content", c.str("estimateDes", "")), "createTime", Store.now(), "likers", new JsonArray()));
            return null;
        }, "mer/estimate/createReply");
    }

    /** A review or reply as the asking user sees it: its like count, and isLike 1 when this user likes it. */
    private static JsonObject asSeen(JsonObject m, Call c) {
        JsonObject seen = m.deepCopy();
        JsonArray likers = m.getAsJsonArray("likers");
        seen.addProperty("likes", likers.size());
        if (m.has("replies")) {
            seen.addProperty("estimaNum", m.getAsJsonArray("replies").size());
        }
        seen.addProperty("isLike", c.user != null && likers.contains(new JsonPrimitive(c.uid())) ? 1 : 0);
        return seen;
    }

    private static JsonObject review(String id) {
        for (JsonObject m : store().comments) {
            if (m.has("review") && m.get("id").getAsString().equals(id)) {
                return m;
            }
        }
        throw new Fail("MER00031", 404, "评价不存在");
    }

    // ---- browse history, messages, settings lists ----

    private static void misc() {
        on(c -> history(c, 2), "mer/mall/getBrowseGoodsList");
        on(c -> {
            List<JsonObject> list = Store.of(store().histories, c.uid());
            for (String id : c.ids("mallGoodsIds", "ids", "goodsIds", "id")) {
                list.removeIf(h -> h.get("videoId").getAsString().equals("goods:" + id) || h.get("id").getAsString().equals(id));
            }
            return null;
        }, "mer/mall/delBrowseGoods");
        on(c -> BackendStandIn.Raw.json(history(c, 2).get("list")), "api/v1/layout/goodshistorycards/byposition");
        on(c -> BackendStandIn.Raw.json(history(c, 1).get("list")), "api/v1/layout/videocards/byposition");
        on(c -> {
            JsonArray list = new JsonArray();
            for (JsonObject f : Store.of(store().follows, c.uid())) {
                JsonObject p = store().find("programmes", "id", f.get("followId").getAsString());
                if (p != null) {
                    list.add(obj("id", p.get("id"), "programId", p.get("id"), "title", p.get("title"), "name", p.get("title"),
                            "coverUrl", p.get("cover"), "iconResourceUrl", p.get("cover"), "intro", p.get("intro")));
                }
            }
            return Routes.page(list, c);
        }, "act/actProgram/getFocusProgramList");
        on(c -> {
            // The fans of the user asked for (the caller when none is named), seen from the caller.
            String me = c.user == null ? null : c.uid();
            String uid = c.any("userId") == null ? me : c.any("userId");
            JsonArray list = new JsonArray();
            for (java.util.Map.Entry<String, List<JsonObject>> e : store().follows.entrySet()) {
                for (JsonObject f : e.getValue()) {
                    JsonObject fan = store().users.get(e.getKey());
                    if (Routes.isFollow(f) && f.get("followId").getAsString().equals(uid) && fan != null) {
                        list.add(Routes.userRow(fan, me));
                    }
                }
            }
            return Routes.page(list, c);
        }, "urm/getFansListNew");
        // Works (children's videos) are not in the catalogue: their lists are empty.
        on(c -> Routes.page(new JsonArray(), c), "act/actWorks/getActInfoDetailList", "act/actWorks/getTheSameMusicWorksList",
                "act/dub/getPromotionWorks", "act/actWorks/getGouWorksList", "act/actWorks/getDareWorkPage",
                "act/actWorks/getCategoryHotList", "mkt/getChoiceWorks");
        on(c -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : store().section("programmes")) {
                JsonObject p = e.getAsJsonObject();
                list.add(obj("id", p.get("id"), "videoId", p.get("id"), "resId", p.get("id"), "title", p.get("title"),
                        "descript", p.get("intro"), "customImgUrl", p.get("cover"), "type", 1, "playTime", 0));
            }
            return list;
        }, "mkt/works/getUserPageNewRecommendVideos");
        on(c -> {
            JsonArray items = new JsonArray();
            for (JsonElement e : store().section("courses")) {
                JsonObject course = e.getAsJsonObject();
                items.add(obj("itemId", course.get("id"), "detailId", course.get("id"), "itemTitle", course.get("title"),
                        "itemDesc", course.get("intro"), "imgUrl", course.get("cover"), "perPrice", course.get("price")));
            }
            JsonObject page = Routes.page(items, c);
            return obj("list", page.get("list"), "pageNum", page.get("pageNum"), "pageCount", page.get("pageCount"));
        }, "mkt/block/getKnowledgeRecommend");
        // Blocking another user's works: kept per account.
        on(c -> obj("result", c.user != null && blocked(c.uid(), c.any("blackUserId", "shieldUserId", "userId", "id"))), "act/actWorks/checkIsBlackList");
        on(c -> {
            String id = c.any("blackUserId", "shieldUserId", "userId", "id");
            if (!blocked(c.uid(), id)) {
                Store.of(store().follows, c.uid()).add(obj("followId", id, "followType", "black", "createTime", Store.now()));
            }
            return null;
        }, "act/actWorks/addBlackList");
        on(c -> {
            String id = c.any("blackUserId", "shieldUserId", "userId", "id");
            Store.of(store().follows, c.uid()).removeIf(f -> "black".equals(f.get("followType").getAsString())
                    && f.get("followId").getAsString().equals(id));
            return null;
        }, "act/actWorks/delBlackList");
        on(c -> null, "msg/acknowledgeType", "msg/push/client", "msg/logAppInfo", "msg/saveOpenAppInfo",
                "act/app-feedback/apply");
        on(c -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : store().section("dictionary")) {
                JsonObject d = e.getAsJsonObject();
                // a given key (a scanned code) picks its one entry of the type
                if ((c.any("type", "dictType") == null || d.get("type").getAsString().equals(c.any("type", "dictType")))
                        && (c.any("key") == null || d.has("key") && c.any("key").equals(d.get("key").getAsString()))) {
                    list.add(d);
                }
            }
            if (c.any("key") != null && list.size() == 0) {
                throw new Fail("COM00404", 404, "无此编码");
            }
            // one value (a setting, a code) bare; a list of values (the education filters) as sysDictRsp
            return list.size() == 1 ? list.get(0) : obj("sysDictRsp", list);
        }, "common/getDictValue");
        on(c -> {
            String key = c.any("paramKey", "keyType", "key");
            for (JsonElement e : store().section("settings")) {
                if (e.getAsJsonObject().get("paramKey").getAsString().equals(key)) {
                    return e;
                }
            }
            return null;
        }, "common/findCommonConfig", "common/getConfigParam", "common/getSysParam");
        on(c -> store().section("phoneAreas"), "urm/getPhoneAreaCode");
        on(c -> {
            String parent = c.any("provinceId", "provinceid", "cityId", "cityid", "parentId", "id");
            JsonArray list = new JsonArray();
            for (JsonElement e : store().section("areas")) {
                JsonObject a = e.getAsJsonObject();
                String p = a.has("parentId") ? a.get("parentId").getAsString() : null;
                if (parent == null ? p == null : parent.equals(p)) {
                    String id = a.get("id").getAsString();
                    list.add(obj("id", id, "name", a.get("name"), "province", a.get("name"), "city", a.get("name"), "area", a.get("name"),
                            "provinceid", p == null ? id : p, "cityid", p == null ? id : (c.path.endsWith("getCities") ? id : p), "areaid", id));
                }
            }
            return list;
        }, "common/getProvinces", "common/getCities", "common/getAreas");
        on(c -> store().object("h5"), "mer/appInfo/getH5Address");
    }

    private static boolean blocked(String uid, String id) {
        for (JsonObject f : Store.of(store().follows, uid)) {
            if ("black".equals(f.get("followType").getAsString()) && f.get("followId").getAsString().equals(id)) {
                return true;
            }
        }
        return false;
    }

    private static JsonObject history(Call c, int type) {
        JsonArray list = new JsonArray();
        for (JsonObject h : Store.of(store().histories, c.uid())) {
            if (h.get("type").getAsInt() == type) {
                list.add(h);
            }
        }
        return Routes.page(list, c);
    }
}
