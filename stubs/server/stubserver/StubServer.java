// Stand-in for the app's server (HttpAPI.HOST with its paths, and StoreAPI's; also AMap's district list, Taobao's goods description and WeChat's sign-in): {code,msg,result} answers from stubserver-data.json, state in memory.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * Loopback HTTP server; point HttpAPI.HOST at {@link #host()}. Parameters come from the query, a urlencoded or
 * multipart body, and ThinkPHP path pairs ({@code /id/17/type/time}). The token is the {@code token} parameter or
 * header: an unknown one gets code 401, as does a missing one on a path that needs login.
 */
public final class StubServer {
    /** One request: its parameters, uploaded files, and the account its token belongs to (or null). */
    static final class Req {
        final Map<String, String> p = new HashMap<>();
        final Map<String, byte[]> files = new HashMap<>();
        String fileName = "", token = "";
        JsonObject me;

        String get(String k) {
            String v = p.get(k);
            return v == null ? "" : v;
        }
    }

    interface H {
        JsonObject go(Req r) throws IOException;
    }

    private static final boolean OPEN = false, LOGIN = true;
    private static final Gson GSON = new Gson();
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==");
    private final HttpServer http;
    private final String host;
    private final JsonObject db;
    private final Map<String, H> routes = new HashMap<>();
    private final Set<String> open = new HashSet<>();
    private final Map<String, JsonObject> tokens = new HashMap<>();
    private final Map<String, String> wxTokens = new HashMap<>();
    private final Path uploads;
    private int seq = 1000;

    private StubServer(int port, String dataFile) throws IOException {
        InetAddress lo = InetAddress.getLoopbackAddress();
        http = HttpServer.create(new InetSocketAddress(lo, port), 0);
        String a = lo.getHostAddress();
        host = "http://" + (a.contains(":") ? "[" + a + "]" : a) + ":" + http.getAddress().getPort();
        db = JsonParser.parseString(load(dataFile).replace("{host}", host)).getAsJsonObject();
        for (JsonElement e : db.getAsJsonArray("accounts")) {
            JsonObject acc = e.getAsJsonObject();
            defaults(acc);
            if (acc.has("token")) tokens.put(s(acc, "token"), acc);
        }
        uploads = Files.createTempDirectory("stubserver");
        routes();
        http.createContext("/", this::serve);
        http.start();
    }

    public static StubServer start(int port) throws IOException {
        return new StubServer(port, null);
    }

    /** args: [port [data file]]; with no data file the class path copy is used. */
    public static void main(String[] args) throws Exception {
        StubServer s = new StubServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080, args.length > 1 ? args[1] : null);
        System.out.println("StubServer on " + s.host() + " (SMS code " + s(s.db, "smsCode") + ")");
        Thread.currentThread().join();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The base URL, e.g. http://127.0.0.1:8080. */
    public String host() {
        return host;
    }

    /** The live data (accounts and their lists, goods...), for tests that arrange a state. */
    public JsonObject data() {
        return db;
    }

    public void stop() {
        http.stop(0);
    }

    private static String load(String file) throws IOException {
        if (file != null) return new String(Files.readAllBytes(Paths.get(file)), UTF_8);
        InputStream in = StubServer.class.getResourceAsStream("/stubserver-data.json");
        return in != null ? new String(readAll(in), UTF_8)
                : new String(Files.readAllBytes(Paths.get("stubs/server/stubserver-data.json")), UTF_8);
    }

    // ---------------------------------------------------------------- the paths

    private void on(boolean login, H h, String... paths) {
        for (String p : paths) {
            routes.put(p, h);
            if (!login) open.add(p);
        }
    }

