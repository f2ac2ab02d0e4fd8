/*
 * Lenient string conversions that return 0 or a caller default instead of throwing, plus a helper
 * that AES-encrypts a string into single-line Base64. Every parse catches its own exception, so
 * null, empty or malformed input never reaches the caller as an error.
 */
package com.yb.ballworld.baselib.utils;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.Base64;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class StringParser {

	/**
	 * 转换Int
	 */
	public static int toInt(String content) {
		try {
			// Integer.valueOf rejects decimals and null alike, so "1.5", "" and null all come back
			// as 0.
			return Integer.valueOf(content);
		} catch (Exception e) {
			return 0;
		}
	}

	public static int toInt(String content,int defValue) {
		try {
			return Integer.valueOf(content);
		} catch (Exception e) {
			return defValue;
		}
	}

	/**
	 * 转换Float
	 */
	public static float toFloat(String content) {
		try {
			return Float.valueOf(content);
		} catch (Exception e) {
			return 0;
		}
	}

	public static float toFloat(String content,float defValue) {
		try {
			return Float.valueOf(content);
		} catch (Exception e) {
			return defValue;
		}
	}

	/**
	 * 转换Double
	 */
	public static double toDouble(String content) {
		try {
			return Double.valueOf(content);
		} catch (Exception e) {
			return 0;
		}
	}

	public static double toDouble(String content,double defValue) {
		try {
			return Double.valueOf(content);
		} catch (Exception e) {
			return defValue;
		}
	}

	public static long toLong(String content) {
		try {
			return Long.valueOf(content);
		} catch (Exception e) {
			return 0;
		}
	}

	public static long toLong(String content, long defValue) {
		try {
			return Long.valueOf(content);
		} catch (Exception e) {
			return defValue;
		}
	}

	// 整数值去掉小数点后面的0，如 5.00 → 5；其他值原样返回
	public static String floatWithFormat(String content) {
		try {
			// Unparseable input becomes 0f, so "abc" returns "0". The int cast saturates, so
			// "3e10" gives 2147483647, compares unequal and returns the original text.
			float i = toFloat(content, 0f);
			int value = (int) i;
			// Only whole values reach the else branch: "5.00" parses to 5.0, equals 5 and yields
			// "5", while "5.5" keeps its text.
			if (i > value || i < value) {
				return content;
			} else {
				return value + "";
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}
	/**
	 * 转换Boolean
	 */
	public static boolean toBoolean(String content) {
		if(TextUtils.isEmpty(content)) {
			return false;
		} else {
			try {
				// Boolean.valueOf is true only for "true" in any letter case, so "1" or "yes" give
				// false.
				return Boolean.valueOf(content);
			} catch (Exception e) {
				e.printStackTrace();
				return false;
			}
		}
	}

	public static int toColor(String colorString, int defValue) {
		if(!TextUtils.isEmpty(colorString)) {
			try {
				// Unknown names or malformed hex throw IllegalArgumentException, which falls
				// through to defValue.
				return Color.parseColor(colorString);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return defValue;
	}

	public static int toColor(String colorString) {
		// A default of 0 is a fully transparent color.
		return toColor(colorString, 0);
	}

	/**
	 * android加密方法
	 * 特点是：去除空格
	 */
	public static String encryptPassword(String sSrc) {

		String encodeResult = "";
		try {
			// ECB mode uses no IV, so the same input always yields the same output. Any failure,
			// including a null sSrc, leaves the result empty.
			byte[] raw = "PLACEHOLDER_KEY_".getBytes("utf-8");
			Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
			SecretKeySpec key = new SecretKeySpec(raw, "AES");
			cipher.init(Cipher.ENCRYPT_MODE, key);
			byte[] result = cipher.doFinal(sSrc.getBytes("utf-8"));
			encodeResult = Base64.encodeToString(result, Base64.DEFAULT);

			// Base64.DEFAULT wraps lines and ends with a newline, so all whitespace (and '*') is
			// stripped to give one line.
			Pattern p = Pattern.compile("[\\s*\t\n\r]");
			Matcher m = p.matcher(encodeResult);
			encodeResult = m.replaceAll("");

		} catch(Exception e) {
			e.printStackTrace();
		}

		return encodeResult;
	}
}
