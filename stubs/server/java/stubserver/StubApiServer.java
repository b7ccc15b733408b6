/*
 * Stand-in for the shop's API server (it can't be had here): a small working replacement on the
 * JDK's built-in HTTP server, listening on 127.0.0.1 (port 18765 unless told otherwise). It
 * answers every path of WebApi.java under /api, the Repro newsfeed and in-app message markup under
 * /repro, web pages and the web-session keep-alive under /web (see WebPages) and product images
 * under /img, from the data
 * in stubs/server/data (or the directory in the system property stubserver.data). Callers are
 * told apart by the APP-UID and APP-TOKEN headers; favourites, carts, provisional cards and
 * points are kept per caller while the server runs. Every JSON answer carries response_status
 * with the HTTP status as response_code; maintenance (503) and update-required (406) can be
 * switched on for every /api path (setMaintenance, setUpdateRequired, the system properties
 * stubserver.maintenance / stubserver.updateRequired, or GET /stub/settings?maintenance=on).
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.imageio.ImageIO;

public final class StubApiServer {
    public static final int DEFAULT_PORT = 18765;
    /** The web login cookie the app's web views read. */
    static final String LOGIN_COOKIE = "Login%5FToken";
    static final String[] CART_MESSAGES = {"カートに追加しました", "在庫が不足しています", "商品が見つかりません"};

    final ShopData data;
    final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final HttpServer http;
    private final WebPages web = new WebPages(this);
    private final Map<String, Api> routes = new HashMap<>();
    private volatile boolean maintenance = Boolean.getBoolean("stubserver.maintenance");
    private volatile boolean updateRequired = Boolean.getBoolean("stubserver.updateRequired");

    final Map<String, JsonObject> tokens = new HashMap<>();           // app token -> member
    final Map<String, JsonObject> webSessions = new HashMap<>();      // Login%5FToken cookie -> member
    final Map<String, JsonObject> webLogins = new HashMap<>();        // uid -> member logged in on the web
    final Map<String, JsonObject> provisionalCards = new HashMap<>(); // uid -> provisional card
    private final Map<String, Caller> callers = new HashMap<>();      // "m<member id>" or "u<uid>"
    private final List<JsonObject> barcodeSearches = new ArrayList<>();
    private int favoriteSeq, cardSeq;

    /** What the server keeps for one member or one app install. */
    static final class Caller {
        final Map<Long, Integer> favorites = new LinkedHashMap<>(); // sku -> favourite id
        final LinkedHashSet<Long> brandTags = new LinkedHashSet<>();
        final List<String[]> shops = new ArrayList<>();              // {shop_name, shop_url}
        final Map<Long, Integer> cart = new LinkedHashMap<>();       // sku -> quantity
        String deviceToken;
    }

    interface Api {
        JsonObject call(Req r);
    }

    /** An error answer: the HTTP status, also sent as response_code, with its message. */
    static final class ApiError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;

        ApiError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** One request: query and form parameters, the caller's headers and cookies. */
    static final class Req {
        final HttpExchange ex;
        final Map<String, List<String>> params = new LinkedHashMap<>();
        final Map<String, String> cookies = new HashMap<>();
        final String uid, token;
        JsonObject member;

        Req(HttpExchange ex) throws IOException {
            this.ex = ex;
            parse(ex.getRequestURI().getRawQuery());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                parse(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            }
            for (String header : ex.getRequestHeaders().getOrDefault("Cookie", List.of())) {
                for (String c : header.split(";")) {
                    int eq = c.indexOf('=');
                    if (eq > 0) cookies.put(c.substring(0, eq).trim(), c.substring(eq + 1).trim());
                }
            }
            uid = blankToNull(ex.getRequestHeaders().getFirst("APP-UID"));
            token = blankToNull(ex.getRequestHeaders().getFirst("APP-TOKEN"));
        }

        private void parse(String s) {
            if (s == null || s.isEmpty()) return;
            for (String pair : s.split("&")) {
                int eq = pair.indexOf('=');
                String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
                String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
                params.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
            }
        }

        String str(String k) {
            List<String> v = params.get(k);
            return v == null ? null : blankToNull(v.get(0));
        }

        String need(String k) {
            String v = str(k);
            if (v == null) throw new ApiError(400, k + " が指定されていません");
            return v;
        }

        Long lng(String k) {
            String v = str(k);
            try {
                return v == null ? null : Long.valueOf(v);
            } catch (NumberFormatException e) {
                throw new ApiError(400, k + " が不正です");
            }
        }

        Integer integer(String k) {
            Long v = lng(k);
            return v == null ? null : v.intValue();
        }

        Double dbl(String k) {
            String v = str(k);
            try {
                return v == null ? null : Double.valueOf(v);
            } catch (NumberFormatException e) {
                throw new ApiError(400, k + " が不正です");
            }
        }

        List<Long> longs(String k) {
            List<Long> out = new ArrayList<>();
            for (String v : params.getOrDefault(k, List.of())) {
                try {
                    out.add(Long.valueOf(v));
                } catch (NumberFormatException e) {
                    throw new ApiError(400, k + " が不正です");
                }
            }
            return out;
        }

        private static String blankToNull(String s) {
            return s == null || s.isEmpty() ? null : s;
        }
    }

    private StubApiServer(int port) throws IOException {
        data = new ShopData(Paths.get(System.getProperty("stubserver.data", "stubs/server/data")));
        routes();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts a server on 127.0.0.1:port (0 picks a free port) with a fresh copy of the data. */
    public static StubApiServer start(int port) throws IOException {
        return new StubApiServer(port);
    }

    public static StubApiServer start() throws IOException {
        return start(DEFAULT_PORT);
    }

    public void stop() {
        http.stop(0);
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + getPort();
    }

    /** The app's api_url for this server. */
    public String apiUrl() {
        return baseUrl() + "/api";
    }

    /** The app's webview_url for this server. */
    public String webviewUrl() {
        return baseUrl() + "/web";
    }

    /** The app's repro_url for this server. */
    public String reproUrl() {
        return baseUrl() + "/repro";
    }

    /** On: every /api path answers 503 with the maintenance body (title, message1, message2). */
    public void setMaintenance(boolean on) {
        maintenance = on;
    }

    public boolean isMaintenance() {
        return maintenance;
    }

    /** On: every /api path answers 406 with the update body (title, message1, message2, app_url). */
    public void setUpdateRequired(boolean on) {
        updateRequired = on;
    }

    public boolean isUpdateRequired() {
        return updateRequired;
    }

    /** The barcode searches logged by add_barcode_search.json (product_no, latitude, longitude, uid). */
    public synchronized List<JsonObject> barcodeSearches() {
        return new ArrayList<>(barcodeSearches);
    }

    public static void main(String[] args) throws IOException {
        int port = DEFAULT_PORT;
        boolean maintenance = false, update = false;
        for (String a : args) {
            if (a.equals("--maintenance")) maintenance = true;
            else if (a.equals("--update-required")) update = true;
            else port = Integer.parseInt(a);
        }
        StubApiServer server = start(port);
        if (maintenance) server.setMaintenance(true);
        if (update) server.setUpdateRequired(true);
        Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
        System.out.println("Stub API server: api_url=" + server.apiUrl() + " webview_url=" + server.webviewUrl()
                + " repro_url=" + server.reproUrl());
    }

    // ---- dispatch

    private synchronized void handle(HttpExchange ex) throws IOException {
        try {
            Req r = new Req(ex);
            r.member = tokens.get(r.token);
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/api/")) api(r, path.substring(4));
            else if (path.equals("/repro/newsfeeds")) newsfeeds(r);
            else if (path.equals("/repro/markup")) markup(r);
            else if (path.startsWith("/web/")) web.handle(r, path.substring(4));
            else if (path.startsWith("/img/") && path.endsWith(".png")) send(ex, 200, "image/png", image(path));
            else if (path.equals("/stub/settings")) settings(r);
            else send(ex, 404, "text/plain; charset=UTF-8", "not found".getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain; charset=UTF-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private void api(Req r, String path) throws IOException {
        Api api = routes.get(path);
        JsonObject body;
        int code = 200;
        String message = "OK";
        if (api == null) {
            body = new JsonObject();
            code = 404;
            message = "not found";
        } else if (maintenance) {
            body = data.content.getAsJsonObject("maintenance").deepCopy();
            code = 503;
            message = "Service Unavailable";
        } else if (updateRequired) {
            body = data.content.getAsJsonObject("update_required").deepCopy();
            code = 406;
            message = "Update Required";
        } else if (r.token != null && r.member == null && !path.matches("/(new_uid|login|member_get_token|maintenance)\\.json")) {
            body = new JsonObject();
            code = 403;
            message = "ログインの有効期限が切れました";
        } else {
            try {
                body = api.call(r);
            } catch (ApiError e) {
                body = new JsonObject();
                code = e.code;
                message = e.getMessage();
            }
        }
        JsonObject status = new JsonObject();
        status.addProperty("response_code", code);
        status.addProperty("response_message", message);
        body.add("response_status", status);
        sendJson(r.ex, code, body);
    }

    void sendJson(HttpExchange ex, int code, JsonElement body) throws IOException {
        send(ex, code, "application/json; charset=UTF-8", hosted(gson.toJson(body)).getBytes(StandardCharsets.UTF_8));
    }

    /** Data URLs are written as {host}/...: this puts in this server's address. */
    String hosted(String text) {
        return text.replace("{host}", baseUrl());
    }

    static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private void newsfeeds(Req r) throws IOException {
        if (r.ex.getRequestHeaders().getFirst("X-Repro-Token") == null) {
            sendJson(r.ex, 401, obj("error", "X-Repro-Token がありません"));
        } else if (r.str("device_id") == null) {
            sendJson(r.ex, 400, obj("error", "device_id が指定されていません"));
        } else {
            sendJson(r.ex, 200, data.content.getAsJsonArray("newsfeeds"));
        }
    }

    /** Repro in-app message markup (?token=&encoded_id=): the newsfeed with that id, as HTML. */
    private void markup(Req r) throws IOException {
        JsonObject feed = null;
        for (JsonElement e : data.content.getAsJsonArray("newsfeeds")) {
            if (e.getAsJsonObject().get("newsfeed_id").getAsString().equals(r.str("encoded_id"))) feed = e.getAsJsonObject();
        }
        if (r.str("token") == null || feed == null) {
            sendJson(r.ex, 200, obj("success", new com.google.gson.JsonPrimitive(false)));
            return;
        }
        String html = "<html><body><h1>" + feed.get("title").getAsString() + "</h1><a href=\""
                + feed.get("link_url").getAsString() + "\">詳しく見る</a></body></html>";
        sendJson(r.ex, 200, obj("success", new com.google.gson.JsonPrimitive(true),
                "results", obj("message", obj("rendered_html", html))));
    }

    private void settings(Req r) throws IOException {
        if (r.str("maintenance") != null) maintenance = r.str("maintenance").matches("on|true|1");
        if (r.str("update_required") != null) updateRequired = r.str("update_required").matches("on|true|1");
        JsonObject o = new JsonObject();
        o.addProperty("maintenance", maintenance);
        o.addProperty("update_required", updateRequired);
        sendJson(r.ex, 200, o);
    }

    private final Map<String, byte[]> images = new HashMap<>();

    /** A small one-colour PNG: a product image takes its colour's rgb, anything else a grey. */
    private byte[] image(String path) throws IOException {
        byte[] png = images.get(path);
        if (png != null) return png;
        Matcher m = Pattern.compile("_c(\\d+)\\.png$").matcher(path);
        JsonObject color = m.find() ? data.colors.get(Long.valueOf(m.group(1))) : null;
        int rgb = color != null ? Integer.parseInt(ShopData.str(color, "rgb"), 16) : 0x808080 + (path.hashCode() & 0x3f3f3f);
        BufferedImage img = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 16; x++) for (int y = 0; y < 16; y++) img.setRGB(x, y, new Color(rgb).getRGB());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        images.put(path, out.toByteArray());
        return out.toByteArray();
    }

    // ---- callers, members and carts

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            if (v instanceof Number) o.addProperty((String) kv[i], (Number) v);
            else if (v instanceof JsonElement) o.add((String) kv[i], (JsonElement) v);
            else if (v != null) o.addProperty((String) kv[i], String.valueOf(v));
        }
        return o;
    }

    static JsonObject pick(JsonObject from, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) if (from.has(k)) o.add(k, from.get(k));
        return o;
    }

    /** The member's or else the app install's state; null when the request names neither. */
    Caller callerOrNull(JsonObject member, String uid) {
        String key = member != null ? "m" + member.get("member_id").getAsLong() : uid != null ? "u" + uid : null;
        return key == null ? null : callers.computeIfAbsent(key, k -> new Caller());
    }

    private Caller caller(Req r) {
        Caller c = callerOrNull(r.member, r.uid);
        if (c == null) throw new ApiError(400, "APP-UID がありません");
        return c;
    }

    JsonObject member(String loginId, String password) {
        for (JsonElement e : data.members) {
            JsonObject m = e.getAsJsonObject();
            if (ShopData.str(m, "login_id").equals(loginId) && ShopData.str(m, "password").equals(password)) return m;
        }
        return null;
    }

    private JsonObject tokenInfo(JsonObject member) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, member);
        JsonObject o = pick(member, "house_card_number", "login_name", "member_name");
        o.addProperty("token", token);
        return o;
    }

    /** A login from an install with a provisional card moves the card's points to the member. */
    void consolidate(String uid, JsonObject member) {
        JsonObject card = uid == null ? null : provisionalCards.remove(uid);
        if (card != null) addPoints(member, card.get("accumulated_points").getAsInt());
    }

    private static void addPoints(JsonObject holder, int points) {
        holder.addProperty("accumulated_points", holder.get("accumulated_points").getAsInt() + points);
    }

    /** Puts one of the SKU in the cart: 0 done, 1 not enough stock, 2 no such SKU. */
    int addToCart(Caller c, long sku) {
        if (data.productOfSku(sku) == null) return 2;
        if (data.stock.get(sku) <= c.cart.getOrDefault(sku, 0)) return 1;
        c.cart.merge(sku, 1, Integer::sum);
        return 0;
    }

    /** Places the order for the cart: takes the stock, grants points, empties the cart. */
    int placeOrder(Caller c, JsonObject member, String uid) {
        int total = 0;
        for (Map.Entry<Long, Integer> e : c.cart.entrySet()) {
            data.stock.put(e.getKey(), Math.max(0, data.stock.get(e.getKey()) - e.getValue()));
            total += data.productOfSku(e.getKey()).get("retail_price").getAsInt() * e.getValue();
        }
        c.cart.clear();
        JsonObject holder = member != null ? member : uid != null ? provisionalCards.get(uid) : null;
        if (holder != null) addPoints(holder, total * (holder.has("point_rate") ? holder.get("point_rate").getAsInt() : 1) / 100);
        return total;
    }

    private Map<Long, Integer> popularity() {
        Map<Long, Integer> counts = new HashMap<>();
        for (JsonObject p : data.products.values()) counts.put(ShopData.lng(p, "product_id"), p.get("favorite_count").getAsInt());
        for (Caller c : callers.values()) {
            for (long productId : new LinkedHashSet<>(c.favorites.keySet().stream().map(sku -> sku / 100).toList())) {
                counts.merge(productId, 1, Integer::sum);
            }
        }
        return counts;
    }

    private boolean favored(Req r, long productId) {
        Caller c = callerOrNull(r.member, r.uid);
        return c != null && c.favorites.keySet().stream().anyMatch(sku -> sku / 100 == productId);
    }

    private JsonObject product(Long productId) {
        JsonObject p = productId == null ? null : data.products.get(productId);
        if (p == null) throw new ApiError(404, "商品が見つかりません");
        return p;
    }

    private static boolean eq(JsonObject p, String key, Long value) {
        return value == null || ShopData.lng(p, key) == value;
    }

    private JsonObject productPage(Req r, List<JsonObject> list, Long orderTypeId) {
        list.sort(ShopData.order(orderTypeId, popularity()));
        return ShopData.page(list, "product_list", r.integer("page_size"), r.integer("page_no"), data::simple);
    }

    /** The sale's products for the store_id, sale_id, customer_type_id (and category_id) asked. */
    private List<JsonObject> saleProducts(Req r, boolean byCategory) {
        JsonObject sale = data.content.getAsJsonObject("sale");
        String saleId = r.str("sale_id");
        Long store = r.lng("store_id"), category = byCategory ? r.lng("category_id") : null, customer = r.lng("customer_type_id");
        boolean storeTakesPart = store == null;
        for (JsonElement s : sale.getAsJsonArray("stores")) storeTakesPart |= store != null && ShopData.lng(s.getAsJsonObject(), "store_id") == store;
        if (!storeTakesPart || saleId != null && !saleId.equals(ShopData.str(sale, "sale_id"))) return new ArrayList<>();
        return data.select(p -> data.onSale(p) && eq(p, "store_id", store) && eq(p, "category_id", category)
                && eq(p, "customer_type_id", customer));
    }

    // ---- the paths of WebApi.java

    private void route(String path, Api api) {
        routes.put("/" + path, api);
    }

    private void routes() {
        route("new_uid.json", r -> obj("uid", UUID.randomUUID().toString()));
        route("member_get_token.json", r -> {
            String uid = r.str("uid");
            JsonObject m = uid == null ? null : webLogins.get(uid);
            if (m == null) m = webSessions.get(r.cookies.get(LOGIN_COOKIE));
            if (m == null) throw new ApiError(403, "Webでログインしていません");
            return tokenInfo(m);
        });
        route("login.json", r -> {
            JsonObject m = member(r.str("login_id"), r.str("login_password"));
            if (m == null) throw new ApiError(400, "ログインIDまたはパスワードが正しくありません");
            consolidate(r.uid, m);
            return tokenInfo(m);
        });
        route("member_information.json", r -> {
            if (r.member != null) {
                return pick(r.member, "member_name", "gender_id", "gender_name", "prefecture_id", "prefecture_name", "birth_day");
            }
            if (r.uid != null && provisionalCards.containsKey(r.uid)) return obj("member_name", "");
            throw new ApiError(401, "ログインが必要です");
        });
        route("point_information.json", r -> {
            if (r.member != null) {
                return pick(r.member, "accumulated_points", "point_expiration_date", "last_stage", "point_rate");
            }
            JsonObject card = r.uid == null ? null : provisionalCards.get(r.uid);
            if (card != null) return pick(card, "accumulated_points", "point_rate");
            throw new ApiError(401, "ログインが必要です");
        });
        route("member_provisional_regist.json", r -> {
            if (r.uid == null) throw new ApiError(400, "APP-UID がありません");
            JsonObject card = provisionalCards.computeIfAbsent(r.uid, u -> obj("house_card_number",
                    String.format("299%010d", ++cardSeq), "accumulated_points", 0, "point_rate", 1));
            return pick(card, "house_card_number");
        });
        route("member_provisional_consolidate_check.json", r ->
                obj("consolidate_status", r.uid != null && provisionalCards.containsKey(r.uid) ? 0 : 1));
        route("add_repro_user.json", r -> {
            caller(r).deviceToken = r.need("device_token");
            return new JsonObject();
        });

        route("favorite_shops.json", r -> {
            JsonArray a = new JsonArray();
            for (String[] s : caller(r).shops) a.add(obj("shop_name", s[0], "shop_url", s[1]));
            return obj("favorite_shops", a);
        });
        route("add_favorite_shop.json", r -> {
            String name = r.need("shop_name"), url = r.need("shop_url");
            Caller c = caller(r);
            if (data.shopsOfStore(null).stream().noneMatch(s -> ShopData.str(s, "shop_name").equals(name))) {
                throw new ApiError(404, "店舗が見つかりません");
            }
            c.shops.removeIf(s -> s[0].equals(name) && s[1].equals(url));
            c.shops.add(new String[]{name, url});
            return new JsonObject();
        });
        route("remove_favorite_shop.json", r -> {
            String name = r.need("shop_name"), url = r.need("shop_url");
            caller(r).shops.removeIf(s -> s[0].equals(name) && s[1].equals(url));
            return new JsonObject();
        });

        route("favorite_products.json", r -> {
            List<JsonObject> list = new ArrayList<>();
            for (long sku : caller(r).favorites.keySet()) list.add(0, data.favorite(sku));
            return ShopData.page(list, "favorite_products", r.integer("page_size"), r.integer("page_no"), p -> p);
        });
        route("add_favorite_product.json", r -> {
            Long productId = r.lng("product_id"), skuId = r.lng("product_sku_id");
            JsonObject p = skuId != null ? data.productOfSku(skuId) : product(productId);
            if (p == null || productId != null && ShopData.lng(p, "product_id") != productId) {
                throw new ApiError(404, "商品が見つかりません");
            }
            long sku = skuId != null ? skuId : data.skus(p).get(0);
            Caller c = caller(r);
            Integer id = c.favorites.get(sku);
            if (id == null) c.favorites.put(sku, id = ++favoriteSeq);
            return obj("favorite_product_id", id);
        });
        route("remove_favorite_product.json", r -> {
            Long productId = r.lng("product_id"), skuId = r.lng("product_sku_id");
            if (productId == null && skuId == null) throw new ApiError(400, "product_id が指定されていません");
            Caller c = caller(r);
            Integer removed = null;
            for (Long sku : new ArrayList<>(c.favorites.keySet())) {
                if (skuId != null ? sku.equals(skuId) : sku / 100 == productId) removed = c.favorites.remove(sku);
            }
            return obj("favorite_product_id", removed);
        });

        route("favorite_brand_tags.json", r -> {
            JsonArray a = new JsonArray();
            for (long id : caller(r).brandTags) a.add(obj("brand_tag_id", id));
            return obj("favorite_brand_tags", a);
        });
        route("add_favorite_brand_tag.json", r -> {
            caller(r).brandTags.add(brandTag(r));
            return new JsonObject();
        });
        route("remove_favorite_brand_tag.json", r -> {
            caller(r).brandTags.remove(brandTag(r));
            return new JsonObject();
        });

        route("maintenance.json", r -> new JsonObject());
        route("popup_information.json", r -> data.content.getAsJsonObject("popup").deepCopy());
        route("list_version_list.json", r -> data.versionList());
        for (String list : ShopData.MASTER_LISTS) route(list + ".json", r -> data.masterList(list));

        route("sale_store_list.json", r -> {
            JsonObject sale = data.content.getAsJsonObject("sale");
            JsonArray a = new JsonArray();
            for (JsonElement e : sale.getAsJsonArray("stores")) {
                JsonObject s = e.getAsJsonObject().deepCopy();
                s.addProperty("sale_url", "{host}/web/sp/sale/default.html?sale_id=" + ShopData.str(sale, "sale_id")
                        + "&store_id=" + ShopData.lng(s, "store_id"));
                a.add(s);
            }
            return obj("sale_store_list", a);
        });
        route("sale_category_list.json", r -> {
            List<JsonObject> products = saleProducts(r, false);
            JsonArray a = new JsonArray();
            for (JsonElement e : data.master.getAsJsonArray("category_list")) {
                long category = ShopData.lng(e.getAsJsonObject(), "category_id");
                JsonArray customers = new JsonArray();
                for (JsonElement ct : data.master.getAsJsonArray("customer_type_list")) {
                    long customer = ShopData.lng(ct.getAsJsonObject(), "customer_type_id");
                    if (products.stream().anyMatch(p -> ShopData.lng(p, "category_id") == category
                            && ShopData.lng(p, "customer_type_id") == customer)) customers.add(customer);
                }
                if (customers.size() > 0) a.add(obj("category_id", category, "customer_types", customers));
            }
            return obj("sale_category_list", a);
        });
        route("sale_products.json", r ->
                ShopData.page(saleProducts(r, true), "product_list", r.integer("page_size"), r.integer("page_no"), data::simple));

        route("search_products.json", r -> {
            String keyword = r.str("keyword");
            Long category = r.lng("category_id"), sub = r.lng("sub_category_id"), color = r.lng("color_type_id"),
                    customer = r.lng("customer_type_id"), store = r.lng("store_id"), brand = r.lng("brand_id"),
                    tag = r.lng("brand_tag_id"), priceType = r.lng("price_type_id");
            Integer min = r.integer("retail_price_min"), max = r.integer("retail_price_max");
            Predicate<JsonObject> filter = p -> (keyword == null || data.matchesKeyword(p, keyword))
                    && eq(p, "category_id", category) && eq(p, "sub_category_id", sub) && eq(p, "customer_type_id", customer)
                    && eq(p, "store_id", store) && eq(p, "brand_id", brand) && eq(p, "brand_tag_id", tag)
                    && eq(p, "price_type_id", priceType) && (color == null || data.hasColorType(p, color))
                    && (min == null || ShopData.lng(p, "retail_price") >= min) && (max == null || ShopData.lng(p, "retail_price") <= max);
            return productPage(r, data.select(filter), r.lng("order_type_id"));
        });
        route("ranking_products.json", r -> {
            Long customer = r.lng("customer_type_id"), category = r.lng("category_id");
            return productPage(r, data.select(p -> eq(p, "customer_type_id", customer) && eq(p, "category_id", category)), 24L);
        });
        route("feed_products.json", r -> {
            List<Long> stores = r.longs("store_ids");
            Long customer = r.lng("customer_type_id");
            boolean byTags = "true".equals(r.str("enable_favorite_brand_tags"));
            LinkedHashSet<Long> tags = byTags ? caller(r).brandTags : null;
            return productPage(r, data.select(p -> (stores.isEmpty() || stores.contains(ShopData.lng(p, "store_id")))
                    && eq(p, "customer_type_id", customer) && (tags == null || tags.contains(ShopData.lng(p, "brand_tag_id")))), 21L);
        });
        route("product_detail.json", r -> {
            Long skuId = r.lng("product_sku_id");
            JsonObject p = r.lng("product_id") == null && skuId != null ? data.productOfSku(skuId) : product(r.lng("product_id"));
            if (p == null) throw new ApiError(404, "商品が見つかりません");
            long id = ShopData.lng(p, "product_id");
            return data.detail(p, skuId, favored(r, id), popularity().get(id));
        });
        route("recommend_products.json", r -> {
            JsonObject p = product(r.lng("product_id"));
            List<JsonObject> list = data.select(q -> q != p && eq(q, "category_id", ShopData.lng(p, "category_id"))
                    && eq(q, "customer_type_id", ShopData.lng(p, "customer_type_id")));
            list.sort(ShopData.order(24L, popularity()));
            return ShopData.page(list, "product_list", 10, 1, data::simple);
        });
        route("product_stocks.json", r -> {
            r.need("product_id");
            JsonObject p = product(r.lng("product_id"));
            Caller c = callerOrNull(r.member, r.uid);
            JsonArray stocks = new JsonArray(), images = new JsonArray();
            for (long sku : data.skus(p)) stocks.add(data.skuStock(sku, c != null && c.favorites.containsKey(sku)));
            for (int ci = 0; ci < p.getAsJsonArray("colors").size(); ci++) images.add(data.colorImage(p, ci));
            String store = ShopData.str(data.find("store_list", "store_id", ShopData.lng(p, "store_id")), "store_short_name");
            return obj("product_stocks", stocks, "color_images", images, "shop_inventory_flag", data.shopsOfStore(store).isEmpty() ? 0 : 1);
        });

        route("cart_count.json", r -> {
            Caller c = callerOrNull(r.member, r.uid);
            return obj("total_count", c == null ? 0 : c.cart.values().stream().mapToInt(Integer::intValue).sum());
        });
        route("add_cart.json", r -> {
            r.need("sku_id");
            int result = addToCart(caller(r), r.lng("sku_id"));
            return obj("result_code", result, "result_message", CART_MESSAGES[result]);
        });
        route("add_barcode_search.json", r -> {
            barcodeSearches.add(obj("product_no", r.need("product_no"), "latitude", r.dbl("latitude"),
                    "longitude", r.dbl("longitude"), "uid", r.uid));
            return new JsonObject();
        });
    }

    private long brandTag(Req r) {
        Long id = r.lng("brand_tag_id");
        if (id == null) throw new ApiError(400, "brand_tag_id が指定されていません");
        if (data.find("brand_tag_list", "brand_tag_id", id) == null) throw new ApiError(404, "ブランドが見つかりません");
        return id;
    }
}
