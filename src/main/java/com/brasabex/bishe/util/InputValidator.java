/*
 * Static checks on phone, nickname and password text; each returns false for null rather than
 * throwing.
 */
package com.brasabex.bishe.util;

/**
 * 输入校验：手机号、密码。
 */
public class InputValidator {

    /**
     * A mainland mobile number: 11 digits starting with 13 to 19.
     */
    public static boolean isPhoneValid(String phone) {
        // matches() needs the whole string to fit, so any extra characters before or after the
        // eleven digits fail.
        return phone != null && phone.matches("1[3-9]\\d{9}");
    }

    /**
     * 2 to 16 letters, digits, underscores or Chinese characters.
     */
    public static boolean isNickNameValid(String nickName) {
        return nickName != null && nickName.matches("[\\u4e00-\\u9fa5A-Za-z0-9_]{2,16}");
    }

    /**
     * 6 to 20 characters.
     */
    public static boolean isPasswordValid(String password) {
        return password != null && password.length() >= 6 && password.length() <= 20;
    }
}
