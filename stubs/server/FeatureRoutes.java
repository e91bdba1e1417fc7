// Stand-in server routes for search, subscriptions, push messages, user accounts and the head image:
// cates.do (cate lists by cateid, also the search hot words), searchinfolist.do, bookcatesdimension.do,
// bookcateslist.do, mybookcateslist.do, mybookcates.do, pushinfolist.do, sendcode.do, regist.do, login.do,
// updatepass.do, user_activate.do and usercode.do (lets a test read the SMS/mail code the server "sent";
// upheadurl.do, used by MinePresenter, is served by ZrRoutes with the zrzyb user store). Part of the stubs/server stand-in (see
// PortalServer); data from seed-features.json, kept in memory.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

final class FeatureRoutes {
    private FeatureRoutes() {
    }

    /** Codes sent by sendcode.do, by phone number or login id (read by tests through usercode.do). */
    static final Map<String, String> SENT_CODES = new ConcurrentHashMap<>();

    static void register(PortalServer server) {
        JsonObject data = server.seed.getAsJsonObject("features");
        Map<String, JsonObject> users = new ConcurrentHashMap<>();
        data.getAsJsonArray("users").forEach(u -> users.put(u.getAsJsonObject().get("loginid").getAsString(), u.getAsJsonObject().deepCopy()));
        Map<String, String> active = new ConcurrentHashMap<>();
        // loginid -> resourceid -> subscription row (resourceid, oprtime, topid)
        Map<String, Map<String, JsonObject>> subscriptions = new ConcurrentHashMap<>();
        JsonObject subscribe = data.getAsJsonObject("subscribe");
        Random random = new Random();

        server.route("cates.do", request -> {
            // Cate lists of every area's seed ("cates" inside its top-level object), by cateid.
            String cateId = request.get("cateid", "");
            for (Map.Entry<String, JsonElement> area : server.seed.entrySet()) {
                if (area.getValue().isJsonObject() && area.getValue().getAsJsonObject().has("cates")
                        && area.getValue().getAsJsonObject().getAsJsonObject("cates").has(cateId)) {
                    return area.getValue().getAsJsonObject().getAsJsonObject("cates").get(cateId);
                }
            }
            JsonObject none = new JsonObject();
            none.addProperty("flag", "0");
            none.add("resource", new JsonArray());
            return none;
        });

        server.route("searchinfolist.do", request -> {
            String keyword = request.get("keyword", "").trim();
            String resourceId = request.get("resourceid", "");
            int num = Math.max(1, request.getInt("num", 10));
            int page = Math.max(1, request.getInt("page", 1));
            if (keyword.isEmpty()) {
                JsonObject error = new JsonObject();
                error.addProperty("modecode", "1");
                error.addProperty("message", "关键字不能为空");
                return error;
            }
            JsonArray resource = new JsonArray();
            List<JsonObject> apps = new ArrayList<>();
            data.getAsJsonArray("lightapps").forEach(a -> {
                if (a.getAsJsonObject().get("name").getAsString().contains(keyword)) {
                    apps.add(a.getAsJsonObject());
                }
            });
            JsonArray appPage = new JsonArray();
            page(apps, num, page).forEach(appPage::add);
            List<JsonObject> infos = new ArrayList<>();
            List<JsonObject> groups = new ArrayList<>();
            for (JsonElement g : data.getAsJsonArray("searchinfos")) {
                JsonObject group = g.getAsJsonObject();
                if (!resourceId.isEmpty() && !resourceId.equals(group.get("resourceid").getAsString())) {
                    continue;
                }
                for (JsonElement t : group.getAsJsonArray("titles")) {
                    JsonObject title = t.getAsJsonObject();
                    if (title.get("titletext").getAsString().contains(keyword)) {
                        infos.add(title);
                        groups.add(group);
                    }
                }
            }
            // The page of infos, regrouped under their resources in order.
            List<JsonObject> infoPage = page(infos, num, page);
            JsonObject current = null;
            for (JsonObject title : infoPage) {
                JsonObject group = groups.get(infos.indexOf(title));
                if (current == null || !current.get("resourceid").equals(group.get("resourceid"))) {
                    current = new JsonObject();
                    current.add("resourceid", group.get("resourceid"));
                    current.add("resname", group.get("resname"));
                    current.add("resourcetitle", new JsonArray());
                    resource.add(current);
                }
                current.getAsJsonArray("resourcetitle").add(title);
            }
            if (resource.size() == 0) {
                JsonObject holder = new JsonObject();
                holder.addProperty("resourceid", "");
                holder.addProperty("resname", "");
                holder.add("resourcetitle", new JsonArray());
                resource.add(holder);
            }
            resource.get(0).getAsJsonObject().add("applist", appPage);
            JsonObject answer = new JsonObject();
            answer.add("resource", resource);
            return answer;
        });

        server.route("bookcatesdimension.do", request -> {
            JsonObject answer = new JsonObject();
            answer.add("flag", subscribe.get("flag"));
            answer.add("classes", subscribe.get("classes"));
            return answer;
        });
        server.route("bookcateslist.do", request -> {
            JsonObject answer = new JsonObject();
            answer.add("flag", subscribe.get("flag"));
            answer.add("resource", subscribe.get("resources"));
            return answer;
        });
        server.route("mybookcateslist.do", request -> {
            String loginId = request.get("loginid", "");
            if (loginId.isEmpty()) {
                return result("fail", "请先登录");
            }
            JsonObject answer = result("success", "");
            JsonArray rows = new JsonArray();
            subscriptions.getOrDefault(loginId, new LinkedHashMap<>()).values().forEach(rows::add);
            answer.add("resource", rows);
            return answer;
        });
        server.route("mybookcates.do", request -> {
            String loginId = request.get("loginid", "");
            String resourceId = request.get("resourceid", "");
            if (loginId.isEmpty()) {
                return result("fail", "请先登录");
            }
            boolean known = false;
            for (JsonElement r : subscribe.getAsJsonArray("resources")) {
                known |= r.getAsJsonObject().get("resourceid").getAsString().equals(resourceId);
            }
            if (!known) {
                return result("fail", "订阅栏目不存在");
            }
            Map<String, JsonObject> mine = subscriptions.computeIfAbsent(loginId, k -> java.util.Collections.synchronizedMap(new LinkedHashMap<>()));
            if ("1".equals(request.get("type"))) {
                if (mine.containsKey(resourceId)) {
                    return result("fail", "已订阅");
                }
                JsonObject row = new JsonObject();
                row.addProperty("resourceid", resourceId);
                row.addProperty("oprtime", String.valueOf(System.currentTimeMillis()));
                row.addProperty("topid", 0);
                mine.put(resourceId, row);
                return result("success", "订阅成功");
            } else if ("2".equals(request.get("type"))) {
                if (mine.remove(resourceId) == null) {
                    return result("fail", "未订阅");
                }
                return result("success", "取消订阅成功");
            }
            return result("fail", "参数错误");
        });

        server.route("pushinfolist.do", request -> {
            List<JsonObject> messages = new ArrayList<>();
            data.getAsJsonArray("messages").forEach(m -> messages.add(m.getAsJsonObject()));
            messages.sort((a, b) -> b.get("sendtime").getAsString().compareTo(a.get("sendtime").getAsString()));
            int size = Math.max(1, request.getInt("page", 10));
            String sendTime = request.get("sendtime", "");
            List<JsonObject> older = new ArrayList<>();
            for (JsonObject m : messages) {
                if (!"2".equals(request.get("type")) || sendTime.isEmpty() || m.get("sendtime").getAsString().compareTo(sendTime) < 0) {
                    older.add(m);
                }
            }
            JsonArray titles = new JsonArray();
            older.subList(0, Math.min(size, older.size())).forEach(titles::add);
            JsonObject group = new JsonObject();
            group.addProperty("resourceid", "push");
            group.addProperty("resname", "推送消息");
            group.addProperty("infonum", String.valueOf(titles.size()));
            group.add("resourcetitle", titles);
            JsonArray resource = new JsonArray();
            resource.add(group);
            JsonObject answer = new JsonObject();
            answer.addProperty("flag", messages.isEmpty() ? "0" : messages.get(0).get("sendtime").getAsString());
            answer.add("resource", resource);
            return answer;
        });

        server.route("sendcode.do", request -> {
            String phone = request.get("phone", "");
            String target = phone.isEmpty() ? request.get("loginid", "") : phone;
            if (target.isEmpty()) {
                return result("false", "请输入账号");
            }
            // A mail code (loginid) is only sent to a registered account; a phone code also serves registering.
            if (phone.isEmpty() && !users.containsKey(target)) {
                return result("false", "账号不存在");
            }
            String code = String.format(Locale.ROOT, "%06d", random.nextInt(1000000));
            SENT_CODES.put(target, code);
            return result("true", "验证码已发送");
        });
        server.route("usercode.do", request -> {
            JsonObject answer = new JsonObject();
            answer.addProperty("code", SENT_CODES.getOrDefault(request.get("target", ""), ""));
            return answer;
        });
        server.route("regist.do", request -> {
            String loginId = request.get("loginid", "");
            String type = request.get("type", "");
            String password = request.get("password", "");
            if (loginId.isEmpty() || password.isEmpty()) {
                return result("false", "账号和密码不能为空");
            }
            if (users.containsKey(loginId)) {
                return result("false", "该账号已注册");
            }
            if ("1".equals(type) && !checkCode(loginId, request.get("phonecode", ""))) {
                return result("false", "验证码错误");
            }
            JsonObject user = new JsonObject();
            user.addProperty("loginid", loginId);
            user.addProperty("password", password);
            user.addProperty("type", type);
            user.addProperty("name", request.get("name", loginId));
            user.addProperty("phone", "1".equals(type) ? loginId : request.get("phone", ""));
            user.addProperty("email", "0".equals(type) ? loginId : request.get("email", ""));
            user.addProperty("headurl", request.get("headurl", ""));
            users.put(loginId, user);
            return result("true", "注册成功");
        });
        server.route("updatepass.do", request -> {
            String loginId = request.get("loginid", "");
            JsonObject user = users.get(loginId);
            if (user == null) {
                return result("false", "账号不存在");
            }
            if (!checkCode(loginId, request.get("phonecode", ""))) {
                return result("false", "验证码错误");
            }
            if (request.get("password", "").isEmpty()) {
                return result("false", "密码不能为空");
            }
            user.addProperty("password", request.get("password"));
            return result("true", "密码修改成功");
        });
        server.route("login.do", request -> {
            JsonObject user = users.get(request.get("loginid", ""));
            String type = request.get("type", "");
            // Type 0 is an email account; type 1 a phone account (the group login also uses 1).
            if (user == null || !type.equals(user.get("type").getAsString())
                    || !passwordMatches(user.get("password").getAsString(), request.get("password", ""))) {
                return result("false", "用户名或密码错误");
            }
            JsonObject answer = user.deepCopy();
            answer.remove("password");
            answer.addProperty("result", "true");
            answer.addProperty("message", "登录成功");
            return answer;
        });
        server.route("user_activate.do", request -> {
            String name = request.get("uname", "");
            if (name.isEmpty()) {
                return result("false", "缺少用户名");
            }
            active.put(name, request.get("state", ""));
            return result("true", "");
        });
    }

    private static boolean checkCode(String target, String code) {
        String sent = SENT_CODES.get(target);
        if (sent == null || !sent.equals(code)) {
            return false;
        }
        SENT_CODES.remove(target);
        return true;
    }

    /** The app sends the login password hashed (EncryptUtils.encrypt, an MD5 hex digest); registering sends it plain. */
    private static boolean passwordMatches(String stored, String sent) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5").digest(stored.getBytes(StandardCharsets.UTF_8));
        String md5 = String.format(Locale.ROOT, "%032x", new BigInteger(1, digest));
        return md5.equalsIgnoreCase(sent);
    }

    private static <T> List<T> page(List<T> all, int num, int page) {
        int from = Math.min(all.size(), (page - 1) * num);
        return all.subList(from, Math.min(all.size(), from + num));
    }

    private static JsonObject result(String result, String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("result", result);
        answer.addProperty("message", message);
        return answer;
    }
}
