package com.brasabex.bishe.common.network;

import android.text.TextUtils;

import com.brasabex.bishe.common.network.interfaces.ResponseParser;
import com.brasabex.bishe.util.JsonUtils;
import com.alibaba.fastjson.JSONObject;

public class ListResultParser implements ResponseParser {

    private static final String KEY_RESULT = "result";
	private static final String KEY_ITEM_LIST = "item_list";
	private static final String KEY_PAGE = "page";
	private static final String KEY_PAGE_SIZE = "pagesize";

    @Override
    public ApiResponse parse(JSONObject jsonObject, Class targetObClass) {
        ListResult listResult = null;

        if (jsonObject != null&&jsonObject.size() != 0) {
			// Unlike SingleResultParser, this returns a ListResult even when "result" or
			// "item_list" is missing. In that case itemList, page and pagesize keep whatever
			// fromJson set.
			listResult = JsonUtils.fromJson(jsonObject.toJSONString(), getResultClass());
			JSONObject resultJson= jsonObject.getJSONObject(KEY_RESULT);
			if(resultJson!=null && !TextUtils.isEmpty(resultJson .getString(KEY_ITEM_LIST))){
				listResult.itemList= JsonUtils.fromJsonList(resultJson.getString(KEY_ITEM_LIST),targetObClass);
				listResult.page=resultJson.getString(KEY_PAGE);
				listResult.pagesize=resultJson.getString(KEY_PAGE_SIZE);
				// This hook runs only when item_list is non-empty.
				parseExtras(resultJson,listResult);
			}
        }
        return listResult;
    }

	/**
	 * Subclasses override this together with getResultClass to read extra fields into their own
	 * ListResult subtype.
	 */
	public void parseExtras(JSONObject jsonObject, ListResult listResult) {
			
	}

	public Class<? extends ListResult> getResultClass(){
		return ListResult.class;
	}

}
