package guild.stub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.function.Predicate;

/**
 * Stand-in for the platform API (the app's hosts don't resolve): serves POST /app.php/<Controller>/<action>
 * (matched case-insensitively) with form fields (or a JSON body), answering {"code":200,"msg":..,"data":..};
 * other codes are those of com.ixtemex.Tools.ErrorCodeUtils. State lives in memory, seeded from
 * stubs/server/seed.json (system property guild.seed overrides the path). Plain JDK + Gson, started in-process:
 * {@code ApiServer s = ApiServer.start(); s.baseUrl(); s.stop();}
 */
public class ApiServer {
    static final int PAGE = 10;
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    /** Where get_down_url points: this server's own download path. */
    static final String DOWNLOAD_PATH = "/app.php/Game/download?game_id=";
    /** Where an uploaded avatar is served. */
    static final String ICON_PATH = "/app.php/User/icon?id=";

    private final HttpServer http;
    private final Random random = new Random();
    private int nextId = 1000;

    public final JsonObject about, services;
    public final List<JsonObject> types, games, gifts, servers, slides, information, goods, users,
            giftRecords, buyRecords, pointRecords, comments, footprints, orders = new ArrayList<>();
    /** one-time password-reset keys (User/check_sms) -> user id */
    public final Map<String, Integer> resetKeys = new HashMap<>();
    /** uploaded avatars, served at ICON_PATH + key */
    public final Map<String, byte[]> icons = new HashMap<>();
    /** token -> user id */
    public final Map<String, Integer> tokens = new HashMap<>();
    /** phone -> last code sent */
    public final Map<String, String> smsCodes = new HashMap<>();

