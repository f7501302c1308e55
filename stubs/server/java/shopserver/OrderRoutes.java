package shopserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;

/**
 * Order confirmation (goods, default address, usable coupons and the computed prices), creating
 * the order, the time left to pay, the payment notice and the paid state.
 */
class OrderRoutes {

    /** Time to pay after the order is made. */
    static final long PAY_SECONDS = 30 * 60;
    static final BigDecimal SHIPPING_FEE = new BigDecimal("20");

    private final ShopServer server;
    private int nextOrderId = 1;

    OrderRoutes(ShopServer server) {
        this.server = server;
    }

    void register() {
        server.route("Order", "checkout", true, this::confirm);
        server.route("Order", "createOrder", true, this::create);
        server.route("Pay", "getPaymentOvertime", true, this::remainTime);
        server.route("Pay", "getPaymentDetailApp", true, this::payResult);
        server.route("Pay", "notify", false, this::notifyPaid);
        server.route("Order", "orderList", true, this::list);
        server.route("Order", "orderDetail", true, this::detail);
        server.route("Order", "cancelOrder", true, request -> move(request, "notpay", "canceled", "订单已取消"));
        server.route("Order", "confirmOrder", true, request -> move(request, "notreceive", "finished", "已签收"));
        server.route("Order", "delOrder", true, this::delete);
        server.route("Order", "trackOrder", true, this::track);
    }

    static final String[][] STATUS_TEXT = {{"notpay", "待付款"}, {"notship", "待发货"}, {"notreceive", "待收货"},
            {"finished", "已完成"}, {"canceled", "已取消"}};

    static String statusText(String type) {
        for (String[] pair : STATUS_TEXT) {
            if (pair[0].equals(type)) {
                return pair[1];
            }
        }
        return type;
    }

    /** An unpaid order whose time to pay is up is cancelled. */
    private void expire(JSONObject order) {
        if ("notpay".equals(order.getString("status")) && remainSeconds(order) == 0
                && System.currentTimeMillis() - order.getLongValue("created") >= PAY_SECONDS * 1000) {
            order.put("status", "canceled");
            addTrack(order, "订单超时未支付，已取消");
        }
    }

    private static void addTrack(JSONObject order, String info) {
        if (!order.containsKey("track")) {
            order.put("track", new JSONArray());
        }
        JSONObject row = new JSONObject(true);
        row.put("process_info", info);
        row.put("upload_time", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
        order.getJSONArray("track").add(0, row);
    }

    private static String addTime(JSONObject order) {
        return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date(order.getLongValue("created")));
    }

    private static int goodsCount(JSONObject order) {
        int count = 0;
        for (Object o : order.getJSONArray("goods")) {
            count += ((JSONObject) o).getIntValue("goods_number");
        }
        return count;
    }

    /** The user's orders of a type ("all" for every one), newest first, a page at a time. */
    private JSONObject list(ShopServer.Request request) {
        String type = request.get("type") == null ? "all" : request.get("type");
        JSONArray rows = new JSONArray();
        JSONArray orders = server.data.getJSONArray("orders");
        for (int i = orders.size() - 1; i >= 0; i--) {
            JSONObject order = orders.getJSONObject(i);
            expire(order);
            if (request.phone.equals(order.getString("phone")) && ("all".equals(type) || type.equals(order.getString("status")))) {
                JSONObject row = new JSONObject(true);
                row.put("order_id", order.getString("orderid"));
                row.put("order_sn", order.getString("order_sn"));
                row.put("type", order.getString("status"));
                row.put("status", statusText(order.getString("status")));
                row.put("add_time", addTime(order));
                row.put("allgoods_number", String.valueOf(goodsCount(order)));
                row.put("order_amount", order.getJSONObject("prices").getString("total_price"));
                row.put("orderTax", order.getJSONObject("prices").getString("goods_rate_price"));
                JSONArray goods = new JSONArray();
                for (Object o : order.getJSONArray("goods")) {
                    JSONObject g = new JSONObject(true);
                    g.put("goods_name", ((JSONObject) o).getString("goods_name"));
                    g.put("goods_img", ((JSONObject) o).getString("original_img"));
                    goods.add(g);
                }
                row.put("goods_list", goods);
                rows.add(row);
            }
        }
        return ShopServer.ok(HomeRoutes.page(rows, Math.max(request.intParam("page", 1), 1), HomeRoutes.pageSize(request)));
    }

