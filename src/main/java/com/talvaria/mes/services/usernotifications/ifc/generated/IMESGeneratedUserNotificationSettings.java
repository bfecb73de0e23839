package com.talvaria.mes.services.usernotifications.ifc.generated;

import com.talvaria.mes.commons.base.ifc.objects.IMESATObject;

////////////////////////////////////////////////////////////////////////////////////
//                                                                                //
// Attention: This file is auto-generated.                                        //
// Modifications to this file should be made only in the AT Definition's Java tab //
// or in your own sub-class if appropriate.                                       //
//                                                                                //
////////////////////////////////////////////////////////////////////////////////////

/**
 * The X_UserNotificationSettings object.
 */
public interface IMESGeneratedUserNotificationSettings
	extends IMESATObject
{
	/** The name of the definition */
	public static final String ATDEFINITION_NAME = "X_UserNotificationSettings";
	/** The name of the table */
	public static final String SQL_TABLE_NAME = "AT_X_UserNotificationSettings";
	/**
	 * The property name deviceIdentifier
	 *
	 * <p>Represents the setting specific to a device. An empty string for all settings
	 */
	public static final String PROP_NAME_DEVICEIDENTIFIER = "deviceIdentifier";
    /**
     * SQL column for deviceIdentifier ("_S", String). Per the docs, an empty string means the
     * setting applies to all devices rather than to one.
     */
    public static final String SQL_COL_NAME_DEVICEIDENTIFIER = "X_deviceIdentifier_S"; 
	/**
	 * The column name of the property deviceIdentifier
	 *
	 * <p>Represents the setting specific to a device. An empty string for all settings
	 */
	public static final String COL_NAME_DEVICEIDENTIFIER = "X_deviceIdentifier";
	/**
	 * The property name hideMarker
	 *
	 * <p>Hide marker for notifications on Home page of specific device
	 */
	public static final String PROP_NAME_HIDEMARKER = "hideMarker";
    /**
     * SQL column for hideMarker. In this file the "_Y" suffix marks the Boolean properties.
     */
    public static final String SQL_COL_NAME_HIDEMARKER = "X_hideMarker_Y"; 
	/**
	 * The column name of the property hideMarker
	 *
	 * <p>Hide marker for notifications on Home page of specific device
	 */
	public static final String COL_NAME_HIDEMARKER = "X_hideMarker";
	/**
	 * The property name identifier
	 *
	 * <p>Represents the setting specific for a certain user
	 */
	public static final String PROP_NAME_IDENTIFIER = "identifier";
    /**
     * Same SQL column name as identifier in X_UserNotification, but it lives in
     * AT_X_UserNotificationSettings. Per the docs, here it names a user rather than the object
     * that caused a notification.
     */
    public static final String SQL_COL_NAME_IDENTIFIER = "X_identifier_S"; 
	/**
	 * The column name of the property identifier
	 *
	 * <p>Represents the setting specific for a certain user
	 */
	public static final String COL_NAME_IDENTIFIER = "X_identifier";
	/**
	 * The property name orderName
	 *
	 * <p>Represents the setting specific for a certain operation. An empty string for all settings 
	 */
	public static final String PROP_NAME_ORDERNAME = "orderName";
    /**
     * SQL column for orderName ("_S", String). Per the docs, an empty string marks a setting that
     * applies to all, not to one specific entry.
     */
    public static final String SQL_COL_NAME_ORDERNAME = "X_orderName_S"; 
	/**
	 * The column name of the property orderName
	 *
	 * <p>Represents the setting specific for a certain operation. An empty string for all settings 
	 */
	public static final String COL_NAME_ORDERNAME = "X_orderName";
	/**
	 * The property name pinned
	 *
	 * <p>Pinned marker of notifications on home page of specific device
	 */
	public static final String PROP_NAME_PINNED = "pinned";
    /**
     * SQL column for pinned ("_Y", Boolean).
     */
    public static final String SQL_COL_NAME_PINNED = "X_pinned_Y"; 
	/**
	 * The column name of the property pinned
	 *
	 * <p>Pinned marker of notifications on home page of specific device
	 */
	public static final String COL_NAME_PINNED = "X_pinned";
	/**
	 * The property name readMarker
	 *
	 * <p>Read marker for notifications on Home page of specific device
	 */
	public static final String PROP_NAME_READMARKER = "readMarker";
    /**
     * SQL column for readMarker ("_Y", Boolean). Together with hideMarker and pinned, it is one of
     * the per-device Home page markers.
     */
    public static final String SQL_COL_NAME_READMARKER = "X_readMarker_Y"; 
	/**
	 * The column name of the property readMarker
	 *
	 * <p>Read marker for notifications on Home page of specific device
	 */
	public static final String COL_NAME_READMARKER = "X_readMarker";

	/**
	 * Retrieves the property deviceIdentifier. Represents the setting specific to a device. An empty string for all settings
	 *
	 * @return deviceIdentifier property.
	 */
	public String getDeviceIdentifier();
	/**
	 * Sets the property deviceIdentifier. Represents the setting specific to a device. An empty string for all settings
	 *
	 * @param deviceIdentifier the deviceIdentifier to set
	 */
	public void setDeviceIdentifier(String deviceIdentifier);
	
	/**
	 * Retrieves the property hideMarker. Hide marker for notifications on Home page of specific device
	 *
	 * @return hideMarker property.
	 */
	public Boolean getHideMarker();
	/**
	 * Sets the property hideMarker. Hide marker for notifications on Home page of specific device
	 *
	 * @param hideMarker the hideMarker to set
	 */
	public void setHideMarker(Boolean hideMarker);
	
	/**
	 * Retrieves the property identifier. Represents the setting specific for a certain user
	 *
	 * @return identifier property.
	 */
	public String getIdentifier();
	/**
	 * Sets the property identifier. Represents the setting specific for a certain user
	 *
	 * @param identifier the identifier to set
	 */
	public void setIdentifier(String identifier);
	
	/**
	 * Retrieves the property orderName. Represents the setting specific for a certain operation. An empty string for all settings 
	 *
	 * @return orderName property.
	 */
	public String getOrderName();
	/**
	 * Sets the property orderName. Represents the setting specific for a certain operation. An empty string for all settings 
	 *
	 * @param orderName the orderName to set
	 */
	public void setOrderName(String orderName);
	
	/**
	 * Retrieves the property pinned. Pinned marker of notifications on home page of specific device
	 *
	 * @return pinned property.
	 */
	public Boolean getPinned();
	/**
	 * Sets the property pinned. Pinned marker of notifications on home page of specific device
	 *
	 * @param pinned the pinned to set
	 */
	public void setPinned(Boolean pinned);
	
	/**
	 * Retrieves the property readMarker. Read marker for notifications on Home page of specific device
	 *
	 * @return readMarker property.
	 */
	public Boolean getReadMarker();
	/**
	 * Sets the property readMarker. Read marker for notifications on Home page of specific device
	 *
	 * @param readMarker the readMarker to set
	 */
	public void setReadMarker(Boolean readMarker);
	
}
