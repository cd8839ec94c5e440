/*
 * Holds the server base addresses as static fields. They are filled by key from ConfigManager when
 * the class is first used, with getInstance called before the two lookups.
 */
package com.lordavex.common;

import com.config.ConfigManager;

/**
 * Server addresses, read once at class initialization from configfile.properties. Both values end
 * with the path separator.
 */
public final class AppConfig2 {

	public static String webUrl;
	public static String baseUrl;

	static {
		ConfigManager.getInstance();
		webUrl = ConfigManager.getString("webUrl");
		baseUrl = ConfigManager.getString("baseUrl");
	}
}