    private JSONObject detail(ShopServer.Request request) {
        JSONObject order = order(String.valueOf(request.get("orderid")), request.phone);
        if (order == null) {
            return ShopServer.error(404, "订单不存在");
        }
        expire(order);
        JSONObject prices = order.getJSONObject("prices");
        JSONObject address = order.getJSONObject("address");
        JSONObject result = new JSONObject(true);
        result.put("order_id", order.getString("orderid"));
        result.put("order_sn", order.getString("order_sn"));
        result.put("type", order.getString("status"));
        result.put("status", statusText(order.getString("status")));
        result.put("add_time", addTime(order));
        result.put("consignee", address.getString("shippingUserName"));
        result.put("tel", address.getString("shippingPhoneNum"));
        String[] area = address.getString("shippingArea").trim().split(" ");
        result.put("province_name", area.length > 0 ? area[0] : "");
        result.put("city_name", area.length > 1 ? area[1] : "");
        result.put("district_name", area.length > 2 ? area[2] : "");
        result.put("address", address.getString("shippingDetailAddress"));
        result.put("invoice_no", order.getString("invoice_no") == null ? "" : order.getString("invoice_no"));
        result.put("allgoods_number", String.valueOf(goodsCount(order)));
        result.put("goods_amount", prices.getString("goods_price"));
        result.put("shipping_fee", prices.getString("shipping_fee"));
        result.put("shipping_mode", prices.getString("shipping_mode"));
        result.put("goods_rate_price", prices.getString("goods_rate_price"));
        result.put("goods_tariff_derate_minimum", prices.getString("goods_tariff_derate_minimum"));
        result.put("bonus", prices.getString("bonus_money"));
        result.put("order_amount", prices.getString("total_price"));
        result.put("pay_overtime_remain", String.valueOf(remainSeconds(order)));
        JSONArray goods = new JSONArray();
        for (Object o : order.getJSONArray("goods")) {
            JSONObject row = (JSONObject) o;
            JSONObject g = new JSONObject(true);
            g.put("goods_id", row.getString("goods_id"));
            g.put("goods_thumb", row.getString("original_img"));
            g.put("goods_name", row.getString("goods_name"));
            g.put("goods_attr", row.getString("goods_attr"));
            g.put("goods_price", row.getString("goods_price"));
            g.put("goods_number", row.getString("goods_number"));
            g.put("rate", row.getString("format_rate"));
            goods.add(g);
        }
        result.put("goods_list", goods);
        return ShopServer.ok(result);
    }

    /** Moves an order on when its state allows: from the state to the next one. */
    private JSONObject move(ShopServer.Request request, String from, String to, String track) {
        JSONObject order = order(String.valueOf(request.get("orderid")), request.phone);
        if (order == null) {
            return ShopServer.error(404, "订单不存在");
        }
        expire(order);
        if (!from.equals(order.getString("status"))) {
            return ShopServer.error(1301, "订单当前状态不能进行此操作");
        }
        order.put("status", to);
        addTrack(order, track);
        return ShopServer.ok(new JSONObject());
    }

    /** Only a cancelled or finished order may be deleted. */
    private JSONObject delete(ShopServer.Request request) {
        JSONObject order = order(String.valueOf(request.get("orderid")), request.phone);
        if (order == null) {
            return ShopServer.error(404, "订单不存在");
        }
        expire(order);
        if (!"canceled".equals(order.getString("status")) && !"finished".equals(order.getString("status"))) {
            return ShopServer.error(1301, "订单当前状态不能进行此操作");
        }
        server.data.getJSONArray("orders").remove(order);
        return ShopServer.ok(new JSONObject());
    }

