/*
 * Static conversions that map null wrapper values to a caller-given default.
 */
package com.talvaria.mes.services.eqm.ifc;

import com.talvaria.mes.commons.base.ifc.utility.MesClassUtility;

public class MESHelper
{
    private MESHelper()
    {
    }

    public static boolean getBooleanDefault(Boolean value, boolean defaultValue)
    {
        return value == null ? defaultValue : value;
    }

    /**
     * Any non-zero Long counts as true: 0 gives false, 1 or -5 gives true, and null gives the
     * default.
     */
    public static boolean getBooleanDefault(Long value, boolean defaultValue)
    {
        return value == null ? defaultValue : value != 0L;
    }

    public static long getLongDefault(Long value, long defaultValue)
    {
        return value == null ? defaultValue : value;
    }

    public static Long getLong(boolean value)
    {
        return MesClassUtility.boolToLong(value);
    }

    /**
     * Uses intValue, which keeps only the low 32 bits, so a Long outside the int range wraps
     * around.
     */
    public static int getIntDefault(Long value, int defaultValue)
    {
        return value == null ? defaultValue : value.intValue();
    }

}
