package com.talvaria.mes.clientfw.commons.ifc.helper;

import com.datasweep.compatibility.client.Station;
import com.talvaria.mes.commons.base.ifc.configuration.MESConfiguration;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.utility.MesParameterUtility;

/**
 * Collects some utility methods specific for touch screens.
 * 
 */
public class MESTouchScreenUtility
{

    /**
     * Parameter Name to flag a Station.
     */
    public static final String HAS_TOUCH_SCREEN = "hasTouchScreen";

    /**
     * Key indicating from site configuration: Does the client have a touchscreen?
     */
    public static final String TOUCHSCREEN_CONFIG_KEY = MesConfigurationProperties.STATION + MesConfigurationProperties.SEP1 + HAS_TOUCH_SCREEN;

    /**
     * This class is only a container for static methods.
     */
    private MESTouchScreenUtility()
    {}

    /**
     * @return true, if current workstation has a touch-sensitive display, or else false.
     */
    public static boolean hasTouchScreen()
    {
        // Boolean.getBoolean reads the system property and is true only for "true", ignoring case.
        // While it is set, station and configuration are not consulted at all.
        if (Boolean.getBoolean("dsxtool.assemble.active"))
        {
            // never return true during assemble
            return false;
        }
        // Station Parameter value has precedence over global configuration value
        Station currentStation = PCContext.getFunctions().getStation();
        if (currentStation != null)
        {
            Boolean hasTouchScreen = (Boolean)MesParameterUtility.getParameterValue(currentStation, HAS_TOUCH_SCREEN);
            // A station parameter that is not set falls through to the site configuration key
            // "Station/hasTouchScreen", which defaults to false.
            if (hasTouchScreen != null)
            {
                return hasTouchScreen.booleanValue();
            }
        }
        final String description = "Has this station a touch-screen? Default: " + Boolean.toString(false);
        return MESConfiguration.getMESConfiguration().getBoolean(TOUCHSCREEN_CONFIG_KEY, false, description);
    }

}
