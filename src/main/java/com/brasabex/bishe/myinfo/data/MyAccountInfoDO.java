package com.brasabex.bishe.myinfo.data;

/**
 * 账户信息
 */
public class MyAccountInfoDO {
}
