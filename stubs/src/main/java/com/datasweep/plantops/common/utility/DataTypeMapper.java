// Stand-in for com.datasweep.plantops.common.utility.DataTypeMapper (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.plantops.common.utility;

public class DataTypeMapper {

    public static short getObjectTypeByClassName(String className) {
        return 0;
    }

    public static String getClassNameByType(short type) {
        return null;
    }

    public static String convertToItemTypeString(short type) {
        return null;
    }

    public static short convertToItemTypeNumeric(String type) {
        return 0;
    }

    public static short getObjectTypeByDObject(com.datasweep.plantops.common.dataobjects.DKeyed dataObject) {
        return 0;
    }

    public static String stripClassName(String className) {
        return className.substring(className.lastIndexOf('.') + 1);
    }
}
