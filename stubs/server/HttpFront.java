// Stand-in for the app's own server, for runs and tests (see StandInServer): its HTTP side on a
// loopback port. Every request is logged; files posted as multipart/form-data are stored in a temp
// folder and served back under /files/NAME, and the answer is the data's entry for the path with
// "{url}" replaced by the stored file's URL (or that URL as plain text); so is a raw body of another
// type than form, JSON or text/* (a file posted as its bytes) where the path has an entry; other
// paths answer their entry of the data files ("http"), or 404; "_gzip": true sends the answer
// gzip-compressed. A request's log line holds the headers the app sets, under "_headers".
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class HttpFront {
    private final StandInServer server;
    private final HttpServer http;
    private final File folder;
    private static final java.util.Set<String> TRANSPORT = java.util.Set.of("host", "connection", "accept", "accept-encoding",
            "user-agent", "content-length", "content-type", "transfer-encoding", "cookie");

    HttpFront(StandInServer server, int port) throws IOException {
        this.server = server;
        folder = Files.createTempDirectory("stand-in-uploads").toFile();
        folder.deleteOnExit();
        http = HttpServer.create(new InetSocketAddress(java.net.InetAddress.getLoopbackAddress(), port), 50);
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stand-in-http");
            t.setDaemon(true);
            return t;
        }));
        http.start();
    }

    int port() {
        return http.getAddress().getPort();
    }

    void stop() {
        http.stop(0);
    }

    private void handle(HttpExchange x) throws IOException {
        try {
            String method = x.getRequestMethod(), path = x.getRequestURI().getRawPath();
            String query = x.getRequestURI().getRawQuery();
            byte[] body = read(x.getRequestBody());
            JsonObject fields = new JsonObject();
            if (query != null)
                form(query, fields);
            String type = x.getRequestHeaders().getFirst("Content-Type");
            JsonElement entry = server.httpEntry(method, path);
            List<String> urls = new ArrayList<>();
            if (type != null && type.startsWith("multipart/form-data"))
                multipart(body, type, fields, urls);
            else if (type != null && type.startsWith("application/x-www-form-urlencoded"))
                form(new String(body, StandardCharsets.UTF_8), fields);
            else if (type != null && type.contains("json") && body.length > 0)
                json(new String(body, StandardCharsets.UTF_8), fields);
            else if (body.length > 0) {
                fields.add("body", Wire.json(body));
                if (entry != null && (type == null || !type.startsWith("text/")))
                    urls.add(store(path, body));
            }
            // The headers the app sets itself (the business cards' saveCard takes its cardId and groupId there), under
            // "_headers", their names lower-cased; the transport's own left out.
            JsonObject headers = new JsonObject();
            x.getRequestHeaders().forEach((name, values) -> {
                if (!TRANSPORT.contains(name.toLowerCase()))
                    headers.addProperty(name.toLowerCase(), String.join(",", values));
            });
            if (headers.size() > 0)
                fields.add("_headers", headers);
            server.log("HTTP " + method + " " + path + " " + fields);

            if (method.equals("GET") && path.startsWith("/files/")) {
                File f = new File(folder, new File(path.substring(7)).getName());
                if (f.isFile()) {
                    reply(x, 200, "application/octet-stream", Files.readAllBytes(f.toPath()));
                    return;
                }
            }
            if (entry == null && urls.isEmpty()) {
                reply(x, 404, "text/plain", ("no \"http\" entry for " + path + " in the stand-in's data").getBytes(StandardCharsets.UTF_8));
                return;
            }
            JsonObject o = entry != null && entry.isJsonObject() ? entry.getAsJsonObject() : null;
            boolean wrapped = o != null && (o.has("_body") || o.has("_status") || o.has("_type") || o.has("_gzip"));
            JsonElement answer = wrapped ? o.get("_body") : entry;
            int status = wrapped && o.has("_status") ? o.get("_status").getAsInt() : 200;
            String text = answer == null ? (urls.isEmpty() ? "" : urls.get(0))
                    : answer.isJsonPrimitive() ? answer.getAsString() : answer.toString();
            String contentType = wrapped && o.has("_type") ? o.get("_type").getAsString()
                    : answer != null && !answer.isJsonPrimitive() ? "application/json; charset=utf-8" : "text/plain; charset=utf-8";
            if (!urls.isEmpty())
                text = text.replace("{url}", urls.get(0));
            byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
            if (wrapped && o.has("_gzip") && o.get("_gzip").getAsBoolean()) {
                ByteArrayOutputStream zipped = new ByteArrayOutputStream();
                try (java.util.zip.GZIPOutputStream gz = new java.util.zip.GZIPOutputStream(zipped)) {
                    gz.write(bytes);
                }
                bytes = zipped.toByteArray();
            }
            reply(x, status, contentType, bytes);
        } catch (RuntimeException e) {
            server.log("ERROR HTTP " + x.getRequestURI() + ": " + e);
            reply(x, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** A JSON body's fields, or the body itself under "body" when it is not an object. */
    private static void json(String body, JsonObject fields) {
        try {
            JsonElement e = JsonParser.parseString(body);
            if (e.isJsonObject())
                e.getAsJsonObject().entrySet().forEach(f -> fields.add(f.getKey(), f.getValue()));
            else
                fields.add("body", e);
        } catch (JsonParseException e) {
            fields.addProperty("body", body);
        }
    }

    private static void reply(HttpExchange x, int status, String type, byte[] body) throws IOException {
        x.getResponseHeaders().set("Content-Type", type);
        x.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = x.getResponseBody()) {
            out.write(body);
        }
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] chunk = new byte[8192];
        for (int n; (n = in.read(chunk)) > 0;)
            out.write(chunk, 0, n);
        return out.toByteArray();
    }

    private static void form(String text, JsonObject fields) {
        for (String pair : text.split("&")) {
            if (pair.isEmpty())
                continue;
            int eq = pair.indexOf('=');
            try {
                fields.addProperty(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            } catch (java.io.UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private static final Pattern NAME = Pattern.compile("name=\"([^\"]*)\"");
    private static final Pattern FILENAME = Pattern.compile("filename=\"([^\"]*)\"");

    /** Form fields into fields; each file into the folder, its URL into urls and its stored name into fields. */
    private void multipart(byte[] body, String type, JsonObject fields, List<String> urls) throws IOException {
        Matcher b = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(type);
        if (!b.find())
            return;
        byte[] boundary = ("--" + b.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(body, boundary, 0);
        while (at >= 0) {
            int start = at + boundary.length + 2;
            int next = indexOf(body, boundary, start);
            if (next < 0 || start >= body.length)
                break;
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headersEnd < 0 || headersEnd > next)
                break;
            String headers = new String(body, start, headersEnd - start, StandardCharsets.UTF_8);
            int dataStart = headersEnd + 4, dataEnd = next - 2;
            Matcher n = NAME.matcher(headers), f = FILENAME.matcher(headers);
            String name = n.find() ? n.group(1) : "part";
            if (f.find()) {
                String url = store(f.group(1), java.util.Arrays.copyOfRange(body, dataStart, Math.max(dataStart, dataEnd)));
                urls.add(url);
                fields.addProperty(name, url);
            } else {
                fields.addProperty(name, new String(body, dataStart, Math.max(0, dataEnd - dataStart), StandardCharsets.UTF_8));
            }
            at = next;
        }
    }

    /** Stores an uploaded file in the folder under a new name ending in name's last part; its URL. */
    private String store(String name, byte[] data) throws IOException {
        File stored = new File(folder, System.nanoTime() + "-" + new File(name).getName().replaceAll("[^A-Za-z0-9._-]", "_"));
        Files.write(stored.toPath(), data);
        stored.deleteOnExit();
        return "http://127.0.0.1:" + port() + "/files/" + stored.getName();
    }

    private static int indexOf(byte[] data, byte[] what, int from) {
        outer:
        for (int i = from; i <= data.length - what.length; i++) {
            for (int j = 0; j < what.length; j++)
                if (data[i + j] != what[j])
                    continue outer;
            return i;
        }
        return -1;
    }
}
