/*
 * Deprecated string constants that name signature cases: offline tare and net, skipped zero, room
 * cleaning and uncleaning, calibration results and scale test outcomes. Each value is identical to
 * its constant name, so the name and the stored string always match.
 */
package com.talvaria.mes.apps.wd.ifc;

@Deprecated
public class WDSignatures {

	public static final String WD_ES_OFFLINE_TARE = "WD_ES_OFFLINE_TARE";

	public static final String WD_ES_OFFLINE_NET = "WD_ES_OFFLINE_NET";

	public static final String WD_ES_SKIP_ZERO = "WD_ES_SKIP_ZERO";

	public static final String WD_ES_ROOM_CLEANING = "WD_ES_ROOM_CLEANING";

	public static final String WD_ES_ROOM_UNCLEANING = "WD_ES_ROOM_UNCLEANING";

	public static final String WD_ES_OFFLINE_CALIBRATION = "WD_ES_OFFLINE_CALIBRATION";

	public static final String WD_ES_ONLINE_CALIBRATION = "WD_ES_ONLINE_CALIBRATION";

	public static final String WD_ES_INCOMPLETE_CALIBRATION = "WD_ES_INCOMPLETE_CALIBRATION";

	public static final String WD_ES_ERROR_CALIBRATION = "WD_ES_ERROR_CALIBRATION";

	public static final String WD_ES_SCALE_TEST_OK = "WD_ES_SCALE_TEST_OK";

	public static final String WD_ES_SCALE_TEST_FINISHED = "WD_ES_SCALE_TEST_FINISHED";

	public static final String WD_ES_SCALE_TEST_FAILED = "WD_ES_SCALE_TEST_FAILED";

	public static final String WD_ES_SCALE_TEST_CANCELED = "WD_ES_SCALE_TEST_CANCELED";
}
