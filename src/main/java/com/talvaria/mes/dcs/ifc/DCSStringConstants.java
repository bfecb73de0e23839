/*
 * Holds shared string constants; LINE_BREAK reads the platform line separator once, when the class
 * loads.
 */
package com.talvaria.mes.dcs.ifc;

public final class DCSStringConstants {

	private DCSStringConstants() {
		// nothing to do
	}

	public static final String LINE_BREAK = System.getProperty("line.separator");
	public static final String SLASH_CHAR= "/";
	public static final String TAB= "\t";
}
