package com.brasabex.bishe.category.data;

/**
 * 喜欢/取消喜欢后的喜欢人数
 */
public class LikeDo {

    private String count;

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }
}
