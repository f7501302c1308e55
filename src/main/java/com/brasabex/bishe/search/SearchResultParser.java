/*
 * Extends the shared list parser for search replies: getResultClass names SearchListResult, and
 * parseExtras copies the reply's item_type onto it.
 */
package com.brasabex.bishe.search;

import com.alibaba.fastjson.JSONObject;
import com.brasabex.bishe.common.network.ListResult;
import com.brasabex.bishe.common.network.ListResultParser;
import com.brasabex.bishe.search.data.SearchListResult;

/**
 * Reads the search reply as a list, with the item_type it carries.
 */
public class SearchResultParser extends ListResultParser {

    /**
     * The cast expects listResult to be a SearchListResult, the class that getResultClass names.
     */
    @Override
    public void parseExtras(JSONObject jsonObject, ListResult listResult) {
        ((SearchListResult) listResult).item_type = jsonObject.getString("item_type");
    }

    @Override
    public Class<? extends ListResult> getResultClass() {
        return SearchListResult.class;
    }
}
