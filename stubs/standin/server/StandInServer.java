// Stand-in for the app's server (ApiPaths.HOST_PRIMARY, api.fitness-one.example), which cannot be
// had. Written from the app's callers (provider/api/*.java and the entity/response classes they
// read): it answers each path the app calls with the {"code","msg","data"} envelope, from the data
// file data.json beside it, keeps per-token state (plans, added courses, membership, records) in
// memory and serves the media and course zips the data names under /files/. Tests start it on
// 127.0.0.1 and point the app at it with the system property fitness.api.host = hostAndPort().
// It never confirms a payment, a login or an exchange code by itself: only a test's own call does.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Deque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public final class StandInServer {
    /** System property naming another data file; the default is relative to the project root. */
    public static final String DATA_PROPERTY = "standin.data";
    public static final String DATA_PATH = "stubs/standin/server/data.json";
    /** The property ApiPaths.buildDefaultUrl reads the host from. */
    public static final String HOST_PROPERTY = "fitness.api.host";

    /** Error codes; 3 is the one the make-plan screen reads as "plan limit". */
    public static final int NOT_FOUND = 2, PLAN_LIMIT = 3, BAD_STATE = 4, NOT_LOGIN = 1001,
            LOGIN_WAITING = 1002, BAD_CODE = 2001, BAD_ORDER = 2002;

    private static final String GUEST_TOKEN = "not_login_token";
    /** Pause put between two actions in a course timeline. */
    private static final long REST_MS = 5000;
    /** Parameters CommonParamsInterceptor adds to every request; dropped from records, token kept. */
    private static final Set<String> COMMON = Set.of("model", "random", "channel", "vcode", "deviceEid",
            "sdkinfo", "vname", "deviceid", "packagename", "devname", "denivicetoken");
    private static final Set<String> LOGIN_PATHS = Set.of("/v13/planadd", "/v13/plandel",
            "/v13/myplan", "/v13/plancount", "/v13/make", "/v13/myproject", "/v13/projectadd",
            "/v13/projectdel", "/v13/projectrestart", "/pay/orderno", "/pay/wechatappapi", "/v13/vipcode");
    /** A 1x1 PNG, so image loaders can decode the placeholder pictures. */
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==");

    private static final class Member {
        final String vtype;
        final long begin, end;

        Member(String vtype, long begin, long end) {
            this.vtype = vtype;
            this.begin = begin;
            this.end = end;
        }
    }

    /** A plan a token has added: its first day and the finished courses as "dayIndex:themeId". */
    private static final class PlanState {
        long start;
        final Set<String> done = new HashSet<>();

        PlanState(long start) {
            this.start = start;
        }
    }

    /** One /v13/plancount call with the day it came in. */
    private static final class Count {
        final String token;
        final long day;
        final Map<String, String> params;

        Count(String token, long day, Map<String, String> params) {
            this.token = token;
            this.day = day;
            this.params = params;
        }
    }

    private final HttpServer http;
    private final ExecutorService pool;
    private final JsonObject data;
    private final Map<String, byte[]> files = new HashMap<>();
    private final Map<String, String> zipMd5 = new HashMap<>();

    private final Map<String, Member> members = new HashMap<>();
    private final Map<String, Map<String, PlanState>> plans = new HashMap<>();
    private final Map<String, Set<String>> addedThemes = new HashMap<>();
    private final Map<String, Map<String, JsonObject>> lastDurations = new HashMap<>();
    private final Map<String, String> exchangeCodes = new HashMap<>();
    private final Map<String, String> logins = new HashMap<>();
    private final Set<String> claimedDiscounts = new HashSet<>();
    private final Map<String, Integer> trainerViews = new HashMap<>();
    private final List<Count> planCounts = new ArrayList<>();
    private final List<Map<String, String>> events = new ArrayList<>();
    private final List<Map<String, String>> downloadReports = new ArrayList<>();
    private final List<Map<String, String>> orders = new ArrayList<>();
    private final List<Map<String, String>> makes = new ArrayList<>();
    private final Map<String, Deque<Object[]>> failNext = new HashMap<>();
    private final Map<String, Deque<Integer>> failHttp = new HashMap<>();

    private StandInServer(String dataFile) throws IOException {
        data = JsonParser.parseString(Files.readString(Paths.get(dataFile), StandardCharsets.UTF_8)).getAsJsonObject();
        collectFiles(data);
        for (JsonElement theme : data.getAsJsonArray("themes")) {
            if ("1".equals(s(theme.getAsJsonObject(), "tptype"))) {
                buildZip(theme.getAsJsonObject());
            }
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        pool = Executors.newCachedThreadPool(r -> {
            Thread thread = new Thread(r, "stand-in-server");
            thread.setDaemon(true);
            return thread;
        });
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Loads the data file (property standin.data, else stubs/standin/server/data.json) and listens on a free port. */
    public static StandInServer start() {
        try {
            return new StandInServer(System.getProperty(DATA_PROPERTY, DATA_PATH));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String hostAndPort() {
        return "127.0.0.1:" + port();
    }

    public String baseUrl() {
        return "http://" + hostAndPort();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    // ---- test controls -------------------------------------------------------------------

    /** Makes the token's user a member of the given kind from now on for the given days. */
    public synchronized void setMember(String token, String vtype, int days) {
        long now = nowSeconds();
        members.put(token, new Member(vtype, now, now + days * 86400L));
    }

    /** Adds a one-time exchange code for /v13/vipcode giving the VIP kind for its item's period. */
    public synchronized void addExchangeCode(String code, String vtype) {
        exchangeCodes.put(code, vtype);
    }

    /** Makes /v13/boot offer an app update: a /files/ path this server serves, and the md5 it claims. */
    public synchronized void offerUpdate(String apkPath, String apkMd5) {
        data.getAsJsonObject("boot").addProperty("apkurl", apkPath);
        data.getAsJsonObject("boot").addProperty("apkmd5", apkMd5);
    }

    /** Adds the plan to the token's plans as started daysAgo days ago; once past its last day it is over. */
    public synchronized void startPlan(String token, String planId, int daysAgo) {
        plansOf(token).put(planId, new PlanState(today() - daysAgo));
    }

    /** Confirms the QR login of authid for the token, as a phone scan would. */
    public synchronized void confirmLogin(String authid, String token) {
        logins.put(authid, token);
    }

    /** The next request to path answers an error envelope with this code and msg. */
    public synchronized void failNext(String path, int code, String msg) {
        failNext.computeIfAbsent(path, k -> new ArrayDeque<>()).add(new Object[]{code, msg});
    }

    /** The next request to path (API or /files/) answers this HTTP status. */
    public synchronized void failHttp(String path, int status) {
        failHttp.computeIfAbsent(path, k -> new ArrayDeque<>()).add(status);
    }

    /** Parameters of each /v13/plancount call (common parameters left out, token kept). */
    public synchronized List<Map<String, String>> planCounts() {
        List<Map<String, String>> copy = new ArrayList<>();
        for (Count count : planCounts) {
            copy.add(new LinkedHashMap<>(count.params));
        }
        return copy;
    }

    /** Parameters of each /v13/hcount call. */
    public synchronized List<Map<String, String>> events() {
        return copy(events);
    }

    /** Parameters of each /v13/updownload call. */
    public synchronized List<Map<String, String>> downloadReports() {
        return copy(downloadReports);
    }

    /** Orders made by /pay/orderno: orderno, token, id, did, price, paid ("0", never confirmed). */
    public synchronized List<Map<String, String>> orders() {
        return copy(orders);
    }

    /** Parameters of each /v13/make call: the answers under their questions' parameters. */
    public synchronized List<Map<String, String>> makes() {
        return copy(makes);
    }

    /** The md5 of the course zip built for a type "1" theme, as given in its planinfo. */
    public String zipMd5(String themeId) {
        return zipMd5.get(themeId);
    }

    // ---- HTTP ----------------------------------------------------------------------------

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            Integer status = take(failHttp, path);
            if (status != null) {
                respond(exchange, status, "text/plain", ("stand-in HTTP " + status).getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/files/")) {
                serveFile(exchange, path);
            } else {
                Map<String, String> params = params(exchange);
                JsonObject answer;
                synchronized (this) {
                    Object[] fail = take(failNext, path);
                    answer = fail != null ? envelope((Integer) fail[0], (String) fail[1], null) : answer(path, params);
                }
                if (answer == null) {
                    respond(exchange, 404, "text/plain", "no such path".getBytes(StandardCharsets.UTF_8));
                } else {
                    respond(exchange, 200, "application/json; charset=utf-8",
                            absolute(answer).toString().getBytes(StandardCharsets.UTF_8));
                }
            }
        } catch (RuntimeException e) {
            respond(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    /** Serves a named file; a "Range: bytes=from-[to]" header gets a 206 with that part. */
    private void serveFile(HttpExchange exchange, String path) throws IOException {
        byte[] bytes = files.get(path);
        if (bytes == null) {
            respond(exchange, 404, "text/plain", "no such file".getBytes(StandardCharsets.UTF_8));
            return;
        }
        exchange.getResponseHeaders().set("Accept-Ranges", "bytes");
        String range = exchange.getRequestHeaders().getFirst("Range");
        if (range == null || !range.trim().startsWith("bytes=")) {
            respond(exchange, 200, contentType(path), bytes);
            return;
        }
        String[] bounds = range.trim().substring(6).split("-", 2);
        int from = Integer.parseInt(bounds[0].trim());
        int to = bounds.length > 1 && !bounds[1].trim().isEmpty()
                ? Math.min(Integer.parseInt(bounds[1].trim()), bytes.length - 1) : bytes.length - 1;
        if (from >= bytes.length || from > to) {
            exchange.getResponseHeaders().set("Content-Range", "bytes */" + bytes.length);
            respond(exchange, 416, "text/plain", new byte[0]);
            return;
        }
        exchange.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + bytes.length);
        respond(exchange, 206, contentType(path), Arrays.copyOfRange(bytes, from, to + 1));
    }

    private static void respond(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
    }

    private static String contentType(String path) {
        if (path.endsWith(".png")) return "image/png";
        if (path.endsWith(".mp4")) return "video/mp4";
        if (path.endsWith(".mp3")) return "audio/mpeg";
        if (path.endsWith(".zip")) return "application/zip";
        return "application/octet-stream";
    }

    /** Query parameters, then form parameters of a POST body. */
    private static Map<String, String> params(HttpExchange exchange) throws IOException {
        Map<String, String> params = new LinkedHashMap<>();
        parseForm(exchange.getRequestURI().getRawQuery(), params);
        if ("POST".equalsIgnoreCase(exchange.getRequestMethod())) {
            parseForm(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), params);
        }
        return params;
    }

    private static void parseForm(String form, Map<String, String> into) {
        if (form == null || form.isEmpty()) return;
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) continue;
            String[] kv = pair.split("=", 2);
            into.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                    kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
    }

    private synchronized <T> T take(Map<String, Deque<T>> queues, String path) {
        Deque<T> queue = queues.get(path);
        return queue == null ? null : queue.poll();
    }

    // ---- answers -------------------------------------------------------------------------

    /** The answer for one API call, or null for a path the app does not call. */
    private JsonObject answer(String path, Map<String, String> p) {
        String token = p.getOrDefault("token", "");
        boolean login = !any(token) && !GUEST_TOKEN.equals(token);
        if (LOGIN_PATHS.contains(path) && !login) {
            return error(NOT_LOGIN, "未登录");
        }
        String id = p.getOrDefault("id", "");
        switch (path) {
            case "/v2/user":
                return ok(user(login ? token : GUEST_TOKEN));
            case "/user/publogin":
            case "/user/applogin": {
                String confirmed = logins.get(p.getOrDefault("authid", ""));
                return confirmed == null ? error(LOGIN_WAITING, "等待扫码确认") : ok(user(confirmed));
            }
            case "/v13/boot": {
                JsonObject boot = data.getAsJsonObject("boot").deepCopy();
                boot.addProperty("myproject", login ? plansOf(token).size() : 0);
                return ok(boot);
            }
            case "/v13/tips":
                return ok(obj("tips", data.get("tips")));
            case "/v13/nav":
                return ok(obj("tab", data.get("tabs")));
            case "/v2/tab":
                return ok(data.get("tabs"));
            case "/v2/tabinfo": {
                JsonArray cards = data.getAsJsonObject("cards").getAsJsonArray(p.getOrDefault("tabid", ""));
                return cards == null ? error(NOT_FOUND, "没有该分类") : ok(cards(cards));
            }
            case "/v13/theme": {
                JsonArray themes = new JsonArray();
                for (JsonElement theme : data.getAsJsonArray("themes")) {
                    if (sexMatches(theme.getAsJsonObject(), p.get("sex"))) {
                        JsonObject summary = theme.getAsJsonObject().deepCopy();
                        summary.remove("items");
                        themes.add(summary);
                    }
                }
                return ok(obj("theme", themes));
            }
            case "/v2/themeinfo":
                return themeInfo(p);
            case "/v2/planinfo": {
                JsonObject theme = theme(id);
                return theme == null ? error(NOT_FOUND, "没有该课程") : ok(trainingInfo(theme, token));
            }
            case "/v13/planadd":
                if (theme(id) == null) return error(NOT_FOUND, "没有该课程");
                addedThemes.computeIfAbsent(token, k -> new LinkedHashSet<>()).add(id);
                return ok(null);
            case "/v13/plandel":
                return addedThemes.getOrDefault(token, new HashSet<>()).remove(id) ? ok(null) : error(BAD_STATE, "未添加该课程");
            case "/v13/myplan": {
                JsonArray courses = new JsonArray();
                for (String themeId : addedThemes.getOrDefault(token, new HashSet<>())) {
                    courses.add(course(theme(themeId), 0));
                }
                return ok(obj("plan", courses, "num", String.valueOf(courses.size())));
            }
            case "/v2/lastduration": {
                JsonObject record = lastDurations.getOrDefault(token, new HashMap<>()).get(id);
                return ok(record != null ? record : obj("cid", "", "lastduration", 0));
            }
            case "/v13/plancount":
                return planCount(token, p);
            case "/v13/hcount":
                events.add(record(p));
                return ok(null);
            case "/v13/updownload":
                downloadReports.add(record(p));
                return ok(null);
            case "/v13/comment": {
                List<JsonElement> comments = new ArrayList<>();
                for (JsonElement comment : data.getAsJsonArray("comments")) {
                    if (s(comment.getAsJsonObject(), "pid").equals(p.get("pid"))) comments.add(comment);
                }
                return ok(obj("comment", array(page(comments, integer(p.get("page"), 1), 10))));
            }
            case "/v13/trainer": {
                List<JsonElement> trainers = new ArrayList<>();
                for (JsonElement trainer : data.getAsJsonArray("trainers")) {
                    JsonObject copy = trainer.getAsJsonObject().deepCopy();
                    copy.addProperty("num", copy.get("num").getAsInt() + trainerViews.getOrDefault(s(copy, "id"), 0));
                    trainers.add(copy);
                }
                return ok(obj("trainer", array(page(trainers, integer(p.get("page"), 1), integer(p.get("limit"), 10)))));
            }
            case "/v13/trainercount": {
                if (find(data.getAsJsonArray("trainers"), id) == null) return error(NOT_FOUND, "没有该教练");
                trainerViews.merge(id, 1, Integer::sum);
                return ok(null);
            }
            case "/v13/makelist":
                return ok(data.get("questions"));
            case "/v13/make":
                makes.add(record(p));
                return makePlan(token, p);
            case "/v13/myproject":
                return ok(obj("plan", schedule(token)));
            case "/v13/projectinfo": {
                JsonObject plan = find(data.getAsJsonArray("plans"), id);
                if (plan == null) return error(NOT_FOUND, "没有该计划");
                PlanState state = login ? plansOf(token).get(id) : null;
                return ok(obj("info", planInfo(plan, state), "active", plan.get("active")));
            }
            case "/v13/projectadd": {
                if (find(data.getAsJsonArray("plans"), id) == null) return error(NOT_FOUND, "没有该计划");
                return plansOf(token).containsKey(id) ? ok(null) : addPlan(token, id);
            }
            case "/v13/projectdel":
                return plansOf(token).remove(id) != null ? ok(null) : error(BAD_STATE, "未添加该计划");
            case "/v13/projectrestart": {
                PlanState state = plansOf(token).get(id);
                if (state == null) return error(BAD_STATE, "未添加该计划");
                state.start = today();
                state.done.clear();
                return ok(null);
            }
            case "/v13/viplist":
                return ok(data.get("vip"));
            case "/pay/orderno":
                return order(token, p);
            case "/pay/wechatappapi": {
                for (Map<String, String> order : orders) {
                    if (order.get("orderno").equals(id) && order.get("token").equals(token)) {
                        return ok(obj("orderno", id, "price", order.get("price"), "paid", order.get("paid")));
                    }
                }
                return error(BAD_ORDER, "订单不存在");
            }
            case "/v13/vipcode":
                return redeem(token, p.getOrDefault("code", ""));
            case "/v13/adddis":
                return login ? claim(token, p.getOrDefault("did", "")) : error(NOT_LOGIN, "未登录");
            case "/v13/logout":
                return ok(obj("pic", data.get("logoutpic")));
            case "/v13/message":
                return ok(data.get("message"));
            default:
                return null;
        }
    }

    /** The token's user; the guest token's has no profile. */
    private JsonObject user(String token) {
        JsonObject user = GUEST_TOKEN.equals(token) ? new JsonObject() : data.getAsJsonObject("user").deepCopy();
        user.addProperty("token", token);
        user.addProperty("id", "u" + Integer.toHexString(token.hashCode()));
        user.addProperty("logintime", String.valueOf(nowSeconds()));
        Member member = members.get(token);
        user.addProperty("vtype", member == null ? "" : member.vtype);
        user.addProperty("vname", member == null ? "" : vname(member.vtype));
        user.addProperty("vbtime", member == null ? "" : String.valueOf(member.begin));
        user.addProperty("vetime", member == null ? "" : String.valueOf(member.end));
        user.addProperty("expire", member != null && member.end > nowSeconds() ? "0" : "1");
        user.addProperty("planCount", plansOf(token).size());
        long millis = 0, power = 0, acts = 0;
        Set<Long> days = new TreeSet<>();
        List<String> recent = new ArrayList<>();
        for (Count count : planCounts) {
            if (!count.token.equals(token)) continue;
            millis += number(count.params.get("duration"));
            power += number(count.params.get("power"));
            acts++;
            days.add(count.day);
            recent.remove(count.params.get("id"));
            recent.add(0, count.params.get("id"));
        }
        int streak = 0;
        while (days.contains(today() - streak)) streak++;
        user.addProperty("allmins", String.valueOf(millis / 60000));
        user.addProperty("alldays", String.valueOf(days.size()));
        user.addProperty("ctdays", String.valueOf(streak));
        user.addProperty("allact", String.valueOf(acts));
        user.addProperty("allpower", String.valueOf(power));
        JsonArray lastCourse = new JsonArray();
        for (String themeId : recent) {
            JsonObject theme = theme(themeId);
            if (theme == null || lastCourse.size() == 3) continue;
            lastCourse.add(obj("tagpic", theme.get("tabpic2"), "coverpic", theme.get("coverpic"), "title", theme.get("title"),
                    "actnum", theme.get("actnum"), "num", theme.get("num"), "planid", themeId, "plantype", theme.get("tptype")));
        }
        user.add("lastcourse", lastCourse);
        return user;
    }

    /** The tab's cards, each poster naming a theme by planid filled with the theme's fields. */
    private JsonArray cards(JsonArray cards) {
        JsonArray copy = cards.deepCopy();
        for (JsonElement card : copy) {
            for (Map.Entry<String, JsonElement> list : card.getAsJsonObject().entrySet()) {
                if (list.getKey().startsWith("type") && list.getValue().isJsonArray()) {
                    for (JsonElement poster : list.getValue().getAsJsonArray()) fill(poster.getAsJsonObject());
                }
            }
        }
        return copy;
    }

    /** tptype "3" opens theme planid (of type plantype); other tptypes name a list by thid. */
    private JsonObject fill(JsonObject poster) {
        JsonObject theme = theme(s(poster, "planid"));
        if (theme == null) return poster;
        putIfAbsent(poster, "tptype", new JsonPrimitive("3"));
        putIfAbsent(poster, "pid", theme.get("id"));
        putIfAbsent(poster, "plantype", theme.get("tptype"));
        for (String key : new String[]{"title", "coverpic", "bgpic", "actnum", "num"}) putIfAbsent(poster, key, theme.get(key));
        return poster;
    }

    /** /v2/themeinfo: a list (or one theme, or all themes) filtered by aim and sex, paged by page/limit. */
    private JsonObject themeInfo(Map<String, String> p) {
        String id = p.getOrDefault("id", "");
        JsonObject list = find(data.getAsJsonArray("lists"), id);
        List<String> ids = new ArrayList<>();
        if (list != null) {
            for (JsonElement themeId : list.getAsJsonArray("themes")) ids.add(themeId.getAsString());
        } else if (theme(id) != null) {
            list = theme(id);
            ids.add(id);
        } else if (any(id)) {
            list = obj("id", "", "title", "全部课程");
            for (JsonElement theme : data.getAsJsonArray("themes")) ids.add(s(theme.getAsJsonObject(), "id"));
        } else {
            return error(NOT_FOUND, "没有该主题");
        }
        List<JsonObject> chosen = new ArrayList<>();
        for (String themeId : ids) {
            JsonObject theme = theme(themeId);
            String aim = p.get("aim");
            if (theme != null && (any(aim) || aim.equals(s(theme, "aim"))) && sexMatches(theme, p.get("sex"))) chosen.add(theme);
        }
        JsonArray posters = new JsonArray(), courses = new JsonArray();
        for (JsonObject theme : page(chosen, integer(p.get("page"), 1), integer(p.get("limit"), Math.max(chosen.size(), 1)))) {
            posters.add(fill(obj("id", theme.get("id"), "thid", list.get("id"), "planid", theme.get("id"))));
            courses.add(course(theme, 0));
        }
        JsonObject info = obj("id", list.get("id"), "title", list.get("title"), "description", list.get("description"),
                "bgpic", list.get("bgpic"), "tspic", list.get("tspic"), "plannum", String.valueOf(chosen.size()), "items", courses);
        return ok(obj("title", list.get("title"), "type12", posters, "info", info, "aim", data.get("aims")));
    }

    /** /v2/planinfo: the theme as TrainingInfo (info with its actions as items, comments, isadd). */
    private JsonObject trainingInfo(JsonObject theme, String token) {
        JsonObject info = theme.deepCopy();
        info.addProperty("ctype", Integer.parseInt(s(theme, "tptype")));
        if (zipMd5.containsKey(s(theme, "id"))) info.addProperty("zipmd5", zipMd5.get(s(theme, "id")));
        JsonArray comments = new JsonArray();
        for (JsonElement element : data.getAsJsonArray("comments")) {
            JsonObject comment = element.getAsJsonObject();
            if (s(comment, "pid").equals(s(theme, "id")) && comments.size() < 3) {
                String vtype = s(comment, "vtype");
                comments.add(obj("logo", comment.get("logo"), "vtype", vtype.isEmpty() ? null : Integer.valueOf(vtype),
                        "content", comment.get("content")));
            }
        }
        boolean added = addedThemes.getOrDefault(token, new HashSet<>()).contains(s(theme, "id"));
        return obj("comment", comments, "info", info, "isadd", added ? 1 : 0, "lxkfpic", data.get("lxkfpic"));
    }

    /** A theme as a course entry (CourseBeanInfo): ptype is the theme type, done 1 once trained in a plan. */
    private static JsonObject course(JsonObject theme, int done) {
        JsonObject course = theme.deepCopy();
        course.remove("items");
        course.remove("desc");
        course.add("ptype", theme.get("tptype"));
        course.addProperty("done", done);
        course.addProperty("isfinish", done);
        return course;
    }

    private JsonObject planCount(String token, Map<String, String> p) {
        Map<String, String> params = record(p);
        planCounts.add(new Count(token, today(), params));
        String themeId = p.getOrDefault("id", "");
        boolean finished = "1".equals(p.get("isfinish"));
        String cid = p.get("cid");
        lastDurations.computeIfAbsent(token, k -> new HashMap<>()).put(themeId,
                obj("cid", any(cid) ? themeId : cid, "lastduration", finished ? 0 : number(p.get("duration"))));
        // The app sends the current plan id as "diff" (FitnessApplication.currentProcess); "proid" is read too.
        for (String planId : new String[]{p.get("diff"), p.get("proid")}) {
            PlanState state = plansOf(token).get(planId);
            if (state != null && finished) state.done.add((today() - state.start) + ":" + themeId);
        }
        return ok(null);
    }

    /** /v13/make: the first plan whose "match" answers all equal the given ones (else the first plan). */
    private JsonObject makePlan(String token, Map<String, String> p) {
        JsonArray all = data.getAsJsonArray("plans");
        JsonObject chosen = all.get(0).getAsJsonObject();
        for (JsonElement element : all) {
            boolean matches = true;
            for (Map.Entry<String, JsonElement> answer : element.getAsJsonObject().getAsJsonObject("match").entrySet()) {
                matches &= answer.getValue().getAsString().equals(p.get(answer.getKey()));
            }
            if (matches) {
                chosen = element.getAsJsonObject();
                break;
            }
        }
        String planId = s(chosen, "id");
        plansOf(token).remove(planId);
        JsonObject added = addPlan(token, planId);
        return isOk(added) ? ok(obj("id", planId)) : added;
    }

    private JsonObject addPlan(String token, String planId) {
        Map<String, PlanState> mine = plansOf(token);
        if (mine.size() >= data.get("planLimit").getAsInt()) return error(PLAN_LIMIT, "计划数量已达上限");
        mine.put(planId, new PlanState(today()));
        return ok(null);
    }

    /** PlanInfo of a plan: one item per day (date in unix seconds) from the plan's start, today's counts. */
    private JsonObject planInfo(JsonObject plan, PlanState state) {
        long start = state != null ? state.start : today();
        long dayIndex = today() - start;
        JsonArray days = plan.getAsJsonArray("days");
        JsonArray items = new JsonArray();
        int total = 0, done = 0;
        for (int i = 0; i < days.size(); i++) {
            JsonArray courses = new JsonArray();
            for (JsonElement themeId : days.get(i).getAsJsonArray()) {
                boolean finished = state != null && state.done.contains(i + ":" + themeId.getAsString());
                courses.add(course(theme(themeId.getAsString()), finished ? 1 : 0));
                total++;
                done += finished ? 1 : 0;
            }
            long date = LocalDate.ofEpochDay(start + i).atStartOfDay(ZoneId.systemDefault()).toEpochSecond();
            items.add(obj("date", date, "plan", courses));
        }
        boolean running = dayIndex < days.size();
        JsonObject info = plan.deepCopy();
        for (String key : new String[]{"days", "match", "active"}) info.remove(key);
        info.addProperty("isadd", state != null ? "1" : "0");
        info.addProperty("status", running ? "1" : "0");
        info.addProperty("alldays", String.valueOf(days.size()));
        info.addProperty("dodays", String.valueOf(Math.min(dayIndex + 1, days.size())));
        info.addProperty("todaynum", String.valueOf(running ? days.get((int) dayIndex).getAsJsonArray().size() : 0));
        info.addProperty("plannum", String.valueOf(total));
        info.addProperty("num", String.valueOf(done));
        info.add("items", items);
        return info;
    }

    /** /v13/myproject: the token's plans as Schedule.Plan entries. */
    private JsonArray schedule(String token) {
        JsonArray list = new JsonArray();
        for (Map.Entry<String, PlanState> entry : plansOf(token).entrySet()) {
            JsonObject plan = find(data.getAsJsonArray("plans"), entry.getKey());
            JsonObject info = planInfo(plan, entry.getValue());
            int planNum = integer(s(info, "plannum"), 0), done = integer(s(info, "num"), 0);
            list.add(obj("planid", entry.getKey(), "title", plan.get("title"), "cover", plan.get("coverpic"),
                    "completion", (planNum == 0 ? 0 : done * 100 / planNum) + "%", "status", integer(s(info, "status"), 0),
                    "done", planNum > 0 && done >= planNum ? 1 : 0, "todaynum", integer(s(info, "todaynum"), 0),
                    "dodays", integer(s(info, "dodays"), 0), "allday", integer(s(info, "alldays"), 0), "plannum", planNum));
        }
        return list;
    }

    /** /pay/orderno: an order number for an available item (id) and an optional discount (did) of that item. */
    private JsonObject order(String token, Map<String, String> p) {
        JsonObject vip = data.getAsJsonObject("vip");
        JsonObject item = find(vip.getAsJsonArray("vip"), p.get("id"));
        if (item == null || !"1".equals(s(item, "status"))) return error(BAD_ORDER, "商品不存在");
        String did = p.get("did");
        int price = integer(s(item, "price"), 0);
        if (!any(did)) {
            JsonObject discount = null;
            for (JsonElement element : vip.getAsJsonArray("discount")) {
                if (s(element.getAsJsonObject(), "did").equals(did)) discount = element.getAsJsonObject();
            }
            if (discount == null || !s(discount, "vid").equals(s(item, "id"))) return error(BAD_ORDER, "优惠不可用");
            price -= discount.get("discountprice").getAsInt();
        }
        String orderNo = "FIT" + LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss"))
                + String.format("%04d", orders.size() + 1);
        Map<String, String> order = new LinkedHashMap<>();
        order.put("orderno", orderNo);
        order.put("token", token);
        order.put("id", s(item, "id"));
        order.put("did", any(did) ? "" : did);
        order.put("price", String.valueOf(price));
        order.put("paid", "0");
        orders.add(order);
        return ok(obj("pid", orderNo));
    }

    /** /v13/vipcode: a known, unused code adds its VIP item's period (default 30 days) to the membership. */
    private JsonObject redeem(String token, String code) {
        String vtype = exchangeCodes.remove(code);
        if (vtype == null) return error(BAD_CODE, "兑换码无效");
        int days = 30;
        for (JsonElement item : data.getAsJsonObject("vip").getAsJsonArray("vip")) {
            if (s(item.getAsJsonObject(), "vtype").equals(vtype)) days = integer(s(item.getAsJsonObject(), "period"), 30);
        }
        long now = nowSeconds();
        Member old = members.get(token);
        boolean running = old != null && old.end > now;
        members.put(token, new Member(vtype, running ? old.begin : now, (running ? old.end : now) + days * 86400L));
        return ok(obj("vtype", vtype, "vname", vname(vtype)));
    }

    /** /v13/adddis: a discount of the data file is claimed once per token. */
    private JsonObject claim(String token, String did) {
        for (JsonElement discount : data.getAsJsonObject("vip").getAsJsonArray("discount")) {
            if (s(discount.getAsJsonObject(), "did").equals(did)) {
                return claimedDiscounts.add(token + "/" + did) ? ok(null) : error(BAD_STATE, "已领取");
            }
        }
        return error(NOT_FOUND, "优惠不存在");
    }

    // ---- data helpers ---------------------------------------------------------------------

    private Map<String, PlanState> plansOf(String token) {
        return plans.computeIfAbsent(token, k -> new LinkedHashMap<>());
    }

    private JsonObject theme(String id) {
        return find(data.getAsJsonArray("themes"), id);
    }

    private static JsonObject find(JsonArray array, String id) {
        for (JsonElement element : array) {
            if (s(element.getAsJsonObject(), "id").equals(id)) return element.getAsJsonObject();
        }
        return null;
    }

    private String vname(String vtype) {
        JsonObject names = data.getAsJsonObject("vnames");
        return names.has(vtype) ? names.get(vtype).getAsString() : "";
    }

    /** Theme sex 0 is for everyone; a missing or "0" wanted sex takes every theme. */
    private static boolean sexMatches(JsonObject theme, String sex) {
        return any(sex) || "0".equals(s(theme, "sex")) || sex.equals(s(theme, "sex"));
    }

    private static <T> List<T> page(List<T> list, int page, int limit) {
        int from = Math.min((Math.max(page, 1) - 1) * Math.max(limit, 0), list.size());
        return list.subList(from, Math.min(from + Math.max(limit, 0), list.size()));
    }

    private static JsonArray array(List<JsonElement> list) {
        JsonArray array = new JsonArray();
        list.forEach(array::add);
        return array;
    }

    private static Map<String, String> record(Map<String, String> params) {
        Map<String, String> record = new LinkedHashMap<>(params);
        record.keySet().removeAll(COMMON);
        return record;
    }

    private static List<Map<String, String>> copy(List<Map<String, String>> list) {
        List<Map<String, String>> copy = new ArrayList<>();
        for (Map<String, String> map : list) copy.add(new LinkedHashMap<>(map));
        return copy;
    }

    /** Blank, as the app sends a missing value: null, "", "null" or "0". */
    private static boolean any(String value) {
        return value == null || value.isEmpty() || "null".equals(value) || "0".equals(value);
    }

    private static String s(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static int integer(String value, int fallback) {
        try {
            return Integer.parseInt(value);
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    private static long number(String value) {
        try {
            return Long.parseLong(value);
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static void putIfAbsent(JsonObject object, String key, JsonElement value) {
        if (!object.has(key) && value != null) object.add(key, value);
    }

    private static long today() {
        return LocalDate.now().toEpochDay();
    }

    private static long nowSeconds() {
        return System.currentTimeMillis() / 1000;
    }

    /** A JSON object from key, value pairs; values may be JSON, String, Number, Boolean or null. */
    private static JsonObject obj(Object... pairs) {
        JsonObject object = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) {
            Object value = pairs[i + 1];
            object.add((String) pairs[i], value == null ? JsonNull.INSTANCE
                    : value instanceof JsonElement ? (JsonElement) value
                    : value instanceof Number ? new JsonPrimitive((Number) value)
                    : value instanceof Boolean ? new JsonPrimitive((Boolean) value)
                    : new JsonPrimitive(String.valueOf(value)));
        }
        return object;
    }

    private static JsonObject envelope(int code, String msg, JsonElement payload) {
        JsonObject envelope = obj("code", code, "msg", msg);
        if (payload != null) envelope.add("data", payload);
        return envelope;
    }

    private static JsonObject ok(JsonElement payload) {
        return envelope(0, "success", payload);
    }

    private static JsonObject error(int code, String msg) {
        return envelope(code, msg, null);
    }

    private static boolean isOk(JsonObject envelope) {
        return envelope.get("code").getAsInt() == 0;
    }

    /** A copy with every "/files/..." string made absolute on this server. */
    private JsonElement absolute(JsonElement element) {
        if (element.isJsonPrimitive() && element.getAsJsonPrimitive().isString() && element.getAsString().startsWith("/files/")) {
            return new JsonPrimitive(baseUrl() + element.getAsString());
        }
        if (element.isJsonArray()) {
            JsonArray array = new JsonArray();
            for (JsonElement item : element.getAsJsonArray()) array.add(absolute(item));
            return array;
        }
        if (element.isJsonObject()) {
            JsonObject object = new JsonObject();
            for (Map.Entry<String, JsonElement> entry : element.getAsJsonObject().entrySet()) {
                object.add(entry.getKey(), absolute(entry.getValue()));
            }
            return object;
        }
        return element;
    }

    // ---- files ----------------------------------------------------------------------------

    /** Every "/files/..." string of the data becomes a servable placeholder file. */
    private void collectFiles(JsonElement element) {
        if (element.isJsonPrimitive() && element.getAsJsonPrimitive().isString() && element.getAsString().startsWith("/files/")) {
            files.putIfAbsent(element.getAsString(), placeholder(element.getAsString()));
        } else if (element.isJsonArray()) {
            for (JsonElement item : element.getAsJsonArray()) collectFiles(item);
        } else if (element.isJsonObject()) {
            for (Map.Entry<String, JsonElement> entry : element.getAsJsonObject().entrySet()) collectFiles(entry.getValue());
        }
    }

    private static byte[] placeholder(String name) {
        return name.endsWith(".png") ? PNG : ("stand-in media " + name).getBytes(StandardCharsets.UTF_8);
    }

    /**
     * The course zip of a type "1" theme: folder THEMEID/ with the timeline "time" the training screen
     * reads (video+mp3 per action, a rest between actions, an end) and the placeholder media it names.
     * Served under the theme's zipurl, zipurl1 and zipurl2; its md5 goes into planinfo's zipmd5.
     */
    private void buildZip(JsonObject theme) throws IOException {
        String id = s(theme, "id");
        JsonArray actions = theme.getAsJsonArray("items");
        JsonArray timeline = new JsonArray();
        Map<String, byte[]> entries = new LinkedHashMap<>();
        long time = 0;
        for (int i = 0; i < actions.size(); i++) {
            JsonObject action = actions.get(i).getAsJsonObject();
            String name = "a" + s(action, "id");
            timeline.add(obj("index", i, "time", time, "type", "video", "filename", name + ".mp4", "background", name + ".png"));
            timeline.add(obj("index", i, "time", time, "type", "mp3", "filename", name + ".mp3"));
            for (String ext : new String[]{".mp4", ".png", ".mp3"}) entries.put(id + "/" + name + ext, placeholder(name + ext));
            time += number(s(action, "actionstarttime")) + ("1".equals(s(action, "actiontype"))
                    ? number(s(action, "trainnum")) * number(s(action, "actionperiod")) : number(s(action, "stay")));
            if (i < actions.size() - 1) {
                timeline.add(obj("index", i, "time", time, "type", "rest"));
                time += REST_MS;
            }
        }
        timeline.add(obj("time", time, "type", "end"));
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            addEntry(zip, id + "/time", timeline.toString().getBytes(StandardCharsets.UTF_8));
            for (Map.Entry<String, byte[]> entry : entries.entrySet()) addEntry(zip, entry.getKey(), entry.getValue());
        }
        byte[] zipBytes = bytes.toByteArray();
        try {
            zipMd5.put(id, HexFormat.of().formatHex(MessageDigest.getInstance("MD5").digest(zipBytes)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        for (String key : new String[]{"zipurl", "zipurl1", "zipurl2"}) {
            if (!s(theme, key).isEmpty()) files.put(s(theme, key), zipBytes);
        }
    }

    private static void addEntry(ZipOutputStream zip, String name, byte[] content) throws IOException {
        ZipEntry entry = new ZipEntry(name);
        // A fixed local time keeps the zip, and so its md5, the same on every start.
        entry.setTimeLocal(LocalDateTime.of(2020, 1, 1, 0, 0));
        zip.putNextEntry(entry);
        zip.write(content);
        zip.closeEntry();
    }
}
