package shopserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * Shipping addresses (one default per user; the first address is the default) and the
 * province, city and district lists.
 */
class AddressRoutes {

    private final ShopServer server;
    private int nextAddressId = 100;

    AddressRoutes(ShopServer server) {
        this.server = server;
    }

    void register() {
        server.route("Address", "showList", true, this::list);
        server.route("Address", "actAdd", true, this::add);
        server.route("Address", "actEdit", true, this::edit);
        server.route("Address", "actDelete", true, this::delete);
        server.route("Address", "setDefault", true, this::setDefault);
        server.route("Transport", "child", false, this::areas);
    }

    private JSONObject area(String id) {
        for (Object o : server.data.getJSONArray("areas")) {
            if (((JSONObject) o).getString("cid").equals(id)) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    private JSONObject find(String phone, String addressId) {
        for (Object o : server.orders.addresses(phone)) {
            if (((JSONObject) o).getString("address_id").equals(addressId)) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    private JSONObject list(ShopServer.Request request) {
        JSONArray addresses = server.orders.addresses(request.phone);
        return ShopServer.ok(HomeRoutes.page(addresses, 1, Math.max(addresses.size(), 1)));
    }

    /**
     * Fills the address from the form params; the error when one is missing, the mobile is not
     * one or the area is unknown, else null.
     */
    private String fill(JSONObject address, ShopServer.Request request) {
        for (String key : new String[]{"consignee", "tel", "number_id", "address", "province", "city"}) {
            if (request.get(key) == null || request.get(key).trim().isEmpty()) {
                return "请填写" + key;
            }
        }
        if (!UserRoutes.validPhone(request.get("tel"))) {
            return "请输入正确的手机号码";
        }
        StringBuilder areaText = new StringBuilder();
        for (String key : new String[]{"province", "city", "district"}) {
            String id = request.get(key);
            if (id != null && !id.isEmpty()) {
                JSONObject area = area(id);
                if (area == null) {
                    return "地区不存在: " + id;
                }
                areaText.append(area.getString("name")).append(' ');
            }
        }
        address.put("shippingUserName", request.get("consignee"));
        address.put("shippingPhoneNum", request.get("tel"));
        address.put("shippingUserIDCardNum", request.get("number_id"));
        address.put("shippingDetailAddress", request.get("address"));
        address.put("province", request.get("province"));
        address.put("city", request.get("city"));
        address.put("district", request.get("district") == null ? "" : request.get("district"));
        address.put("shippingArea", areaText.toString());
        address.put("zipcode", request.get("zipcode") == null ? "" : request.get("zipcode"));
        address.put("email", request.get("email") == null ? "" : request.get("email"));
        return null;
    }

    private JSONObject add(ShopServer.Request request) {
        JSONObject address = new JSONObject(true);
        String wrong = fill(address, request);
        if (wrong != null) {
            return ShopServer.error(400, wrong);
        }
        JSONArray addresses = server.orders.addresses(request.phone);
        address.put("address_id", String.valueOf(nextAddressId++));
        address.put("is_default", addresses.isEmpty() ? "1" : "0");
        addresses.add(address);
        return ShopServer.ok(address);
    }

    private JSONObject edit(ShopServer.Request request) {
        JSONObject address = find(request.phone, String.valueOf(request.get("address_id")));
        if (address == null) {
            return ShopServer.error(404, "地址不存在");
        }
        JSONObject changed = (JSONObject) address.clone();
        String wrong = fill(changed, request);
        if (wrong != null) {
            return ShopServer.error(400, wrong);
        }
        address.putAll(changed);
        return ShopServer.ok(new JSONObject());
    }

    /** Deleting the default makes the first address left the default. */
    private JSONObject delete(ShopServer.Request request) {
        JSONObject address = find(request.phone, String.valueOf(request.get("address_id")));
        if (address == null) {
            return ShopServer.error(404, "地址不存在");
        }
        JSONArray addresses = server.orders.addresses(request.phone);
        addresses.remove(address);
        if ("1".equals(address.getString("is_default")) && !addresses.isEmpty()) {
            addresses.getJSONObject(0).put("is_default", "1");
        }
        return ShopServer.ok(new JSONObject());
    }

    private JSONObject setDefault(ShopServer.Request request) {
        JSONObject address = find(request.phone, String.valueOf(request.get("address_id")));
        if (address == null) {
            return ShopServer.error(404, "地址不存在");
        }
        for (Object o : server.orders.addresses(request.phone)) {
            ((JSONObject) o).put("is_default", o == address ? "1" : "0");
        }
        return ShopServer.ok(new JSONObject());
    }

    /** The areas within parent_id ("0": the provinces). */
    private JSONObject areas(ShopServer.Request request) {
        String parent = request.get("parent_id") == null ? "0" : request.get("parent_id");
        JSONArray children = new JSONArray();
        for (Object o : server.data.getJSONArray("areas")) {
            JSONObject area = (JSONObject) o;
            if (area.getString("topid").equals(parent)) {
                JSONObject item = (JSONObject) area.clone();
                item.put("id", area.getString("cid"));
                item.put("leve", String.valueOf(parent.equals("0") ? 1 : area(parent).getString("topid").equals("0") ? 2 : 3));
                children.add(item);
            }
        }
        return ShopServer.ok(HomeRoutes.page(children, 1, Math.max(children.size(), 1)));
    }
}
