/*
 * Carries shipment tracking for an order: carrier name, invoice number, a status with its
 * description, and a list of track entries. The string getters turn null into "". getTrack_list
 * returns the list as set, which may be null.
 */
package com.brasabex.bishe.myinfo.data;

import java.util.List;

public class OrderTrackDO {

    /**
     * Declared as a String, matching the type that getStatus returns.
     */
    public static final String ORDER_FINISHED = "522";

    private String shipping_name;
    private String invoice_no;
    private List<OrderTrackItemDO> track_list;

    private String status;
    private String status_desc;

    public void setStatus_desc(String status_desc) {
        this.status_desc = status_desc;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setInvoice_no(String invoice_no) {
        this.invoice_no = invoice_no;
    }

    public void setShipping_name(String shipping_name) {
        this.shipping_name = shipping_name;
    }

    public String getStatus() {
        return status==null?"":status;
    }

    public void setTrack_list(List<OrderTrackItemDO> track_list) {
        this.track_list = track_list;
    }

    public String getInvoice_no() {
        return invoice_no==null?"":invoice_no;
    }

    public String getShipping_name() {
        return shipping_name==null?"":shipping_name;
    }

    /**
     * Returns null when no list was set, so callers must check before iterating.
     */
    public List<OrderTrackItemDO> getTrack_list() {
        return track_list;
    }

    public String getStatus_desc() {
        return status_desc==null?"":status_desc;
    }
}
