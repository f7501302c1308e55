package shopserver;

import com.alibaba.fastjson.JSONObject;

import java.security.SecureRandom;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Users: SMS codes (the server makes and keeps them, and prints each one, standing in for the SMS
 * gateway), register, password and quick login, finding a password again.
 */
class UserRoutes {

    /** SMS code purposes, as the app sends them in "type". */
    static final String REGISTER = "1", FIND_PASSWORD = "2", QUICK_LOGIN = "3", OLD_PHONE = "4", NEW_PHONE = "5";

    private final ShopServer server;
    private final SecureRandom random = new SecureRandom();
    /** phone + "/" + type to the code last sent */
    final Map<String, String> codes = new HashMap<>();

    UserRoutes(ShopServer server) {
        this.server = server;
    }

    void register() {
        server.route("site", "getVerifyCode", false, this::sendCode);
        server.route("site", "checksmscode", false, this::checkCode);
        server.route("site", "register", false, this::registerUser);
        server.route("site", "login", false, this::login);
        server.route("User", "loginDirect", false, this::quickLogin);
        server.route("site", "findPwd", false, this::findPassword);
        server.route("site", "userInfo", true, this::accountInfo);
        server.route("user", "storeNickName", true, this::setNickName);
        server.route("user", "storeGender", true, this::setSex);
        server.route("user", "storePwd", true, this::changePassword);
        server.route("user", "modPhone", true, this::changePhone);
    }