    private void routes() {
        String L = "/addons/mdsapi/login/", U = "/addons/mdsapi/user", Y = "/addons/mdsapi/yuezhang/",
                SH = "/addons/mdsapi/shop.index/", T = "/addons/mdsapi/user.task/", S = "/addons/mdsapi/store/";
        JsonObject cfg = db.getAsJsonObject("config");

        // start-up, configuration, update check
        on(OPEN, r -> ok(cfg), "/addons/mdsapi/system/system_config");
        on(OPEN, r -> env(db.get("anzhuoShow").getAsInt(), "ok", new JsonObject()), "/addons/mdsapi/system/anzhuo_show");
        on(OPEN, this::upgrade, "/addons/mdsapi/system/upgrade");
        on(OPEN, r -> ok(db.get("gonggao")), "/addons/mdsapi/yuezhangnew/gonggao");
        on(OPEN, r -> ok(o("url", host + "/h5/goods")), "/addons/mdsapi/system/goods_details_url");

        // account: SMS, login, register, passwords, WeChat
        on(OPEN, r -> {
            System.out.println("[stubserver] SMS code for " + r.get("phone") + ": " + s(db, "smsCode"));
            return done("验证码已发送");
        }, L + "fa_sms", L + "send");
        on(OPEN, r -> sms(r, "code") ? done("验证成功") : fail(400, "验证码错误"), L + "yanzheng_sms");
        on(OPEN, r -> {
            JsonObject a = account("mobile", r.get("phone"));
            return a == null ? fail(400, "账号未注册") : !s(a, "password").equals(r.get("pass")) ? fail(400, "密码错误") : login(a);
        }, L + "login");
        on(OPEN, r -> {
            JsonObject a = account("mobile", r.get("phone"));
            return !sms(r, "captcha") ? fail(400, "验证码错误") : a == null ? fail(400, "账号未注册") : login(a);
        }, L + "quick_login");
        on(OPEN, r -> {
            JsonObject a = account("mobile", r.get("phone"));
            if (!sms(r, "code")) return fail(400, "验证码错误");
            if (a == null) return fail(400, "账号未注册");
            a.addProperty("password", r.get("password"));
            return login(a);
        }, L + "set_pass");
        on(OPEN, this::register, L + "register");
        on(OPEN, r -> {
            JsonObject a = account("invitation", r.get("id"));
            if (a == null) a = accounts().get(0).getAsJsonObject();
            return ok(o("id", s(a, "id"), "nickname", s(a, "nickname"), "avatar", s(a, "avatar"), "invitation", s(a, "invitation")));
        }, L + "getInvition");
        on(OPEN, r -> {
            JsonObject a = r.get("unionid").isEmpty() ? null : account("unionid", r.get("unionid"));
            return a == null ? fail(400, "请先绑定手机号") : login(a);
        }, L + "weixin_new");
        on(OPEN, r -> {
            JsonObject a = account("mobile", first(r, "mobile", "phone"));
            if (!sms(r, "code")) return fail(400, "验证码错误");
            if (a == null) return fail(400, "账号未注册");
            a.addProperty("unionid", r.get("unionid"));
            return login(a);
        }, L + "BindWechat");
        on(LOGIN, r -> {
            tokens.remove(r.token);
            return done("已退出");
        }, U + ".index/logout");

        // profile
        on(LOGIN, r -> ok(o("userInfo", userInfo(r.me), "orderCount", o("total_money", s(r.me, "total_money")))), U + ".index/index");
        on(LOGIN, r -> {
            if (r.p.containsKey("mobile")) {
                if (!sms(r, "code")) return fail(400, "验证码错误");
                if (account("mobile", r.get("mobile")) != null) return fail(400, "该手机号已注册");
            }
            for (String k : new String[]{"mobile", "nickname", "avatar", "name", "weixin_user", "weixin_erweima"})
                if (r.p.containsKey(k)) r.me.addProperty(k, r.get(k).startsWith("/uploads/") ? host + r.get(k) : r.get(k));
            return env(200, "修改成功", o("userInfo", userInfo(r.me)));
        }, U + ".index/info");
        on(LOGIN, r -> {
            if (r.files.isEmpty()) return fail(400, "请选择图片");
            String name = (++seq) + "_" + r.fileName.replaceAll("[^\\w.]", "");
            Files.write(uploads.resolve(name), r.files.values().iterator().next());
            return env(200, "上传成功", o("pic_image", "/uploads/" + name, "url", host + "/uploads/" + name));
        }, "/addons/mdsapi/upload/image");
        on(LOGIN, r -> {
            if (!sms(r, "code")) return fail(400, "验证码错误");
            r.me.addProperty("payment_password", r.get("payment_password"));
            return env(200, "设置成功", session(r.me, r.token));
        }, "/addons/mdsapi/user/set_payment_password");
        on(LOGIN, r -> {
            String level = s(db.getAsJsonObject("upgradeCodes"), r.get("code"));
            if (level.isEmpty()) return fail(400, "升级码无效");
            r.me.addProperty("level", level);
            return done("升级成功");
        }, "/addons/mdsapi/user/payCode");
        on(LOGIN, r -> {
            if (!sms(r, "code")) return fail(400, "验证码错误");
            r.me.addProperty("ali_account", r.get("ali_account"));
            if (!r.get("name").isEmpty()) r.me.addProperty("name", r.get("name"));
            return done("绑定成功");
        }, U + ".index/alipay");
        on(LOGIN, r -> {
            for (String k : new String[]{"name", "ID_number", "card_number", "opening_bank"}) r.me.addProperty(k, r.get(k));
            return done("认证成功");
        }, U + ".index/nameAuth");
        on(LOGIN, r -> s(r.me, "card_number").isEmpty() ? fail(400, "请先完成实名认证")
                : ok(o("id", s(r.me, "id"), "card_number", s(r.me, "card_number"), "name", s(r.me, "name"), "opening_bank", s(r.me, "opening_bank"))),
                Y + "get_user_bankcard");
        on(LOGIN, r -> {
            add(r.me, "feedback", o("content", r.get("content"), "pict_images", r.get("pict_images"), "create_time", now()));
            return done("提交成功，感谢反馈");
        }, U + ".avis/feedback");
        on(LOGIN, r -> ok(o("relation_id", s(r.me, "relation_id"))), "/addons/mdsapi/user/get_relation_id");
        on(OPEN, r -> {
            JsonObject a = account("id", r.get("user_id"));
            if (a == null) return fail(400, "用户不存在");
            if (s(a, "relation_id").isEmpty()) a.addProperty("relation_id", "R" + s(a, "id"));
            return ok(o("relation_id", s(a, "relation_id")));
        }, "/addons/mdsapi/taobaoke/authorization");
        on(LOGIN, r -> ok(o("level", s(r.me, "level"), "level_name", levelName(r.me), "list", db.get("levels"))), "/addons/mdsapi/user/get_update_level");
        on(LOGIN, r -> {
            JsonObject lv = find(db.getAsJsonArray("levels"), x -> s(x, "level").equals(r.get("level")));
            if (lv == null) return fail(400, "等级不存在");
            if (!pay(r.me, "money_yuezhang", d(lv, "money"))) return fail(400, "余额不足");
            r.me.addProperty("level", s(lv, "level"));
            add(r.me, "gradeOrders", o("id", String.valueOf(++seq), "order_sn", "UG" + seq, "order_price", m(d(lv, "money")), "status", "4", "state_tip", "已完成",
                    "create_time", now(), "remark", "", "shop", o("shop_name", "会员升级", "logo_image", host + "/static/upgrade.png"),
                    "goods", new JsonObject[]{o("id", s(lv, "level"), "wares_name", s(lv, "name"), "sell_price", m(d(lv, "money")), "num", "1")}));
            return done("升级成功");
        }, "/addons/mdsapi/user/up_user_level");
        on(LOGIN, r -> ok(db.get("kefu")), "/index/Userdata/sigle_kefu");
        on(LOGIN, r -> ok(o("url", host + "/h5/share?code=" + s(r.me, "invitation"), "invitation", s(r.me, "invitation"),
                "image", host + "/static/poster.png", "title", "邀请你一起省钱", "content", "注册填写邀请码 " + s(r.me, "invitation"))), "/index/Team/shareapp");

        // home: categories, banners, notices, goods
        on(OPEN, r -> {
            String pid = first(r, "category_id", "pid"), type = r.get("type").isEmpty() ? "goods" : r.get("type");
            return ok(filter(db.getAsJsonArray("categories"), c -> pid.isEmpty() ? s(c, "pid").equals("0") && s(c, "type").equals(type) : s(c, "pid").equals(pid)));
        }, "/addons/mdsapi/category/lists");
        on(OPEN, r -> {
            JsonObject ads = db.getAsJsonObject("ads");
            return ok(ads.has(r.get("id")) ? ads.get(r.get("id")) : ads.get("default"));
        }, "/addons/mdsapi/ad/index");
        on(OPEN, r -> ok(db.getAsJsonObject("ads").get("shop")), SH + "shop_banner");
        on(OPEN, r -> ok(page(db.getAsJsonArray("notices"), r)), "/index/notice/index");
        on(OPEN, r -> {
            JsonObject cat = find(db.getAsJsonArray("categories"), c -> s(c, "id").equals(r.get("category_id")));
            String kw = first(r, "kw", "keyword"), seller = r.get("seller_id"), type = r.get("goods_type"), sort = r.get("sort");
            JsonArray list = filter(db.getAsJsonArray("goods"), g -> (cat == null || s(g, "category_id").equals(s(cat, "id")) || s(g, "category_id").equals(s(cat, "pid")))
                    && s(g, "title").contains(kw) && (seller.isEmpty() || s(g, "seller_id").equals(seller)) && (type.isEmpty() || s(g, "goods_type").equalsIgnoreCase(type)));
            // volume: best sellers first; price: cheapest (after coupon) first; anything else as listed
            if (sort.equals("volume") || sort.equals("price"))
                list.asList().sort(Comparator.comparingDouble(g -> sort.equals("volume") ? -d(g.getAsJsonObject(), "volume") : d(g.getAsJsonObject(), "coupon_price")));
            return ok(o("list", page(list, r)));
        }, "/addons/mdsapi/goods/lists", "/addons/mdsapi/supernavigation/shop_goods_list");
        on(OPEN, r -> {
            JsonObject g = goods(r.get("item_id"));
            if (g == null) return fail(400, "商品不存在");
            JsonObject seller = find(db.getAsJsonArray("sellers"), x -> s(x, "user_id").equals(s(g, "seller_id")));
            JsonObject detail = g.deepCopy();
            detail.addProperty("isCollect", r.me != null && has(r.me, "collect", s(g, "item_id")) ? 1 : 0);
            detail.add("shop", o("shop_title", s(g, "shop_title"), "pict_url", seller == null ? s(g, "pict_url") : s(seller, "pict_url"), "shop_type", s(g, "shop_type")));
            if (r.me != null) {
                a(r.me, "footer").asList().removeIf(x -> s(x.getAsJsonObject(), "item_id").equals(s(g, "item_id")));
                add(r.me, "footer", o("item_id", s(g, "item_id"), "goods_type", s(g, "goods_type"), "create_time", now()));
            }
            return ok(o("detail", detail));
        }, "/addons/mdsapi/goods/detail");
        on(OPEN, r -> o("data", o("pcDescContent", "<p><img src=\"" + host.substring(5) + "/static/desc1.jpg\"/></p>")), "/gw/mtop.taobao.detail.getdesc/6.0");
        on(OPEN, r -> o("status", "1", "info", "OK", "districts", db.get("districts")), "/v3/config/district");
        // WeChat's sign-in (velrono.wechat): a code names its WeChat user, whose ids derive from it; the code buys a token
        on(OPEN, r -> {
            if (r.get("code").isEmpty()) return o("errcode", 40029, "errmsg", "invalid code");
            // Any non-empty code is accepted here and can be used again, always giving the same
            // ids with a new token. WeChat accepts only codes it issued, and each of them only
            // once.
            String id = UUID.nameUUIDFromBytes(r.get("code").getBytes(UTF_8)).toString().replace("-", ""), token = UUID.randomUUID().toString();
            wxTokens.put(token, id);
            // WeChat's answer also carries a refresh_token, which this answer leaves out.
            return o("access_token", token, "expires_in", 7200, "openid", "o" + id, "scope", "snsapi_userinfo");
        }, "/sns/oauth2/access_token");
        on(OPEN, r -> {
            String id = wxTokens.get(r.get("access_token"));
            // WeChat's userinfo answer also carries the user's profile, such as nickname and
            // headimgurl; here only openid and unionid come back.
            return id == null || !r.get("openid").equals("o" + id) ? o("errcode", 40001, "errmsg", "invalid credential")
                    : o("openid", "o" + id, "unionid", "u" + id);
        }, "/sns/userinfo");

        // favourites and footprints
        on(LOGIN, r -> {
            if (goods(r.get("item_id")) == null) return fail(404, "商品不存在");
            if (a(r.me, "collect").asList().removeIf(x -> s(x.getAsJsonObject(), "item_id").equals(r.get("item_id"))))
                return done("已取消收藏");
            add(r.me, "collect", o("item_id", r.get("item_id"), "goods_type", r.get("goods_type"), "create_time", now()));
            return done("收藏成功");
        }, "/addons/mdsapi/goods/collect");
        for (String list : new String[]{"collect", "footer"}) {
            on(LOGIN, r -> {
                JsonArray out = new JsonArray();
                for (JsonElement e : a(r.me, list)) {
                    JsonObject g = goods(s(e.getAsJsonObject(), "item_id"));
                    if (g == null) continue;
                    JsonObject row = g.deepCopy();
                    row.addProperty("create_time", s(e.getAsJsonObject(), "create_time"));
                    out.add(row);
                }
                return ok(o("data", page(out, r)));
            }, "/addons/mdsapi/user." + list + "/lists");
            on(LOGIN, r -> {
                List<String> ids = java.util.Arrays.asList(r.get("ids").split(","));
                a(r.me, list).asList().removeIf(x -> ids.contains(s(x.getAsJsonObject(), "item_id")));
                return done("删除成功");
            }, "/addons/mdsapi/user." + list + "/delete");
        }

        // tutorials, share materials
        on(OPEN, r -> ok(db.get("school")), "/addons/cms/mdsapi/index");
        on(OPEN, r -> {
            JsonArray all = new JsonArray();
            for (JsonElement ch : db.getAsJsonArray("school"))
                if (r.get("channel_id").isEmpty() || s(ch.getAsJsonObject(), "id").equals(r.get("channel_id"))) all.addAll(ch.getAsJsonObject().getAsJsonArray("archives"));
            return ok(o("data", page(all, r)));
        }, "/addons/mdsapi/shangxueyuan/list_data");
        on(LOGIN, r -> {
            for (JsonElement ch : db.getAsJsonArray("school")) {
                JsonObject x = find(ch.getAsJsonObject().getAsJsonArray("archives"), q -> s(q, "id").equals(r.get("id")));
                if (x != null) x.addProperty("number_of_learners", String.valueOf((int) d(x, "number_of_learners") + 1));
            }
            return done("操作成功");
        }, "/addons/cms/mdsapi/point_forwarding");
        on(OPEN, r -> ok(o("data", page(filter(db.getAsJsonArray("materials"), m -> (r.get("category_id").isEmpty() || s(m, "category_id").equals(r.get("category_id")))
                && s(m, "content").contains(r.get("keyword"))), r))), "/addons/mdsapi/share/lists");

        // rebate shop navigation, nearby merchants
        on(OPEN, r -> ok(db.get("sellers")), "/addons/mdsapi/supernavigation/shop_list", "/addons/mdsapi/supernavigation/index");
        on(OPEN, r -> ok(o("data", db.get("sellers"))), "/index/shop/index");
        on(OPEN, r -> {
            String cate = first(r, "category_id", "cate_id"), kw = first(r, "keyword", "kw"), area = r.get("district");
            return ok(o("data", page(filter(db.getAsJsonArray("shops"), x -> (cate.isEmpty() || s(x, "category_id").equals(cate))
                    && (s(x, "shop_name").contains(kw) || s(x, "category_name").contains(kw)) && (area.isEmpty() || area.equals(s(x, "district")) || area.equals(s(x, "city")))), r)));
        }, "/addons/xshop/shop/index");
        on(OPEN, r -> {
            JsonObject shop = shop(r.get("shop_id"));
            return shop == null ? fail(400, "店铺不存在") : ok(shop);
        }, SH + "shopdetails", S + "shop_detail");
        on(OPEN, r -> {
            JsonObject shop = shop(r.get("shop_id"));
            return shop == null ? fail(400, "店铺不存在") : ok(o("data", page(shop.getAsJsonArray("comments"), r)));
        }, SH + "comment_list");
        on(LOGIN, r -> {
            JsonObject shop = shop(r.get("shop_id"));
            if (shop == null) return fail(400, "店铺不存在");
            shop.getAsJsonArray("comments").asList().add(0, o("nickname", s(r.me, "nickname"), "avatar", s(r.me, "avatar"), "score", r.get("score"), "content", r.get("content"), "create_time", now()));
            return done("评价成功");
        }, SH + "shop_comment");
        on(LOGIN, r -> done("领取成功"), SH + "get_velrono");
        on(LOGIN, r -> ok(o("money", "0.00", "type", r.get("type"))), SH + "return_money", SH + "shop_Detailed");
        on(LOGIN, r -> fail(400, "支付未完成"), SH + "pay");
        on(LOGIN, r -> ok(r.me.has("shopApply") ? r.me.get("shopApply") : o("status", "-1", "state_text", "未申请")), "/addons/xshop/apply/apply_shop_info");
        on(LOGIN, r -> {
            JsonObject apply = params(r);
            apply.addProperty("status", "0");
            apply.addProperty("state_text", "审核中");
            r.me.add("shopApply", apply);
            return done("提交成功，请等待审核");
        }, "/addons/xshop/apply/apply_shop");

        // team
        on(LOGIN, r -> ok(o("data", page(fans(r.me, r.get("level"), r.get("keyword")), r))), U + ".fans/lists");
        on(LOGIN, r -> ok(page(fans(r.me, "", first(r, "keyword", "mobile", "kw")), r)), "/index/team/TeamMembers");
        on(LOGIN, r -> {
            JsonArray all = fans(r.me, "", "");
            return ok(o("count", all.size(), "data", all));
        }, "/index/Team/my_team_list_new");
        on(LOGIN, r -> {
            JsonArray all = fans(r.me, "", "");
            double recharge = 0, withdraw = 0;
            for (JsonElement f : all) {
                JsonObject acc = account("id", s(f.getAsJsonObject(), "id"));
                recharge += sum(a(acc, "recharges"), "money");
                withdraw += sum(a(acc, "tixian"), "money") + sum(a(acc, "withdraws"), "money");
            }
            return ok(o("fans_num", all.size(), "one_fans_num", fans(r.me, "1", "").size(), "total_recharge", m(recharge), "total_withdraw", m(withdraw),
                    "total_grab_sheet_commission", m(sum(a(r.me, "matchLog"), "total_profit")), "commission", s(r.me, "money")));
        }, U + ".fans/index");
        on(LOGIN, r -> {
            JsonObject f = account("id", first(r, "id", "fans_id", "user_id"));
            if (f == null) return fail(400, "用户不存在");
            f.addProperty("remarks", first(r, "remarks", "remark"));
            return done("修改成功");
        }, "/addons/mdsapi/user/changeRemarks");

        // earnings, tasks, task coupons, points
        on(LOGIN, r -> {
            JsonObject e = r.me.getAsJsonObject("earnings").deepCopy();
            for (String k : new String[]{"money", "total_money", "score"}) e.addProperty(k, s(r.me, k));
            return ok(e);
        }, U + ".profit/lists", U + ".score/index");
        on(LOGIN, r -> ok(o("currentShare", r.me.get("share"), "nextShareGrade", grade(r.me, true))), U + ".share/center");
        on(LOGIN, r -> {
            JsonArray groups = db.getAsJsonArray("tasks").deepCopy();
            for (JsonElement g : groups)
                for (JsonElement t : g.getAsJsonObject().getAsJsonArray("taskList"))
                    t.getAsJsonObject().addProperty("isComplete", a(r.me, "done").contains(t.getAsJsonObject().get("event")));
            return ok(o("userInfo", o("score", s(r.me, "score"), "share_grade", grade(r.me, false), "contribution", s(r.me, "contribution"),
                    "livenessGeneralize", s(r.me, "livenessGeneralize"), "livenessBase", s(r.me, "livenessBase")), "taskGroupList", groups));
        }, "/addons/mdsapi/task/center");
        on(LOGIN, r -> {
            JsonObject task = null;
            for (JsonElement g : db.getAsJsonArray("tasks"))
                if (task == null) task = find(g.getAsJsonObject().getAsJsonArray("taskList"), t -> s(t, "event").equals(r.get("event")));
            if (task == null) return fail(400, "任务不存在");
            if (a(r.me, "done").contains(task.get("event"))) return fail(400, "任务已完成");
            a(r.me, "done").add(r.get("event"));
            r.me.addProperty("livenessBase", String.valueOf((int) (d(r.me, "livenessBase") + d(task, "liveness"))));
            add(r.me, "livenessLog", o("create_time", date(), "memo", s(task, "name"), "share", s(task, "liveness")));
            return done("任务完成，活跃值+" + s(task, "liveness"));
        }, T + "make");
        on(LOGIN, r -> ok(o("data", page(a(r.me, "shareLog"), r))), T + "sharelog");
        on(LOGIN, r -> ok(o("data", page(a(r.me, "livenessLog"), r))), T + "livenesslog");
        on(LOGIN, r -> ok(o("data", page(a(r.me, "contributionLog"), r))), T + "contributionlog");
        on(LOGIN, r -> {
            JsonArray list = db.getAsJsonArray("coupons").deepCopy();
            for (JsonElement c : list)
                c.getAsJsonObject().addProperty("is_receive", find(a(r.me, "coupons"), x -> s(x, "coupon_id").equals(s(c.getAsJsonObject(), "coupon_id")) && s(x, "state").equals("doing")) != null);
            return ok(o("userCouponData", o("score", s(r.me, "score"), "scores", s(r.me, "score"), "liveness", s(r.me, "livenessBase"), "min_liveness", "0",
                    "contribution", s(r.me, "contribution"), "contribution_rate", "0", "underwayCount", filter(a(r.me, "coupons"), x -> s(x, "state").equals("doing")).size(), "extend", "0"),
                    "list", list));
        }, "/addons/mdsapi/coupon/lists");
        on(LOGIN, r -> ok(filter(a(r.me, "coupons"), x -> s(x, "state").equals(r.get("data_type").isEmpty() ? "doing" : r.get("data_type")))), U + ".coupon/lists");
        on(LOGIN, r -> {
            JsonObject c = find(db.getAsJsonArray("coupons"), x -> s(x, "coupon_id").equals(r.get("coupon_id")));
            if (c == null) return fail(400, "任务券不存在");
            if (d(c, "receive_num") >= d(c, "max_num")) return fail(400, "已被领完");
            if (!pay(r.me, "score", d(c, "scores"))) return fail(400, "LQ不足");
            c.addProperty("receive_num", String.valueOf((int) d(c, "receive_num") + 1));
            long t = System.currentTimeMillis() / 1000;
            add(r.me, "coupons", o("coupon_id", s(c, "coupon_id"), "name", s(c, "name"), "output", s(c, "output"), "period", s(c, "period"), "scores", s(c, "scores"),
                    "start_time", String.valueOf(t), "end_time", String.valueOf(t + 86400L * (long) d(c, "period")), "state", "doing"));
            add(r.me, "scoreLog", o("createtime", now(), "memo", "兑换" + s(c, "name"), "score", "-" + s(c, "scores")));
            return done("领取成功");
        }, U + ".coupon/receive");
        on(LOGIN, r -> {
            JsonObject byPhone = account("mobile", r.get("account")), to = byPhone != null ? byPhone : account("invitation", r.get("account"));
            double n = num(r.get("score"));
            if (to == null || to == r.me) return fail(400, "对方账号不存在");
            if (n <= 0) return fail(400, "请输入正确的数量");
            if (!pay(r.me, "score", n)) return fail(400, "LQ不足");
            to.addProperty("score", String.valueOf((int) (d(to, "score") + n)));
            add(r.me, "scoreLog", o("createtime", now(), "memo", "转给" + s(to, "mobile"), "score", "-" + r.get("score")));
            add(to, "scoreLog", o("createtime", now(), "memo", "来自" + s(r.me, "mobile"), "score", r.get("score")));
            return done("转赠成功");
        }, U + ".score/given");
        on(LOGIN, r -> ok(page(a(r.me, "scoreLog"), r)), U + ".score/score_list");

        // recharge
        on(LOGIN, r -> ok(o("yfPay", o("payType", db.get("payTypes")), "plan", db.get("rechargePlan"))), "/index/recharge/recharge");
        on(LOGIN, r -> ok(db.get("banks")), Y + "recharge2");
        on(LOGIN, r -> {
            String sn = "RC" + (++seq);
            add(r.me, "recharges", o("order_sn", sn, "money", r.get("money"), "paytype", r.get("paytype"), "state_text", "待支付", "create_time", date()));
            return ok(o("payurl", host + "/pay/" + sn));
        }, "/index/recharge/submit");
        on(LOGIN, r -> {
            if (num(r.get("money")) <= 0) return fail(400, "请输入充值金额");
            add(r.me, "recharges", o("money", m(num(r.get("money"))), "bank_id", r.get("bank_id"), "images", r.get("images"), "state_text", "审核中", "create_time", date()));
            return done("提交成功，等待审核");
        }, Y + "recharge_do");
        on(LOGIN, r -> ok(page(a(r.me, "recharges"), r)), Y + "recharge_list");

        // deposits (余额宝)
        on(LOGIN, r -> ok(o("money_yuezhang", s(r.me, "money_yuezhang"), "yuebao", m(sum(filter(a(r.me, "deposits"), x -> s(x, "state").equals("0")), "money")),
                "zidong_pipei_jine", s(r.me, "money_yuezhang"), "yzInterestrate", db.get("yzInterestrate"))), Y + "yuebao");
        on(LOGIN, r -> {
            double money = num(r.get("money"));
            if (money <= 0) return fail(400, "请输入正确的金额");
            if (!pay(r.me, "money_yuezhang", money)) return fail(400, "余额不足");
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT);
            add(r.me, "deposits", o("id", String.valueOf(++seq), "money", m(money), "days", r.get("days"), "rate", r.get("rate"), "getmoney", "0.00", "state", "0",
                    "state_text", "收益中", "expire_text", "剩余" + r.get("days") + "天", "create_time", date(),
                    "end_time", f.format(new Date(System.currentTimeMillis() + 86400000L * (long) num(r.get("days")))), "claimed", ""));
            return done("存入成功");
        }, Y + "yuebao_zhuanru");
        on(LOGIN, r -> {
            JsonArray all = a(r.me, "deposits");
            return ok(o("total", all.size(), "returned", filter(all, x -> s(x, "state").equals("1")).size(),
                    "expired", filter(all, x -> !s(x, "state").equals("0")).size(), "data", page(all, r)));
        }, Y + "yuebao_list");
        on(LOGIN, r -> {
            JsonObject dep = find(a(r.me, "deposits"), x -> s(x, "id").equals(r.get("id")));
            if (dep == null || !s(dep, "state").equals("0")) return fail(400, "该笔存款不可领取");
            if (s(dep, "claimed").equals(date().substring(0, 10))) return fail(400, "今日已领取");
            double gain = d(dep, "money") * d(dep, "rate") / 100;
            dep.addProperty("claimed", date().substring(0, 10));
            dep.addProperty("getmoney", m(d(dep, "getmoney") + gain));
            r.me.addProperty("money_yuezhang", m(d(r.me, "money_yuezhang") + gain));
            return done("领取成功，收益" + m(gain) + "元");
        }, "/addons/mdsapi/user/shoudong_yuebao");

