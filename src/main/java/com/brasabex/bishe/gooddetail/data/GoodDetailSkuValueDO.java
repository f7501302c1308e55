/*
 * One selectable attribute value. It has three ids/labels with getters and setters, plus attrName
 * and isCheck, which have neither.
 */
package com.brasabex.bishe.gooddetail.data;

/**
 * a detail sku value, something like `iPhone 6`, `6s`, `6s plus`
 */
public class GoodDetailSkuValueDO {

    public String label;

    public String speId;

    public String attrId;

    public String attrName;

    /**
     * Set and cleared by the value adapter when the value is clicked, and read back when the item
     * is rebound.
     */
    public boolean isCheck;

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getSpeId() {
        return speId;
    }

    public void setSpeId(String speId) {
        this.speId = speId;
    }

    public String getAttrId() {
        return attrId;
    }

    public void setAttrId(String attrId) {
        this.attrId = attrId;
    }
}
