package com.brasabex.bishe.common.network.interfaces;

import com.alibaba.fastjson.JSONObject;
import com.brasabex.bishe.common.network.ApiResponse;

/**
 * Turns a reply into an ApiResponse whose result is of the endpoint's model class.
 */
public interface ResponseParser {

    ApiResponse parse(JSONObject jsonObject, Class targetObClass);
}
