package backend;

import static backend.BackendStandIn.obj;
import static backend.Routes.on;
import static backend.Routes.store;

import backend.BackendStandIn.Call;
import backend.BackendStandIn.Fail;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Backend stand-in endpoints of the art-school directory (catalogue sections "orgs" and
 * "artCategories"): schools, teachers, their courses, course orders (unpaid until a test marks
 * them paid), refunds and reviews.
 */
final class ArtRoutes {

    /** Art course order states (OrderBean.tradeStatus). */
    static final int REFUND_ASKED = 1;
    static final int UNUSED = 2;
    static final int USED = 3;
    static final int REVIEWED = 4;

    private ArtRoutes() {
    }

    static void register() {
        on(c -> categories(null), "art/homePage/orgCategoryList", "art/orgSearchPage/categoryFirstList");
        on(c -> categories(c.any("parentId", "parentCategoryId", "categoryFirst", "id")), "art/categoryPage/getCategorySecondList",
                "art/orgSearchPage/categorySubList");
        on(c -> {
            JsonArray list = new JsonArray();
            list.add(orgPage(c, null, null));
            return list;
        }, "art/homePage/orgRecommend");
        on(c -> orgPage(c, c.any("categoryFirst", "orgCategoryFirst", "categoryId", "categorySecond"), c.any("keyword", "orgName", "keyWord", "searchText")),
                "art/categoryPage/orgRecommend", "art/orgSearchPage/orgSearch");
        on(c -> {
            JsonArray items = new JsonArray();
            for (JsonElement e : store().section("orgs")) {
                JsonObject org = e.getAsJsonObject();
                // the route menu code: the banner hands itemId, the school's page, to RouteNavigator
                String page = "/art/orgDetail?id=" + org.get("id").getAsString();
                items.add(obj("id", org.get("id"), "itemId", page, "title", org.get("title"), "imgUrl", org.get("logo"),
                        "customImgUrl", org.get("logo"), "skipType", "5a278eda9b1d4dfbbbcda00b81f0492d", "skipCode", page));
            }
            return obj("allAdvList", items);
        }, "art/homePage/getBannerContent", "art/categoryPage/getBannerContent");
        on(c -> {
            // SearchRecommendBean: the schools as the search box's hints, the sub-categories as labels
            JsonArray hints = new JsonArray();
            for (JsonElement e : store().section("orgs")) {
                JsonObject org = e.getAsJsonObject();
                hints.add(obj("recommendId", org.get("id"), "recommendName", org.get("title"), "type", 1,
                        "categoryFirst", org.get("categoryFirst"), "categorySecond", org.get("category"), "sort", String.valueOf(hints.size())));
            }
            JsonArray labels = new JsonArray();
            for (JsonElement e : store().section("artCategories")) {
                JsonObject cat = e.getAsJsonObject();
                if (cat.has("parentId")) {
                    labels.add(obj("recommendId", cat.get("id"), "recommendName", cat.get("name"), "type", 2,
                            "categoryFirst", cat.get("parentId"), "categorySecond", cat.get("id"), "sort", String.valueOf(labels.size())));
                }
            }
            return obj("searchBoxRecommend", hints, "labelRecommend", labels);
        }, "art/homePage/searchRecommend");
        on(c -> {
            JsonArray list = new JsonArray();
            String[] orders = {"综合排序", "距离最近", "评分最高"};
            for (int i = 0; i < orders.length; i++) {
                list.add(obj("order", i + 1, "orderName", orders[i]));
            }
            return list;
        }, "art/orgSearchPage/orderList");
        on(c -> {
            // each city under the initial of its pinyin, the letters in order
            java.util.TreeMap<String, JsonArray> groups = new java.util.TreeMap<>();
            for (JsonElement e : store().section("areas")) {
                if (e.getAsJsonObject().has("parentId") && "43".equals(e.getAsJsonObject().get("parentId").getAsString())) {
                    String pinyin = e.getAsJsonObject().get("pinyin").getAsString();
                    groups.computeIfAbsent(pinyin.substring(0, 1).toUpperCase(), k -> new JsonArray()).add(obj("id", e.getAsJsonObject().get("id"), "name", e.getAsJsonObject().get("name"),
                            "pid", "43", "type", 2, "deep", false, "isHot", true, "pinyin", pinyin, "pinyinShor", ""));
                }
            }
            JsonArray list = new JsonArray();
            groups.forEach((letter, districts) -> list.add(obj("letter", letter, "districtsList", districts)));
            return list;
        }, "art/org/selectCity");
        on(c -> obj("city", "长沙市", "cityName", "长沙市", "cityCode", "4301", "provinceName", "湖南省", "lat", 28.19, "lng", 112.97),
                "common/getLocateInfo");
        on(c -> orgDetail(c, org(c.any("orgId", "id"))), "art/org/getDetail");
        on(c -> {
            String id = c.any("teacherId", "id");
            for (JsonElement e : store().section("orgs")) {
                for (JsonElement t : e.getAsJsonObject().getAsJsonArray("teachers")) {
                    if (t.getAsJsonObject().get("id").getAsString().equals(id)) {
                        return teacher(e.getAsJsonObject(), t.getAsJsonObject());
                    }
                }
            }
            throw new Fail("ART00002", 404, "老师不存在");
        }, "art/org/getTeacherDetail");
        on(c -> {
            JsonObject[] found = course(c.any("courseId", "id"));
            return courseBean(found[0], found[1]);
        }, "art/course/getDetail");
        on(c -> {
            JsonObject org = org(c.any("orgId", "id"));
            JsonArray list = new JsonArray();
            for (JsonElement e : org.getAsJsonArray("courses")) {
                list.add(courseBean(org, e.getAsJsonObject()));
            }
            JsonObject page = Routes.page(list, c);
            return obj("list", page.get("list"), "pageNum", page.get("pageNum"), "pageCount", page.get("pageCount"),
                    "totalCount", list.size());
        }, "art/course/getList");
        on(c -> {
            JsonObject user = c.login();
            JsonObject[] found = course(c.any("courseId", "id"));
            JsonObject bean = courseBean(found[0], found[1]);
            return obj("id", bean.get("id"), "orgId", bean.get("orgId"), "title", bean.get("title"),
                    "originPrice", bean.get("originPrice"), "price", bean.get("price"), "cover", bean.get("cover"),
                    "consigneePhone", user.get("mobile"), "hbFqDataList", new JsonArray());
        }, "art/course/createOrderPage");
        on(c -> {
            JsonObject user = c.login();
            JsonObject[] found = course(c.any("courseId", "id"));
            JsonObject order = MallRoutes.newOrder(user, "art", found[1].get("id").getAsString(),
                    found[1].get("title").getAsString(), Double.parseDouble(found[1].get("price").getAsString()));
            order.addProperty("orgId", found[0].get("id").getAsString());
            order.addProperty("consigneePhone", c.str("consigneePhone", user.get("mobile").getAsString()));
            return obj("orderId", order.get("mallOrderId"), "orderInfo", MallRoutes.payInfo(c, order), "rechargeId", "",
                    "agreementUrl", "");
        }, "art/course/createOrder");
        on(c -> {
            // a web page's native pay of a course order: what the pay SDK is handed
            c.login();
            JsonObject order = store().order(c.str("orderId", ""));
            if (order == null) {
                throw new Fail("no such order");
            }
            return obj("orderId", order.get("mallOrderId"), "orderInfo", MallRoutes.payInfo(c, order));
        }, "mer/course/order/pay");
        on(c -> {
            String uid = c.uid();
            JsonArray list = new JsonArray();
            for (JsonObject order : store().orders) {
                if ("art".equals(order.get("kind").getAsString()) && order.get("userId").getAsString().equals(uid)
                        && !order.has("deleted")) {
                    list.add(orderBean(order));
                }
            }
            JsonObject page = Routes.page(list, c);
            return obj("list", page.get("list"), "pageNum", page.get("pageNum"), "pageCount", page.get("pageCount"),
                    "totalCount", list.size(), "userId", uid, "userIcon", c.user.get("avatar"), "babyName", c.user.get("nickname"));
        }, "art/course/getMyOrderList");
        on(c -> orderBean(artOrder(c)), "art/course/getMyOrderDetail");
        on(c -> {
            JsonObject order = artOrder(c);
            if (Store.ORDER_UNPAID.equals(order.get("orderStatus").getAsString())) {
                order.addProperty("orderStatus", Store.ORDER_CANCELLED);
            }
            order.addProperty("deleted", true);
            return null;
        }, "art/course/delOrder");
        on(c -> {
            JsonObject order = artOrder(c);
            if (tradeStatus(order) != UNUSED) {
                throw new Fail("ART00003", 500, "该订单不能退款");
            }
            order.addProperty("tradeStatus", REFUND_ASKED);
            return null;
        }, "art/course/refundOrder");
        on(c -> {
            JsonObject user = c.login();
            JsonObject order = artOrder(c);
            if (tradeStatus(order) != UNUSED && tradeStatus(order) != USED) {
                throw new Fail("ART00004", 500, "购买后才能评价");
            }
            JsonArray imgs = new JsonArray();
            for (String key : c.ids("imgs")) {
                imgs.add(Routes.servedAddress(key));
            }
            JsonObject comment = obj("artComment", true, "commentId", Integer.parseInt(store().nextId()), "id", store().nextId(),
                    "orgId", Integer.parseInt(order.get("orgId").getAsString()), "courseId", Integer.parseInt(order.get("targetId").getAsString()),
                    "orderId", order.get("mallOrderId"), "userId", user.get("uuid"), "userName", user.get("nickname"),
                    "userIcon", user.get("avatar"), "commentContent", c.str("commentContent", c.str("content", "")),
                    "commentLevel", c.num("commentLevel", 5), "anonymous", c.num("anonymous", 0), "createTime", Store.now(),
                    "commentImgs", imgs);
            store().comments.add(0, comment);
            order.addProperty("tradeStatus", REVIEWED);
            order.addProperty("commentLevel", comment.get("commentLevel").getAsInt());
            return null;
        }, "art/org/comment/createComment");
        on(c -> {
            String orgId = c.any("orgId", "id");
            String orderId = c.any("orderId");   // an order's own review, as its order page asks
            JsonArray list = new JsonArray();
            for (JsonObject m : store().comments) {
                if (m.has("artComment") && (orderId != null ? m.get("orderId").getAsString().equals(orderId)
                        : m.get("orgId").getAsString().equals(orgId))) {
                    list.add(m);
                }
            }
            JsonObject page = Routes.page(list, c);
            return obj("commentList", page.get("list"), "pageNum", page.get("pageNum"), "pageCount", page.get("pageCount"));
        }, "art/org/comment/commentList");
        on(c -> {
            c.login();
            org(c.any("orgId", "id"));
            BackendStandIn.LOG.info("school " + c.any("orgId", "id") + " reported: " + c.any("errorType") + ", " + c.any("errorDetailType"));
            return null;
        }, "art/orgExtra/errorReport");
        on(c -> {
            c.login();
            if (c.any("orgName", "name") == null) {
                throw new Fail("ART00005", 500, "请填写机构名称");
            }
            return null;
        }, "art/orgExtra/orgApply");
        on(c -> {
            JsonArray list = new JsonArray();
            for (String s : new String[]{"50人以下", "50-200人", "200人以上"}) {
                list.add(s);
            }
            return list;
        }, "art/orgExtra/orgStudentScalesList");
        on(c -> {
            String orgId = c.any("orgId");
            String id = c.any("studentId", "id");
            for (JsonElement e : store().section("orgs")) {
                if (orgId != null && !orgId.equals(e.getAsJsonObject().get("id").getAsString())) {
                    continue;
                }
                for (JsonElement s : e.getAsJsonObject().getAsJsonArray("students")) {
                    if (s.getAsJsonObject().get("id").getAsString().equals(id)) {
                        JsonObject student = s.getAsJsonObject().deepCopy();
                        student.add("orgId", e.getAsJsonObject().get("id"));
                        return student;
                    }
                }
            }
            throw new Fail("ART00006", 404, "学员不存在");
        }, "art/org/getStudentDetail");
    }

