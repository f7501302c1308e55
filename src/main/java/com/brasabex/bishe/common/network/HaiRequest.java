package com.brasabex.bishe.common.network;

import com.brasabex.bishe.R;
import com.brasabex.bishe.activity.HaiApplication;
import com.brasabex.bishe.common.log.Logger;
import com.brasabex.bishe.common.network.interfaces.RequestCallback;
import com.brasabex.bishe.common.network.interfaces.RequestHandler;
import com.brasabex.bishe.util.ToastUtil;
import com.brasabex.bishe.views.dialog.ConfirmDialog;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;

import java.util.Map;

public class HaiRequest implements RequestHandler {

	private static final String TAG = HaiRequest.class.getSimpleName();

	/**
	 * Server code for an expired token. It opens a dialog instead of reaching the listener.
	 */
	private static final int TOKEN_OVERDUE_CODE = 272001;

	private HaiRequestApiInfo apiInfo;

	private RequestParams params = new RequestParams();

	private RequestCallback listener;

	public boolean showErrorToast = true;

	public HaiRequest() {

	}

	public HaiRequest(RequestCallback listener) {
		this.listener = listener;
	}

	public void setListener(RequestCallback listener) {
		this.listener = listener;
	}

	public void setShowErrorToast(boolean showErrorToast) {
		this.showErrorToast = showErrorToast;
	}

	public void setCacheEnabled(boolean enabled) {
		params.setCacheEnabled(enabled);
	}

	public HaiRequest addParams(Map<String, String> addParams) {
		if (addParams != null) {
			params.addAll(addParams);
		}
		return this;
	}

	public Map<String, String> getParams() {
		return params.toMap();
	}

	/**
	 * A null argument is ignored, and the previous endpoint and URL stay in place.
	 */
	public HaiRequest setApiInfo(HaiRequestApiInfo apiInfo) {
		if (apiInfo != null) {
			this.apiInfo = apiInfo;
			params.setUrl(getApiInfo().apiUrl);
		}
		return this;
	}

	public HaiRequestApiInfo getApiInfo() {
		return this.apiInfo;
	}

	public RequestParams getParamHolder() {
		return params;
	}

	@Override
	public void onResponse(ApiResponse response) {
		// Without a listener, or for a null parsed response, nothing happens: no toast and no
		// callback.
		if (listener != null && response != null) {
			// Only code 200 counts as success. For the expired-token code neither onResponse nor
			// onError is called. Every other code goes to onError.
			if (response.code == 200) {
				listener.onResponse(response);
			} else if (response.code == TOKEN_OVERDUE_CODE) {// token过期
				(new ConfirmDialog(HaiApplication.currentActivity, R.string.token_overdue_msg, "确定",new TokenOverdueClickListener(this))).show();
			} else {
				Logger.debug(TAG, "origin result json data is wrong! error msg is: " + response.code + "," + response.msg);
				if (showErrorToast) {
					ToastUtil.show(response.msg);
				}
				listener.onError(response.code, response.msg);
			}
		}
			
		}

	@Override
	public void onTimeout() {
		if (listener != null) {
			listener.onTimeout();
		}
	}

	@Override
	public void onNetworkError() {
		if (listener != null) {
			listener.onNetworkError();
		}
	}


	@Override
	public ApiResponse parseResponse(String content) {

		JSONObject jsonObject = null;
		try {
			jsonObject = JSONObject.parseObject(content);
		} catch (JSONException e) {
			e.printStackTrace();
			Logger.debug(TAG, "origin server result is wrong! reason is: " + e);
		}
		// Malformed or empty JSON yields null, which onResponse then drops.
		ApiResponse apiResponse = null;
		if (jsonObject != null&&jsonObject.size() != 0) {
			// setApiInfo must have been called first, because apiInfo is read here without a null
			// check.
			apiResponse = apiInfo.parser.parse(jsonObject, apiInfo.dataModel);
		}
		return apiResponse;
	}

}
