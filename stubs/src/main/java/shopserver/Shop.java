package shopserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.function.Predicate;

import static shopserver.Catalog.list;
import static shopserver.Catalog.map;
import static shopserver.Catalog.s;

/**
 * Stand-in shop server, state part: tokens and carts, members and SMS codes, addresses, favourites,
 * search logs, orders with their shipments, feedback and uploaded files. Every action of
 * api/ApiService.java is answered here, in the envelope {"suc", "msg", "result"} (suc 1 = done, 0 = refused).
 */
final class Shop {
    static final class Line { String key, goods, k1 = "", k2 = "", price; int nums; boolean checked; }
    static final class Pack { String key, status, company = "", sn = "", type = "", time; long ago; List<Line> lines = new ArrayList<>(); List<JsonObject> traces = new ArrayList<>(); }
    static final class Order { String key, uuid, status, pay_status, channel, add_time, pay_time = "", blod = "", addr; long ago; JsonObject address; List<Pack> dos = new ArrayList<>(); }
    static final class Fav { String goods, time; }
    static final class Member {
        String uuid, phone = "", nickname = "", pic = "", openid = "";
        List<String> search_log = new ArrayList<>();
        List<Fav> favourites = new ArrayList<>();
        List<JsonObject> addresses = new ArrayList<>();
        List<Line> cart = new ArrayList<>();
        List<Order> orders = new ArrayList<>();
    }
    static final class Part {
        final String filename, type;
        final byte[] data;
        Part(String filename, String type, byte[] data) { this.filename = filename; this.type = type; this.data = data; }
    }
    static final class Fail extends RuntimeException { Fail(String m) { super(m); } }

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final Gson gson = new Gson();
    private final Random rnd = new Random();
    final Catalog cat;
    private final Map<String, Member> members = new LinkedHashMap<>();
    private final Map<String, List<Line>> tokenCarts = new HashMap<>();
    private final Map<String, String> tokenMember = new HashMap<>(), codes = new HashMap<>(), sent = new HashMap<>();
    private final Set<String> verifiedPhones = new HashSet<>();
    private final Map<String, Part> files = new HashMap<>();
    private final List<JsonObject> feedback = new ArrayList<>();
    private int seq = 100;
    private Map<String, String> q;
    private Map<String, Part> parts;
    private String msg;

    Shop(JsonObject seed) {
        cat = new Catalog(seed);
        for (JsonElement e : seed.getAsJsonArray("members")) {
            Member m = gson.fromJson(e, Member.class);
            members.put(m.uuid, m);
            for (Order o : m.orders) {
                o.uuid = m.uuid;
                o.add_time = ago(o.ago);
                o.pay_time = "1".equals(o.pay_status) ? ago(o.ago - 5) : "";
                o.address = address(m, o.addr).deepCopy();
                for (Pack p : o.dos) {
                    p.time = ago(p.ago > 0 ? p.ago : o.ago);
                    for (JsonObject t : p.traces) t.addProperty("acceptTime", ago(t.remove("ago").getAsLong()));
                }
            }
        }
    }

    private static String ago(long minutes) { return LocalDateTime.now().minusMinutes(minutes).format(TIME); }

    synchronized String lastSmsCode(String phone) { return sent.get(phone); }

    synchronized void setVersionCode(int code) { cat.seed.getAsJsonObject("version").addProperty("version_code", code); }

    private boolean messagesHidden;

    synchronized void setMessagesHidden(boolean hidden) { messagesHidden = hidden; }

    synchronized Part file(String name) { return files.get(name); }

    /** Answers one action; base is the server's URL, put before the relative picture, page and file paths. */
    synchronized String call(String action, Map<String, String> q, Map<String, Part> parts, String base) {
        this.q = q;
        this.parts = parts;
        msg = "请求成功";
        JsonObject env = new JsonObject();
        try {
            JsonElement r = pub(gson.toJsonTree(act(action)), base);
            env.addProperty("suc", 1);
            env.addProperty("msg", msg);
            env.add("result", r);
        } catch (RuntimeException e) {
            if (!(e instanceof Fail)) e.printStackTrace();
            env.addProperty("suc", 0);
            env.addProperty("msg", e instanceof Fail ? e.getMessage() : "服务器错误：" + e);
        }
        return env.toString();
    }