    JSONObject user(String phone) {
        for (Object o : server.data.getJSONArray("users")) {
            if (phone != null && phone.equals(((JSONObject) o).getString("phone"))) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    static boolean validPhone(String phone) {
        return phone != null && phone.matches("1[3-9]\\d{9}");
    }

    private static boolean validPassword(String password) {
        return password != null && password.length() >= 6 && password.length() <= 20;
    }

    /**
     * Null when the code is the one last sent to the phone for that purpose, else the error reply.
     */
    JSONObject wrongCode(String phone, String type, String code) {
        String sent = codes.get(phone + "/" + type);
        return sent != null && sent.equals(code) ? null : ShopServer.error(1003, "验证码错误");
    }

    private JSONObject sendCode(ShopServer.Request request) {
        String phone = request.get("phone");
        String type = request.get("type");
        if (!validPhone(phone)) {
            return ShopServer.error(400, "手机号格式不正确");
        }
        if (!Arrays.asList(REGISTER, FIND_PASSWORD, QUICK_LOGIN, OLD_PHONE, NEW_PHONE).contains(type)) {
            return ShopServer.error(400, "参数错误: type");
        }
        boolean registered = user(phone) != null;
        if ((REGISTER.equals(type) || NEW_PHONE.equals(type)) && registered) {
            return ShopServer.error(1001, "该手机号已注册");
        }
        if (FIND_PASSWORD.equals(type) && !registered) {
            return ShopServer.error(1004, "该手机号未注册");
        }
        if (OLD_PHONE.equals(type) && !phone.equals(request.phone)) {
            return ShopServer.error(1005, "请输入当前绑定的手机号");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(phone + "/" + type, code);
        // The code reaches no phone here: it is only printed and kept in codes, where
        // ShopServer.smsCode reads it back, whereas a real SMS gateway would send it to the phone
        // as a text message.
        System.out.println("[sms] to " + phone + " (type " + type + "): " + code);
        return ShopServer.reply(200, "验证码已发送", new JSONObject());
    }

    private JSONObject checkCode(ShopServer.Request request) {
        JSONObject wrong = wrongCode(request.get("mobile_phone"), request.get("type"), request.get("code"));
        return wrong != null ? wrong : ShopServer.ok(new JSONObject());
    }

    private JSONObject registerUser(ShopServer.Request request) {
        String phone = request.get("phone");
        if (!validPhone(phone) || !validPassword(request.get("password"))) {
            return ShopServer.error(400, "手机号或密码格式不正确");
        }
        if (user(phone) != null) {
            return ShopServer.error(1001, "该手机号已注册");
        }
        JSONObject wrong = wrongCode(phone, REGISTER, request.get("smscode"));
        if (wrong != null) {
            return wrong;
        }
        codes.remove(phone + "/" + REGISTER);
        JSONObject user = new JSONObject(true);
        user.put("phone", phone);
        user.put("password", request.get("password"));
        user.put("nick_name", "用户" + phone.substring(7));
        user.put("sex", "0");
        user.put("birthday", "");
        server.data.getJSONArray("users").add(user);
        return ShopServer.reply(200, "注册成功", new JSONObject());
    }

    /**
     * A new token for the user: {token, nick_name, phone}.
     */
    JSONObject session(JSONObject user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        server.tokens.put(token, user.getString("phone"));
        JSONObject result = new JSONObject(true);
        result.put("token", token);
        result.put("nick_name", user.getString("nick_name"));
        result.put("phone", user.getString("phone"));
        return ShopServer.ok(result);
    }

    private JSONObject login(ShopServer.Request request) {
        JSONObject user = user(request.get("phone"));
        if (user == null) {
            return ShopServer.error(1004, "该手机号未注册");
        }
        if (!user.getString("password").equals(request.get("password"))) {
            return ShopServer.error(1002, "密码错误");
        }
        return session(user);
    }

    /**
     * Logs in by SMS code; an unknown phone gets an account first.
     */
    private JSONObject quickLogin(ShopServer.Request request) {
        String phone = request.get("phone");
        JSONObject wrong = wrongCode(phone, QUICK_LOGIN, request.get("smscode"));
        if (wrong != null) {
            return wrong;
        }
        codes.remove(phone + "/" + QUICK_LOGIN);
        JSONObject user = user(phone);
        if (user == null) {
            user = new JSONObject(true);
            user.put("phone", phone);
            user.put("password", "");
            user.put("nick_name", "用户" + phone.substring(7));
            user.put("sex", "0");
            user.put("birthday", "");
            server.data.getJSONArray("users").add(user);
        }
        return session(user);
    }

    /**
     * Sets a new password after the SMS check; the user's sessions end.
     */
    private JSONObject findPassword(ShopServer.Request request) {
        String phone = request.get("phone");
        JSONObject user = user(phone);
        if (user == null) {
            return ShopServer.error(1004, "该手机号未注册");
        }
        if (!validPassword(request.get("newpassword"))) {
            return ShopServer.error(400, "密码格式不正确");
        }
        JSONObject wrong = wrongCode(phone, FIND_PASSWORD, request.get("smscode"));
        if (wrong != null) {
            return wrong;
        }
        codes.remove(phone + "/" + FIND_PASSWORD);
        user.put("password", request.get("newpassword"));
        server.tokens.values().removeIf(phone::equals);
        return ShopServer.reply(200, "密码已重置", new JSONObject());
    }

    private JSONObject accountInfo(ShopServer.Request request) {
        JSONObject user = user(request.phone);
        JSONObject result = new JSONObject(true);
        result.put("user_name", user.getString("phone"));
        result.put("nick_name", user.getString("nick_name"));
        result.put("sex", user.getString("sex"));
        result.put("birthday", user.getString("birthday"));
        return ShopServer.ok(result);
    }

    private JSONObject setNickName(ShopServer.Request request) {
        String name = request.get("nick_name");
        if (name == null || !name.matches("[\\u4e00-\\u9fa5A-Za-z0-9_]{2,16}")) {
            return ShopServer.error(400, "昵称格式不正确");
        }
        user(request.phone).put("nick_name", name);
        return ShopServer.ok(new JSONObject());
    }

    private JSONObject setSex(ShopServer.Request request) {
        String gender = request.get("gender");
        if (!Arrays.asList("1", "2", "3").contains(gender)) {
            return ShopServer.error(400, "参数错误: gender");
        }
        user(request.phone).put("sex", gender);
        return ShopServer.ok(new JSONObject());
    }

    private JSONObject changePassword(ShopServer.Request request) {
        JSONObject user = user(request.phone);
        if (!user.getString("password").equals(request.get("oldpwd"))) {
            return ShopServer.error(1006, "原密码错误");
        }
        if (!validPassword(request.get("newpwd"))) {
            return ShopServer.error(400, "新密码格式不正确");
        }
        user.put("password", request.get("newpwd"));
        return ShopServer.ok(new JSONObject());
    }

    /**
     * Binds a new phone: the code sent to the old phone (type 4) and to the new one (type 5). The
     * user's data moves to the new phone, which logs in from then on.
     */
    private JSONObject changePhone(ShopServer.Request request) {
        String oldPhone = request.get("phone1");
        String newPhone = request.get("phone2");
        if (oldPhone == null || !oldPhone.equals(request.phone)) {
            return ShopServer.error(1005, "请输入当前绑定的手机号");
        }
        if (!validPhone(newPhone) || user(newPhone) != null) {
            return ShopServer.error(1001, "该手机号已注册");
        }
        JSONObject wrong = wrongCode(oldPhone, OLD_PHONE, request.get("smscode1"));
        if (wrong == null) {
            wrong = wrongCode(newPhone, NEW_PHONE, request.get("smscode2"));
        }
        if (wrong != null) {
            return wrong;
        }
        codes.remove(oldPhone + "/" + OLD_PHONE);
        codes.remove(newPhone + "/" + NEW_PHONE);
        user(oldPhone).put("phone", newPhone);
        for (String key : new String[]{"carts", "likes", "collections", "addresses", "coupons", "messages"}) {
            JSONObject byPhone = server.data.getJSONObject(key);
            if (byPhone != null && byPhone.containsKey(oldPhone)) {
                byPhone.put(newPhone, byPhone.remove(oldPhone));
            }
        }
        for (Object o : server.data.getJSONArray("orders")) {
            if (oldPhone.equals(((JSONObject) o).getString("phone"))) {
                ((JSONObject) o).put("phone", newPhone);
            }
        }
        server.tokens.replaceAll((token, phone) -> phone.equals(oldPhone) ? newPhone : phone);
        return ShopServer.ok(new JSONObject());
    }
}