    private JSONObject track(ShopServer.Request request) {
        JSONObject order = order(String.valueOf(request.get("orderid")), request.phone);
        if (order == null) {
            return ShopServer.error(404, "订单不存在");
        }
        JSONObject result = new JSONObject(true);
        result.put("shipping_name", order.getString("shipping_name") == null ? "" : order.getString("shipping_name"));
        result.put("invoice_no", order.getString("invoice_no") == null ? "" : order.getString("invoice_no"));
        result.put("status", "finished".equals(order.getString("status")) ? "522" : "521");
        result.put("status_desc", statusText(order.getString("status")));
        result.put("track_list", order.getJSONArray("track") == null ? new JSONArray() : order.getJSONArray("track"));
        return ShopServer.ok(result);
    }

    /** The seller ships a paid order. */
    boolean ship(String orderSn, String shippingName, String invoiceNo) {
        for (Object o : server.data.getJSONArray("orders")) {
            JSONObject order = (JSONObject) o;
            if (order.getString("order_sn").equals(orderSn) && "notship".equals(order.getString("status"))) {
                order.put("status", "notreceive");
                order.put("shipping_name", shippingName);
                order.put("invoice_no", invoiceNo);
                addTrack(order, "卖家已发货，" + shippingName + " " + invoiceNo);
                return true;
            }
        }
        return false;
    }

    void reset() {
        nextOrderId = 1;
    }

    private static JSONArray listOf(JSONObject map, String phone) {
        if (!map.containsKey(phone)) {
            map.put(phone, new JSONArray());
        }
        return map.getJSONArray(phone);
    }

    JSONArray addresses(String phone) {
        return listOf(server.data.getJSONObject("addresses"), phone);
    }

    JSONArray coupons(String phone) {
        return listOf(server.data.getJSONObject("coupons"), phone);
    }

    JSONObject order(String orderId, String phone) {
        for (Object o : server.data.getJSONArray("orders")) {
            JSONObject order = (JSONObject) o;
            if (order.getString("orderid").equals(orderId) && (phone == null || phone.equals(order.getString("phone")))) {
                return order;
            }
        }
        return null;
    }

    /** The user's cart entries named in recids, or null when one is not in the cart. */
    private JSONArray entries(String phone, String recIds) {
        JSONArray entries = new JSONArray();
        for (String recId : (recIds == null ? "" : recIds).split(",")) {
            JSONObject found = null;
            for (Object o : server.goods.cart(phone)) {
                if (((JSONObject) o).getString("rec_id").equals(recId.trim())) {
                    found = (JSONObject) o;
                }
            }
            if (found == null) {
                return null;
            }
            entries.add(found);
        }
        return entries;
    }

    /** An available coupon whose minimum the goods price reaches. */
    private boolean usable(JSONObject coupon, BigDecimal goodsPrice) {
        return "available".equals(coupon.getString("status"))
                && goodsPrice.compareTo(coupon.getBigDecimal("min_goods_amount")) >= 0;
    }

    /**
     * The prices of the entries: goods, shipping (free when every good ships free), tax (waived up
     * to 50), the coupon, and what is to pay.
     */
    private JSONObject prices(JSONArray entries, JSONObject coupon) {
        BigDecimal goodsPrice = BigDecimal.ZERO;
        BigDecimal tax = BigDecimal.ZERO;
        boolean freeShipping = true;
        for (Object o : entries) {
            JSONObject row = server.carts.row((JSONObject) o);
            JSONObject goods = server.goods.goods(row.getString("goods_id"));
            BigDecimal price = new BigDecimal(row.getString("goods_price")).multiply(new BigDecimal(row.getString("goods_number")));
            goodsPrice = goodsPrice.add(price);
            tax = tax.add(price.multiply(CartRoutes.rate(goods)));
            freeShipping &= "0".equals(goods.getString("shippingFee"));
        }
        BigDecimal bonus = coupon == null ? BigDecimal.ZERO : coupon.getBigDecimal("type_money");
        boolean taxFree = tax.compareTo(CartRoutes.TAX_FREE_LIMIT) <= 0;
        BigDecimal total = goodsPrice.add(freeShipping ? BigDecimal.ZERO : SHIPPING_FEE)
                .add(taxFree ? BigDecimal.ZERO : tax).subtract(bonus).max(BigDecimal.ZERO);
        JSONObject prices = new JSONObject(true);
        prices.put("goods_price", CartRoutes.money(goodsPrice));
        prices.put("shipping_mode", freeShipping ? "1" : "0");
        prices.put("shipping_fee", CartRoutes.money(SHIPPING_FEE));
        prices.put("goods_rate_price", CartRoutes.money(tax));
        prices.put("goods_tariff_derate_minimum", CartRoutes.money(CartRoutes.TAX_FREE_LIMIT));
        prices.put("bonus_money", CartRoutes.money(bonus));
        prices.put("total_price", CartRoutes.money(total));
        return prices;
    }

