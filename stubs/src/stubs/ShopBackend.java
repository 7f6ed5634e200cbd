/*
 * Every exchange goes through handle, which records it and then, under the instance lock, runs a
 * _stub control, spends one pending forced failure, or routes by method and path to the handler
 * for that area; a RuntimeException from a handler becomes a 400 carrying its message. The maps
 * are filled from the seed when constructed and changed only under that lock or in the
 * synchronized test methods, so requests and test calls apply in one order.
 */
package stubs;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonNull;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import javax.imageio.ImageIO;

/**
 * A STAND-IN for the shop's backend, not the real service: one small HTTP server on 127.0.0.1
 * that answers the endpoints the app calls, each answer computed from the request and the
 * in-memory state seeded from stubs/seed.json (settings, locations, menus, items, users) plus the
 * tokens and phone codes it issues.
 *
 * Served: GET ba/locations (locations + app settings), GET ba/locations/{uuid}/menus, GET
 * images/{name} (the splash images the settings name); accounts: POST customers/login,
 * POST customers/register, POST customers/phone/verify (issues a 6-digit code), POST
 * customers/phone/check_otp (signs in the phone's customer, a new one for an unknown number), GET and POST customers/me (Authorization: Bearer token); home:
 * GET customers/orders/last?merchantPubKey, GET customers/orders/{uuid}, GET
 * menus/{location}/featured-items (the seed's featured items); orders come from addOrder(email, fields);
 * GET articles?page&isFeatured (the seeded articles with that flag, ARTICLES_PAGE to a page);
 * GET customers/orders?page&merchantUuid (the customer's orders at a location, newest first);
 * catalogue and rewards: GET menus/{location}/categories, GET menus/{location}/categories/{uuid},
 * GET and POST customers/rewards (per customer: points and claims); push:
 * POST customers/notifications (the customer's registration_id), GET
 * customers/ba-notifications/count-unopened;
 * the item list: GET menus/{location}/items/{uuid}, GET ba/locations/{location}/stock/{item} (the
 * seed's stock); checkout: GET menus/{m}/checkout-settings, POST customers|guests/check-discount
 * (the seeded coupons), POST checkout (the order kept as addOrder's);
 * addresses: GET, POST, PUT, DELETE customers/addresses (seeded per customer), POST
 * ba/locations/{uuid}/delivery-estimate (the seeded delivery zones); POST customers/review-app and
 * guests/review-app (reviews() tells them).
 * Control, for tests and the start command: POST _stub/settings merges a JSON object into the
 * settings (status, maintenance, ...); POST _stub/fail {"count":n,"status":code} fails the next n
 * requests with that status; POST _stub/revoke {"email":e} revokes that user's tokens (also
 * revokeTokens(email); lastCode(phone) tells the code last issued for a phone;
 * addNotification(email, title, body) and registrationId(email) for push).
 *
 * Start: new ShopBackend(port).start() (port 0 = a free one) and point the app at baseUrl() with
 * -Dbraronia.api.url; or run main [port] (README: the start command).
 */
public final class ShopBackend {
    private final HttpServer server;
    private final JsonObject settings;
    private final JsonArray locations;
    private final Map<String, JsonObject> menus = new LinkedHashMap<>();
    private final Map<String, JsonObject> items = new LinkedHashMap<>();
    private final JsonArray articles;
    private final Map<String, JsonObject> users = new LinkedHashMap<>();
    /** Per location, the stock of each item (locations with "track_stock" count it). */
    private final Map<String, Map<String, Integer>> stock = new LinkedHashMap<>();
    private final Map<String, String> tokens = new LinkedHashMap<>();
    private final Map<String, Integer> codes = new LinkedHashMap<>();
    private final List<JsonObject> orders = new ArrayList<>();
    private final Map<String, JsonObject> categories = new LinkedHashMap<>();
    private final Map<String, JsonObject> rewards = new LinkedHashMap<>();
    private final Map<String, Set<String>> claims = new LinkedHashMap<>();
    /** Per customer uuid: the push registration id it sent, and its notifications. */
    private final Map<String, String> registrations = new LinkedHashMap<>();
    private final Map<String, List<JsonObject>> notifications = new LinkedHashMap<>();
    /** Per menu uuid: its checkout settings (with its order "rules"); and the coupons by code. */
    private final Map<String, JsonObject> checkoutSettings = new LinkedHashMap<>();
    private final Map<String, JsonObject> coupons = new LinkedHashMap<>();
    private final Map<String, List<JsonObject>> addresses = new LinkedHashMap<>();
    private final JsonObject deliveryZones;
    private final List<JsonObject> reviews = new ArrayList<>();
    private int addressIds;
    private final SecureRandom random = new SecureRandom();
    private final List<Recorded> requests = new ArrayList<>();
    private int failuresLeft;
    private int failureStatus;
    /** Articles to a page of GET articles. */
    public static final int ARTICLES_PAGE = 3;
    /** Orders to a page of GET customers/orders. */
    public static final int ORDERS_PAGE = 2;

    /** A request as the stand-in received it; header names in lower case. */
    public static final class Recorded {
        public final String method;
        public final String path;
        public final Map<String, String> headers = new LinkedHashMap<>();
        public final String body;

        Recorded(String method, String path, String body) {
            this.method = method;
            this.path = path;
            this.body = body;
        }
    }