    private static JsonArray categories(String parent) {
        JsonArray list = new JsonArray();
        for (JsonElement e : store().section("artCategories")) {
            JsonObject cat = e.getAsJsonObject();
            String p = cat.has("parentId") ? cat.get("parentId").getAsString() : null;
            if (parent == null ? p == null : parent.equals(p)) {
                JsonObject bean = obj("id", cat.get("id"), "parentId", p == null ? "0" : p, "typeName", cat.get("name"),
                        "shortName", cat.get("name"), "typeIcon", cat.get("icon"), "typeDeep", p == null ? "1" : "2",
                        "status", "1", "delFlag", "0", "sort", list.size(), "categoryFirst", p == null ? cat.get("id") : p,
                        "categorySecond", p == null ? "" : cat.get("id"));
                bean.add("subCategoryList", p == null ? categories(cat.get("id").getAsString()) : new JsonArray());
                list.add(bean);
            }
        }
        return list;
    }

    private static JsonObject orgPage(Call c, String category, String word) {
        JsonArray orgs = new JsonArray();
        String city = c.any("cityId", "artAreaDistrict");
        for (JsonElement e : store().section("orgs")) {
            JsonObject org = e.getAsJsonObject();
            boolean inCategory = category == null || category.equals(org.get("category").getAsString())
                    || category.equals(org.get("categoryFirst").getAsString());
            // the city's code, or one of its districts' (4301 is 长沙市, 430102 a district of it, 430100 the app's own default)
            JsonObject area = store().find("areas", "name", org.get("city").getAsString());
            boolean inCity = city == null || city.isEmpty() || area != null && city.startsWith(area.get("id").getAsString());
            if (inCategory && inCity && (word == null || org.get("title").getAsString().contains(word))) {
                orgs.add(obj("orgId", org.get("id"), "orgName", org.get("title"), "orgLogo", org.get("logo"),
                        "orgScore", String.valueOf(score(org)), "category", org.get("categoryName"), "distance", distance(c, org), "rankTag", ""));
            }
        }
        JsonObject page = Routes.page(orgs, c);
        return obj("title", "推荐机构", "categoryId", category, "detailText", "", "detailUrl", "",
                "orgList", page.get("list"), "pageNum", page.get("pageNum"), "pageCount", page.get("pageCount"));
    }

