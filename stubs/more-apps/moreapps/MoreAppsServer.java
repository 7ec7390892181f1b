// Stand-in for the more-apps server (https://apps.example/webview/get_app.php), which can't be had here.
// It answers a POST of the form account=N with {"photos":[{"photo":…,"link":…,"app_name":…},…]}, the
// account's apps read from apps.tsv beside this file (account, app name, photo URL, link, tab-separated),
// and with [] for an account that has none.
// Start it from the project root: java stubs/more-apps/moreapps/MoreAppsServer.java [port] [data file]
package moreapps;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

public final class MoreAppsServer {
    public static final String DATA = "stubs/more-apps/moreapps/apps.tsv";

    private MoreAppsServer() {
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        HttpServer server = start(port, Paths.get(args.length > 1 ? args[1] : DATA));
        System.out.println("More-apps server on http://127.0.0.1:" + server.getAddress().getPort() + "/webview/get_app.php");
    }

    /** Serves the apps in the data file on 127.0.0.1; port 0 takes a free one. */
    public static HttpServer start(int port, Path data) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/webview/get_app.php", exchange -> {
            String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            byte[] body = "POST".equals(exchange.getRequestMethod())
                    ? appsOf(account(form), data).getBytes(StandardCharsets.UTF_8) : new byte[0];
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(body.length > 0 ? 200 : 405, body.length > 0 ? body.length : -1);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }

    private static String account(String form) {
        for (String pair : form.split("&")) {
            String[] field = pair.split("=", 2);
            if (field.length == 2 && "account".equals(URLDecoder.decode(field[0], StandardCharsets.UTF_8))) {
                return URLDecoder.decode(field[1], StandardCharsets.UTF_8);
            }
        }
        return "";
    }

    private static String appsOf(String account, Path data) throws IOException {
        List<String> photos = new ArrayList<>();
        for (String line : Files.readAllLines(data, StandardCharsets.UTF_8)) {
            String[] app = line.split("\t");
            if (app.length == 4 && app[0].equals(account)) {
                photos.add("{\"photo\":" + quote(app[2]) + ",\"link\":" + quote(app[3]) + ",\"app_name\":" + quote(app[1]) + "}");
            }
        }
        return photos.isEmpty() ? "[]" : "{\"photos\":[" + String.join(",", photos) + "]}";
    }

    private static String quote(String text) {
        return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }
}
