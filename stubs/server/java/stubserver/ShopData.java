/*
 * Stand-in for the shop's server data (the real server can't be had here): loads the small data
 * set in stubs/server/data and builds the JSON shapes the app's entities read (snake_case keys,
 * as the app's Gson LOWER_CASE_WITH_UNDERSCORES policy expects). Stock is kept here and changes
 * when orders are placed. SKU ids are product_id * 100 + colour position * 10 + size position
 * (positions from 1), e.g. 100123 = product 1001, 2nd colour, 3rd size.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Predicate;

final class ShopData {
    static final String[] MASTER_LISTS = {"store_list", "shop_list", "category_list", "brand_list", "brand_tag_list",
            "color_type_list", "customer_type_list", "order_type_list", "price_type_list"};

    final JsonObject master, content;
    final JsonArray members;
    final Map<Long, JsonObject> products = new LinkedHashMap<>();
    final Map<Long, JsonObject> colors = new HashMap<>();
    final Map<Long, Integer> stock = new LinkedHashMap<>();
    private final Map<Long, JsonObject> saleRates = new HashMap<>();

    ShopData(Path dir) throws IOException {
        master = read(dir.resolve("master.json"));
        content = read(dir.resolve("content.json"));
        members = read(dir.resolve("members.json")).getAsJsonArray("members");
        JsonObject data = read(dir.resolve("products.json"));
        for (JsonElement c : data.getAsJsonArray("colors")) colors.put(c.getAsJsonObject().get("color_id").getAsLong(), c.getAsJsonObject());
        for (JsonElement s : content.getAsJsonObject("sale").getAsJsonArray("products")) {
            saleRates.put(s.getAsJsonObject().get("product_id").getAsLong(), s.getAsJsonObject());
        }
        for (JsonElement e : data.getAsJsonArray("products")) {
            JsonObject p = e.getAsJsonObject();
            long id = p.get("product_id").getAsLong();
            int proper = p.get("proper_price").getAsInt();
            JsonObject sale = saleRates.get(id);
            if (sale != null) {
                double rate = sale.get("sale_discount_rate").getAsDouble();
                p.addProperty("retail_price", (int) Math.round(proper * (1 - rate) / 10) * 10);
            }
            int retail = p.get("retail_price").getAsInt();
            p.addProperty("price_type_id", sale != null ? 3 : retail < proper ? 2 : 1);
            p.addProperty("discount_rate", Math.round((proper - retail) * 100.0 / proper) / 100.0);
            JsonArray cs = p.getAsJsonArray("colors");
            for (int ci = 0; ci < cs.size(); ci++) {
                JsonArray st = cs.get(ci).getAsJsonObject().getAsJsonArray("stock");
                for (int si = 0; si < st.size(); si++) stock.put(skuId(id, ci, si), st.get(si).getAsInt());
            }
            products.put(id, p);
        }
    }

    private static JsonObject read(Path file) throws IOException {
        return new JsonParser().parse(Files.readString(file, StandardCharsets.UTF_8)).getAsJsonObject();
    }

    static long skuId(long productId, int colorIndex, int sizeIndex) {
        return productId * 100 + (colorIndex + 1) * 10 + sizeIndex + 1;
    }

    /** The product a SKU belongs to, or null. */
    JsonObject productOfSku(long sku) {
        return stock.containsKey(sku) ? products.get(sku / 100) : null;
    }

    static long lng(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? 0 : e.getAsLong();
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    JsonObject find(String list, String idKey, long id) {
        for (JsonElement e : master.getAsJsonArray(list)) {
            if (lng(e.getAsJsonObject(), idKey) == id) return e.getAsJsonObject();
        }
        return null;
    }

    String name(String list, String idKey, long id, String nameKey) {
        JsonObject o = find(list, idKey, id);
        return o == null ? "" : str(o, nameKey);
    }

    // ---- master lists

    JsonObject versionList() {
        JsonArray list = new JsonArray();
        for (String name : MASTER_LISTS) {
            JsonObject v = new JsonObject();
            v.addProperty("list_name", name);
            v.addProperty("version", master.getAsJsonObject("versions").get(name).getAsString());
            list.add(v);
        }
        JsonObject o = new JsonObject();
        o.add("version_list", list);
        return o;
    }

    JsonObject masterList(String name) {
        JsonObject o = new JsonObject();
        o.add("list_version", master.getAsJsonObject("versions").get(name));
        o.add(name, master.get(name).deepCopy());
        if (name.equals("store_list")) {
            JsonArray brands = new JsonArray();
            for (JsonElement e : master.getAsJsonArray("store_brand_list")) {
                JsonObject sb = find("store_list", "store_id", lng(e.getAsJsonObject(), "store_id")).deepCopy();
                for (Map.Entry<String, JsonElement> f : e.getAsJsonObject().entrySet()) sb.add(f.getKey(), f.getValue());
                brands.add(sb);
            }
            o.add("store_brand_list", brands);
        } else if (name.equals("shop_list")) {
            JsonArray shops = o.getAsJsonArray("shop_list");
            for (int i = 0; i < shops.size(); i++) {
                JsonObject shop = shops.get(i).getAsJsonObject();
                JsonObject type = storeType(str(shop, "store_type_id"));
                shop.addProperty("store_type_name", str(type, "name"));
                shop.addProperty("icon_image_url", str(type, "icon_image_url"));
                shop.addProperty("shop_url", "{host}/web/sp/shop/default.html?shop=" + (i + 1));
            }
            JsonArray stores = new JsonArray();
            for (JsonElement e : master.getAsJsonArray("store_list")) {
                JsonObject s = e.getAsJsonObject(), f = new JsonObject();
                f.add("name", s.get("store_name"));
                f.add("store_name_ja", s.get("store_name_ja"));
                f.add("icon_image_url", s.get("icon_image_url"));
                f.add("store_short_name", s.get("store_short_name"));
                stores.add(f);
            }
            o.add("store_list", stores);
            o.add("area_list", master.get("area_list"));
            o.add("store_type_list", master.get("store_type_list"));
        }
        return o;
    }

    private JsonObject storeType(String id) {
        for (JsonElement e : master.getAsJsonArray("store_type_list")) {
            if (str(e.getAsJsonObject(), "id").equals(id)) return e.getAsJsonObject();
        }
        return new JsonObject();
    }

    /** Shops (with their 1-based index as "shop_id") that carry the store with this short name. */
    List<JsonObject> shopsOfStore(String storeShortName) {
        List<JsonObject> out = new ArrayList<>();
        JsonArray shops = masterList("shop_list").getAsJsonArray("shop_list");
        for (int i = 0; i < shops.size(); i++) {
            JsonObject shop = shops.get(i).getAsJsonObject();
            shop.addProperty("shop_id", i + 1);
            for (JsonElement s : shop.getAsJsonArray("stores")) {
                if (storeShortName == null || s.getAsString().equals(storeShortName)) {
                    out.add(shop);
                    break;
                }
            }
        }
        return out;
    }

    // ---- products

    int totalStock(JsonObject p) {
        int n = 0;
        for (long sku : skus(p)) n += stock.get(sku);
        return n;
    }

    List<Long> skus(JsonObject p) {
        List<Long> out = new ArrayList<>();
        long id = lng(p, "product_id");
        int colorCount = p.getAsJsonArray("colors").size(), sizeCount = p.getAsJsonArray("sizes").size();
        for (int ci = 0; ci < colorCount; ci++) for (int si = 0; si < sizeCount; si++) out.add(skuId(id, ci, si));
        return out;
    }

    long colorId(JsonObject p, int colorIndex) {
        return lng(p.getAsJsonArray("colors").get(colorIndex).getAsJsonObject(), "color_id");
    }

    String imageUrl(JsonObject p, int colorIndex) {
        return "{host}/img/p" + lng(p, "product_id") + "_c" + colorId(p, colorIndex) + ".png";
    }

    boolean onSale(JsonObject p) {
        return saleRates.containsKey(lng(p, "product_id"));
    }

    /** The SimpleProduct shape (SaleProduct when the product is on sale). */
    JsonObject simple(JsonObject p) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"product_id", "product_name", "store_id", "brand_id", "retail_price", "proper_price", "discount_rate"}) {
            o.add(k, p.get(k));
        }
        o.addProperty("default_image_url", imageUrl(p, 0));
        o.addProperty("sold_out_flag", totalStock(p) == 0 ? 1 : 0);
        addSale(p, o);
        return o;
    }

    void addSale(JsonObject p, JsonObject o) {
        JsonObject sale = saleRates.get(lng(p, "product_id"));
        if (sale != null) {
            o.add("sale_discount_rate", sale.get("sale_discount_rate"));
            o.add("sale_label", content.getAsJsonObject("sale").get("sale_label"));
        }
    }

    /** The Product shape of the detail screen; skuId picks the image shown first. */
    JsonObject detail(JsonObject p, Long skuId, boolean favored, int favoriteCount) {
        JsonObject o = simple(p);
        for (String k : new String[]{"product_code", "made_in", "material", "description", "brand_tag_id", "category_id",
                "sub_category_id", "customer_type_id", "price_type_id", "reserve_message", "delivery_date",
                "expedited_shipping_message", "spec_head", "spec_rows"}) {
            if (p.has(k)) o.add(k, p.get(k));
        }
        long id = lng(p, "product_id");
        int sellType = p.has("sell_type_id") ? p.get("sell_type_id").getAsInt() : 1;
        o.addProperty("product_no_hyphen", str(p, "product_code").replace("-", ""));
        o.addProperty("brand_name", name("brand_list", "brand_id", lng(p, "brand_id"), "brand_name"));
        o.addProperty("customer_type_name", name("customer_type_list", "customer_type_id", lng(p, "customer_type_id"), "customer_type_name"));
        o.addProperty("price_type_name", name("price_type_list", "price_type_id", lng(p, "price_type_id"), "price_type_name"));
        o.addProperty("sell_type_id", sellType);
        o.addProperty("sell_type_name", sellType == 2 ? "予約販売" : "通常販売");
        o.addProperty("size_list", String.join(" / ", sizes(p)));
        o.addProperty("returnable_flag", p.has("returnable_flag") ? p.get("returnable_flag").getAsInt() : 1);
        o.addProperty("hemup_flag", p.has("hemup_flag") ? 1 : 0);
        o.addProperty("expedited_shipping_flag", p.has("expedited_shipping_message") ? 1 : 0);
        o.addProperty("point", p.get("retail_price").getAsInt() / 100);
        o.addProperty("product_url", "{host}/web/sp/item/default.html?product_id=" + id);
        o.addProperty("favorite_flag", favored ? 1 : 0);
        o.addProperty("favorite_count", favoriteCount);
        JsonObject store = find("store_list", "store_id", lng(p, "store_id"));
        int alert = store == null ? 1 : store.get("alert_stock_num").getAsInt();
        JsonArray images = new JsonArray();
        int defaultIndex = 0;
        for (int ci = 0; ci < p.getAsJsonArray("colors").size(); ci++) {
            JsonObject img = colorImage(p, ci);
            int n = 0;
            for (int si = 0; si < sizes(p).size(); si++) n += stock.get(skuId(id, ci, si));
            img.addProperty("caption", str(p, "product_name"));
            img.addProperty("caption2", "カラー");
            img.addProperty("stock_mark", n == 0 ? "×" : n <= alert ? "△" : "○");
            if (skuId != null && skuId / 10 == (id * 100 + (ci + 1) * 10) / 10) defaultIndex = ci;
            images.add(img);
        }
        o.add("images", images);
        o.addProperty("default_image_name", images.get(0).getAsJsonObject().get("image_name").getAsString());
        o.addProperty("default_image_index", defaultIndex);
        return o;
    }

    JsonObject colorImage(JsonObject p, int ci) {
        JsonObject img = new JsonObject();
        long colorId = colorId(p, ci);
        img.addProperty("color_id", colorId);
        img.addProperty("color_name", str(colors.get(colorId), "color_name"));
        img.addProperty("image_name", "p" + lng(p, "product_id") + "_c" + colorId + ".png");
        img.addProperty("image_url", imageUrl(p, ci));
        return img;
    }

    List<String> sizes(JsonObject p) {
        List<String> out = new ArrayList<>();
        for (JsonElement e : p.getAsJsonArray("sizes")) out.add(e.getAsString());
        return out;
    }

    /** One SKU's row of the stock list (ProductStock). */
    JsonObject skuStock(long sku, boolean favored) {
        JsonObject p = productOfSku(sku), o = new JsonObject();
        int ci = (int) (sku % 100 / 10) - 1, si = (int) (sku % 10) - 1;
        int n = stock.get(sku), sellType = p.has("sell_type_id") ? p.get("sell_type_id").getAsInt() : 1;
        long colorId = colorId(p, ci);
        o.addProperty("sku_id", sku);
        o.addProperty("stock_num", n);
        o.addProperty("color_id", colorId);
        o.addProperty("color_name", str(colors.get(colorId), "color_name"));
        o.addProperty("size_name", sizes(p).get(si));
        o.addProperty("size_short_name", sizes(p).get(si));
        // 1 selling, 0 sold out, 2 waiting for cancellation (a sold-out reservation item)
        o.addProperty("caption_type", n > 0 ? 1 : sellType == 2 ? 2 : 0);
        o.addProperty("customer_arrive_date", str(p, "customer_arrive_date"));
        o.addProperty("favorite_flag", favored ? 1 : 0);
        o.addProperty("sell_type_id", sellType);
        return o;
    }

    /** The FavoriteProduct shape for one favourite SKU. */
    JsonObject favorite(long sku) {
        JsonObject p = productOfSku(sku), o = simple(p), s = skuStock(sku, true);
        o.addProperty("product_sku_id", sku);
        o.add("color_name", s.get("color_name"));
        o.add("size_name", s.get("size_name"));
        o.add("stock_num", s.get("stock_num"));
        o.addProperty("show_web_flag", 1);
        return o;
    }

    // ---- search

    /** Products passing the filter, in data order. */
    List<JsonObject> select(Predicate<JsonObject> filter) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : products.values()) if (filter.test(p)) out.add(p);
        return out;
    }

    /** True when every whitespace-separated word of the keyword occurs in the product's texts. */
    boolean matchesKeyword(JsonObject p, String keyword) {
        String text = String.join("\n", str(p, "product_name"), str(p, "product_code"), str(p, "product_code").replace("-", ""),
                name("brand_list", "brand_id", lng(p, "brand_id"), "brand_name"),
                name("brand_list", "brand_id", lng(p, "brand_id"), "brand_name_ja"),
                name("category_list", "category_id", lng(p, "category_id"), "category_name"),
                subCategoryName(p)).toLowerCase(Locale.ROOT);
        for (String word : keyword.toLowerCase(Locale.ROOT).split("[\\s\u3000]+")) {
            if (!word.isEmpty() && !text.contains(word)) return false;
        }
        return true;
    }

    private String subCategoryName(JsonObject p) {
        JsonObject c = find("category_list", "category_id", lng(p, "category_id"));
        if (c != null) for (JsonElement s : c.getAsJsonArray("sub_category_list")) {
            if (lng(s.getAsJsonObject(), "sub_category_id") == lng(p, "sub_category_id")) return str(s.getAsJsonObject(), "sub_category_name");
        }
        return "";
    }

    boolean hasColorType(JsonObject p, long colorTypeId) {
        for (JsonElement c : p.getAsJsonArray("colors")) {
            if (lng(colors.get(lng(c.getAsJsonObject(), "color_id")), "color_type_id") == colorTypeId) return true;
        }
        return false;
    }

    /** The order of order_type_list: 21 newest, 22 cheapest, 23 dearest, 24 popular, 25 biggest discount. */
    static Comparator<JsonObject> order(Long orderTypeId, Map<Long, Integer> popularity) {
        Comparator<JsonObject> newest = Comparator.comparingLong((JsonObject p) -> lng(p, "product_id")).reversed();
        if (orderTypeId == null) return newest;
        switch (orderTypeId.intValue()) {
            case 22: return Comparator.comparingLong((JsonObject p) -> lng(p, "retail_price")).thenComparing(newest);
            case 23: return Comparator.comparingLong((JsonObject p) -> -lng(p, "retail_price")).thenComparing(newest);
            case 24: return Comparator.comparingInt((JsonObject p) -> -popularity.get(lng(p, "product_id"))).thenComparing(newest);
            case 25: return Comparator.comparingDouble((JsonObject p) -> -p.get("discount_rate").getAsDouble()).thenComparing(newest);
            default: return newest;
        }
    }

    /** One page (1-based page number) as {total_count, count, key: [...]}. */
    static JsonObject page(List<JsonObject> all, String key, Integer pageSize, Integer pageNo,
                           java.util.function.Function<JsonObject, JsonObject> shape) {
        int size = pageSize == null || pageSize <= 0 ? 20 : pageSize, no = pageNo == null || pageNo <= 0 ? 1 : pageNo;
        JsonArray items = new JsonArray();
        for (int i = (no - 1) * size; i < Math.min(all.size(), (long) no * size); i++) items.add(shape.apply(all.get(i)));
        JsonObject o = new JsonObject();
        o.addProperty("total_count", all.size());
        o.addProperty("count", items.size());
        o.add(key, items);
        return o;
    }
}
