/*
 * Static getters and setters read and write three named UDAs on a RuntimeActivitySetStep, casting
 * the untyped getUDA result to Long or String. Each method catches any Exception and rethrows it
 * wrapped in an unchecked RuntimeException, so callers need no checked handling.
 */
package com.talvaria.mes.commons.base.ifc.nameduda;

import com.datasweep.compatibility.client.RuntimeActivitySetStep;

/**
 * Externalisierte UDAs von 'RuntimeActivitySetStep'
 */
public class MESNamedUDARuntimeActivitySetStep {
    /** To prevent instantiation. */
    protected MESNamedUDARuntimeActivitySetStep() {
    }

    /** (Long) UDA naviAutomatic */
    public static final String UDA_NAVIAUTOMATIC = "X_naviAutomatic";

    /** (String) UDA naviDetailInfoText */
    public static final String UDA_NAVIDETAILINFOTEXT = "X_naviDetailInfoText";

    /** (Long) UDA rtOperationKey */
    public static final String UDA_RTOPERATIONKEY = "X_rtOperationKey";

    public static Long getNaviAutomatic(RuntimeActivitySetStep obj) {
        try {
            // If the stored value is not a Long, the cast throws ClassCastException, which the
            // catch below wraps like any other failure.
            return (Long) obj.getUDA(UDA_NAVIAUTOMATIC);
        }
        catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void setNaviAutomatic(RuntimeActivitySetStep obj, Long val) {
        try {
            // setUDA takes the value first and the UDA name second; val is passed on as given,
            // null included.
            obj.setUDA(val, UDA_NAVIAUTOMATIC);
        }
        catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static String getNaviDetailInfoText(RuntimeActivitySetStep obj) {
        try {
            return (String) obj.getUDA(UDA_NAVIDETAILINFOTEXT);
        }
        catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void setNaviDetailInfoText(RuntimeActivitySetStep obj, String val) {
        try {
            obj.setUDA(val, UDA_NAVIDETAILINFOTEXT);
        }
        catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static Long getRtOperationKey(RuntimeActivitySetStep obj) {
        try {
            // If getUDA returns null, the cast still succeeds and null is returned.
            return (Long) obj.getUDA(UDA_RTOPERATIONKEY);
        }
        catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void setRtOperationKey(RuntimeActivitySetStep obj, Long val) {
        try {
            obj.setUDA(val, UDA_RTOPERATIONKEY);
        }
        catch (Exception e) {
            throw new RuntimeException(e);
        }
    }


}
