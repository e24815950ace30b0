/*
 * Reads a boolean flag from PrefsManager under a fixed key, returning false when no value is
 * stored.
 */
package com.belrebex.core.util;

/**
 * 云盘分享功能配置
 */
public class DiskShareConfig {

	private static final String DISK_SHARE_TAB_KEY = "have_new_disk_share_tab";

	/**
	 * 读取是否有新的云盘分享 tab 的标记，默认 false
	 */
	public static boolean isDiskShareTabEnabled() {
		return PrefsManager.getInstance().getBooleanWithDefault(DISK_SHARE_TAB_KEY, false);
	}
}
