// Stand-in server routes for the portal's content: channel columns (chancates.do; category columns, cates.do, are
// answered by FeatureRoutes from every seed's "cates", this one's included), paged info
// lists (infolist.do), article bodies (infocontent.do), counts and praise (infocount.do), photo sets (pic.do),
// comments (commentlist.do, commentadd.do) and a user's collected light apps (collect.do, cancelCollect.do,
// realCollect.do, inquireCollect.do). The data lives in memory in seed-content.json's "content" object, which the
// routes read and write in place. Part of the stubs/server stand-in (see PortalServer).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

final class ContentRoutes {
    private final JsonObject content;
    private final JsonObject seed;
    private int nextCommentId = 1;

    private ContentRoutes(JsonObject seed) {
        this.seed = seed;
        this.content = seed.getAsJsonObject("content");
    }

    static void register(PortalServer server) {
        ContentRoutes c = new ContentRoutes(server.seed);
        server.route("chancates.do", request -> c.group(c.content.getAsJsonObject("chancates"), request.get("channelid", "")));
        server.route("infolist.do", c::infoList);
        server.route("infocontent.do", c::infoContent);
        server.route("infocount.do", c::infoCount);
        server.route("pic.do", c::pics);
        server.route("commentlist.do", c::commentList);
        server.route("commentadd.do", c::commentAdd);
        server.route("collect.do", c::collect);
        server.route("cancelCollect.do", c::cancelCollect);
        server.route("realCollect.do", c::realCollect);
        server.route("inquireCollect.do", c::inquireCollect);
        c.registerImages(server);
    }

    /** Every image file the content names (list images, photo-set pages) is served, as a small picture. */
    private void registerImages(PortalServer server) {
        java.util.Set<String> names = new java.util.TreeSet<>();
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("/([A-Za-z0-9_]+\\.(?:jpg|png))").matcher(content.toString());
        while (m.find()) {
            String name = m.group(1);
            names.add(name);
            names.add(name.replace("_source", "_middle"));
            names.add(name.replace("_source", "_big"));
        }
        for (String name : names) {
            server.route(name, request -> picture());
        }
    }

    /** A 1x1 PNG. */
    private static byte[] picture() {
        return java.util.Base64.getDecoder().decode(
                "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==");
    }

    private static JsonObject error(String code, String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("modecode", code);
        answer.addProperty("message", message);
        return answer;
    }

    private static JsonObject result(boolean ok, String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("result", String.valueOf(ok));
        answer.addProperty("message", message);
        return answer;
    }

    /** A column group {flag, resource[]}; an unknown id gives an empty group. */
    private synchronized JsonObject group(JsonObject groups, String id) {
        JsonObject group = groups == null ? null : groups.getAsJsonObject(id);
        if (group == null) {
            group = new JsonObject();
            group.addProperty("flag", "");
            group.add("resource", new JsonArray());
        }
        return group;
    }

    /** Titles of a column in list order: pinned (topid) first, then by orderid. */
    private static List<JsonObject> ordered(JsonObject column) {
        List<JsonObject> titles = new ArrayList<>();
        column.getAsJsonArray("titles").forEach(t -> titles.add(t.getAsJsonObject()));
        titles.sort(Comparator.comparingInt((JsonObject t) -> -t.get("topid").getAsInt())
                .thenComparingInt(t -> t.get("orderid").getAsInt()));
        return titles;
    }

