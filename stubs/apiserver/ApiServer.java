// Stand-in for the app's remote WordPress/WooCommerce API (JWT login, wp-json/v1 user, product,
// wishlist, library, order, reading, FAQ routes and admin-ajax add-to-cart), on 127.0.0.1.
// State is kept in memory for the run, seeded from stubs/apiserver/seed.json.
package apiserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class ApiServer {
    static final int PER_PAGE = 4;
    private static volatile ApiServer current;

    static class User {
        int id;
        String first_name = "", last_name = "", email = "", password = "", phone = "", country = "", photo = "", device;
        Set<Integer> library = new LinkedHashSet<>(), wishlist = new LinkedHashSet<>();
        Map<String, String> address = new LinkedHashMap<>();
        JsonObject reading;
    }

    static class Book {
        int id, rating_count, sales;
        String name, language, currency, description, year_of_pub, date_created;
        double price, average_rating;
        List<String> author, subject, category;
    }

    static class Country { String code; Map<String, String> name; List<Map<String, String>> states; }
    static class Seed {
        List<User> users; List<Country> countries; List<Book> books;
        List<Map<String, Object>> notifications; List<Map<String, String>> faq;
    }

    private static final class Reply extends Exception {
        private static final long serialVersionUID = 1L;
        final int status;
        final String code;
        Reply(int status, String message) { this(status, message, status == 403 ? "jwt_auth_invalid_token" : "rest_error"); }
        Reply(int status, String message, String code) { super(message); this.status = status; this.code = code; }
    }

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final SecureRandom random = new SecureRandom();
    private final HttpServer server;
    private final Seed seed;
    private final byte[] cover;
    private final Map<Integer, User> users = new LinkedHashMap<>();
    private final Map<Integer, Book> books = new LinkedHashMap<>();
    private final Map<String, Integer> tokens = new HashMap<>();
    private final Map<String, String> otps = new HashMap<>();
    private final Set<Integer> resetAllowed = new LinkedHashSet<>();
    private final Map<String, int[]> downloads = new HashMap<>();          // download key -> {user id, book id}
    private final Map<String, Map<Integer, Integer>> carts = new HashMap<>(); // cart session -> book id -> quantity
    private final Map<String, byte[]> uploads = new HashMap<>();
    private final Map<Integer, String> encrypted = new HashMap<>();

    private ApiServer(int port) throws IOException {
        seed = gson.fromJson(new String(resource("seed.json"), StandardCharsets.UTF_8), Seed.class);
        cover = resource("cover.png");
        for (User u : seed.users) users.put(u.id, u);
        for (Book b : seed.books) books.put(b.id, b);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
        System.out.println("API stand-in listening on " + baseUrl());
    }

    /** Starts a server on 127.0.0.1 (port 0 = any free port) with fresh seeded state. */
    public static ApiServer start(int port) throws IOException {
        current = new ApiServer(port);
        return current;
    }

    public static void main(String[] args) throws IOException {
        start(Integer.getInteger("apiserver.port", 8089));
    }

    public int port() { return server.getAddress().getPort(); }

    public String baseUrl() { return "http://127.0.0.1:" + port() + "/"; }

    public void stop() { server.stop(0); }

    /** For tests only: makes a book (also a paid one) owned by the user of the last started server. */
    public static void grant(String email, int productId) {
        ApiServer s = current;
        synchronized (s) { s.userByEmail(email).library.add(productId); }
    }

    /** For tests only: the OTP last sent by user/forgot to this email, or null. */
    public static String otpFor(String email) {
        ApiServer s = current;
        synchronized (s) { return s.otps.get(email.toLowerCase()); }
    }

    /** For tests only: the address fields that user/register got for this email. */
    public static Map<String, String> addressOf(String email) {
        ApiServer s = current;
        synchronized (s) { return s.userByEmail(email).address; }
    }

    private static byte[] resource(String name) throws IOException {
        File f = new File(System.getProperty("apiserver.dir", "stubs/apiserver"), name);
        if (f.isFile()) return Files.readAllBytes(f.toPath());
        try (InputStream in = ApiServer.class.getResourceAsStream("/apiserver/" + name)) {
            if (in == null) throw new IOException("apiserver: " + name + " not found in " + f.getParent() + " or on the class path");
            return in.readAllBytes();
        }
    }

    // ---------------------------------------------------------------- HTTP plumbing

    private synchronized void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
            Map<String, String> p = new HashMap<>();
            Map<String, String[]> files = new HashMap<>();
            parseForm(ex.getRequestURI().getRawQuery(), p);
            byte[] body = ex.getRequestBody().readAllBytes();
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            if (type.startsWith("application/x-www-form-urlencoded")) parseForm(new String(body, StandardCharsets.UTF_8), p);
            else if (type.startsWith("multipart/form-data")) parseMultipart(body, type, p, files);
            Object out = route(ex, ex.getRequestMethod() + " " + path, p, files);
            if (out != null) json(ex, 200, out);
        } catch (Reply r) {
            json(ex, r.status, error(r.status, r.code, r.getMessage()));
        } catch (Exception e) {
            e.printStackTrace();
            json(ex, 500, error(500, "rest_error", String.valueOf(e)));
        } finally {
            ex.close();
        }
    }

    private static Map<String, Object> error(int status, String code, String message) {
        return map("code", code, "message", message, "data", map("status", status));
    }

    private void json(HttpExchange ex, int status, Object body) throws IOException {
        send(ex, status, "application/json; charset=UTF-8", gson.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        ex.getResponseBody().write(bytes);
    }

    private static void parseForm(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            int i = pair.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), StandardCharsets.UTF_8);
            into.putIfAbsent(k, i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
        }
    }

    /** Text parts go to fields; file parts to files as {filename, content type, bytes as ISO-8859-1}. */
    private static void parseMultipart(byte[] body, String type, Map<String, String> fields, Map<String, String[]> files) {
        String boundary = type.replaceFirst(".*boundary=\"?([^\";]+)\"?.*", "$1");
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n");
            if (head < 0) continue;
            String headers = part.substring(0, head), content = part.substring(head + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            String name = headers.replaceFirst("(?s).*\\bname=\"([^\"]*)\".*", "$1");
            if (headers.contains("filename=")) {
                String fn = headers.replaceFirst("(?s).*filename=\"([^\"]*)\".*", "$1");
                String ct = headers.matches("(?is).*content-type:\\s*([^\r\n]+).*")
                        ? headers.replaceFirst("(?is).*content-type:\\s*([^\r\n]+).*", "$1").trim() : "application/octet-stream";
                files.put(name, new String[]{fn, ct, content});
            } else {
                fields.putIfAbsent(name, new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private static String need(Map<String, String> p, String key) throws Reply {
        String v = p.get(key);
        if (v == null || v.trim().isEmpty()) throw new Reply(400, "Missing parameter: " + key);
        return v.trim();
    }

    private static int intParam(Map<String, String> p, String key, int dflt) throws Reply {
        String v = p.get(key);
        if (v == null || v.isBlank()) return dflt;
        try { return Integer.parseInt(v.trim()); } catch (NumberFormatException e) { throw new Reply(400, "Invalid " + key); }
    }

    private User auth(HttpExchange ex) throws Reply {
        String h = ex.getRequestHeaders().getFirst("Authorization");
        Integer id = h != null && h.startsWith("Bearer ") ? tokens.get(h.substring(7).trim()) : null;
        if (id == null) throw new Reply(403, "Invalid or missing token");
        return users.get(id);
    }

    private User userByEmail(String email) {
        for (User u : users.values()) if (u.email.equalsIgnoreCase(email.trim())) return u;
        return null;
    }

    private Book book(Map<String, String> p) throws Reply {
        Book b = books.get(intParam(p, "product_id", -1));
        if (b == null) throw new Reply(404, "Product not found");
        return b;
    }

    private String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder s = new StringBuilder();
        for (byte x : b) s.append(String.format("%02x", x));
        return s.toString();
    }

    // ---------------------------------------------------------------- routes

    private Object route(HttpExchange ex, String route, Map<String, String> p, Map<String, String[]> files) throws Exception {
        String v1 = "wp-json/v1/";
        if (route.startsWith("GET covers/")) {
            if (!books.containsKey(intParam(Map.of("id", route.replaceAll("\\D", "")), "id", -1))) throw new Reply(404, "No such cover");
            send(ex, 200, "image/png", cover);
            return null;
        }
        if (route.startsWith("GET uploads/")) {
            byte[] img = uploads.get(route.substring("GET uploads/".length()));
            if (img == null) throw new Reply(404, "No such upload");
            send(ex, 200, route.endsWith(".png") ? "image/png" : "image/jpeg", img);
            return null;
        }
        if (route.startsWith("GET files/")) {
            int[] d = downloads.get(route.substring("GET files/".length()).replaceFirst("\\.txt$", ""));
            if (d == null || !users.get(d[0]).library.contains(d[1])) throw new Reply(404, "No such file");
            Book b = books.get(d[1]);
            String body = encrypted.computeIfAbsent(b.id, k -> {
                try { return BookFile.encrypt(BookFile.pdf(b.id, b.name, String.join(", ", b.author))); }
                catch (Exception e) { throw new IllegalStateException(e); }
            });
            send(ex, 200, "text/plain; charset=US-ASCII", body.getBytes(StandardCharsets.US_ASCII));
            return null;
        }
        switch (route) {
            case "POST wp-json/jwt-auth/v1/token": return login(ex, p);
            case "POST wp-admin/admin-ajax.php": return addToCart(ex, p);
            case "GET wp-json/v1/reading/get": {
                User u = users.get(intParam(p, "userid", -1));
                if (u == null) throw new Reply(404, "User not found");
                JsonObject r = u.reading == null ? new JsonObject() : u.reading.deepCopy();
                if (u.reading == null) r.addProperty("userid", String.valueOf(u.id));
                r.addProperty("status", u.reading != null);
                return r;
            }
        }
        // A request that matches no route gets a 404 with code rest_error here, whereas the
        // WordPress REST API answers it with code rest_no_route.
        if (!route.contains(" " + v1)) throw new Reply(404, "No route was found matching the URL and request method");
        String r = route.replace(v1, "");
        switch (r) {
            case "POST user/register": return register(p);
            case "POST user/validate":
                return map("email", userByEmail(p.getOrDefault("email", "")) != null,
                        "phone", users.values().stream().anyMatch(u -> !u.phone.isEmpty()
                                && u.phone.replace(" ", "").equals(p.getOrDefault("phone", "").replace(" ", ""))));
            case "GET user/country-list": {
                String lang = p.getOrDefault("lang", "en").toLowerCase();
                List<Object> out = new ArrayList<>();
                for (Country c : seed.countries) out.add(map("code", c.code, "name", c.name.getOrDefault(lang, c.name.get("en"))));
                return map("status", 200, "message", "", "data", out);
            }
            case "GET user/state-list": {
                String code = need(p, "country_id");
                for (Country c : seed.countries)
                    if (c.code.equalsIgnoreCase(code)) return map("status", 200, "message", "", "data", c.states);
                throw new Reply(404, "Unknown country");
            }
            case "POST user/forgot": {
                User u = userByEmail(p.getOrDefault("email", ""));
                if (u == null) throw new Reply(400, "Invalid email");
                String otp = String.valueOf(1000 + random.nextInt(9000));
                otps.put(u.email.toLowerCase(), otp);
                System.out.println("OTP for " + u.email + ": " + otp);
                return map("status", "200", "message", "An OTP has been sent to your email");
            }
            case "POST user/otp": {
                User u = userByEmail(p.getOrDefault("email", ""));
                if (u == null || !need(p, "otp").equals(otps.get(u.email.toLowerCase()))) throw new Reply(400, "OTP does not match");
                otps.remove(u.email.toLowerCase());
                resetAllowed.add(u.id);
                return map("status", 200, "message", "OTP verified", "data", u.id, "error", "");
            }
            case "POST user/otppasswordupdate": {
                int id = intParam(p, "user_id", -1);
                String pass = need(p, "password");
                if (!resetAllowed.remove(id)) throw new Reply(400, "Verify the OTP first");
                users.get(id).password = pass;
                return map("status", 200, "message", "Password updated", "data", List.of(), "error", "");
            }
        }
        User u = auth(ex);
        switch (r) {
            case "GET user/me": return userRoot(u, "");
            case "POST user/update": {
                if (p.containsKey("first_name")) u.first_name = p.get("first_name").trim();
                if (p.containsKey("last_name")) u.last_name = p.get("last_name").trim();
                if (p.containsKey("phone")) u.phone = p.get("phone").trim();
                for (String[] f : files.values()) {
                    String ext = f[1].contains("png") || f[0].toLowerCase().endsWith(".png") ? ".png" : ".jpg";
                    String name = "u" + u.id + "-" + hex(4) + ext;
                    uploads.put(name, f[2].getBytes(StandardCharsets.ISO_8859_1));
                    u.photo = baseUrl() + "uploads/" + name;
                }
                return userRoot(u, "Profile updated");
            }
            case "POST user/update/password": {
                if (!u.password.equals(p.getOrDefault("old", ""))) throw new Reply(400, "The current password is incorrect");
                u.password = need(p, "new");
                return map("status", "200", "message", "Password changed");
            }
            case "POST user/device":
                u.device = need(p, "device_id");
                return map("status", 200, "message", "Device saved");
            case "GET user/notification": {
                List<Object> out = new ArrayList<>();
                for (Map<String, Object> n : seed.notifications)
                    out.add(map("image", baseUrl() + "covers/" + ((Number) n.get("book")).intValue() + ".png",
                            "title", n.get("title"), "type", n.get("type")));
                return map("status", 200, "message", "", "data", out);
            }
            case "GET product/list": case "GET product/search": {
                String lang = p.getOrDefault("lang", "").trim().toLowerCase();
                List<Book> list = new ArrayList<>();
                for (Book b : books.values())
                    if (lang.isEmpty() || lang.equals("all") || langCode(b).equals(lang)) list.add(b);
                if (r.endsWith("search")) {
                    String k = p.getOrDefault("keyword", "").trim().toLowerCase();
                    list.removeIf(b -> !b.name.toLowerCase().contains(k) && b.author.stream().noneMatch(a -> a.toLowerCase().contains(k)));
                } else {
                    list.sort(order(need(p, "type").toLowerCase()).thenComparingInt(b -> b.id));
                }
                return map("data", page(list, intParam(p, "paged", 1), u));
            }
            case "POST wishlist/add":
                u.wishlist.add(book(p).id);
                return map("status", 200, "message", "Added to wishlist", "data", products(u.wishlist, u));
            case "POST wishlist/remove":
                if (!u.wishlist.remove(book(p).id)) throw new Reply(400, "The book is not in your wishlist");
                return map("status", 200, "message", "Removed from wishlist", "data", products(u.wishlist, u));
            case "GET wishlist/get": return map("status", 200, "message", "", "data", products(u.wishlist, u));
            case "GET user/library": return map("status", 200, "message", "", "data", products(u.library, u));
            case "GET order/add": {
                Book b = book(p);
                if (!u.library.contains(b.id)) {
                    if (b.price > 0) throw new Reply(402, "This book is not free: payment is required");
                    u.library.add(b.id);
                    b.sales++;
                }
                return map("status", 200, "message", "The book is in your library");
            }
            case "POST reading/save": {
                try { u.reading = JsonParser.parseString(need(p, "json")).getAsJsonObject(); }
                catch (RuntimeException e) { throw new Reply(400, "json must be a JSON object"); }
                return map("status", 200, "message", "Saved");
            }
            case "GET faq/list": {
                int page = Math.max(1, intParam(p, "paged", 1)), per = 10;
                List<Map<String, String>> all = seed.faq;
                int from = Math.min(all.size(), (page - 1) * per);
                return map("status", 200, "data", map("faq", all.subList(from, Math.min(all.size(), from + per)),
                        "current_page", page, "has_more_pages", from + per < all.size()));
            }
            case "GET download/document": {
                String id = need(p, "file_id");
                for (int bookId : u.library)
                    if (String.valueOf(fileId(bookId)).equals(id)) return map("fragments", map("url", fileUrl(u, bookId)));
                throw new Reply(404, "No such file in your library");
            }
        }
        throw new Reply(404, "No route was found matching the URL and request method");
    }

    private Object login(HttpExchange ex, Map<String, String> p) throws Reply {
        User u = userByEmail(p.getOrDefault("username", ""));
        if (u == null) throw new Reply(403, "Unknown email address", "[jwt_auth] invalid_email");
        if (!u.password.equals(p.getOrDefault("password", ""))) throw new Reply(403, "The password you entered is incorrect", "[jwt_auth] incorrect_password");
        // The token is 48 random hex characters kept in memory until the server stops, with no
        // expiry. The JWT Authentication plugin instead issues a signed JWT that carries an expiry
        // claim.
        String token = hex(24);
        tokens.put(token, u.id);
        ex.getResponseHeaders().add("Set-Cookie", "wordpress_logged_in_standin=" + token + "; path=/; HttpOnly");
        return map("token", token, "user_email", u.email, "user_nicename", u.email.replaceAll("@.*", ""),
                "user_display_name", (u.first_name + " " + u.last_name).trim());
    }

    private Object register(Map<String, String> p) throws Reply {
        String email = need(p, "email");
        String first = need(p, "first_name"), last = need(p, "last_name"), pass = need(p, "password");
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new Reply(400, "Invalid email address");
        if (!pass.equals(p.getOrDefault("confirm_password", "").trim())) throw new Reply(400, "Passwords do not match");
        if (userByEmail(email) != null) throw new Reply(400, "This email is already registered");
        User u = new User();
        u.id = users.keySet().stream().max(Integer::compare).orElse(0) + 1;
        u.first_name = first; u.last_name = last; u.email = email; u.password = pass;
        u.country = p.getOrDefault("country", "");
        for (String k : List.of("state", "city", "country_code", "address", "postcode"))
            if (p.containsKey(k)) u.address.put(k, p.get(k));
        users.put(u.id, u);
        return userRoot(u, "Registration successful");
    }

    private Object addToCart(HttpExchange ex, Map<String, String> p) throws Reply {
        // A wrong action gives a JSON error with status 400 and message "0", whereas WordPress's
        // admin-ajax.php answers an unhandled action with a bare body of "0" and status 400.
        if (!"woocommerce_ajax_add_to_cart".equals(p.get("action"))) throw new Reply(400, "0");
        Book b = book(p);
        String cookie = String.valueOf(ex.getRequestHeaders().getFirst("Cookie"));
        String session = cookie.matches(".*wp_woocommerce_session_standin=([0-9a-f]+).*")
                ? cookie.replaceFirst(".*wp_woocommerce_session_standin=([0-9a-f]+).*", "$1") : hex(16);
        Map<Integer, Integer> cart = carts.computeIfAbsent(session, k -> new LinkedHashMap<>());
        cart.merge(b.id, Math.max(1, intParam(p, "quantity", 1)), Integer::sum);
        int count = cart.values().stream().mapToInt(Integer::intValue).sum();
        String hash = Integer.toHexString(cart.hashCode());
        ex.getResponseHeaders().add("Set-Cookie", "wp_woocommerce_session_standin=" + session + "; path=/; HttpOnly");
        ex.getResponseHeaders().add("Set-Cookie", "woocommerce_items_in_cart=1; path=/");
        ex.getResponseHeaders().add("Set-Cookie", "woocommerce_cart_hash=" + hash + "; path=/");
        StringBuilder items = new StringBuilder();
        cart.forEach((id, q) -> items.append("<li>").append(books.get(id).name).append(" &times; ").append(q).append("</li>"));
        return map("fragments", map("div.widget_shopping_cart_content",
                "<div class=\"widget_shopping_cart_content\"><ul>" + items + "</ul></div>", "span.cart-count", String.valueOf(count)),
                "cart_hash", hash);
    }

    // ---------------------------------------------------------------- JSON shapes

    private static Map<String, Object> userRoot(User u, String message) {
        return map("data", map("id", u.id, "first_name", u.first_name, "last_name", u.last_name, "user_email", u.email,
                "phone_number", u.phone, "photo", u.photo), "status", "200", "message", message);
    }

    private static String langCode(Book b) {
        switch (b.language) { case "Arabic": return "ar"; case "French": return "fr"; default: return "en"; }
    }

    private static Comparator<Book> order(String type) throws Reply {
        switch (type) {
            case "top": return Comparator.comparingDouble((Book b) -> b.average_rating).reversed();
            case "new": return Comparator.comparing((Book b) -> b.date_created).reversed();
            case "popular": return Comparator.comparingInt((Book b) -> b.rating_count).reversed();
            case "bestseller": return Comparator.comparingInt((Book b) -> b.sales).reversed();
            default: throw new Reply(400, "Unknown type: " + type);
        }
    }

    private Map<String, Object> page(List<Book> list, int page, User u) {
        page = Math.max(1, page);
        int total = Math.max(1, (list.size() + PER_PAGE - 1) / PER_PAGE), from = Math.min(list.size(), (page - 1) * PER_PAGE);
        List<Object> products = new ArrayList<>();
        for (Book b : list.subList(from, Math.min(list.size(), from + PER_PAGE))) products.add(product(b, u));
        return map("per_page", String.valueOf(PER_PAGE), "total_pages", String.valueOf(total),
                "has_more_pages", page < total, "current_page", String.valueOf(page), "products", products);
    }

    private List<Object> products(Set<Integer> ids, User u) {
        List<Object> out = new ArrayList<>();
        for (int id : ids) out.add(product(books.get(id), u));
        return out;
    }

    private static int fileId(int bookId) { return 5000 + bookId; }

    private String fileUrl(User u, int bookId) {
        for (Map.Entry<String, int[]> e : downloads.entrySet())
            if (e.getValue()[0] == u.id && e.getValue()[1] == bookId) return baseUrl() + "files/" + e.getKey() + ".txt";
        String key = hex(16);
        downloads.put(key, new int[]{u.id, bookId});
        return baseUrl() + "files/" + key + ".txt";
    }

    private Map<String, Object> product(Book b, User u) {
        boolean owned = u.library.contains(b.id);
        String image = baseUrl() + "covers/" + b.id + ".png";
        List<Object> files = new ArrayList<>();
        if (owned || b.price == 0) files.add( // a free book reads at once after order/add; a download needs ownership
                map("id", fileId(b.id), "type", "pdf", "url", fileUrl(u, b.id)));
        return map("id", String.valueOf(b.id), "name", b.name, "year_of_pub", b.year_of_pub, "description", b.description,
                "is_downloadable", "yes", "is_free", b.price == 0, "is_wish_listed", u.wishlist.contains(b.id),
                "is_product_listed", owned, "in_stock", "instock", "price", b.price, "currency", b.currency,
                "product_url", "https://bookstore.example/product/" + b.id + "/", "average_rating", b.average_rating,
                "rating_count", String.valueOf(b.rating_count), "product_image", image, "date_created", b.date_created,
                "subject", b.subject, "languages", List.of(b.language), "image_list", List.of(image), "category", b.category,
                "author", b.author, "files", files);
    }
}
