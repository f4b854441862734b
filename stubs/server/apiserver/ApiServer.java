package apiserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the app's API server (http://mapi.shopguide.example/), which can't be had. The app reaches it
 * through the JVM's proxy settings. The query parameter r names the route: a list in the data file. The
 * answer is {"status":0,"data":[...]} with the route's items filtered by every other parameter that names a
 * field of them (a comma-separated value matches any of its parts) and paged by page and page_size. A route
 * ending in /delete removes the matching items from the route's /list and answers an empty list.
 * Run alone: java -cp target/test-classes:gson.jar apiserver.ApiServer [port] [data file]
 */
public class ApiServer {
    public static final String DATA_FILE = "stubs/server/data.json";
    private final HttpServer server;
    private final JsonObject data;

    private ApiServer(int port, String dataFile) throws IOException {
        try (Reader reader = new FileReader(dataFile, StandardCharsets.UTF_8)) {
            data = new JsonParser().parse(reader).getAsJsonObject();
        }
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static ApiServer start(int port) throws IOException {
        return new ApiServer(port, DATA_FILE);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        ApiServer apiServer = new ApiServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080,
                args.length > 1 ? args[1] : DATA_FILE);
        System.out.println("ApiServer on localhost:" + apiServer.port());
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        String query = exchange.getRequestURI().getRawQuery();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            String[] keyValue = pair.split("=", 2);
            params.put(URLDecoder.decode(keyValue[0], StandardCharsets.UTF_8),
                    keyValue.length > 1 ? URLDecoder.decode(keyValue[1], StandardCharsets.UTF_8) : "");
        }
        String route = String.valueOf(params.remove("r"));
        JsonObject answer = new JsonObject();
        synchronized (data) {
            if (route.endsWith("/delete") && data.has(route.replace("/delete", "/list"))) {
                JsonArray list = data.getAsJsonArray(route.replace("/delete", "/list"));
                for (Iterator<JsonElement> it = list.iterator(); it.hasNext(); ) {
                    if (matches(it.next().getAsJsonObject(), params, fields(list))) {
                        it.remove();
                    }
                }
                answer.add("data", new JsonArray());
            } else if (data.has(route)) {
                answer.add("data", select(data.getAsJsonArray(route), params));
            } else {
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                return;
            }
        }
        answer.addProperty("status", 0);
        byte[] body = new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static JsonArray select(JsonArray items, Map<String, String> params) {
        int page = Integer.parseInt(params.getOrDefault("page", "1"));
        int pageSize = Integer.parseInt(params.getOrDefault("page_size", String.valueOf(Integer.MAX_VALUE)));
        Set<String> fields = fields(items);
        JsonArray selected = new JsonArray();
        int index = 0;
        for (JsonElement item : items) {
            if (matches(item.getAsJsonObject(), params, fields)
                    && index++ / pageSize == page - 1) {
                selected.add(item);
            }
        }
        return selected;
    }

    /** The fields that some item of the list has: only parameters of these names filter it. */
    private static Set<String> fields(JsonArray items) {
        Set<String> fields = new HashSet<>();
        for (JsonElement item : items) {
            fields.addAll(item.getAsJsonObject().keySet());
        }
        return fields;
    }

    private static boolean matches(JsonObject item, Map<String, String> params, Set<String> fields) {
        for (Map.Entry<String, String> param : params.entrySet()) {
            if (fields.contains(param.getKey())) {
                List<String> accepted = Arrays.asList(param.getValue().split(","));
                if (!item.has(param.getKey()) || !accepted.contains(item.get(param.getKey()).getAsString())) {
                    return false;
                }
            }
        }
        return true;
    }
}