    public ShopBackend(int port) throws IOException {
        JsonObject seed = loadSeed();
        this.settings = seed.getAsJsonObject("settings");
        this.locations = seed.getAsJsonArray("locations");
        for (JsonElement menu : seed.getAsJsonArray("menus")) {
            menus.put(menu.getAsJsonObject().get("uuid").getAsString(), menu.getAsJsonObject());
        }
        for (JsonElement item : seed.getAsJsonArray("items")) {
            items.put(item.getAsJsonObject().get("uuid").getAsString(), item.getAsJsonObject());
        }
        this.articles = seed.has("articles") ? seed.getAsJsonArray("articles") : new JsonArray();
        for (JsonElement category : seed.getAsJsonArray("categories")) {
            categories.put(category.getAsJsonObject().get("uuid").getAsString(), category.getAsJsonObject());
        }
        for (JsonElement reward : seed.getAsJsonArray("rewards")) {
            rewards.put(reward.getAsJsonObject().get("uuid").getAsString(), reward.getAsJsonObject());
        }
        if (seed.has("checkout_settings")) {
            for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("checkout_settings").entrySet()) {
                checkoutSettings.put(e.getKey(), e.getValue().getAsJsonObject());
            }
        }
        for (JsonElement coupon : seed.has("coupons") ? seed.getAsJsonArray("coupons") : new JsonArray()) {
            coupons.put(coupon.getAsJsonObject().get("code").getAsString().toUpperCase(Locale.ROOT), coupon.getAsJsonObject());
        }
        JsonObject seededStock = seed.has("stock") ? seed.getAsJsonObject("stock") : new JsonObject();
        for (Map.Entry<String, JsonElement> location : seededStock.entrySet()) {
            Map<String, Integer> counts = new LinkedHashMap<>();
            for (Map.Entry<String, JsonElement> item : location.getValue().getAsJsonObject().entrySet()) {
                counts.put(item.getKey(), item.getValue().getAsInt());
            }
            stock.put(location.getKey(), counts);
        }
        JsonArray seededUsers = seed.has("users") ? seed.getAsJsonArray("users") : new JsonArray();
        for (JsonElement user : seededUsers) {
            users.put(user.getAsJsonObject().get("uuid").getAsString(), user.getAsJsonObject().deepCopy());
        }
        this.deliveryZones = seed.has("delivery_zones") ? seed.getAsJsonObject("delivery_zones") : new JsonObject();
        JsonArray seededAddresses = seed.has("addresses") ? seed.getAsJsonArray("addresses") : new JsonArray();
        for (JsonElement a : seededAddresses) {
            JsonObject address = a.getAsJsonObject().deepCopy();
            String customer = address.remove("customer").getAsString();
            address.addProperty("id", "addr-" + (++addressIds));
            addresses.computeIfAbsent(customer, k -> new ArrayList<>()).add(address);
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
    }

    public ShopBackend start() {
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    /** The base URL the app's ApiService calls go to. */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** Merges patch into the settings, nested objects key by key. */
    public synchronized void updateSettings(JsonObject patch) {
        merge(settings, patch);
    }

    /** The next count requests (control calls aside) fail with the HTTP status given. */
    public synchronized void failNext(int count, int status) {
        failuresLeft = count;
        failureStatus = status;
    }

    /** The code last issued for phone and not yet used, or null. */
    public synchronized String lastCode(String phone) {
        Integer code = codes.get(phone);
        return code == null ? null : String.valueOf(code);
    }

    /** Removes every token of the user with that email, so they answer 401 from then on. */
    public synchronized void revokeTokens(String email) {
        JsonObject user = userByEmail(email);
        if (user == null) return;
        tokens.values().removeIf(uuid -> uuid.equals(user.get("uuid").getAsString()));
        user.add("api_token", JsonNull.INSTANCE);
    }

    /** Adds an unopened notification for the customer with that email; returns its uuid. */
    public synchronized String addNotification(String email, String title, String body) {
        JsonObject user = userByEmail(email);
        if (user == null) throw new IllegalArgumentException("no customer " + email);
        JsonObject n = new JsonObject();
        n.addProperty("uuid", UUID.randomUUID().toString());
        n.addProperty("title", title);
        n.addProperty("body", body);
        n.addProperty("createdAt", java.time.Instant.now().toString());
        n.addProperty("isDisplayed", false);
        notifications.computeIfAbsent(user.get("uuid").getAsString(), k -> new ArrayList<>()).add(n);
        return n.get("uuid").getAsString();
    }

    /** The push registration id the customer with that email last sent, or null. */
    public synchronized String registrationId(String email) {
        JsonObject user = userByEmail(email);
        return user == null ? null : registrations.get(user.get("uuid").getAsString());
    }

    /** Every request received so far, oldest first. */
    public synchronized List<Recorded> requests() {
        return new ArrayList<>(requests);
    }

    public synchronized Recorded lastRequest() {
        return requests.isEmpty() ? null : requests.get(requests.size() - 1);
    }

    private static JsonObject loadSeed() throws IOException {
        String path = System.getProperty("stub.seed");
        InputStream in = path != null ? new java.io.FileInputStream(path) : ShopBackend.class.getResourceAsStream("/seed.json");
        if (in == null) throw new IOException("seed.json is not on the class path (set -Dstub.seed=stubs/seed.json)");
        try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        }
    }

