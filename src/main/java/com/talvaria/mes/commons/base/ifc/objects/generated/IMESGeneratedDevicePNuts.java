package com.talvaria.mes.commons.base.ifc.objects.generated;

import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectPNuts;

/**
 * Device is the base interface for any kind of electronic devices that are capable of optical
 * output<BR>
 * or capable of receiving user input.<BR>
 *
 * This type was generated from ATDefinition 'X_Device'.<BR>
 */
public interface IMESGeneratedDevicePNuts extends IMESATObjectPNuts {

    // _________________________________________________________________________________________
    // ___ attribute accessors ___________________________________________
    // _________________________________________________________________________________________
    // _______________________________________
    // _ getter property 'taskBarConfiguration' _
    // _______________________________________

    /**
     * Getter for taskBarConfiguration as {@link com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement}<BR>
     *
     * Relative task bar position: 0=auto (task bar size and position unknown), 1=top, 2=right, 3=bottom, 4=left, 5=full screen (no task bar needed)
     *
     * @return Response of the method.<BR>
     */
    Response getTaskBarConfiguration();

    // _______________________________________
    // _ getter property 'monitorNumber' _
    // _______________________________________

    /**
     * Getter for monitorNumber as {@link java.lang.Long}<BR>
     *
     * Monitor number currently executed on (first monitor at zero) Value -1 if no monitor is used / not known
     *
     * @return Response of the method.<BR>
     */
    Response getMonitorNumber();

    // _______________________________________
    // _ getter property 'scalingHorizontal' _
    // _______________________________________

    /**
     * Getter for scalingHorizontal as {@link java.lang.Long}<BR>
     *
     * The scalingHorizontal property represents the horizontal resolution of the monitor (standard, 200%, fullHD on 4k)
     *
     * @return Response of the method.<BR>
     */
    Response getScalingHorizontal();

    // _______________________________________
    // _ getter property 'scalingVertical' _
    // _______________________________________

    /**
     * Getter for scalingVertical as {@link java.lang.Long}<BR>
     *
     * The scalingVertical property represents the vertical resolution of the monitor (standard, 200%, fullHD on 4k)
     *
     * @return Response of the method.<BR>
     */
    Response getScalingVertical();

    // _______________________________________
    // _ getter property 'screenHeight' _
    // _______________________________________

    /**
     * Getter for screenHeight as {@link java.lang.Long}<BR>
     *
     * Screen height in absolute pixels (0 if unknown)
     *
     * @return Response of the method.<BR>
     */
    Response getScreenHeight();

    // _______________________________________
    // _ getter property 'screenWidth' _
    // _______________________________________

    /**
     * Getter for screenWidth as {@link java.lang.Long}<BR>
     *
     * Screen width in absolute pixels (0 if unknown)
     *
     * @return Response of the method.<BR>
     */
    Response getScreenWidth();

    // _______________________________________
    // _ getter property 'taskBarConfiguration' _
    // _______________________________________

    /**
     * Getter for taskBarConfiguration as long<BR>
     *
     * Relative task bar position: 0=auto (task bar size and position unknown), 1=top, 2=right, 3=bottom, 4=left, 5=full screen (no task bar needed)
     *
     * @return Response of the method.<BR>
     */
    Response getTaskBarConfigurationAsValue();

    // _______________________________________
    // _ getter property 'deviceIdentifier' _
    // _______________________________________

    /**
     * Getter for deviceIdentifier as {@link java.lang.String}<BR>
     *
     * The deviceIdentifier is the unique identifier that is used for identifying the active device.<BR>
     *
     * @return Response of the method.<BR>
     */
    Response getDeviceIdentifier();

    // _______________________________________
    // _ getter property 'taskBarConfiguration' _
    // _______________________________________

    /**
     * Getter for taskBarConfiguration as String<BR>
     *
     * Relative task bar position: 0=auto (task bar size and position unknown), 1=top, 2=right, 3=bottom, 4=left, 5=full screen (no task bar needed)
     *
     * @return Response of the method.<BR>
     */
    Response getTaskBarConfigurationAsMeaning();

    // _______________________________________
    // _ setter property 'deviceIdentifier' _
    // _______________________________________