    /** The coupon of bonusid, or null for none; NOT_USABLE when it cannot be used. */
    private JSONObject coupon(String phone, String bonusId, BigDecimal goodsPrice) {
        if (bonusId == null || bonusId.isEmpty()) {
            return null;
        }
        for (Object o : coupons(phone)) {
            JSONObject coupon = (JSONObject) o;
            if (coupon.getString("bonus_id").equals(bonusId)) {
                return usable(coupon, goodsPrice) ? coupon : NOT_USABLE;
            }
        }
        return NOT_USABLE;
    }

    private static final JSONObject NOT_USABLE = new JSONObject();

    private JSONObject confirm(ShopServer.Request request) {
        JSONArray entries = entries(request.phone, request.get("recids"));
        if (entries == null) {
            return ShopServer.error(404, "购物车中没有这些商品");
        }
        BigDecimal goodsPrice = new BigDecimal(prices(entries, null).getString("goods_price"));
        JSONObject coupon = coupon(request.phone, request.get("bonusid"), goodsPrice);
        if (coupon == NOT_USABLE) {
            return ShopServer.error(1201, "该代金券不可用");
        }
        JSONObject result = new JSONObject(true);
        result.put("total", prices(entries, coupon));
        for (Object o : addresses(request.phone)) {
            if ("1".equals(((JSONObject) o).getString("is_default"))) {
                result.put("address", o);
            }
        }
        JSONArray goodsList = new JSONArray();
        for (Object o : entries) {
            JSONObject row = server.carts.row((JSONObject) o);
            JSONObject item = new JSONObject(true);
            for (String key : new String[]{"goods_name", "goods_price", "goods_number", "format_rate", "goods_attr", "original_img"}) {
                item.put(key, row.getString(key));
            }
            goodsList.add(item);
        }
        result.put("goods_list", goodsList);
        JSONArray usable = new JSONArray();
        for (Object o : coupons(request.phone)) {
            if (usable((JSONObject) o, goodsPrice)) {
                usable.add(o);
            }
        }
        JSONObject bonus = new JSONObject(true);
        bonus.put("total", String.valueOf(usable.size()));
        bonus.put("list", usable);
        result.put("bonus", bonus);
        return ShopServer.ok(result);
    }

