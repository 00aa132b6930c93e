// Stand-in for the app's market server, which can't be had here: the in-memory state it reads and
// changes. Seeded from the JSON files in data/ (loaded through the classpath). Every collection is
// public and plain so test code can read and change it, e.g. add a Purchase to mark a paid app bought
// (the server itself never does). Lock on the state object when changing it while the server runs.
package app.ralretia.market.server;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MarketState {

    public static class Category { public int id; public String name, icon, image; public int is_game, order; }

    public static class Developer { public int id; public String name, email, phone, homepage; }

    public static class Screenshot { public String link; public int order; public String type; }

    public static class App {
        public int id, category_id, developer_id, version_code, min_sdk_version, download_count, has_in_app_purchase, is_featured;
        public String name, package_name, price, version_name, age_rating, short_description, description, changelog, release_date;
        public long package_size;
        public List<String> languages = new ArrayList<>();
        public int[] rates = new int[5];
        public List<Screenshot> screenshots = new ArrayList<>();
    }

    public static class Featured { public int category_id, app_id, order; public String image; }

    public static class AppList { public int id, category_id, order; public String title, type; public List<Integer> app_ids = new ArrayList<>(); }

    public static class Comment { public int app_id, user_id, rate; public String user, avatar, comment, created_at; }

    public static class Country { public String id, name; }

    public static class GiftCard { public String code, amount; public Integer used_by; }

    public static class Notification { public String id, title, short_content, created_at; }

    public static class Named { public int id; public String name; }

    public static class Faq { public int id, order; public String question, answer; }

    public static class Page { public int id; public String title, content; }

    /** The market app itself; a client below min_version_code gets is_optional 0 (forced). */
    public static class SelfUpdate {
        public String id, name, package_name, icon, package_size, changelog;
        public int version_code, min_version_code, min_sdk_version;
    }

    public static class User {
        public int id;
        public String mobile, name = "", username = "", avatar = "", birthday = "", email = "", gender = "",
                country_id = "", phone_model = "", android_version = "", fcm_token = "",
                completed_at = "", created_at, updated_at, deleted_at = "";
        public BigDecimal balance = BigDecimal.ZERO;
    }

    public static class Token { public int user_id; public String access_token, refresh_token; public long expires_at; }

    public static class Purchase { public int id, user_id, app_id; public String amount, date, status = "PAID"; }

    public static class Transaction { public int id, user_id, type_id; public String amount, created_at; public boolean increase; }

    public static class Feedback { public int id, user_id; public String feedback, reply, created_at, reply_created_at = ""; }

    public static class Report { public int user_id, app_id, report_reason_id; public String body; }

    /** A child-mode (parental control) account. age holds the child's birth date "y-m-d", or "". */
    public static class Parent {
        public int id;
        public String name, phone, password, token, age = "";
        public Set<Integer> blocked_apps = new LinkedHashSet<>(), blocked_categories = new LinkedHashSet<>();
    }

    // seeded catalogue and help data
    public final List<Category> categories;
    public final List<Developer> developers;
    public final List<App> apps;
    public final List<Featured> featured;
    public final List<AppList> lists;
    public final List<Comment> comments;
    public final List<Country> countries;
    public final List<GiftCard> giftCards;
    public final List<Notification> notifications;
    public final List<Named> transactionTypes;
    public final List<Named> reportReasons;
    public final List<Faq> faq;
    public final Map<String, Page> pages;
    public SelfUpdate selfUpdate;

    // run-time state
    public final Map<String, String> codes = new HashMap<>(); // phone -> last login code issued
    public final List<User> users = new ArrayList<>();
    public final List<Token> tokens = new ArrayList<>();
    public final List<Purchase> purchases = new ArrayList<>();
    public final List<Transaction> transactions = new ArrayList<>();
    public final List<Feedback> feedback = new ArrayList<>();
    public final List<Report> reports = new ArrayList<>();
    public final Map<Integer, Set<Integer>> bookmarks = new HashMap<>(); // user id -> app ids
    public final Map<Integer, byte[]> avatars = new HashMap<>(); // user id -> uploaded avatar bytes
    public final List<Parent> parents = new ArrayList<>();
    public final List<String> savedNumbers = new ArrayList<>();
    public int codeLength = 4;
    public int tokenLifetimeSeconds = 7 * 24 * 3600;
    public int nextId = 1000;

    public MarketState() {
        Gson gson = new Gson();
        JsonObject catalogue = read("catalogue.json"), account = read("account.json"), support = read("support.json");
        categories = list(gson, catalogue, "categories", Category.class);
        developers = list(gson, catalogue, "developers", Developer.class);
        apps = list(gson, catalogue, "apps", App.class);
        featured = list(gson, catalogue, "featured", Featured.class);
        lists = list(gson, catalogue, "lists", AppList.class);
        comments = list(gson, catalogue, "comments", Comment.class);
        countries = list(gson, account, "countries", Country.class);
        giftCards = list(gson, account, "gift_cards", GiftCard.class);
        notifications = list(gson, account, "notifications", Notification.class);
        transactionTypes = list(gson, account, "transaction_types", Named.class);
        selfUpdate = gson.fromJson(account.get("self_update"), SelfUpdate.class);
        reportReasons = list(gson, support, "report_reasons", Named.class);
        faq = list(gson, support, "faq", Faq.class);
        pages = gson.fromJson(support.get("pages"), new TypeToken<LinkedHashMap<String, Page>>() {}.getType());
    }

    private static JsonObject read(String name) {
        try (InputStream in = MarketState.class.getResourceAsStream("data/" + name)) {
            if (in == null) throw new IllegalStateException("data/" + name + " is not on the classpath");
            return new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), JsonObject.class);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static <T> List<T> list(Gson gson, JsonObject from, String key, Class<T> type) {
        Type t = TypeToken.getParameterized(ArrayList.class, type).getType();
        return gson.fromJson(from.get(key), t);
    }

    public App app(String idOrPackage) {
        for (App a : apps) if (String.valueOf(a.id).equals(idOrPackage) || a.package_name.equals(idOrPackage)) return a;
        return null;
    }

    public Category category(int id) {
        for (Category c : categories) if (c.id == id) return c;
        return null;
    }

    public Developer developer(int id) {
        for (Developer d : developers) if (d.id == id) return d;
        return null;
    }

    public User user(int id) {
        for (User u : users) if (u.id == id) return u;
        return null;
    }

    public boolean bought(User u, App a) {
        if (u == null) return false;
        for (Purchase p : purchases) if (p.user_id == u.id && p.app_id == a.id) return true;
        return false;
    }
}
