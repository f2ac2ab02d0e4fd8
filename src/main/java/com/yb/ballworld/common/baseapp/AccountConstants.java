/*
 * Keeps the account settings' dark-style key and flag as statics shared by the whole process; the
 * flag starts out false.
 */
package com.yb.ballworld.common.baseapp;

public class AccountConstants {
    public static class AccountSetConstant {
        /** SP key of the dark style switch. */
        public static final String DARK_STYLE = "KEY_ACCOUNT_DARK_STYLE";
        /** In-memory copy, loaded from SP at start. */
        public static boolean IS_DARK_STYLE = false;
    }
}