    /**
     * Makes the order from the cart entries: checks the address, the stock and the coupon, takes
     * the entries out of the cart and the goods out of stock, marks the coupon used.
     */
    private JSONObject create(ShopServer.Request request) {
        JSONArray entries = entries(request.phone, request.get("recids"));
        if (entries == null) {
            return ShopServer.error(404, "购物车中没有这些商品");
        }
        JSONObject address = null;
        for (Object o : addresses(request.phone)) {
            if (((JSONObject) o).getString("address_id").equals(request.get("addressid"))) {
                address = (JSONObject) o;
            }
        }
        if (address == null) {
            return ShopServer.error(1202, "请添加收货地址");
        }
        for (Object o : entries) {
            JSONObject entry = (JSONObject) o;
            JSONObject product = GoodsRoutes.product(server.goods.goods(entry.getString("goods_id")), entry.getString("product_id"));
            if (entry.getIntValue("number") > product.getIntValue("stock")) {
                return ShopServer.error(1101, "库存不足");
            }
        }
        BigDecimal goodsPrice = new BigDecimal(prices(entries, null).getString("goods_price"));
        JSONObject coupon = coupon(request.phone, request.get("bonusid"), goodsPrice);
        if (coupon == NOT_USABLE) {
            return ShopServer.error(1201, "该代金券不可用");
        }
        JSONObject order = new JSONObject(true);
        String orderId = String.valueOf(nextOrderId++);
        order.put("orderid", orderId);
        order.put("order_sn", String.format("BS%08d", Integer.parseInt(orderId)));
        order.put("phone", request.phone);
        JSONArray goods = new JSONArray();
        for (Object o : entries) {
            JSONObject entry = (JSONObject) o;
            JSONObject row = server.carts.row(entry);
            row.put("product_id", entry.getString("product_id"));
            goods.add(row);
            JSONObject product = GoodsRoutes.product(server.goods.goods(entry.getString("goods_id")), entry.getString("product_id"));
            product.put("stock", product.getIntValue("stock") - entry.getIntValue("number"));
            server.goods.cart(request.phone).remove(entry);
        }
        order.put("goods", goods);
        order.put("prices", prices(entries, coupon));
        order.put("address", address.clone());
        order.put("bonus_id", coupon == null ? "" : coupon.getString("bonus_id"));
        if (coupon != null) {
            coupon.put("status", "used");
        }
        order.put("status", "notpay");
        order.put("pay_status", "0");
        addTrack(order, "订单已提交，等待付款");
        order.put("created", System.currentTimeMillis());
        server.data.getJSONArray("orders").add(order);
        JSONObject result = new JSONObject(true);
        result.put("orderid", orderId);
        result.put("order_sn", order.getString("order_sn"));
        result.put("order_amount", order.getJSONObject("prices").getString("total_price"));
        return ShopServer.ok(result);
    }

    /** Seconds left to pay an unpaid order; 0 once the time is up. */
    long remainSeconds(JSONObject order) {
        long left = PAY_SECONDS - (System.currentTimeMillis() - order.getLongValue("created")) / 1000;
        return "notpay".equals(order.getString("status")) ? Math.max(left, 0) : 0;
    }

    private JSONObject remainTime(ShopServer.Request request) {
        JSONObject order = order(String.valueOf(request.get("orderid")), request.phone);
        if (order == null) {
            return ShopServer.error(404, "订单不存在");
        }
        JSONObject result = new JSONObject(true);
        result.put("remain_time", String.valueOf(remainSeconds(order)));
        return ShopServer.ok(result);
    }

    private JSONObject payResult(ShopServer.Request request) {
        JSONObject order = order(String.valueOf(request.get("orderid")), request.phone);
        if (order == null) {
            return ShopServer.error(404, "订单不存在");
        }
        JSONObject result = new JSONObject(true);
        result.put("order_sn", order.getString("order_sn"));
        result.put("order_amount", order.getJSONObject("prices").getString("total_price"));
        result.put("pay_status", order.getString("pay_status"));
        return ShopServer.ok(result);
    }

    /**
     * The payment service's notice: the unpaid order of that sn and amount is paid and waits to
     * ship.
     */
    private JSONObject notifyPaid(ShopServer.Request request) {
        for (Object o : server.data.getJSONArray("orders")) {
            JSONObject order = (JSONObject) o;
            if (order.getString("order_sn").equals(request.get("order_sn")) && "notpay".equals(order.getString("status"))
                    && remainSeconds(order) > 0
                    && order.getJSONObject("prices").getBigDecimal("total_price").compareTo(new BigDecimal(String.valueOf(request.get("amount")))) == 0) {
                order.put("pay_status", "1");
                order.put("status", "notship");
                addTrack(order, "订单已付款，等待发货");
                return ShopServer.ok(new JSONObject());
            }
        }
        return ShopServer.error(404, "没有待支付的该订单");
    }
}