    private ApiServer(JsonObject seed) throws IOException {
        about = seed.getAsJsonObject("about");
        services = seed.getAsJsonObject("services");
        types = list(seed, "types");
        games = list(seed, "games");
        gifts = list(seed, "gifts");
        servers = list(seed, "servers");
        slides = list(seed, "slides");
        information = list(seed, "information");
        goods = list(seed, "goods");
        users = list(seed, "users");
        giftRecords = list(seed, "gift_records");
        buyRecords = list(seed, "buy_records");
        pointRecords = list(seed, "point_records");
        comments = list(seed, "comments");
        footprints = new ArrayList<>();
        long now = now();
        for (JsonObject s : servers) {
            s.addProperty("start_time", "" + (now + s.get("start_offset_hours").getAsLong() * 3600));
        }
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::exchange);
        http.start();
    }

    public static ApiServer start() throws IOException {
        File f = new File(System.getProperty("guild.seed", "stubs/server/seed.json"));
        return new ApiServer(JsonParser.parseString(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8)).getAsJsonObject());
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    // ---- state a test can read ----

    public synchronized String lastSmsCode(String phone) {
        return smsCodes.get(phone);
    }

    public synchronized JsonObject user(String account) {
        return find(users, u -> u.get("account").getAsString().equals(account));
    }

    public synchronized int points(String account) {
        return user(account).get("point").getAsInt();
    }

    public synchronized List<JsonObject> giftRecords(String account) {
        int id = user(account).get("id").getAsInt();
        return filter(giftRecords, r -> r.get("user_id").getAsInt() == id);
    }

    public synchronized List<Integer> collections(String account) {
        List<Integer> ids = new ArrayList<>();
        user(account).getAsJsonArray("collect").forEach(e -> ids.add(e.getAsInt()));
        return ids;
    }

    public synchronized List<JsonObject> addresses(String account) {
        return list(user(account), "addresses");
    }

    public synchronized List<JsonObject> comments(int gameId) {
        return filter(comments, c -> c.get("game_id").getAsInt() == gameId);
    }

    public synchronized JsonObject game(int id) {
        return byId(games, id);
    }

    public synchronized JsonObject gift(int id) {
        return byId(gifts, id);
    }

    public synchronized JsonObject good(int id) {
        return byId(goods, id);
    }

    // ---- dispatcher ----

    private synchronized void exchange(HttpExchange ex) throws IOException {
        try {
            Map<String, String> f = fields(ex);
            String action = ex.getRequestURI().getPath().replaceFirst("^/app\\.php/?", "").toLowerCase();
            if (action.equals("game/download")) {
                download(ex, f);
                return;
            }
            if (action.equals("user/icon")) {
                byte[] icon = icons.get(f.get("id"));
                send(ex, icon == null ? 404 : 200, "application/octet-stream", icon == null ? new byte[0] : icon);
                return;
            }
            send(ex, 200, "application/json; charset=utf-8", GSON.toJson(answer(action, f)).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", e.toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    private JsonObject answer(String action, Map<String, String> f) {
        switch (action) {
            case "": return wftOrder(f);
            case "base/about_us": return ok(about);
            case "user/get_promote_site": return promoteSite();
            case "adv/get_slider": return ok(slides);
            case "information/get_lists": return ok(page(information, f));
            case "game/get_game_type": return ok(types);
            case "game/get_game_rank_lists": return rankList(f);
            case "game/get_game_lists_by_type": return gameList(f, g -> g.get("game_type").getAsString().equals(f.get("type")));
            case "game/get_game_lists_by_name": return gameList(f, g -> true);
            case "game/get_discount_game_lists": return gameList(f, g -> !g.get("discount").getAsString().isEmpty());
            case "game/get_game_detail": return gameDetail(f);
            case "game/get_share_info": return shareInfo(f);
            case "game/collect_game": return collect(f);
            case "game/get_down_url": return downUrl(f);
            case "game/get_user_recharge_game": return rechargeGames(f);
            case "game/get_game_recharge_discount": return rechargeDiscount(f);
            case "server/get_lists": return serverList(f);
            case "gift/gift_lists_num": return giftList(f, g -> contains(gameOf(g).get("game_name"), f.get("game_name")));
            case "gift/get_gift_lists": return giftList(f, g -> g.get("game_id").getAsString().equals(f.get("game_id")));
            case "gift/get_my_gift_record": return myGifts(f);
            case "gift/receive_gift": return receiveGift(f);
            case "gift/delete_gift_record": return deleteGiftRecord(f);
            case "game/get_collect_lists": return collectList(f);
            case "point/get_user_get_point": return pointsEarned(f);
            case "center/user_point": return "2".equals(f.get("type")) ? pointsSpent(f) : pointsEarned(f);
            case "user/get_invite_info": return inviteInfo(f);
            case "user/get_invite_record": return inviteRecord(f);
            case "user/check_sms": return checkSms(f);
            case "user/forget_pwd": return forgetPassword(f);
            case "comment/get_comment": return commentList(f);
            case "comment/add_comment": return addComment(f);
            case "pointshop/get_data": return goodDetail(f);
            case "pointshop/buy": return buy(f);
            case "pointshop/get_user_buy_record": return buyRecord(f);
            case "pointshop/get_buy_record_detail": return buyRecordDetail(f);
            case "point/get_user_spend_point": return spentPoints(f);
            case "useraddress/get_lists": return addressList(f);
            case "useraddress/get_default": return defaultAddress(f);
            case "useraddress/add": return addAddress(f);
            case "user/user_login": return login(f);
            case "user/user_register": return register(f, f.get("account"), false);
            case "user/user_phone_register": return register(f, f.get("phone"), true);
            case "user/send_msg":
            case "user/send_sms": return sendSms(f);
            case "user/bind_phone": return bindPhone(f, true);
            case "user/unbind_phone": return bindPhone(f, false);
            case "user/get_user_info": return userInfo(f);
            case "user/update_user": return updateUser(f);
            case "user/upload_icon": return uploadIcon(f);
            case "user/change_pwd": return changePassword(f);
            case "user/del_account": return deleteAccount(f);
            case "center/user_auth": return realNameAuth(f);
            case "center/service": return service(f);
            case "center/user_foot": return footprintList(f);
            case "action/delete_foot": return deleteFootprints(f);
            case "pay/recharge": return recharge(f);
            default: return err(404, "接口不存在：" + action);
        }
    }

    // ---- handlers (one line each: request fields -> answer data) ----

    // User/get_promote_site: promote_id, version -> {qq, qq_group (the group's avatar), qq_group_name, site}
    private JsonObject promoteSite() {
        JsonObject d = new JsonObject();
        d.add("qq", about.get("qq"));
        d.add("qq_group", about.get("qq_group"));
        d.add("qq_group_name", about.get("qq_group_name"));
        d.add("site", about.get("site"));
        return ok(d);
    }

    // game/get_game_rank_lists: recommend (1 精品, 2 热门 by downloads, 3 新游 newest first), p (absent = 1), account -> [game]
    private JsonObject rankList(Map<String, String> f) {
        String r = f.getOrDefault("recommend", "");
        List<JsonObject> list = filter(games, g -> r.isEmpty() || g.getAsJsonArray("recommend").contains(new JsonPrimitive(num(r))));
        if (r.equals("2")) list.sort(Comparator.comparingInt((JsonObject g) -> -g.get("dow_num").getAsInt()));
        if (r.equals("3")) list.sort(Comparator.comparingInt((JsonObject g) -> -g.get("id").getAsInt()));
        return ok(gamesOut(page(list, f), userOf(f)));
    }

    // Game/get_game_lists_by_type (type), get_game_lists_by_name, get_discount_game_lists: name (contained), p, account -> [game]
    private JsonObject gameList(Map<String, String> f, Predicate<JsonObject> which) {
        List<JsonObject> list = filter(games, g -> which.test(g) && contains(g.get("game_name"), f.get("name")));
        return ok(gamesOut(page(list, f), userOf(f)));
    }

    // Game/get_game_detail: game_id, token/account (optional: collect_status for that user; a token also records a footprint) -> game with introduce, screenshot
    private JsonObject gameDetail(Map<String, String> f) {
        JsonObject g = byId(games, num(f.get("game_id")));
        if (g == null) return err(1030, "游戏不存在");
        JsonObject u = userOf(f);
        if (u != null && userByToken(f) != null) {
            footprints.removeIf(x -> x.get("user_id").equals(u.get("id")) && x.get("game_id").equals(g.get("id")));
            JsonObject p = new JsonObject();
            p.addProperty("bid", ++nextId);
            p.add("user_id", u.get("id"));
            p.add("game_id", g.get("id"));
            p.addProperty("time", now());
            footprints.add(0, p);
        }
        return ok(gameOut(g, u));
    }

    // Game/get_share_info: game_id -> {title, content, icon, url}
    private JsonObject shareInfo(Map<String, String> f) {
        JsonObject g = byId(games, num(f.get("game_id")));
        if (g == null) return err(1030, "游戏不存在");
        JsonObject d = new JsonObject();
        d.add("title", g.get("game_name"));
        d.add("content", g.get("features"));
        d.add("icon", g.get("icon"));
        d.addProperty("url", baseUrl() + DOWNLOAD_PATH + g.get("id").getAsInt());
        return ok(d);
    }

    // Game/collect_game: token, game_id, status (1 collect, 2 cancel) -> null
    private JsonObject collect(Map<String, String> f) {
        JsonObject u = userByToken(f);
        if (u == null) return err(1011, "登录已失效，请重新登录");
        JsonObject g = byId(games, num(f.get("game_id")));
        if (g == null) return err(1030, "游戏不存在");
        JsonArray c = u.getAsJsonArray("collect");
        c.remove(g.get("id"));
        if ("1".equals(f.get("status"))) c.add(g.get("id"));
        return ok(null);
    }

    // Game/get_down_url: game_id -> {id, url} (url = Game/download?game_id=N)
    private JsonObject downUrl(Map<String, String> f) {
        JsonObject g = byId(games, num(f.get("game_id")));
        if (g == null) return err(1030, "游戏不存在");
        if (g.get("xia_status").getAsInt() != 1) return err(1031, "该游戏暂不支持下载");
        JsonObject d = new JsonObject();
        d.add("id", g.get("id"));
        d.addProperty("url", baseUrl() + DOWNLOAD_PATH + g.get("id").getAsInt());
        return ok(d);
    }

    // Game/download?game_id=N (GET/POST/HEAD, Range bytes=N-): the game's apk (generated bytes, <pack_name>.apk); counts a download
    private void download(HttpExchange ex, Map<String, String> f) throws IOException {
        JsonObject g = byId(games, num(f.get("game_id")));
        if (g == null || g.get("xia_status").getAsInt() != 1) {
            send(ex, 404, "text/plain", "no such game".getBytes(StandardCharsets.UTF_8));
            return;
        }
        byte[] apk = apk(g);
        String range = ex.getRequestHeaders().getFirst("Range");
        boolean partial = range != null && range.matches("bytes=\\d+-\\d*");
        int from = partial ? Integer.parseInt(range.replaceAll("bytes=(\\d+)-.*", "$1")) : 0;
        if (from == 0 && !ex.getRequestMethod().equals("HEAD")) {
            g.addProperty("dow_num", g.get("dow_num").getAsInt() + 1);
        }
        ex.getResponseHeaders().set("Content-Disposition", "attachment; filename=\"" + g.get("pack_name").getAsString() + ".apk\"");
        ex.getResponseHeaders().set("Accept-Ranges", "bytes");
        if (partial) {
            ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + (apk.length - 1) + "/" + apk.length);
        }
        send(ex, partial ? 206 : 200, "application/vnd.android.package-archive", Arrays.copyOfRange(apk, Math.min(from, apk.length), apk.length));
    }

    /** The bytes served for a game's apk: a zip-like header, the package name, then a fixed pattern (32 KiB). */
    public static byte[] apk(JsonObject game) {
        byte[] b = new byte[32 * 1024];
        byte[] head = ("PK\u0003\u0004" + game.get("pack_name").getAsString()).getBytes(StandardCharsets.UTF_8);
        for (int i = 0; i < b.length; i++) b[i] = i < head.length ? head[i] : (byte) (i * 31 + game.get("id").getAsInt());
        return b;
    }

    // Game/get_user_recharge_game: token, version -> [{id, game_name, icon}] games the user has played
    private JsonObject rechargeGames(Map<String, String> f) {
        JsonObject u = userByToken(f);
        if (u == null) return err(1011, "登录已失效，请重新登录");
        JsonArray d = new JsonArray();
        for (JsonElement id : u.getAsJsonArray("played")) {
            JsonObject g = byId(games, id.getAsInt()), o = new JsonObject();
            o.add("id", g.get("id"));
            o.add("game_name", g.get("game_name"));
            o.add("icon", g.get("icon"));
            d.add(o);
        }
        return ok(d);
    }

    // Game/get_game_recharge_discount: game_id -> number (discount, 10 = none)
    private JsonObject rechargeDiscount(Map<String, String> f) {
        JsonObject g = byId(games, num(f.get("game_id")));
        if (g == null) return err(1030, "游戏不存在");
        String d = g.get("discount").getAsString();
        return ok(GSON.toJsonTree(d.isEmpty() ? 10.0 : Double.parseDouble(d)));
    }

    // Server/get_lists: status (1 opened, newest first; 2 upcoming, soonest first), game_id (optional), p -> [game + server_name, start_time (s)]
    private JsonObject serverList(Map<String, String> f) {
        boolean opened = !"2".equals(f.get("status"));
        long now = now();
        List<JsonObject> list = filter(servers, s -> (s.get("start_time").getAsLong() <= now) == opened
                && (f.get("game_id") == null || s.get("game_id").getAsString().equals(f.get("game_id"))));
        list.sort(Comparator.comparingLong((JsonObject s) -> (opened ? -1 : 1) * s.get("start_time").getAsLong()));
        JsonArray d = new JsonArray();
        for (JsonObject s : page(list, f)) {
            JsonObject o = gameOut(byId(games, s.get("game_id").getAsInt()), null);
            o.add("server_id", s.get("id"));
            o.add("server_name", s.get("server_name"));
            o.add("start_time", s.get("start_time"));
            d.add(o);
        }
        return ok(d);
    }

    // Gift/gift_lists_num (game_name contained, p) and Gift/get_gift_lists (game_id, all): token optional -> [gift]
    private JsonObject giftList(Map<String, String> f, Predicate<JsonObject> which) {
        JsonObject u = userOf(f);
        List<JsonObject> list = filter(gifts, which);
        JsonArray d = new JsonArray();
        for (JsonObject g : f.containsKey("p") ? page(list, f) : list) d.add(giftOut(g, u));
        return ok(d);
    }

    // Gift/get_my_gift_record: token, p -> [gift with novice], newest first
    private JsonObject myGifts(Map<String, String> f) {
        JsonObject u = userByToken(f);
        if (u == null) return err(1011, "登录已失效，请重新登录");
        List<JsonObject> mine = filter(giftRecords, r -> r.get("user_id").equals(u.get("id")));
        mine.sort(Comparator.comparingLong((JsonObject r) -> -r.get("create_time").getAsLong()));
        JsonArray d = new JsonArray();
        for (JsonObject r : page(mine, f)) d.add(giftOut(byId(gifts, r.get("gift_id").getAsInt()), u));
        return ok(d);
    }

    // Gift/receive_gift: token, gift_id -> {novice}; remain_num - 1, recorded for the user
    private JsonObject receiveGift(Map<String, String> f) {
        JsonObject u = userByToken(f);
        if (u == null) return err(1011, "登录已失效，请重新登录");
        JsonObject g = byId(gifts, num(f.get("gift_id")));
        if (g == null) return err(1040, "礼包不存在");
        if (find(giftRecords, r -> r.get("user_id").equals(u.get("id")) && r.get("gift_id").equals(g.get("id"))) != null) return err(1042, "您已领取过该礼包");
        if (g.get("remain_num").getAsInt() <= 0) return err(1041, "礼包已领完");
        g.addProperty("remain_num", g.get("remain_num").getAsInt() - 1);
        JsonObject r = new JsonObject();
        r.add("user_id", u.get("id"));
        r.add("gift_id", g.get("id"));
        r.addProperty("novice", "GF" + g.get("id").getAsInt() + "-" + String.format("%08X", random.nextInt()));
        r.addProperty("create_time", "" + now());
        giftRecords.add(r);
        JsonObject d = new JsonObject();
        d.add("novice", r.get("novice"));
        return ok(d);
    }

    // Gift/delete_gift_record: token, gift_id -> null; the record leaves get_my_gift_record
    private JsonObject deleteGiftRecord(Map<String, String> f) {
        JsonObject u = userByToken(f);
        if (u == null) return err(1011, "登录已失效，请重新登录");
        return giftRecords.removeIf(r -> r.get("user_id").equals(u.get("id")) && r.get("gift_id").getAsString().equals(f.get("gift_id")))
                ? ok(null) : err(1040, "礼包不存在");
    }

    // Game/get_collect_lists: token, p -> [game] the user's collected games, latest first
    private JsonObject collectList(Map<String, String> f) {
        JsonObject u = userByToken(f);
        if (u == null) return err(1011, "登录已失效，请重新登录");
        List<JsonObject> list = new ArrayList<>();
        u.getAsJsonArray("collect").forEach(id -> list.add(0, byId(games, id.getAsInt())));
        return ok(gamesOut(page(list, f), u));
    }

    // Point/get_user_get_point, center/user_point type 1: token -> [{name, jifen, time}] points earned, newest first
    private JsonObject pointsEarned(Map<String, String> f) {
        JsonObject u = userByToken(f);
        if (u == null) return err(1011, "登录已失效，请重新登录");
        List<JsonObject> list = filter(pointRecords, r -> r.get("user_id").equals(u.get("id")));
        list.sort(Comparator.comparingLong((JsonObject r) -> -r.get("time").getAsLong()));
        return ok(list);
    }

    // center/user_point type 2: token -> [{name, jifen, time}] points spent in the shop, newest first
    private JsonObject pointsSpent(Map<String, String> f) {
        JsonObject u = userByToken(f);
        if (u == null) return err(1011, "登录已失效，请重新登录");
        List<JsonObject> list = filter(buyRecords, r -> r.get("user_id").equals(u.get("id")));
        list.sort(Comparator.comparingLong((JsonObject r) -> -r.get("create_time").getAsLong()));
        JsonArray d = new JsonArray();
        for (JsonObject r : list) {
            JsonObject o = new JsonObject();
            o.addProperty("name", "兑换 " + r.get("good_name").getAsString());
            o.add("jifen", r.get("point"));
            o.add("time", r.get("create_time"));
            d.add(o);
        }
        return ok(d);
    }

    // user/get_invite_info: token -> {code (invite code = user id, sent as promote_id at registration), url}
    private JsonObject inviteInfo(Map<String, String> f) {
        JsonObject u = userByToken(f);
        if (u == null) return err(1011, "登录已失效，请重新登录");
        JsonObject d = new JsonObject();
        d.addProperty("code", u.get("id").getAsString());
        d.addProperty("url", about.get("site").getAsString() + "/download?promote_id=" + u.get("id").getAsString());
        return ok(d);
    }

    // User/get_invite_record: token -> [{account, time, qian}] users registered with this user's invite code
    private JsonObject inviteRecord(Map<String, String> f) {
        JsonObject u = userByToken(f);
        if (u == null) return err(1011, "登录已失效，请重新登录");
        JsonArray d = new JsonArray();
        for (JsonObject x : filter(users, x -> x.get("promote_id").getAsString().equals(u.get("id").getAsString()))) {
            JsonObject o = new JsonObject();
            o.add("account", x.get("account"));
            o.add("time", x.get("create_time"));
            o.add("qian", x.get("invite_reward"));
            d.add(o);
        }
        return ok(d);
    }

    // User/check_sms: phone, vcode, type 3 -> one-time reset key for User/forget_pwd
    private JsonObject checkSms(Map<String, String> f) {
        String phone = f.getOrDefault("phone", "");
        JsonObject u = find(users, x -> x.get("phone").getAsString().equals(phone) && !phone.isEmpty());
        if (u == null) return err(1008, "该账号未绑定手机号");
        JsonObject bad = checkCode(phone, f.get("vcode"));
        if (bad != null) return bad;
        String key = UUID.randomUUID().toString().replace("-", "");
        resetKeys.put(key, u.get("id").getAsInt());
        return ok(new JsonPrimitive(key));
    }

    // User/forget_pwd: key (from check_sms), password -> ""; the key is used up
    private JsonObject forgetPassword(Map<String, String> f) {
        Integer id = resetKeys.get(f.get("key"));
        JsonObject u = id == null ? null : byId(users, id);
        if (u == null) return err(1010, "验证码已过期，请重新获取");
        if (!f.getOrDefault("password", "").matches("[A-Za-z0-9]{6,15}")) return err(1005, "密码格式不正确");
        u.addProperty("password", f.get("password"));
        resetKeys.remove(f.get("key"));
        return ok(new JsonPrimitive(""));
    }

    // comment/get_comment: game_id, p -> [{id, icon, nickname, content, create_time}], newest first
    private JsonObject commentList(Map<String, String> f) {
        List<JsonObject> list = filter(comments, c -> c.get("game_id").getAsString().equals(f.get("game_id")));
        list.sort(Comparator.comparingInt((JsonObject c) -> -c.get("id").getAsInt()));
        JsonArray d = new JsonArray();
        for (JsonObject c : page(list, f)) {
            JsonObject o = c.deepCopy(), u = byId(users, c.get("user_id").getAsInt());
            o.addProperty("nickname", u == null ? "已注销用户" : u.get("nickname").getAsString());
            o.addProperty("icon", u == null ? "" : u.get("icon").getAsString());
            d.add(o);
        }
        return ok(d);
    }

    // comment/add_comment: token, game_id, comment -> the stored comment
    private JsonObject addComment(Map<String, String> f) {
        JsonObject u = userByToken(f);
        if (u == null) return err(1011, "登录已失效，请重新登录");
        if (byId(games, num(f.get("game_id"))) == null) return err(1030, "游戏不存在");
        if (f.getOrDefault("comment", "").trim().isEmpty()) return err(1000, "请求参数不完整");
        JsonObject c = new JsonObject();
        c.addProperty("id", ++nextId);
        c.addProperty("game_id", num(f.get("game_id")));
        c.add("user_id", u.get("id"));
        c.addProperty("content", f.get("comment"));
        c.addProperty("create_time", "" + now());
        comments.add(c);
        return ok(c);
    }

    // PointShop/get_data: id -> {id, good_name, icon, price, number (stock), good_type (1 physical, 2 virtual), good_info, introduction}
    private JsonObject goodDetail(Map<String, String> f) {
        JsonObject g = byId(goods, num(f.get("id")));
        return g == null ? err(1022, "商品不存在") : ok(g);
    }

    // PointShop/buy: token, good_id, num, address_id (physical goods) -> the buy record; spends points, lowers stock
    private JsonObject buy(Map<String, String> f) {
        JsonObject u = userByToken(f);
        if (u == null) return err(1011, "登录已失效，请重新登录");
        JsonObject g = byId(goods, num(f.get("good_id")));
        if (g == null) return err(1022, "商品不存在");
        int n = Math.max(num(f.get("num")), 1), cost = n * g.get("price").getAsInt();
        if (g.get("number").getAsInt() < n) return err(1021, "商品库存不足");
        if (u.get("point").getAsInt() < cost) return err(1020, "积分不足");
        if (g.get("good_type").getAsInt() == 1 && byId(list(u, "addresses"), num(f.get("address_id"))) == null) return err(1023, "收货地址不存在");
        g.addProperty("number", g.get("number").getAsInt() - n);
        u.addProperty("point", u.get("point").getAsInt() - cost);
        JsonObject r = new JsonObject();
        r.addProperty("id", ++nextId);
        r.add("user_id", u.get("id"));
        r.add("good_id", g.get("id"));
        r.add("good_name", g.get("good_name"));
        r.addProperty("point", cost);
        r.addProperty("number", n);
        r.addProperty("type", g.get("good_type").getAsString());
        r.addProperty("address_id", f.get("address_id"));
        r.addProperty("create_time", "" + now());
        buyRecords.add(r);
        return ok(r);
    }

    // PointShop/get_user_buy_record: token, type (1 all, 2 goods, 3 platform coins), p -> {total (points spent), list: [{id, good_name, point, number, type, create_time}]}
    private JsonObject buyRecord(Map<String, String> f) {
        JsonObject u = userByToken(f);
        if (u == null) return err(1011, "登录已失效，请重新登录");
        String t = f.getOrDefault("type", "1");
        List<JsonObject> list = filter(buyRecords, r -> r.get("user_id").equals(u.get("id"))
                && (t.equals("1") || t.equals("3") == r.get("type").getAsString().equals("3")));
        list.sort(Comparator.comparingInt((JsonObject r) -> -r.get("id").getAsInt()));
        JsonObject d = new JsonObject();
        d.addProperty("total", "" + spent(u));
        d.add("list", GSON.toJsonTree(page(list, f)));
        return ok(d);
    }

    // Point/get_user_spend_point: token -> number (points spent in the shop)
    private JsonObject spentPoints(Map<String, String> f) {
        JsonObject u = userByToken(f);
        return u == null ? err(1011, "登录已失效，请重新登录") : ok(GSON.toJsonTree(spent(u)));
    }

    // UserAddress/get_lists: token -> [{id, name, phone, city, address, status (1 default)}]
    private JsonObject addressList(Map<String, String> f) {
        JsonObject u = userByToken(f);
        return u == null ? err(1011, "登录已失效，请重新登录") : ok(u.get("addresses"));
    }

    // UserAddress/get_default: token -> address (status 1, else the first); none -> 1023
    private JsonObject defaultAddress(Map<String, String> f) {
        JsonObject u = userByToken(f);
        if (u == null) return err(1011, "登录已失效，请重新登录");
        List<JsonObject> a = list(u, "addresses");
        JsonObject d = find(a, x -> x.get("status").getAsInt() == 1);
        return d != null ? ok(d) : a.isEmpty() ? err(1023, "收货地址不存在") : ok(a.get(0));
    }

    // PointShop/get_buy_record_detail: token, id -> the record + name, phone, city, address of its address ("" when none)
    private JsonObject buyRecordDetail(Map<String, String> f) {
        JsonObject u = userByToken(f);
        if (u == null) return err(1011, "登录已失效，请重新登录");
        JsonObject r = find(buyRecords, x -> x.get("id").getAsString().equals(f.get("id")) && x.get("user_id").equals(u.get("id")));
        if (r == null) return err(1050, "暂无数据");
        JsonObject d = r.deepCopy(), a = r.has("address_id") && !r.get("address_id").isJsonNull() ? byId(list(u, "addresses"), num(r.get("address_id").getAsString())) : null;
        for (String k : new String[]{"name", "phone", "city", "address"}) d.addProperty(k, a == null ? "" : a.get(k).getAsString());
        return ok(d);
    }

    // UserAddress/add: token, name, phone, city, address, status (1 = default; clears the others) -> the new address
    private JsonObject addAddress(Map<String, String> f) {
        JsonObject u = userByToken(f);
        if (u == null) return err(1011, "登录已失效，请重新登录");
        for (String k : new String[]{"name", "phone", "city", "address"}) if (f.getOrDefault(k, "").trim().isEmpty()) return err(1000, "请求参数不完整");
        if (!f.get("phone").matches("1[3-9]\\d{9}")) return err(1006, "手机号格式不正确");
        JsonArray all = u.getAsJsonArray("addresses");
        boolean def = "1".equals(f.get("status"));
        if (def) all.forEach(x -> x.getAsJsonObject().addProperty("status", 0));
        JsonObject a = new JsonObject();
        a.addProperty("id", ++nextId);
        for (String k : new String[]{"name", "phone", "city", "address"}) a.addProperty(k, f.get(k));
        a.addProperty("status", def ? 1 : 0);
        all.add(a);
        return ok(a);
    }

    // user/user_login: account (or bound phone), password -> user with a new token
    private JsonObject login(Map<String, String> f) {
        String a = f.getOrDefault("account", "");
        JsonObject u = find(users, x -> x.get("account").getAsString().equals(a) || x.get("phone").getAsString().equals(a) && !a.isEmpty());
        if (u == null) return err(1001, "账号不存在");
        if (!u.get("password").getAsString().equals(f.get("password"))) return err(1002, "密码错误");
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, u.get("id").getAsInt());
        JsonObject d = userOut(u);
        d.addProperty("token", token);
        return ok(d);
    }

    // user/user_register: account, password, sex, real_name, idcard, promote_id; user/user_phone_register: phone, password, v_code, nickname, sex, real_name, idcard, promote_id -> new user (not logged in)
    private JsonObject register(Map<String, String> f, String account, boolean byPhone) {
        String pass = f.getOrDefault("password", "");
        if (account == null || account.isEmpty() || pass.isEmpty()) return err(1000, "请求参数不完整");
        if (byPhone && !account.matches("1[3-9]\\d{9}")) return err(1006, "手机号格式不正确");
        if (!byPhone && !account.matches("[A-Za-z0-9_]{6,15}")) return err(1004, "账号格式不正确");
        if (!pass.matches("[A-Za-z0-9]{6,15}")) return err(1005, "密码格式不正确");
        if (user(account) != null) return err(1003, "账号已存在");
        if (byPhone && find(users, x -> x.get("phone").getAsString().equals(account)) != null) return err(1007, "该手机号已被绑定");
        if (byPhone) {
            JsonObject bad = checkCode(account, f.get("v_code"));
            if (bad != null) return bad;
        }
        String idcard = f.getOrDefault("idcard", "");
        if (about.get("real_name_register").getAsInt() == 1 && !idcard.matches("\\d{15}|\\d{17}[\\dXx]")) return err(1013, "身份证号码不正确");
        JsonObject u = new JsonObject();
        u.addProperty("id", ++nextId);
        u.addProperty("account", account);
        u.addProperty("password", pass);
        u.addProperty("nickname", f.getOrDefault("nickname", account));
        u.addProperty("phone", byPhone ? account : "");
        u.addProperty("sex", f.getOrDefault("sex", "0"));
        u.addProperty("point", 0);
        u.addProperty("balance", "0.00");
        u.addProperty("game_balance", "0.00");
        u.addProperty("sqk_type", "");
        u.addProperty("icon", "");
        u.addProperty("real_name", f.getOrDefault("real_name", ""));
        u.addProperty("idcard", idcard);
        u.addProperty("promote_id", f.getOrDefault("promote_id", "0"));
        u.addProperty("invite_reward", "0.00");
        u.addProperty("create_time", "" + now());
        u.add("played", new JsonArray());
        u.add("collect", new JsonArray());
        u.add("addresses", new JsonArray());
        users.add(u);
        return ok(userOut(u));
    }

    // user/send_msg, User/send_sms: phone, type (1 register/bind: phone must be free; 2 unbind, 3 forgotten password: phone must be bound) -> null; the code is kept for lastSmsCode
    private JsonObject sendSms(Map<String, String> f) {
        String phone = f.getOrDefault("phone", "");
        if (!phone.matches("1[3-9]\\d{9}")) return err(1006, "手机号格式不正确");
        boolean bound = find(users, x -> x.get("phone").getAsString().equals(phone)) != null;
        if ("1".equals(f.get("type")) && bound) return err(1007, "该手机号已被绑定");
        if (("2".equals(f.get("type")) || "3".equals(f.get("type"))) && !bound) return err(1008, "该账号未绑定手机号");
        smsCodes.put(phone, String.format("%06d", random.nextInt(1000000)));
        return ok(null, "验证码已发送");
    }

    // User/bind_phone: token, phone, vcode -> user; User/unbind_phone: token, phone (the bound one), vcode -> user
    private JsonObject bindPhone(Map<String, String> f, boolean bind) {
        JsonObject u = userByToken(f);
        if (u == null) return err(1011, "登录已失效，请重新登录");
        String phone = f.getOrDefault("phone", "");
        if (!phone.matches("1[3-9]\\d{9}")) return err(1006, "手机号格式不正确");
        if (!bind && !u.get("phone").getAsString().equals(phone)) return err(1008, "该账号未绑定手机号");
        if (bind && find(users, x -> x.get("phone").getAsString().equals(phone)) != null) return err(1007, "该手机号已被绑定");
        JsonObject bad = checkCode(phone, f.get("vcode"));
        if (bad != null) return bad;
        u.addProperty("phone", bind ? phone : "");
        return ok(userOut(u));
    }

    // user/get_user_info: token -> user
    private JsonObject userInfo(Map<String, String> f) {
        JsonObject u = userByToken(f);
        return u == null ? err(1011, "登录已失效，请重新登录") : ok(userOut(u));
    }

    // user/update_user: token, nickname and/or sex (0 男, 1 女) -> user
    private JsonObject updateUser(Map<String, String> f) {
        JsonObject u = userByToken(f);
        if (u == null) return err(1011, "登录已失效，请重新登录");
        String nickname = f.getOrDefault("nickname", ""), sex = f.getOrDefault("sex", "");
        if (nickname.isEmpty() && !sex.matches("[01]")) return err(1000, "请求参数不完整");
        if (!nickname.isEmpty()) u.addProperty("nickname", nickname);
        if (sex.matches("[01]")) u.addProperty("sex", sex);
        return ok(userOut(u));
    }

    // user/upload_icon: token, icon (the picture's bytes in Base64) -> user, whose icon is the picture served here
    private JsonObject uploadIcon(Map<String, String> f) {
        JsonObject u = userByToken(f);
        if (u == null) return err(1011, "登录已失效，请重新登录");
        byte[] picture;
        try {
            picture = java.util.Base64.getMimeDecoder().decode(f.getOrDefault("icon", ""));
        } catch (IllegalArgumentException e) {
            return err(1000, "请求参数不完整");
        }
        if (picture.length == 0) return err(1000, "请求参数不完整");
        String key = "" + ++nextId;
        icons.put(key, picture);
        u.addProperty("icon", baseUrl() + ICON_PATH + key);
        return ok(userOut(u));
    }

    // user/change_pwd: token, old_pwd, new_pwd -> null
    private JsonObject changePassword(Map<String, String> f) {
        JsonObject u = userByToken(f);
        if (u == null) return err(1011, "登录已失效，请重新登录");
        if (!u.get("password").getAsString().equals(f.get("old_pwd"))) return err(1012, "原密码错误");
        if (!f.getOrDefault("new_pwd", "").matches("[A-Za-z0-9]{6,15}")) return err(1005, "密码格式不正确");
        u.addProperty("password", f.get("new_pwd"));
        return ok(null);
    }

    // user/del_account: token, password -> []; the account and its tokens are gone
    private JsonObject deleteAccount(Map<String, String> f) {
        JsonObject u = userByToken(f);
        if (u == null) return err(1011, "登录已失效，请重新登录");
        if (!f.getOrDefault("password", "").equals(u.get("password").getAsString())) return err(1002, "密码错误");
        users.remove(u);
        tokens.values().removeIf(id -> id == u.get("id").getAsInt());
        return ok(new JsonArray());
    }

    // center/user_auth: token, real_name, idcard -> []; stored on the user
    private JsonObject realNameAuth(Map<String, String> f) {
        JsonObject u = userByToken(f);
        if (u == null) return err(1011, "登录已失效，请重新登录");
        if (f.getOrDefault("real_name", "").trim().isEmpty()) return err(1000, "请填写真实姓名");
        if (!f.getOrDefault("idcard", "").matches("\\d{17}[\\dXx]")) return err(1013, "身份证号码不正确");
        u.addProperty("real_name", f.get("real_name"));
        u.addProperty("idcard", f.get("idcard"));
        return ok(new JsonArray());
    }

    // center/service: type (often|mima|account|pay|gift|jifen) -> {list: [{title, content}]}
    private JsonObject service(Map<String, String> f) {
        JsonObject d = new JsonObject();
        JsonElement l = services.get(f.getOrDefault("type", "often"));
        d.add("list", l == null ? new JsonArray() : l);
        return ok(d);
    }

    // center/user_foot: token, p, row (20) -> [{time: yyyy-MM-dd, game_data: [{bid, id, game_name, icon, ...game}]}], newest first
    private JsonObject footprintList(Map<String, String> f) {
        JsonObject u = userByToken(f);
        if (u == null) return err(1011, "登录已失效，请重新登录");
        int row = f.containsKey("row") ? num(f.get("row")) : 20, p = Math.max(num(f.getOrDefault("p", "1")), 1);
        List<JsonObject> mine = filter(footprints, x -> x.get("user_id").equals(u.get("id")));
        Map<String, JsonArray> days = new LinkedHashMap<>();
        for (JsonObject x : mine.subList(Math.min((p - 1) * row, mine.size()), Math.min(p * row, mine.size()))) {
            JsonObject g = gameOut(byId(games, x.get("game_id").getAsInt()), u);
            g.add("bid", x.get("bid"));
            days.computeIfAbsent(new SimpleDateFormat("yyyy-MM-dd").format(new Date(x.get("time").getAsLong() * 1000)), k -> new JsonArray()).add(g);
        }
        JsonArray d = new JsonArray();
        days.forEach((day, list) -> {
            JsonObject o = new JsonObject();
            o.addProperty("time", day);
            o.add("game_data", list);
            d.add(o);
        });
        return ok(d);
    }

    // action/delete_foot: token, ids (comma-joined bids) -> []
    private JsonObject deleteFootprints(Map<String, String> f) {
        JsonObject u = userByToken(f);
        if (u == null) return err(1011, "登录已失效，请重新登录");
        List<String> ids = Arrays.asList(f.getOrDefault("ids", "").split(","));
        footprints.removeIf(x -> x.get("user_id").equals(u.get("id")) && ids.contains(x.get("bid").getAsString()));
        return ok(new JsonArray());
    }

    // Pay/recharge: user_sign (token), pay_amount, good_type (1 platform coins, 2 game), game_id, pay_type (1 alipay, 2 wechat), promote_id -> order, recorded unpaid
    private JsonObject recharge(Map<String, String> f) {
        JsonObject u = tokens.containsKey(f.get("user_sign")) ? byId(users, tokens.get(f.get("user_sign"))) : null;
        if (u == null) return err(1011, "登录已失效，请重新登录");
        JsonObject o = order(f);
        o.add("user_id", u.get("id"));
        return ok(o, "订单已创建，等待支付");
    }

    // POST /app.php/ with a JSON body (WFT WeChat order: title, body, price, user_id, game_id, ...) -> order recorded unpaid; top-level wxtype "wft", token_id
    private JsonObject wftOrder(Map<String, String> f) {
        JsonObject o = order(f), a = ok(o, "订单已创建，等待支付");
        a.addProperty("wxtype", "wft");
        a.add("token_id", o.get("order_no"));
        return a;
    }

    private JsonObject order(Map<String, String> f) {
        JsonObject o = GSON.toJsonTree(f).getAsJsonObject();
        o.addProperty("order_no", "GO" + System.currentTimeMillis() + (++nextId));
        o.addProperty("status", "unpaid");
        orders.add(o);
        return o;
    }

    // ---- helpers ----

    private JsonObject checkCode(String phone, String code) {
        if (!smsCodes.containsKey(phone)) return err(1010, "验证码已过期，请重新获取");
        if (!smsCodes.get(phone).equals(code)) return err(1009, "验证码错误");
        smsCodes.remove(phone);
        return null;
    }

    private int spent(JsonObject u) {
        return filter(buyRecords, r -> r.get("user_id").equals(u.get("id"))).stream().mapToInt(r -> r.get("point").getAsInt()).sum();
    }

    private JsonObject gameOf(JsonObject gift) {
        return byId(games, gift.get("game_id").getAsInt());
    }

    private JsonObject gameOut(JsonObject g, JsonObject u) {
        JsonObject o = g.deepCopy();
        o.remove("recommend");
        o.addProperty("collect_status", u != null && u.getAsJsonArray("collect").contains(g.get("id")) ? 1 : 2);
        return o;
    }

    private JsonArray gamesOut(List<JsonObject> list, JsonObject u) {
        JsonArray a = new JsonArray();
        list.forEach(g -> a.add(gameOut(g, u)));
        return a;
    }

    private JsonObject giftOut(JsonObject g, JsonObject u) {
        JsonObject o = g.deepCopy(), game = gameOf(g);
        o.add("game_name", game.get("game_name"));
        o.add("icon", game.get("icon"));
        JsonObject r = u == null ? null : find(giftRecords, x -> x.get("user_id").equals(u.get("id")) && x.get("gift_id").equals(g.get("id")));
        o.addProperty("received", r == null ? 0 : 1);
        o.addProperty("novice", r == null ? "" : r.get("novice").getAsString());
        return o;
    }

    private JsonObject userOut(JsonObject u) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"id", "account", "nickname", "sex", "phone", "point", "balance", "game_balance", "sqk_type", "icon", "real_name", "idcard"}) {
            o.add(k, u.get(k));
        }
        return o;
    }

    private JsonObject userByToken(Map<String, String> f) {
        Integer id = tokens.get(f.get("token"));
        return id == null ? null : byId(users, id);
    }

    /** The user named by token, else by account (some lists send only the account). */
    private JsonObject userOf(Map<String, String> f) {
        JsonObject u = userByToken(f);
        return u != null || f.get("account") == null ? u : user(f.get("account"));
    }

    private static boolean contains(JsonElement text, String part) {
        return part == null || part.isEmpty() || text.getAsString().contains(part);
    }

    private static <T> List<T> page(List<T> list, Map<String, String> f) {
        int p = Math.max(num(f.getOrDefault("p", "1")), 1);
        return new ArrayList<>(list.subList(Math.min((p - 1) * PAGE, list.size()), Math.min(p * PAGE, list.size())));
    }

    private static JsonObject ok(Object data) {
        return ok(data, "成功");
    }

    private static JsonObject ok(Object data, String msg) {
        JsonObject a = new JsonObject();
        a.addProperty("code", 200);
        a.addProperty("msg", msg);
        a.add("data", data == null ? JsonNull.INSTANCE : data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data));
        return a;
    }

    private static JsonObject err(int code, String msg) {
        JsonObject a = new JsonObject();
        a.addProperty("code", code);
        a.addProperty("msg", msg);
        a.add("data", JsonNull.INSTANCE);
        return a;
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    private static int num(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return -1;
        }
    }

    private static List<JsonObject> list(JsonObject o, String key) {
        List<JsonObject> l = new ArrayList<>();
        if (o.has(key)) o.getAsJsonArray(key).forEach(e -> l.add(e.getAsJsonObject()));
        return l;
    }

    private static List<JsonObject> filter(List<JsonObject> l, Predicate<JsonObject> p) {
        List<JsonObject> r = new ArrayList<>();
        for (JsonObject o : l) if (p.test(o)) r.add(o);
        return r;
    }

    private static JsonObject find(List<JsonObject> l, Predicate<JsonObject> p) {
        for (JsonObject o : l) if (p.test(o)) return o;
        return null;
    }

    private static JsonObject byId(List<JsonObject> l, int id) {
        return find(l, o -> o.get("id").getAsInt() == id);
    }

    /** Query string plus the body: x-www-form-urlencoded, or a JSON object (values as text). */
    private static Map<String, String> fields(HttpExchange ex) throws IOException {
        Map<String, String> f = new HashMap<>();
        form(ex.getRequestURI().getRawQuery(), f);
        InputStream in = ex.getRequestBody();
        String body = new String(in.readAllBytes(), StandardCharsets.UTF_8).trim();
        if (body.startsWith("{")) {
            JsonParser.parseString(body).getAsJsonObject().entrySet().forEach(e ->
                    f.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString()));
        } else {
            form(body, f);
        }
        return f;
    }

    private static void form(String s, Map<String, String> f) throws IOException {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            f.put(URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), "UTF-8"), i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        boolean head = ex.getRequestMethod().equals("HEAD");
        ex.sendResponseHeaders(status, head ? -1 : body.length);
        if (!head) {
            OutputStream out = ex.getResponseBody();
            out.write(body);
        }
        ex.close();
    }
}
