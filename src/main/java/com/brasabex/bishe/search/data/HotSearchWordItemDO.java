/*
 * Holds one hot search word: its id and its name, which is both the shown text and the search term
 * used on tap.
 */
package com.brasabex.bishe.search.data;

public class HotSearchWordItemDO {

    public String hotWordId;
    public String hotWordName;
    public HotSearchWordItemDO(String pHotWordId, String pHotWordName){
        hotWordId = pHotWordId;
        hotWordName = pHotWordName;
    }

}
