/*
 * Message read from JSON with fastjson, where each JSONField name maps a JSON key onto a field.
 */
package com.brasabex.bishe.myinfo.data;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 消息
 */
public class MyMessageItemDO {

    @JSONField(name = "msgId")
    public String id;
    @JSONField(name = "title")
    public String strTitle;
    @JSONField(name = "content")
    public String strContent;
    /**
     * strTime stays an empty string when addTime is missing; it has no getter.
     */
    @JSONField(name = "addTime")
    public String strTime = "";

    public String getId() {
        return id;
    }

    public String getStrTitle() {
        return strTitle;
    }

    public String getStrContent() {
        return strContent;
    }
}
