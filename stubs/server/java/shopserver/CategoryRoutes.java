package shopserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The category tab's grids, the goods lists of a category, a brand and a series, and liking a
 * brand.
 */
class CategoryRoutes {

    private final ShopServer server;

    CategoryRoutes(ShopServer server) {
        this.server = server;
    }

    void register() {
        server.route("goods", "categoryList", false, this::categoryGrid);
        server.route("goods", "brandList", false, this::brandGrid);
        server.route("goods", "goodsByCategory", false, this::goodsOfCategory);
        server.route("goods", "goodsByBrand", false, this::goodsOfBrand);
        server.route("goods", "goodsOfSeries", false, this::goodsOfSeries);
        server.route("userAction", "brandLike", true, this::like);
    }

    private List<JSONObject> all(String key) {
        List<JSONObject> list = new ArrayList<>();
        for (Object o : server.data.getJSONArray(key)) {
            list.add((JSONObject) o);
        }
        return list;
    }

    JSONObject find(String key, String idKey, String id) {
        for (JSONObject o : all(key)) {
            if (o.getString(idKey).equals(id)) {
                return o;
            }
        }
        return null;
    }

    /**
     * A goods row as the lists read it; goodsNumber is the stock.
     */
    JSONObject goodsItem(JSONObject goods) {
        JSONObject item = new JSONObject(true);
        item.put("goodsId", goods.getString("goodsId"));
        item.put("goodsName", goods.getString("goodsName"));
        item.put("goodsImg", server.url(goods.getString("goodsImg")));
        item.put("shopPrice", goods.getString("shopPrice"));
        item.put("marketPrice", goods.getString("marketPrice"));
        item.put("goodsNumber", String.valueOf(GoodsRoutes.stock(goods)));
        item.put("isOnSale", goods.getString("isOnSale"));
        item.put("detailUrl", server.address + "/?fenlicore_c=Goods&fenlicore_a=detail&m=wap&id=" + goods.getString("goodsId"));
        return item;
    }

    private JSONArray goodsWhere(String key, String value, ShopServer.Request request) {
        JSONArray goods = new JSONArray();
        for (JSONObject g : all("goods")) {
            if (value.equals(g.getString(key))) {
                goods.add(goodsItem(g));
            }
        }
        JSONObject page = HomeRoutes.page(goods, Math.max(request.intParam("page", 1), 1), HomeRoutes.pageSize(request));
        return page.getJSONArray("item_list");
    }

    /** The top-level categories, one tile each. */
    private JSONObject categoryGrid(ShopServer.Request request) {
        JSONArray tiles = new JSONArray();
        for (JSONObject cat : all("categories")) {
            if (cat.getString("parentId") == null) {
                JSONObject tile = new JSONObject(true);
                tile.put("catId", cat.getString("catId"));
                tile.put("catName", cat.getString("catName"));
                tile.put("catImg", server.url(cat.getString("catImg")));
                tiles.add(tile);
            }
        }
        return ShopServer.ok(HomeRoutes.page(tiles, Math.max(request.intParam("page", 1), 1), HomeRoutes.pageSize(request)));
    }

    private JSONObject brandGrid(ShopServer.Request request) {
        JSONArray tiles = new JSONArray();
        for (JSONObject brand : all("brands")) {
            JSONObject tile = new JSONObject(true);
            tile.put("brandId", brand.getString("brandId"));
            tile.put("brandName", brand.getString("brandName"));
            tile.put("brandLogo", server.url(brand.getString("brandLogo")));
            tiles.add(tile);
        }
        return ShopServer.ok(HomeRoutes.page(tiles, Math.max(request.intParam("page", 1), 1), HomeRoutes.pageSize(request)));
    }

