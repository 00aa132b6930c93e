// Stand-in for the app's market server, which can't be had here. A small HTTP server (JDK
// com.sun.net.httpserver + Gson) that serves every endpoint of the app's Retrofit interfaces
// (GameApi, UserApi, SupportApi, ChildModeApi) from the in-memory MarketState.
//
// Use:  MarketServer server = MarketServer.start();   // 127.0.0.1, ephemeral port
//       System.setProperty("market.baseUrl", server.baseUrl());  // before ApiProvider is first used
//       ... server.lastCode("+15550123") ... server.state ... server.stop();
// Alone: java -cp <classes>:<src dir with data/*.json>:<gson jar> app.ralretia.market.server.MarketServer 8080
//
// baseUrl() is "http://127.0.0.1:PORT" WITHOUT a trailing slash and WITHOUT api/v1: it stands in for
// "https://market.example" in ApiProvider, whose apiUrl is "$baseUrl/api/v1/".
// Every JSON answer is the envelope {"meta":{error,msg,response_time,status},"data":...}, sent with
// HTTP 200; the outcome is in meta.status (200 ok, 401 unauthenticated or refused token/code,
// 403 not allowed, 404 unknown, 422 invalid input), as the app's callers test meta.status.
// Only apps/{id}/download?api_token= answers with real HTTP codes (200/206 bytes, 403, 404).
package app.ralretia.market.server;

import app.ralretia.market.server.MarketState.App;
import app.ralretia.market.server.MarketState.Comment;
import app.ralretia.market.server.MarketState.Parent;
import app.ralretia.market.server.MarketState.User;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.Period;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import java.util.stream.Collectors;

public class MarketServer {

