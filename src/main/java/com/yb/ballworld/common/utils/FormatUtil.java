/*
 * Validates phone numbers, passwords, codes and nicknames with anchored regular expressions,
 * choosing the phone rule by area code, and regroups a phone number while it is typed.
 */
package com.yb.ballworld.common.utils;

import android.widget.EditText;

import java.util.regex.Pattern;

/**
 * Input rules for the account screens.
 */
public class FormatUtil {
    private static final Pattern CN_PHONE = Pattern.compile("^1[3-9]\\d{9}$");
    private static final Pattern OTHER_PHONE = Pattern.compile("^\\d{6,20}$");
    private static final Pattern PASSWORD = Pattern.compile("^[A-Za-z0-9]{6,12}$");
    private static final Pattern AUTH_CODE = Pattern.compile("^\\d{6}$");
    /**
     * The character class covers the common CJK ideograph block; other scripts and spaces fail.
     */
    private static final Pattern ACCOUNT_MARK = Pattern.compile("^[\\u4e00-\\u9fa5A-Za-z0-9_]+$");

    private static boolean isChina(String areaNo) {
        // A null or empty area, "86" and "+86" all count as mainland.
        return areaNo == null || areaNo.isEmpty() || "86".equals(areaNo.replace("+", ""));
    }

    /**
     * Mainland (86) numbers: 11 digits starting 13-19; other areas: 6 to 20 digits.
     */
    public static boolean checkPhoneNum(String areaNo, String phone) {
        if (phone == null) return false;
        // Spaces are not removed, so text grouped by setEditTextContent must be stripped first.
        return (isChina(areaNo) ? CN_PHONE : OTHER_PHONE).matcher(phone).matches();
    }

    /**
     * Whether the number has reached its full length for the area, so it can be judged.
     */
    public static boolean checkPhoneNumLength(String areaNo, String phone) {
        if (phone == null) return false;
        int len = phone.length();
        // Checks length only, not digits: a mainland number is complete at 11 characters, others
        // at 6 to 20.
        return isChina(areaNo) ? len == 11 : len >= 6 && len <= 20;
    }

    /** 6 to 12 letters or digits. */
    public static boolean checkPassword(String pwd) {
        return pwd != null && PASSWORD.matcher(pwd).matches();
    }

    /** A 6-digit verification code. */
    public static boolean checkAuthCode(String code) {
        // The code is trimmed first, so " 123456 " passes.
        return code != null && AUTH_CODE.matcher(code.trim()).matches();
    }

    /** Nicknames: Chinese characters, letters, digits and underscores only. */
    public static boolean checkAccountMark(String name) {
        return name != null && ACCOUNT_MARK.matcher(name).matches();
    }

    /**
     * Length where each Chinese (non-ASCII) character counts 2 and the others 1.
     */
    public static int getStringByteLength(String s) {
        if (s == null) return 0;
        int len = 0;
        for (int i = 0; i < s.length(); i++) {
            // Any char above 0x7F counts 2: "球a" gives 3.
            len += s.charAt(i) > 0x7f ? 2 : 1;
        }
        return len;
    }

    /**
     * Called from onTextChanged: regroups the phone number as "138 1234 5678" and keeps the cursor
     * next to the character just typed or deleted.
     */
    public static void setEditTextContent(EditText editText, CharSequence s, int start, int before) {
        if (editText == null || s == null || s.length() == 0) return;
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == ' ') continue;
            // Spaces go in before the 4th and 8th digits, giving groups of 3, 4 and 4.
            if (sb.length() == 3 || sb.length() == 8) sb.append(' ');
            sb.append(c);
        }
        String text = sb.toString();
        // setText below fires onTextChanged again; the second pass finds the text unchanged and
        // stops here.
        if (text.equals(s.toString())) return;
        // Typing "1381" (start 3, before 0) builds "138 1"; index 4 lands on the space, so it
        // moves to 5, after the new digit.
        int index = start + 1;
        if (start < text.length() && text.charAt(start) == ' ') {
            index = before == 0 ? index + 1 : index - 1;
        } else if (before == 1) {
            index--;
        }
        editText.setText(text);
        // Clamped so a deletion at the start or a shorter text never gives an invalid selection.
        editText.setSelection(Math.max(0, Math.min(index, text.length())));
    }
}
