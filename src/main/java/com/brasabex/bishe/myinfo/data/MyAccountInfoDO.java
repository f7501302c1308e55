/*
 * Holds account fields behind getters and setters, with defaults so the getters return non-null
 * strings until a setter stores null.
 */
package com.brasabex.bishe.myinfo.data;

/**
 * 账户信息；还没有从服务器取到时各项为空，性别为"0"（未设置）。
 */
public class MyAccountInfoDO {

    private String user_name = "";
    private String nick_name = "";
    /**
     * The default "0" is none of the three listed values.
     */
    private String sex = "0";       // 1 男, 2 女, 3 保密
    private String birthday = "";

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }
}
