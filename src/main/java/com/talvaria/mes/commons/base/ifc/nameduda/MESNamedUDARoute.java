package com.talvaria.mes.commons.base.ifc.nameduda;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Route;

/** Named UDA accessors for {@link Route}. */
public class MESNamedUDARoute {
    /** To prevent instantiation. */
    protected MESNamedUDARoute() {
        // Protected rather than private, so subclasses and classes in this package can still
        // construct it; every member is static.
        super();
    }
    
    /** The UDA comment. */
    /** Comment for the route. */
    public static final String UDA_COMMENT = "X_comment";
    
    /** The SQL name of comment. */
    public static final String SQL_UDA_COMMENT = "X_comment_S";
    
    /**
     * Get the value of the UDA comment.
     * @param obj	Object for which the value should be returned
     * @return The value of the UDA
     */
    public static String getComment(final Route obj) {
        try {
            // Only DatasweepException is caught, so a ClassCastException from a non-String value
            // reaches the caller unwrapped.
            return (String) obj.getUDA(UDA_COMMENT);
        } catch (DatasweepException ex) {
            // Passing ex.getMessage() makes the wrapper's message the original text, not the
            // cause's class name followed by its message.
            throw new RuntimeException(ex.getMessage(), ex);
        }
    }
    
    /**
     * Set the value of the UDA comment.
     * @param obj	Object for which the value should be set
     * @param val	Value that will be assigned to the UDA
     */
    public static void setComment(final Route obj, final String val) {
        try {
            // Value first, UDA name second. Both are Strings, so a swapped pair would still
            // compile.
            obj.setUDA(val, UDA_COMMENT);
        } catch (DatasweepException ex) {
            throw new RuntimeException(ex.getMessage(), ex);
        }
    }
    
    /** The UDA method. */
    public static final String UDA_METHOD = "X_method";
    
    /** The SQL name of method. */
    public static final String SQL_UDA_METHOD = "X_method_S";
    
    /**
     * Get the value of the UDA method.
     * @param obj	Object for which the value should be returned
     * @return The value of the UDA
     */
    public static String getMethod(final Route obj) {
        try {
            // Same name pattern as MESNamedUDAStep.UDA_COMMENT is used here, but this is read from
            // a Route.
            return (String) obj.getUDA(UDA_METHOD);
        } catch (DatasweepException ex) {
            throw new RuntimeException(ex.getMessage(), ex);
        }
    }
    
    /**
     * Set the value of the UDA method.
     * @param obj	Object for which the value should be set
     * @param val	Value that will be assigned to the UDA
     */
    public static void setMethod(final Route obj, final String val) {
        try {
            obj.setUDA(val, UDA_METHOD);
        } catch (DatasweepException ex) {
            throw new RuntimeException(ex.getMessage(), ex);
        }
    }
    
    /** The UDA methodDescription. */
    public static final String UDA_METHODDESCRIPTION = "X_methodDescription";
    
    /** The SQL name of methodDescription. */
    public static final String SQL_UDA_METHODDESCRIPTION = "X_methodDescription_S";
    
    /**
     * Get the value of the UDA methodDescription.
     * @param obj	Object for which the value should be returned
     * @return The value of the UDA
     */
    public static String getMethodDescription(final Route obj) {
        try {
            return (String) obj.getUDA(UDA_METHODDESCRIPTION);
        } catch (DatasweepException ex) {
            throw new RuntimeException(ex.getMessage(), ex);
        }
    }
    
    /**
     * Set the value of the UDA methodDescription.
     * @param obj	Object for which the value should be set
     * @param val	Value that will be assigned to the UDA
     */
    public static void setMethodDescription(final Route obj, final String val) {
        try {
            obj.setUDA(val, UDA_METHODDESCRIPTION);
        } catch (DatasweepException ex) {
            throw new RuntimeException(ex.getMessage(), ex);
        }
    }
}
