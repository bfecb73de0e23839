package com.talvaria.mes.commons.base.ifc.objects.generated;

import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObject;

/**
 * Device is the base interface for any kind of electronic devices that are capable of optical
 * output<BR>
 * or capable of receiving user input.
 *
 * This type was generated from ATDefinition 'X_Device'.
 */
public interface IMESGeneratedDevice extends IMESATObject {

    /**
     * Name of the ATDefinition that defines the IMESGeneratedDevice.
     */
    String ATDEFINITION_NAME = "X_Device";

    /**
     * Name of the sql-table that represents the ATDefinition.
     */
    String SQL_TABLE_NAME = "AT_X_Device";

    /**
     * Name of the Property 'deviceIdentifier'.<BR>
     * The deviceIdentifier is the unique identifier that is used for identifying the active device.
     */
    String PROP_NAME_DEVICEIDENTIFIER = "deviceIdentifier";

    /**
     * Name of the SQL-column that stores the Property 'deviceIdentifier'.
     */
    String SQL_COL_NAME_DEVICEIDENTIFIER = "X_deviceIdentifier_S";

    /**
     * Name of the DSX-column that stores the Property 'deviceIdentifier'.
     */
    String COL_NAME_DEVICEIDENTIFIER = "X_deviceIdentifier";

    /**
     * Name of the Property 'monitorNumber'.<BR>
     * Monitor number currently executed on (first monitor at zero) Value -1 if no monitor is used /
     * not known
     */
    String PROP_NAME_MONITORNUMBER = "monitorNumber";

    /**
     * Name of the SQL-column that stores the Property 'monitorNumber'.
     */
    String SQL_COL_NAME_MONITORNUMBER = "X_monitorNumber_I";

    /**
     * Name of the DSX-column that stores the Property 'monitorNumber'.
     */
    String COL_NAME_MONITORNUMBER = "X_monitorNumber";

    /**
     * Name of the Property 'scalingHorizontal'.<BR>
     * <BR>
     * The scalingHorizontal property represents the horizontal resolution of the monitor
     * (0=standard, 100=200%, 125=fullHD on 4k)
     */
    String PROP_NAME_SCALINGHORIZONTAL = "scalingHorizontal";

    /**
     * Name of the SQL-column that stores the Property 'scalingHorizontal'.
     */
    String SQL_COL_NAME_SCALINGHORIZONTAL = "X_scalingHorizontal_I";

    /**
     * Name of the DSX-column that stores the Property 'scalingHorizontal'.
     */
    String COL_NAME_SCALINGHORIZONTAL = "X_scalingHorizontal";

    /**
     * Name of the Property 'scalingVertical'.<BR>
     * <BR>
     * The scalingVertical property represents the vertical resolution of the monitor
     * (0=standard, 100=200%, 125=fullHD on 4k)
     */
    String PROP_NAME_SCALINGVERTICAL = "scalingVertical";

    /**
     * Name of the SQL-column that stores the Property 'scalingVertical'.
     */
    String SQL_COL_NAME_SCALINGVERTICAL = "X_scalingVertical_I";

    /**
     * Name of the DSX-column that stores the Property 'scalingVertical'.
     */
    String COL_NAME_SCALINGVERTICAL = "X_scalingVertical";

    /**
     * Name of the Property 'screenHeight'.<BR>
     * Screen height in absolute pixels (0 if unknown)
     */
    String PROP_NAME_SCREENHEIGHT = "screenHeight";

    /**
     * Name of the SQL-column that stores the Property 'screenHeight'.
     */
    String SQL_COL_NAME_SCREENHEIGHT = "X_screenHeight_I";

    /**
     * Name of the DSX-column that stores the Property 'screenHeight'.
     */
    String COL_NAME_SCREENHEIGHT = "X_screenHeight";

    /**
     * Name of the Property 'screenWidth'.<BR>
     * Screen width in absolute pixels (0 if unknown)
     */
    String PROP_NAME_SCREENWIDTH = "screenWidth";

    /**
     * Name of the SQL-column that stores the Property 'screenWidth'.
     */
    String SQL_COL_NAME_SCREENWIDTH = "X_screenWidth_I";

    /**
     * Name of the DSX-column that stores the Property 'screenWidth'.
     */
    String COL_NAME_SCREENWIDTH = "X_screenWidth";