    private static void merge(JsonObject into, JsonObject patch) {
        for (Map.Entry<String, JsonElement> e : patch.entrySet()) {
            JsonElement old = into.get(e.getKey());
            if (old != null && old.isJsonObject() && e.getValue().isJsonObject()) {
                merge(old.getAsJsonObject(), e.getValue().getAsJsonObject());
            } else {
                into.add(e.getKey(), e.getValue());
            }
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String path = exchange.getRequestURI().getPath().replaceAll("^/+|/+$", "");
        String method = exchange.getRequestMethod();
        Recorded recorded = new Recorded(method, path, body);
        exchange.getRequestHeaders().forEach((k, v) -> recorded.headers.put(k.toLowerCase(Locale.ROOT), String.join(",", v)));
        String base = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/";
        try {
            synchronized (this) {
                requests.add(recorded);
                if (path.startsWith("_stub/")) {
                    control(exchange, path, body);
                } else if (failuresLeft > 0) {
                    failuresLeft--;
                    json(exchange, failureStatus, message("the stand-in was told to fail this request"));
                } else {
                    route(exchange, method, path, base, body);
                }
            }
        } catch (RuntimeException e) {
            json(exchange, 400, message(String.valueOf(e.getMessage())));
        }
    }

    private void control(HttpExchange exchange, String path, String body) throws IOException {
        JsonObject request = JsonParser.parseString(body.isEmpty() ? "{}" : body).getAsJsonObject();
        if (path.equals("_stub/settings")) {
            merge(settings, request);
            json(exchange, 200, settings);
        } else if (path.equals("_stub/fail")) {
            failuresLeft = request.has("count") ? request.get("count").getAsInt() : 1;
            failureStatus = request.has("status") ? request.get("status").getAsInt() : 500;
            json(exchange, 200, request);
        } else if (path.equals("_stub/revoke")) {
            revokeTokens(str(request, "email"));
            json(exchange, 200, request);
        } else {
            json(exchange, 404, message("no such control: " + path));
        }
    }

    private void route(HttpExchange exchange, String method, String path, String base, String body) throws IOException {
        String[] parts = path.split("/");
        if (method.equals("GET") && path.equals("ba/locations")) {
            JsonObject answer = new JsonObject();
            answer.add("locations", locations);
            answer.add("settings", withImageUrls(base));
            json(exchange, 200, answer);
        } else if (method.equals("GET") && parts.length == 4 && path.startsWith("ba/locations/") && parts[3].equals("menus")) {
            locationMenus(exchange, parts[2]);
        } else if (method.equals("GET") && parts.length == 2 && parts[0].equals("images")) {
            image(exchange, parts[1]);
        } else if (method.equals("GET") && path.equals("customers/orders")) {
            orderList(exchange);
        } else if (path.startsWith("customers/orders") || (parts.length == 3 && parts[0].equals("menus") && parts[2].equals("featured-items"))) {
            home(exchange, method, parts, exchange.getRequestURI().getQuery());
        } else if (method.equals("GET") && path.equals("articles")) {
            articles(exchange);
        } else if ((parts.length >= 3 && parts.length <= 4 && parts[0].equals("menus") && parts[2].equals("categories")) || path.equals("customers/rewards")) {
            catalogueAndRewards(exchange, method, parts, JsonParser.parseString(body.isEmpty() ? "{}" : body).getAsJsonObject());
        } else if (path.equals("customers/notifications") || path.startsWith("customers/ba-notifications/")) {
            push(exchange, method, path, body);
        } else if (path.equals("checkout") || path.endsWith("/check-discount") || (parts.length == 3 && parts[0].equals("menus") && parts[2].equals("checkout-settings"))) {
            checkout(exchange, method, parts, JsonParser.parseString(body.isEmpty() ? "{}" : body).getAsJsonObject());
        } else if (path.startsWith("customers/addresses") || path.endsWith("/delivery-estimate") || path.endsWith("review-app")) {
            addresses(exchange, method, parts, JsonParser.parseString(body.isEmpty() ? "{}" : body).getAsJsonObject());
        } else if (path.equals("customers/cards") || path.startsWith("customers/cards/") || path.equals("customers/tokenize-card")) {
            cards(exchange, method, parts, JsonParser.parseString(body.isEmpty() ? "{}" : body).getAsJsonObject());
        } else if (path.startsWith("customers/")) {
            customers(exchange, method, path, JsonParser.parseString(body.isEmpty() ? "{}" : body).getAsJsonObject());
        } else if (method.equals("GET") && (parts.length == 4 && parts[0].equals("menus") && parts[2].equals("items")
                || parts.length == 5 && path.startsWith("ba/locations/") && parts[3].equals("stock"))) {
            itemList(exchange, parts);
        } else {
            json(exchange, 404, message("not served by the stand-in: " + method + " " + path));
        }
    }

    /** A page of the seeded articles whose isFeatured is the query's; nextPage is absent after the last. */
    private void articles(HttpExchange exchange) throws IOException {
        Map<String, String> query = new LinkedHashMap<>();
        String raw = exchange.getRequestURI().getQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            query.put(kv[0], kv.length > 1 ? kv[1] : "");
        }
        int page = Integer.parseInt(query.getOrDefault("page", "1"));
        boolean featured = Boolean.parseBoolean(query.get("isFeatured"));
        JsonArray matching = new JsonArray();
        for (JsonElement a : articles) {
            if (a.getAsJsonObject().get("isFeatured").getAsBoolean() == featured) matching.add(a);
        }
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * ARTICLES_PAGE; i >= 0 && i < Math.min(matching.size(), page * ARTICLES_PAGE); i++) {
            list.add(matching.get(i));
        }
        JsonObject answer = new JsonObject();
        answer.add("items", list);
        if (page * ARTICLES_PAGE < matching.size()) answer.addProperty("nextPage", page + 1);
        json(exchange, 200, answer);
    }

    /** The settings with their splash image paths made absolute on this server. */
    private JsonObject withImageUrls(String base) {
        JsonObject copy = settings.deepCopy();
        JsonElement images = copy.get("splash_bg_image");
        if (images != null && images.isJsonObject()) {
            for (Map.Entry<String, JsonElement> e : images.getAsJsonObject().entrySet()) {
                String url = e.getValue().getAsString();
                if (!url.contains("://")) e.setValue(new com.google.gson.JsonPrimitive(base + url));
            }
        }
        return copy;
    }

    private void locationMenus(HttpExchange exchange, String location) throws IOException {
        boolean known = false;
        for (JsonElement l : locations) known |= l.getAsJsonObject().get("uuid").getAsString().equals(location);
        if (!known) {
            json(exchange, 404, message("no location " + location));
            return;
        }
        JsonArray list = new JsonArray();
        for (JsonObject menu : menus.values()) {
            if (!menu.get("location").getAsString().equals(location)) continue;
            JsonObject copy = menu.deepCopy();
            JsonArray full = new JsonArray();
            for (JsonElement id : menu.getAsJsonArray("items")) {
                JsonObject item = items.get(id.getAsString());
                if (item != null) full.add(item);
            }
            copy.add("items", full);
            list.add(copy);
        }
        JsonObject answer = new JsonObject();
        answer.add("menus", list);
        json(exchange, 200, answer);
    }

    /**
     * The item list's calls: an item's details at a location (menus/{location}/items/{uuid}, 404 when
     * none of its menus has it) and an item's stock there (ba/locations/{location}/stock/{item}; 0
     * when not counted).
     */
    private void itemList(HttpExchange exchange, String[] parts) throws IOException {
        if (parts[0].equals("menus")) {
            for (JsonObject menu : menus.values()) {
                if (menu.get("location").getAsString().equals(parts[1]) && menu.getAsJsonArray("items").contains(new JsonPrimitive(parts[3]))) {
                    json(exchange, 200, items.get(parts[3]));
                    return;
                }
            }
            json(exchange, 404, message("No such item at " + parts[1] + "."));
            return;
        }
        Integer count = stock.getOrDefault(parts[2], new LinkedHashMap<>()).get(parts[4]);
        JsonObject answer = new JsonObject();
        answer.addProperty("item_id", parts[4]);
        answer.addProperty("quantity", count == null ? 0 : count);
        json(exchange, 200, answer);
    }

    private void customers(HttpExchange exchange, String method, String path, JsonObject request) throws IOException {
        String route = method + " " + path;
        if (route.equals("POST customers/login")) {
            JsonObject user = userByEmail(str(request, "email"));
            if (user == null || !user.get("password").getAsString().equals(str(request, "password"))) {
                json(exchange, 422, message("These credentials do not match our records."));
            } else {
                json(exchange, 200, signedIn(user, null));
            }
        } else if (route.equals("POST customers/register")) {
            String email = str(request, "email");
            String password = str(request, "password");
            // A blank required field is refused with that field's message, the first in the form's order.
            String error = null;
            for (String key : new String[] {"first_name", "last_name", "email", "phone", "password"}) {
                String value = str(request, key);
                if (error == null && (value == null || value.trim().isEmpty())) error = "The " + key.replace('_', ' ') + " field is required.";
            }
            if (error == null) error = userByEmail(email) != null ? "The email has already been taken."
                    : !password.equals(str(request, "password_confirmation")) ? "The password confirmation does not match."
                    : null;
            if (error != null) {
                json(exchange, 422, message(error));
                return;
            }
            JsonObject user = new JsonObject();
            user.addProperty("uuid", "user-" + UUID.randomUUID());
            for (String key : new String[] {"first_name", "last_name", "email", "phone", "birthday", "password"}) {
                user.addProperty(key, str(request, key));
            }
            user.addProperty("phone_verified", false);
            users.put(user.get("uuid").getAsString(), user);
            if (str(request, "phone") != null) issueCode(str(request, "phone"));
            json(exchange, 200, signedIn(user, null));
        } else if (route.equals("POST customers/phone/verify")) {
            String phone = str(request, "phone");
            if (phone == null || phone.trim().isEmpty()) {
                json(exchange, 422, message("The phone field is required."));
                return;
            }
            issueCode(phone);
            json(exchange, 200, message("A code was sent to " + phone));
        } else if (route.equals("POST customers/phone/check_otp")) {
            String phone = str(request, "phone");
            Integer code = phone == null ? null : codes.get(phone);
            JsonElement given = request.get("code");
            if (code == null || given == null || given.isJsonNull() || given.getAsLong() != code) {
                json(exchange, 422, message("The code is invalid."));
                return;
            }
            codes.remove(phone);
            JsonObject user = null;
            for (JsonObject u : users.values()) if (samePhone(str(u, "phone"), phone)) user = u;
            // A number no customer has makes a new customer with that phone (the phone onboarding).
            if (user == null) {
                user = new JsonObject();
                user.addProperty("uuid", "user-" + UUID.randomUUID());
                user.addProperty("phone", phone);
                users.put(user.get("uuid").getAsString(), user);
            }
            user.addProperty("phone_verified", true);
            json(exchange, 200, signedIn(user, "Phone verified."));
        } else if (path.equals("customers/me") && (method.equals("GET") || method.equals("POST"))) {
            JsonObject user = userByToken(exchange);
            if (user == null) {
                json(exchange, 401, message("Unauthenticated."));
            } else if (method.equals("GET")) {
                json(exchange, 200, userJson(user));
            } else {
                for (String key : new String[] {"first_name", "last_name", "email", "phone", "birthday"}) {
                    if (request.has(key)) user.add(key, request.get(key));
                }
                JsonObject answer = message("Your account has been updated.");
                answer.addProperty("status", "success");
                json(exchange, 200, answer);
            }
        } else {
            json(exchange, 404, message("not served by the stand-in: " + route));
        }
    }

    /**
     * The home page's data: the customer's last order at a location (customers/orders/last?merchantPubKey,
     * 204 when none), one order by uuid, and the featured items of a location's menus (menus/{location}/featured-items).
     */
    private void home(HttpExchange exchange, String method, String[] parts, String query) throws IOException {
        if (parts[0].equals("menus")) {
            JsonArray featured = new JsonArray();
            for (JsonObject menu : menus.values()) {
                if (!menu.get("location").getAsString().equals(parts[1])) continue;
                for (JsonElement id : menu.getAsJsonArray("items")) {
                    JsonObject item = items.get(id.getAsString());
                    if (item != null && item.has("featured") && item.get("featured").getAsBoolean() && !featured.contains(item)) featured.add(item);
                }
            }
            JsonObject answer = new JsonObject();
            answer.add("items", featured);
            json(exchange, 200, answer);
            return;
        }
        JsonObject user = userByToken(exchange);
        if (user == null) {
            json(exchange, 401, message("Unauthenticated."));
            return;
        }
        String customer = user.get("uuid").getAsString();
        String location = query != null && query.startsWith("merchantPubKey=") ? query.substring("merchantPubKey=".length()) : null;
        JsonObject found = null;
        for (JsonObject order : orders) {
            if (!order.get("customer").getAsString().equals(customer)) continue;
            boolean last = parts.length == 3 && parts[2].equals("last") && order.get("location").getAsString().equals(location);
            if (last || (parts.length == 3 && order.get("uuid").getAsString().equals(parts[2]))) found = order;
        }
        if (found != null) json(exchange, 200, found);
        else if (parts.length == 3 && parts[2].equals("last")) send(exchange, 204, "application/json", new byte[0]);
        else json(exchange, 404, message("No such order."));
    }

    /**
     * GET customers/orders?page&merchantUuid: the token's customer's orders at that location, newest
     * first, ORDERS_PAGE to a page; nextPage is absent after the last. An order without created_at
     * gets one from its place in the list (later orders are newer).
     */
    private void orderList(HttpExchange exchange) throws IOException {
        JsonObject user = userByToken(exchange);
        if (user == null) {
            json(exchange, 401, message("Unauthenticated."));
            return;
        }
        Map<String, String> query = new LinkedHashMap<>();
        String raw = exchange.getRequestURI().getQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            query.put(kv[0], kv.length > 1 ? kv[1] : "");
        }
        int page = Integer.parseInt(query.getOrDefault("page", "1"));
        List<JsonObject> matching = new ArrayList<>();
        for (int i = orders.size() - 1; i >= 0; i--) {
            JsonObject order = orders.get(i).deepCopy();
            if (!order.get("customer").getAsString().equals(user.get("uuid").getAsString())
                    || !order.has("location") || !order.get("location").getAsString().equals(query.get("merchantUuid"))) continue;
            if (!order.has("created_at")) order.addProperty("created_at", java.time.Instant.ofEpochSecond(1767225600L + i).toString());
            matching.add(order);
        }
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * ORDERS_PAGE; i >= 0 && i < Math.min(matching.size(), page * ORDERS_PAGE); i++) {
            list.add(matching.get(i));
        }
        JsonObject answer = new JsonObject();
        answer.add("items", list);
        if (page * ORDERS_PAGE < matching.size()) answer.addProperty("nextPage", page + 1);
        json(exchange, 200, answer);
    }

    /**
     * The customer's address book (GET, POST customers/addresses; PUT, DELETE customers/addresses/{id}):
     * ids made here, exactly one default while any are left (the first added, or the last one PUT
     * with "default": true). POST ba/locations/{id}/delivery-estimate: the location's seeded zone
     * (its zip codes) gives the fee and a delivery time that many minutes from now; another zip code
     * gets a 422. POST customers/review-app (signed in) and guests/review-app keep the review.
     */
    private void addresses(HttpExchange exchange, String method, String[] parts, JsonObject request) throws IOException {
        if (parts[parts.length - 1].equals("delivery-estimate")) {
            JsonObject zone = deliveryZones.has(parts[2]) ? deliveryZones.getAsJsonObject(parts[2]) : null;
            JsonObject dropoff = request.has("dropoff_address") ? request.getAsJsonObject("dropoff_address") : new JsonObject();
            String zip = str(dropoff, "zip_code");
            if (zone == null || zip == null || !zone.getAsJsonArray("zip_codes").contains(new com.google.gson.JsonPrimitive(zip.trim()))) {
                json(exchange, 422, message("Sorry, we don't deliver to " + (zip == null ? "that address" : zip) + " yet."));
                return;
            }
            java.text.SimpleDateFormat format = new java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSSSS'Z'", Locale.US);
            format.setTimeZone(java.util.TimeZone.getTimeZone("UTC"));
            JsonObject estimate = new JsonObject();
            estimate.addProperty("uuid", "estimate-" + UUID.randomUUID());
            estimate.add("fee", zone.get("fee"));
            estimate.addProperty("deliveryTime", format.format(new java.util.Date(System.currentTimeMillis() + zone.get("minutes").getAsLong() * 60_000L)));
            json(exchange, 200, estimate);
            return;
        }
        JsonObject user = userByToken(exchange);
        if (parts[0].equals("guests")) {
            request.add("customer", JsonNull.INSTANCE);
            reviews.add(request);
            json(exchange, 200, message("Thank you for your review."));
            return;
        }
        if (user == null) {
            json(exchange, 401, message("Unauthenticated."));
            return;
        }
        String customer = user.get("uuid").getAsString();
        if (parts[1].equals("review-app")) {
            request.addProperty("customer", customer);
            reviews.add(request);
            json(exchange, 200, message("Thank you for your review."));
            return;
        }
        List<JsonObject> book = addresses.computeIfAbsent(customer, k -> new ArrayList<>());
        JsonObject found = null;
        for (JsonObject a : book) if (parts.length == 3 && a.get("id").getAsString().equals(parts[2])) found = a;
        if (method.equals("GET") && parts.length == 2) {
            JsonArray list = new JsonArray();
            book.forEach(list::add);
            JsonObject answer = new JsonObject();
            answer.add("addresses", list);
            json(exchange, 200, answer);
        } else if (method.equals("POST") && parts.length == 2) {
            String street = str(request, "address");
            if (street == null || street.trim().isEmpty()) {
                json(exchange, 422, message("The address field is required."));
                return;
            }
            JsonObject address = new JsonObject();
            address.addProperty("id", "addr-" + (++addressIds));
            for (String key : new String[] {"address", "address_2", "city", "state", "zip_code", "lat", "lng"}) {
                address.add(key, request.has(key) ? request.get(key) : JsonNull.INSTANCE);
            }
            address.addProperty("default", book.isEmpty());
            book.add(address);
            json(exchange, 200, address);
        } else if (found == null) {
            json(exchange, 404, message("This address no longer exists."));
        } else if (method.equals("PUT")) {
            for (String key : new String[] {"address", "address_2", "city", "state", "zip_code", "lat", "lng"}) {
                if (request.has(key)) found.add(key, request.get(key));
            }
            if (request.has("default") && request.get("default").getAsBoolean()) {
                for (JsonObject a : book) a.addProperty("default", a == found);
            }
            json(exchange, 200, found);
        } else if (method.equals("DELETE")) {
            book.remove(found);
            if (found.get("default").getAsBoolean() && !book.isEmpty()) book.get(0).addProperty("default", true);
            json(exchange, 200, message("The address was deleted."));
        } else {
            json(exchange, 405, message("not served by the stand-in: " + method + " " + String.join("/", parts)));
        }
    }

    /** The address book of the customer with that email, as the stand-in keeps it (copies). */
    public synchronized List<JsonObject> addressesOf(String email) {
        List<JsonObject> copies = new ArrayList<>();
        for (JsonObject a : addresses.getOrDefault(userByEmail(email).get("uuid").getAsString(), new ArrayList<>())) copies.add(a.deepCopy());
        return copies;
    }

    /** Removes an address from every address book (as if deleted elsewhere), so the app's next call on it fails. */
    public synchronized void forgetAddress(String id) {
        for (List<JsonObject> book : addresses.values()) book.removeIf(a -> a.get("id").getAsString().equals(id));
    }

    /** The app reviews received: rating, comment and customer (the uuid; null from a guest). */
    public synchronized List<JsonObject> reviews() {
        return new ArrayList<>(reviews);
    }

    /** The orders of the customer with that email, oldest first, as the stand-in keeps them (copies). */
    public synchronized List<JsonObject> ordersOf(String email) {
        String customer = userByEmail(email).get("uuid").getAsString();
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject order : orders) if (order.get("customer").getAsString().equals(customer)) list.add(order.deepCopy());
        return list;
    }

    /**
     * Places an order for the customer with that email (a test's control; POST checkout places
     * them too): the given fields (location, amount, tip_amount, status, ...) plus a uuid and a
     * display number. Later orders are newer.
     */
    public synchronized JsonObject addOrder(String email, JsonObject fields) {
        JsonObject order = fields.deepCopy();
        order.addProperty("uuid", "order-" + UUID.randomUUID());
        order.addProperty("display_number", String.valueOf(1000 + orders.size() + 1));
        order.addProperty("customer", userByEmail(email).get("uuid").getAsString());
        orders.add(order);
        return order;
    }

    /**
     * The catalogue and the rewards. GET menus/{location}/categories: the location's categories,
     * each with its item count; GET menus/{location}/categories/{uuid}: one with its items. GET
     * customers/rewards: the rewards, each telling the token's customer whether it is earned
     * (enough points, not yet claimed) and claimed; POST customers/rewards {"uuid"}: claims an
     * earned one, spending its points.
     */
    private void catalogueAndRewards(HttpExchange exchange, String method, String[] parts, JsonObject request) throws IOException {
        if (parts[0].equals("menus")) {
            if (!method.equals("GET")) {
                json(exchange, 405, message("not served by the stand-in: " + method));
                return;
            }
            JsonArray list = new JsonArray();
            for (JsonObject category : categories.values()) {
                if (!category.get("location").getAsString().equals(parts[1])) continue;
                if (parts.length == 4 && !category.get("uuid").getAsString().equals(parts[3])) continue;
                JsonObject copy = category.deepCopy();
                JsonArray full = new JsonArray();
                for (JsonElement id : category.getAsJsonArray("items")) {
                    JsonObject item = items.get(id.getAsString());
                    if (item != null) full.add(item);
                }
                copy.addProperty("item_count", full.size());
                if (parts.length == 4) copy.add("items", full);
                else copy.remove("items");
                list.add(copy);
            }
            JsonObject answer = new JsonObject();
            answer.add("categories", list);
            if (parts.length == 3) json(exchange, 200, answer);
            else if (list.size() == 1) json(exchange, 200, list.get(0));
            else json(exchange, 404, message("No such category."));
            return;
        }
        JsonObject user = userByToken(exchange);
        if (user == null) {
            json(exchange, 401, message("Unauthenticated."));
            return;
        }
        Set<String> claimed = claims.computeIfAbsent(user.get("uuid").getAsString(), k -> new LinkedHashSet<>());
        int points = user.has("points") ? user.get("points").getAsInt() : 0;
        if (method.equals("GET")) {
            JsonArray list = new JsonArray();
            for (JsonObject reward : rewards.values()) {
                JsonObject copy = reward.deepCopy();
                boolean done = claimed.contains(reward.get("uuid").getAsString());
                copy.addProperty("claimed", done);
                copy.addProperty("rewarded", !done && points >= reward.get("points").getAsInt());
                copy.addProperty("subtitle", done ? "Claimed" : reward.get("points").getAsInt() + " points");
                list.add(copy);
            }
            json(exchange, 200, list);
            return;
        }
        JsonObject reward = rewards.get(str(request, "uuid"));
        if (reward == null) {
            json(exchange, 404, message("No such reward."));
        } else if (claimed.contains(str(request, "uuid"))) {
            json(exchange, 422, message("This reward was already claimed."));
        } else if (points < reward.get("points").getAsInt()) {
            json(exchange, 422, message("Not enough points for this reward."));
        } else {
            user.addProperty("points", points - reward.get("points").getAsInt());
            claimed.add(str(request, "uuid"));
            json(exchange, 200, message("Reward claimed."));
        }
    }

    /** Merges patch into the checkout settings of that menu (storeOpen, openingStatus, rules, ...). */
    public synchronized void updateCheckoutSettings(String menu, JsonObject patch) {
        merge(checkoutSettings.get(menu), patch);
    }

    /**
     * Checkout. GET menus/{m}/checkout-settings (m a menu, or a location for its lowest sort_order): the
     * menu's settings with locationId, menuId and the menu with its order rules. POST
     * customers|guests/check-discount {"code"}: the seeded coupon of that code. POST checkout (the
     * customer's token): the order's lines priced from the seed, less the coupon, plus the fees, tax
     * and tip it sends, kept as the customer's order at its location (home's last order) with the
     * delivery fee, the customer's details, the delivery address and the note it sends.
     */
    private void checkout(HttpExchange exchange, String method, String[] parts, JsonObject request) throws IOException {
        if (parts[0].equals("menus")) {
            JsonObject menu = menus.get(parts[1]);
            for (JsonObject m : menus.values()) {
                if (menus.containsKey(parts[1]) || !m.get("location").getAsString().equals(parts[1])) continue;
                if (menu == null || sortOrder(m) < sortOrder(menu)) menu = m;
            }
            JsonObject seeded = menu == null ? null : checkoutSettings.get(menu.get("uuid").getAsString());
            if (!method.equals("GET") || seeded == null) {
                json(exchange, 404, message("No checkout settings for " + parts[1]));
                return;
            }
            JsonObject answer = seeded.deepCopy();
            JsonObject rules = answer.has("rules") ? answer.remove("rules").getAsJsonObject() : new JsonObject();
            rules.addProperty("uuid", menu.get("uuid").getAsString());
            rules.addProperty("name", menu.get("name").getAsString());
            answer.addProperty("locationId", menu.get("location").getAsString());
            answer.addProperty("menuId", menu.get("uuid").getAsString());
            answer.add("menu", rules);
            json(exchange, 200, answer);
            return;
        }
        JsonObject user = userByToken(exchange);
        if (user == null && !parts[0].equals("guests")) {
            json(exchange, 401, message("Unauthenticated."));
            return;
        }
        if (parts.length == 2) {
            String code = str(request, "code");
            JsonObject coupon = code == null ? null : coupons.get(code.trim().toUpperCase(Locale.ROOT));
            if (coupon == null) {
                json(exchange, 422, message("This coupon code is not valid."));
                return;
            }
            JsonObject answer = new JsonObject();
            answer.add("coupon", coupon);
            json(exchange, 200, answer);
            return;
        }
        JsonArray lines = request.has("items") ? request.getAsJsonArray("items") : new JsonArray();
        long subtotal = 0;
        for (JsonElement line : lines) {
            JsonObject item = items.get(str(line.getAsJsonObject(), "uuid"));
            if (item == null) {
                json(exchange, 422, message("Unknown item " + str(line.getAsJsonObject(), "uuid")));
                return;
            }
            subtotal += Math.round(item.get("price").getAsDouble() * 100) * line.getAsJsonObject().get("quantity").getAsInt();
        }
        if (lines.size() == 0 || str(request, "order_type") == null) {
            json(exchange, 422, message(lines.size() == 0 ? "The cart is empty." : "Choose an order type."));
            return;
        }
        long discount = 0;
        for (JsonObject coupon : coupons.values()) {
            if (!coupon.get("id").getAsString().equals(str(request, "coupon"))) continue;
            long value = coupon.get("value").getAsLong();
            long max = coupon.get("maxDiscount") == null ? 0 : coupon.get("maxDiscount").getAsLong();
            discount = coupon.get("type").getAsString().equals("amount") ? value : Math.round(subtotal * value / 100.0);
            if (coupon.get("type").getAsString().equals("percentage") && max > 0) discount = Math.min(discount, max);
        }
        long tip = request.has("tip_amount") ? request.get("tip_amount").getAsLong() : 0;
        long total = Math.max(0, subtotal - discount) + tip;
        for (String key : new String[] {"delivery_fee", "service_fee", "tax"}) {
            if (request.has(key)) total += request.get(key).getAsLong();
        }
        JsonObject fields = new JsonObject();
        fields.addProperty("location", str(request, "location"));
        fields.addProperty("order_type", str(request, "order_type"));
        fields.add("items", lines);
        fields.addProperty("subtotal", subtotal);
        fields.addProperty("discount", discount);
        fields.addProperty("amount", total - tip);
        fields.addProperty("tip_amount", tip);
        fields.addProperty("total", total);
        fields.addProperty("status", "received");
        for (String key : new String[] {"delivery_fee", "first_name", "last_name", "email", "phone", "address", "special_instructions"}) {
            if (request.has(key)) fields.add(key, request.get(key));
        }
        json(exchange, 200, addOrder(str(user, "email"), fields));
    }

    private static int sortOrder(JsonObject menu) {
        return menu.has("sort_order") ? menu.get("sort_order").getAsInt() : 0;
    }

    /** Each customer's saved cards, by customer uuid. */
    private final Map<String, List<JsonObject>> cards = new LinkedHashMap<>();

    /**
     * The signed-in customer's saved cards; 401 without a token. GET customers/cards: the cards
     * ({"id", "token", "last4"}); POST customers/tokenize-card {"number", "expiry" (MM/YY), "cvv"}:
     * tokenizes the card, keeps it and answers with the cards; DELETE customers/cards/{id}: deletes
     * one.
     */
    private void cards(HttpExchange exchange, String method, String[] parts, JsonObject request) throws IOException {
        JsonObject user = userByToken(exchange);
        if (user == null) {
            json(exchange, 401, message("Unauthenticated."));
            return;
        }
        List<JsonObject> list = cards.computeIfAbsent(user.get("uuid").getAsString(), k -> new ArrayList<>());
        String route = method + " " + String.join("/", parts);
        if (route.equals("POST customers/tokenize-card")) {
            String number = str(request, "number") == null ? "" : str(request, "number").replaceAll("\\s", "");
            String expiry = str(request, "expiry") == null ? "" : str(request, "expiry").trim();
            String cvv = str(request, "cvv") == null ? "" : str(request, "cvv").trim();
            if (!number.matches("\\d{12,19}")) {
                json(exchange, 422, message("The card number is invalid."));
                return;
            }
            if (!expiry.matches("(0[1-9]|1[0-2])/\\d{2}") || !cvv.matches("\\d{3,4}")) {
                json(exchange, 422, message("The expiry date or security code is invalid."));
                return;
            }
            JsonObject card = new JsonObject();
            card.addProperty("id", "card-" + UUID.randomUUID());
            card.addProperty("token", "tok_" + UUID.randomUUID().toString().replace("-", ""));
            card.addProperty("last4", number.substring(number.length() - 4));
            list.add(card);
        } else if (method.equals("DELETE") && parts.length == 3 && parts[1].equals("cards")) {
            if (!list.removeIf(c -> c.get("id").getAsString().equals(parts[2]))) {
                json(exchange, 404, message("No such card."));
                return;
            }
            json(exchange, 200, message("Card deleted."));
            return;
        } else if (!route.equals("GET customers/cards")) {
            json(exchange, 404, message("not served by the stand-in: " + route));
            return;
        }
        JsonArray answer = new JsonArray();
        for (JsonObject card : list) answer.add(card);
        json(exchange, 200, answer);
    }

    /** The signed-in customer's push registration and unopened notifications; 401 without a token. */
    private void push(HttpExchange exchange, String method, String path, String body) throws IOException {
        JsonObject user = userByToken(exchange);
        String route = method + " " + path;
        if (user == null) {
            json(exchange, 401, message("Unauthenticated."));
        } else if (route.equals("POST customers/notifications")) {
            JsonObject request = JsonParser.parseString(body.isEmpty() ? "{}" : body).getAsJsonObject();
            String id = str(request, "registration_id");
            if (id == null || id.trim().isEmpty()) {
                json(exchange, 422, message("The registration id field is required."));
                return;
            }
            registrations.put(user.get("uuid").getAsString(), id);
            json(exchange, 200, request);
        } else if (route.equals("GET customers/ba-notifications/count-unopened")) {
            int total = 0;
            for (JsonObject n : notifications.getOrDefault(user.get("uuid").getAsString(), new ArrayList<>())) {
                if (!n.get("isDisplayed").getAsBoolean()) total++;
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("total", total);
            json(exchange, 200, answer);
        } else {
            json(exchange, 404, message("not served by the stand-in: " + route));
        }
    }

    /** The customer whose Bearer token the request sends, or null (no, unknown or revoked token). */
    private JsonObject userByToken(HttpExchange exchange) {
        String header = exchange.getRequestHeaders().getFirst("Authorization");
        String token = header != null && header.startsWith("Bearer ") ? header.substring(7).trim() : null;
        return token == null || !tokens.containsKey(token) ? null : users.get(tokens.get(token));
    }

    private JsonObject userByEmail(String email) {
        if (email == null) return null;
        for (JsonObject user : users.values()) {
            String known = str(user, "email");
            if (known != null && known.trim().equalsIgnoreCase(email.trim())) return user;
        }
        return null;
    }

    /** Issues a new token for user: {"message"?, "token", "user"}. */
    private JsonObject signedIn(JsonObject user, String text) {
        String token = UUID.randomUUID().toString();
        tokens.put(token, user.get("uuid").getAsString());
        user.addProperty("api_token", token);
        JsonObject answer = text == null ? new JsonObject() : message(text);
        answer.addProperty("token", token);
        answer.add("user", userJson(user));
        return answer;
    }

    /** The user as the app sees it: no password, api_token only while it is still valid. */
    private JsonObject userJson(JsonObject user) {
        JsonObject o = new JsonObject();
        for (String key : new String[] {"uuid", "first_name", "last_name", "email", "phone"}) {
            o.add(key, user.has(key) ? user.get(key) : JsonNull.INSTANCE);
        }
        o.addProperty("phone_verified", user.has("phone_verified") && user.get("phone_verified").getAsBoolean());
        String token = str(user, "api_token");
        o.addProperty("api_token", token != null && tokens.containsKey(token) ? token : null);
        o.add("discounts", new JsonArray());
        return o;
    }

    private void issueCode(String phone) {
        codes.put(phone, 100000 + random.nextInt(900000));
    }

    /** Same phone: equal strings, or one's digits end with the other's (so +1 country codes match). */
    private static boolean samePhone(String a, String b) {
        if (a == null || b == null) return false;
        if (a.equals(b)) return true;
        String da = a.replaceAll("\\D", ""), db = b.replaceAll("\\D", "");
        return !da.isEmpty() && !db.isEmpty() && (da.endsWith(db) || db.endsWith(da));
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    /** A small PNG whose colour follows its name, so each named image differs. */
    private void image(HttpExchange exchange, String name) throws IOException {
        BufferedImage image = new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB);
        int rgb = name.hashCode() & 0xFFFFFF;
        for (int x = 0; x < 8; x++) for (int y = 0; y < 8; y++) image.setRGB(x, y, rgb);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        send(exchange, 200, "image/png", png.toByteArray());
    }

    private static JsonObject message(String text) {
        JsonObject o = new JsonObject();
        o.addProperty("message", text);
        return o;
    }

    private static void json(HttpExchange exchange, int status, JsonElement body) throws IOException {
        send(exchange, status, "application/json", new Gson().toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Runs the stand-in alone on port args[0] or -Dstub.port (default: a free one); prints its base URL. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("stub.port", 0);
        ShopBackend backend = new ShopBackend(port).start();
        System.out.println("Shop backend stand-in at " + backend.baseUrl());
    }
}
