// Stand-in server routes for the zrzyb screens (account, SMS codes, "my services", service page, head upload):
// users, codes and subscriptions kept in memory, seeded from seed-zrzyb.json. SM4 fields are decrypted here with the
// key the app's Sm4Utils encrypts with. An SMS code it "sends" is kept per phone and can be read back with sentcode.do?phone=...
// Part of the stubs/server stand-in (see PortalServer).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.bouncycastle.crypto.engines.SM4Engine;
import org.bouncycastle.crypto.paddings.PKCS7Padding;
import org.bouncycastle.crypto.paddings.PaddedBufferedBlockCipher;
import org.bouncycastle.crypto.params.KeyParameter;
import org.bouncycastle.util.encoders.Hex;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

final class ZrRoutes {
    /** The app's SM4 key (ECB, PKCS#7, hex cipher text), shared with the server. */
    private static final byte[] SM4_KEY = "JmPortalSm4Key16".getBytes(StandardCharsets.UTF_8);
    private final List<JsonObject> users = new ArrayList<>();
    private final Map<String, String> codes = new ConcurrentHashMap<>();
    private final Map<String, Set<String>> services = new ConcurrentHashMap<>();
    private final Map<String, byte[]> heads = new ConcurrentHashMap<>();
    private final JsonObject comppage;
    private final Random random = new Random();
    private int nextIid;

    private ZrRoutes(JsonObject seed) {
        for (JsonElement user : seed.getAsJsonArray("users")) {
            users.add(user.getAsJsonObject().deepCopy());
        }
        nextIid = users.size() + 1;
        for (Map.Entry<String, JsonElement> entry : seed.getAsJsonObject("services").entrySet()) {
            Set<String> ids = new LinkedHashSet<>();
            entry.getValue().getAsJsonArray().forEach(id -> ids.add(id.getAsString()));
            services.put(entry.getKey(), ids);
        }
        comppage = seed.getAsJsonObject("comppage");
    }

    static void register(PortalServer server) {
        ZrRoutes zr = new ZrRoutes(server.seed.getAsJsonObject("zrzyb"));
        server.route("sendMessge.do", zr::sendMessage);
        server.route("sentcode.do", request -> {
            String code = zr.codes.get(request.get("phone", ""));
            return code == null ? answer("0", "没有发送记录") : answer("1", code);
        });
        server.route("seclogin.do", zr::secLogin);
        server.route("loginByCode.do", zr::loginByCode);
        server.route("saferegister.do", zr::register);
        server.route("forget.do", zr::forget);
        server.route("updateLoginName.do", zr::updateLoginName);
        server.route("updatePwd.do", zr::updatePwd);
        server.route("modifyInfomation.do", zr::modifyInfo);
        server.route("updateMobile.do", zr::updateMobile);
        server.route("logout.do", zr::deleteUser);
        server.route("showAll.do", zr::showAll);
        server.route("addService.do", zr::addService);
        server.route("delService.do", zr::delService);
        server.route("getcomppage.do", zr::comppage);
        server.route("upheadurl.do", zr::uploadHead);
        server.route("headfile.do", request -> {
            byte[] data = zr.heads.get(request.get("name", ""));
            if (data == null) {
                throw new PortalServer.Status(404, "Not Found");
            }
            return data;
        });
    }

