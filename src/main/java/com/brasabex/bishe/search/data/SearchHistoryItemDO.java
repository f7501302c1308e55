/*
 * Holds one past search word and its id; adapters show only the word text, and an empty word binds
 * nothing.
 */
package com.brasabex.bishe.search.data;

public class SearchHistoryItemDO {

    public String historyWordId;
    public String historyWordStr;

    public SearchHistoryItemDO(String pHistoryWordId, String pHistoryWordStr){
        historyWordId = pHistoryWordId;
        historyWordStr = pHistoryWordStr;
    }
}
