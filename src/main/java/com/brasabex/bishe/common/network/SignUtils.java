/*
 * Adds the shared request fields (time stamp, API key, client source and, when logged in, the user
 * token) to a parameter map, then signs the whole map with Md5Utils.md5 over its values.
 */
package com.brasabex.bishe.common.network;

import android.os.Build;
import android.text.TextUtils;

import com.brasabex.bishe.activity.HaiApplication;
import com.brasabex.bishe.util.AppUtils;
import com.brasabex.bishe.util.DateUtils;
import com.brasabex.bishe.util.LoginManager;
import com.brasabex.bishe.util.Md5Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SignUtils {

    public static HashMap<String, String> addCommonParams(HashMap<String, String> paramsMap) {
        try {

            // 时间戳
            String temptime = DateUtils.format(System.currentTimeMillis());
            paramsMap.put("temptime", temptime);
            paramsMap.put("api_key", "app.api");
            String source = "app|android " + Build.VERSION.RELEASE + "|V-" + AppUtils.getVersionName(HaiApplication.app);
            paramsMap.put("source", source);

            if (LoginManager.getInstance().isLoggedIn()) {
                paramsMap.put("token", LoginManager.getInstance().getUserInfo().token);
            }
            // The signature covers every entry, including the fields just added, so it must be
            // computed last; an empty or null sign leaves api_sign out.
            String sign = computeSign(paramsMap);
            if (!TextUtils.isEmpty(sign)) {
                paramsMap.put("api_sign", sign);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The same map is mutated and returned; if a step throws, the fields added before it
        // remain and the rest are skipped.
        return paramsMap;
    }

    // Concatenates the values in key order, appends the secret and hashes the result
    private static String computeSign(Map<String, String> map) {
        String signMd5 = null;
        try {
            List<String> keys = new ArrayList<String>(map.keySet());
            // Sorting makes the result independent of map order; only values are joined, so {b=2,
            // a=1} yields "12" before the secret is appended.
            Collections.sort(keys);
            StringBuilder sb = new StringBuilder();
            for (String key : keys) {
                if (map.get(key) == null) {
                    sb.append("");
                } else {
                    sb.append(map.get(key));
                }
            }
            String sign = sb.append("YOUR_SIGN_SECRET").toString();
            signMd5 = Md5Utils.md5(sign);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return signMd5;
    }
}
