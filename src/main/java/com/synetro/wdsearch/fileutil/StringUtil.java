/*
 * Null-safe emptiness checks; a string holding only spaces counts as not empty.
 */
package com.synetro.wdsearch.fileutil;

/**
 * 字符串工具
 */
public class StringUtil {

	/**
	 * null 或长度为 0 的字符串为空
	 */
	public static boolean isEmpty(String str) {
		return str == null || str.length() == 0;
	}

	public static boolean isNotEmpty(String str) {
		return !isEmpty(str);
	}
}
