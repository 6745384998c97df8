// Stand-in for the shop API server (http://api.shop.example/), which cannot be had.
package com.belreno.shoppingguide.stub;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The shop API on 127.0.0.1 at a port chosen at start, answering from /catalogue.json. Every
 * request is a GET whose `r` param names the route; every answer is HTTP 200 with status 0 and
 * data, or status 1 and msg for an unknown route, unknown id or bad param, and server_time in
 * epoch seconds. Goods and rounds start at the current hour (JVM default time zone) plus their
 * offset in hours; a goods is on sale for qiang_sort hours from its start.
 */
public class ShopApiServer {

    private static final int PAGE_SIZE = 20;
    private final Gson gson = new Gson();
    private final HttpServer server;
    private final JsonObject catalogue;

    private ShopApiServer(HttpServer server, JsonObject catalogue) {
        this.server = server;
        this.catalogue = catalogue;
    }

    public static ShopApiServer start() {
        // Every answer is built from the fixed /catalogue.json resource on the classpath, with
        // start times re-based on the current hour, rather than from live shop data as the real
        // shop API serves it.
        try (Reader in = new InputStreamReader(ShopApiServer.class.getResourceAsStream(
                "/catalogue.json"), StandardCharsets.UTF_8)) {
            // Binds to the loopback interface with port 0, so the OS picks a free port on each
            // start and only this machine can reach it, unlike the real shop API at its fixed
            // remote address; url() reads the chosen port back.
            HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            ShopApiServer stub = new ShopApiServer(http, new Gson().fromJson(in, JsonObject.class));
            http.createContext("/", stub::handle);
            http.start();
            return stub;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * Base URL of the server, e.g. "http://127.0.0.1:4711/".
     */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) {
        System.out.println(start().url());
    }

    private void handle(HttpExchange exchange) throws IOException {
        long now = System.currentTimeMillis() / 1000;
        JsonObject out = new JsonObject();
        try {
            JsonElement data = answer(query(exchange.getRequestURI().getRawQuery()), now);
            out.addProperty("status", 0);
            out.add("data", data);
        } catch (IllegalArgumentException e) {
            out.addProperty("status", 1);
            out.addProperty("msg", e.getMessage());
        }
        out.addProperty("server_time", now);
        byte[] body = gson.toJson(out).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(body);
        }
    }

    private JsonElement answer(Map<String, String> q, long now) {
        String route = q.containsKey("r") ? q.get("r") : "";
        switch (route) {
            case "goods/list":
                return goodsList(q, now);
            case "index/content":
                return catalogue.get("index");
            case "index/classify":
                return catalogue.get("classify");
            case "ddq/rounds":
                return rounds(now);
            case "ddq/every":
                return everyRush(q.get("rob"), now);
            case "ddq/miu":
                JsonObject url = new JsonObject();
                url.add("url", byId(q.get("id")).get("url"));
                return url;
            case "search/hot":
                return catalogue.get("hot_words");
            case "search/category":
                return catalogue.get("categories");
            case "search/suggest":
                return suggest(q.get("kw"));
            case "app/version":
                return catalogue.get("version");
            default:
                throw new IllegalArgumentException("unknown route: " + route);
        }
    }