        // withdrawals
        on(LOGIN, r -> {
            double money = num(r.get("money"));
            if (money <= 0) return fail(400, "请输入正确的金额");
            if (!pay(r.me, "money", money)) return fail(400, "可提现佣金不足");
            add(r.me, "withdraws", o("money", m(money), "type", o("text", r.get("type").equals("bank") ? "银行卡" : r.get("type")), "name", r.get("name"),
                    "card_number", r.get("card_number"), "updatetime", now(), "state_text", "审核中"));
            return done("提交成功，等待审核");
        }, "/addons/mdsapi/withdraw/submit");
        on(LOGIN, r -> {
            double money = num(r.get("money"));
            if (!r.get("payment_password").equals(s(r.me, "payment_password")) || r.get("payment_password").isEmpty()) return fail(400, "支付密码错误");
            if (money <= 0) return fail(400, "请输入正确的金额");
            if (!pay(r.me, "money_yuezhang", money)) return fail(400, "余额不足");
            add(r.me, "tixian", o("card_number", r.get("card_number"), "name", r.get("name"), "money", m(money), "state_text", "审核中", "create_time", date()));
            return done("提交成功，等待审核");
        }, Y + "tixian");
        on(LOGIN, r -> ok(o("data", page(a(r.me, "profitLog"), r))), U + ".profit/profitLog");
        on(LOGIN, r -> ok(o("data", page(a(r.me, "withdraws"), r))), "/addons/withdraw/withdraw/withdrawlog");
        on(LOGIN, r -> ok(page(a(r.me, "tixian"), r)), Y + "tixian_list");

