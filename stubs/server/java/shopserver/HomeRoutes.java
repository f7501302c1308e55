package shopserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.util.List;

/**
 * The home page (banners, brands with their series) and the update check.
 */
class HomeRoutes {

    private final ShopServer server;

    HomeRoutes(ShopServer server) {
        this.server = server;
    }

    void register() {
        server.route("goods", "homeRollPic", false, this::banners);
        server.route("goods", "homeBrand", false, this::brands);
        server.route("version", "appVersion", false, this::version);
    }

    /**
     * The items of one page (1-based) of a list, with page and pagesize as the app reads them.
     */
    static JSONObject page(List<?> all, int page, int pageSize) {
        JSONArray items = new JSONArray();
        long from = (long) (page - 1) * pageSize;
        for (long i = from; i < all.size() && i < from + pageSize; i++) {
            items.add(all.get((int) i));
        }
        JSONObject result = new JSONObject(true);
        result.put("item_list", items);
        result.put("page", String.valueOf(page));
        result.put("pagesize", String.valueOf(pageSize));
        return result;
    }

    static int pageSize(ShopServer.Request request) {
        int size = request.intParam("pageSize", request.intParam("pagesize", 10));
        return size == 0 ? Integer.MAX_VALUE : size;
    }

    private JSONObject banners(ShopServer.Request request) {
        JSONArray banners = new JSONArray();
        for (Object o : server.data.getJSONArray("banners")) {
            JSONObject banner = (JSONObject) ((JSONObject) o).clone();
            banner.put("adImg", server.url(banner.getString("adImg")));
            if ("h5Link".equals(banner.getString("adType"))) {
                banner.put("value", server.address + banner.getString("value"));
            }
            banners.add(banner);
        }
        return ShopServer.ok(page(banners, 1, Math.max(banners.size(), 1)));
    }

    /**
     * Brands with their series, seriesSize series each (0: all); a series' minPrice is the lowest
     * shop price of its goods.
     */
    private JSONObject brands(ShopServer.Request request) {
        int page = Math.max(request.intParam("page", 1), 1);
        int pageSize = pageSize(request);
        int seriesSize = request.intParam("seriesSize", 0);
        JSONArray brands = new JSONArray();
        for (Object o : server.data.getJSONArray("brands")) {
            JSONObject brand = (JSONObject) ((JSONObject) o).clone();
            brand.put("brandLogo", server.url(brand.getString("brandLogo")));
            brand.put("brandPromoLogo", server.url(brand.getString("brandPromoLogo")));
            JSONArray series = new JSONArray();
            for (Object s : server.data.getJSONArray("series")) {
                JSONObject one = (JSONObject) s;
                if (one.getString("brandId").equals(brand.getString("brandId"))
                        && (seriesSize == 0 || series.size() < seriesSize)) {
                    JSONObject item = new JSONObject(true);
                    item.put("seriesId", one.getString("seriesId"));
                    item.put("seriesName", one.getString("seriesName"));
                    item.put("seriesPromoLogo", server.url(one.getString("seriesPromoLogo")));
                    item.put("minPrice", minPrice(one.getString("seriesId")));
                    series.add(item);
                }
            }
            brand.put("series", series);
            brands.add(brand);
        }
        return ShopServer.ok(page(brands, page, pageSize));
    }

    private String minPrice(String seriesId) {
        BigDecimal min = null;
        for (Object o : server.data.getJSONArray("goods")) {
            JSONObject goods = (JSONObject) o;
            if (seriesId.equals(goods.getString("seriesId"))) {
                BigDecimal price = goods.getBigDecimal("shopPrice");
                min = min == null || price.compareTo(min) < 0 ? price : min;
            }
        }
        return min == null ? "" : min.stripTrailingZeros().toPlainString();
    }

    /**
     * Status 2 when the app's version (from the source param "app|android x|V-1.0.0") is below
     * the lowest supported one, 1 when below the latest, else 0.
     */
    private JSONObject version(ShopServer.Request request) {
        String source = request.get("source");
        String version = source == null || !source.contains("|V-") ? "0" : source.substring(source.lastIndexOf("|V-") + 3);
        JSONObject versions = server.data.getJSONObject("version");
        int status = compare(version, versions.getString("minSupported")) < 0 ? 2
                : compare(version, versions.getString("latest")) < 0 ? 1 : 0;
        JSONObject result = new JSONObject(true);
        result.put("status", status);
        result.put("version", versions.getString("latest"));
        return ShopServer.ok(result);
    }

    static int compare(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? parse(x[i]) : 0;
            int q = i < y.length ? parse(y[i]) : 0;
            if (p != q) {
                return Integer.compare(p, q);
            }
        }
        return 0;
    }

    private static int parse(String part) {
        try {
            return Integer.parseInt(part.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
