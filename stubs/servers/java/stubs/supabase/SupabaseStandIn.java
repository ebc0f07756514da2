// Stand-in of the Supabase server for tests and the start command. It creates a fresh PostgreSQL database from
// src/main/supabase/schema.sql (PostgreSQL on 127.0.0.1:5432, role zalrivel/zalrivel) and answers on 127.0.0.1 what
// supabase-kt sends: PostgREST under /rest/v1 (Rest.java does the translation to SQL) and gotrue under /auth/v1
// (sign-in with a Google ID token, refresh, current user, sign-out). The Google ID token it accepts is an unsigned
// JWT (see googleIdToken) whose payload names the user: {"iss":"https://accounts.google.com","sub":..,"email":..,"name":..}.
// The first sign-in of a sub creates its auth.users row (schema.sql's trigger then creates its profile row).
package stubs.supabase;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.sql.*;
import java.util.*;
import java.util.concurrent.Executors;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class SupabaseStandIn {
    public static final String KEY = "zalrivel-anon-key";
    private static final String PG = "jdbc:postgresql://127.0.0.1:5432/";
    private static final Base64.Encoder B64 = Base64.getUrlEncoder().withoutPadding();
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final byte[] SECRET = new byte[32];
    private static String url, database;
    private static Rest.Catalog catalog;
    private static String catalogVersion;

    private SupabaseStandIn() {}

    /**
     * Starts once a JVM (class loaders such as Robolectric's share it through system properties): creates the database,
     * loads the schema, listens on zalrivel.supabase.port, else on the app's default port 54321 when free (a client
     * built before the start still reaches it), else on a free port; sets zalrivel.supabase.url/.key; returns the URL.
     */
    public static synchronized String start() {
        if (url != null) return url;
        if (System.getProperty("zalrivel.supabase.database") != null) {   // started by a copy of this class in another class loader
            database = System.getProperty("zalrivel.supabase.database");
            return url = System.getProperty("zalrivel.supabase.url");
        }
        try {
            RANDOM.nextBytes(SECRET);
            String db = "zalrivel_" + Long.toHexString(RANDOM.nextLong() & Long.MAX_VALUE);
            try (Connection c = open("postgres"); Statement st = c.createStatement()) {
                st.execute("CREATE DATABASE " + db);
            }
            database = db;
            Runtime.getRuntime().addShutdownHook(new Thread(SupabaseStandIn::dropDatabase));
            loadSql(Path.of(System.getProperty("zalrivel.supabase.schema", "src/main/supabase/schema.sql")));
            HttpServer server;
            try {
                server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.getInteger("zalrivel.supabase.port", 54321)), 0);
            } catch (java.net.BindException e) {
                if (System.getProperty("zalrivel.supabase.port") != null) throw e;
                server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            }
            server.createContext("/", SupabaseStandIn::handle);
            server.setExecutor(Executors.newCachedThreadPool(r -> { Thread t = new Thread(r, "supabase-stand-in"); t.setDaemon(true); return t; }));
            server.start();
            url = "http://127.0.0.1:" + server.getAddress().getPort();
            System.setProperty("zalrivel.supabase.url", url);
            System.setProperty("zalrivel.supabase.key", KEY);
            System.setProperty("zalrivel.supabase.database", db);
            return url;
        } catch (SQLException | IOException e) {
            throw new IllegalStateException("Supabase stand-in could not start: " + e.getMessage(), e);
        }
    }

    /** Runs a file of SQL statements (the schema, or a data set for the start command). */
    public static synchronized void loadSql(Path file) {
        try (Connection c = connect(); Statement st = c.createStatement()) {
            st.execute(Files.readString(file));
            System.setProperty("zalrivel.supabase.catalog", String.valueOf(RANDOM.nextLong()));   // the serving copy reads the catalog again
        } catch (SQLException | IOException e) {
            throw new IllegalStateException("loading " + file + ": " + e.getMessage(), e);
        }
    }

    /** Runs one statement with parameters (test fixtures); returns the rows it yields, each column by name. */
    public static List<Map<String, Object>> sql(String statement, Object... params) {
        try (Connection c = connect(); PreparedStatement ps = c.prepareStatement(statement)) {
            for (int i = 0; i < params.length; i++) ps.setObject(i + 1, params[i]);
            List<Map<String, Object>> rows = new ArrayList<>();
            if (!ps.execute()) return rows;
            ResultSet rs = ps.getResultSet();
            while (rs.next()) {
                Map<String, Object> row = new LinkedHashMap<>();
                for (int i = 1; i <= rs.getMetaData().getColumnCount(); i++) row.put(rs.getMetaData().getColumnLabel(i), rs.getObject(i));
                rows.add(row);
            }
            return rows;
        } catch (SQLException e) {
            throw new IllegalStateException(e.getMessage(), e);
        }
    }

    /** A Google ID token in the form this stand-in reads: an unsigned JWT naming the Google account. */
    public static String googleIdToken(String sub, String email, String name) {
        String payload = "{\"iss\":\"https://accounts.google.com\",\"sub\":" + jsonString(sub) + ",\"email\":" + jsonString(email)
                + ",\"name\":" + jsonString(name) + "}";
        return B64.encodeToString("{\"alg\":\"none\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8)) + "."
                + B64.encodeToString(payload.getBytes(StandardCharsets.UTF_8)) + ".";
    }

    private static Connection connect() throws SQLException {
        if (database == null) throw new IllegalStateException("Supabase stand-in not started");
        return open(database);
    }

    /** Through the driver itself, not DriverManager: it may have registered the driver of another class loader (Robolectric's). */
    private static Connection open(String db) throws SQLException {
        Properties p = new Properties();
        p.setProperty("user", "zalrivel");
        p.setProperty("password", "zalrivel");
        return new org.postgresql.Driver().connect(PG + db, p);
    }

    private static void dropDatabase() {
        try (Connection c = open("postgres"); Statement st = c.createStatement()) {
            st.execute("DROP DATABASE IF EXISTS " + database + " WITH (FORCE)");
        } catch (SQLException ignored) {
            // the cluster is going down with us
        }
    }

    private static String jsonString(String s) {
        StringBuilder sb = new StringBuilder("\"");
        for (char ch : s.toCharArray()) {
            if (ch == '"' || ch == '\\') sb.append('\\').append(ch);
            else if (ch < 0x20) sb.append(String.format("\\u%04x", (int) ch));
            else sb.append(ch);
        }
        return sb.append('"').toString();
    }

    // ---------- HTTP ----------

    private record Reply(int status, String body, Map<String, String> headers) {
        Reply(int status, String body) { this(status, body, Map.of()); }
    }

    private static void handle(HttpExchange ex) throws IOException {
        Reply reply;
        try (Connection c = connect()) {
            synchronized (SupabaseStandIn.class) {
                if (!System.getProperty("zalrivel.supabase.catalog").equals(catalogVersion)) {
                    catalogVersion = System.getProperty("zalrivel.supabase.catalog");
                    catalog = new Rest.Catalog(c);
                }
            }
            String path = ex.getRequestURI().getPath();
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            Map<String, String> params = new LinkedHashMap<>();
            String raw = ex.getRequestURI().getRawQuery();
            if (raw != null)
                for (String kv : raw.split("&")) {
                    int eq = kv.indexOf('=');
                    if (eq > 0) params.put(URLDecoder.decode(kv.substring(0, eq), StandardCharsets.UTF_8), URLDecoder.decode(kv.substring(eq + 1), StandardCharsets.UTF_8));
                }
            if (!KEY.equals(ex.getRequestHeaders().getFirst("apikey"))) reply = new Reply(401, "{\"message\":\"Invalid API key\"}");
            else if (path.startsWith("/auth/v1/")) reply = auth(c, ex, path.substring(9), params, body);
            else if (path.startsWith("/rest/v1/")) reply = rest(c, ex, path.substring(9), params, body);
            else reply = new Reply(404, "{\"message\":\"not found\"}");
        } catch (Rest.Fail f) {
            reply = new Reply(f.status, error(f.code, f.getMessage(), null));
        } catch (SQLException e) {
            String state = e.getSQLState() == null ? "" : e.getSQLState();
            // Every other SQL state answers 400. PostgREST gives some states their own status,
            // such as 404 for 42P01 and 42883.
            int status = state.equals("23505") || state.equals("23503") ? 409 : state.equals("42501") ? 403 : 400;
            reply = new Reply(status, error(state, e.getMessage().replaceFirst("^ERROR: ", "").replaceAll("\\n.*", ""), e.getMessage()));
        } catch (RuntimeException e) {
            reply = new Reply(500, error("XX000", String.valueOf(e), null));
        }
        byte[] bytes = reply.body == null ? new byte[0] : reply.body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        reply.headers.forEach((k, v) -> ex.getResponseHeaders().set(k, v));
        boolean empty = bytes.length == 0 || ex.getRequestMethod().equals("HEAD");
        ex.sendResponseHeaders(reply.status, empty ? -1 : bytes.length);
        if (!empty) try (OutputStream os = ex.getResponseBody()) { os.write(bytes); }
        ex.close();
    }

    private static String error(String code, String message, String details) {
        return "{\"code\":" + jsonString(code) + ",\"message\":" + jsonString(message) + ",\"details\":" + (details == null ? "null" : jsonString(details)) + ",\"hint\":null}";
    }

    /**
     * The Authorization header is never read on this path, so each statement runs as the database
     * login role. PostgREST instead switches to the role named in the bearer token (anon or
     * authenticated) and sets its claims before running the query.
     */
    private static Reply rest(Connection c, HttpExchange ex, String path, Map<String, String> params, String body) throws SQLException {
        String method = ex.getRequestMethod(), prefer = String.valueOf(ex.getRequestHeaders().getFirst("Prefer"));
        String accept = String.valueOf(ex.getRequestHeaders().getFirst("Accept"));
        // planned and estimated are counted exactly here, with the same count(*) as exact, where
        // PostgREST reads an estimate from the planner or statistics.
        boolean single = accept.contains("vnd.pgrst.object"), count = prefer.contains("count=exact") || prefer.contains("count=planned") || prefer.contains("count=estimated");
        Rest rest = new Rest(catalog);
        if (path.startsWith("rpc/")) {
            String args = method.equals("POST") ? (body.isBlank() ? "{}" : body) : null;
            List<String> keys = new ArrayList<>();
            if (args == null) {   // GET/HEAD: the arguments are the query parameters
                StringBuilder sb = new StringBuilder("{");
                for (Map.Entry<String, String> e : params.entrySet()) {
                    if (e.getKey().equals("limit") || e.getKey().equals("offset")) continue;
                    if (sb.length() > 1) sb.append(',');
                    sb.append(jsonString(e.getKey())).append(':').append(jsonString(e.getValue()));
                }
                args = sb.append('}').toString();
            }
            try (PreparedStatement ps = c.prepareStatement("SELECT jsonb_object_keys(?::jsonb)")) {
                ps.setString(1, args);
                ResultSet rs = ps.executeQuery();
                while (rs.next()) keys.add(rs.getString(1));
            }
            String result = text(c, rest.rpc(path.substring(4), args, keys, params.get("limit"), params.get("offset")));
            if (single && result != null && result.startsWith("[")) result = one(c, result);
            return new Reply(200, result == null ? "null" : result);
        }
        Rest.Node n = rest.parseSelect(path, params.getOrDefault("select", "*"));
        rest.applyParams(n, params);
        Map<String, String> headers = new HashMap<>();
        String result;
        int status = 200;
        switch (method) {
            case "GET", "HEAD" -> {
                result = text(c, rest.selectJson(n, null));
                if (count) {
                    long total = Long.parseLong(text(c, rest.count(n)));
                    int size = Integer.parseInt(text(c, new Rest.Frag().add("SELECT jsonb_array_length(").param("jsonb", result).add(")")));
                    long from = n.offset == null ? 0 : Long.parseLong(n.offset);
                    headers.put("Content-Range", (size == 0 ? "*" : from + "-" + (from + size - 1)) + "/" + total);
                }
            }
            case "POST", "PATCH", "DELETE" -> {
                Rest.Frag with;
                if (method.equals("DELETE")) with = rest.delete(n);
                else {
                    String rows = body.stripLeading().startsWith("{") && method.equals("POST") ? "[" + body + "]" : body;
                    List<String> cols = new ArrayList<>();
                    if (params.containsKey("columns")) cols.addAll(Arrays.asList(params.get("columns").replace("\"", "").split(",")));
                    else try (PreparedStatement ps = c.prepareStatement(method.equals("POST")
                            ? "SELECT DISTINCT jsonb_object_keys(e) FROM jsonb_array_elements(?::jsonb) e" : "SELECT jsonb_object_keys(?::jsonb)")) {
                        ps.setString(1, rows);
                        ResultSet rs = ps.executeQuery();
                        while (rs.next()) cols.add(rs.getString(1));
                    }
                    for (String col : cols) catalog.type(n.table, col);
                    String resolution = prefer.contains("resolution=merge-duplicates") ? "merge-duplicates" : prefer.contains("resolution=ignore-duplicates") ? "ignore-duplicates" : null;
                    with = method.equals("POST") ? rest.insert(n, cols, rows, params.get("on_conflict"), resolution) : rest.update(n, cols, rows);
                    if (method.equals("POST")) status = 201;
                }
                result = text(c, rest.selectJson(n, with));
                if (!prefer.contains("return=representation")) return new Reply(method.equals("POST") ? 201 : 204, null);
            }
            default -> throw new Rest.Fail(405, "PGRST117", "Unsupported HTTP method: " + method);
        }
        if (single) result = one(c, result);
        return new Reply(status, result, headers);
    }

    /** The one object of a json array, as PostgREST answers Accept: application/vnd.pgrst.object+json. */
    private static String one(Connection c, String array) throws SQLException {
        int size = Integer.parseInt(text(c, new Rest.Frag().add("SELECT jsonb_array_length(").param("jsonb", array).add(")")));
        if (size != 1) throw new Rest.Fail(406, "PGRST116", "JSON object requested, multiple (or no) rows returned");
        return text(c, new Rest.Frag().add("SELECT (").param("jsonb", array).add("->0)::text"));
    }

    private static String text(Connection c, Rest.Frag f) throws SQLException {
        try (PreparedStatement ps = c.prepareStatement(f.sql.toString())) {
            for (int i = 0; i < f.params.size(); i++) {
                Object p = f.params.get(i);
                if (p instanceof String[] a) ps.setArray(i + 1, c.createArrayOf("text", a));
                else ps.setObject(i + 1, p);
            }
            if (!ps.execute()) return null;
            ResultSet rs = ps.getResultSet();
            return rs.next() ? rs.getString(1) : null;
        }
    }

    // ---------- gotrue ----------

    private static final String USER_JSON = "jsonb_build_object('id', u.id, 'aud', 'authenticated', 'role', 'authenticated', 'email', u.email,"
            + " 'email_confirmed_at', u.created_at, 'confirmed_at', u.created_at, 'created_at', u.created_at, 'updated_at', u.updated_at,"
            + " 'last_sign_in_at', u.last_sign_in_at, 'app_metadata', jsonb_build_object('provider', u.provider, 'providers', jsonb_build_array(u.provider)),"
            + " 'user_metadata', u.raw_user_meta_data, 'identities', jsonb_build_array(jsonb_build_object('id', u.provider_id, 'identity_id', u.id,"
            + " 'user_id', u.id, 'provider', u.provider, 'identity_data', u.raw_user_meta_data)))";

    private static Reply auth(Connection c, HttpExchange ex, String path, Map<String, String> params, String body) throws SQLException {
        switch (path) {
            case "token" -> {
                String grant = params.getOrDefault("grant_type", "");
                if (grant.equals("id_token")) {
                    String[] claims = idTokenClaims(c, body);
                    if (claims == null) return authError(400, "bad_jwt", "Bad ID token");
                    PreparedStatement ps = c.prepareStatement("INSERT INTO auth.users (provider, provider_id, email, raw_user_meta_data)"
                            + " VALUES (?, ?, ?, jsonb_build_object('sub', ?::text, 'email', ?::text, 'name', ?::text, 'full_name', ?::text, 'email_verified', true))"
                            + " ON CONFLICT (provider, provider_id) DO UPDATE SET email = EXCLUDED.email, last_sign_in_at = now(), updated_at = now() RETURNING id");
                    Object[] values = {claims[0], claims[1], claims[2], claims[1], claims[2], claims[3], claims[3]};
                    for (int i = 0; i < values.length; i++) ps.setObject(i + 1, values[i]);
                    ResultSet rs = ps.executeQuery();
                    rs.next();
                    return session(c, rs.getObject(1).toString());
                }
                if (grant.equals("refresh_token")) {
                    PreparedStatement ps = c.prepareStatement("UPDATE auth.refresh_tokens SET revoked = true"
                            + " WHERE token = (?::jsonb->>'refresh_token') AND NOT revoked RETURNING user_id");
                    ps.setString(1, body);
                    ResultSet rs = ps.executeQuery();
                    if (!rs.next()) return authError(400, "refresh_token_not_found", "Invalid Refresh Token: Refresh Token Not Found");
                    return session(c, rs.getObject(1).toString());
                }
                // Only the id_token and refresh_token grants are served; any other, such as
                // password, gets unsupported_grant_type here, where Supabase's auth server accepts
                // it.
                return authError(400, "unsupported_grant_type", "unsupported_grant_type");
            }
            case "user" -> {
                String user = bearerUser(ex);
                if (user == null) return authError(401, "bad_jwt", "invalid JWT: unable to parse or verify signature");
                PreparedStatement ps = c.prepareStatement("SELECT " + USER_JSON + "::text FROM auth.users u WHERE u.id = ?::uuid");
                ps.setString(1, user);
                ResultSet rs = ps.executeQuery();
                return rs.next() ? new Reply(200, rs.getString(1)) : authError(403, "user_not_found", "User from sub claim in JWT does not exist");
            }
            case "logout" -> {
                String user = bearerUser(ex);
                if (user == null) return authError(401, "bad_jwt", "invalid JWT: unable to parse or verify signature");
                // Every refresh token of the user is revoked, whatever scope the request names;
                // Supabase's auth server honours scope=local and scope=others, limiting the
                // sign-out to the current session or to the other sessions.
                PreparedStatement ps = c.prepareStatement("UPDATE auth.refresh_tokens SET revoked = true WHERE user_id = ?::uuid");
                ps.setString(1, user);
                ps.executeUpdate();
                return new Reply(204, null);
            }
            default -> {
                return authError(404, "not_found", "Not found: " + path);
            }
        }
    }

    private static Reply authError(int status, String code, String message) {
        return new Reply(status, "{\"code\":" + status + ",\"error_code\":" + jsonString(code) + ",\"msg\":" + jsonString(message) + "}");
    }

    /** {provider, sub, email, name} of a Google ID token in this stand-in's form, or null when it is no such token. */
    private static String[] idTokenClaims(Connection c, String body) throws SQLException {
        PreparedStatement ps = c.prepareStatement("SELECT ?::jsonb->>'id_token', ?::jsonb->>'provider'");
        ps.setString(1, body);
        ps.setString(2, body);
        ResultSet rs = ps.executeQuery();
        rs.next();
        String token = rs.getString(1), provider = rs.getString(2);
        if (token == null || !"google".equals(provider)) return null;
        // The token is only split and its payload decoded; the third part is never checked.
        // Supabase's auth server verifies a Google ID token's signature with Google's keys before
        // it reads the claims.
        String[] parts = token.split("\\.", -1);
        if (parts.length != 3) return null;
        String payload;
        try {
            payload = new String(Base64.getUrlDecoder().decode(parts[1]), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return null;
        }
        ps = c.prepareStatement("SELECT j->>'iss', j->>'sub', j->>'email', coalesce(j->>'name', split_part(j->>'email', '@', 1))"
                + " FROM (SELECT ?::jsonb j WHERE jsonb_typeof(?::jsonb) = 'object') x");
        ps.setString(1, payload);
        ps.setString(2, payload);
        try {
            rs = ps.executeQuery();
        } catch (SQLException e) {
            return null;
        }
        if (!rs.next() || rs.getString(2) == null || rs.getString(3) == null || !String.valueOf(rs.getString(1)).endsWith("accounts.google.com")) return null;
        return new String[]{provider, rs.getString(2), rs.getString(3), rs.getString(4)};
    }

    private static Reply session(Connection c, String userId) throws SQLException {
        long now = System.currentTimeMillis() / 1000, expiresIn = 3600;
        byte[] r = new byte[24];
        RANDOM.nextBytes(r);
        String refresh = B64.encodeToString(r);
        PreparedStatement ps = c.prepareStatement("INSERT INTO auth.refresh_tokens (token, user_id) VALUES (?, ?::uuid)");
        ps.setString(1, refresh);
        ps.setString(2, userId);
        ps.executeUpdate();
        ps = c.prepareStatement("SELECT u.email, " + USER_JSON + "::text FROM auth.users u WHERE u.id = ?::uuid");
        ps.setString(1, userId);
        ResultSet rs = ps.executeQuery();
        rs.next();
        String claims = "{\"sub\":" + jsonString(userId) + ",\"email\":" + jsonString(rs.getString(1)) + ",\"aud\":\"authenticated\",\"role\":\"authenticated\",\"iat\":"
                + now + ",\"exp\":" + (now + expiresIn) + "}";
        String unsigned = B64.encodeToString("{\"alg\":\"HS256\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8)) + "." + B64.encodeToString(claims.getBytes(StandardCharsets.UTF_8));
        String access = unsigned + "." + B64.encodeToString(hmac(unsigned));
        return new Reply(200, "{\"access_token\":" + jsonString(access) + ",\"token_type\":\"bearer\",\"expires_in\":" + expiresIn + ",\"expires_at\":" + (now + expiresIn)
                + ",\"refresh_token\":" + jsonString(refresh) + ",\"user\":" + rs.getString(2) + "}");
    }

    /** The user id (sub) of a valid, unexpired access token this stand-in issued, from the Authorization header. */
    private static String bearerUser(HttpExchange ex) {
        String h = ex.getRequestHeaders().getFirst("Authorization");
        if (h == null || !h.startsWith("Bearer ")) return null;
        String[] parts = h.substring(7).split("\\.");
        if (parts.length != 3 || !B64.encodeToString(hmac(parts[0] + "." + parts[1])).equals(parts[2])) return null;
        String claims = new String(Base64.getUrlDecoder().decode(parts[1]), StandardCharsets.UTF_8);
        java.util.regex.Matcher sub = java.util.regex.Pattern.compile("\"sub\":\"([^\"]+)\"").matcher(claims), exp = java.util.regex.Pattern.compile("\"exp\":(\\d+)").matcher(claims);
        if (!sub.find() || !exp.find() || Long.parseLong(exp.group(1)) < System.currentTimeMillis() / 1000) return null;
        return sub.group(1);
    }

    private static byte[] hmac(String data) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(SECRET, "HmacSHA256"));
            return mac.doFinal(data.getBytes(StandardCharsets.UTF_8));
        } catch (java.security.GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