        // order matching (抢单)
        JsonObject match = db.getAsJsonObject("matching");
        on(LOGIN, r -> {
            JsonObject data = o("maxAmount", s(r.me, "money_yuezhang"), "total_number", s(match, "total_number"), "surplus_number", String.valueOf(surplus(r.me)),
                    "commission", m(sum(a(r.me, "matchLog"), "total_profit")));
            String[] keys = {"lower_first_commission", "secondary_commission", "lower_third_commission"};
            for (int i = 0; i < 3; i++) data.addProperty(keys[i], m(sum(fans(r.me, String.valueOf(i + 1), ""), "all_money")));
            return ok(o("data", data, "setting", match.get("setting")));
        }, Y + "matchingCenter");
        on(LOGIN, r -> ok(o("time", s(match, "time"))), Y + "matching_time");
        on(LOGIN, r -> {
            if (surplus(r.me) <= 0) return fail(400, "今日抢单次数已用完");
            if (num(r.get("time")) == 1) return env(201, "正在匹配订单", null);
            JsonArray fit = filter(db.getAsJsonArray("goods"), x -> d(x, "coupon_price") <= d(r.me, "money_yuezhang"));
            if (fit.size() == 0) return fail(400, "余额不足，暂无可匹配的订单");
            JsonObject g = fit.get(++seq % fit.size()).getAsJsonObject();
            JsonObject found = o("id", String.valueOf(seq), "item_id", s(g, "item_id"), "good_type", s(g, "goods_type"));
            r.me.add("match", found);
            return ok(found);
        }, Y + "matching");
        on(LOGIN, r -> {
            JsonObject found = r.me.getAsJsonObject("match");
            if (found == null || !s(found, "id").equals(r.get("id"))) return fail(400, "订单已失效，请重新匹配");
            JsonObject g = goods(s(found, "item_id")), set = match.getAsJsonObject("setting");
            double price = d(g, "coupon_price"), self = price * d(match, "self_rate") / 100;
            r.me.remove("match");
            r.me.addProperty("money", m(d(r.me, "money") + self));
            r.me.addProperty("total_money", m(d(r.me, "total_money") + self));
            add(r.me, "matchOrders", o("order_sn", "PB" + (++seq), "item_id", s(g, "item_id"), "goods_type", s(g, "goods_type"), "title", s(g, "title"),
                    "pict_url", s(g, "pict_url"), "coupon_price", s(g, "coupon_price"), "self_money", m(self), "create_time", now()));
            add(r.me, "matchLog", o("matching_time", date().substring(0, 16), "amount", s(g, "coupon_price"), "total_profit", m(self)));
            add(r.me, "profitLog", o("money", m(self), "type", o("text", "抢单佣金"), "updatetime", now()));
            return ok(o("formData", o("self_rate", s(match, "self_rate"), "self_money", m(self), "money", m(price), "first_money", m(price * d(set, "re1") / 100),
                    "second_money", m(price * d(set, "re2") / 100), "third_money", m(price * d(set, "re3") / 100)), "setting", set));
        }, Y + "matching_buy");
        on(LOGIN, r -> ok(page(a(r.me, "matchLog"), r)), Y + "matchingamountlog");
        on(LOGIN, r -> ok(o("amount", m(sum(a(r.me, "matchLog"), "amount")), "total_profit", m(sum(a(r.me, "matchLog"), "total_profit")))), Y + "matchingAmount");
        on(LOGIN, r -> ok(page(a(r.me, "matchOrders"), r)), Y + "yzgoodsorder_list");