    /**
     * Name of the Property 'taskBarConfiguration'.<BR>
     * Relative task bar position: 0=auto (task bar size and position unknown), 1=top, 2=right,
     * 3=bottom, 4=left, 5=full screen (no task bar needed)
     */
    String PROP_NAME_TASKBARCONFIGURATION = "taskBarConfiguration";

    /**
     * Name of the SQL-column that stores the Property 'taskBarConfiguration'.
     */
    String SQL_COL_NAME_TASKBARCONFIGURATION = "X_taskBarConfiguration_I";

    /**
     * Name of the DSX-column that stores the Property 'taskBarConfiguration'.
     */
    String COL_NAME_TASKBARCONFIGURATION = "X_taskBarConfiguration";

    // _________________________________________________________________________________________
    // ___ attribute accessors ___________________________________________
    // _________________________________________________________________________________________

    // _______________________________________
    // _ getters _
    // _______________________________________
    /**
     * Gets the attribute 'deviceIdentifier'.<BR>
     *
     * The deviceIdentifier is the unique identifier that is used for identifying the active device.
     *
     * @return The stored value of the attribute
     *     {@link com.talvaria.mes.commons.base.ifc.objects.generated.IMESGeneratedDevice#PROP_NAME_DEVICEIDENTIFIER}.
     */
    String getDeviceIdentifier();

    // _______________________________________
    // _ setters _
    // _______________________________________
    /**
     * Sets the attribute 'deviceIdentifier'.<BR>
     *
     * The deviceIdentifier is the unique identifier that is used for identifying the active device.
     *
     * @param deviceIdentifier The deviceIdentifier to set.
     */
    void setDeviceIdentifier(final String deviceIdentifier);

    // _______________________________________
    // _ getters _
    // _______________________________________
    /**
     * Gets the attribute 'monitorNumber'.<BR>
     *
     * Monitor number currently executed on (first monitor at zero) Value -1 if no monitor is used /
     * not known
     *
     * @return The stored value of the attribute
     *     {@link com.talvaria.mes.commons.base.ifc.objects.generated.IMESGeneratedDevice#PROP_NAME_MONITORNUMBER}.
     */
    Long getMonitorNumber();

    // _______________________________________
    // _ setters _
    // _______________________________________
    /**
     * Sets the attribute 'monitorNumber'.<BR>
     *
     * Monitor number currently executed on (first monitor at zero) Value -1 if no monitor is used /
     * not known
     *
     * @param monitorNumber The monitorNumber to set.
     */
    void setMonitorNumber(final Long monitorNumber);

    // _______________________________________
    // _ getters _
    // _______________________________________
    /**
     * Gets the attribute 'scalingHorizontal'.<BR>
     *
     * <BR>
     * The scalingHorizontal property represents the horizontal resolution of the monitor<BR>
     * (standard, 200%, fullHD on 4k)
     *
     * @return The stored value of the attribute
     *     {@link com.talvaria.mes.commons.base.ifc.objects.generated.IMESGeneratedDevice#PROP_NAME_SCALINGHORIZONTAL}.
     */
    Long getScalingHorizontal();

    // _______________________________________
    // _ setters _
    // _______________________________________
    /**
     * Sets the attribute 'scalingHorizontal'.<BR>
     *
     * <BR>
     * The scalingHorizontal property represents the horizontal resolution of the monitor<BR>
     * (standard, 200%, fullHD on 4k)
     *
     * @param scalingHorizontal The scalingHorizontal to set.
     */
    void setScalingHorizontal(final Long scalingHorizontal);

    // _______________________________________
    // _ getters _
    // _______________________________________
    /**
     * Gets the attribute 'scalingVertical'.<BR>
     *
     * <BR>
     * The scalingVertical property represents the vertical resolution of the monitor<BR>
     * (standard, 200%, fullHD on 4k)
     *
     * @return The stored value of the attribute
     *     {@link com.talvaria.mes.commons.base.ifc.objects.generated.IMESGeneratedDevice#PROP_NAME_SCALINGVERTICAL}.
     */
    Long getScalingVertical();

    // _______________________________________
    // _ setters _
    // _______________________________________
    /**
     * Sets the attribute 'scalingVertical'.<BR>
     *
     * <BR>
     * The scalingVertical property represents the vertical resolution of the monitor<BR>
     * (standard, 200%, fullHD on 4k)
     *
     * @param scalingVertical The scalingVertical to set.
     */
    void setScalingVertical(final Long scalingVertical);

