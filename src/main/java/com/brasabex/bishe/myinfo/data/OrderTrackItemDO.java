/*
 * One tracking step, holding a progress text and its upload time; both getters return "" instead
 * of null.
 */
package com.brasabex.bishe.myinfo.data;

public class OrderTrackItemDO {

    private String process_info;
    private String upload_time;

    public String getProcess_info() {
        return process_info==null?"":process_info;
    }

    public String getUpload_time() {
        return upload_time==null?"":upload_time;
    }

    public void setProcess_info(String process_info) {
        this.process_info = process_info;
    }

    public void setUpload_time(String upload_time) {
        this.upload_time = upload_time;
    }
}
