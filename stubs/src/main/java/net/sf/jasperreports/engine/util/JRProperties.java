// Stand-in for net.sf.jasperreports.engine.util.JRProperties (removed from the served jasperreports 6.x): plain, only the members the project calls.
package net.sf.jasperreports.engine.util;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class JRProperties {
	/**
	 * Starts empty: no JasperReports defaults are loaded.
	 */
	private static final Map<String, String> PROPERTIES = new ConcurrentHashMap<>();

	public static void setProperty(String key, String value) {
		if (value == null) {
			PROPERTIES.remove(key);
		} else {
			PROPERTIES.put(key, value);
		}
	}

	public static String getProperty(String key) {
		return PROPERTIES.get(key);
	}
}