    /**
     * Setter for deviceIdentifier as {@link java.lang.String}<BR>
    *
    * The deviceIdentifier is the unique identifier that is used for identifying the active device.<BR>
    *
     *
     * @param deviceIdentifier the value to set<BR>
     * @return Response of the method.<BR>
     */
    Response setDeviceIdentifier(final String deviceIdentifier);

    // _______________________________________
    // _ setter property 'monitorNumber' _
    // _______________________________________

    /**
     * Setter for monitorNumber as {@link java.lang.Long}<BR>
    *
    * Monitor number currently executed on (first monitor at zero) Value -1 if no monitor is used / not known<BR>
    *
     *
     * @param monitorNumber the value to set<BR>
     * @return Response of the method.<BR>
     */
    Response setMonitorNumber(final Long monitorNumber);

    // _______________________________________
    // _ setter property 'scalingHorizontal' _
    // _______________________________________

    /**
     * Setter for scalingHorizontal as {@link java.lang.Long}<BR>
    *
    * <BR>The scalingHorizontal property represents the horizontal resolution of the monitor
    * <BR>(standard, 200%, fullHD on 4k)
    * <BR>
    *
     *
     * @param scalingHorizontal the value to set<BR>
     * @return Response of the method.<BR>
     */
    Response setScalingHorizontal(final Long scalingHorizontal);

    // _______________________________________
    // _ setter property 'scalingVertical' _
    // _______________________________________

    /**
     * Setter for scalingVertical as {@link java.lang.Long}<BR>
    *
    * <BR>The scalingVertical property represents the vertical resolution of the monitor
    * <BR>(standard, 200%, fullHD on 4k)
    * <BR>
    *
     *
     * @param scalingVertical the value to set<BR>
     * @return Response of the method.<BR>
     */
    Response setScalingVertical(final Long scalingVertical);

    // _______________________________________
    // _ setter property 'screenHeight' _
    // _______________________________________

    /**
     * Setter for screenHeight as {@link java.lang.Long}<BR>
    *
    * Screen height in absolute pixels (0 if unknown)<BR>
    *
     *
     * @param screenHeight the value to set<BR>
     * @return Response of the method.<BR>
     */
    Response setScreenHeight(final Long screenHeight);

    // _______________________________________
    // _ setter property 'screenWidth' _
    // _______________________________________

    /**
     * Setter for screenWidth as {@link java.lang.Long}<BR>
    *
    * Screen width in absolute pixels (0 if unknown)<BR>
    *
     *
     * @param screenWidth the value to set<BR>
     * @return Response of the method.<BR>
     */
    Response setScreenWidth(final Long screenWidth);

    // _______________________________________
    // _ setter property 'taskBarConfiguration' _
    // _______________________________________

    /**
     * Setter for taskBarConfiguration as {@link IMESChoiceElement}<BR>
    *
    * Relative task bar position: 0=auto (task bar size and position unknown), 1=top, 2=right, 3=bottom, 4=left, 5=full screen (no task bar needed)<BR>
    *
     *
     * @param taskBarConfiguration the value to set<BR>
     * @return Response of the method.<BR>
     */
    Response setTaskBarConfiguration(final IMESChoiceElement taskBarConfiguration);

    // _______________________________________
    // _ setter property 'taskBarConfiguration' _
    // _______________________________________

    /**
     * Setter for taskBarConfiguration as String<BR>
    *
    * Relative task bar position: 0=auto (task bar size and position unknown), 1=top, 2=right, 3=bottom, 4=left, 5=full screen (no task bar needed)<BR>
    *
     *
     * @param taskBarConfiguration the value to set<BR>
     * @return Response of the method.<BR>
     */
    Response setTaskBarConfigurationAsMeaning(final String taskBarConfiguration);

    // _______________________________________
    // _ setter property 'taskBarConfiguration' _
    // _______________________________________

    /**
     * Setter for taskBarConfiguration as long<BR>
    *
    * Relative task bar position: 0=auto (task bar size and position unknown), 1=top, 2=right, 3=bottom, 4=left, 5=full screen (no task bar needed)<BR>
    *
     *
     * @param taskBarConfiguration the value to set<BR>
     * @return Response of the method.<BR>
     */
    Response setTaskBarConfigurationAsValue(final Long taskBarConfiguration);

}
