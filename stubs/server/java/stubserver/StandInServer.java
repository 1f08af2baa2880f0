/*
 * Runs an in-memory JSON HTTP server on the loopback address. The constructor loads the seed once,
 * copies its users, orders and chat messages into mutable lists, and indexes sidebars and priced
 * items; after that, handle routes each request. handle first waits on the latch set by hold().
 * Then, inside synchronized(this), it sends "/api/<name>" to the api map, exact paths to the maps
 * map and "/files/" names to generated PDF or PNG bytes; anything else gets a 404, and any
 * RuntimeException a 500 carrying its text. Every endpoint runs under that lock, and the public
 * list accessors are synchronized on the same object, so they return consistent copies while
 * requests run. hold() only delays requests that read gate after it is set, and release() clears
 * gate before counting down, so later requests go straight through.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the app's backend: serves BASE_URL + "api/<endpoint>" on 127.0.0.1 from the seed
 * file (system property stubserver.seed, default stubs/server/seed.json) and keeps what is posted in
 * memory. "{base}" in the seed is this server's own base URL; "{app.<key>}" in a home template is
 * that key of the requested app. Any seed object with "id" and "price" is an item that can be ordered.
 * Under "maps/" it also stands in for Google's Places autocomplete and Geocoding services, answering
 * from the seeded "places".
 */
public class StandInServer {

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final Pattern DISPOSITION = Pattern.compile("(?i)\\b(name|filename)=\"([^\"]*)\"");

    private final HttpServer http;
    private final String base;
    private final JsonObject seed;
    private final Map<String, Function<Req, JsonObject>> api = new HashMap<>();
    private final Map<String, Function<Req, JsonObject>> maps = new HashMap<>();
    private final Map<String, JsonObject> sidebars = new HashMap<>();
    private final Map<String, JsonObject> priced = new HashMap<>();
    private final List<JsonObject> users = new ArrayList<>();
    /** "app_id/user_id" of accounts deleted from an app: the user can no longer log in to that app. */
    private final Set<String> deletedAccounts = new HashSet<>();
    private final List<JsonObject> orders = new ArrayList<>();
    private final List<JsonObject> messages = new ArrayList<>();
    private final List<JsonObject> mailingList = new ArrayList<>();
    private final List<JsonObject> devices = new ArrayList<>();
    private final List<JsonObject> rsvps = new ArrayList<>();
    private final List<JsonObject> payments = new ArrayList<>();
    private final SecureRandom random = new SecureRandom();