    // _______________________________________
    // _ getters _
    // _______________________________________
    /**
     * Gets the attribute 'screenHeight'.<BR>
     *
     * Screen height in absolute pixels (0 if unknown)
     *
     * @return The stored value of the attribute
     *     {@link com.talvaria.mes.commons.base.ifc.objects.generated.IMESGeneratedDevice#PROP_NAME_SCREENHEIGHT}.
     */
    Long getScreenHeight();

    // _______________________________________
    // _ setters _
    // _______________________________________
    /**
     * Sets the attribute 'screenHeight'.<BR>
     *
     * Screen height in absolute pixels (0 if unknown)
     *
     * @param screenHeight The screenHeight to set.
     */
    void setScreenHeight(final Long screenHeight);

    // _______________________________________
    // _ getters _
    // _______________________________________
    /**
     * Gets the attribute 'screenWidth'.<BR>
     *
     * Screen width in absolute pixels (0 if unknown)
     *
     * @return The stored value of the attribute
     *     {@link com.talvaria.mes.commons.base.ifc.objects.generated.IMESGeneratedDevice#PROP_NAME_SCREENWIDTH}.
     */
    Long getScreenWidth();

    // _______________________________________
    // _ setters _
    // _______________________________________
    /**
     * Sets the attribute 'screenWidth'.<BR>
     *
     * Screen width in absolute pixels (0 if unknown)
     *
     * @param screenWidth The screenWidth to set.
     */
    void setScreenWidth(final Long screenWidth);

    // _______________________________________
    // _ getters _
    // _______________________________________
    /**
     * Getter for the Choice-Attribute 'taskBarConfiguration'.<BR>
     *
     * Relative task bar position: 0=auto (task bar size and position unknown), 1=top, 2=right,
     * 3=bottom, 4=left, 5=full screen (no task bar needed)
     *
     * @return The stored value of the attribute
     *     {@link com.talvaria.mes.commons.base.ifc.objects.generated.IMESGeneratedDevice#PROP_NAME_TASKBARCONFIGURATION}.
     */
    IMESChoiceElement getTaskBarConfiguration();

    /**
     * Getter for the value of the choice as String.<BR>
     *
     * Relative task bar position: 0=auto (task bar size and position unknown), 1=top, 2=right,
     * 3=bottom, 4=left, 5=full screen (no task bar needed)
     *
     * @return The stored value of the attribute
     *     {@link com.talvaria.mes.commons.base.ifc.objects.generated.IMESGeneratedDevice#PROP_NAME_TASKBARCONFIGURATION}
     *     as string.
     */
    String getTaskBarConfigurationAsMeaning();

    /**
     * Getter for the value of the choice as Long.<BR>
     *
     * Relative task bar position: 0=auto (task bar size and position unknown), 1=top, 2=right,
     * 3=bottom, 4=left, 5=full screen (no task bar needed)
     *
     * @return The stored value of the attribute
     *     {@link com.talvaria.mes.commons.base.ifc.objects.generated.IMESGeneratedDevice#PROP_NAME_TASKBARCONFIGURATION}
     *     as long.
     */
    Long getTaskBarConfigurationAsValue();

    // _______________________________________
    // _ setters _
    // _______________________________________
    /**
     * Setter for the Choice-Attribute 'taskBarConfiguration'.<BR>
     *
     * Relative task bar position: 0=auto (task bar size and position unknown), 1=top, 2=right,
     * 3=bottom, 4=left, 5=full screen (no task bar needed)
     *
     * @param taskBarConfiguration The taskBarConfiguration to set.
     */
    void setTaskBarConfiguration(final IMESChoiceElement taskBarConfiguration);

    /**
     * Setter for the value of the choice as String. <BR>
     *
     * Relative task bar position: 0=auto (task bar size and position unknown), 1=top, 2=right,
     * 3=bottom, 4=left, 5=full screen (no task bar needed)
     *
     * @param taskBarConfiguration The taskBarConfiguration to set.
     */
    void setTaskBarConfigurationAsMeaning(final String taskBarConfiguration);

    /**
     * Setter for the value of the choice as long. <BR>
     *
     * Relative task bar position: 0=auto (task bar size and position unknown), 1=top, 2=right,
     * 3=bottom, 4=left, 5=full screen (no task bar needed)
     *
     * @param taskBarConfiguration The taskBarConfiguration to set.
     */
    void setTaskBarConfigurationAsValue(final Long taskBarConfiguration);
}
