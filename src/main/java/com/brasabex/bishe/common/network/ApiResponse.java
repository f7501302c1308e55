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

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
