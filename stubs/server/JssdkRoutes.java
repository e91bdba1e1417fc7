// Stand-in server routes for the JS-SDK (under /jmopen/): licence check and light-app authentication (both always
// refuse), media upload (stores the files, answers their addresses), ticket
// (issues one per signed request for the user fields it carries) and visit reports (kept, readable back).
// Part of the stubs/server stand-in (see PortalServer).
package server;


import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

final class JssdkRoutes {
    private JssdkRoutes() {
    }

    static void register(PortalServer server) {
        Map<String, byte[]> files = new ConcurrentHashMap<>();
        Map<String, Map<String, String>> tickets = new ConcurrentHashMap<>();
        List<Map<String, String>> reports = Collections.synchronizedList(new ArrayList<>());

        // Licence check: always refused.
        server.route("sdkcheck.do", request -> "{\"isvalid\":\"false\",\"message\":\"应用未获得JSSDK授权\"}");
        // Light-app authentication: always refused (no key/secret, no module switches).
        server.route("appauth.do", request -> "{\"key\":\"\",\"secret\":\"\",\"message\":\"非法应用\"}");

        server.route("jssdkupload.do", request -> {
            Map<String, Object> answer = new LinkedHashMap<>();
            if (!signed(request) || request.files.isEmpty()) {
                answer.put("result", "false");
                return answer;
            }
            List<String> pics = new ArrayList<>();
            String video = "";
            String base = request.path.substring(0, request.path.lastIndexOf('/') + 1) + "jssdkfile.do?name=";
            for (Map.Entry<String, byte[]> file : request.files.entrySet()) {
                String name = UUID.randomUUID() + "_" + file.getKey();
                files.put(name, file.getValue());
                if (file.getKey().startsWith("videofile")) {
                    video = base + name;
                } else {
                    pics.add(base + name);
                }
            }
            answer.put("result", "true");
            answer.put("picjsonArray", PortalServer.GSON.toJson(pics));
            answer.put("videojson", video);
            return answer;
        });
        server.route("jssdkfile.do", request -> {
            byte[] data = files.get(request.get("name", ""));
            if (data == null) {
                throw new PortalServer.Status(404, "Not Found");
            }
            return data;
        });

        server.route("getticket.do", request -> {
            Map<String, Object> answer = new LinkedHashMap<>();
            if (!signed(request)) {
                answer.put("code", "0");
                answer.put("msg", "参数错误");
                return answer;
            }
            Map<String, String> user = new LinkedHashMap<>(request.params);
            user.remove("uniquecode");
            user.remove("tokenuuid");
            String ticket = UUID.randomUUID().toString().replace("-", "");
            tickets.put(ticket, user);
            answer.put("code", "1");
            answer.put("ticket", ticket);
            answer.put("user", user);
            return answer;
        });

        server.route("visitreport.do", request -> {
            Map<String, Object> answer = new LinkedHashMap<>();
            if (!signed(request)) {
                answer.put("result", "false");
                return answer;
            }
            reports.add(new LinkedHashMap<>(request.params));
            answer.put("result", "true");
            return answer;
        });
        // The stored reports, optionally of one "type".
        server.route("visitreportlist.do", request -> {
            String type = request.get("type", "");
            List<Map<String, String>> list = new ArrayList<>();
            synchronized (reports) {
                for (Map<String, String> report : reports) {
                    if (type.isEmpty() || type.equals(report.get("type"))) {
                        list.add(report);
                    }
                }
            }
            return list;
        });
    }

    /** A JS-SDK request carries the device id, its time stamp and the token made from them. */
    private static boolean signed(PortalServer.Request request) {
        return !request.get("udid", "").isEmpty() && !request.get("uniquecode", "").isEmpty()
                && !request.get("tokenuuid", "").isEmpty();
    }
}
