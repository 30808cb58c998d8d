// Stand-in for the app maker's exit-apps server (www.exit-apps.example): answers the exit screen's
// two POSTs from stubs/exitapps/apps.json and serves the icons it lists.
package exitapps;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ExitAppsServer {
    static final Path DIR = Path.of("stubs", "exitapps");

    public static HttpServer start() throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
        server.createContext("/", ExitAppsServer::handle);
        server.start();
        return server;
    }

    static void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String data = Files.readString(DIR.resolve("apps.json"));
        String list = path.equals("/AppsExit/allexit.php") ? "all"
                : path.equals("/TrendingExit/trendingexit.php") ? "trending" : null;
        if (list != null && ex.getRequestMethod().equals("POST")) {
            // Each list in the file is an array of flat objects, so it ends at its first ']'.
            Matcher m = Pattern.compile("\"" + list + "\"\\s*:\\s*(\\[[^\\]]*\\])").matcher(data);
            m.find();
            send(ex, 200, "application/json", ("{\"data\":" + m.group(1) + "}").getBytes(StandardCharsets.UTF_8));
        } else if (path.startsWith("/icons/") && data.contains("\"http://www.exit-apps.example" + path + "\"")) {
            send(ex, 200, "image/png", Files.readAllBytes(DIR.resolve(path.substring(7))));
        } else {
            send(ex, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
        ex.close();
    }

    public static void main(String[] args) throws IOException {
        start();
    }
}