    private static Map<String, Object> answer(String code, Object data) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("code", code);
        answer.put("data", data);
        return answer;
    }

    private static String decrypt(String value) {
        if (value == null || value.isEmpty()) {
            return "";
        }
        try {
            byte[] in = Hex.decode(value);
            PaddedBufferedBlockCipher cipher = new PaddedBufferedBlockCipher(new SM4Engine(), new PKCS7Padding());
            cipher.init(false, new KeyParameter(SM4_KEY));
            byte[] out = new byte[cipher.getOutputSize(in.length)];
            int n = cipher.processBytes(in, 0, in.length, out, 0);
            n += cipher.doFinal(out, n);
            return new String(out, 0, n, StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new PortalServer.Status(400, "bad SM4 field");
        }
    }

    private JsonObject user(String field, String value) {
        if (value == null || value.isEmpty()) {
            return null;
        }
        for (JsonObject user : users) {
            if (value.equals(user.get(field).getAsString())) {
                return user;
            }
        }
        return null;
    }

    /** The user as the app reads it: every field but the password. */
    private static JsonObject publicView(JsonObject user) {
        JsonObject view = user.deepCopy();
        view.remove("pwd");
        return view;
    }

    /** A code is good once: it is removed when it matches. */
    private boolean takeCode(String phone, String code) {
        return code != null && !code.isEmpty() && phone != null && codes.remove(phone, code);
    }

    /** isRegister "2": the phone must be new (register); otherwise it must belong to a user. */
    private synchronized Object sendMessage(PortalServer.Request request) {
        String phone = request.get("phone", "");
        if (!phone.matches("1\\d{10}")) {
            return answer("0", "手机号格式不正确");
        }
        boolean known = user("mobile", phone) != null;
        if ("2".equals(request.get("isRegister")) && known) {
            return answer("0", "该手机号已注册");
        }
        if (!"2".equals(request.get("isRegister")) && !known) {
            return answer("0", "该手机号未注册");
        }
        codes.put(phone, String.format("%06d", random.nextInt(1000000)));
        return answer("1", "发送成功");
    }

    private synchronized Object secLogin(PortalServer.Request request) {
        JsonObject user = user("loginName", decrypt(request.get("loginName")));
        if (user == null || !user.get("pwd").getAsString().equals(decrypt(request.get("pwd")))) {
            return answer("0", "用户名或密码错误");
        }
        Map<String, Object> answer = answer("1", "登录成功");
        answer.put("msg", publicView(user));
        return answer;
    }

    /** The app sends only the code: it is matched against the codes sent to registered phones. */
    private synchronized Object loginByCode(PortalServer.Request request) {
        String code = request.get("code", "");
        for (Map.Entry<String, String> sent : codes.entrySet()) {
            JsonObject user = user("mobile", sent.getKey());
            if (user != null && takeCode(sent.getKey(), code)) {
                Map<String, Object> answer = answer("1", publicView(user));
                answer.put("msg", "登录成功");
                return answer;
            }
        }
        return answer("0", "验证码错误");
    }

    private synchronized Object register(PortalServer.Request request) {
        String loginName = decrypt(request.get("loginName"));
        String pwd = decrypt(request.get("pwd"));
        String mobile = request.get("mobile", "");
        if (loginName.isEmpty() || pwd.isEmpty()) {
            return answer("0", "用户名和密码不能为空");
        }
        if (user("loginName", loginName) != null) {
            return answer("0", "用户名已存在");
        }
        if (user("mobile", mobile) != null) {
            return answer("0", "该手机号已注册");
        }
        if (!takeCode(mobile, request.get("code"))) {
            return answer("0", "验证码错误");
        }
        JsonObject user = new JsonObject();
        user.addProperty("iid", String.valueOf(nextIid++));
        user.addProperty("uuid", java.util.UUID.randomUUID().toString());
        user.addProperty("loginName", loginName);
        user.addProperty("pwd", pwd);
        user.addProperty("name", decrypt(request.get("name")));
        user.addProperty("age", "");
        user.addProperty("sex", "");
        user.addProperty("enable", "1");
        user.addProperty("mobile", mobile);
        user.addProperty("phone", "");
        user.addProperty("headUrl", "");
        user.addProperty("email", "");
        user.addProperty("idCard", decrypt(request.get("idCard")));
        user.addProperty("authentication", "0");
        user.addProperty("type", "1");
        user.addProperty("workUnit", "");
        user.addProperty("nickName", decrypt(request.get("nickName")));
        users.add(user);
        return answer("1", "注册成功");
    }

    private synchronized Object forget(PortalServer.Request request) {
        JsonObject user = user("mobile", request.get("mobile"));
        if (user == null) {
            return answer("0", "该手机号未注册");
        }
        if (request.get("newPwd", "").isEmpty()) {
            return answer("0", "新密码不能为空");
        }
        if (!takeCode(request.get("mobile"), request.get("code"))) {
            return answer("0", "验证码错误");
        }
        user.addProperty("pwd", request.get("newPwd"));
        return answer("1", "重置密码成功");
    }

    private synchronized Object updateLoginName(PortalServer.Request request) {
        JsonObject user = user("loginName", request.get("loginName"));
        String newName = request.get("newLoginName", "");
        if (user == null) {
            return answer("0", "原用户名错误");
        }
        if (newName.isEmpty() || user("loginName", newName) != null) {
            return answer("0", "新用户名已存在");
        }
        Set<String> mine = services.remove(user.get("loginName").getAsString());
        if (mine != null) {
            services.put(newName, mine);
        }
        user.addProperty("loginName", newName);
        return answer("1", "修改成功");
    }

    private synchronized Object updatePwd(PortalServer.Request request) {
        JsonObject user = user("loginName", request.get("loginName"));
        if (user == null || !user.get("pwd").getAsString().equals(request.get("pwd", ""))) {
            return answer("0", "原密码错误");
        }
        if (request.get("newPwd", "").isEmpty()) {
            return answer("0", "新密码不能为空");
        }
        user.addProperty("pwd", request.get("newPwd"));
        return answer("1", "修改成功");
    }

    private synchronized Object modifyInfo(PortalServer.Request request) {
        JsonObject user = user("mobile", request.get("mobile"));
        if (user == null) {
            return answer("0", "用户不存在");
        }
        for (String field : new String[]{"nickName", "name", "idCard"}) {
            if (request.params.containsKey(field)) {
                user.addProperty(field, request.get(field));
            }
        }
        return answer("1", "修改成功");
    }

    private synchronized Object updateMobile(PortalServer.Request request) {
        JsonObject user = user("mobile", request.get("mobile"));
        String newMobile = request.get("newMobile", "");
        if (user == null) {
            return answer("0", "原手机号错误");
        }
        if (!newMobile.matches("1\\d{10}") || user("mobile", newMobile) != null) {
            return answer("0", "新手机号不可用");
        }
        if (!takeCode(request.get("mobile"), request.get("code"))) {
            return answer("0", "验证码错误");
        }
        user.addProperty("mobile", newMobile);
        return answer("1", "修改成功");
    }

    /** Account deletion: the code sent to the phone must match. */
    private synchronized Object deleteUser(PortalServer.Request request) {
        JsonObject user = user("mobile", request.get("phone"));
        if (user == null) {
            return answer("0", "用户不存在");
        }
        if (!takeCode(request.get("phone"), request.get("code"))) {
            return answer("0", "验证码错误");
        }
        users.remove(user);
        services.remove(user.get("loginName").getAsString());
        return answer("1", "注销成功");
    }

    private JsonObject app(String appId) {
        for (Map.Entry<String, JsonElement> channel : comppage.entrySet()) {
            for (JsonElement resource : channel.getValue().getAsJsonObject().getAsJsonArray("resource")) {
                for (JsonElement app : resource.getAsJsonObject().getAsJsonArray("apps")) {
                    if (appId.equals(app.getAsJsonObject().get("appid").getAsString())) {
                        return app.getAsJsonObject();
                    }
                }
            }
        }
        return null;
    }

    private synchronized Object showAll(PortalServer.Request request) {
        if (user("loginName", request.get("loginName")) == null) {
            return answer("0", "用户不存在");
        }
        JsonArray data = new JsonArray();
        for (String appId : services.getOrDefault(request.get("loginName"), new LinkedHashSet<>())) {
            JsonObject app = app(appId);
            if (app != null) {
                data.add(app);
            }
        }
        return answer("1", data);
    }

    private synchronized Object addService(PortalServer.Request request) {
        String loginName = request.get("loginName", "");
        if (user("loginName", loginName) == null) {
            return answer("0", "用户不存在");
        }
        if (app(request.get("serviceid", "")) == null) {
            return answer("0", "服务不存在");
        }
        if (!services.computeIfAbsent(loginName, k -> new LinkedHashSet<>()).add(request.get("serviceid"))) {
            return answer("0", "已订阅该服务");
        }
        return answer("1", "订阅成功");
    }

    private synchronized Object delService(PortalServer.Request request) {
        Set<String> mine = services.get(request.get("loginName", ""));
        if (mine == null || !mine.remove(request.get("serviceid", ""))) {
            return answer("0", "未订阅该服务");
        }
        return answer("1", "取消订阅成功");
    }

    /** The channel's service page; an unknown channel has no resources. */
    private synchronized Object comppage(PortalServer.Request request) {
        JsonObject page = comppage.getAsJsonObject(request.get("channelid", ""));
        if (page == null) {
            JsonObject empty = new JsonObject();
            empty.addProperty("flag", "");
            empty.add("resource", new JsonArray());
            return empty;
        }
        return page;
    }

    /** Stores the head picture and gives the user its address on this server. */
    private synchronized Object uploadHead(PortalServer.Request request) {
        JsonObject user = user("loginName", request.get("loginName"));
        byte[] data = request.files.get("headUrl");
        if (user == null || data == null || data.length == 0) {
            return answer("0", "上传失败");
        }
        String name = user.get("uuid").getAsString() + "-" + System.nanoTime() + ".jpg";
        heads.put(name, data);
        String headUrl = "http://portal.example/v3_jmportal/interfaces/headfile.do?name=" + name;
        user.addProperty("headUrl", headUrl);
        JsonObject result = new JsonObject();
        result.addProperty("headUrl", headUrl);
        return answer("1", result);
    }
}