    /** Metres from the caller's lat/lng (when sent) to the school, as the list's distance. */
    private static String distance(Call c, JsonObject org) {
        String lat = c.str("lat", null);
        String lng = c.str("lng", null);
        if (lat == null || lng == null || "0.0".equals(lat) && "0.0".equals(lng)) {
            return "";
        }
        double dLat = Math.toRadians(org.get("lat").getAsDouble() - Double.parseDouble(lat));
        double dLng = Math.toRadians(org.get("lng").getAsDouble() - Double.parseDouble(lng));
        double h = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(Double.parseDouble(lat)))
                * Math.cos(Math.toRadians(org.get("lat").getAsDouble())) * Math.pow(Math.sin(dLng / 2), 2);
        return String.valueOf(Math.round(2 * 6371000 * Math.asin(Math.sqrt(h))));
    }

    private static JsonObject org(String id) {
        JsonObject org = id == null ? null : store().find("orgs", "id", id);
        if (org == null) {
            throw new Fail("ART00001", 404, "机构不存在");
        }
        return org;
    }

    private static float score(JsonObject org) {
        int n = 0;
        int sum = 0;
        for (JsonObject m : store().comments) {
            if (m.has("artComment") && m.get("orgId").getAsString().equals(org.get("id").getAsString())) {
                n++;
                sum += m.get("commentLevel").getAsInt();
            }
        }
        return n == 0 ? 0 : Math.round(sum * 10f / n) / 10f;
    }

    private static JsonObject[] course(String id) {
        for (JsonElement e : store().section("orgs")) {
            for (JsonElement course : e.getAsJsonObject().getAsJsonArray("courses")) {
                if (course.getAsJsonObject().get("id").getAsString().equals(id)) {
                    return new JsonObject[]{e.getAsJsonObject(), course.getAsJsonObject()};
                }
            }
        }
        throw new Fail("ART00007", 404, "课程不存在");
    }

    private static JsonObject courseBean(JsonObject org, JsonObject course) {
        return obj("id", course.get("id"), "orgId", org.get("id"), "title", course.get("title"), "intro", course.get("intro"),
                "detailDesc", course.get("intro"), "price", course.get("price"), "originPrice", course.get("originPrice"),
                "cover", course.get("cover"), "markClassHours", course.get("classHours"), "markSchoolAge", course.get("age"),
                "markClassType", "小班", "markApplicableStage", course.get("age"), "status", "1", "delFlag", "0",
                "recommendFlag", "1", "yearSoldCount", "0", "courseLabel", "", "courseLabelList", course.has("labels") ? course.get("labels") : new JsonArray(), "sort", 0,
                "shareUrl", store().base + "/h5.example/art/course/" + course.get("id").getAsString(), "createTime", "2026-01-01 00:00:00");
    }

    private static JsonObject teacher(JsonObject org, JsonObject t) {
        return obj("id", t.get("id"), "orgId", org.get("id"), "name", t.get("name"), "nickName", t.get("name"),
                "avatar", t.get("avatar"), "intro", t.get("intro"), "detailDesc", t.get("intro"), "textDetailDesc", t.get("intro"),
                "sort", 0, "recommendFlag", "1", "delFlag", "0");
    }

    /** A school as InsDetailInfo reads it, with its teachers, courses and reviews. */
    private static JsonObject orgDetail(Call c, JsonObject org) {
        JsonArray teachers = new JsonArray();
        for (JsonElement t : org.getAsJsonArray("teachers")) {
            teachers.add(teacher(org, t.getAsJsonObject()));
        }
        JsonArray courses = new JsonArray();
        for (JsonElement e : org.getAsJsonArray("courses")) {
            courses.add(courseBean(org, e.getAsJsonObject()));
        }
        JsonArray comments = new JsonArray();
        for (JsonObject m : store().comments) {
            if (m.has("artComment") && m.get("orgId").getAsString().equals(org.get("id").getAsString())) {
                comments.add(m);
            }
        }
        JsonArray others = new JsonArray();
        for (JsonElement e : store().section("orgs")) {
            if (!e.getAsJsonObject().get("id").equals(org.get("id"))) {
                others.add(obj("orgId", e.getAsJsonObject().get("id"), "orgName", e.getAsJsonObject().get("title"),
                        "orgLogo", e.getAsJsonObject().get("logo"), "orgScore", score(e.getAsJsonObject())));
            }
        }
        JsonArray banners = new JsonArray();
        banners.add(obj("id", org.get("id"), "imgUrl", org.get("logo"), "type", 1));
        return obj("orgId", org.get("id"), "orgName", org.get("title"), "orgLogo", org.get("logo"), "orgIntro", org.get("intro"),
                "orgDetailDesc", org.get("intro"), "addrProvince", "湖南省", "addrCity", org.get("city"), "addrCounty", "",
                "addrDetail", org.get("address"), "addrLat", org.get("lat"), "addrLng", org.get("lng"),
                "orgContact", org.get("title"), "orgContactTel", org.get("phone"), "categoryFirst", org.get("categoryFirst"),
                "categoryFirstName", org.get("categoryName"), "categorySecond", org.get("category"),
                "categorySecondName", org.get("categoryName"), "categorySecondShortName", org.get("categoryName"),
                "status", "1", "delFlag", "0", "commentsCount", comments.size(), "hasConsultant", true, "orgScore", score(org),
                "studentScale", "50-200人", "shareUrl", store().base + "/h5.example/art/org/" + org.get("id").getAsString(), "orgLabelList", new JsonArray(), "bannerList", banners,
                "kidsShowList", new JsonArray(), "artTeacherList", teachers, "courseList", courses, "otherOrgList", others,
                "artOrgCommentsList", comments, "artStudentList", org.getAsJsonArray("students"));
    }

    private static int tradeStatus(JsonObject order) {
        if (order.has("tradeStatus")) {
            return order.get("tradeStatus").getAsInt();
        }
        String status = order.get("orderStatus").getAsString();
        return Store.ORDER_UNPAID.equals(status) || Store.ORDER_CANCELLED.equals(status) ? 0 : UNUSED;
    }

    private static JsonObject artOrder(Call c) {
        String uid = c.uid();
        JsonObject order = store().order(c.any("orderId", "id"));
        if (order == null || !"art".equals(order.get("kind").getAsString()) || !order.get("userId").getAsString().equals(uid)) {
            throw new Fail("ART00008", 404, "订单不存在");
        }
        return order;
    }

    /** The school writes off a paid course order: used, it waits for the buyer's review. */
    static void markUsed(String orderId) {
        JsonObject order = store().order(orderId);
        if (order == null || tradeStatus(order) != UNUSED) {
            throw new IllegalArgumentException("no unused course order " + orderId);
        }
        order.addProperty("tradeStatus", USED);
    }

    /** An art course order as OrderBean reads it. */
    private static JsonObject orderBean(JsonObject order) {
        JsonObject[] found = course(order.get("targetId").getAsString());
        JsonObject org = found[0];
        JsonObject course = found[1];
        int trade = tradeStatus(order);
        return obj("id", order.get("mallOrderId"), "userId", order.get("userId"), "createTime", order.get("createTime"),
                "orderAmount", course.get("price"), "price", course.get("price"), "originPrice", course.get("originPrice"),
                "cousreTitle", course.get("title"), "courseCover", course.get("cover"), "courseId", course.get("id"),
                "orgId", org.get("id"), "orgName", org.get("title"), "orgLogo", org.get("logo"), "orgContactTel", org.get("phone"),
                "classLocation", org.get("address"), "markClassHours", course.get("classHours"), "offlineTime", course.get("offlineTime"), "consigneePhone", order.get("consigneePhone"),
                "payWay", order.get("payFrom"), "tradeStatus", trade, "writeOffStatus", trade == USED ? 1 : 0, "writeOffCode", trade == UNUSED ? order.get("mallOrderId") : "",
                "showRefund", trade == UNUSED ? 1 : 0, "hasComment", trade == REVIEWED ? "1" : "0",
                "commentLevel", order.has("commentLevel") ? order.get("commentLevel") : 0, "hasConsultant", true,
                "addrLat", org.get("lat"), "addrLng", org.get("lng"), "clientType", "android", "teacherName", "", "courseLabel", "");
    }
}
