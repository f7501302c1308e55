package com.brasabex.bishe.common.network;

/**
 * 服务器返回的外层结构 {code, msg, result}。
 */
public class ApiResponse {

    public int code;

    public String msg;

    /**
     * The endpoint's model, as the parser built it.
     */
    public Object result;

    public Object getResult() {
        return result;
    }
}