    /**
     * Goods filtered by tag, cid, round and kw, ordered (0 catalogue, 1 sales desc, 2 price asc,
     * 3 newest added), one page of PAGE_SIZE from page 1.
     */
    private JsonObject goodsList(Map<String, String> q, long now) {
        int order = number(q, "order", 0);
        int page = number(q, "page", 1);
        if (order < 0 || order > 3 || page < 1) {
            throw new IllegalArgumentException("bad order or page");
        }
        String kw = param(q, "kw");
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : catalogue.getAsJsonArray("goods")) {
            JsonObject g = item(e, now);
            if (matches(q, "tag", g.get("tag").getAsString())
                    && matches(q, "cid", g.get("cid").getAsString())
                    && matches(q, "round", stamp(startOf(e, now)))
                    && (kw == null || contains(g.get("title").getAsString(), kw))) {
                found.add(g);
            }
        }
        if (order == 1) {
            found.sort(Comparator.comparingInt((JsonObject g) -> -g.get("sales").getAsInt()));
        } else if (order == 2) {
            found.sort(Comparator.comparingDouble((JsonObject g) -> g.get("price").getAsDouble()));
        } else if (order == 3) {
            found.sort(Comparator.comparing((JsonObject g) -> g.get("add_time").getAsString())
                    .reversed());
        }
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(found.size(), page * PAGE_SIZE); i++) {
            list.add(found.get(i));
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        data.addProperty("total", found.size());
        return data;
    }

    /**
     * Rounds in catalogue order; status 0 ended, 1 ongoing (the latest started), 2 upcoming.
     */
    private JsonArray rounds(long now) {
        JsonArray offsets = catalogue.getAsJsonArray("round_offsets");
        JsonArray rounds = new JsonArray();
        for (int i = 0; i < offsets.size(); i++) {
            long start = hour(now) + offsets.get(i).getAsLong() * 3600;
            boolean nextStarted = i + 1 < offsets.size()
                    && hour(now) + offsets.get(i + 1).getAsLong() * 3600 <= now;
            JsonObject round = new JsonObject();
            round.addProperty("id", stamp(start));
            round.addProperty("round_show", format("HH:mm", start));
            round.addProperty("start_time", format("yyyy-MM-dd HH:mm:ss", start));
            round.addProperty("status", start > now ? 2 : nextStarted ? 0 : 1);
            rounds.add(round);
        }
        return rounds;
    }

    /**
     * rob 1: goods on sale now (start &lt;= now &lt; end); rob 2: goods not started yet; in
     * catalogue order, each with server_time.
     */
    private JsonArray everyRush(String rob, long now) {
        if (!"1".equals(rob) && !"2".equals(rob)) {
            throw new IllegalArgumentException("bad rob: " + rob);
        }
        JsonArray list = new JsonArray();
        for (JsonElement e : catalogue.getAsJsonArray("goods")) {
            JsonObject g = item(e, now);
            long start = startOf(e, now);
            long end = start + g.get("qiang_sort").getAsLong() * 3600;
            if ("1".equals(rob) ? start <= now && now < end : start > now) {
                g.addProperty("server_time", now);
                list.add(g);
            }
        }
        return list;
    }

    private JsonArray suggest(String kw) {
        if (kw == null || kw.trim().isEmpty()) {
            throw new IllegalArgumentException("missing kw");
        }
        List<JsonElement> all = new ArrayList<>();
        catalogue.getAsJsonArray("hot_words").forEach(all::add);
        catalogue.getAsJsonArray("goods").forEach(g -> all.add(g.getAsJsonObject().get("title")));
        JsonArray words = new JsonArray();
        for (JsonElement word : all) {
            if (words.size() < 10 && contains(word.getAsString(), kw.trim())
                    && !words.contains(word)) {
                words.add(word);
            }
        }
        return words;
    }

    private JsonObject byId(String id) {
        for (JsonElement g : catalogue.getAsJsonArray("goods")) {
            if (g.getAsJsonObject().get("id").getAsString().equals(id)) {
                return g.getAsJsonObject();
            }
        }
        throw new IllegalArgumentException("unknown id: " + id);
    }

    /**
     * A copy of a catalogue goods with start_time in place of start_offset_hours.
     */
    private static JsonObject item(JsonElement goods, long now) {
        JsonObject g = goods.getAsJsonObject().deepCopy();
        g.remove("start_offset_hours");
        g.addProperty("start_time", format("yyyy-MM-dd HH:mm:ss", startOf(goods, now)));
        return g;
    }

    private static long startOf(JsonElement goods, long now) {
        return hour(now) + goods.getAsJsonObject().get("start_offset_hours").getAsLong() * 3600;
    }

    /**
     * Start of the current hour in the JVM default time zone, epoch seconds.
     */
    private static long hour(long now) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(now * 1000);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis() / 1000;
    }

    private static String format(String pattern, long seconds) {
        return new SimpleDateFormat(pattern, Locale.US).format(new Date(seconds * 1000));
    }

    /**
     * Round id of a start time: "yyyyMMddHH".
     */
    private static String stamp(long seconds) {
        return format("yyyyMMddHH", seconds);
    }

    private static boolean contains(String text, String kw) {
        return text.toLowerCase(Locale.US).contains(kw.toLowerCase(Locale.US));
    }

    private static boolean matches(Map<String, String> q, String name, String value) {
        return param(q, name) == null || param(q, name).equals(value);
    }

    private static String param(Map<String, String> q, String name) {
        String value = q.get(name);
        return value == null || value.isEmpty() ? null : value;
    }

    private static int number(Map<String, String> q, String name, int fallback) {
        String value = param(q, name);
        try {
            return value == null ? fallback : Integer.parseInt(value);
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException("bad " + name + ": " + value);
        }
    }

    private static Map<String, String> query(String raw) throws IOException {
        Map<String, String> q = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                q.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
            }
        }
        return q;
    }
}
