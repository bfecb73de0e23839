/*
 * Defines the stored properties of a runtime station record: a device identifier string, a link to
 * a Station, and two Long values named unInterruptibleRtOp and unInterruptibleRtUp. Getters and
 * setters work on plain values. The constants give the definition name, the table name and each
 * property's name and database column.
 */
package com.talvaria.mes.services.s88.ifc.execution.generated;

import com.datasweep.compatibility.client.Station;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObject;

public interface IMESGeneratedRtStation extends IMESATObject {


	public static final String ATDEFINITION_NAME = "X_RtStation";
	/**
	 * Table name is the definition name prefixed with AT_; the runtime unit procedure uses the
	 * same rule.
	 */
	public static final String SQL_TABLE_NAME = "AT_X_RtStation";
	
	public static final String PROP_NAME_DEVICEIDENTIFIER = "deviceIdentifier";
	public static final String SQL_COL_NAME_DEVICEIDENTIFIER = "X_deviceIdentifier_S";
	
	public static final String PROP_NAME_STATION = "station";
	/**
	 * This column name is the same as the station column of the runtime unit procedure,
	 * X_station_38.
	 */
	public static final String SQL_COL_NAME_STATION = "X_station_38";
	
	public static final String PROP_NAME_UNINTERRUPTIBLERTOP = "unInterruptibleRtOp";
	public static final String SQL_COL_NAME_UNINTERRUPTIBLERTOP = "X_unInterruptibleRtOp_I";
	
	public static final String PROP_NAME_UNINTERRUPTIBLERTUP = "unInterruptibleRtUp";
	public static final String SQL_COL_NAME_UNINTERRUPTIBLERTUP = "X_unInterruptibleRtUp_I";
	

	public String getDeviceIdentifier();

	public void setDeviceIdentifier(
		String deviceIdentifier
	);

	public Station getStation();

	public void setStation(
		Station station
	);

	/**
	 * Both Long properties map to _I columns, which is why the filter offers numeric comparisons
	 * on them.
	 */
	public Long getUnInterruptibleRtOp();

	public void setUnInterruptibleRtOp(
		Long unInterruptibleRtOp
	);

	public Long getUnInterruptibleRtUp();

	public void setUnInterruptibleRtUp(
		Long unInterruptibleRtUp
	);

}
