// Stand-in server routes for the app's start: the splash configuration (splash.do), the help guides
// (findguide.do), the version check (version.do), the home channels (first.do), the feedback list and
// submit (feedback/uploadfeed.do), and the files they name (splash and guide images, the new APK).
// Part of the stubs/server stand-in (see PortalServer); data from seed-start.json, kept in memory.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

final class StartRoutes {
    private StartRoutes() {
    }

    static void register(PortalServer server) {
        JsonObject start = server.seed.getAsJsonObject("start");
        List<JsonObject> feedback = new ArrayList<>();
        start.getAsJsonArray("feedback").forEach(item -> feedback.add(item.getAsJsonObject()));

        server.route("splash.do", request -> start.get("splash"));
        server.route("first.do", request -> start.get("first"));
        server.route("findguide.do", request -> {
            JsonObject guide = start.getAsJsonObject("guide");
            if (!guide.get("enabled").getAsBoolean()) {
                Map<String, String> none = new LinkedHashMap<>();
                none.put("result", "false");
                none.put("message", "没有相关信息");
                return none;
            }
            return guide.getAsJsonArray("pages");
        });
        server.route("version.do", request -> {
            JsonObject version = start.getAsJsonObject("version");
            String client = request.get("version", "0");
            String hasNew = compare(client, version.get("minversion").getAsString()) < 0 ? "2"
                    : compare(client, version.get("newversion").getAsString()) < 0 ? "1" : "0";
            JsonObject answer = new JsonObject();
            answer.addProperty("hasnew", hasNew);
            answer.addProperty("downloadurl", "0".equals(hasNew) ? "" : version.get("downloadurl").getAsString());
            answer.addProperty("html", version.get("html").getAsString());
            JsonObject message = new JsonObject();
            message.addProperty("newversion", version.get("newversion").getAsString());
            message.addProperty("prompt", "0".equals(hasNew) ? "" : version.get("prompt").getAsString());
            answer.add("updatemsg", message);
            return answer;
        });
        server.route("uploadfeed.do", request -> {
            String siteId = request.get("siteid", "1");
            if (request.params.containsKey("content")) {
                Map<String, String> answer = new LinkedHashMap<>();
                String content = request.get("content", "").trim();
                if (content.isEmpty()) {
                    answer.put("result", "false");
                    answer.put("message", "反馈内容不能为空");
                    return answer;
                }
                synchronized (feedback) {
                    JsonObject item = new JsonObject();
                    item.addProperty("iid", String.valueOf(feedback.size() + 1));
                    item.addProperty("siteid", siteId);
                    item.addProperty("content", content);
                    item.addProperty("contact", request.get("contact", ""));
                    item.addProperty("createtime", String.valueOf(Math.max(System.currentTimeMillis(), latest(feedback) + 1)));
                    item.addProperty("loginname", request.get("loginname", ""));
                    feedback.add(item);
                }
                answer.put("result", "true");
                answer.put("message", "提交成功，感谢您的反馈");
                return answer;
            }
            // type 1: the newest page; type 2: the page older than sendtime (the last item shown).
            long before = "2".equals(request.get("type", "1")) ? parseLong(request.get("sendtime", ""), Long.MAX_VALUE) : Long.MAX_VALUE;
            int page = request.getInt("page", 10);
            JsonArray list = new JsonArray();
            synchronized (feedback) {
                feedback.stream()
                        .filter(item -> siteId.equals(item.get("siteid").getAsString()))
                        .filter(item -> Long.parseLong(item.get("createtime").getAsString()) < before)
                        .sorted((a, b) -> Long.compare(Long.parseLong(b.get("createtime").getAsString()), Long.parseLong(a.get("createtime").getAsString())))
                        .limit(page)
                        .forEach(list::add);
            }
            JsonObject answer = new JsonObject();
            answer.add("infolist", list);
            return answer;
        });

        // The files the seed names: images drawn as one solid colour, the APK as its bytes.
        for (String name : new String[]{"splash-1.png", "guide-1.png", "guide-2.png", "guide-3.png", "tab-5.png", "tab-6.png"}) {
            int rgb = 0x0263B3 + name.hashCode() % 0x4040;
            server.route(name, request -> png(rgb));
        }
        server.route("jmportal-3.2.0.apk", request -> ("PK\u0003\u0004 jmportal 3.2.0").getBytes("ISO-8859-1"));
    }

    private static long latest(List<JsonObject> feedback) {
        long max = 0;
        for (JsonObject item : feedback) {
            max = Math.max(max, Long.parseLong(item.get("createtime").getAsString()));
        }
        return max;
    }

    private static long parseLong(String text, long fallback) {
        try {
            return Long.parseLong(text);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /** Compares dotted version numbers part by part: "3.1.3" < "3.2.0". */
    static int compare(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? (int) parseLong(x[i], 0) : 0, q = i < y.length ? (int) parseLong(y[i], 0) : 0;
            if (p != q) {
                return Integer.compare(p, q);
            }
        }
        return 0;
    }

    private static byte[] png(int rgb) throws java.io.IOException {
        BufferedImage image = new BufferedImage(36, 64, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 36; x++) {
            for (int y = 0; y < 64; y++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
