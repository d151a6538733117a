/*
 * Stand-in for the app's asset and API servers and the GIF search API (none can be reached here).
 * Answers are computed from the data folder and the request's parameters:
 *  - GET or POST <path>.php, a GIF API call (v1/search, v1/trending, v1/search_suggestions,
 *    v1/registershare) or the photo picker's search/photos: the JSON in data/<path>.json; its first
 *    list is cut to the items that match the search text (q, tag or query), that the app version reaches (an item's "min_version"), from the
 *    offset "identifier" (or "pos") and at most "pack_limit" (or "limit") long;
 *  - any other path: the file under data/, and <folder>.zip for a folder, zipped on the fly.
 * "{{base}}" in the JSON stands for this server's own address. Paths may hold doubled slashes.
 * Start: see README (or new StubServer(dataDir).start(0) in tests).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class StubServer {
    private final File data;
    private HttpServer http;

    public StubServer(File data) {
        this.data = data;
    }

    /** Listens on 127.0.0.1 at the port (0: any free one) and returns the base URL, ending in '/'. */
    public String start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.start();
        return base();
    }

    public String base() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            URI uri = exchange.getRequestURI();
            // a path that starts with "//" (the app's URL_PREFIX has one) parses as an authority
            String raw = (uri.getScheme() == null && uri.getRawAuthority() != null ? "/" + uri.getRawAuthority() : "") + uri.getRawPath();
            String path = raw.replaceAll("/+", "/").replaceFirst("^/", "");
            path = URLDecoder.decode(path, "UTF-8");
            Map<String, String> params = new HashMap<>();
            parse(exchange.getRequestURI().getRawQuery(), params);
            parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), params);
            File json = new File(data, path.replaceFirst("\\.php$", "") + ".json");
            if ((path.endsWith(".php") || path.startsWith("v1/") || path.startsWith("search/")) && json.isFile() && inside(json)) {
                send(exchange, 200, "application/json; charset=utf-8", answer(json, params).getBytes(StandardCharsets.UTF_8));
                return;
            }
            File file = new File(data, path);
            File folder = new File(data, path.replaceFirst("\\.zip$", ""));
            if (file.isFile() && inside(file)) {
                send(exchange, 200, type(path), Files.readAllBytes(file.toPath()));
            } else if (path.endsWith(".zip") && folder.isDirectory() && inside(folder)) {
                send(exchange, 200, "application/zip", zip(folder.toPath()));
            } else {
                send(exchange, 404, "text/plain", ("not found: " + path).getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    String answer(File json, Map<String, String> params) throws IOException {
        String text = new String(Files.readAllBytes(json.toPath()), StandardCharsets.UTF_8).replace("{{base}}", base());
        JsonObject root = JsonParser.parseString(text).getAsJsonObject();
        for (Map.Entry<String, JsonElement> member : root.entrySet()) {
            if (member.getValue().isJsonArray()) {
                member.setValue(cut(member.getValue().getAsJsonArray(), params));
                break;
            }
        }
        return root.toString();
    }

    private static JsonArray cut(JsonArray items, Map<String, String> params) {
        String search = first(params, "q", "tag");
        if (search == null || search.isEmpty()) search = params.get("query");
        int version = number(params.get("version"), Integer.MAX_VALUE);
        int offset = number(first(params, "identifier", "pos"), 0);
        int limit = number(first(params, "pack_limit", "limit"), Integer.MAX_VALUE);
        JsonArray out = new JsonArray();
        int seen = 0;
        for (JsonElement item : items) {
            if (search != null && !item.toString().toLowerCase(Locale.ROOT).contains(search.toLowerCase(Locale.ROOT))) {
                continue;
            }
            if (item.isJsonObject() && item.getAsJsonObject().has("min_version")
                    && item.getAsJsonObject().get("min_version").getAsInt() > version) {
                continue;
            }
            if (seen++ >= offset && out.size() < limit) {
                out.add(item);
            }
        }
        return out;
    }

    private static String first(Map<String, String> params, String a, String b) {
        String value = params.get(a);
        return value != null && !value.isEmpty() ? value : params.get(b);
    }

    private static int number(String value, int otherwise) {
        try {
            return value == null || value.isEmpty() ? otherwise : Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    private static void parse(String form, Map<String, String> into) throws IOException {
        if (form == null || form.isEmpty()) return;
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            into.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private boolean inside(File file) throws IOException {
        return file.getCanonicalPath().startsWith(data.getCanonicalPath() + File.separator);
    }

    private static byte[] zip(Path folder) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes); Stream<Path> files = Files.walk(folder)) {
            for (Path file : (Iterable<Path>) files.sorted()::iterator) {
                if (Files.isRegularFile(file)) {
                    zip.putNextEntry(new ZipEntry(folder.getFileName() + "/" + folder.relativize(file).toString().replace(File.separatorChar, '/')));
                    zip.write(Files.readAllBytes(file));
                    zip.closeEntry();
                }
            }
        }
        return bytes.toByteArray();
    }

    private static String type(String path) {
        String p = path.toLowerCase(Locale.ROOT);
        if (p.endsWith(".png") || p.endsWith(".webp")) return "image/png";
        if (p.endsWith(".gif")) return "image/gif";
        if (p.endsWith(".jpg")) return "image/jpeg";
        if (p.endsWith(".json")) return "application/json; charset=utf-8";
        return "application/octet-stream";
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        File dataDir = new File(args.length > 1 ? args[1] : "stubs/server/data");
        System.out.println("stub server at " + new StubServer(dataDir).start(port) + " serving " + dataDir);
    }
}
