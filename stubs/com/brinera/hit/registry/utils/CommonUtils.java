/*
 * Stand-in for the EPM registry library (com.brinera.hit.registry), which can't be had:
 * where the config tool home is, from the system property config.tool.home (default: the working directory).
 */
package com.brinera.hit.registry.utils;

import java.io.File;

public class CommonUtils {

	public static String getConfigToolHome() {
		String home = System.getProperty("config.tool.home", System.getProperty("user.dir"));
		return home.endsWith(File.separator) ? home : home + File.separator;
	}
}
