package shopserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Goods detail with its specs and products, adding to the cart (or a buy-now entry), the cart
 * size, and collecting goods.
 */
class GoodsRoutes {

    private final ShopServer server;
    private int nextRecId = 1;

    GoodsRoutes(ShopServer server) {
        this.server = server;
    }

    void register() {
        server.route("Goods", "detail", false, this::detail);
        server.route("cart", "addToCart", true, this::addToCart);
        server.route("goods", "countCart", true, this::cartSize);
        server.route("userAction", "goodsCollect", true, this::collect);
    }

    void reset() {
        nextRecId = 1;
    }

    JSONObject goods(String goodsId) {
        for (Object o : server.data.getJSONArray("goods")) {
            if (((JSONObject) o).getString("goodsId").equals(goodsId)) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    static int stock(JSONObject goods) {
        int stock = 0;
        for (Object p : goods.getJSONArray("products") == null ? new JSONArray() : goods.getJSONArray("products")) {
            stock += ((JSONObject) p).getIntValue("stock");
        }
        return stock;
    }

    static JSONObject product(JSONObject goods, String productId) {
        for (Object p : goods.getJSONArray("products")) {
            if (((JSONObject) p).getString("productId").equals(productId)) {
                return (JSONObject) p;
            }
        }
        return null;
    }

    /** The product's spec ids sorted as strings and joined by "_". */
    static String speIndex(JSONObject product) {
        List<String> ids = new ArrayList<>(product.getJSONArray("spe").toJavaList(String.class));
        Collections.sort(ids);
        return String.join("_", ids);
    }

    /** The user's cart entries (buy-now entries among them, marked oneStep). */
    JSONArray cart(String phone) {
        JSONObject carts = server.data.getJSONObject("carts");
        if (!carts.containsKey(phone)) {
            carts.put(phone, new JSONArray());
        }
        return carts.getJSONArray(phone);
    }

    /** Items in the cart itself (not counting buy-now entries). */
    int cartNumber(String phone) {
        int number = 0;
        for (Object o : cart(phone)) {
            JSONObject entry = (JSONObject) o;
            if (!entry.getBooleanValue("oneStep")) {
                number += entry.getIntValue("number");
            }
        }
        return number;
    }

    JSONArray collected(String phone) {
        JSONObject collections = server.data.getJSONObject("collections");
        if (!collections.containsKey(phone)) {
            collections.put(phone, new JSONArray());
        }
        return collections.getJSONArray(phone);
    }

    private JSONObject detail(ShopServer.Request request) {
        JSONObject goods = goods(String.valueOf(request.get("goodsId")));
        if (goods == null) {
            return ShopServer.error(404, "该商品不存在");
        }
        JSONObject result = new JSONObject(true);
        String id = goods.getString("goodsId");
        result.put("goodsId", id);
        result.put("goodsName", goods.getString("goodsName"));
        result.put("marketPrice", goods.getString("marketPrice"));
        result.put("shopPrice", goods.getString("shopPrice"));
        result.put("discount", goods.getBigDecimal("shopPrice").multiply(BigDecimal.TEN)
                .divide(goods.getBigDecimal("marketPrice"), 1, RoundingMode.HALF_UP).toPlainString());
        result.put("goodsImg", server.url(goods.getString("goodsImg")));
        JSONArray gallery = new JSONArray();
        for (int i = 1; i <= 3; i++) {
            gallery.add(server.url("/img/goods_" + id + "_" + i + ".png"));
        }
        result.put("goodsgallery", gallery);
        result.put("goodsDescUrl", server.address + "/?fenlicore_c=Goods&fenlicore_a=desc&m=wap&id=" + id);
        result.put("shippingFee", "0".equals(goods.getString("shippingFee")) ? "包邮" : "运费￥" + goods.getString("shippingFee"));
        result.put("rate", goods.getString("rate"));
        result.put("tariff", goods.getString("tariff"));
        result.put("goodsNumber", String.valueOf(stock(goods)));
        result.put("isOnSale", goods.getString("isOnSale"));
        result.put("isCollect", request.phone != null && collected(request.phone).contains(id) ? "1" : "0");
        JSONArray spe = new JSONArray();
        for (Object o : goods.getJSONArray("specs")) {
            JSONObject spec = (JSONObject) o;
            JSONObject pack = new JSONObject(true);
            pack.put("attrId", spec.getString("attrId"));
            pack.put("attrName", spec.getString("attrName"));
            JSONArray values = new JSONArray();
            for (Object v : spec.getJSONArray("values")) {
                JSONObject value = (JSONObject) ((JSONObject) v).clone();
                value.put("attrId", spec.getString("attrId"));
                value.put("attrName", spec.getString("attrName"));
                values.add(value);
            }
            pack.put("attrValues", values);
            spe.add(pack);
        }
        JSONArray products = new JSONArray();
        for (Object o : goods.getJSONArray("products")) {
            JSONObject product = (JSONObject) o;
            JSONObject item = new JSONObject(true);
            item.put("productId", product.getString("productId"));
            item.put("productPrice", product.getString("price"));
            item.put("productNumber", product.getString("stock"));
            item.put("speIndex", speIndex(product));
            products.add(item);
        }
        JSONObject attr = new JSONObject(true);
        attr.put("spe", spe);
        attr.put("speProduct", products);
        result.put("goodsattr", attr);
        return ShopServer.ok(result);
    }

    /**
     * one_step_buy 0 puts the product in the cart (adding to an entry of the same product);
     * 1 makes a buy-now entry that checkout reads by its rec_id. The quantity must be in stock.
     */
    private JSONObject addToCart(ShopServer.Request request) {
        JSONObject goods = goods(String.valueOf(request.get("goods_id")));
        if (goods == null || !"1".equals(goods.getString("isOnSale"))) {
            return ShopServer.error(404, "该商品不存在或已下架");
        }
        JSONObject product = product(goods, String.valueOf(request.get("product_id")));
        if (product == null) {
            return ShopServer.error(400, "请选择商品规格");
        }
        int number = request.intParam("number", 1);
        boolean oneStep = "1".equals(request.get("one_step_buy"));
        JSONObject entry = null;
        for (Object o : cart(request.phone)) {
            JSONObject e = (JSONObject) o;
            if (!oneStep && !e.getBooleanValue("oneStep") && e.getString("product_id").equals(product.getString("productId"))) {
                entry = e;
            }
        }
        int wanted = number + (entry == null ? 0 : entry.getIntValue("number"));
        if (number < 1 || wanted > product.getIntValue("stock")) {
            return ShopServer.error(1101, "库存不足");
        }
        if (entry == null) {
            entry = new JSONObject(true);
            entry.put("rec_id", String.valueOf(nextRecId++));
            entry.put("goods_id", goods.getString("goodsId"));
            entry.put("product_id", product.getString("productId"));
            entry.put("is_selected", "1");
            entry.put("oneStep", oneStep);
            cart(request.phone).add(entry);
        }
        entry.put("number", wanted);
        JSONObject result = new JSONObject(true);
        result.put("rec_id", entry.getString("rec_id"));
        result.put("cartNumber", String.valueOf(cartNumber(request.phone)));
        return ShopServer.ok(result);
    }

    private JSONObject cartSize(ShopServer.Request request) {
        JSONObject result = new JSONObject(true);
        result.put("cartNumber", String.valueOf(cartNumber(request.phone)));
        return ShopServer.ok(result);
    }

    private JSONObject collect(ShopServer.Request request) {
        String goodsId = String.valueOf(request.get("goodsId"));
        if (goods(goodsId) == null) {
            return ShopServer.error(404, "该商品不存在");
        }
        JSONArray collected = collected(request.phone);
        if ("add".equals(request.get("act"))) {
            if (!collected.contains(goodsId)) {
                collected.add(goodsId);
            }
        } else if ("cancel".equals(request.get("act"))) {
            collected.remove(goodsId);
        } else {
            return ShopServer.error(400, "参数错误: act");
        }
        return ShopServer.ok(new JSONObject());
    }
}
