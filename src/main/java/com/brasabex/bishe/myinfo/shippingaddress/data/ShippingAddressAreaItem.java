/*
 * Holds one area entry parsed by fastjson, mapping the JSON keys "leve", "cid" and "name" onto
 * level, areaId and areaName. Every getter returns an empty string in place of null, so callers
 * can display or compare values without null checks.
 */
package com.brasabex.bishe.myinfo.shippingaddress.data;

import com.alibaba.fastjson.annotation.JSONField;

public class ShippingAddressAreaItem {

    private String id;
    private String topid;

    /**
     * The JSON key is spelled "leve", so level is filled only from that exact key.
     */
    @JSONField(name = "leve")
    private String level;

    @JSONField(name = "cid")
    public String areaId;

    @JSONField(name = "name")
    public String areaName;

    public ShippingAddressAreaItem() {
    }

    /**
     * Sets only areaId and areaName; id, topid and level stay null and so read back as empty
     * strings.
     */
    public ShippingAddressAreaItem(String areaId, String areaName) {
        this.areaId = areaId;
        this.areaName = areaName;
    }

    public String getId() {
        return id == null ? "" : id;
    }

    public String getTopid() {
        return topid == null ? "" : topid;
    }

    public String getLevel() {
        return level == null ? "" : level;
    }

    public String getAreaId() {
        return areaId == null ? "" : areaId;
    }

    public String getAreaName() {
        return areaName == null ? "" : areaName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTopid(String topid) {
        this.topid = topid;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }
}
