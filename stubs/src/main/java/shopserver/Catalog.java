package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/**
 * Stand-in shop server, catalogue part: categories, goods with their attribute levels, prices and stock,
 * brands, IPs, designers, prizes and subjects from the seed, and the small HTML pages their content URLs open.
 * Keys starting with "_" are internal and never sent.
 */
final class Catalog {
    final JsonObject seed;
    final Map<String, JsonObject> goods, ips, designers, prizes, brands, subjects, categories;

    Catalog(JsonObject seed) {
        this.seed = seed;
        goods = index("goods", "goods_key");
        ips = index("ips", "ip_key");
        designers = index("designers", "member_designerd_userkey");
        prizes = index("prizes", "prize_key");
        brands = index("brands", "goods_brand_key");
        subjects = index("subjects", "subject_key");
        categories = index("categories", "goods_classify_front_key");
    }

    private Map<String, JsonObject> index(String name, String key) {
        Map<String, JsonObject> m = new LinkedHashMap<>();
        for (JsonElement e : seed.getAsJsonArray(name)) m.put(s(e.getAsJsonObject(), key), e.getAsJsonObject());
        return m;
    }

    static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static List<JsonObject> list(JsonArray a) {
        List<JsonObject> l = new ArrayList<>();
        if (a != null) for (JsonElement e : a) l.add(e.getAsJsonObject());
        return l;
    }

    static boolean has(String word, String... texts) {
        for (String t : texts) if (t != null && t.toLowerCase().contains(word.toLowerCase())) return true;
        return false;
    }

    static boolean in(JsonObject o, String arr, String v) {
        if (o != null) for (JsonElement e : o.getAsJsonArray(arr)) if (e.getAsString().equals(v)) return true;
        return false;
    }

