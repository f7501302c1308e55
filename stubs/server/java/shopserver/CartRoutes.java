package shopserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Arrays;
import java.util.List;

/**
 * The cart, grouped by warehouse: the list, selecting goods, changing a count and deleting, each
 * replying the group with its totals over the selected goods.
 */
class CartRoutes {

    /** A tax of at most this much is waived. */
    static final BigDecimal TAX_FREE_LIMIT = new BigDecimal("50");

    private final ShopServer server;

    CartRoutes(ShopServer server) {
        this.server = server;
    }

    void register() {
        server.route("cart", "showList", true, this::list);
        server.route("cart", "actSelectGoods", true, this::select);
        server.route("cart", "actChange", true, this::change);
        server.route("cart", "actDelete", true, this::delete);
    }

    /** The cart entries (buy-now entries left out). */
    private JSONArray entries(String phone) {
        JSONArray entries = new JSONArray();
        for (Object o : server.goods.cart(phone)) {
            if (!((JSONObject) o).getBooleanValue("oneStep")) {
                entries.add(o);
            }
        }
        return entries;
    }

    private JSONObject entry(String phone, String recId) {
        for (Object o : entries(phone)) {
            if (((JSONObject) o).getString("rec_id").equals(recId)) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    /** A cart entry as the cart rows read it. */
    JSONObject row(JSONObject entry) {
        JSONObject goods = server.goods.goods(entry.getString("goods_id"));
        JSONObject product = GoodsRoutes.product(goods, entry.getString("product_id"));
        JSONObject row = new JSONObject(true);
        row.put("rec_id", entry.getString("rec_id"));
        row.put("goods_id", goods.getString("goodsId"));
        row.put("goods_name", goods.getString("goodsName"));
        row.put("goods_attr", attrText(goods, product));
        row.put("goods_price", product.getString("price"));
        row.put("format_rate", goods.getString("rate"));
        row.put("goods_number", entry.getString("number"));
        row.put("goodsallnumber", product.getString("stock"));
        row.put("original_img", server.url(goods.getString("goodsImg")));
        row.put("is_selected", entry.getString("is_selected"));
        row.put("is_on_sale", goods.getString("isOnSale"));
        row.put("suppliers_id", goods.getString("suppliersId"));
        row.put("warehouse_id", goods.getString("warehouseId"));
        return row;
    }

    /** The labels of the product's spec values, "黑色 小号". */
    static String attrText(JSONObject goods, JSONObject product) {
        StringBuilder text = new StringBuilder();
        for (Object s : goods.getJSONArray("specs")) {
            for (Object v : ((JSONObject) s).getJSONArray("values")) {
                JSONObject value = (JSONObject) v;
                if (product.getJSONArray("spe").contains(value.getString("speId"))) {
                    text.append(text.length() == 0 ? "" : " ").append(value.getString("label"));
                }
            }
        }
        return text.toString();
    }

    /**
     * Totals over the selected rows on sale: goods price, the tax (waived up to 50), the saving
     * against the market price, the count.
     */
    JSONObject total(List<JSONObject> rows) {
        BigDecimal goodsPrice = BigDecimal.ZERO;
        BigDecimal tax = BigDecimal.ZERO;
        BigDecimal saving = BigDecimal.ZERO;
        int count = 0;
        for (JSONObject row : rows) {
            if (!"1".equals(row.getString("is_selected")) || "0".equals(row.getString("is_on_sale"))) {
                continue;
            }
            JSONObject goods = server.goods.goods(row.getString("goods_id"));
            BigDecimal number = new BigDecimal(row.getString("goods_number"));
            BigDecimal price = new BigDecimal(row.getString("goods_price")).multiply(number);
            goodsPrice = goodsPrice.add(price);
            tax = tax.add(price.multiply(rate(goods)));
            saving = saving.add(goods.getBigDecimal("marketPrice").multiply(number).subtract(
                    goods.getBigDecimal("shopPrice").multiply(number)));
            count += number.intValue();
        }
        tax = tax.setScale(2, RoundingMode.HALF_UP);
        boolean taxFree = tax.compareTo(TAX_FREE_LIMIT) <= 0;
        JSONObject total = new JSONObject(true);
        total.put("goods_price", money(goodsPrice));
        total.put("saving", money(saving));
        total.put("tariff", money(tax));
        total.put("hide_tariff", taxFree ? "1" : "0");
        total.put("total_price", money(taxFree ? goodsPrice : goodsPrice.add(tax)));
        total.put("sumnum", String.valueOf(count));
        return total;
    }

    static BigDecimal rate(JSONObject goods) {
        return new BigDecimal(goods.getString("rate").replace("%", "")).movePointLeft(2);
    }

    static String money(BigDecimal value) {
        return value.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** The user's cart rows of one warehouse, with their totals. */
    private JSONObject group(String phone, String warehouseId) {
        JSONArray rows = new JSONArray();
        for (Object o : entries(phone)) {
            JSONObject row = row((JSONObject) o);
            if (row.getString("warehouse_id").equals(warehouseId)) {
                rows.add(row);
            }
        }
        JSONObject group = new JSONObject(true);
        group.put("warehouse_name", server.data.getJSONObject("warehouses").getString(warehouseId));
        group.put("goods_list", rows);
        group.put("total", total(rows.toJavaList(JSONObject.class)));
        return group;
    }

    private JSONObject list(ShopServer.Request request) {
        JSONArray groups = new JSONArray();
        for (String warehouseId : server.data.getJSONObject("warehouses").keySet()) {
            JSONObject group = group(request.phone, warehouseId);
            if (!group.getJSONArray("goods_list").isEmpty()) {
                groups.add(group);
            }
        }
        return ShopServer.ok(HomeRoutes.page(groups, 1, Math.max(groups.size(), 1)));
    }

    private JSONObject select(ShopServer.Request request) {
        String selected = "0".equals(request.get("is_select")) ? "0" : "1";
        String recIds = request.get("rec_id") == null ? "" : request.get("rec_id");
        for (String recId : Arrays.asList(recIds.split(","))) {
            JSONObject entry = entry(request.phone, recId);
            if (entry == null) {
                return ShopServer.error(404, "购物车中没有该商品");
            }
            entry.put("is_selected", selected);
        }
        return ShopServer.ok(group(request.phone, String.valueOf(request.get("warehouse_id"))));
    }

    private JSONObject change(ShopServer.Request request) {
        JSONObject entry = entry(request.phone, String.valueOf(request.get("rec_id")));
        if (entry == null) {
            return ShopServer.error(404, "购物车中没有该商品");
        }
        JSONObject product = GoodsRoutes.product(server.goods.goods(entry.getString("goods_id")), entry.getString("product_id"));
        int number = request.intParam("number", 0);
        if (number < 1 || number > product.getIntValue("stock")) {
            return ShopServer.error(1101, "库存不足");
        }
        entry.put("number", number);
        return ShopServer.ok(group(request.phone, row(entry).getString("warehouse_id")));
    }

    private JSONObject delete(ShopServer.Request request) {
        JSONObject entry = entry(request.phone, String.valueOf(request.get("rec_id")));
        if (entry == null) {
            return ShopServer.error(404, "购物车中没有该商品");
        }
        String warehouseId = row(entry).getString("warehouse_id");
        server.goods.cart(request.phone).remove(entry);
        return ShopServer.ok(group(request.phone, warehouseId));
    }
}
