package com.brasabex.bishe.myinfo.data;

/**
 * 消息
 */
public class MyMessageItemDO {
}
