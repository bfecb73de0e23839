package com.talvaria.mes.commons.base.ifc.nameduda;

import com.datasweep.compatibility.client.ActivitySetLink;

import java.util.List;

/**
 * This is a static class for easy access to the named UDAs of PO type ActivitySetLink.
 */
public class MESNamedUDAActivitySetLink {
    /**
     * The named UDA X_XCoordsOfBendPoints.
     */
    public static final String UDA_XCOORDSOFBENDPOINTS = "X_XCoordsOfBendPoints";
    /**
     * The named UDA X_YCoordsOfBendPoints.
     */
    public static final String UDA_YCOORDSOFBENDPOINTS = "X_YCoordsOfBendPoints";
    /**
     * The named UDA X_isLoop.
     */
    public static final String UDA_ISLOOP = "X_isLoop";

    /**
     * Protected rather than private, so subclasses can still be created even though every member
     * is static.
     */
    protected MESNamedUDAActivitySetLink() {
        // Not implemented default protected constructor.
    }

    /**
     * Return value of named UDA X_XCoordsOfBendPoints.
     * 
     * @param obj ActivitySetLink, get UDA of
     * 
     * @return List, value of named UDA X_XCoordsOfBendPoints
     */
    public static List getXCoordsOfBendPoints(ActivitySetLink obj) {
        try {
            // Raw List: only the container type is checked here, not its elements. An unset value
            // returns null, and any failure is wrapped unchecked.
            return (List) obj.getUDA(UDA_XCOORDSOFBENDPOINTS);
        } catch(Exception e) { // This is a catch-all, no specific reason to assume instanceof Exception, see Throwable.
            throw new RuntimeException(e);
        }
    }

    /**
     * Set value for named UDA X_XCoordsOfBendPoints.
     * 
     * @param obj ActivitySetLink, set UDA of
     * @param val List, value
     */
    public static void setXCoordsOfBendPoints(ActivitySetLink obj, List val) {
        try {
            // The X and Y bend point lists are separate UDAs; nothing here checks that they have
            // the same length.
            obj.setUDA(val, UDA_XCOORDSOFBENDPOINTS);
        } catch(Exception e) { // This is a catch-all, no specific reason to assume instanceof Exception, see Throwable.
            throw new RuntimeException(e);
        }
    }

    /**
     * Return value of named UDA X_YCoordsOfBendPoints.
     * 
     * @param obj ActivitySetLink, get UDA of
     * 
     * @return List, value of named UDA X_YCoordsOfBendPoints
     */
    public static List getYCoordsOfBendPoints(ActivitySetLink obj) {
        try {
            // Same contract as getXCoordsOfBendPoints; the two lists are read independently.
            return (List) obj.getUDA(UDA_YCOORDSOFBENDPOINTS);
        } catch(Exception e) { // This is a catch-all, no specific reason to assume instanceof Exception, see Throwable.
            throw new RuntimeException(e);
        }
    }

    /**
     * Set value for named UDA X_YCoordsOfBendPoints.
     * 
     * @param obj ActivitySetLink, set UDA of
     * @param val List, value
     */
    public static void setYCoordsOfBendPoints(ActivitySetLink obj, List val) {
        try {
            // Set separately from the X list, so a caller that changes one list must also change
            // the other.
            obj.setUDA(val, UDA_YCOORDSOFBENDPOINTS);
        } catch(Exception e) { // This is a catch-all, no specific reason to assume instanceof Exception, see Throwable.
            throw new RuntimeException(e);
        }
    }

    /**
     * Return value of named UDA X_isLoop.
     * 
     * @param obj ActivitySetLink, get UDA of
     * 
     * @return Long, value of named UDA X_isLoop
     */
    public static Long getIsLoop(ActivitySetLink obj) {
        try {
            // The stored value must be a Long; any other type throws ClassCastException, which is
            // wrapped below.
            return (Long) obj.getUDA(UDA_ISLOOP);
        } catch(Exception e) { // This is a catch-all, no specific reason to assume instanceof Exception, see Throwable.
            throw new RuntimeException(e);
        }
    }

    /**
     * Set value for named UDA X_isLoop.
     * 
     * @param obj ActivitySetLink, set UDA of
     * @param val Long, value
     */
    public static void setIsLoop(ActivitySetLink obj, Long val) {
        try {
            // Stores the Long as given, null included; failures are wrapped unchecked.
            obj.setUDA(val, UDA_ISLOOP);
        } catch(Exception e) { // This is a catch-all, no specific reason to assume instanceof Exception, see Throwable.
            throw new RuntimeException(e);
        }
    }
}