    public final MarketState state = new MarketState();
    private final HttpServer http;
    private final ExecutorService pool = Executors.newCachedThreadPool();
    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private final SecureRandom random = new SecureRandom();
    private static final int PER_PAGE = 10;
    private static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private MarketServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(pool);
        http.start();
    }

    public static MarketServer start() {
        return start(0);
    }

    private static MarketServer start(int port) {
        try {
            return new MarketServer(port);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** "http://127.0.0.1:PORT", no trailing slash; the app's Retrofit base is this + "/api/v1/". */
    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** The last login code issued for the phone (null if none is pending); it is also logged. */
    public String lastCode(String phone) {
        synchronized (state) {
            return state.codes.get(phone);
        }
    }

    public static void main(String[] args) {
        MarketServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("[market-server] listening on " + s.baseUrl() + "/api/v1/");
    }

    // ---- plumbing --------------------------------------------------------------------------

    private static class Fail extends RuntimeException {
        final int status;
        final Object data;

        Fail(int status, String msg) {
            this(status, msg, null);
        }

        Fail(int status, String msg, Object data) {
            super(msg);
            this.status = status;
            this.data = data;
        }
    }

    private static class Req {
        String method, path;
        String[] seg;
        Map<String, String> query = new HashMap<>(), fields = new HashMap<>();
        Map<String, byte[]> files = new HashMap<>();
        JsonObject json;
        String authorization, parentalToken, range;
        User user;
        Parent parent;

        int page() {
            try {
                return Integer.parseInt(query.getOrDefault("page", "1"));
            } catch (NumberFormatException e) {
                return 1;
            }
        }

        String field(String name) {
            return fields.getOrDefault(name, "").trim();
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        long t0 = System.nanoTime();
        int status = 200;
        String msg = "OK";
        Object data = null;
        try {
            Req r = read(ex);
            if (r.seg.length == 3 && r.seg[0].equals("apps") && r.seg[2].equals("download") && r.query.containsKey("api_token")) {
                download(ex, r);
                return;
            }
            synchronized (state) {
                r.user = userOf(r.authorization);
                r.parent = parentOf(r.parentalToken);
                Object[] res = route(r);
                data = res[0];
                if (res.length > 1) msg = (String) res[1];
            }
        } catch (Fail f) {
            status = f.status;
            msg = f.getMessage();
            data = f.data;
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            msg = "Server error: " + e;
        }
        Map<String, Object> meta = m("error", status != 200, "msg", msg,
                "response_time", String.format(Locale.ROOT, "%.3f", (System.nanoTime() - t0) / 1e9), "status", status);
        send(ex, 200, "application/json; charset=utf-8", gson.toJson(m("meta", meta, "data", data)).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private Req read(HttpExchange ex) throws IOException {
        Req r = new Req();
        r.method = ex.getRequestMethod().toUpperCase(Locale.ROOT);
        String raw = ex.getRequestURI().getRawPath();
        if (!raw.startsWith("/api/v1/")) throw new Fail(404, "Not found.");
        r.path = raw.substring("/api/v1/".length());
        String[] parts = r.path.split("/");
        r.seg = new String[parts.length];
        for (int i = 0; i < parts.length; i++) r.seg[i] = URLDecoder.decode(parts[i].replace("+", "%2B"), StandardCharsets.UTF_8);
        String q = ex.getRequestURI().getRawQuery();
        if (q != null) parseForm(q, r.query);
        r.authorization = ex.getRequestHeaders().getFirst("Authorization");
        r.parentalToken = ex.getRequestHeaders().getFirst("parental-token");
        r.range = ex.getRequestHeaders().getFirst("Range");
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type")).toLowerCase(Locale.ROOT);
        String text = new String(body, StandardCharsets.ISO_8859_1);
        if (body.length == 0) return r;
        if (type.startsWith("multipart/") || text.startsWith("--")) {
            int b = type.indexOf("boundary=");
            String boundary = b >= 0 ? ex.getRequestHeaders().getFirst("Content-Type").substring(b + 9).replace("\"", "")
                    : text.substring(2, text.indexOf("\r\n"));
            parseMultipart(text, boundary, r);
        } else if (text.trim().startsWith("{")) {
            r.json = gson.fromJson(new String(body, StandardCharsets.UTF_8), JsonObject.class);
            for (Map.Entry<String, JsonElement> e : r.json.entrySet())
                if (e.getValue().isJsonPrimitive()) r.fields.put(e.getKey(), e.getValue().getAsString());
        } else {
            parseForm(new String(body, StandardCharsets.UTF_8), r.fields);
        }
        return r;
    }

    private static void parseForm(String s, Map<String, String> into) {
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i), v = i < 0 ? "" : pair.substring(i + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private static void parseMultipart(String text, String boundary, Req r) {
        for (String part : text.split("--" + java.util.regex.Pattern.quote(boundary))) {
            if (part.startsWith("--") || part.isBlank()) continue;
            if (part.startsWith("\r\n")) part = part.substring(2);
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String headers = part.substring(0, split), content = part.substring(split + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            String name = attr(headers, "name"), filename = attr(headers, "filename");
            if (name == null) continue;
            if (filename != null) r.files.put(name, content.getBytes(StandardCharsets.ISO_8859_1));
            else r.fields.put(name, new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
        }
    }

    private static String attr(String headers, String key) {
        java.util.regex.Matcher mt = java.util.regex.Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(headers);
        return mt.find() ? mt.group(1) : null;
    }

    private static Map<String, Object> m(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) map.put((String) kv[i], kv[i + 1]);
        return map;
    }

    private static Object[] ok(Object data) {
        return new Object[]{data};
    }

    private static Object[] ok(Object data, String msg) {
        return new Object[]{data, msg};
    }

    private static String now() {
        return LocalDateTime.now().format(STAMP);
    }

    private String secret(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    private static String bare(String authorization) {
        if (authorization == null) return "";
        String t = authorization.trim();
        return t.regionMatches(true, 0, "Bearer ", 0, 7) ? t.substring(7).trim() : t;
    }

    private User userOf(String authorization) {
        String t = bare(authorization);
        for (MarketState.Token tk : state.tokens)
            if (!t.isEmpty() && tk.access_token.equals(t) && tk.expires_at > System.currentTimeMillis()) return state.user(tk.user_id);
        return null;
    }

    private Parent parentOf(String token) {
        String t = bare(token);
        for (Parent p : state.parents) if (!t.isEmpty() && t.equals(p.token)) return p;
        return null;
    }

    private static User need(Req r) {
        if (r.user == null) throw new Fail(401, "Unauthenticated.");
        return r.user;
    }

    private static String need(Req r, String field) {
        String v = r.field(field);
        if (v.isEmpty()) throw new Fail(422, "The " + field.replace('_', ' ') + " field is required.");
        return v;
    }

    private App app(String idOrPackage) {
        App a = state.app(idOrPackage);
        if (a == null) throw new Fail(404, "Application not found.");
        return a;
    }

    private Map<String, Object> page(List<?> all, Req r) {
        int total = all.size(), last = Math.max(1, (total + PER_PAGE - 1) / PER_PAGE), cur = Math.max(1, r.page());
        int from = (cur - 1) * PER_PAGE, to = Math.min(total, from + PER_PAGE);
        List<?> data = from < total ? new ArrayList<>(all.subList(from, to)) : new ArrayList<>();
        String path = baseUrl() + "/api/v1/" + r.path;
        return m("current_page", cur, "data", data, "first_page_url", path + "?page=1", "from", data.isEmpty() ? 0 : from + 1,
                "last_page", last, "last_page_url", path + "?page=" + last, "next_page_url", cur < last ? path + "?page=" + (cur + 1) : null,
                "path", path, "per_page", PER_PAGE, "prev_page_url", cur > 1 ? path + "?page=" + (cur - 1) : null,
                "to", data.isEmpty() ? 0 : to, "total", total);
    }

    // ---- JSON shapes the app's models read -------------------------------------------------

    private static String icon(App a) {
        return "/storage/apps/" + a.id + "/icon.png";
    }

    private Map<String, Object> appJson(App a, User u) {
        return m("id", String.valueOf(a.id), "name", a.name, "icon", icon(a), "image", "/storage/apps/" + a.id + "/cover.png",
                "price", a.price, "version_code", String.valueOf(a.version_code), "min_sdk_version", a.min_sdk_version,
                "package_name", a.package_name, "progress", -1, "package_size", String.valueOf(a.package_size),
                "is_purchased", a.price == null || state.bought(u, a));
    }

    private List<Map<String, Object>> appsJson(List<App> apps, Req r) {
        return apps.stream().filter(a -> visible(a, r)).map(a -> appJson(a, r.user)).collect(Collectors.toList());
    }

    private List<App> apps(Predicate<App> p) {
        return state.apps.stream().filter(p).collect(Collectors.toList());
    }

    private static Integer childAge(Parent p) {
        try {
            return p.age == null || p.age.isEmpty() ? null : Period.between(LocalDate.parse(p.age.trim(), DateTimeFormatter.ofPattern("y-M-d")), LocalDate.now()).getYears();
        } catch (Exception e) {
            return null;
        }
    }

    /** With the parental-token header of a child-mode account, blocked apps/categories and apps above the age are dropped. */
    private boolean visible(App a, Req r) {
        Parent p = r.parent;
        if (p == null) return true;
        if (p.blocked_apps.contains(a.id) || p.blocked_categories.contains(a.category_id)) return false;
        Integer age = childAge(p);
        return age == null || Integer.parseInt(a.age_rating.replaceAll("\\D", "")) <= age;
    }

    private Map<String, Object> userJson(User u) {
        return m("android_version", u.android_version, "avatar", u.avatar, "birthday", u.birthday, "completed_at", u.completed_at,
                "created_at", u.created_at, "deleted_at", u.deleted_at, "email", u.email, "gender", u.gender, "id", u.id,
                "mobile", u.mobile, "name", u.name, "phone_model", u.phone_model, "updated_at", u.updated_at,
                "username", u.username, "country_id", u.country_id);
    }

    private static Map<String, Object> commentJson(Comment c) {
        return m("comment", c.comment, "created_at", c.created_at, "rate", c.rate, "user", c.user, "avatar", c.avatar, "user_id", String.valueOf(c.user_id));
    }

    private MarketState.Named type(int id) {
        for (MarketState.Named t : state.transactionTypes) if (t.id == id) return t;
        return null;
    }

    private static String money(BigDecimal v) {
        return v.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private static String androidVersion(int sdk) {
        String[] names = {"5.0", "5.1", "6.0", "7.0", "7.1", "8.0", "8.1", "9", "10", "11", "12", "12L", "13", "14"};
        return sdk >= 21 && sdk - 21 < names.length ? names[sdk - 21] : "API " + sdk;
    }

    private Map<String, Object> details(App a, Req r) {
        MarketState.Developer d = state.developer(a.developer_id);
        MarketState.Category c = state.category(a.category_id);
        List<Comment> cs = comments(a);
        boolean bookmarked = r.user != null && state.bookmarks.getOrDefault(r.user.id, Set.of()).contains(a.id);
        return m("id", String.valueOf(a.id), "bookmarked", bookmarked, "age_rating", a.age_rating,
                "apps_by_developer", m("developer_id", a.developer_id, "applications", appsJson(apps(x -> x.developer_id == a.developer_id && x.id != a.id), r)),
                "category", c == null ? "" : c.name, "comments", cs.stream().limit(5).map(MarketServer::commentJson).collect(Collectors.toList()),
                "comments_count", cs.size(), "package_name", a.package_name, "description", a.description,
                "developer", d == null ? "" : d.name, "download_count", String.valueOf(a.download_count), "email", d == null ? "" : d.email,
                "has_in_app_purchase", a.has_in_app_purchase, "homepage", d == null ? "" : d.homepage, "icon", icon(a),
                "is_featured", a.is_featured, "is_game", c == null ? 0 : c.is_game, "languages", a.languages, "name", a.name,
                "package", m("android_version", androidVersion(a.min_sdk_version), "changelog", a.changelog, "have_ad_network", 0,
                        "min_sdk_version", a.min_sdk_version, "package_size", String.valueOf(a.package_size), "release_date", a.release_date,
                        "version_code", String.valueOf(a.version_code), "version_name", a.version_name),
                "phone", d == null ? "" : d.phone, "price", a.price, "publish_status_id", "1",
                "rates", m("rate1", a.rates[0], "rate2", a.rates[1], "rate3", a.rates[2], "rate4", a.rates[3], "rate5", a.rates[4]),
                "screenshots", a.screenshots,
                "related_apps", m("category_id", a.category_id, "applications", appsJson(apps(x -> x.category_id == a.category_id && x.id != a.id), r)),
                "searchable", 1, "shareable", 1, "short_description", a.short_description, "is_purchased", state.bought(r.user, a));
    }

    private List<Comment> comments(App a) {
        List<Comment> cs = state.comments.stream().filter(c -> c.app_id == a.id).collect(Collectors.toList());
        cs.sort(Comparator.comparing((Comment c) -> c.created_at).reversed());
        return cs;
    }

    private List<App> search(String query) {
        String q = query.toLowerCase(Locale.ROOT).trim();
        if (q.isEmpty()) return new ArrayList<>();
        List<App> found = new ArrayList<>();
        for (App a : state.apps) {
            MarketState.Developer d = state.developer(a.developer_id);
            MarketState.Category c = state.category(a.category_id);
            String hay = (a.name + " " + a.short_description + " " + a.package_name + " " + (d == null ? "" : d.name) + " " + (c == null ? "" : c.name)).toLowerCase(Locale.ROOT);
            boolean all = true;
            for (String w : q.split("\\s+")) all &= hay.contains(w);
            if (all) found.add(a);
        }
        found.sort(Comparator.comparing((App a) -> !a.name.toLowerCase(Locale.ROOT).contains(q)).thenComparing(a -> -a.download_count));
        return found;
    }

    private Map<String, Object> childLogin(Parent p) {
        return m("age", p.age, "blocked_apps", p.blocked_apps.stream().map(id -> m("id", id, "name", state.app(String.valueOf(id)).name)).collect(Collectors.toList()),
                "blocked_categories", p.blocked_categories.stream().map(id -> m("id", id, "name", state.category(id).name)).collect(Collectors.toList()),
                "id", p.id, "name", p.name, "phone", p.phone, "token", p.token == null ? "" : p.token);
    }

    private Map<String, Object> childApp(App a, Parent p, User u) {
        return m("icon", icon(a), "id", a.id, "is_blocked", p.blocked_apps.contains(a.id), "is_purchased", state.bought(u, a),
                "min_sdk_version", a.min_sdk_version, "name", a.name, "package_name", a.package_name,
                "package_size", String.valueOf(a.package_size), "price", a.price, "progress", -1, "version_code", a.version_code);
    }

    private Parent needParent(Req r) {
        Parent p = parentOf(r.authorization);
        if (p == null) p = r.parent;
        if (p == null) throw new Fail(401, "Child mode is not logged in.");
        return p;
    }

    private Map<String, Object> issueToken(User u) {
        MarketState.Token t = new MarketState.Token();
        t.user_id = u.id;
        t.access_token = secret(20);
        t.refresh_token = secret(20);
        t.expires_at = System.currentTimeMillis() + state.tokenLifetimeSeconds * 1000L;
        state.tokens.add(t);
        return m("user", userJson(u), "access_token", t.access_token, "expires_in", state.tokenLifetimeSeconds,
                "has_completed_data", !u.completed_at.isEmpty(), "refresh_token", t.refresh_token, "token_type", "Bearer");
    }

    private void profile(Req r, User u, boolean fill) {
        String name = need(r, "name"), username = need(r, "username");
        for (User o : state.users)
            if (o != u && username.equalsIgnoreCase(o.username)) throw new Fail(422, "The username has already been taken.");
        u.name = name;
        u.username = username;
        u.birthday = r.field("birthday");
        u.email = r.field("email");
        u.gender = r.field("gender");
        u.country_id = r.field("country_id");
        if (fill) u.fcm_token = r.field("fcm_token");
        byte[] avatar = r.files.get("avatar");
        if (avatar != null && avatar.length > 0) {
            state.avatars.put(u.id, avatar);
            u.avatar = "/storage/avatars/" + u.id + ".jpg";
        }
        u.updated_at = now();
        if (fill || u.completed_at.isEmpty()) u.completed_at = now();
    }

    // ---- endpoints ---------------------------------------------------------------------------

    private Object[] route(Req r) {
        String[] s = r.seg;
        String key = r.method + " " + r.path;
        switch (key) {
            // --- catalogue (GameApi)
            case "GET category":
                return ok(state.categories.stream().filter(c -> c.id != 1).sorted(Comparator.comparingInt(c -> c.order))
                        .map(c -> m("icon", c.icon, "id", c.id, "image", c.image, "is_game", c.is_game, "name", c.name, "order", c.order))
                        .collect(Collectors.toList()));
            case "GET apps/bookmarked": {
                User u = need(r);
                List<App> list = new ArrayList<>();
                for (int id : state.bookmarks.getOrDefault(u.id, Set.of())) list.add(0, state.app(String.valueOf(id)));
                return ok(page(appsJson(list, r), r));
            }
            case "POST apps/bookmark": {
                User u = need(r);
                App a = app(need(r, "application_id"));
                Set<Integer> set = state.bookmarks.computeIfAbsent(u.id, k -> new LinkedHashSet<>());
                if (set.remove(a.id)) return ok("removed", a.name + " was removed from your bookmarks.");
                set.add(a.id);
                return ok("bookmarked", a.name + " was bookmarked.");
            }
            case "POST apps/rate": {
                User u = need(r);
                App a = app(need(r, "app"));
                int rate;
                try {
                    rate = (int) Math.round(Double.parseDouble(need(r, "rate")));
                } catch (NumberFormatException e) {
                    rate = 0;
                }
                if (rate < 1 || rate > 5) throw new Fail(422, "The rate must be between 1 and 5.");
                for (Comment c : new ArrayList<>(state.comments))
                    if (c.app_id == a.id && c.user_id == u.id) {
                        a.rates[c.rate - 1]--;
                        state.comments.remove(c);
                    }
                Comment c = new Comment();
                c.app_id = a.id;
                c.user_id = u.id;
                c.rate = rate;
                c.comment = r.field("comment");
                c.user = u.name.isEmpty() ? u.mobile : u.name;
                c.avatar = u.avatar;
                c.created_at = now();
                state.comments.add(c);
                a.rates[rate - 1]++;
                return ok("Thank you, your rating was saved.", "Thank you, your rating was saved.");
            }
            case "POST apps/report": {
                User u = need(r);
                App a = app(need(r, "application_id"));
                int reason = Integer.parseInt(need(r, "report_reason_id").replaceAll("\\D", "0"));
                if (state.reportReasons.stream().noneMatch(x -> x.id == reason)) throw new Fail(422, "Unknown report reason.");
                MarketState.Report rep = new MarketState.Report();
                rep.user_id = u.id;
                rep.app_id = a.id;
                rep.report_reason_id = reason;
                rep.body = r.field("body");
                state.reports.add(rep);
                return ok("Your report was sent.", "Your report was sent.");
            }
            case "GET report/reasons":
                return ok(state.reportReasons);
            case "GET check-ralretia-update": {
                MarketState.SelfUpdate su = state.selfUpdate;
                int given;
                try {
                    given = Integer.parseInt(r.query.getOrDefault("version_code", "").trim());
                } catch (NumberFormatException e) {
                    given = Integer.MAX_VALUE;
                }
                return ok(m("changelog", su.changelog, "icon", su.icon, "id", su.id, "is_optional", given < su.min_version_code ? 0 : 1,
                        "is_purchased", false, "min_sdk_version", su.min_sdk_version, "name", su.name, "package_name", su.package_name,
                        "package_size", su.package_size, "price", 0, "progress", -1, "version_code", su.version_code));
            }
            case "GET apps/check-update": {
                App a = app(r.query.getOrDefault("package_name", ""));
                int given;
                try {
                    given = Integer.parseInt(r.query.getOrDefault("version_code", "0").trim());
                } catch (NumberFormatException e) {
                    given = 0;
                }
                if (a.version_code <= given) throw new Fail(404, "No update available.");
                return ok(m("changelog", a.changelog, "icon", icon(a), "id", String.valueOf(a.id), "min_sdk_version", String.valueOf(a.min_sdk_version),
                        "name", a.name, "package_name", a.package_name, "price", a.price, "version_code", String.valueOf(a.version_code)));
            }
            case "POST available-apps": {
                List<App> list = new ArrayList<>();
                JsonArray names = r.json != null && r.json.has("package_names") ? r.json.getAsJsonArray("package_names") : new JsonArray();
                for (JsonElement n : names) {
                    App a = state.app(n.getAsString());
                    if (a != null && !list.contains(a)) list.add(a);
                }
                return ok(page(appsJson(list, r), r));
            }
            case "POST apps/updates": {
                List<Map<String, Object>> out = new ArrayList<>();
                JsonArray posted = r.json != null && r.json.has("data") ? r.json.getAsJsonArray("data") : new JsonArray();
                for (JsonElement e : posted) {
                    JsonObject o = e.getAsJsonObject();
                    App a = state.app(o.get("package_name").getAsString());
                    long have;
                    try {
                        have = Long.parseLong(o.get("version_code").getAsString().trim());
                    } catch (Exception ex) {
                        have = 0;
                    }
                    if (a != null && a.version_code > have && visible(a, r))
                        out.add(m("changelog", a.changelog, "icon", icon(a), "id", String.valueOf(a.id), "min_sdk_version", a.min_sdk_version,
                                "name", a.name, "package_name", a.package_name, "price", a.price == null ? 0 : (int) Math.round(Double.parseDouble(a.price)),
                                "progress", -1, "version_code", a.version_code, "changeLogOpen", false, "package_size", String.valueOf(a.package_size)));
                }
                return ok(out);
            }
            // --- support (SupportApi)
            case "GET faq":
                return ok(state.faq.stream().sorted(Comparator.comparingInt(f -> f.order)).collect(Collectors.toList()));
            case "GET pages/help":
            case "GET pages/privacy-policy": {
                MarketState.Page p = state.pages.get(s[1]);
                if (p == null) throw new Fail(404, "Page not found.");
                return ok(p);
            }
            case "GET feedback": {
                User u = need(r);
                List<Map<String, Object>> out = new ArrayList<>();
                for (MarketState.Feedback f : state.feedback)
                    if (f.user_id == u.id)
                        out.add(0, m("created_at", f.created_at, "feedback", f.feedback, "id", String.valueOf(f.id), "reply", f.reply,
                                "reply_created_at", f.reply_created_at, "user_id", String.valueOf(f.user_id)));
                return ok(page(out, r));
            }
            case "POST feedback": {
                User u = need(r);
                MarketState.Feedback f = new MarketState.Feedback();
                f.id = state.nextId++;
                f.user_id = u.id;
                f.feedback = need(r, "feedback");
                f.created_at = now();
                state.feedback.add(f);
                return ok("Thank you for your feedback.", "Thank you for your feedback.");
            }
            // --- account (UserApi)
            case "POST login": {
                String mobile = need(r, "mobile");
                StringBuilder code = new StringBuilder();
                for (int i = 0; i < state.codeLength; i++) code.append(random.nextInt(10));
                state.codes.put(mobile, code.toString());
                // The code is only printed to standard output and kept in state.codes, so nothing
                // reaches the phone even though the answer's message says a code was sent.
                System.out.println("[market-server] login code for " + mobile + ": " + code);
                boolean isNew = state.users.stream().noneMatch(u -> u.mobile.equals(mobile));
                return ok(m("is_new", isNew), "A login code was sent to " + mobile + ".");
            }
            case "POST oauth/token": {
                String grant = r.field("grant_type");
                if (grant.equals("refresh_token")) {
                    String refresh = r.field("refresh_token");
                    for (MarketState.Token t : state.tokens)
                        if (!refresh.isEmpty() && refresh.equals(t.refresh_token)) {
                            state.tokens.remove(t);
                            return ok(issueToken(state.user(t.user_id)));
                        }
                    throw new Fail(401, "The refresh token is invalid.");
                }
                if (!grant.equals("phone_verification_code")) throw new Fail(422, "Unsupported grant type.");
                String mobile = need(r, "mobile"), code = r.field("verification_code");
                if (code.isEmpty() || !code.equals(state.codes.get(mobile))) throw new Fail(401, "The verification code is wrong.");
                state.codes.remove(mobile);
                User u = state.users.stream().filter(x -> x.mobile.equals(mobile)).findFirst().orElse(null);
                if (u == null) {
                    u = new User();
                    u.id = state.nextId++;
                    u.mobile = mobile;
                    u.created_at = now();
                    state.users.add(u);
                }
                u.phone_model = r.field("phone_model");
                u.updated_at = now();
                return ok(issueToken(u));
            }
            case "POST fill-data":
            case "POST user/update": {
                User u = need(r);
                profile(r, u, s[0].equals("fill-data"));
                return ok(userJson(u), "Your profile was saved.");
            }
            case "GET user":
                return ok(userJson(need(r)));
            case "POST user/update-fcm":
                need(r).fcm_token = need(r, "fcm_token");
                return ok("updated");
            case "GET user/balance":
                return ok(m("balance", money(need(r).balance)));
            case "GET user/transactions": {
                User u = need(r);
                List<Map<String, Object>> out = new ArrayList<>();
                for (MarketState.Transaction t : state.transactions)
                    if (t.user_id == u.id)
                        out.add(0, m("amount", t.amount, "created_at", t.created_at, "id", t.id, "increase", t.increase, "type", type(t.type_id)));
                return ok(page(out, r));
            }
            case "GET user/app-payments": {
                User u = need(r);
                List<Map<String, Object>> out = new ArrayList<>();
                for (MarketState.Purchase p : state.purchases)
                    if (p.user_id == u.id)
                        out.add(0, m("amount", p.amount, "application", appJson(state.app(String.valueOf(p.app_id)), u), "id", p.id,
                                "date", p.date, "status", p.status, "updated_at", p.date, "type", type(2)));
                return ok(page(out, r));
            }
            case "GET notifications":
                need(r);
                return ok(page(state.notifications.stream().sorted(Comparator.comparing((MarketState.Notification n) -> n.created_at).reversed())
                        .collect(Collectors.toList()), r));
            case "POST gift-card-redeem": {
                User u = need(r);
                String code = need(r, "code");
                MarketState.GiftCard card = state.giftCards.stream().filter(g -> g.code.equalsIgnoreCase(code)).findFirst().orElse(null);
                // a refusal carries its message in data as well: the app shows data.message
                if (card == null) throw new Fail(404, "This gift card code is not valid.", m("message", "This gift card code is not valid."));
                if (card.used_by != null) throw new Fail(422, "This gift card has already been used.", m("message", "This gift card has already been used."));
                card.used_by = u.id;
                u.balance = u.balance.add(new BigDecimal(card.amount));
                MarketState.Transaction t = new MarketState.Transaction();
                t.id = state.nextId++;
                t.user_id = u.id;
                t.amount = money(new BigDecimal(card.amount));
                t.increase = true;
                t.type_id = 1;
                t.created_at = now();
                state.transactions.add(t);
                String msg = t.amount + " was added to your balance.";
                return ok(m("message", msg), msg);
            }
            case "POST stripe-intent":
                need(r);
                if (!need(r, "amount").matches("\\d+(\\.\\d+)?")) throw new Fail(422, "The amount must be a number.");
                // The secret only has the shape of a Stripe payment intent client secret. It is
                // random hex made here, so Stripe holds no such intent, and the amount is checked
                // for form but not stored.
                return ok(m("client_secret", "pi_" + secret(8) + "_secret_" + secret(8)));
            case "POST stripe-ephemeral-key": {
                User u = need(r);
                long t = System.currentTimeMillis() / 1000;
                // The ephemeral key is made up locally with livemode fixed to false and a one-hour
                // expiry. Its id and secret are random hex unknown to Stripe, and the customer id
                // is "cus_" plus the local user id.
                return ok(m("key", m("associated_objects", List.of(m("id", "cus_" + u.id, "type", "customer")), "created", t,
                        "expires", t + 3600, "id", "ephkey_" + secret(8), "livemode", false, "object", "ephemeral_key", "secret", "ek_test_" + secret(12))));
            }
            case "POST save-number":
                state.savedNumbers.add(need(r, "mobile"));
                return ok("saved", "Your number was saved.");
            case "GET countries":
                return ok(state.countries);
            // --- child mode (ChildModeApi)
            case "POST parental-control/check": {
                String phone = need(r, "phone");
                return ok(state.parents.stream().anyMatch(p -> p.phone.equals(phone)));
            }
            case "POST parental-control": {
                String name = need(r, "name"), phone = need(r, "phone"), password = need(r, "password");
                if (state.parents.stream().anyMatch(p -> p.phone.equals(phone))) throw new Fail(422, "This phone number already has a child mode account.");
                Parent p = new Parent();
                p.id = state.nextId++;
                p.name = name;
                p.phone = phone;
                p.password = password;
                p.token = secret(20);
                state.parents.add(p);
                return ok(childLogin(p));
            }
            case "POST parental-control/login": {
                String phone = need(r, "phone"), password = need(r, "password");
                Parent p = state.parents.stream().filter(x -> x.phone.equals(phone) && x.password.equals(password)).findFirst().orElse(null);
                if (p == null) throw new Fail(401, "The phone number or password is wrong.");
                if (p.token == null) p.token = secret(20);
                return ok(childLogin(p));
            }
            case "GET parental-control":
                if (r.parent == null) throw new Fail(401, "Child mode is not logged in.");
                return ok(childLogin(r.parent));
            case "POST logout": {
                Parent p = needParent(r);
                p.token = null;
                return ok(childLogin(p), "Logged out of child mode.");
            }
            case "PUT parental-control/age": {
                Parent p = needParent(r);
                String age = r.field("age");
                if (!age.isEmpty()) {
                    try {
                        LocalDate.parse(age, DateTimeFormatter.ofPattern("y-M-d"));
                    } catch (Exception e) {
                        throw new Fail(422, "The age must be a date like 2015-06-30.");
                    }
                }
                p.age = age;
                return ok(childLogin(p));
            }
            case "POST parental-control/app": {
                Parent p = needParent(r);
                App a = app(need(r, "application_id"));
                if (!p.blocked_apps.remove(a.id)) p.blocked_apps.add(a.id);
                return ok(childLogin(p));
            }
            case "POST parental-control/category": {
                Parent p = needParent(r);
                int id = Integer.parseInt(need(r, "category_id").replaceAll("\\D", "0"));
                if (state.category(id) == null || id == 1) throw new Fail(404, "Category not found.");
                if (!p.blocked_categories.remove(id)) p.blocked_categories.add(id);
                return ok(childLogin(p));
            }
            case "GET parental-control/apps": {
                Parent p = needParent(r);
                return ok(page(state.apps.stream().map(a -> childApp(a, p, r.user)).collect(Collectors.toList()), r));
            }
            case "GET parental-control/categories": {
                Parent p = needParent(r);
                return ok(state.categories.stream().filter(c -> c.id != 1).sorted(Comparator.comparingInt(c -> c.order))
                        .map(c -> m("icon", c.icon, "id", c.id, "image", c.image, "is_blocked", p.blocked_categories.contains(c.id), "name", c.name, "order", c.order))
                        .collect(Collectors.toList()));
            }
            case "GET parental-control/search": {
                Parent p = needParent(r);
                List<App> found = search(r.query.getOrDefault("q", ""));
                if (found.isEmpty()) throw new Fail(404, "Nothing was found.");
                return ok(page(found.stream().map(a -> childApp(a, p, r.user)).collect(Collectors.toList()), r));
            }
            default:
                return routeParams(r);
        }
    }

    private Object[] routeParams(Req r) {
        String[] s = r.seg;
        boolean get = r.method.equals("GET");
        if (get && s.length >= 2 && s[0].equals("category")) {
            MarketState.Category c;
            try {
                c = state.category(Integer.parseInt(s[1]));
            } catch (NumberFormatException e) {
                c = null;
            }
            if (c == null) throw new Fail(404, "Category not found.");
            int cid = c.id;
            if (s.length == 2) {
                List<Map<String, Object>> featured = new ArrayList<>();
                state.featured.stream().filter(f -> f.category_id == cid).sorted(Comparator.comparingInt(f -> f.order)).forEach(f -> {
                    App a = state.app(String.valueOf(f.app_id));
                    if (visible(a, r)) featured.add(m("application", appJson(a, r.user), "image", f.image, "order", f.order));
                });
                List<Map<String, Object>> lists = new ArrayList<>();
                state.lists.stream().filter(l -> l.category_id == cid).sorted(Comparator.comparingInt(l -> l.order)).forEach(l -> {
                    List<Map<String, Object>> apps = appsJson(l.app_ids.stream().map(id -> state.app(String.valueOf(id))).collect(Collectors.toList()), r);
                    if (!apps.isEmpty()) lists.add(m("id", String.valueOf(l.id), "title", l.title, "order", l.order, "type", l.type, "applications", apps));
                });
                return ok(m("category", m("icon", c.icon, "id", c.id, "image", c.image, "name", c.name, "order", c.order),
                        "featured_app_list", featured, "lists", lists));
            }
            if (s.length == 3 && s[2].equals("all")) {
                List<App> list = apps(a -> cid == 1 || a.category_id == cid);
                list.sort(Comparator.comparingInt((App a) -> -a.download_count));
                return ok(page(appsJson(list, r), r));
            }
            if (s.length == 3) {
                MarketState.AppList l = state.lists.stream().filter(x -> String.valueOf(x.id).equals(s[2]) && x.category_id == cid).findFirst().orElse(null);
                if (l == null) throw new Fail(404, "List not found.");
                return ok(m("applications", page(appsJson(l.app_ids.stream().map(id -> state.app(String.valueOf(id))).collect(Collectors.toList()), r), r),
                        "id", l.id, "title", l.title, "order", String.valueOf(l.order)));
            }
        }
        if (get && s.length == 3 && s[0].equals("apps") && s[1].equals("search"))
            return ok(page(appsJson(search(s[2]), r), r));
        if (get && s.length == 3 && s[0].equals("apps") && s[1].equals("suggestions"))
            return ok(search(s[2]).stream().filter(a -> visible(a, r)).limit(5).map(a -> a.name).collect(Collectors.toList()));
        if (get && s.length == 3 && s[0].equals("developer") && s[2].equals("apps")) {
            MarketState.Developer d = state.developers.stream().filter(x -> String.valueOf(x.id).equals(s[1])).findFirst().orElse(null);
            if (d == null) throw new Fail(404, "Developer not found.");
            return ok(m("id", d.id, "name", d.name, "applications", page(appsJson(apps(a -> a.developer_id == d.id), r), r)));
        }
        if (get && s.length == 2 && s[0].equals("apps")) {
            App a = app(s[1]);
            if (!visible(a, r)) throw new Fail(403, "This application is blocked in child mode.");
            return ok(details(a, r));
        }
        if (get && s.length == 3 && s[0].equals("apps") && s[2].equals("comments"))
            return ok(page(comments(app(s[1])).stream().map(MarketServer::commentJson).collect(Collectors.toList()), r));
        if (get && s.length == 3 && s[0].equals("apps") && s[2].equals("stripe-intent")) {
            User u = need(r);
            App a = app(s[1]);
            if (a.price == null) throw new Fail(422, a.name + " is free.");
            if (state.bought(u, a)) throw new Fail(422, "You already bought " + a.name + ".");
            // As with POST stripe-intent, this secret is random hex in Stripe's format, and
            // nothing is recorded, so confirming it can never mark the app as bought.
            return ok(m("client_secret", "pi_" + secret(8) + "_secret_" + secret(8)));
        }
        if (get && s.length == 3 && s[0].equals("apps") && s[2].equals("download")) {
            App a = app(s[1]);
            User u = userOf(r.query.get("token"));
            if (a.price != null && !state.bought(u, a)) throw new Fail(403, "Buy " + a.name + " before downloading it.");
            return ok(m("purchase_link", baseUrl() + "/api/v1/apps/" + a.id + "/download?api_token=" + r.query.getOrDefault("token", "")));
        }
        throw new Fail(404, "Not found: " + r.method + " " + r.path);
    }

    /** Streams deterministic bytes of the app's declared size; a paid app must be bought by the api_token's user. */
    private void download(HttpExchange ex, Req r) throws IOException {
        App a;
        boolean allowed;
        synchronized (state) {
            a = state.app(r.seg[1]);
            allowed = a != null && (a.price == null || state.bought(userOf(r.query.get("api_token")), a));
            if (allowed) a.download_count++;
        }
        if (a == null || !allowed) {
            int code = a == null ? 404 : 403;
            String msg = a == null ? "Application not found." : "Buy " + a.name + " before downloading it.";
            send(ex, code, "application/json; charset=utf-8", gson.toJson(m("meta", m("error", true, "msg", msg, "response_time", "0", "status", code), "data", null)).getBytes(StandardCharsets.UTF_8));
            return;
        }
        byte[] bytes = new byte[(int) a.package_size];
        // The body is pseudo-random bytes derived from the package name and version code, not an
        // APK archive, although it is sent with the package-archive content type and a .apk file
        // name; only its length matches package_size.
        long x = a.package_name.hashCode() * 31L + a.version_code | 1;
        for (int i = 0; i < bytes.length; i++) {
            x ^= x << 13;
            x ^= x >>> 7;
            x ^= x << 17;
            bytes[i] = (byte) x;
        }
        int from = 0;
        // Only the start of a Range header is read. A request such as bytes=100-199 still gets
        // everything from byte 100 to the end. A suffix form such as bytes=-500 fails to parse and
        // gets the whole body with 200. A start at or past the end also gets the whole body with
        // 200, where HTTP answers 416.
        if (r.range != null && r.range.startsWith("bytes=")) {
            try {
                from = Integer.parseInt(r.range.substring(6, r.range.indexOf('-')));
            } catch (RuntimeException ignored) {
                from = 0;
            }
        }
        ex.getResponseHeaders().set("Content-Disposition", "attachment; filename=\"" + a.package_name + ".apk\"");
        ex.getResponseHeaders().set("Accept-Ranges", "bytes");
        if (from > 0 && from < bytes.length) {
            ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + (bytes.length - 1) + "/" + bytes.length);
            send(ex, 206, "application/vnd.android.package-archive", java.util.Arrays.copyOfRange(bytes, from, bytes.length));
        } else {
            send(ex, 200, "application/vnd.android.package-archive", bytes);
        }
    }
}
