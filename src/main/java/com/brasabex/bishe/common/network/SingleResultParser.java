package com.brasabex.bishe.common.network;

import android.text.TextUtils;

import com.brasabex.bishe.common.network.interfaces.ResponseParser;
import com.brasabex.bishe.util.JsonUtils;
import com.alibaba.fastjson.JSONObject;

public class SingleResultParser implements ResponseParser {

    private static final String KEY_RESULT = "result";

    @Override
    public ApiResponse parse(JSONObject jsonObject, Class targetObClass) {
        ApiResponse response = null;
        // Returns null for a null or empty object. It also returns null when "result" is absent or
        // empty, even if code and msg were present.
        if (jsonObject != null&&jsonObject.size() != 0) {
            response = JsonUtils.fromJson(jsonObject.toJSONString(), ApiResponse.class);
			if(TextUtils.isEmpty( jsonObject.getString(KEY_RESULT))){
				response=null;
			}else{
				// code and msg come from the whole object, and result is then replaced by the
				// typed model.
				response.result = JsonUtils.fromJson(
						jsonObject.getString(KEY_RESULT), targetObClass);
			}
        }

        return response;
    }

}
