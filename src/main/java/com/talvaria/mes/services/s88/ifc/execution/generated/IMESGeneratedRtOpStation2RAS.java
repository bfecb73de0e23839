/*
 * Defines the typed contract for objects stored under the X_RtOpStation2RAS definition in table
 * AT_X_RtOpStation2RAS. Each object ties an IMESRtOperation to a Station and a WorkCenter, and
 * also holds a device identifier, an order step key, an attachment mode, a detach flag and raw
 * context data. For each property the interface gives three strings: the property name, the column
 * name and the SQL column name. Query and mapping code can use these constants instead of spelling
 * out the names. Long and Boolean are boxed, so any of these properties can hold null as well as a
 * value.
 */
package com.talvaria.mes.services.s88.ifc.execution.generated;

import com.datasweep.compatibility.client.Station;
import com.datasweep.compatibility.client.WorkCenter;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObject;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtOperation;

 
public interface IMESGeneratedRtOpStation2RAS extends IMESATObject
{
	/**
	 * The table name is the definition name with an AT_ prefix.
	 */
	public static final String ATDEFINITION_NAME = "X_RtOpStation2RAS";
	public static final String SQL_TABLE_NAME = "AT_X_RtOpStation2RAS";
 
	/**
	 * Each property has three names. COL_NAME is X_ plus the PROP_NAME key, and SQL_COL_NAME adds
	 * a suffix to COL_NAME. In this file _I goes with the Long getters, and _B, _S and _Y below go
	 * with byte[], String and Boolean.
	 */
	public static final String PROP_NAME_ATTACHMENTMODELONG = "attachmentModeLong";
	public static final String SQL_COL_NAME_ATTACHMENTMODELONG = "X_attachmentModeLong_I";
	public static final String COL_NAME_ATTACHMENTMODELONG = "X_attachmentModeLong";
 
	public static final String PROP_NAME_CONTEXTDATA = "contextData";
	public static final String SQL_COL_NAME_CONTEXTDATA = "X_contextData_B";
	public static final String COL_NAME_CONTEXTDATA = "X_contextData";
 
	public static final String PROP_NAME_DEVICEIDENTIFIER = "deviceIdentifier";
	public static final String SQL_COL_NAME_DEVICEIDENTIFIER = "X_deviceIdentifier_S";
	public static final String COL_NAME_DEVICEIDENTIFIER = "X_deviceIdentifier";
 
	public static final String PROP_NAME_ISDETACHED = "isDetached";
	public static final String SQL_COL_NAME_ISDETACHED = "X_isDetached_Y";
	public static final String COL_NAME_ISDETACHED = "X_isDetached";
 
	public static final String PROP_NAME_ORDERSTEPKEY = "orderStepKey";
	public static final String SQL_COL_NAME_ORDERSTEPKEY = "X_orderStepKey_I";
	public static final String COL_NAME_ORDERSTEPKEY = "X_orderStepKey";
 
	public static final String PROP_NAME_RTOPERATION = "rtOperation";
	/**
	 * The columns for the rtOperation, station and workCenter references end in a number rather
	 * than a letter. Copy the exact suffix, because this constant is the SQL column name.
	 */
	public static final String SQL_COL_NAME_RTOPERATION = "X_rtOperation_64";
	public static final String COL_NAME_RTOPERATION = "X_rtOperation";
 
	public static final String PROP_NAME_STATION = "station";
	public static final String SQL_COL_NAME_STATION = "X_station_38";
	public static final String COL_NAME_STATION = "X_station";
 
	public static final String PROP_NAME_WORKCENTER = "workCenter";
	public static final String SQL_COL_NAME_WORKCENTER = "X_workCenter_51";
	public static final String COL_NAME_WORKCENTER = "X_workCenter";
 

	public Long		getAttachmentModeLong();
	/**
	 * Returns raw bytes, and this interface fixes no format for them.
	 */
	public byte[]	getContextData();
	public String	getDeviceIdentifier();
	/**
	 * The return type is Boolean, not boolean, so an unset flag can come back as null. Test it
	 * with Boolean.TRUE.equals(...) rather than by unboxing, which throws NullPointerException on
	 * null.
	 */
	public Boolean	getIsDetached();
	public Long		getOrderStepKey();
	public IMESRtOperation	getRtOperation();
	public Station			getStation();
	public WorkCenter		getWorkCenter();

	public void	setAttachmentModeLong(Long attachmentModeLong);
	public void	setContextData(byte[] contextData);
	public void	setDeviceIdentifier(String deviceIdentifier);
	public void	setIsDetached(Boolean isDetached);
	public void	setOrderStepKey(Long orderStepKey);
	public void	setRtOperation(IMESRtOperation rtOperation);
	public void	setStation(Station station);
	public void	setWorkCenter(WorkCenter workCenter);
}
