/*
 * Extends the shared list result with one extra string field, item_type.
 */
package com.brasabex.bishe.search.data;

import com.brasabex.bishe.common.network.ListResult;

public class SearchListResult extends ListResult {
    public String item_type;
}