    /**
     * type 1: the first page of each listed column (ids joined with commas); type 2: the page of one column after the
     * item given by topid/orderid. page is the page size.
     */
    private synchronized Object infoList(PortalServer.Request request) {
        JsonObject infos = content.getAsJsonObject("infos");
        int size = request.getInt("page", 10);
        boolean more = "2".equals(request.get("type"));
        JsonArray resources = new JsonArray();
        String flag = null;
        for (String id : request.get("resourceid", "").split(",")) {
            JsonObject column = infos.getAsJsonObject(id);
            if (column == null) {
                continue;
            }
            List<JsonObject> titles = ordered(column);
            int from = 0;
            if (more) {
                int topId = request.getInt("topid", 0);
                int orderId = request.getInt("orderid", 0);
                while (from < titles.size() && (titles.get(from).get("topid").getAsInt() > topId
                        || titles.get(from).get("topid").getAsInt() == topId && titles.get(from).get("orderid").getAsInt() <= orderId)) {
                    from++;
                }
            }
            JsonArray page = new JsonArray();
            titles.subList(from, Math.min(titles.size(), from + size)).forEach(page::add);
            JsonObject entry = new JsonObject();
            entry.addProperty("resourceid", id);
            entry.addProperty("resname", column.get("resname").getAsString());
            entry.addProperty("createtime", "");
            entry.addProperty("infonum", String.valueOf(titles.size()));
            entry.add("resourcetitle", page);
            resources.add(entry);
            flag = flag == null ? column.get("flag").getAsString() : flag;
        }
        if (resources.size() == 0) {
            return error("1", "栏目不存在");
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("flag", flag);
        answer.addProperty("limitstart", "");
        answer.add("resource", resources);
        return answer;
    }

    private JsonObject findTitle(String titleId) {
        for (Map.Entry<String, JsonElement> column : content.getAsJsonObject("infos").entrySet()) {
            for (JsonElement title : column.getValue().getAsJsonObject().getAsJsonArray("titles")) {
                if (title.getAsJsonObject().get("titleid").getAsString().equals(titleId)) {
                    return title.getAsJsonObject();
                }
            }
        }
        return null;
    }

    private static String text(JsonObject o, String key) {
        return o.has(key) ? o.get(key).getAsString() : "";
    }

    /** An article by titleid (each read counts a visit), or a column's single page by resourceid when titleid is empty. */
    private synchronized Object infoContent(PortalServer.Request request) {
        String titleId = request.get("titleid", "");
        if (titleId.isEmpty()) {
            JsonObject single = content.getAsJsonObject("single").getAsJsonObject(request.get("resourceid", ""));
            return single != null ? single : error("1", "暂无内容");
        }
        JsonObject title = findTitle(titleId);
        if (title == null) {
            return error("1", "该信息不存在或已删除");
        }
        int visits = Integer.parseInt(text(title, "visitcount").isEmpty() ? "0" : text(title, "visitcount")) + 1;
        title.addProperty("visitcount", String.valueOf(visits));
        JsonObject answer = new JsonObject();
        answer.addProperty("titleid", titleId);
        for (String key : new String[]{"titletext", "subtitle", "time", "source", "titlesubtext", "url", "poitype", "poilocation", "address"}) {
            answer.addProperty(key, text(title, key));
        }
        answer.addProperty("titlecontent", text(title, "content"));
        answer.addProperty("downurl", text(title, "url"));
        answer.addProperty("commentnum", String.valueOf(approved(titleId).size()));
        answer.addProperty("readnum", String.valueOf(visits));
        return answer;
    }

    private JsonArray comments(String titleId) {
        JsonObject all = content.getAsJsonObject("comments");
        if (!all.has(titleId)) {
            all.add(titleId, new JsonArray());
        }
        return all.getAsJsonArray(titleId);
    }

    /** Comments shown to readers, newest first. */
    private List<JsonObject> approved(String titleId) {
        List<JsonObject> list = new ArrayList<>();
        comments(titleId).forEach(c -> {
            if ("1".equals(text(c.getAsJsonObject(), "audited"))) {
                list.add(0, c.getAsJsonObject());
            }
        });
        return list;
    }

    private JsonObject findComment(String commentId) {
        for (Map.Entry<String, JsonElement> title : content.getAsJsonObject("comments").entrySet()) {
            for (JsonElement comment : title.getValue().getAsJsonArray()) {
                if (text(comment.getAsJsonObject(), "commentid").equals(commentId)) {
                    return comment.getAsJsonObject();
                }
            }
        }
        return null;
    }

    /** type 1: an info's counts; type 3: praise the comment whose id is sent as titleid (once per device). */
    private synchronized Object infoCount(PortalServer.Request request) {
        String titleId = request.get("titleid", "");
        if ("3".equals(request.get("type"))) {
            JsonObject comment = findComment(titleId);
            if (comment == null) {
                return result(false, "评论不存在");
            }
            JsonArray praisedBy = comment.getAsJsonArray("praisedby");
            String uuid = request.get("uuid", "");
            for (JsonElement who : praisedBy) {
                if (who.getAsString().equals(uuid)) {
                    return result(false, "您已经赞过了");
                }
            }
            praisedBy.add(uuid);
            comment.addProperty("goodnum", String.valueOf(praisedBy.size()));
            return result(true, "");
        }
        JsonObject title = findTitle(titleId);
        JsonObject answer = new JsonObject();
        answer.addProperty("commentnum", String.valueOf(approved(titleId).size()));
        answer.addProperty("visitnum", title == null ? "0" : text(title, "visitcount"));
        answer.addProperty("goodnum", "0");
        answer.addProperty("isgood", "0");
        return answer;
    }

    /** A photo set: the info's text and its pics. */
    private synchronized Object pics(PortalServer.Request request) {
        JsonObject title = findTitle(request.get("titleid", ""));
        if (title == null || !title.has("pics")) {
            throw new PortalServer.Status(404, "图集不存在");
        }
        JsonObject answer = new JsonObject();
        for (String key : new String[]{"titleid", "titletext", "titlesubtext", "source", "time"}) {
            answer.addProperty(key, text(title, key));
        }
        answer.addProperty("downurl", "");
        answer.add("pics", title.get("pics"));
        return answer;
    }

    /** type 0: the newest page; type 1: the page after commentid. page is the page size. */
    private synchronized Object commentList(PortalServer.Request request) {
        List<JsonObject> list = approved(request.get("titleid", ""));
        int from = 0;
        if ("1".equals(request.get("type"))) {
            String after = request.get("commentid", "");
            while (from < list.size() && !text(list.get(from), "commentid").equals(after)) {
                from++;
            }
            from++;
        }
        JsonArray page = new JsonArray();
        for (int i = from; i < Math.min(list.size(), from + request.getInt("page", 10)); i++) {
            JsonObject shown = list.get(i).deepCopy();
            shown.remove("praisedby");
            shown.remove("audited");
            page.add(shown);
        }
        JsonObject answer = new JsonObject();
        answer.add("infolist", page);
        return answer;
    }

    /** Stores a comment; it is listed at once when the site audits automatically, else after a manual audit. */
    private synchronized Object commentAdd(PortalServer.Request request) {
        String text = request.get("context", "").trim();
        if (text.isEmpty()) {
            return result(false, "评论内容不能为空");
        }
        if (text.length() > 140) {
            return result(false, "评论内容不能超过140字");
        }
        boolean autoAudit = content.get("commentAutoAudit").getAsBoolean();
        JsonObject comment = new JsonObject();
        comment.addProperty("commentid", String.valueOf(nextCommentId++));
        comment.addProperty("context", text);
        comment.addProperty("name", request.get("lgname", ""));
        comment.addProperty("nameimage", "");
        comment.addProperty("infotime", String.valueOf(System.currentTimeMillis()));
        comment.addProperty("address", request.get("address", ""));
        comment.addProperty("clienttype", request.get("clienttype", "3"));
        comment.addProperty("goodnum", "0");
        comment.addProperty("isgood", "0");
        comment.addProperty("resourceid", request.get("resourceid", ""));
        comment.addProperty("audited", autoAudit ? "1" : "0");
        comment.add("praisedby", new JsonArray());
        comments(request.get("titleid", "")).add(comment);
        JsonObject answer = result(true, "");
        answer.addProperty("autoaudit", String.valueOf(autoAudit));
        return answer;
    }

    private JsonArray collects(String userId, String type) {
        JsonObject all = content.getAsJsonObject("collects");
        String key = userId + "/" + type;
        if (!all.has(key)) {
            all.add(key, new JsonArray());
        }
        return all.getAsJsonArray(key);
    }

    private static int indexOf(JsonArray list, String collectId) {
        for (int i = 0; i < list.size(); i++) {
            if (text(list.get(i).getAsJsonObject(), "appid").equals(collectId)) {
                return i;
            }
        }
        return -1;
    }

    private synchronized Object collect(PortalServer.Request request) {
        String userId = request.get("userId", "");
        String collectId = request.get("collectId", "");
        if (userId.isEmpty() || collectId.isEmpty()) {
            return result(false, "参数错误");
        }
        JsonArray list = collects(userId, request.get("type", "1"));
        if (indexOf(list, collectId) >= 0) {
            return result(false, "已收藏");
        }
        JsonObject app = findApp(seed, collectId);
        if (app == null) {
            app = new JsonObject();
            app.addProperty("appid", collectId);
            app.addProperty("appname", request.get("infoName", ""));
        } else {
            app = app.deepCopy();
        }
        list.add(app);
        return result(true, "收藏成功");
    }

    /**
     * The app with this id among all the apps the server holds (content apps, the search and service light apps, the
     * service pages' apps), as a collect row; the light apps' own field names are mapped to the row's.
     */
    private static JsonObject findApp(JsonElement element, String appId) {
        if (element.isJsonArray()) {
            for (JsonElement child : element.getAsJsonArray()) {
                JsonObject found = findApp(child, appId);
                if (found != null) {
                    return found;
                }
            }
        } else if (element.isJsonObject()) {
            JsonObject o = element.getAsJsonObject();
            if (o.has("url") && appId.equals(text(o, "appid"))) {
                return o;
            }
            if (o.has("url") && appId.equals(text(o, "iid"))) {
                JsonObject row = new JsonObject();
                row.addProperty("appid", appId);
                row.addProperty("appname", text(o, "name"));
                row.addProperty("url", text(o, "url"));
                row.addProperty("iconpath", text(o, "iconNewName"));
                row.addProperty("lightapptype", text(o, "lightTypeName"));
                row.addProperty("isshowtopview", text(o, "isShowTopView"));
                row.addProperty("isopen", text(o, "isOpen"));
                return row;
            }
            for (Map.Entry<String, JsonElement> entry : o.entrySet()) {
                JsonObject found = findApp(entry.getValue(), appId);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private synchronized Object cancelCollect(PortalServer.Request request) {
        JsonArray list = collects(request.get("userId", ""), request.get("type", "1"));
        int index = indexOf(list, request.get("collectId", ""));
        if (index < 0) {
            return result(false, "未收藏");
        }
        list.remove(index);
        return result(true, "取消收藏成功");
    }

    private synchronized Object realCollect(PortalServer.Request request) {
        boolean collected = indexOf(collects(request.get("userId", ""), request.get("type", "1")), request.get("collectId", "")) >= 0;
        return result(collected, "");
    }

    private synchronized Object inquireCollect(PortalServer.Request request) {
        JsonObject answer = result(true, "");
        answer.add("resources", collects(request.get("userId", ""), request.get("type", "1")).deepCopy());
        return answer;
    }
}
