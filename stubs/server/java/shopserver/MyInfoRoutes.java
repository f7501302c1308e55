package shopserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The personal centre's lists: coupons by state (with the three counts), collected goods, liked
 * brands and messages, and deleting a message; feedback, with its type under the key "" where
 * the app sends it.
 */
class MyInfoRoutes {

    private final ShopServer server;

    MyInfoRoutes(ShopServer server) {
        this.server = server;
    }

    void register() {
        server.route("Bonus", "myBonus", true, this::coupons);
        server.route("userAction", "goodsCollectList", true, this::collections);
        server.route("userAction", "brandLikeList", true, this::likes);
        server.route("message", "getMsg", true, this::messages);
        server.route("message", "delMsg", true, this::deleteMessage);
        server.route("help", "feedback", false, this::feedback);
    }

    private JSONObject coupons(ShopServer.Request request) {
        String type = request.get("type");
        if (!"availableBonus".equals(type) && !"usedBonus".equals(type) && !"overdueBonus".equals(type)) {
            return ShopServer.error(400, "参数错误: type");
        }
        List<Object> rows = new ArrayList<>();
        JSONObject counts = new JSONObject();
        for (Object o : server.orders.coupons(request.phone)) {
            String key = ((JSONObject) o).getString("status") + "Bonus";
            counts.put(key, counts.getIntValue(key) + 1);
            if (key.equals(type)) {
                rows.add(o);
            }
        }
        JSONObject result = page(rows, request, HomeRoutes.pageSize(request));
        result.put("type", type);
        for (String key : new String[]{"availableBonus", "usedBonus", "overdueBonus"}) {
            result.put(key, String.valueOf(counts.getIntValue(key)));
        }
        return ShopServer.ok(result);
    }

    private JSONObject collections(ShopServer.Request request) {
        List<Object> rows = new ArrayList<>();
        for (Object id : server.goods.collected(request.phone)) {
            JSONObject goods = server.goods.goods((String) id);
            JSONObject row = new JSONObject(true);
            for (String key : new String[]{"goodsId", "goodsName", "shopPrice", "marketPrice"}) {
                row.put(key, goods.getString(key));
            }
            row.put("goodsImg", server.url(goods.getString("goodsImg")));
            rows.add(row);
        }
        return ShopServer.ok(page(rows, request, HomeRoutes.pageSize(request)));
    }

    private JSONObject likes(ShopServer.Request request) {
        List<Object> rows = new ArrayList<>();
        for (Object id : server.categories.likedBy(request.phone)) {
            JSONObject brand = server.categories.find("brands", "brandId", (String) id);
            JSONObject row = new JSONObject(true);
            row.put("brandId", brand.getString("brandId"));
            row.put("brandName", brand.getString("brandName"));
            row.put("brandLogo", server.url(brand.getString("brandLogo")));
            rows.add(row);
        }
        return ShopServer.ok(page(rows, request, HomeRoutes.pageSize(request)));
    }

    private JSONArray messagesOf(String phone) {
        JSONObject messages = server.data.getJSONObject("messages");
        if (!messages.containsKey(phone)) {
            messages.put(phone, new JSONArray());
        }
        return messages.getJSONArray(phone);
    }

    private JSONObject messages(ShopServer.Request request) {
        return ShopServer.ok(page(new ArrayList<>(messagesOf(request.phone)), request, request.intParam("limit", 10)));
    }

    private JSONObject deleteMessage(ShopServer.Request request) {
        JSONArray messages = messagesOf(request.phone);
        for (int i = 0; i < messages.size(); i++) {
            if (messages.getJSONObject(i).getString("msgId").equals(request.get("msg_id"))) {
                messages.remove(i);
                return ShopServer.ok(new JSONObject());
            }
        }
        return ShopServer.error(404, "该消息不存在");
    }

    private JSONObject feedback(ShopServer.Request request) {
        String content = request.get("content");
        String contact = request.get("contact");
        if (content == null || content.trim().isEmpty() || contact == null || contact.trim().isEmpty()) {
            return ShopServer.error(400, "请填写反馈内容和联系方式");
        }
        if (!server.data.containsKey("feedbacks")) {
            server.data.put("feedbacks", new JSONArray());
        }
        JSONObject feedback = new JSONObject(true);
        feedback.put("type", request.get(""));
        feedback.put("content", content);
        feedback.put("contact", contact);
        feedback.put("phone", request.phone);
        server.data.getJSONArray("feedbacks").add(feedback);
        return ShopServer.ok(new JSONObject());
    }

    private static JSONObject page(List<Object> rows, ShopServer.Request request, int pageSize) {
        return HomeRoutes.page(rows, Math.max(request.intParam("page", 1), 1), pageSize);
    }
}
