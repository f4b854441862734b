/*
 * Holds one process-wide sign-in record id in a static field, starting at "-1".
 */
package com.quabelor.shoppingguide.manager.sign;

/**
 * 当天签到记录的 id，-1 为未签到
 */
public class SignManager {
    private static String signInId = "-1";

    public static void saveSignInId(String id) {
        signInId = id;
    }
}