        // orders
        on(LOGIN, r -> ok(page(filter(a(r.me, "orders"), x -> (r.get("goods_type").isEmpty() || s(x, "goods_type").equalsIgnoreCase(r.get("goods_type")))
                && (r.get("state").isEmpty() || s(x, "state").equals(r.get("state")))), r)), U + ".order/lists");
        on(LOGIN, r -> ok(o("data", page(storeOrders(r, "storeOrders"), r))), S + "order_list");
        on(LOGIN, r -> ok(o("data", page(storeOrders(r, "gradeOrders"), r))), "/addons/sshop/order");

        // store (StoreAPI)
        on(OPEN, r -> {
            JsonObject shop = shop(r.get("shop_id"));
            return shop == null ? fail(400, "店铺不存在") : ok(o("data", shop.get("categories")));
        }, S + "category");
        on(OPEN, r -> {
            JsonObject shop = shop(r.get("shop_id"));
            return shop == null ? fail(400, "店铺不存在") : ok(o("data", page(filter(shop.getAsJsonArray("goods"), x -> s(x, "wares_name").contains(r.get("kw"))), r)));
        }, S + "goods");
        on(LOGIN, r -> ok(o("data", a(r.me, "addresses"))), S + "address");
        on(LOGIN, r -> {
            JsonObject row = find(a(r.me, "addresses"), x -> s(x, "id").equals(first(r, "id", "address_id")));
            if (row == null) add(r.me, "addresses", row = o("id", String.valueOf(++seq), "is_default", a(r.me, "addresses").size() == 0 ? "1" : "0"));
            for (Map.Entry<String, JsonElement> e : params(r).entrySet()) if (!e.getKey().equals("id") && !e.getKey().equals("address_id")) row.add(e.getKey(), e.getValue());
            return done("保存成功");
        }, S + "address_edit");
        on(LOGIN, r -> {
            a(r.me, "addresses").asList().removeIf(x -> s(x.getAsJsonObject(), "id").equals(r.get("address_id")));
            return done("删除成功");
        }, S + "address_del");
        on(LOGIN, r -> {
            for (JsonElement x : a(r.me, "addresses")) x.getAsJsonObject().addProperty("is_default", s(x.getAsJsonObject(), "id").equals(r.get("address_id")) ? "1" : "0");
            return done("设置成功");
        }, S + "address_default");
        on(OPEN, r -> {
            JsonObject order = order(r.get("order_sn"));
            return order == null ? fail(400, "订单不存在") : ok(order);
        }, S + "order_info", S + "grade_order_info");
        on(OPEN, r -> {
            JsonObject order = order(r.get("order_sn"));
            if (order == null || !s(order, "status").equals("0")) return fail(400, "订单不可取消");
            state(order, "-1", "已取消");
            return done("订单已取消");
        }, S + "order_cancel");
        on(LOGIN, r -> {
            JsonObject order = r.get("order_sn").isEmpty() ? find(a(r.me, "storeOrders"), x -> s(x, "id").equals(r.get("id"))) : order(r.get("order_sn"));
            if (order == null) return fail(400, "订单不存在");
            state(order, "4", "已完成");
            order.addProperty("commented", "1");
            JsonObject shop = shop(s(order, "shop_id"));
            if (shop != null) shop.getAsJsonArray("comments").asList().add(0, o("nickname", s(r.me, "nickname"), "avatar", s(r.me, "avatar"),
                    "score", r.get("score"), "content", r.get("content"), "create_time", now()));
            return done("评价成功");
        }, S + "order_comment");
        on(LOGIN, r -> {
            JsonObject shop = shop(r.get("shop_id")), address = find(a(r.me, "addresses"), x -> s(x, "id").equals(r.get("address")));
            if (shop == null) return fail(400, "店铺不存在");
            JsonArray items = new JsonArray();
            double price = 0;
            for (String id : r.get("data").split(",")) {
                JsonObject w = find(shop.getAsJsonArray("goods"), x -> s(x, "id").equals(id.split(":")[0]));
                if (w == null) continue;
                JsonObject item = w.deepCopy();
                item.addProperty("num", id.contains(":") ? id.split(":")[1] : "1");
                price += d(w, "sell_price") * d(item, "num");
                items.add(item);
            }
            if (items.size() == 0) return fail(400, "请选择商品");
            String sn = "SO" + (++seq);
            add(r.me, "storeOrders", o("id", String.valueOf(seq), "order_sn", sn, "shop_id", s(shop, "id"), "order_price", m(price), "status", "0", "state_tip", "待付款",
                    "create_time", now(), "remark", r.get("remark"), "shop", o("shop_name", s(shop, "shop_name"), "logo_image", s(shop, "logo_image")),
                    "goods", items, "address", address == null ? new JsonObject() : address));
            return ok(o("order_sn", sn, "order_price", m(price)));
        }, S + "order_create");
        on(LOGIN, r -> {
            JsonObject order = find(a(r.me, "storeOrders"), x -> s(x, "order_sn").equals(r.get("order_sn")));
            if (order == null || !s(order, "status").equals("0")) return fail(400, "订单不可支付");
            if (r.get("pay_pass").isEmpty()) return fail(400, "支付未完成");
            if (!r.get("pay_pass").equals(s(r.me, "payment_password"))) return fail(400, "支付密码错误");
            if (!pay(r.me, "money_yuezhang", d(order, "order_price"))) return fail(400, "余额不足");
            state(order, "1", "待发货");
            return ok(o("order_sn", s(order, "order_sn"), "order_price", s(order, "order_price"), "status", "1"));
        }, S + "pay");
    }

    // ---------------------------------------------------------------- request handling

    private synchronized void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getRawPath();
            if (path.length() > 1 && path.endsWith("/")) path = path.substring(0, path.length() - 1);
            String last = path.substring(path.lastIndexOf('/') + 1);
            if (path.startsWith("/uploads/") || path.startsWith("/static/")) {
                Path f = uploads.resolve(last);
                send(ex, "image/png", Files.isRegularFile(f) ? Files.readAllBytes(f) : PNG);
                return;
            }
            if (path.startsWith("/h5/") || path.startsWith("/pay/") || path.startsWith("/addons/mdsapi/mobile/")) {
                String title = path.startsWith("/pay/") ? "支付未完成（本服务器不收款）" : s(db.getAsJsonObject("pages"), last);
                send(ex, "text/html; charset=utf-8", ("<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>" + title
                        + "</h3></body></html>").getBytes(UTF_8));
                return;
            }
            Req r = new Req();
            form(ex.getRequestURI().getRawQuery(), r);
            byte[] body = readAll(ex.getRequestBody());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("multipart/")) multipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""), r);
            else form(new String(body, UTF_8), r);
            List<String> rest = new ArrayList<>();
            while (!routes.containsKey(path) && path.lastIndexOf('/') > 0) {
                rest.add(0, path.substring(path.lastIndexOf('/') + 1));
                path = path.substring(0, path.lastIndexOf('/'));
            }
            for (int i = 0; i + 1 < rest.size(); i += 2) r.p.put(rest.get(i), URLDecoder.decode(rest.get(i + 1), "UTF-8"));
            H h = routes.get(path);
            String header = ex.getRequestHeaders().getFirst("token");
            r.token = r.p.containsKey("token") ? r.get("token") : header == null ? "" : header;
            r.me = tokens.get(r.token);
            JsonObject out = h == null ? fail(404, "没有这个接口：" + path)
                    : !r.token.isEmpty() && r.me == null || r.me == null && !open.contains(path) ? fail(401, "登录已失效，请重新登录") : h.go(r);
            send(ex, "application/json; charset=utf-8", out.toString().getBytes(UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, "application/json; charset=utf-8", fail(500, String.valueOf(e)).toString().getBytes(UTF_8));
        }
    }

    private static void send(HttpExchange ex, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    /** Query or urlencoded form; '?' also separates, for paths such as {@code /addons/sshop/order?state}. */
    private static void form(String s, Req r) throws IOException {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("[&?]")) {
            int i = kv.indexOf('=');
            if (!kv.isEmpty()) r.p.put(URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), "UTF-8"), i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
        }
    }

    private static void multipart(byte[] body, String boundary, Req r) {
        Pattern name = Pattern.compile("[; ]name=\"([^\"]*)\""), file = Pattern.compile("filename=\"([^\"]*)\"");
        for (String part : new String(body, ISO_8859_1).split(Pattern.quote("--" + boundary))) {
            int h = part.indexOf("\r\n\r\n");
            if (h < 0) continue;
            String head = part.substring(0, h), value = part.substring(h + 4);
            if (value.endsWith("\r\n")) value = value.substring(0, value.length() - 2);
            Matcher n = name.matcher(head), f = file.matcher(head);
            if (!n.find()) continue;
            if (f.find()) {
                r.files.put(n.group(1), value.getBytes(ISO_8859_1));
                r.fileName = f.group(1);
            } else r.p.put(n.group(1), new String(value.getBytes(ISO_8859_1), UTF_8));
        }
    }

    // ---------------------------------------------------------------- answers

    static JsonObject env(int code, String msg, Object result) {
        JsonObject o = o("code", code, "code2", code, "msg", msg);
        if (result != null) o.add("result", GSON.toJsonTree(result));
        return o;
    }

    static JsonObject ok(Object result) {
        return env(200, "成功", result);
    }

    static JsonObject done(String msg) {
        return env(200, msg, null);
    }

    static JsonObject fail(int code, String msg) {
        return env(code, msg, null);
    }

    /** The rows of the requested {@code page} (from 1); empty past the end. */
    private JsonArray page(JsonArray all, Req r) {
        int size = db.get("pageSize").getAsInt(), from = (Math.max(1, (int) num(r.get("page"))) - 1) * size;
        JsonArray out = new JsonArray();
        for (int i = from; i < Math.min(all.size(), from + size); i++) out.add(all.get(i));
        return out;
    }

    private JsonObject upgrade(Req r) {
        JsonObject v = db.getAsJsonObject("version");
        boolean newer = v.get("VersionCode").getAsInt() > num(r.get("versions"));
        JsonObject out = ok(o("version_code", v.get("VersionCode"), "version_name", s(v, "VersionName"), "content", s(v, "ModifyContent"),
                "down_link", s(v, "DownloadUrl"), "qianggeng", s(v, "qianggeng"), "update", newer ? 1 : 0));
        out.addProperty("down_link", s(v, "DownloadUrl"));
        out.addProperty("qianggeng", s(v, "qianggeng"));
        out.addProperty("qianggeng_info", s(v, "ModifyContent"));
        for (Map.Entry<String, JsonElement> e : v.entrySet()) out.add(e.getKey(), e.getValue());
        out.addProperty("Code", 0);
        out.addProperty("Msg", "");
        out.addProperty("UpdateStatus", newer ? 1 : 0);
        return out;
    }

    // ---------------------------------------------------------------- accounts

    private JsonArray accounts() {
        return db.getAsJsonArray("accounts");
    }

    private JsonObject account(String key, String value) {
        return value.isEmpty() ? null : find(accounts(), a -> s(a, key).equals(value));
    }

    private void defaults(JsonObject acc) {
        for (Map.Entry<String, JsonElement> e : db.getAsJsonObject("newAccount").entrySet())
            if (!acc.has(e.getKey())) acc.add(e.getKey(), e.getValue().deepCopy());
    }

    private boolean sms(Req r, String key) {
        return r.get(key).equals(s(db, "smsCode"));
    }

    private JsonObject session(JsonObject a, String token) {
        return o("token", token, "avatar", s(a, "avatar"), "mobile", s(a, "mobile"), "relation_id", s(a, "relation_id"), "payment_password", s(a, "payment_password"),
                "id", s(a, "id"), "invitation", s(a, "invitation"), "nickname", s(a, "nickname"), "level", s(a, "level"));
    }

    private JsonObject login(JsonObject a) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, a);
        return env(200, "登录成功", session(a, token));
    }

    private JsonObject register(Req r) {
        String phone = first(r, "phone", "mobile");
        if (!sms(r, "code") && !sms(r, "captcha")) return fail(400, "验证码错误");
        if (phone.isEmpty() || account("mobile", phone) != null) return fail(400, "该手机号已注册");
        JsonObject up = account("invitation", first(r, "invitation", "yqm"));
        int code = ++seq;
        while (account("invitation", "AB" + code) != null) code++;
        JsonObject a = o("id", String.valueOf(seq), "mobile", phone, "password", first(r, "password", "pass"), "invitation", "AB" + code,
                "pid", up == null ? "0" : s(up, "id"), "createtime", now(), "nickname", "用户" + phone.substring(Math.max(0, phone.length() - 4)));
        defaults(a);
        accounts().add(a);
        return login(a);
    }

    private JsonObject userInfo(JsonObject me) {
        JsonObject u = new JsonObject();
        for (Map.Entry<String, JsonElement> e : me.entrySet())
            if (e.getValue().isJsonPrimitive() && !e.getKey().equals("password") && !e.getKey().equals("token")) u.add(e.getKey(), e.getValue());
        u.addProperty("userGroup_name", levelName(me));
        return u;
    }

    private String levelName(JsonObject me) {
        JsonObject lv = find(db.getAsJsonArray("levels"), x -> s(x, "level").equals(s(me, "level")));
        return lv == null ? "" : s(lv, "name");
    }

    /** Takes amount off the balance field, or leaves it and answers false when it is short. */
    private static boolean pay(JsonObject me, String field, double amount) {
        if (d(me, field) < amount - 1e-9) return false;
        double left = d(me, field) - amount;
        me.addProperty(field, field.equals("score") ? String.valueOf((int) Math.round(left)) : m(left));
        return true;
    }

    /** The current share grade, or with next the one after it (the top one at the top). */
    private JsonObject grade(JsonObject me, boolean next) {
        JsonArray all = db.getAsJsonArray("shareGrades");
        int i = 0;
        while (i + 1 < all.size() && d(all.get(i + 1).getAsJsonObject(), "share") <= d(me, "share")) i++;
        return all.get(next ? Math.min(i + 1, all.size() - 1) : i).getAsJsonObject();
    }

    /**
     * Team members whose phone or nickname holds kw: level "1" direct, "2" their invitees, "3" those invitees' invitees,
     * anything else all three; all_money is what the member's matched orders brought at its level's rate (re1..re3).
     */
    private JsonArray fans(JsonObject me, String level, String kw) {
        JsonObject rates = db.getAsJsonObject("matching").getAsJsonObject("setting");
        JsonArray out = new JsonArray();
        List<String> up = java.util.Collections.singletonList(s(me, "id"));
        for (int l = 1; l <= 3; l++) {
            List<String> ids = new ArrayList<>();
            for (JsonElement e : accounts()) {
                JsonObject x = e.getAsJsonObject();
                if (!up.contains(s(x, "pid"))) continue;
                ids.add(s(x, "id"));
                if ((level.equals(String.valueOf(l)) || !level.matches("[123]")) && (s(x, "mobile").contains(kw) || s(x, "nickname").contains(kw)))
                    out.add(o("id", s(x, "id"), "avatar", s(x, "avatar"), "createtime", s(x, "createtime"), "fans_num", filter(accounts(), f -> s(f, "pid").equals(s(x, "id"))).size(),
                            "mobile", s(x, "mobile"), "money_yuezhang", s(x, "money_yuezhang"), "nickname", s(x, "nickname"), "remarks", s(x, "remarks"),
                            "level", String.valueOf(l), "invitation", s(x, "invitation"), "group_name", levelName(x), "weixin_user", s(x, "weixin_user"),
                            "all_money", m(sum(a(x, "matchLog"), "amount") * d(rates, "re" + l) / 100)));
            }
            up = ids;
        }
        return out;
    }

    private int surplus(JsonObject me) {
        long today = System.currentTimeMillis() / 1000 - (System.currentTimeMillis() / 1000 + 8 * 3600) % 86400;
        return db.getAsJsonObject("matching").get("total_number").getAsInt() - filter(a(me, "matchOrders"), x -> d(x, "create_time") >= today).size();
    }

    // ---------------------------------------------------------------- goods, shops, orders

    private JsonObject goods(String itemId) {
        return find(db.getAsJsonArray("goods"), g -> s(g, "item_id").equals(itemId));
    }

    private JsonObject shop(String id) {
        return find(db.getAsJsonArray("shops"), x -> s(x, "id").equals(id));
    }

    private JsonObject order(String sn) {
        for (JsonElement acc : accounts())
            for (String list : new String[]{"storeOrders", "gradeOrders"}) {
                JsonObject o = find(a(acc.getAsJsonObject(), list), x -> s(x, "order_sn").equals(sn));
                if (o != null) return o;
            }
        return null;
    }

    /** The account's store orders, or with "gradeOrders" its upgrade orders, of the asked state (all for none). */
    private static JsonArray storeOrders(Req r, String list) {
        String state = r.get("state");
        return filter(a(r.me, list), x -> state.isEmpty() || s(x, "status").equals(state));
    }

    private static void state(JsonObject order, String status, String tip) {
        order.addProperty("status", status);
        order.addProperty("state_tip", tip);
    }

    // ---------------------------------------------------------------- JSON helpers

    static JsonObject o(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], kv[i + 1] instanceof JsonElement ? (JsonElement) kv[i + 1] : GSON.toJsonTree(kv[i + 1]));
        return o;
    }

    static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static double d(JsonObject o, String k) {
        return num(s(o, k));
    }

    static double num(String s) {
        try {
            return Double.parseDouble(s.replace("+", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static String m(double v) {
        return String.format(Locale.ROOT, "%.2f", v);
    }

    static String now() {
        return String.valueOf(System.currentTimeMillis() / 1000);
    }

    static String date() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date());
    }

    /** The list field of an account, made empty when missing. */
    static JsonArray a(JsonObject me, String k) {
        if (!me.has(k)) me.add(k, new JsonArray());
        return me.getAsJsonArray(k);
    }

    /** Newest first. */
    static void add(JsonObject me, String list, JsonObject row) {
        a(me, list).asList().add(0, row);
    }

    static boolean has(JsonObject me, String list, String itemId) {
        return find(a(me, list), x -> s(x, "item_id").equals(itemId)) != null;
    }

    static JsonObject find(JsonArray all, Predicate<JsonObject> p) {
        for (JsonElement e : all) if (p.test(e.getAsJsonObject())) return e.getAsJsonObject();
        return null;
    }

    static JsonArray filter(JsonArray all, Predicate<JsonObject> p) {
        JsonArray out = new JsonArray();
        for (JsonElement e : all) if (p.test(e.getAsJsonObject())) out.add(e);
        return out;
    }

    static double sum(JsonArray all, String k) {
        double t = 0;
        for (JsonElement e : all) t += d(e.getAsJsonObject(), k);
        return t;
    }

    static String first(Req r, String... keys) {
        for (String k : keys) if (!r.get(k).isEmpty()) return r.get(k);
        return "";
    }

    /** The request's parameters less the token, as a JSON object. */
    static JsonObject params(Req r) {
        JsonObject o = new JsonObject();
        for (Map.Entry<String, String> e : r.p.entrySet()) if (!e.getKey().equals("token")) o.addProperty(e.getKey(), e.getValue());
        return o;
    }
}