    static <T> List<T> page(List<T> all, int page, int size) {
        int from = Math.max(0, (page - 1) * size);
        return from >= all.size() || size <= 0 ? new ArrayList<>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    static <T> List<JsonObject> map(Iterable<T> in, Function<T, JsonObject> f) {
        List<JsonObject> l = new ArrayList<>();
        for (T t : in) { JsonObject o = f.apply(t); if (o != null) l.add(o); }
        return l;
    }

    private static JsonObject withPages(JsonObject o, String kind, String key, String... fields) {
        if (o == null) return null;
        JsonObject c = o.deepCopy();
        for (String f : fields) c.addProperty(f, "page/" + kind + "/" + key);
        return c;
    }

    JsonObject ip(String k) { return withPages(ips.get(k), "ip", k, "ip_content", "ip_share_url"); }
    JsonObject prize(String k) { return withPages(prizes.get(k), "prize", k, "prize_content", "prize_share_url"); }
    JsonObject designer(String k) { return withPages(designers.get(k), "designer", k, "member_designerd_show_url"); }
    JsonObject subject(String k) { return withPages(subjects.get(k), "subject", k, "subject_content", "subject_share_url"); }
    JsonObject brand(String k) { return withPages(brands.get(k), "brand", k, "goods_brand_share_url"); }

    List<JsonObject> children(String parent) {
        return categories.values().stream().filter(c -> s(c, "_parent").equals(parent)).collect(Collectors.toList());
    }

    List<JsonObject> ipList(String classKey) {
        return map(ips.values().stream().filter(i -> classKey.isEmpty() || s(i, "_class").equals(classKey)).map(i -> s(i, "ip_key"))
                .collect(Collectors.toList()), this::ip);
    }

    List<JsonObject> prizeList(String word, String designerKey) {
        JsonObject d = designers.get(designerKey);
        return map(prizes.keySet(), k -> (designerKey.isEmpty() || in(d, "_prizes", k))
                && has(word, s(prizes.get(k), "prize_name"), s(prizes.get(k), "prize_shortname")) ? prize(k) : null);
    }

    List<JsonObject> designerList(String word, String prizeKey) {
        return map(designers.keySet(), k -> (prizeKey.isEmpty() || in(designers.get(k), "_prizes", prizeKey))
                && has(word, s(designers.get(k), "member_designerd_name"), s(designers.get(k), "member_designerd_instr")) ? designer(k) : null);
    }

    /** The sale value (price, stock) of one attribute combination; the second key is "" for one-level goods. */
    JsonArray sku(JsonObject g, String k1, String k2) {
        JsonElement e = g.getAsJsonObject("_skus").get(k2.isEmpty() ? k1 : k1 + "|" + k2);
        return e == null ? null : e.getAsJsonArray();
    }

    String attrNames(JsonObject g, String k1, String k2) {
        List<String> names = new ArrayList<>();
        for (JsonObject a : list(g.getAsJsonArray("_attrs")))
            for (JsonObject v : list(a.getAsJsonArray("values")))
                if (s(v, "attr_value_key").equals(k1) || s(v, "attr_value_key").equals(k2)) names.add(s(v, "attr_value_name"));
        return String.join(" ", names);
    }

    JsonObject good(String k) {
        JsonObject g = goods.get(k);
        if (g == null) return null;
        JsonObject o = g.deepCopy();
        BigDecimal min = null, max = null;
        int store = 0;
        for (Map.Entry<String, JsonElement> e : g.getAsJsonObject("_skus").entrySet()) {
            BigDecimal p = new BigDecimal(e.getValue().getAsJsonArray().get(0).getAsString());
            min = min == null || p.compareTo(min) < 0 ? p : min;
            max = max == null || p.compareTo(max) > 0 ? p : max;
            store += e.getValue().getAsJsonArray().get(1).getAsInt();
        }
        o.addProperty("goods_show_price", min.toPlainString());
        o.addProperty("goods_show_price_start", min.toPlainString());
        o.addProperty("goods_show_price_end", max.toPlainString());
        o.addProperty("goods_show_price_type", min.equals(max) ? "1" : "2");
        o.addProperty("all_goods_salevlaue_store", String.valueOf(store));
        o.addProperty("goods_content_url", "page/goods/" + k);
        o.addProperty("goods_share_url", "page/goods/" + k);
        if (!o.has("goods_pic_array")) { JsonArray a = new JsonArray(); a.add(s(g, "goods_front_pic")); o.add("goods_pic_array", a); }
        JsonArray pz = new JsonArray(), labels = new JsonArray();
        for (JsonElement p : g.getAsJsonArray("_prizes")) pz.add(prize(p.getAsString()));
        int i = 0;
        for (JsonElement l : g.getAsJsonArray("_labels")) {
            JsonObject lo = new JsonObject();
            lo.addProperty("goods_label_key", k + "-L" + ++i);
            lo.addProperty("goods_label_name", l.getAsString());
            labels.add(lo);
        }
        o.add("goods_prize_info", pz);
        o.add("goods_label_info", labels);
        o.add("goods_brand_info", brand(s(g, "goods_brandkey")));
        o.add("goods_ip_info", ip(s(g, "goods_ipkey")));
        o.add("goods_member_designer_info", designer(s(g, "_designer")));
        return o;
    }

    /** Goods on sale matching every non-empty filter; a category matches its own goods and its children's. */
    List<JsonObject> goodsList(String cat, String name, String brand, String supplier, String ip, String prize, String designer) {
        Predicate<JsonObject> p = g -> "1".equals(s(g, "goods_status")) && has(name, s(g, "goods_name"), s(g, "goods_shortname"))
                && (cat.isEmpty() || s(g, "_cat").equals(cat) || s(categories.get(s(g, "_cat")), "_parent").equals(cat))
                && (brand.isEmpty() || s(g, "goods_brandkey").equals(brand)) && (supplier.isEmpty() || s(g, "goods_supplierkey").equals(supplier))
                && (ip.isEmpty() || s(g, "goods_ipkey").equals(ip)) && (designer.isEmpty() || s(g, "_designer").equals(designer))
                && (prize.isEmpty() || in(g, "_prizes", prize));
        return map(goods.values().stream().filter(p).map(g -> s(g, "goods_key")).collect(Collectors.toList()), this::good);
    }

    /** One attribute level with each value's lowest price and total stock, limited to the other level's chosen value if any. */
    private JsonObject level(JsonObject g, int lvl, String other) {
        JsonObject a = g.getAsJsonArray("_attrs").get(lvl).getAsJsonObject(), out = a.deepCopy();
        out.remove("values");
        JsonArray vals = new JsonArray();
        for (JsonObject v : list(a.getAsJsonArray("values"))) {
            JsonObject o = v.deepCopy();
            BigDecimal min = null;
            int store = 0;
            for (Map.Entry<String, JsonElement> e : g.getAsJsonObject("_skus").entrySet()) {
                String[] ks = e.getKey().split("\\|");
                if (!ks[lvl].equals(s(v, "attr_value_key")) || !other.isEmpty() && !ks[1 - lvl].equals(other)) continue;
                BigDecimal p = new BigDecimal(e.getValue().getAsJsonArray().get(0).getAsString());
                min = min == null || p.compareTo(min) < 0 ? p : min;
                store += e.getValue().getAsJsonArray().get(1).getAsInt();
            }
            if (min == null) continue;
            o.addProperty("attr_value_attrkey", s(a, "goods_attr_key"));
            o.addProperty("attr_value_type", String.valueOf(lvl + 1));
            o.addProperty("goods_salevlaue_price", min.toPlainString());
            o.addProperty("goods_salevlaue_store", String.valueOf(store));
            o.addProperty("goods_salevlaue_freightnum", "0");
            o.addProperty("goods_salevlaue_image", v.has("attr_value_pic") ? s(v, "attr_value_pic") : s(g, "goods_front_pic"));
            vals.add(o);
        }
        out.add("goods_attr_value", vals);
        return out;
    }

    JsonObject attributes(JsonObject g) {
        boolean two = g.getAsJsonArray("_attrs").size() > 1;
        JsonObject coll = new JsonObject(), o = new JsonObject(), info = new JsonObject(), full = good(s(g, "goods_key"));
        coll.add("first", level(g, 0, ""));
        if (two) coll.add("second", level(g, 1, ""));
        o.add("attr_collection", coll);
        o.addProperty("child_attr_exit", two ? 1 : 0);
        o.addProperty("if_have_select_attr", 1);
        Map.Entry<String, JsonElement> first = g.getAsJsonObject("_skus").entrySet().iterator().next();
        o.addProperty("default_salevalue_key", first.getKey());
        info.addProperty("goods_salevlaue_price", first.getValue().getAsJsonArray().get(0).getAsString());
        info.addProperty("goods_salevlaue_store", first.getValue().getAsJsonArray().get(1).getAsString());
        info.addProperty("goods_salevlaue_freightnum", "0");
        info.addProperty("goods_salevlaue_image", s(g, "goods_front_pic"));
        o.add("default_salevalue_info", info);
        o.addProperty("delivery_time", String.valueOf(LocalDate.now().plusDays(2).getDayOfMonth()));
        JsonObject gi = new JsonObject();
        for (String f : new String[]{"goods_name", "goods_show_price", "goods_show_price_start", "goods_show_price_end", "goods_front_pic"})
            gi.add(f, full.get(f));
        o.add("goods_info", gi);
        return o;
    }

    /** select_attr_second: for a first-level key the second level's values (or that one value when there is none); for a second-level key the first level's. */
    List<JsonObject> attrValues(JsonObject g, String k1, String k2) {
        boolean two = g.getAsJsonArray("_attrs").size() > 1;
        if (!k1.isEmpty() && two) return list(level(g, 1, k1).getAsJsonArray("goods_attr_value"));
        List<JsonObject> l = list(level(g, 0, k1.isEmpty() ? k2 : "").getAsJsonArray("goods_attr_value"));
        if (!k1.isEmpty()) l.removeIf(v -> !s(v, "attr_value_key").equals(k1));
        return l;
    }

    JsonObject search(String w, int page, int size) {
        JsonObject r = new JsonObject();
        add(r, "ip", map(ips.keySet(), k -> has(w, s(ips.get(k), "ip_name"), s(ips.get(k), "ip_shortname"), s(ips.get(k), "ip_subtitle")) ? ip(k) : null));
        add(r, "member_designerd", designerList(w, ""));
        add(r, "prize", prizeList(w, ""));
        add(r, "brand", map(brands.keySet(), k -> has(w, s(brands.get(k), "goods_brand_name"), s(brands.get(k), "goods_brand_en_name")) ? brand(k) : null));
        add(r, "goods", page(goodsList("", w, "", "", "", "", ""), page, size));
        return r;
    }

    private static void add(JsonObject r, String k, List<JsonObject> l) {
        if (l.isEmpty()) return;
        JsonArray a = new JsonArray();
        l.forEach(a::add);
        r.add(k, a);
    }

    /** A small HTML page for an item's content or share URL, or for a static page (about us, the user agreement). */
    String page(String kind, String key) {
        List<String> kinds = Arrays.asList("ip", "prize", "designer", "subject", "brand", "goods");
        String[][] fields = {{"ip_name", "ip_desc", "ip_images_url"}, {"prize_name", "prize_dec", "prize_logo"},
                {"member_designerd_name", "member_designerd_desc", "member_designerd_bigpic"}, {"subject_name", "subject_descs", "subject_pic"},
                {"goods_brand_name", "goods_brand_desc", "goods_brand_logo"}, {"goods_name", "goods_shortname", "goods_front_pic"}, {"title", "text", "pic"}};
        int i = kinds.indexOf(kind);
        String[] f = fields[i < 0 ? 6 : i];
        Map<String, JsonObject> src = i < 0 ? null : Arrays.asList(ips, prizes, designers, subjects, brands, goods).get(i);
        JsonObject o = src != null ? src.get(key) : kind.equals("static") && seed.getAsJsonObject("pages").has(key) ? seed.getAsJsonObject("pages").getAsJsonObject(key) : null;
        if (o == null) return null;
        String img = s(o, f[2]).isEmpty() ? "" : "<img style=\"width:100%\" src=\"/" + esc(s(o, f[2])) + "\">";
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\"><title>"
                + esc(s(o, f[0])) + "</title></head><body><h3>" + esc(s(o, f[0])) + "</h3>" + img + "<p>" + esc(s(o, f[1])) + "</p></body></html>";
    }

    private static String esc(String t) {
        return t.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
