package shopserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Hot words (the most searched keywords first, then the seeded ones) and the goods search.
 */
class SearchRoutes {

    private static final int HOT_WORDS = 8;

    private final ShopServer server;
    /** keyword to how often it was searched */
    final Map<String, Integer> searches = new HashMap<>();

    SearchRoutes(ShopServer server) {
        this.server = server;
    }

    void register() {
        server.route("Goods", "hotword", false, this::hotWords);
        server.route("Goods", "search", false, this::search);
    }

    private JSONObject hotWords(ShopServer.Request request) {
        List<Map.Entry<String, Integer>> searched = new ArrayList<>(searches.entrySet());
        searched.sort((a, b) -> b.getValue() - a.getValue());
        Set<String> words = new LinkedHashSet<>();
        for (Map.Entry<String, Integer> entry : searched) {
            words.add(entry.getKey());
        }
        for (Object word : server.data.getJSONArray("hotWords")) {
            words.add((String) word);
        }
        JSONArray result = new JSONArray();
        for (String word : words) {
            if (result.size() == HOT_WORDS) {
                break;
            }
            JSONObject item = new JSONObject(true);
            item.put("hotWordId", String.valueOf(result.size() + 1));
            item.put("hotWordName", word);
            result.add(item);
        }
        return ShopServer.ok(result);
    }

    /**
     * Goods whose name contains the keyword, a page at a time.
     */
    private JSONObject search(ShopServer.Request request) {
        String keyword = request.get("keyword") == null ? "" : request.get("keyword").trim().toLowerCase();
        if (keyword.isEmpty()) {
            return ShopServer.error(400, "请输入搜索关键词");
        }
        searches.merge(keyword, 1, Integer::sum);
        JSONArray found = new JSONArray();
        for (Object o : server.data.getJSONArray("goods")) {
            JSONObject goods = (JSONObject) o;
            if (goods.getString("goodsName").toLowerCase().contains(keyword)) {
                JSONObject item = new JSONObject(true);
                item.put("goods_id", goods.getString("goodsId"));
                item.put("goods_name", goods.getString("goodsName"));
                item.put("goods_img", server.url(goods.getString("goodsImg")));
                item.put("shop_price", goods.getString("shopPrice"));
                found.add(item);
            }
        }
        JSONObject result = HomeRoutes.page(found, Math.max(request.intParam("page", 1), 1), HomeRoutes.pageSize(request));
        result.put("item_type", "goods");
        return ShopServer.ok(result);
    }
}
