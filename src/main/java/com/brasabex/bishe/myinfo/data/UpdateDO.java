/*
 * Holds the status number of a version check, read back through getStatus.
 */
package com.brasabex.bishe.myinfo.data;

/**
 * 版本检查结果
 */
public class UpdateDO {

    public int status; // 0 最新, 1 有新版本, 2 必须升级

    public int getStatus() {
        return status;
    }
}