    private StandInServer(HttpServer http) throws IOException {
        this.http = http;
        this.base = "http://localhost:" + http.getAddress().getPort() + "/";
        String path = System.getProperty("stubserver.seed", "stubs/server/seed.json");
        String text = new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8);
        seed = JsonParser.parseString(text.replace("{base}", base)).getAsJsonObject();
        seed.getAsJsonArray("users").forEach(u -> users.add(u.getAsJsonObject()));
        seed.getAsJsonArray("orders").forEach(o -> orders.add(o.getAsJsonObject()));
        seed.getAsJsonArray("chat_messages").forEach(m -> messages.add(m.getAsJsonObject()));
        for (Map.Entry<String, JsonElement> home : seed.getAsJsonObject("homes").entrySet()) {
            home.getValue().getAsJsonObject().getAsJsonArray("sidebar_details")
                    .forEach(s -> sidebars.put(str(s.getAsJsonObject(), "id"), s.getAsJsonObject()));
        }
        indexPriced(seed);
        api.put("default_app_listing", this::defaultAppListing);
        api.put("end_user_master", this::endUserMaster);
        api.put("home", this::home);
        api.put("login", this::login);
        api.put("delete_user", this::deleteUser);
        api.put("get_notification", this::getNotification);
        api.put("category_list", this::categoryList);
        api.put("join_mailing_list", this::joinMailingList);
        api.put("get_guest_api", this::getGuestApi);
        api.put("event_ticket", this::eventTicket);
        api.put("event_order", r -> placeOrder(r, "ticket", "Booking"));
        api.put("product_order_api", r -> placeOrder(r, "product", "Order"));
        api.put("place_restaurant_order", r -> placeOrder(r, "restaurant_order", "Order"));
        api.put("place_shop_order", r -> placeOrder(r, "shop_order", "Order"));
        api.put("subscription_master_order", r -> placeOrder(r, "subscription", "Subscription"));
        api.put("order_history", this::orderHistory);
        api.put("generate_payment_intent", this::generatePaymentIntent);
        api.put("generate_client_secret", this::generateClientSecret);
        api.put("subscription_master_plan", this::subscriptionMasterPlan);
        api.put("get_message_api", this::getMessageApi);
        api.put("send_message_api", this::sendMessageApi);
        api.put("get_merchandise_item", this::getMerchandiseItem);
        api.put("rsvp_api", this::rsvpApi);
        maps.put("/maps/api/place/autocomplete/json", this::placeAutocomplete);
        maps.put("/maps/api/geocode/json", this::geocode);
        http.createContext("/", this::handle);
    }

    private volatile CountDownLatch gate;

    /**
     * Starts the server on 127.0.0.1 at the given port (0 picks a free one).
     */
    public static StandInServer start(int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        StandInServer server = new StandInServer(http);
        http.setExecutor(Executors.newCachedThreadPool());
        http.start();
        return server;
    }

    public void stop() {
        http.stop(0);
    }

    /** Holds every answer until release(), so that a caller can finish its own set-up first. */
    public void hold() {
        gate = new CountDownLatch(1);
    }

    public void release() {
        CountDownLatch held = gate;
        gate = null;
        if (held != null) held.countDown();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return base;
    }

    public synchronized List<JsonObject> orders() {
        return new ArrayList<>(orders);
    }

    public synchronized List<JsonObject> mailingList() {
        return new ArrayList<>(mailingList);
    }

    public synchronized List<JsonObject> messages() {
        return new ArrayList<>(messages);
    }

    public synchronized List<JsonObject> devices() {
        return new ArrayList<>(devices);
    }

    public synchronized List<JsonObject> rsvps() {
        return new ArrayList<>(rsvps);
    }

    public synchronized List<JsonObject> payments() {
        return new ArrayList<>(payments);
    }

    public static void main(String[] a) throws IOException {
        StandInServer server = start(a.length > 0 ? Integer.parseInt(a[0]) : 8089);
        System.out.println("Stand-in server at " + server.baseUrl());
    }

    // ---- endpoints ----

    private JsonObject defaultAppListing(Req r) {
        JsonObject reseller = seed.getAsJsonObject("reseller");
        if (!str(reseller, "id").equals(r.s("reseller_id"))) {
            return reply(false, "Unknown reseller");
        }
        String search = r.s("search").trim().toLowerCase(Locale.ROOT);
        Set<String> favourites = new HashSet<>(Arrays.asList(r.s("favoriteID").split(",")));
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray("apps")) {
            JsonObject app = publicApp(e.getAsJsonObject());
            if ((str(app, "name") + " " + str(app, "contact_address")).toLowerCase(Locale.ROOT).contains(search)) {
                found.add(app);
            }
        }
        Comparator<JsonObject> order = Comparator.comparing(app -> !favourites.contains(str(app, "user_id")));
        if (!r.s("latitude").isEmpty() && !r.s("longitude").isEmpty()) {
            order = order.thenComparingDouble(app -> distance(r.d("latitude"), r.d("longitude"), app));
        }
        found.sort(order);
        JsonObject data = new JsonObject();
        data.add("app_list", page(found, r.d("page"), seed.get("app_page_size").getAsInt()));
        data.addProperty("app_total_count", found.size());
        data.add("reseller_app", reseller);
        return withData(reply(true, found.size() + " apps found"), data);
    }

    private JsonObject endUserMaster(Req r) {
        boolean known = devices.removeIf(d -> str(d, "device_id").equals(r.s("device_id")));
        devices.add(GSON.toJsonTree(r.params).getAsJsonObject());
        return reply(true, known ? "Device updated" : "Device registered");
    }

    private JsonObject home(Req r) {
        JsonObject app = app(r.s("app_id"));
        if (app == null) {
            return reply(false, "App not found");
        }
        String password = str(app, "password");
        if (!password.isEmpty() && !password.equals(r.s("password"))) {
            JsonObject answer = reply(false, r.s("password").isEmpty() ? "This app is password protected" : "Wrong password");
            answer.addProperty("password_protected", true);
            return answer;
        }
        JsonObject homes = seed.getAsJsonObject("homes");
        String text = GSON.toJson(homes.has(str(app, "user_id")) ? homes.get(str(app, "user_id")) : homes.get("default"));
        JsonObject shown = publicApp(app);
        for (String key : shown.keySet()) {
            String quoted = GSON.toJson(str(shown, key));
            text = text.replace("{app." + key + "}", quoted.substring(1, quoted.length() - 1));
        }
        JsonObject data = JsonParser.parseString(text).getAsJsonObject();
        data.add("app_details", shown);
        return withData(reply(true, str(app, "name")), data);
    }

    private JsonObject login(Req r) {
        for (JsonObject user : users) {
            if (str(user, "email").equalsIgnoreCase(r.s("email").trim()) && str(user, "password").equals(r.s("password"))
                    && !deletedAccounts.contains(r.s("app_id") + "/" + str(user, "id"))) {
                JsonObject data = new JsonObject();
                data.add("id", user.get("id"));
                data.add("name", user.get("name"));
                data.add("email", user.get("email"));
                return withData(reply(true, "Welcome " + str(user, "name")), data);
            }
        }
        return reply(false, "Invalid email or password");
    }

    private JsonObject deleteUser(Req r) {
        boolean known = users.stream().anyMatch(u -> str(u, "id").equals(r.s("user_id")));
        boolean removed = known && deletedAccounts.add(r.s("app_id") + "/" + r.s("user_id"));
        return removed ? reply(true, "Your account has been deleted") : reply(false, "User not found");
    }

    private JsonObject getNotification(Req r) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray("notifications")) {
            if (str(e.getAsJsonObject(), "app_id").equals(r.s("app_id"))) {
                found.add(e.getAsJsonObject());
            }
        }
        return records(reply(true, found.isEmpty() ? "No notifications yet" : found.size() + " notifications"), found, r);
    }

    private JsonObject categoryList(Req r) {
        JsonObject category = member(seed.getAsJsonObject("categories"), r.s("sidebar_id"));
        if (category == null) {
            return reply(false, "Category not found");
        }
        List<JsonObject> found = new ArrayList<>();
        category.getAsJsonArray("records").forEach(e -> found.add(e.getAsJsonObject()));
        if (!r.s("latitude").isEmpty() && !r.s("longitude").isEmpty()) {
            found.sort(Comparator.comparingDouble(rec -> distance(r.d("latitude"), r.d("longitude"), rec)));
        }
        JsonObject answer = records(reply(true, found.isEmpty() ? "No records found" : found.size() + " records"), found, r);
        answer.add("category_details", category.get("category_details"));
        return answer;
    }

    private JsonObject joinMailingList(Req r) {
        for (JsonObject entry : mailingList) {
            if (str(entry, "app_id").equals(r.s("app_id")) && str(entry, "sidebar_id").equals(r.s("sidebar_id"))
                    && str(entry, "email").trim().equalsIgnoreCase(r.s("email").trim())) {
                return reply(false, r.s("email").trim() + " is already on this mailing list");
            }
        }
        mailingList.add(GSON.toJsonTree(r.params).getAsJsonObject());
        return reply(true, "Thank you for joining our mailing list");
    }

    private JsonObject getGuestApi(Req r) {
        List<JsonObject> guests = new ArrayList<>();
        JsonArray seeded = seed.getAsJsonObject("guests").getAsJsonArray(r.s("sidebar_id"));
        if (seeded != null) {
            seeded.forEach(g -> guests.add(g.getAsJsonObject()));
        }
        for (JsonObject rsvp : rsvps) {
            JsonObject form = rsvp.getAsJsonObject("rsvp");
            if (str(rsvp, "sidebar_id").equals(r.s("sidebar_id")) && form.has("rsvp") && form.get("rsvp").getAsBoolean()) {
                guests.add(guest(str(form, "fname"), str(form, "lname")));
                if (form.has("guests") && form.getAsJsonObject("guests").has("data")) {
                    form.getAsJsonObject("guests").getAsJsonArray("data")
                            .forEach(g -> guests.add(guest(str(g.getAsJsonObject(), "fname"), str(g.getAsJsonObject(), "lname"))));
                }
            }
        }
        guests.sort(Comparator.comparing(g -> str(g, "first_name").toLowerCase(Locale.ROOT)));
        JsonObject answer = reply(true, guests.isEmpty() ? "No guests yet" : guests.size() + " guests");
        answer.add("guest_data", GSON.toJsonTree(guests));
        return answer;
    }

    private JsonObject eventTicket(Req r) {
        JsonArray events = seed.getAsJsonObject("events").getAsJsonArray(r.s("sidebar_id"));
        if (events == null) {
            return reply(false, "No events found");
        }
        List<JsonObject> list = new ArrayList<>();
        events.forEach(e -> list.add(e.getAsJsonObject()));
        list.sort(Comparator.comparing(e -> date("dd-MM-yyyy HH:mm", str(e, "event_start"))));
        JsonObject answer = reply(true, list.size() + " events");
        answer.add("event", GSON.toJsonTree(list));
        return answer;
    }

    private JsonObject placeOrder(Req r, String kind, String label) {
        JsonArray product;
        try {
            product = JsonParser.parseString(r.s("product")).getAsJsonArray();
        } catch (RuntimeException e) {
            return reply(false, "Invalid product list");
        }
        if (product.size() == 0) {
            return reply(false, "Your cart is empty");
        }
        double total = 0;
        JsonArray lines = new JsonArray();
        for (JsonElement e : product) {
            JsonObject item = priced.get(str(e.getAsJsonObject(), "item_id"));
            int quantity = e.getAsJsonObject().get("quantity").getAsInt();
            if (item == null) {
                return reply(false, "Unknown item " + str(e.getAsJsonObject(), "item_id"));
            }
            boolean limited = item.has("stock") && !str(item, "is_unlimited").equals("1");
            if (limited && quantity > item.get("stock").getAsInt()) {
                int left = item.get("stock").getAsInt();
                return reply(false, left == 0 ? str(item, "name") + " is sold out" : "Only " + left + " left of " + str(item, "name"));
            }
            JsonObject line = new JsonObject();
            line.add("item_id", item.get("id"));
            line.add("name", item.get("name"));
            line.addProperty("quantity", quantity);
            line.add("price", item.get("price"));
            lines.add(line);
            total += Double.parseDouble(str(item, "price")) * quantity;
        }
        for (JsonElement e : product) {
            JsonObject item = priced.get(str(e.getAsJsonObject(), "item_id"));
            if (item.has("stock") && !str(item, "is_unlimited").equals("1")) {
                item.addProperty("stock", item.get("stock").getAsInt() - e.getAsJsonObject().get("quantity").getAsInt());
            }
        }
        JsonObject sidebar = sidebars.get(r.s("sidebar_id"));
        if (r.s("type").equalsIgnoreCase("delivery") && sidebar != null && sidebar.getAsJsonObject("sidebar_details").has("delivery_charge")) {
            total += Double.parseDouble(str(sidebar.getAsJsonObject("sidebar_details"), "delivery_charge"));
        }
        JsonObject order = GSON.toJsonTree(r.params).getAsJsonObject();
        long id = orders.stream().mapToLong(o -> o.get("id").getAsLong()).max().orElse(0) + 1;
        order.remove("product");
        order.add("client_total", order.remove("total"));
        order.addProperty("id", id);
        order.addProperty("order_number", String.format(Locale.ROOT, "ORD-%05d", id));
        order.addProperty("kind", kind);
        order.addProperty("total", String.format(Locale.ROOT, "%.2f", total));
        order.addProperty("status", r.s("payment_status").equalsIgnoreCase("success") ? "paid" : "pending");
        order.addProperty("created_at", now());
        order.add("order_items", lines);
        orders.add(order);
        return reply(true, label + " " + str(order, "order_number") + " placed. Total " + str(order, "total"));
    }

    private JsonObject orderHistory(Req r) {
        if (r.s("user_id").isEmpty()) {
            return reply(false, "Please log in to see your orders");
        }
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject order : orders) {
            if (str(order, "app_id").equals(r.s("app_id")) && str(order, "user_id").equals(r.s("user_id"))
                    && (r.s("sidebar_id").isEmpty() || str(order, "sidebar_id").equals(r.s("sidebar_id")))) {
                found.add(0, order);
            }
        }
        JsonObject answer = reply(true, found.isEmpty() ? "No orders yet" : found.size() + " orders");
        answer.add("order_data", GSON.toJsonTree(found));
        return answer;
    }

    private JsonObject generatePaymentIntent(Req r) {
        double amount = r.d("amount");
        if (!(amount > 0)) {
            return reply(false, "Invalid amount");
        }
        JsonObject answer = reply(true, "Payment intent created");
        answer.add("payment_intent", payment(r, amount));
        return answer;
    }

    private JsonObject generateClientSecret(Req r) {
        JsonObject plan;
        try {
            plan = priced.get(str(JsonParser.parseString(r.s("plan")).getAsJsonObject(), "id"));
        } catch (RuntimeException e) {
            plan = null;
        }
        if (plan == null) {
            return reply(false, "Unknown plan");
        }
        JsonObject answer = reply(true, "Client secret created");
        answer.add("setup_intent", payment(r, Double.parseDouble(str(plan, "price"))));
        return answer;
    }

    private JsonObject subscriptionMasterPlan(Req r) {
        JsonArray plans = seed.getAsJsonObject("subscription_master_plans").getAsJsonArray(r.s("sidebar_id"));
        if (plans == null) {
            return reply(false, "No plans found");
        }
        JsonObject answer = reply(true, plans.size() + " plans");
        answer.add("Subscription_master_plans", plans);
        return answer;
    }

    private JsonObject getMessageApi(Req r) {
        JsonObject sidebar = sidebars.get(r.s("sidebar_id"));
        if (sidebar == null) {
            return reply(false, "Chat not found");
        }
        boolean oneOnOne = str(sidebar, "sidebar_type").equalsIgnoreCase("one_on_one_chat");
        long after = (long) r.d("chat_id");
        JsonArray found = new JsonArray();
        for (JsonObject message : messages) {
            if (str(message, "sidebar_id").equals(r.s("sidebar_id")) && message.get("id").getAsLong() > after
                    && (!oneOnOne || str(message, "user_id").equals(r.s("user_id")))) {
                found.add(message);
            }
        }
        JsonObject answer = reply(true, "New messages: " + found.size());
        answer.add("chat_messages", found);
        return answer;
    }

    private JsonObject sendMessageApi(Req r) {
        if (!sidebars.containsKey(r.s("sidebar_id"))) {
            return reply(false, "Chat not found");
        }
        if (r.s("text").trim().isEmpty()) {
            return reply(false, "Please enter a message");
        }
        JsonObject message = new JsonObject();
        message.addProperty("id", messages.stream().mapToLong(m -> m.get("id").getAsLong()).max().orElse(0) + 1);
        message.addProperty("sidebar_id", r.s("sidebar_id"));
        message.addProperty("user_id", r.s("user_id"));
        message.addProperty("device_id", r.s("device_id"));
        message.addProperty("name", users.stream().filter(u -> str(u, "id").equals(r.s("user_id")))
                .map(u -> str(u, "name")).findFirst().orElse(""));
        message.addProperty("text", r.s("text"));
        message.addProperty("from_web", "false");
        message.addProperty("created_at", now());
        messages.add(message);
        return reply(true, "Message sent");
    }

    private JsonObject getMerchandiseItem(Req r) {
        JsonArray categories = seed.getAsJsonObject("shop").getAsJsonArray(r.s("sidebar_id"));
        JsonObject sidebar = sidebars.get(r.s("sidebar_id"));
        if (categories == null || sidebar == null) {
            return reply(false, "No products found");
        }
        String type = str(sidebar, "sidebar_type");
        String key = type.equalsIgnoreCase("restaurant_order") ? "Restaurant_category"
                : type.equalsIgnoreCase("shop_order") ? "shop_category" : "merchandise_category";
        JsonObject answer = reply(true, categories.size() + " categories");
        answer.add(key, categories);
        return answer;
    }

    private JsonObject rsvpApi(Req r) {
        JsonObject form;
        try {
            form = JsonParser.parseString(r.s("rsvp")).getAsJsonObject();
        } catch (RuntimeException e) {
            return reply(false, "Invalid RSVP");
        }
        JsonObject rsvp = new JsonObject();
        rsvp.addProperty("id", rsvps.size() + 1);
        rsvp.addProperty("sidebar_id", r.s("sidebar_id"));
        rsvp.addProperty("user_id", r.s("user_id"));
        rsvp.add("rsvp", form);
        rsvps.add(rsvp);
        boolean coming = form.has("rsvp") && form.get("rsvp").getAsBoolean();
        return reply(true, "Thank you " + str(form, "fname") + ", " + (coming ? "we look forward to seeing you" : "sorry you can't make it"));
    }

    // ---- stand-in for the Google Places autocomplete and Geocoding web services ----

    /** Seeded places whose address contains the typed text, in Google's prediction shape. */
    private JsonObject placeAutocomplete(Req r) {
        // Any non-empty key is accepted here. Google's Places service also answers REQUEST_DENIED
        // for a key that is present but invalid, while this check only looks at whether one was
        // sent.
        if (r.s("key").isEmpty()) {
            return googleDenied("predictions");
        }
        String input = r.s("input").trim().toLowerCase(Locale.ROOT);
        JsonArray predictions = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray("places")) {
            String address = placeAddress(e.getAsJsonObject());
            if (!input.isEmpty() && address.toLowerCase(Locale.ROOT).contains(input)) {
                // Each prediction carries only description and place_id. Google's autocomplete
                // predictions also carry further fields, such as structured_formatting, terms,
                // types and matched_substrings, which callers reading them would find missing
                // here.
                JsonObject prediction = new JsonObject();
                prediction.addProperty("description", address);
                prediction.add("place_id", e.getAsJsonObject().get("place_id"));
                predictions.add(prediction);
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("predictions", predictions);
        answer.addProperty("status", predictions.size() == 0 ? "ZERO_RESULTS" : "OK");
        return answer;
    }

    /** Reverse geocoding (latlng=lat,lng): the nearest seeded place within 1 km, in Google's result shape. */
    private JsonObject geocode(Req r) {
        if (r.s("key").isEmpty()) {
            return googleDenied("results");
        }
        // Only reverse geocoding by latlng is answered. A request that sends address instead
        // leaves latlng empty, which splits into one element, so every place gets Double.MAX_VALUE
        // and the reply is ZERO_RESULTS, whereas Google would geocode the address.
        String[] latlng = r.s("latlng").split(",");
        JsonObject nearest = null;
        // At most one result is returned, the nearest place no farther than 1 km, with a tie going
        // to the later place in the seed. Google's Geocoding service can return several results
        // and applies no such distance cut-off.
        double best = 1;
        for (JsonElement e : seed.getAsJsonArray("places")) {
            // A latlng with two parts that are not numbers makes Double.parseDouble throw here,
            // outside distance's own catch, so handle answers with HTTP 500. Google answers such a
            // request with status INVALID_REQUEST instead.
            double km = latlng.length == 2 ? distance(Double.parseDouble(latlng[0]), Double.parseDouble(latlng[1]), e.getAsJsonObject()) : Double.MAX_VALUE;
            if (km <= best) {
                best = km;
                nearest = e.getAsJsonObject();
            }
        }
        JsonArray results = new JsonArray();
        if (nearest != null) {
            JsonArray components = new JsonArray();
            String[][] parts = {{"street_number", "street_number"}, {"route", "route"}, {"town", "postal_town"},
                    {"county", "administrative_area_level_2"}, {"region", "administrative_area_level_1"},
                    {"country", "country"}, {"postcode", "postal_code"}};
            for (String[] part : parts) {
                JsonObject component = new JsonObject();
                component.addProperty("long_name", str(nearest, part[0]));
                // The country component's short_name is always "GB" here, whatever the seeded
                // country says. Google gives the ISO code of the country actually found.
                component.addProperty("short_name", part[0].equals("country") ? "GB" : str(nearest, part[0]));
                JsonArray types = new JsonArray();
                types.add(part[1]);
                component.add("types", types);
                components.add(component);
            }
            JsonObject location = new JsonObject();
            location.add("lat", nearest.get("latitude"));
            location.add("lng", nearest.get("longitude"));
            JsonObject geometry = new JsonObject();
            geometry.add("location", location);
            JsonObject result = new JsonObject();
            result.add("address_components", components);
            result.addProperty("formatted_address", placeAddress(nearest));
            result.add("geometry", geometry);
            result.add("place_id", nearest.get("place_id"));
            results.add(result);
        }
        JsonObject answer = new JsonObject();
        answer.add("results", results);
        answer.addProperty("status", results.size() == 0 ? "ZERO_RESULTS" : "OK");
        return answer;
    }

    private static String placeAddress(JsonObject place) {
        return str(place, "street_number") + " " + str(place, "route") + ", " + str(place, "town") + " "
                + str(place, "postcode") + ", UK";
    }

    private static JsonObject googleDenied(String listKey) {
        JsonObject answer = new JsonObject();
        answer.add(listKey, new JsonArray());
        answer.addProperty("status", "REQUEST_DENIED");
        answer.addProperty("error_message", "You must use an API key to authenticate each request to Google Maps Platform APIs.");
        return answer;
    }

    // ---- helpers ----

    private JsonObject app(String userId) {
        for (JsonElement e : seed.getAsJsonArray("apps")) {
            if (str(e.getAsJsonObject(), "user_id").equals(userId)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The app as the app list shows it: seed defaults filled in, password left out. */
    private JsonObject publicApp(JsonObject app) {
        JsonObject shown = seed.getAsJsonObject("app_defaults").deepCopy();
        app.entrySet().forEach(e -> shown.add(e.getKey(), e.getValue()));
        shown.remove("password");
        return shown;
    }

    private JsonObject payment(Req r, double amount) {
        String id = "pi_" + (payments.size() + 1);
        StringBuilder secret = new StringBuilder(id + "_secret_");
        for (int i = 0; i < 24; i++) {
            secret.append("abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789".charAt(random.nextInt(62)));
        }
        JsonObject intent = new JsonObject();
        intent.addProperty("id", id);
        intent.addProperty("amount", Math.round(amount * 100));
        intent.addProperty("currency", str(seed.getAsJsonObject("reseller"), "currency"));
        intent.addProperty("client_secret", secret.toString());
        JsonObject stored = intent.deepCopy();
        stored.addProperty("app_id", r.s("app_id"));
        stored.addProperty("sidebar_id", r.s("sidebar_id"));
        payments.add(stored);
        return intent;
    }

    private JsonObject records(JsonObject answer, List<JsonObject> all, Req r) {
        JsonArray shown = page(all, r.d("page"), seed.get("records_page_size").getAsInt());
        answer.add("records", shown);
        answer.addProperty("total_records", all.size());
        answer.addProperty("displaying_records", shown.size());
        return answer;
    }

    private static JsonArray page(List<JsonObject> all, double page, int size) {
        int from = Math.max(0, ((int) page - 1) * size);
        return GSON.toJsonTree(all.subList(Math.min(from, all.size()), Math.min(from + size, all.size()))).getAsJsonArray();
    }

    private static double distance(double lat, double lng, JsonObject place) {
        try {
            double la = Math.toRadians(Double.parseDouble(str(place, "latitude")));
            double dLat = la - Math.toRadians(lat);
            double dLng = Math.toRadians(Double.parseDouble(str(place, "longitude")) - lng);
            double h = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(la) * Math.cos(Math.toRadians(lat)) * Math.pow(Math.sin(dLng / 2), 2);
            return 12742 * Math.asin(Math.sqrt(h));
        } catch (NumberFormatException e) {
            return Double.MAX_VALUE;
        }
    }

    private void indexPriced(JsonElement e) {
        if (e.isJsonObject()) {
            JsonObject o = e.getAsJsonObject();
            if (o.has("id") && o.has("price")) {
                priced.put(str(o, "id"), o);
            }
            o.entrySet().forEach(entry -> indexPriced(entry.getValue()));
        } else if (e.isJsonArray()) {
            e.getAsJsonArray().forEach(this::indexPriced);
        }
    }

    private static JsonObject guest(String first, String last) {
        JsonObject g = new JsonObject();
        g.addProperty("first_name", first);
        g.addProperty("last_name", last);
        return g;
    }

    private static JsonObject member(JsonObject o, String key) {
        return o.has(key) ? o.getAsJsonObject(key) : null;
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private static JsonObject reply(boolean status, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("message", message);
        return o;
    }

    private static JsonObject withData(JsonObject answer, JsonObject data) {
        answer.add("data", data);
        return answer;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date());
    }

    private static Date date(String pattern, String text) {
        try {
            return new SimpleDateFormat(pattern, Locale.ROOT).parse(text);
        } catch (Exception e) {
            return new Date(Long.MAX_VALUE);
        }
    }

    // ---- HTTP ----

    /** Request values: query string plus a form-urlencoded or multipart body (its text parts). */
    private static class Req {
        final Map<String, String> params = new HashMap<>();

        String s(String key) {
            return params.getOrDefault(key, "");
        }

        double d(String key) {
            try {
                return Double.parseDouble(s(key));
            } catch (NumberFormatException e) {
                return 0;
            }
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        CountDownLatch held = gate;
        if (held != null) {
            try {
                held.await();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        String path = ex.getRequestURI().getPath();
        int code = 200;
        String type = "application/json; charset=utf-8";
        byte[] out;
        try {
            synchronized (this) {
                byte[] file = path.startsWith("/files/") ? file(path.substring(7)) : null;
                if (path.startsWith("/api/") && api.containsKey(path.substring(5))) {
                    out = GSON.toJson(api.get(path.substring(5)).apply(parse(ex))).getBytes(StandardCharsets.UTF_8);
                } else if (maps.containsKey(path)) {
                    out = GSON.toJson(maps.get(path).apply(parse(ex))).getBytes(StandardCharsets.UTF_8);
                } else if (file != null) {
                    out = file;
                    type = path.endsWith(".pdf") ? "application/pdf" : "image/png";
                } else {
                    code = 404;
                    out = GSON.toJson(reply(false, "Not found: " + path)).getBytes(StandardCharsets.UTF_8);
                }
            }
        } catch (RuntimeException e) {
            code = 500;
            out = GSON.toJson(reply(false, e.toString())).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static Req parse(HttpExchange ex) {
        Req r = new Req();
        try {
            decodeForm(r, ex.getRequestURI().getRawQuery());
            byte[] body = ex.getRequestBody().readAllBytes();
            String contentType = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            if (contentType.toLowerCase(Locale.ROOT).startsWith("multipart/form-data")) {
                String boundary = "--" + contentType.replaceAll("(?i).*boundary=\"?([^\";]+)\"?.*", "$1");
                for (String part : new String(body, StandardCharsets.ISO_8859_1).split(Pattern.quote(boundary))) {
                    int split = part.indexOf("\r\n\r\n");
                    if (split < 0) {
                        continue;
                    }
                    String content = part.substring(split + 4).replaceAll("\r\n$", "");
                    Map<String, String> names = new HashMap<>();
                    Matcher m = DISPOSITION.matcher(part.substring(0, split));
                    while (m.find()) {
                        names.put(m.group(1).toLowerCase(Locale.ROOT), m.group(2));
                    }
                    if (!names.containsKey("filename") && names.containsKey("name")) {
                        r.params.put(names.get("name"), new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
                    }
                }
            } else {
                decodeForm(r, new String(body, StandardCharsets.UTF_8));
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return r;
    }

    private static void decodeForm(Req r, String form) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            r.params.put(URLDecoder.decode(key, StandardCharsets.UTF_8), eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    /** A seeded PDF (its text from "pdf_files") or a PNG in a colour taken from its name; null if neither. */
    private byte[] file(String name) {
        if (name.endsWith(".pdf")) {
            JsonObject pdfs = seed.getAsJsonObject("pdf_files");
            return pdfs.has(name) ? pdf(str(pdfs, name)) : null;
        }
        if (!name.endsWith(".png")) {
            return null;
        }
        BufferedImage image = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
        for (int i = 0; i < 256; i++) {
            image.setRGB(i % 16, i / 16, new Color(name.hashCode() & 0xFFFFFF).getRGB());
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", bytes);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return bytes.toByteArray();
    }

    private static byte[] pdf(String text) {
        String stream = "BT /F1 18 Tf 72 720 Td (" + text.replaceAll("[()\\\\]", "") + ") Tj ET";
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + stream.length() + " >>\nstream\n" + stream + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        StringBuilder xref = new StringBuilder("xref\n0 " + (objects.length + 1) + "\n0000000000 65535 f \n");
        for (int i = 0; i < objects.length; i++) {
            xref.append(String.format(Locale.ROOT, "%010d 00000 n \n", pdf.length()));
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int start = pdf.length();
        pdf.append(xref).append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n")
                .append(start).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.ISO_8859_1);
    }
}
