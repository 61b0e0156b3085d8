package backend;

import static backend.BackendStandIn.obj;
import static backend.Routes.on;
import static backend.Routes.store;

import backend.BackendStandIn.Call;
import backend.BackendStandIn.Fail;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

/**
 * Backend stand-in endpoints of the players: programmes and their episodes, courses, comments,
 * danmaku, watch progress and paid videos (catalogue sections "programmes" and "courses").
 */
final class PlayRoutes {

    private PlayRoutes() {
    }

    static void register() {
        on(c -> episodeBean(c, c.any("resId", "videoId", "id")), "common/queryResItemDetail/v2", "common/queryResItemDetail");
        on(c -> {
            String id = c.any("videoId", "id", "resId", "albumId");
            JsonObject[] found = episode(id);
            return obj("album", programmeBean(c, found[0]), "video", episodeBean(c, id));
        }, "player/video");
        on(c -> {
            JsonObject programme = episode(c.any("albumId", "seriesId", "videoId", "id", "resId"))[0];
            JsonArray rows = new JsonArray();
            for (JsonElement e : programme.getAsJsonArray("episodes")) {
                rows.add(episodeBean(c, e.getAsJsonObject().get("videoId").getAsString()));
            }
            return rows(rows, c);
        }, "player/albumVideos", "player/seriesAlbums", "player/previewTidbits");
        on(c -> {
            String id = c.any("albumId", "videoId", "id", "resId");
            JsonArray rows = new JsonArray();
            for (JsonElement e : store().section("programmes")) {
                JsonObject programme = e.getAsJsonObject();
                if (id == null || !programme.get("id").getAsString().equals(programmeOf(id))) {
                    rows.add(programmeBean(c, programme));
                }
            }
            return rows(rows, c);
        }, "player/recommendVideos", "common/queryResItems", "common/copyright/watchEveryDay");
        on(c -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : store().section("programmes")) {
                JsonObject p = e.getAsJsonObject();
                list.add(obj("id", p.get("id"), "resId", p.get("id"), "title", p.get("title"), "coverUrl", p.get("cover"),
                        "descript", p.get("intro")));
            }
            return list;
        }, "common/getVipHistoryVideos");
        on(c -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : store().section("courses")) {
                JsonObject p = e.getAsJsonObject();
                // type 1: a course, opened on the course page itself (VipRecommendBean)
                list.add(obj("itemId", p.get("id"), "bundleId", p.get("id"), "businessKey", p.get("id"), "type", 1,
                        "title", p.get("title"), "subTitle", p.get("intro"), "coverUrl", p.get("cover")));
            }
            return list;
        }, "common/queryKnowledgeRecommend");
        on(c -> {
            String id = c.any("videoId", "resId", "id");
            if (c.user != null) {
                for (JsonObject h : Store.of(store().histories, c.uid())) {
                    if (h.get("videoId").getAsString().equals(id)) {
                        return obj("videoId", id, "playTime", h.get("playTime"));
                    }
                }
            }
            return obj("videoId", id, "playTime", 0);
        }, "urm/getVideoRecord");
        on(c -> {
            String id = c.path.replaceAll("^.*/video/([^/]+)/play$", "$1");
            JsonObject episode = episode(id)[1];
            return BackendStandIn.Raw.json(obj("videoId", id, "url", episode.get("playUrl"), "playUrl", episode.get("playUrl"),
                    "duration", episode.get("duration")));
        }, "api/v1/video/play");
        on(c -> {
            // the course screen asks by knowledgeId, its video tab by resId (the item id)
            JsonObject course = course(c.any("knowledgeId", "id", "itemId", "resId"));
            return courseBean(c, course);
        }, "mer/getKnowledgeDetails/v1", "mer/getKnowledgeDetails");
        on(c -> {
            // the courses of a grade, subject and publisher ("" or "0" = any), as the education home reads them
            JsonArray rows = new JsonArray();
            for (JsonElement e : store().section("courses")) {
                JsonObject course = e.getAsJsonObject();
                boolean match = true;
                for (String key : new String[]{"grade", "subject", "press"}) {
                    String wanted = c.str(key, "");
                    match &= wanted.isEmpty() || "0".equals(wanted) || wanted.equals(course.get(key).getAsString());
                }
                if (match) {
                    JsonObject bean = courseBean(c, course);
                    for (String key : new String[]{"grade", "subject", "press"}) {
                        bean.add(key, course.get(key));
                    }
                    JsonArray pictures = new JsonArray();
                    pictures.add(obj("url", course.get("cover")));
                    pictures.add(obj("url", course.get("cover")));
                    bean.add("qualityRspDTOs", pictures);
                    bean.addProperty("id", course.get("id").getAsString());
                    bean.addProperty("knowledgeSets", "1");
                    rows.add(bean);
                }
            }
            JsonObject answer = rows(rows, c);
            answer.add("merKnowledgeList", answer.get("rows"));
            return answer;
        }, "common/queryKnowledgeResItems");

        // comments on programmes, courses and works
        on(c -> comments(c, c.any("programSeasonId", "id", "resItemId")), "act/actProgramComment/getCommentList");
        on(c -> comments(c, c.any("knowledgeId", "id")), "mer/knowledgeComment/getCommentList");
        on(c -> addComment(c, c.any("programSeasonId", "resItemId", "id")), "act/actProgramComment/addComment",
                "act/actWorks/addComment");
        on(c -> addComment(c, c.any("knowledgeId", "id")), "mer/knowledgeComment/addComment");
        on(c -> {
            String uid = c.uid();
            String id = c.str("id", "");
            boolean removed = store().comments.removeIf(m -> m.has("id") && m.get("id").getAsString().equals(id)
                    && m.get("userId").getAsString().equals(uid));
            if (!removed) {
                throw new Fail("ACT00002", 500, "只能删除自己的评论");
            }
            return null;
        }, "act/actProgramComment/delComment", "mer/knowledgeComment/delComment");
        on(c -> {
            String uid = c.uid();
            JsonObject comment = comment(c.any("id", "commentId"));
            JsonArray likers = comment.getAsJsonArray("likers");
            boolean liked = likers.contains(new com.google.gson.JsonPrimitive(uid));
            if (liked) {
                likers.remove(new com.google.gson.JsonPrimitive(uid));
            } else {
                likers.add(uid);
            }
            comment.addProperty("like", likers.size());
            return obj("userId", uid, "like", likers.size(), "likeStatus", liked ? 0 : 1, "isVip", 0,
                    "programSeasonId", comment.get("targetId"));
        }, "act/actProgramComment/addCommentLikes", "mer/knowledgeComment/addCommentLikes");
        on(c -> {
            c.login();
            comment(c.any("reportId", "id"));
            return null;
        }, "common/commentReport");
        on(c -> obj("comment", c.str("comment", "")), "common/replaceSensitiveWord");

        // danmaku
        on(c -> {
            JsonObject user = c.login();
            JsonObject danmu = obj("id", store().nextId(), "content", c.str("content", ""), "color", c.str("color", "#FFFFFF"),
                    "time", c.num("stime", 0), "userId", user.get("uuid"),
                    "targetId", c.any("resItemId", "videoId", "resId", "id"), "danmu", true);
            store().comments.add(danmu);
            return null;
        }, "act/ActItemBarrageController/addBarrage");
        on(c -> {
            String target = c.any("resItemId", "videoId", "resId", "id");
            JsonArray list = new JsonArray();
            for (JsonObject m : store().comments) {
                if (m.has("danmu") && m.get("targetId").getAsString().equals(target)) {
                    list.add(m);
                }
            }
            return list;
        }, "act/ActItemBarrageController/getBarrageList");

        // paid videos and courses: the order stays unpaid until a test marks it paid
        on(c -> {
            JsonObject course = findCourse(c.any("id", "resId", "knowledgeId"));
            String price = course == null ? "0" : course.get("price").getAsString();
            return obj("id", c.any("id", "resId", "knowledgeId"), "title", course == null ? "" : course.get("title"),
                    "descript", course == null ? "" : course.get("intro"), "isVip", Store.isVip(c.user) ? 1 : 0,
                    "payPrice", Float.parseFloat(price), "vipPayPrice", Float.parseFloat(price), "effectiveTime", "");
        }, "mes/queryResItemPayPrice");
        on(c -> {
            JsonObject user = c.login();
            String id = c.any("id", "resId", "knowledgeId", "itemId");
            JsonObject course = findCourse(id);
            JsonObject order = MallRoutes.newOrder(user, "course", id, course == null ? "" : course.get("title").getAsString(),
                    course == null ? 0 : Double.parseDouble(course.get("price").getAsString()));
            return obj("orderId", order.get("mallOrderId"), "orderInfo", MallRoutes.payInfo(c, order));
        }, "mes/mesBuyVideoOrder");
        on(c -> {
            // Paying with the coins the account has earned (sign-in days).
            JsonObject user = c.login();
            String id = c.any("knowledgeId", "id", "goodsId", "itemId");
            JsonObject course = findCourse(id);
            int price = course == null ? 0 : (int) Math.ceil(Double.parseDouble(course.get("price").getAsString()));
            if (user.get("coins").getAsInt() < price) {
                throw new Fail("MER00010", 500, "金币不足");
            }
            store().addCoins(user, -price, "购买课程");
            JsonObject order = MallRoutes.newOrder(user, "course", id, course == null ? "" : course.get("title").getAsString(), 0);
            order.addProperty("payFrom", "COIN");
            store().markOrderPaid(order.get("mallOrderId").getAsString());
            return null;
        }, "mer/createOrder");
        on(c -> {
            JsonArray hosts = new JsonArray();
            hosts.add(obj("master", store().base + "/vod.video.example", "backup", new JsonArray()));
            return obj("cacheTime", 3600, "chemestatus", 0, "mainHostTimeout", 8, "backupHostTimeout", 8,
                    "retryHosts", hosts, "retryInterval", 1, "retryStatus", 0);
        }, "player/getPlayDomain", "api/v1/domain/config");
        on(c -> {
            String id = c.any("videoId", "resId", "id");
            for (JsonObject m : store().comments) {
                // a voice comment's clip
                if (m.has("voiceUrl") && m.get("commentAlyId").getAsString().equals(id)) {
                    return m.get("voiceUrl").getAsString();
                }
            }
            return episode(id)[1].get("playUrl").getAsString();
        }, "aly/getPlayAddress");
        on(c -> obj("id", c.any("resId", "videoId", "id"), "copyrightRegionID", 0, "copyrightStart", "2020-01-01",
                "copyrightEnd", "2099-12-31"), "common/copyright/video");
        on(c -> {
            JsonArray groups = new JsonArray();
            JsonArray children = new JsonArray();
            java.util.Set<String> seen = new java.util.LinkedHashSet<>();
            for (JsonElement e : store().section("programmes")) {
                seen.add(e.getAsJsonObject().get("category").getAsString());
            }
            for (String category : seen) {
                children.add(obj("label", category, "group", "category", "name", category, "sort", children.size(),
                        "children", new JsonArray()));
            }
            groups.add(obj("label", "", "group", "category", "name", "类型", "sort", 0, "children", children));
            return BackendStandIn.Raw.json(groups);
        }, "api/v1/video/labels");
        on(c -> {
            String label = c.str("label", "");
            JsonArray all = new JsonArray();
            for (JsonElement e : store().section("programmes")) {
                JsonObject p = e.getAsJsonObject();
                if (label.isEmpty() || label.contains(p.get("category").getAsString())) {
                    all.add(obj("id", p.get("id"), "type", "album", "seriesId", p.get("id"), "title", p.get("title"),
                            "subTitle", p.get("intro"), "cover", p.get("cover"), "description", p.get("intro"), "status", 1,
                            "playCount", 0, "eventTarget", "/program/tvPlayer?videoId=" + p.get("id").getAsString(), "eventType", "play", "seriesSort", all.size()));
                }
            }
            int offset = c.num("offset", 0);
            int size = c.num("pagesize", 20);
            JsonArray page = new JsonArray();
            for (int i = offset; i < Math.min(all.size(), offset + size); i++) {
                page.add(all.get(i));
            }
            return BackendStandIn.Raw.json(page);
        }, "api/v1/video/albums/bylabel");
        on(c -> {
            // a course is a work of its own: the course page's works list holds it
            JsonObject course = findCourse(c.any("albumId", "videoId", "id"));
            if (course != null) {
                JsonArray works = new JsonArray();
                works.add(obj("id", course.get("id"), "albumId", course.get("id"), "albumSort", 1, "businessKey", course.get("id"),
                        "cover", course.get("cover"), "title", course.get("title"), "subTitle", course.get("intro"), "type", "video",
                        "boolAttrs", Double.parseDouble(course.get("price").getAsString()) > 0 ? 32 : 0, "duration", 0, "audioOnly", false));
                return BackendStandIn.Raw.json(works);
            }
            JsonObject programme = episode(c.any("albumId", "videoId", "id"))[0];
            JsonArray list = new JsonArray();
            for (JsonElement e : programme.getAsJsonArray("episodes")) {
                JsonObject ep = e.getAsJsonObject();
                list.add(obj("id", ep.get("videoId"), "albumId", programme.get("id"), "albumSort", list.size() + 1,
                        "businessKey", programme.get("id"), "cover", programme.get("cover"), "title", ep.get("title"),
                        "subTitle", programme.get("title"), "type", "video", "duration", ep.get("duration"), "audioOnly", false));
            }
            return BackendStandIn.Raw.json(list);
        }, "api/v1/video/albumvideos");
        topics();
        on(c -> null, "common/shareResItem");
    }

    /**
     * The video-source host that the play domain names: the sources of a video, and each source's
     * play address (MgtvDisp, sent without an envelope).
     */
    static Object videoSource(Call c) {
        if (c.path.startsWith("disp/")) {
            String id = c.path.substring("disp/".length());
            return BackendStandIn.Raw.json(obj("info", mediaOf(id), "status", "ok", "ver", "1"));
        }
        String id = c.any("video_id", "videoId", "vid", "id");
        JsonArray sources = new JsonArray();
        sources.add(obj("name", "标清", "labelName", "标清", "definition", "2", "videoFormat", "mp4",
                "url", store().base + "/vod.video.example/disp/" + id,
                "disp", obj("info", mediaOf(id), "status", "ok", "ver", "1")));
        return obj("videoSources", sources);
    }

    /** The play address of a course or an episode. */
    private static String mediaOf(String id) {
        JsonObject course = findCourse(id);
        if (course != null) {
            return store().base + "/media.example/course-" + id + ".mp4";
        }
        return episode(id)[1].get("playUrl").getAsString();
    }

    // ---- topics and their threads ----

    private static void topics() {
        on(c -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : store().section("topics")) {
                list.add(topicBean(e.getAsJsonObject()));
            }
            JsonObject page = Routes.page(list, c);
            return obj("itemTopicList", page.get("list"), "pageNum", page.get("pageNum"), "pageCount", page.get("pageCount"));
        }, "act/itemTopic/topicList");
        on(c -> topicBean(topic(c.any("programTopicId", "topicId", "id"), null)), "act/itemTopic/topicDetail");
        on(c -> topicBean(topic(null, c.any("title", "topicTitle"))), "act/itemTopic/topicDetailByTitle");
        on(c -> {
            JsonObject topic = topic(c.any("programTopicId", "topicId", "id"), null);
            JsonObject reads = counter("topicReads", topic.get("id").getAsString());
            reads.addProperty("count", reads.get("count").getAsInt() + 1);
            return null;
        }, "act/itemTopic/updateTopicReadCount");
        on(c -> {
            String topicId = topic(c.any("programTopicId", "topicId", "id"), null).get("id").getAsString();
            String uid = c.user == null ? null : c.uid();
            JsonArray list = new JsonArray();
            for (JsonObject m : store().comments) {
                if (m.has("thread") && m.getAsJsonArray("topicIds").contains(new com.google.gson.JsonPrimitive(topicId))) {
                    JsonObject copy = m.deepCopy();
                    boolean liked = uid != null && m.getAsJsonArray("likers").contains(new com.google.gson.JsonPrimitive(uid));
                    copy.addProperty("isLike", liked);
                    copy.addProperty("likeStatus", liked ? 1 : 0);
                    copy.addProperty("programTopicId", Integer.parseInt(topicId));
                    copy.remove("likers");
                    list.add(copy);
                }
            }
            JsonObject page = Routes.page(list, c);
            return obj("itemThreadList", page.get("list"), "pageNum", page.get("pageNum"), "pageCount", page.get("pageCount"));
        }, "act/itemTopic/threadList");
        on(c -> {
            // the topic page names the thread as relatedId; enable 1 likes, 0 takes the like back (none sent: flips it)
            String uid = c.uid();
            String id = c.any("relatedId", "threadId", "id");
            for (JsonObject m : store().comments) {
                if (m.has("thread") && m.get("threadId").getAsString().equals(id)) {
                    JsonArray likers = m.getAsJsonArray("likers");
                    com.google.gson.JsonPrimitive me = new com.google.gson.JsonPrimitive(uid);
                    boolean like = c.str("enable", null) == null ? !likers.contains(me) : !"0".equals(c.str("enable", null));
                    likers.remove(me);
                    if (like) {
                        likers.add(me);
                    }
                    m.addProperty("likes", likers.size());
                    return null;
                }
            }
            throw new Fail("ACT00020", 404, "帖子不存在");
        }, "act/itemTopic/like");
        on(c -> {
            JsonObject user = c.login();
            JsonArray topicIds = new JsonArray();
            if (c.params.has("topics") && c.params.get("topics").isJsonArray()) {
                for (JsonElement t : c.params.getAsJsonArray("topics")) {
                    String name = t.getAsString();
                    JsonObject topic = store().find("topics", "id", name);
                    topicIds.add((topic != null ? topic : topic(null, name)).get("id"));
                }
            }
            if (topicIds.size() == 0) {
                throw new Fail("ACT00021", 500, "请选择话题");
            }
            String content = c.str("content", "");
            if (content.trim().isEmpty() && c.str("videoId", "").isEmpty()) {
                throw new Fail("ACT00022", 500, "内容不能为空");
            }
            JsonArray pictures = null;
            if (c.params.has("pictures") && c.params.get("pictures").isJsonArray()) {
                pictures = new JsonArray();
                for (JsonElement key : c.params.getAsJsonArray("pictures")) {
                    pictures.add(Routes.servedAddress(key.getAsString()));
                }
            }
            store().comments.add(0, obj("thread", true, "threadId", Integer.parseInt(store().nextId()), "topicIds", topicIds,
                    "title", c.str("title", ""), "content", content, "mediaType", c.num("mediaType", 0),
                    "pictures", pictures,
                    "videoId", c.str("videoId", ""), "videoCover", Routes.servedAddress(c.str("videoCover", "")), "userId", user.get("uuid"),
                    "userName", user.get("nickname"), "userIcon", user.get("avatar"), "isVip", Store.isVip(user) ? 1 : 0,
                    "likes", 0, "likers", new JsonArray(), "readCount", 0, "status", 1,
                    // times as the thread row reads them
                    "createTime", Store.now().replace(' ', 'T'), "updateTime", Store.now().replace(' ', 'T')));
            return null;
        }, "act/itemTopic/submitThread");
    }

    private static JsonObject topic(String id, String title) {
        for (JsonElement e : store().section("topics")) {
            JsonObject t = e.getAsJsonObject();
            if ((id != null && t.get("id").getAsString().equals(id)) || (title != null && t.get("title").getAsString().equals(title))) {
                return t;
            }
        }
        throw new Fail("ACT00023", 404, "话题不存在");
    }

    private static JsonObject counter(String kind, String id) {
        for (JsonObject m : store().comments) {
            if (m.has(kind) && m.get("targetId").getAsString().equals(id)) {
                return m;
            }
        }
        JsonObject counter = obj(kind, true, "targetId", id, "count", 0);
        store().comments.add(counter);
        return counter;
    }

    private static JsonObject topicBean(JsonObject topic) {
        String id = topic.get("id").getAsString();
        int threads = 0;
        for (JsonObject m : store().comments) {
            if (m.has("thread") && m.getAsJsonArray("topicIds").contains(new com.google.gson.JsonPrimitive(id))) {
                threads++;
            }
        }
        int reads = counter("topicReads", id).get("count").getAsInt();
        return obj("programTopicId", Integer.parseInt(id), "title", topic.get("title"), "description", topic.get("intro"),
                "topicCover", topic.get("cover"), "readCount", reads, "threadCount", threads, "heat", reads + threads * 10,
                "isHot", 0, "sort", 0, "createTime", "2026-01-01 00:00:00", "updateTime", Store.now());
    }

    private static JsonObject rows(JsonArray all, Call c) {
        JsonObject page = Routes.page(all, c);
        return obj("rows", page.get("list"), "pageNum", page.get("pageNum"), "pageSize", page.get("pageSize"),
                "total", all.size());
    }

    private static String programmeOf(String id) {
        return episode(id)[0].get("id").getAsString();
    }

    /** The programme and the episode named by an episode id or a programme id (its first episode). */
    static JsonObject[] episode(String id) {
        for (JsonElement e : store().section("programmes")) {
            JsonObject programme = e.getAsJsonObject();
            JsonArray episodes = programme.getAsJsonArray("episodes");
            if (programme.get("id").getAsString().equals(id) && episodes.size() > 0) {
                return new JsonObject[]{programme, episodes.get(0).getAsJsonObject()};
            }
            for (JsonElement ep : episodes) {
                if (ep.getAsJsonObject().get("videoId").getAsString().equals(id)) {
                    return new JsonObject[]{programme, ep.getAsJsonObject()};
                }
            }
        }
        throw new Fail("CMN00001", 404, "视频不存在");
    }

    /** The programme of an episode or programme id, or the course of a course id (null for neither). */
    static JsonObject watched(String id) {
        JsonObject course = findCourse(id);
        try {
            return course != null ? course : episode(id)[0];
        } catch (Fail e) {
            return null;
        }
    }

    private static boolean collected(Call c, String id) {
        return c.user != null && Routes.isFavourite(c.uid(), id);
    }

    private static int countComments(String target) {
        int n = 0;
        for (JsonObject m : store().comments) {
            if (!m.has("danmu") && m.has("targetId") && m.get("targetId").getAsString().equals(target)) {
                n++;
            }
        }
        return n;
    }

    /** An episode as VideoDetailBean reads it. */
    private static JsonObject episodeBean(Call c, String id) {
        JsonObject[] found = episode(id);
        JsonObject programme = found[0];
        JsonObject episode = found[1];
        String pid = programme.get("id").getAsString();
        return obj("id", episode.get("videoId"), "resId", episode.get("videoId"), "title", episode.get("title"),
                "descript", programme.get("intro"), "intro", programme.get("intro"), "coverUrl", programme.get("cover"),
                "alyUrl", episode.get("playUrl"), "alyId", episode.get("videoId"), "mgtvVideoId", episode.get("videoId"),
                "videoType", programme.has("videoType") ? programme.get("videoType").getAsString() : "COMMON",
                "duration", episode.get("duration"),
                "bundleId", pid, "businessKey", pid, "albumId", Integer.parseInt(pid), "seriesId", Integer.parseInt(pid),
                "cateGory", programme.get("category"), "type", "1", "freeFlag", 1, "enable", 1, "state", 1,
                "episodeMark", episode.get("title"), "programTitle", programme.get("title"),
                "programIntro", programme.get("intro"), "programCommentCount", countComments(pid),
                "programCollectStatus", collected(c, pid), "programCollectCount", collected(c, pid) ? 1 : 0,
                "programIconResourceUrl", programme.get("cover"), "createTime", "2026-01-01 00:00:00",
                "watermarkIcon", programme.has("watermark") ? programme.get("watermark").getAsString() : "");
    }

    private static JsonObject programmeBean(Call c, JsonObject programme) {
        String pid = programme.get("id").getAsString();
        return obj("id", pid, "resId", pid, "title", programme.get("title"), "descript", programme.get("intro"),
                "intro", programme.get("intro"), "coverUrl", programme.get("cover"), "cateGory", programme.get("category"),
                "bundleId", pid, "businessKey", pid, "albumId", Integer.parseInt(pid),
                "programTitle", programme.get("title"), "programIntro", programme.get("intro"),
                "programCollectStatus", collected(c, pid), "programCommentCount", countComments(pid));
    }

    static JsonObject findCourse(String id) {
        return store().find("courses", "id", id);
    }

    private static JsonObject course(String id) {
        JsonObject course = findCourse(id);
        if (course == null) {
            throw new Fail("MER00011", 404, "课程不存在");
        }
        return course;
    }

    /** A course as EducationBean reads it; a paid course is bought once an order for it is paid. */
    private static JsonObject courseBean(Call c, JsonObject course) {
        String id = course.get("id").getAsString();
        double price = Double.parseDouble(course.get("price").getAsString());
        return obj("knowledgeId", id, "itemId", id, "knowledgeName", course.get("title"), "knowledgeDetail", course.get("intro"),
                "coverUrl", course.get("cover"), "alyId", id, "bundleId", id, "knowledgeType", 1, "needPay", price > 0 ? 1 : 0,
                "alreadyBuy", c.user != null && MallRoutes.bought(c.uid(), "course", id),
                "knowledgeCollectStatus", collected(c, id), "collectCount", collected(c, id) ? 1 : 0,
                "mgtvVideoId", id, "freeScope", price > 0 ? "" : "FREE",
                "commentCount", countComments(id), "merGoodsOfKnowledge", obj("id", id, "merId", "0", "salesPrice", price,
                        "salesProm", "", "type", "1"));
    }

    private static JsonObject comments(Call c, String target) {
        JsonArray list = new JsonArray();
        String uid = c.user == null ? null : c.uid();
        boolean mine = "me".equals(c.str("orderBy", ""));
        List<JsonObject> all = new java.util.ArrayList<>();
        for (JsonObject m : store().comments) {
            if (!m.has("danmu") && m.has("targetId") && m.get("targetId").getAsString().equals(target)
                    && (!mine || m.get("userId").getAsString().equals(uid))) {
                all.add(m);
            }
        }
        if ("hot".equals(c.str("orderBy", ""))) {
            all.sort((a, b) -> b.get("like").getAsInt() - a.get("like").getAsInt());
        }
        for (JsonObject m : all) {
            JsonObject copy = m.deepCopy();
            copy.addProperty("likeStatus", uid != null && m.getAsJsonArray("likers").contains(new com.google.gson.JsonPrimitive(uid)) ? 1 : 0);
            copy.remove("likers");
            list.add(copy);
        }
        JsonObject page = Routes.page(list, c);
        page.addProperty("commentCount", list.size());
        page.addProperty("recommendComment", "");
        return page;
    }

    private static JsonObject comment(String id) {
        for (JsonObject m : store().comments) {
            if (m.has("id") && m.get("id").getAsString().equals(id)) {
                return m;
            }
        }
        throw new Fail("ACT00001", 404, "评论不存在");
    }

    private static Object addComment(Call c, String target) {
        JsonObject user = c.login();
        String content = c.str("content", "");
        boolean voice = c.num("type", 0) == 1;
        if (content.trim().isEmpty() && !voice) {
            throw new Fail("ACT00003", 500, "评论内容不能为空");
        }
        JsonObject comment = obj("id", store().nextId(), "targetId", target, "userId", user.get("uuid"),
                "userName", user.get("nickname"), "userIcon", user.get("avatar"), "content", content,
                "type", c.num("type", 0), "color", c.str("color", ""), "replyId", c.str("replyId", ""),
                "replyAuthor", c.str("replyAuthor", ""), "replyContent", c.str("replyContent", ""),
                "isVip", Store.isVip(user) ? 1 : 0, "like", 0, "addTime", Store.now(),
                "likers", new JsonArray(), "userWearMedalList", new JsonArray());
        if (voice) {
            // a voice comment names its clip by the key its upload was stored under
            String clip = Routes.storedAddress(c.str("commentAlyId", ""));
            if (clip == null) {
                throw new Fail("ACT00004", 500, "语音不存在");
            }
            comment.addProperty("commentAlyId", c.str("commentAlyId", ""));
            comment.addProperty("timeLong", c.num("timeLong", 0));
            comment.addProperty("voiceUrl", clip);
        }
        for (JsonObject m : store().comments) {
            // a reply to a voice comment carries its clip
            if (m.has("voiceUrl") && m.get("id").getAsString().equals(c.str("replyId", ""))) {
                comment.addProperty("replyType", 1);
                comment.add("replyCommentAlyId", m.get("commentAlyId"));
                comment.add("replyTimeLong", m.get("timeLong"));
            }
        }
        store().comments.add(0, comment);
        return null;
    }
}
