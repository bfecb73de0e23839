/*
 * Reads and writes two String user-defined attributes of a ProcessBillOfMaterials, the method and
 * its description, through static accessors that cast getUDA results to String and pass values
 * straight to setUDA. Unlike the OrderStep accessors, these rethrow a DatasweepException with its
 * own message as the RuntimeException message and keep it as the cause.
 */
package com.talvaria.mes.commons.base.ifc.nameduda;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.ProcessBillOfMaterials;

/**
 * Named UDAs von ProcessBom
 *
 */
public class MESNamedUDAProcessBom {

    /**
     * Hidden Constructor
     */
    protected MESNamedUDAProcessBom() {
    }

    public static final String UDA_METHOD = "X_method";
    public static final String SQL_UDA_METHOD = "X_method_S";

    public static String getMethod(final ProcessBillOfMaterials obj) {
        try {
            return (String) obj.getUDA(UDA_METHOD);
        } catch (final DatasweepException e) {
            // Passing e.getMessage() makes the wrapper's message the bare original text instead of
            // the cause's toString, which would also carry the exception class name.
            throw new RuntimeException(e.getMessage(), e);
        }
    }

    public static void setMethod(final ProcessBillOfMaterials obj, final String val) {
        try {
            obj.setUDA(val, UDA_METHOD);
        } catch (final DatasweepException e) {
            throw new RuntimeException(e.getMessage(), e);
        }
    }

    public static final String UDA_METHODDESCRIPTION = "X_methodDescription";
    public static final String SQL_UDA_METHODDESCRIPTION = "X_methodDescription_S";

    public static String getMethodDescription(final ProcessBillOfMaterials obj) {
        try {
            // Same String read as getMethod, under the separate name for the description.
            return (String) obj.getUDA(UDA_METHODDESCRIPTION);
        } catch (final DatasweepException e) {
            throw new RuntimeException(e.getMessage(), e);
        }
    }

    public static void setMethodDescription(final ProcessBillOfMaterials obj, final String val) {
        try {
            obj.setUDA(val, UDA_METHODDESCRIPTION);
        } catch (final DatasweepException e) {
            throw new RuntimeException(e.getMessage(), e);
        }
    }

}