    /** Drops internal "_" keys and turns relative "img/", "page/" and "files/" paths into URLs on this server. */
    private static JsonElement pub(JsonElement e, String base) {
        if (e.isJsonObject()) {
            JsonObject o = new JsonObject();
            for (Map.Entry<String, JsonElement> m : e.getAsJsonObject().entrySet())
                if (!m.getKey().startsWith("_")) o.add(m.getKey(), pub(m.getValue(), base));
            return o;
        }
        if (e.isJsonArray()) {
            JsonArray a = new JsonArray();
            for (JsonElement x : e.getAsJsonArray()) a.add(pub(x, base));
            return a;
        }
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString() && e.getAsString().matches("(img|page|files)/\\S+"))
            return new JsonPrimitive(base + e.getAsString());
        return e;
    }

    private String p(String k) { String v = q.get(k); return v == null ? "" : v.trim(); }

    private int n(String k, int def) {
        try { return p(k).isEmpty() ? def : Integer.parseInt(p(k)); } catch (NumberFormatException e) { throw new Fail("参数错误：" + k); }
    }

    private static <T> T need(T v, String m) { if (v == null) throw new Fail(m); return v; }

    private static JsonObject o(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], gson.toJsonTree(kv[i + 1]));
        return o;
    }

    private <T> List<T> page(List<T> all) { return Catalog.page(all, n("current_page", 1), n("page_size", 10)); }

    private Member member() { return need(members.get(p("uuid")), "请先登录"); }

    private JsonObject goods() { return need(cat.goods.get(p("goodskey")), "商品不存在"); }

    private String phone() {
        if (!p("user_mobile").matches("1\\d{10}")) throw new Fail("请输入正确的手机号");
        return p("user_mobile");
    }

    private Member byPhone(String ph) { return members.values().stream().filter(m -> m.phone.equals(ph)).findFirst().orElse(null); }

    private Member newMember() {
        Member m = new Member();
        m.uuid = "m" + hex(8);
        members.put(m.uuid, m);
        return m;
    }

    private String hex(int bytes) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < bytes; i++) b.append(String.format("%02x", rnd.nextInt(256)));
        return b.toString();
    }

    /**
     * The code is never sent as a text message: it is printed to standard output and kept in both
     * codes and sent, so lastSmsCode can hand it to a caller, while a real SMS gateway would
     * deliver it to the phone.
     */
    private String sms(String phone) {
        String code = String.format("%06d", rnd.nextInt(1_000_000));
        codes.put(phone, code);
        sent.put(phone, code);
        System.out.println("[sms gateway] to " + phone + ": 验证码 " + code);
        msg = "验证码已发送";
        return "";
    }

    private void checkCode(String phone) {
        if (p("dypassword").isEmpty() || !p("dypassword").equals(codes.get(phone))) throw new Fail("验证码错误");
        codes.remove(phone);
    }

    private static JsonObject address(Member m, String key) {
        return need(m.addresses.stream().filter(a -> s(a, "delivery_address_key").equals(key)).findFirst().orElse(null), "收货地址不存在");
    }

    private static void setDefault(Member m, JsonObject a) {
        for (JsonObject x : m.addresses) x.addProperty("delivery_address_default", x == a ? "1" : "0");
    }

    private JsonObject fillAddress(JsonObject a) {
        String[][] f = {{"name", "name"}, {"mobile", "mobile"}, {"province", "province"}, {"district", "district"}, {"town", "town"}, {"address", "address"}};
        for (String[] x : f) a.addProperty(x[0].equals("address") ? "delivery_address_address" : "delivery_address_" + x[0], p(x[1]));
        if (p("name").isEmpty() || p("mobile").isEmpty() || p("address").isEmpty()) throw new Fail("请填写完整的收货信息");
        return a;
    }

    // ---- cart ----
    private List<Line> cart() {
        Member m = members.get(p("uuid"));
        if (m != null) return m.cart;
        if (p("token").isEmpty()) throw new Fail("购物车不存在");
        return tokenCarts.computeIfAbsent(p("token"), k -> new ArrayList<>());
    }

    private static Line line(List<Line> cart, String key) {
        return need(cart.stream().filter(l -> l.key.equals(key)).findFirst().orElse(null), "购物车中没有该商品");
    }

    private int store(Line l) { JsonArray s = cat.sku(cat.goods.get(l.goods), l.k1, l.k2); return s == null ? 0 : s.get(1).getAsInt(); }

    private String price(Line l) { return need(cat.sku(cat.goods.get(l.goods), l.k1, l.k2), "商品规格不存在").get(0).getAsString(); }

    /** 1 on sale, 2 off the shelf, 3 sold out, 4 not enough stock for the line. */
    private int status(Line l) {
        int st = store(l);
        return !"1".equals(s(cat.goods.get(l.goods), "goods_status")) ? 2 : st == 0 ? 3 : l.nums > st ? 4 : 1;
    }

    private JsonObject cartLine(Line l) {
        JsonObject g = cat.goods.get(l.goods);
        return o("attr_value_name", cat.attrNames(g, l.k1, l.k2), "goods_front_pic", s(g, "goods_front_pic"), "goods_name", s(g, "goods_name"),
                "goods_salevlaue_price", price(l), "goods_salevlaue_store", String.valueOf(store(l)), "goods_status", s(g, "goods_status"),
                "shopping_cart_attr_salevalue_key", l.k1, "shopping_cart_checked", l.checked ? "1" : "0", "shopping_cart_goods_key", l.goods,
                "shopping_cart_key", l.key, "shopping_cart_nums", String.valueOf(l.nums), "shoppingcart_goods_status", status(l));
    }

    private Line single() {
        JsonObject g = goods();
        if (!"1".equals(s(g, "goods_status"))) throw new Fail("商品已下架");
        Line l = new Line();
        l.goods = s(g, "goods_key");
        l.k1 = p("select_salevalue_key");
        l.k2 = p("select_salevalue_key2");
        l.nums = n("buy_nums", 1);
        need(cat.sku(g, l.k1, l.k2), "请选择商品属性");
        if (l.nums < 1) throw new Fail("购买数量至少为1件");
        if (l.nums > store(l)) throw new Fail("库存不足");
        return l;
    }

    private List<Line> checked(Member m) {
        List<Line> ls = new ArrayList<>();
        for (Line l : m.cart) if (l.checked && status(l) == 1) ls.add(l);
        if (ls.isEmpty()) throw new Fail("请选择要结算的商品");
        return ls;
    }

    // ---- orders ----
    private static BigDecimal total(List<Line> ls) {
        BigDecimal t = BigDecimal.ZERO;
        for (Line l : ls) t = t.add(new BigDecimal(l.price).multiply(BigDecimal.valueOf(l.nums)));
        return t;
    }

    private static List<Line> lines(Order o) {
        List<Line> ls = new ArrayList<>();
        o.dos.forEach(p -> ls.addAll(p.lines));
        return ls;
    }

    private static boolean unpaid(Order o) { return o.status.equals("0") || o.status.equals("1"); }

    private JsonObject confirm(Member m, List<Line> ls) {
        JsonObject addr = m.addresses.stream().filter(a -> s(a, "delivery_address_default").equals("1")).findFirst()
                .orElse(m.addresses.isEmpty() ? new JsonObject() : m.addresses.get(0));
        JsonArray items = new JsonArray();
        BigDecimal sum = BigDecimal.ZERO;
        for (Line l : ls) {
            JsonObject g = cat.goods.get(l.goods);
            BigDecimal t = new BigDecimal(price(l)).multiply(BigDecimal.valueOf(l.nums));
            sum = sum.add(t);
            items.add(o("goods_name", s(g, "goods_name"), "goods_front_pic", s(g, "goods_front_pic"), "shopping_goods_key", l.goods,
                    "attr_value_name", cat.attrNames(g, l.k1, ""), "attr_value_name2", l.k2.isEmpty() ? "" : cat.attrNames(g, "", l.k2),
                    "shopping_attr_salevalue_key", l.k1, "shopping_attr_salevalue_key2", l.k2, "goods_salevlaue_price", price(l),
                    "shopping_cart_nums", String.valueOf(l.nums), "shopping_tota_price", t.doubleValue()));
        }
        return o("delivery_selected", addr, "shopping_cart_total_price", sum.doubleValue(), "shopping_cart_list", items);
    }

    private String channel() {
        if (!p("pay_channel").equals("1") && !p("pay_channel").equals("2")) throw new Fail("请选择支付方式");
        return p("pay_channel");
    }

    /** Makes an unpaid order of the lines, holding their stock, in one package. */
    private Order create(Member m, List<Line> ls) {
        JsonObject addr = address(m, p("delivery_address_key"));
        Order o = new Order();
        o.channel = channel();
        for (Line l : ls) if (l.nums > store(l)) throw new Fail("库存不足：" + s(cat.goods.get(l.goods), "goods_name"));
        o.key = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMdd")) + String.format("%04d", ++seq);
        o.uuid = m.uuid;
        o.status = "1";
        o.pay_status = "0";
        o.add_time = ago(0);
        o.blod = p("order_blod");
        o.address = addr.deepCopy();
        Pack p = new Pack();
        p.key = "DO" + o.key;
        p.status = "0";
        p.time = o.add_time;
        for (Line l : ls) {
            Line c = new Line();
            c.goods = l.goods; c.k1 = l.k1; c.k2 = l.k2; c.nums = l.nums; c.price = price(l);
            p.lines.add(c);
            stock(c, -c.nums);
        }
        o.dos.add(p);
        m.orders.add(0, o);
        msg = "订单已创建";
        return o;
    }

    private void stock(Line l, int delta) {
        JsonArray s = cat.sku(cat.goods.get(l.goods), l.k1, l.k2);
        s.set(1, new JsonPrimitive(s.get(1).getAsInt() + delta));
    }

    private static String sign(String text, String algo) {
        try {
            byte[] d = MessageDigest.getInstance(algo).digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder b = new StringBuilder();
            for (byte x : d) b.append(String.format("%02X", x));
            return b.toString();
        } catch (Exception e) { throw new IllegalStateException(e); }
    }

    /** WeChat and Alipay app-payment parameters for the order, signed with the seed's local key. */
    private JsonObject pay(Order o, JsonObject out) {
        JsonObject c = cat.seed.getAsJsonObject("pay");
        // The prepay id is made up from random hex here. In the real WeChat Pay app flow, it is
        // issued by WeChat Pay's unified-order call, and the app's payment only goes through with
        // an id that WeChat issued.
        String total = total(lines(o)).toPlainString(), nonce = hex(16), prepay = "wx" + hex(14);
        long ts = System.currentTimeMillis() / 1000;
        String wx = "appid=" + s(c, "wx_appid") + "&noncestr=" + nonce + "&package=Sign=WXPay&partnerid=" + s(c, "wx_partnerid")
                + "&prepayid=" + prepay + "&timestamp=" + ts;
        out.add("wx_param", o("appid", s(c, "wx_appid"), "partnerid", s(c, "wx_partnerid"), "prepayid", prepay, "noncestr", nonce,
                "timestamp", ts, "sign", sign(wx + "&key=" + s(c, "key"), "MD5")));
        // The Alipay order string is signed with a plain SHA-256 digest of the string followed by
        // the seed's key, and it carries no sign_type. Real Alipay app payments are signed with
        // the merchant's RSA private key (RSA2, that is SHA256withRSA) and name the sign_type, so
        // Alipay's SDK will not accept this signature.
        String ali = "app_id=" + s(c, "alipay_appid") + "&biz_content={\"out_trade_no\":\"" + o.key + "\",\"total_amount\":\"" + total
                + "\",\"subject\":\"订单" + o.key + "\"}&charset=utf-8&method=alipay.trade.app.pay&timestamp=" + ago(0) + "&version=1.0";
        out.addProperty("alipay_param", o.channel.equals("1") ? ali + "&sign=" + sign(ali + s(c, "key"), "SHA-256") : "");
        return out;
    }

    private Order order(String sn, Member m) {
        for (Member x : m == null ? members.values() : List.of(m))
            for (Order o : x.orders) if (o.key.equals(sn)) return o;
        throw new Fail("订单不存在");
    }

    private Pack pack(String key) {
        for (Member m : members.values()) for (Order o : m.orders) for (Pack p : o.dos) if (p.key.equals(key)) return p;
        throw new Fail("包裹不存在");
    }

    private static Predicate<Order> group(String status) {
        String[] in = {"", "01", "23", "45", "6", "6", "789"};
        int i = Arrays.asList("", "1", "2", "3", "4", "5", "6").indexOf(status);
        return o -> i == 0 || i > 0 && in[i].contains(o.status);
    }

    private JsonObject orderRow(Order o) {
        List<Line> ls = lines(o);
        JsonArray pics = new JsonArray();
        for (Line l : ls) pics.add(s(cat.goods.get(l.goods), "goods_front_pic"));
        JsonObject g = cat.goods.get(ls.get(0).goods);
        String total = total(ls).toPlainString();
        return o("order_key", o.key, "order_do_nums", String.valueOf(o.dos.size()), "do_key", o.dos.get(0).key, "order_uuid", o.key,
                "order_pay_channel", o.channel, "order_add_time", o.add_time, "order_pay_status", o.pay_status, "order_pay_price", total,
                "order_pay_user_price", total, "order_pay_discount", "0", "order_pay_time", o.pay_time, "order_status", o.status,
                "order_goods_info", o("order_goods_info_goods_name", s(g, "goods_name"), "order_goods_info_goods_attr_name",
                        cat.attrNames(g, ls.get(0).k1, ls.get(0).k2), "order_goods_info_goods_pic", s(g, "goods_front_pic"),
                        "order_goods_info_goods_pic_array", pics));
    }

    private JsonObject orderDetail(Order o) {
        String total = total(lines(o)).toPlainString();
        JsonObject a = o.address;
        JsonObject info = o("order_key", o.key, "order_uuid", o.key, "order_pay_channel", o.channel, "order_add_time", o.add_time,
                "order_pay_status", o.pay_status, "order_pay_price", total, "order_pay_user_price", total, "order_pay_discount", "0",
                "order_pay_time", o.pay_time, "order_status", o.status, "order_delivery_address_province", s(a, "delivery_address_province"),
                "order_delivery_address_district", s(a, "delivery_address_district"), "order_delivery_address_town", s(a, "delivery_address_town"),
                "order_blod", o.blod);
        JsonObject d = o("delivery_name", s(a, "delivery_address_name"), "delivery_mobile", s(a, "delivery_address_mobile"),
                "delivery_address_province", s(a, "delivery_address_province"), "delivery_address_district", s(a, "delivery_address_district"),
                "delivery_address_town", s(a, "delivery_address_town"), "delivery_address", s(a, "delivery_address_address"));
        List<JsonObject> dos = map(o.dos, p -> o("do_key", p.key, "do_ordersn", o.key, "do_status", p.status, "do_add_time", p.time,
                "do_goods", map(p.lines, l -> {
                    JsonObject g = cat.goods.get(l.goods);
                    return o("do_goods_store_key", l.goods, "do_goods_store_name", s(g, "goods_name"), "do_goods_store_pic", s(g, "goods_front_pic"),
                            "do_goods_attr_value_name", cat.attrNames(g, l.k1, l.k2), "do_goods_nums", String.valueOf(l.nums),
                            "do_goods_attr_value_key", l.k2.isEmpty() ? l.k1 : l.k1 + "|" + l.k2, "do_goods_price", l.price);
                })));
        return o("order_info", info, "delivery_info", d, "do_info", dos);
    }

    private JsonObject packRow(Order o, Pack p) {
        return o("do_key", p.key, "do_ordersn", o.key, "do_status", p.status, "do_add_time", p.time, "do_tran_company", p.company,
                "do_tran_type", p.type, "do_tran_company_sn", p.sn, "do_goods_pic", s(cat.goods.get(p.lines.get(0).goods), "goods_front_pic"),
                "do_goods_total_nums", String.valueOf(p.lines.stream().mapToInt(l -> l.nums).sum()));
    }

    private Object act(String a) {
        switch (a) {
            case "get_token": { String t = hex(16); tokenCarts.put(t, new ArrayList<>()); return t; }
            case "banner_setting": return cat.seed.get("banner");
            case "top_setting": {
                JsonObject t = cat.seed.getAsJsonObject("top");
                return o("top_ip_view_name", s(t, "top_ip_view_name"), "top_designer_view_name", s(t, "top_designer_view_name"),
                        "top_prize_view_name", s(t, "top_prize_view_name"), "top_ip", keys(t, "ip", cat::ip), "top_designer", keys(t, "designer", cat::designer),
                        "top_subject", keys(t, "subject", cat::subject), "top_prize", keys(t, "prize", cat::prize), "top_goods", keys(t, "goods", cat::good));
            }
            case "question": return cat.seed.get("help");
            case "goods_classify_fronts_one_grade": return cat.children("");
            case "goods_classify_fronts_second_grade":
                need(cat.categories.get(p("goods_classify_front_key")), "分类不存在");
                return cat.children(p("goods_classify_front_key"));
            case "classify_sameline": {
                JsonObject c = need(cat.categories.get(p("classify_fronts_grade")), "分类不存在");
                JsonObject parent = cat.categories.getOrDefault(s(c, "_parent"), c);
                return o("samegrade_classify", cat.children(s(c, "_parent")), "classify_info",
                        o("classify_parent_name", s(parent, "goods_classify_front_name"), "classify_parent_key", s(c, "_parent")));
            }
            case "subject_list": return page(map(cat.subjects.keySet(), cat::subject));
            case "subject_detail": return need(cat.subject(p("subjectkey")), "专题不存在");
            case "ip_classify": return cat.seed.get("ip_classes");
            case "all_ip": return page(cat.ipList(p("ipclasskey")));
            case "ip_detail": return need(cat.ip(p("ipkey")), "IP不存在");
            case "prize_list": return page(cat.prizeList(p("prize_wordkey"), p("designer_userkey")));
            case "designer_list": return page(cat.designerList(p("designer_wordkey"), p("prize_key")));
            case "prize_detail": return need(cat.prize(p("prize_key")), "奖项不存在");
            case "brand_detail": return need(cat.brand(p("brandkey")), "品牌不存在");
            case "designer_detail": return need(cat.designer(p("designerd_userkey")), "设计师不存在");
            case "goods_detail": return need(cat.good(p("goodskey")), "商品不存在");
            case "goods_list":
                return page(cat.goodsList(p("classify_fronts_grade"), p("goodsname"), p("brandkey"), p("supplierkey"), p("ipkey"), p("prizekey"), p("designerduserkey")));
            case "select_attr": return cat.attributes(goods());
            case "select_attr_second": {
                List<JsonObject> l = cat.attrValues(goods(), p("attrkey"), p("attrkey2"));
                if (l.isEmpty()) throw new Fail("商品规格不存在");
                return l;
            }
            case "message_list": return messagesHidden ? List.of() : page(list(cat.seed.getAsJsonArray("messages")));
            case "check_version_android": return cat.seed.get("version");
            case "search_interface": {
                Member m = members.get(p("uuid"));
                if (m != null && !p("keywords").isEmpty()) { m.search_log.remove(p("keywords")); m.search_log.add(0, p("keywords")); }
                return cat.search(p("keywords"), n("current_page", 1), n("page_size", 10));
            }
            case "search_log": { Member m = member(); return map(m.search_log, w -> o("search_log_key", w, "search_log_uuid", m.uuid)); }
            case "clear_search_log": member().search_log.clear(); msg = "搜索记录已清空"; return "";

            case "get_sms": return sms(phone());
            case "sms_login": {
                String ph = phone();
                checkCode(ph);
                Member m = byPhone(ph);
                if (m == null) { m = newMember(); m.phone = ph; m.nickname = "用户" + ph.substring(7); }
                msg = "登录成功";
                return o("status", 1, "uuid", m.uuid);
            }
            case "get_sms_check_previous_account": {
                if (!member().phone.equals(phone())) throw new Fail("手机号与当前账号不符");
                return sms(phone());
            }
            case "sms_check_previous_account": {
                need(byPhone(phone()), "该手机号未注册");
                checkCode(phone());
                verifiedPhones.add(phone());
                msg = "验证成功";
                return "";
            }
            case "get_sms_check_new_account": {
                Member m = member(), other = byPhone(phone());
                if (m.phone.equals(phone())) throw new Fail("新手机号与当前手机号相同");
                if (other != null) throw new Fail("该手机号已绑定其他账号");
                return sms(phone());
            }
            case "sms_check_new_account": {
                Member m = member();
                if (byPhone(phone()) != null) throw new Fail("该手机号已绑定其他账号");
                if (!m.phone.isEmpty() && !verifiedPhones.contains(m.phone)) throw new Fail("请先验证原手机号");
                checkCode(phone());
                verifiedPhones.remove(m.phone);
                m.phone = phone();
                msg = "手机号绑定成功";
                return o("uuid", m.uuid);
            }
            case "get_member_login_info": { Member m = member(); return o("member_uuid", m.uuid, "member_name", m.phone, "member_nickname", m.nickname, "member_pic", m.pic); }
            case "my_index": {
                Member m = member();
                return o("account_need_pay", m.orders.stream().filter(group("1")).count(), "account_need_delivery", m.orders.stream().filter(group("2")).count(),
                        "account_need_recieve", m.orders.stream().filter(group("3")).count(), "account_have_recieve", m.orders.stream().filter(group("4")).count());
            }
            case "wechat_login": {
                String id = need(p("wchat_uuid").isEmpty() ? null : p("wchat_uuid"), "微信授权失败");
                Member m = members.values().stream().filter(x -> x.openid.equals(id)).findFirst().orElse(null);
                if (m == null) { m = newMember(); m.openid = id; m.nickname = p("wchat_nickname"); m.pic = p("wchat_head_ig"); }
                msg = "登录成功";
                return o("status", 1, "uuid", m.uuid);
            }
            case "check_bind_mobile": { Member m = member(); return o("uuid", m.uuid, "if_bind_mobile", m.phone.isEmpty() ? "0" : "1"); }
            case "modify_member_info": {
                Member m = member();
                if (p("nickname").isEmpty() || p("nickname").length() > 20) throw new Fail("昵称需为1到20个字");
                m.nickname = p("nickname");
                msg = "修改成功";
                return o("member_nickname", m.nickname);
            }
            case "update_member_pic": {
                Member m = member();
                Part part = need(parts.get("member_pic"), "请选择图片");
                String f = part.filename == null ? "" : part.filename;
                String name = "files/" + m.uuid + "-" + ++seq + (f.contains(".") ? f.substring(f.lastIndexOf('.')) : ".jpg");
                files.put(name, part);
                m.pic = name;
                msg = "头像已更新";
                return o("member_pic", name);
            }
            case "submit_feedback": {
                Member m = member();
                if (n("feedback_type", 0) < 1 || n("feedback_type", 0) > 3) throw new Fail("请选择反馈类型");
                int len = p("feedback_content").length();
                if (len < 10 || len > 300) throw new Fail("反馈内容需为10到300个字");
                feedback.add(o("uuid", m.uuid, "type", n("feedback_type", 0), "content", p("feedback_content"), "time", ago(0)));
                msg = "感谢您的反馈";
                return feedback.size();
            }

            case "goods_collection_status": case "goods_collection": case "goods_collection_cancel": {
                Member m = member();
                String g = s(goods(), "goods_key");
                boolean had = m.favourites.stream().anyMatch(f -> f.goods.equals(g));
                if (a.equals("goods_collection") && !had) {
                    Fav f = new Fav();
                    f.goods = g;
                    f.time = ago(0);
                    m.favourites.add(0, f);
                }
                if (a.equals("goods_collection_cancel")) m.favourites.removeIf(f -> f.goods.equals(g));
                if (a.equals("goods_collection")) msg = "收藏成功";
                if (a.equals("goods_collection_cancel")) msg = "已取消收藏";
                return o("uuid", m.uuid, "goods_key", g, "collection_status", m.favourites.stream().anyMatch(f -> f.goods.equals(g)) ? 1 : 0);
            }
            case "my_goods_collection": return page(map(member().favourites, f -> {
                JsonObject g = cat.good(f.goods);
                return o("goods_key", f.goods, "goods_name", s(g, "goods_name"), "goods_shortname", s(g, "goods_shortname"), "goods_front_pic",
                        s(g, "goods_front_pic"), "goods_update_time", f.time, "goods_show_price", s(g, "goods_show_price"), "goods_status", s(g, "goods_status"));
            }));

            case "delivery_list": {
                List<JsonObject> l = new ArrayList<>(member().addresses);
                l.sort((x, y) -> s(y, "delivery_address_default").compareTo(s(x, "delivery_address_default")));
                return l;
            }
            case "delivery_get": return address(member(), p("delivery_key"));
            case "delivery_add": {
                Member m = member();
                JsonObject ad = fillAddress(new JsonObject());
                ad.addProperty("delivery_address_key", "AD" + ++seq);
                ad.addProperty("delivery_address_default", "0");
                m.addresses.add(ad);
                if (n("default", 0) == 1 || m.addresses.size() == 1) setDefault(m, ad);
                msg = "添加成功";
                return o("delivery_address_key", s(ad, "delivery_address_key"));
            }
            case "delivery_edit": {
                Member m = member();
                JsonObject ad = address(m, p("delivery_key"));
                JsonObject ed = fillAddress(ad.deepCopy());
                ed.entrySet().forEach(e -> ad.add(e.getKey(), e.getValue()));
                if (n("default", 0) == 1) setDefault(m, ad);
                else ad.addProperty("delivery_address_default", "0");
                msg = "保存成功";
                return m.addresses;
            }
            case "delivery_set_default": { Member m = member(); setDefault(m, address(m, p("delivery_key"))); msg = "已设为默认地址"; return m.addresses; }
            case "delivery_delete": {
                Member m = member();
                JsonObject ad = address(m, p("delivery_key"));
                m.addresses.remove(ad);
                if (s(ad, "delivery_address_default").equals("1") && !m.addresses.isEmpty()) setDefault(m, m.addresses.get(0));
                msg = "删除成功";
                return m.addresses;
            }

            case "shopping_cart_add": {
                List<Line> c = cart();
                Line n = single(), l = c.stream().filter(x -> x.goods.equals(n.goods) && x.k1.equals(n.k1) && x.k2.equals(n.k2)).findFirst().orElse(null);
                if ((l == null ? 0 : l.nums) + n.nums > store(n)) throw new Fail("库存不足");
                if (l == null) { l = n; l.key = "CL" + ++seq; c.add(0, l); } else l.nums += n.nums;
                l.checked = true;
                msg = "加入购物车成功";
                return List.of(l.key);
            }
            case "shopping_cart_list": return page(map(cart(), this::cartLine));
            case "shopping_cart_reduce": {
                Line l = line(cart(), p("shoppingcart_key"));
                if (n("reduce_nums", 1) < 1 || l.nums - n("reduce_nums", 1) < 1) throw new Fail("商品数量不能少于1件");
                l.nums -= n("reduce_nums", 1);
                return cartLine(l);
            }
            case "shopping_cart_append": {
                Line l = line(cart(), p("shoppingcart_key"));
                if (n("append_nums", 1) < 1 || l.nums + n("append_nums", 1) > store(l)) throw new Fail("库存不足");
                l.nums += n("append_nums", 1);
                return cartLine(l);
            }
            case "shopping_cart_search": return o("shopping_cart_ums", String.valueOf(cart().stream().mapToInt(l -> l.nums).sum()));
            case "shopping_cart_cal_allprice": {
                BigDecimal t = BigDecimal.ZERO;
                for (Line l : cart()) if (l.checked && status(l) == 1) t = t.add(new BigDecimal(price(l)).multiply(BigDecimal.valueOf(l.nums)));
                return o("shoppingcart_all_prices", t.setScale(2).toPlainString(), "shoppingcart_all_reduce_price", 0);
            }
            case "shopping_cart_set_uuid": {
                Member m = member();
                if (p("token").isEmpty()) throw new Fail("token不能为空");
                for (Line l : tokenCarts.getOrDefault(p("token"), List.of())) {
                    Line same = m.cart.stream().filter(x -> x.goods.equals(l.goods) && x.k1.equals(l.k1) && x.k2.equals(l.k2)).findFirst().orElse(null);
                    if (same == null) m.cart.add(0, l); else same.nums += l.nums;
                }
                tokenCarts.put(p("token"), new ArrayList<>());
                tokenMember.put(p("token"), m.uuid);
                return m.cart.size();
            }
            case "shopping_cart_del_more": {
                List<Line> c = cart();
                Set<String> keys = new HashSet<>(Arrays.asList(p("shoppingcart_key").split("#")));
                int before = c.size();
                c.removeIf(l -> keys.contains(l.key));
                if (c.size() == before) throw new Fail("请选择要删除的商品");
                msg = "删除成功";
                return before - c.size();
            }
            case "shopping_cart_set_check_status": {
                List<Line> c = new ArrayList<>(tokenCarts.getOrDefault(p("token"), List.of()));
                Member m = members.get(tokenMember.getOrDefault(p("token"), ""));
                if (m != null) c.addAll(m.cart);
                Line l = line(c, p("shoppingcart_key"));
                if (n("check_status", 0) == 1 && status(l) != 1) throw new Fail("该商品暂不可购买");
                l.checked = n("check_status", 0) == 1;
                return "";
            }
            case "shopping_cart_set_all_selected": case "shopping_cart_set_all_unselected":
                for (Line l : cart()) l.checked = a.equals("shopping_cart_set_all_selected") && status(l) == 1;
                return "";

            case "payment_order_confirm": { Member m = member(); return confirm(m, checked(m)); }
            case "payment_order_confirm_single": { Member m = member(); return confirm(m, List.of(single())); }
            case "payment_create": {
                Member m = member();
                List<Line> ls = checked(m);
                Order o = create(m, ls);
                m.cart.removeAll(ls);
                return pay(o, o("order_sn", o.key));
            }
            case "payment_create_single": { Member m = member(); Order o = create(m, List.of(single())); return pay(o, o("order_sn", o.key)); }
            case "payment_order_detail": {
                Order o = order(p("ordersn"), null);
                JsonObject ad = o.address;
                return o("order_info", o("order_uuid", o.key, "order_add_time", o.add_time, "order_pay_status", o.pay_status,
                        "order_pay_user_price", total(lines(o)).toPlainString(), "order_blod", o.blod),
                        "delivery_info", o("order_delivery_address_address", s(ad, "delivery_address_address"), "order_delivery_address_name",
                                s(ad, "delivery_address_name"), "order_delivery_address_mobile", s(ad, "delivery_address_mobile"),
                                "order_delivery_address_province", s(ad, "delivery_address_province"), "order_delivery_address_district",
                                s(ad, "delivery_address_district"), "order_delivery_address_town", s(ad, "delivery_address_town")));
            }
            case "payment_relaunch": {
                Order o = order(p("ordersn"), null);
                if (!unpaid(o)) throw new Fail("该订单不能支付");
                o.channel = channel();
                return pay(o, o("order_info", o("order_uuid", o.key, "order_key", o.key, "order_add_time", o.add_time, "order_status", o.status,
                        "order_pay_status", o.pay_status, "order_pay_user_price", total(lines(o)).toPlainString())));
            }
            case "my_order_list": {
                Member m = member();
                Predicate<Order> byName = o -> lines(o).stream().anyMatch(l -> Catalog.has(p("goods_name"), s(cat.goods.get(l.goods), "goods_name")));
                return page(map(m.orders.stream().filter(group(p("status")).and(byName)).toList(), this::orderRow));
            }
            case "my_order_detail": return orderDetail(order(p("order_sn"), member()));
            case "my_order_cancel": {
                Order o = order(p("order_sn"), member());
                if (!unpaid(o)) throw new Fail("该订单不能取消");
                o.status = "7";
                for (Pack p : o.dos) { p.status = "6"; p.lines.forEach(l -> stock(l, l.nums)); }
                msg = "订单已取消";
                return "";
            }
            case "my_order_rececive": {
                Order o = order(p("order_sn"), member());
                if (!o.status.equals("5")) throw new Fail("该订单不能确认收货");
                o.status = "6";
                for (Pack p : o.dos) if (p.status.equals("2")) p.status = "3";
                msg = "已确认收货";
                return "";
            }
            case "my_order_delete": {
                Member m = member();
                Order o = order(p("order_sn"), m);
                if (!List.of("6", "7", "8", "9").contains(o.status)) throw new Fail("该订单不能删除");
                m.orders.remove(o);
                msg = "订单已删除";
                return "";
            }
            case "my_order_trans": { Order o = order(p("order_sn"), member()); return map(o.dos, p -> packRow(o, p)); }
            case "search_express_status": {
                Pack p = pack(p("do_key"));
                Order o = members.values().stream().flatMap(m -> m.orders.stream()).filter(x -> x.dos.contains(p)).findFirst().get();
                return o("do_info", packRow(o, p), "express_info", p.traces);
            }
            default: throw new Fail("未知的接口：" + a);
        }
    }

    private static List<JsonObject> keys(JsonObject t, String k, java.util.function.Function<String, JsonObject> f) {
        List<String> ks = new ArrayList<>();
        for (JsonElement e : t.getAsJsonArray(k)) ks.add(e.getAsString());
        return map(ks, f);
    }
}
