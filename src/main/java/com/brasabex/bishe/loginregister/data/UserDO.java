/*
 * Plain holder for the logged-in user's token and nick name, with a getter for the nick name only.
 */
package com.brasabex.bishe.loginregister.data;

/**
 * 登录用户
 */
public class UserDO {

    public String token;     // 请求时携带的登录凭证
    public String nick_name; // 昵称

    public String getNick_name() {
        return nick_name;
    }
}
