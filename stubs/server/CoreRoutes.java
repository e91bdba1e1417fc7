// Stand-in server routes for the complat layer: echo endpoints that show what a request carried, an upload
// store and a file download. Part of the stubs/server stand-in (see PortalServer).
package server;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class CoreRoutes {
    private CoreRoutes() {
    }

    static void register(PortalServer server) {
        Map<String, byte[]> uploads = new ConcurrentHashMap<>();
        server.route("echo.do", request -> {
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("method", request.method);
            answer.put("path", request.path);
            answer.put("params", request.params);
            answer.put("body", new String(request.body, StandardCharsets.UTF_8));
            return answer;
        });
        // Answers like echo.do after waiting "ms" milliseconds (a slow endpoint).
        server.route("slow.do", request -> {
            Thread.sleep(request.getInt("ms", 0));
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("method", request.method);
            answer.put("params", request.params);
            return answer;
        });
        server.route("upload.do", request -> {
            Map<String, Object> sizes = new LinkedHashMap<>();
            request.files.forEach((name, data) -> {
                uploads.put(name, data);
                sizes.put(name, data.length);
            });
            return sizes;
        });
        server.route("file.do", request -> {
            byte[] data = uploads.get(request.get("name", ""));
            if (data == null) {
                throw new PortalServer.Status(404, "Not Found");
            }
            return data;
        });
    }
}
