/*
 * Holds two shared string constants named as input variables.
 */
package com.talvaria.mes.apps.ebr.ifc.phase;

public class EbrUtilities {

    public static final String INPUT_VAR_RUNTIME_OPERATION = "rtOperation";
    public static final String INPUT_VAR_ORDERSTEP = "orderStep";
}
