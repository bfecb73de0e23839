// Stand-in for com.datasweep.plantops.common.utility.DataObjectUtility (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.plantops.common.utility;

public class DataObjectUtility {

    public static short[] getValidActivitySetVariableObjectTypes() {
        return new short[0];
    }
}
