/*
 * Validates phone numbers entered for login or registration.
 */
package com.zt.xique.utils;

/**
 * 登录注册输入校验
 */
public class LoginUtils {

    /**
     * 大陆手机号：11 位数字，以 13-19 开头。
     */
    public static boolean isPhoneNumberValid(String phoneNumber) {
        // matches needs the whole string to fit: 1, then a digit from 3 to 9, then nine digits.
        // For example 13812345678 passes and 12812345678 fails.
        return phoneNumber != null && phoneNumber.matches("1[3-9]\\d{9}");
    }
}
