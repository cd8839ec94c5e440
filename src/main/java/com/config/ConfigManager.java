/*
 * Loads the "configfile" resource bundle once, when the lazily created singleton is built, and
 * serves string lookups from it.
 */
package com.config;

import java.util.ResourceBundle;

public final class ConfigManager {
	private static Object lock = new Object();
	private static ConfigManager instance = null;
	private static ResourceBundle bundle = null;
	private static String bundleName = "configfile";

	private ConfigManager() {
		bundle = ResourceBundle.getBundle(bundleName);
	}

	public static ConfigManager getInstance() {
		synchronized (lock) {
			if (instance == null) {
				instance = new ConfigManager();
			}
		}
		return instance;
	}

	/**
	 * getInstance must be called first, because bundle is null until then; that failure, like a
	 * missing key, is caught and returns the empty string.
	 */
	public static String getString(String key) {
		String value = "";
		try {
			value = bundle.getString(key);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return value;
	}

}
