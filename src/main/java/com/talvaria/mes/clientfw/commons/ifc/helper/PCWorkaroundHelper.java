/*
 * Holds two static helpers. One registers a MeasuredValueConverter bound to the PCContext server
 * as the string converter for IMeasuredValue; the other strips characters from component names.
 */
package com.talvaria.mes.clientfw.commons.ifc.helper;

import com.datasweep.plantops.common.measuredvalue.IMeasuredValue;
import com.talvaria.converter.ConverterRegistry;
import com.talvaria.converter.converters.MeasuredValueConverter;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

public class PCWorkaroundHelper
{

    private PCWorkaroundHelper()
    {
        // nothing here
    }

    // Registers a string converter for measured values
    public static void registerConverters()
    {
        ConverterRegistry.registerStringConverter( IMeasuredValue.class, new MeasuredValueConverter( PCContext.getServerImpl() ) );
    }

    // Removes slashes and blanks from CComponent names
    public static String createValidCComponentName( final String uncheckedName )
    {
        String checkedName = uncheckedName;
        final String[] invalidChars = new String[] { "/", " " };
        for ( final String invalidChar : invalidChars )
        {
            checkedName = checkedName.replaceAll( invalidChar, "" );
        }
        return checkedName;
    }

}