    /**
     * The sub-categories of a category (or the category itself when it has none), each with its
     * goods.
     */
    private JSONObject goodsOfCategory(ShopServer.Request request) {
        String catId = request.get("catId");
        if (find("categories", "catId", catId == null ? "" : catId) == null) {
            return ShopServer.error(404, "该分类不存在");
        }
        JSONArray subs = new JSONArray();
        for (JSONObject cat : all("categories")) {
            if (catId.equals(cat.getString("parentId"))) {
                subs.add(cat);
            }
        }
        if (subs.isEmpty()) {
            subs.add(find("categories", "catId", catId));
        }
        JSONArray items = new JSONArray();
        for (Object o : subs) {
            JSONObject cat = (JSONObject) o;
            JSONObject item = new JSONObject(true);
            item.put("catId", cat.getString("catId"));
            item.put("catName", cat.getString("catName"));
            item.put("catDesc", cat.getString("catDesc"));
            item.put("catImg", server.url(cat.getString("catImg")));
            item.put("goodsList", goodsWhere("catId", cat.getString("catId"), request));
            items.add(item);
        }
        JSONObject result = new JSONObject(true);
        result.put("item_list", items);
        result.put("page", String.valueOf(Math.max(request.intParam("page", 1), 1)));
        result.put("catSize", String.valueOf(items.size()));
        return ShopServer.ok(result);
    }

    private int likesOf(String brandId) {
        int count = 0;
        for (Object phones : server.data.getJSONObject("likes").values()) {
            if (((JSONArray) phones).contains(brandId)) {
                count++;
            }
        }
        return count;
    }

    JSONArray likedBy(String phone) {
        JSONObject likes = server.data.getJSONObject("likes");
        if (!likes.containsKey(phone)) {
            likes.put(phone, new JSONArray());
        }
        return likes.getJSONArray(phone);
    }

    private JSONObject goodsOfBrand(ShopServer.Request request) {
        JSONObject brand = find("brands", "brandId", String.valueOf(request.get("brandId")));
        if (brand == null) {
            return ShopServer.error(404, "该品牌不存在");
        }
        JSONObject result = new JSONObject(true);
        result.put("brandId", brand.getString("brandId"));
        result.put("brandName", brand.getString("brandName"));
        result.put("brandLogo", server.url(brand.getString("brandPromoLogo")));
        result.put("brandDesc", brand.getString("brandDesc"));
        result.put("likesCount", String.valueOf(likesOf(brand.getString("brandId"))));
        result.put("isLike", request.phone != null && likedBy(request.phone).contains(brand.getString("brandId")) ? "1" : "0");
        JSONArray seriesList = new JSONArray();
        for (JSONObject series : all("series")) {
            if (series.getString("brandId").equals(brand.getString("brandId"))) {
                JSONObject item = seriesInfo(series);
                item.put("goodsList", goodsWhere("seriesId", series.getString("seriesId"), request));
                seriesList.add(item);
            }
        }
        result.put("series_list", seriesList);
        return ShopServer.ok(result);
    }

    private JSONObject seriesInfo(JSONObject series) {
        JSONObject item = new JSONObject(true);
        item.put("seriesName", series.getString("seriesName"));
        item.put("seriesDesc", series.getString("seriesDesc"));
        item.put("seriesPromoMsg", series.getString("seriesPromoMsg"));
        item.put("seriesPromoLogo", server.url(series.getString("seriesPromoLogo")));
        return item;
    }

    private JSONObject goodsOfSeries(ShopServer.Request request) {
        JSONObject series = find("series", "seriesId", String.valueOf(request.get("seriesId")));
        if (series == null) {
            return ShopServer.error(404, "该系列不存在");
        }
        JSONObject result = seriesInfo(series);
        result.put("goodsList", goodsWhere("seriesId", series.getString("seriesId"), request));
        result.put("page", String.valueOf(Math.max(request.intParam("page", 1), 1)));
        result.put("pageSize", String.valueOf(request.intParam("pageSize", 0)));
        return ShopServer.ok(result);
    }

    /**
     * act "add" or "cancel" the user's like of a brand; replies the brand's like count.
     */
    private JSONObject like(ShopServer.Request request) {
        String brandId = String.valueOf(request.get("brandId"));
        if (find("brands", "brandId", brandId) == null) {
            return ShopServer.error(404, "该品牌不存在");
        }
        JSONArray liked = likedBy(request.phone);
        if ("add".equals(request.get("act"))) {
            if (!liked.contains(brandId)) {
                liked.add(brandId);
            }
        } else if ("cancel".equals(request.get("act"))) {
            liked.remove(brandId);
        } else {
            return ShopServer.error(400, "参数错误: act");
        }
        JSONObject result = new JSONObject(true);
        result.put("count", String.valueOf(likesOf(brandId)));
        return ShopServer.ok(result);
    }
}
