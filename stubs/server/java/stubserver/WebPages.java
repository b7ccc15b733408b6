/*
 * Stand-in for the shop's web pages (the real site can't be had here): the simple HTML pages the
 * app's web views show under webview_url (/web), and the web-session keep-alive GET
 * /web/sp/api/?c=app. Pages served:
 *   /sp/_cart/default.html[?sku_id=N | ?remove_sku_id=N]  the caller's cart (adds / removes a SKU)
 *   /sp/_cart/confirm.html       places the order for the cart (stock taken, points granted)
 *   /sp/login/default.html       web login form; a good POST sets the Login%5FToken cookie and ties
 *                                the app's uid to the member, for member_get_token.json
 *   /sp/member/default.html      my page;  /sp/member/logout.html ends the web login
 *   /sp/shop_stock/default.html?store=S&sku_id=N&product_id=N  shops carrying the store, SKU stock
 *   /sp/sale/default.html?sale_id=S[&store_id=N]   /sp/item/default.html?product_id=N
 *   /sp/shop/default.html?shop=N  any other path: a plain titled page.
 * The caller is the member of APP-TOKEN or the Login%5FToken cookie, else the APP-UID header
 * (kept in an app_uid cookie, since form posts carry no headers).
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;

final class WebPages {
    private static final Map<String, String> TITLES = Map.ofEntries(
            Map.entry("/sp/regist/default.html", "会員登録"), Map.entry("/sp/regist/provisional_regist.html", "本会員登録"),
            Map.entry("/sp/member/password_forget.html", "パスワードをお忘れの方"), Map.entry("/sp/guide/terms.html", "利用規約"),
            Map.entry("/sp/member/modify.html", "会員情報の変更"), Map.entry("/sp/member/password.html", "パスワードの変更"),
            Map.entry("/sp/member/mail.html", "メールマガジン設定"), Map.entry("/sp/member/withdrawal.html", "退会手続き"),
            Map.entry("/sp/inquiry/default.html", "お問い合わせ"), Map.entry("/sp/popup/default.html", "お知らせ"),
            Map.entry("/sp/app/update.html", "アプリのアップデート"));

    private final StubApiServer server;

    WebPages(StubApiServer server) {
        this.server = server;
    }

    void handle(StubApiServer.Req r, String path) throws IOException {
        ShopData data = server.data;
        JsonObject member = r.member != null ? r.member : server.webSessions.get(r.cookies.get(StubApiServer.LOGIN_COOKIE));
        String uid = r.uid != null ? r.uid : r.cookies.get("app_uid");
        if (r.uid != null) r.ex.getResponseHeaders().add("Set-Cookie", "app_uid=" + r.uid + "; Path=/");
        StringBuilder b = new StringBuilder();
        String title;
        switch (path) {
            case "/sp/api/":
                server.sendJson(r.ex, 200, StubApiServer.obj("c", r.str("c"), "login", member != null ? 1 : 0,
                        "response_status", StubApiServer.obj("response_code", 200, "response_message", "OK")));
                return;
            case "/sp/_cart/default.html": {
                title = "カート";
                StubApiServer.Caller c = server.callerOrNull(member, uid);
                if (c == null) {
                    b.append("<p>カートを利用できません。</p>");
                    break;
                }
                if (r.lng("sku_id") != null) b.append("<p>").append(StubApiServer.CART_MESSAGES[server.addToCart(c, r.lng("sku_id"))]).append("</p>");
                if (r.lng("remove_sku_id") != null) c.cart.remove(r.lng("remove_sku_id"));
                int total = 0;
                b.append("<ul>");
                for (Map.Entry<Long, Integer> e : c.cart.entrySet()) {
                    JsonObject s = data.skuStock(e.getKey(), false), p = data.productOfSku(e.getKey());
                    int price = p.get("retail_price").getAsInt();
                    total += price * e.getValue();
                    b.append("<li>").append(esc(ShopData.str(p, "product_name"))).append(" ").append(esc(ShopData.str(s, "color_name")))
                            .append(" / ").append(esc(ShopData.str(s, "size_name"))).append(" ¥").append(price).append(" × ").append(e.getValue())
                            .append(" <a href=\"default.html?remove_sku_id=").append(e.getKey()).append("\">削除</a></li>");
                }
                b.append("</ul>");
                b.append(c.cart.isEmpty() ? "<p>カートに商品がありません。</p>"
                        : "<p>合計 ¥" + total + "</p><p><a href=\"confirm.html\">注文を確定する</a></p>");
                break;
            }
            case "/sp/_cart/confirm.html": {
                title = "ご注文確認";
                StubApiServer.Caller c = server.callerOrNull(member, uid);
                if (c == null || c.cart.isEmpty()) {
                    b.append("<p>カートに商品がありません。</p>");
                } else {
                    b.append("<p>ご注文ありがとうございました。合計 ¥").append(server.placeOrder(c, member, uid)).append("</p>");
                }
                break;
            }
            case "/sp/login/default.html": {
                title = "ログイン";
                if ("POST".equals(r.ex.getRequestMethod())) {
                    JsonObject m = server.member(r.str("login_id"), r.str("login_password"));
                    if (m != null) {
                        String webToken = java.util.UUID.randomUUID().toString().replace("-", "");
                        server.webSessions.put(webToken, m);
                        String formUid = r.str("uid") != null ? r.str("uid") : uid;
                        if (formUid != null) {
                            server.webLogins.put(formUid, m);
                            server.consolidate(formUid, m);
                        }
                        r.ex.getResponseHeaders().add("Set-Cookie", StubApiServer.LOGIN_COOKIE + "=" + webToken + "; Path=/");
                        r.ex.getResponseHeaders().set("Location", "/web/sp/member/default.html");
                        StubApiServer.send(r.ex, 303, "text/html; charset=UTF-8", new byte[0]);
                        return;
                    }
                    b.append("<p>ログインIDまたはパスワードが正しくありません。</p>");
                }
                b.append("<form method=\"post\" action=\"default.html\"><input type=\"hidden\" name=\"uid\" value=\"").append(esc(uid == null ? "" : uid))
                        .append("\"><p>ログインID <input name=\"login_id\"></p><p>パスワード <input type=\"password\" name=\"login_password\"></p>")
                        .append("<p><input type=\"submit\" value=\"ログイン\"></p></form>");
                break;
            }
            case "/sp/member/logout.html":
                server.webSessions.remove(r.cookies.get(StubApiServer.LOGIN_COOKIE));
                if (uid != null) server.webLogins.remove(uid);
                r.ex.getResponseHeaders().add("Set-Cookie", StubApiServer.LOGIN_COOKIE + "=; Path=/; Max-Age=0");
                r.ex.getResponseHeaders().set("Location", "/web/sp/member/default.html");
                StubApiServer.send(r.ex, 303, "text/html; charset=UTF-8", new byte[0]);
                return;
            case "/sp/member/default.html":
                title = "マイページ";
                if (member == null) {
                    b.append("<p><a href=\"/web/sp/login/default.html\">ログイン</a>してください。</p>");
                } else {
                    b.append("<p>").append(esc(ShopData.str(member, "member_name"))).append(" 様</p><p>会員番号 ")
                            .append(ShopData.str(member, "house_card_number")).append("</p><p>ポイント ")
                            .append(member.get("accumulated_points").getAsInt()).append("pt (").append(esc(ShopData.str(member, "last_stage")))
                            .append(")</p><p><a href=\"/web/sp/member/modify.html\">会員情報の変更</a></p><p><a href=\"/web/sp/member/logout.html\">ログアウト</a></p>");
                }
                break;
            case "/sp/shop_stock/default.html": {
                title = "店舗在庫";
                Long sku = r.lng("sku_id");
                JsonObject p = sku == null ? null : data.productOfSku(sku);
                if (p != null) {
                    JsonObject s = data.skuStock(sku, false);
                    b.append("<p>").append(esc(ShopData.str(p, "product_name"))).append(" ").append(esc(ShopData.str(s, "color_name")))
                            .append(" / ").append(esc(ShopData.str(s, "size_name"))).append(": ")
                            .append(s.get("stock_num").getAsInt() > 0 ? "在庫あり" : "在庫なし").append("</p>");
                }
                b.append("<ul>");
                for (JsonObject shop : data.shopsOfStore(r.str("store"))) {
                    b.append("<li><a href=\"/web/sp/shop/default.html?shop=").append(shop.get("shop_id").getAsInt()).append("\">")
                            .append(esc(ShopData.str(shop, "shop_name"))).append("</a> ").append(esc(ShopData.str(shop, "tel"))).append("</li>");
                }
                b.append("</ul>");
                break;
            }
            case "/sp/sale/default.html": {
                JsonObject sale = data.content.getAsJsonObject("sale");
                title = ShopData.str(sale, "sale_label");
                Long store = r.lng("store_id");
                b.append("<ul>");
                if (ShopData.str(sale, "sale_id").equals(r.str("sale_id"))) {
                    for (JsonObject p : data.select(p -> data.onSale(p) && (store == null || ShopData.lng(p, "store_id") == store))) {
                        b.append(productItem(p));
                    }
                }
                b.append("</ul>");
                break;
            }
            case "/sp/item/default.html": {
                JsonObject p = r.lng("product_id") == null ? null : data.products.get(r.lng("product_id"));
                title = p == null ? "商品が見つかりません" : ShopData.str(p, "product_name");
                if (p != null) b.append("<ul>").append(productItem(p)).append("</ul><p>").append(esc(ShopData.str(p, "description"))).append("</p>");
                break;
            }
            case "/sp/shop/default.html": {
                Long n = r.lng("shop");
                JsonObject shop = data.shopsOfStore(null).stream().filter(s -> n != null && s.get("shop_id").getAsLong() == n).findFirst().orElse(null);
                title = shop == null ? "店舗が見つかりません" : ShopData.str(shop, "shop_name");
                if (shop != null) {
                    for (String k : new String[]{"access", "access_route", "business_hours", "tel"}) {
                        b.append("<p>").append(esc(ShopData.str(shop, k))).append("</p>");
                    }
                }
                break;
            }
            default:
                title = TITLES.getOrDefault(path, "お知らせ");
                b.append("<p>").append(esc(path)).append("</p>");
        }
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\"><title>"
                + esc(title) + "</title></head><body><h1>" + esc(title) + "</h1>" + b + "</body></html>";
        StubApiServer.send(r.ex, 200, "text/html; charset=UTF-8", server.hosted(html).getBytes(StandardCharsets.UTF_8));
    }

    private String productItem(JsonObject p) {
        JsonElement sale = server.data.simple(p).get("sale_label");
        return "<li><img src=\"" + server.data.imageUrl(p, 0) + "\" width=\"48\" height=\"48\"> <a href=\"/web/sp/item/default.html?product_id="
                + ShopData.lng(p, "product_id") + "\">" + esc(ShopData.str(p, "product_name")) + "</a> ¥" + p.get("retail_price").getAsInt()
                + (sale != null ? " " + esc(sale.getAsString()) : "") + "</li>";
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
