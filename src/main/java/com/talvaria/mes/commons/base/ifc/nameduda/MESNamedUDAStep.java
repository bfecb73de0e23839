package com.talvaria.mes.commons.base.ifc.nameduda;

import com.datasweep.compatibility.client.Step;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.choicelist.MESChoiceListHelper;

/** Named UDA accessors for {@link Step}. */
public class MESNamedUDAStep {
    /** To prevent instantiation. */
    protected MESNamedUDAStep() {
        // Protected rather than private, so subclasses and classes in this package can still
        // construct it; every member is static.
        super();
    }
    
    /** The UDA comment. */
    public static final String UDA_COMMENT = "X_comment";
    
    /**
     * Get the value of the UDA comment.
     * @return The value of the UDA
     */
    public static String getComment(final Step obj) {
        try {
            // Catching Exception wraps both DatasweepException and a ClassCastException from a
            // non-String value.
            return (String) obj.getUDA(UDA_COMMENT);
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }
    
    /**
     * Set the value of the UDA comment.
     * @param val Value that will be assigned to the UDA
     */
    public static void setComment(final Step obj, final String val) {
        try {
            obj.setUDA(val, UDA_COMMENT);
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }
    
    /** The UDA erpFinish. */
    public static final String UDA_ERPFINISH = "X_erpFinish";
    
    /**
     * Get the value of the UDA erpFinish.
     * @return The value of the UDA
     */
    public static Long getErpFinish(final Step obj) {
        try {
            // The cast requires a boxed Long. A number stored as an Integer fails here and
            // surfaces as a RuntimeException.
            return (Long) obj.getUDA(UDA_ERPFINISH);
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }
    
    /**
     * Set the value of the UDA erpFinish.
     * @param val Value that will be assigned to the UDA
     */
    public static void setErpFinish(final Step obj, final Long val) {
        try {
            obj.setUDA(val, UDA_ERPFINISH);
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }
    
    /** The UDA erpPhaseNumber. */
    public static final String UDA_ERPPHASENUMBER = "X_erpPhaseNumber";
    
    /**
     * Get the value of the UDA erpPhaseNumber.
     * @return The value of the UDA
     */
    public static String getErpPhaseNumber(final Step obj) {
        try {
            return (String) obj.getUDA(UDA_ERPPHASENUMBER);
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }
    
    /**
     * Set the value of the UDA erpPhaseNumber.
     * @param val Value that will be assigned to the UDA
     */
    public static void setErpPhaseNumber(final Step obj, final String val) {
        try {
            obj.setUDA(val, UDA_ERPPHASENUMBER);
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }
    
    /** The UDA erpStart. */
    public static final String UDA_ERPSTART = "X_erpStart";
    
    /**
     * Get the value of the UDA erpStart.
     * @return The value of the UDA
     */
    public static Long getErpStart(final Step obj) {
        try {
            // Same Long cast rule as erpFinish.
            return (Long) obj.getUDA(UDA_ERPSTART);
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }
    
    /**
     * Set the value of the UDA erpStart.
     * @param val Value that will be assigned to the UDA
     */
    public static void setErpStart(final Step obj, final Long val) {
        try {
            obj.setUDA(val, UDA_ERPSTART);
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }
    
    /** The UDA type. */
    public static final String UDA_TYPE = "X_type";
    
    /**
     * Get the value of the UDA type as choice element.
     * @return The value of the UDA
     */
    public static IMESChoiceElement getType(final Step obj) {
        try {
            // Translates the stored Long through the "StepType" choice list. setTypeAsMeaning must
            // use the same list name, or a meaning written and read back would resolve against
            // different lists.
            return MESChoiceListHelper.getChoiceElement("StepType", (Long) obj.getUDA(UDA_TYPE));
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    
    /**
     * Get the value of the UDA type as meaning.
     * @return The value of the UDA
     */
    public static String getTypeAsMeaning(final Step obj) {
        try {
            // A null element yields null instead of a NullPointerException. getType runs twice, so
            // the UDA is read and looked up each time.
            return (null == getType(obj)) ? null : getType(obj).getMeaning();
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }
    
    /**
     * Get the value of the UDA type as value.
     * @return The value of the UDA
     */
    public static Long getTypeAsValue(final Step obj) {
        try {
            // Returns the raw stored Long without any choice-list lookup, so it works even for a
            // value that has no matching element.
            return (Long) obj.getUDA(UDA_TYPE);
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }
    
    /**
     * Set the value of the UDA type as choice element.
     * @param val Value that will be assigned to the UDA
     */
    public static void setType(final Step obj, final IMESChoiceElement val) {
        try {
            // Stores only the element's numeric value. A null element stores null.
            obj.setUDA((null == val) ? null : val.getValue(), UDA_TYPE);
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }
    
    /**
     * Set the value of the UDA type as meaning.
     * @param val Value that will be assigned to the UDA
     */
    public static void setTypeAsMeaning(final Step obj, final String val) {
        try {
            // A null meaning stores null. Otherwise, if the lookup by meaning yields null, the
            // NullPointerException from getValue is wrapped by the catch below.
            obj.setUDA((null == val) ? null : MESChoiceListHelper.getChoiceElement("StepType", val).getValue(), UDA_TYPE);
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }
    
    /**
     * Set the value of the UDA type as value.
     * @param val Value that will be assigned to the UDA
     */
    public static void setTypeAsValue(final Step obj, final Long val) {
        try {
            // Unlike setTypeAsMeaning, no "StepType" lookup is made, so any Long is stored as
            // given.
            obj.setUDA(val, UDA_TYPE);
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }
}
