package com.talvaria.mes.phase.writecontextdata;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.client.Server;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.functional.MESDuration;
import com.talvaria.mes.commons.base.ifc.functional.MeasuredValueUtilities;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectFilter;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;

import java.math.BigDecimal;
import java.util.List;

/**
 * Generated base class RS_PhDatWriteCtxData0100 for Filter objects
 */
public abstract class MESGeneratedRtPhaseDataWriteCtxData0100Filter extends MESATObjectFilter
{
    private static final long serialVersionUID = 1L;
    /**
     * Table definition name shared by both constructors. It must match the name used by
     * MESGeneratedRtPhaseOutputWriteCtxData0100Filter's data counterpart, or the filter queries a
     * different table.
     */
    private static final String ATDEFINITION_NAME = "RS_PhDatWriteCtxData0100";

    public MESGeneratedRtPhaseDataWriteCtxData0100Filter(Server theServerImpl)
    {
        // Builds the filter against an explicitly given server.
        super(theServerImpl, ATDEFINITION_NAME);
    }

    public MESGeneratedRtPhaseDataWriteCtxData0100Filter()
    {
        // Takes the server from PCContext, so this form only works where a PCContext server is
        // available.
        super(PCContext.getServerImpl(), ATDEFINITION_NAME);
    }

    /**
     * Retrieve all objects belonging to this filter
     */
    public List<MESRtPhaseDataWriteCtxData0100> getFilteredObjects()
    {
        // Each matching row is returned as a MESRtPhaseDataWriteCtxData0100. The element type is
        // fixed here, not by the concrete filter subclass.
        return MESATObject.getFilteredMESATObjectList(this, MESRtPhaseDataWriteCtxData0100.class);
    }

    /**
     * Parent equal filter
     * 
     * @param  theParent Parent to be used in "equal to" filter
     * @return Instance of filter with modified "parent equal to" filter
     */
    public MESRtPhaseDataWriteCtxData0100Filter forParentEqualTo(IMESRtPhase theParent) throws DatasweepException
    {
        // Matches on the parent phase's key in column X_parent, so a null parent fails with
        // NullPointerException before any filter is added. The cast throws ClassCastException
        // unless the returned filter is a MESRtPhaseDataWriteCtxData0100Filter. This holds for
        // every typed filter method in this class.
        return (MESRtPhaseDataWriteCtxData0100Filter) forColumnNameEqualTo("X_parent", theParent.getKey());
    }

    /**
     * Parent not equal filter
     * 
     * @param  theParent Parent to be used in "not equal to" filter
     * @return Instance of filter with modified "parent not equal to" filter
     */
    public MESRtPhaseDataWriteCtxData0100Filter forParentNotEqualTo(IMESRtPhase theParent) throws DatasweepException
    {
        // Same parent key lookup as the equal filter, with the condition negated.
        return (MESRtPhaseDataWriteCtxData0100Filter) forColumnNameNotEqualTo("X_parent", theParent.getKey());
    }

    /**
     * RowType equal filter
     * 
     * @param  theRowType Row type to be used in "equal to" filter
     * @return Instance of filter with modified "RowType equal to" filter
     */
    public MESRtPhaseDataWriteCtxData0100Filter forRowTypeEqualTo(Long theRowType) throws DatasweepException
    {
        // Row type is compared as a Long. The value is passed unchanged, null included.
        return (MESRtPhaseDataWriteCtxData0100Filter) forColumnNameEqualTo("RS_rowType", theRowType);
    }

    /**
     * RowType not equal filter
     * 
     * @param  theRowType Row type to be used in "not equal to" filter
     * @return Instance of filter with modified "RowType not equal to" filter
     */
    public MESRtPhaseDataWriteCtxData0100Filter forRowTypeNotEqualTo(Long theRowType) throws DatasweepException
    {
        return (MESRtPhaseDataWriteCtxData0100Filter) forColumnNameNotEqualTo("RS_rowType", theRowType);
    }

    /**
     * IsOverridden equal filter
     * 
     * @param  theIsOverriddenEquals flag to be used in "equal to" chain
     * @return Instance of filter with modified "IsOverridden equal to" filter
     */
    public MESRtPhaseDataWriteCtxData0100Filter forIsOverriddenEqualTo(Boolean theIsOverriddenEquals) throws DatasweepException
    {
        // The flag is passed as a Boolean object, so null reaches the column condition unchanged.
        return (MESRtPhaseDataWriteCtxData0100Filter) forColumnNameEqualTo("RS_isOverridden", theIsOverriddenEquals);
    }

    /**
     * IsOverridden not equal filter
     * 
     * @param  isOverriddenEquals flag to be used in "not equal to" chain
     * @return Instance of filter with modified "IsOverridden not equal to" filter
     */
    public MESRtPhaseDataWriteCtxData0100Filter forIsOverriddenNotEqualTo(Boolean isOverriddenEquals) throws DatasweepException
    {
        return (MESRtPhaseDataWriteCtxData0100Filter) forColumnNameNotEqualTo("RS_isOverridden", isOverriddenEquals);
    }

    /**
     * Bundle Id equal filter
     * 
     * @param  bundleId bundleId to be used in "equal to"
     * @return Instance of filter with modified "bundleId equal to" filter
     */
    public MESRtPhaseDataWriteCtxData0100Filter forBundleIdEqualTo(String bundleId) throws DatasweepException
    {
        // The string is compared as given. Nothing here trims or encodes it.
        return (MESRtPhaseDataWriteCtxData0100Filter) forColumnNameEqualTo("RS_bundleId", bundleId);
    }

    /**
     * Bundle Id not equal filter
     * 
     * @param  bundleId bundleId to be used in "not equal to"
     * @return Instance of filter with modified "bundleId not equal to" filter
     */
    public MESRtPhaseDataWriteCtxData0100Filter forBundleIdNotEqualTo(String bundleId) throws DatasweepException
    {
        return (MESRtPhaseDataWriteCtxData0100Filter) forColumnNameNotEqualTo("RS_bundleId", bundleId);
    }
    
    /**
     * Bundle Id containing filter
     * 
     * @param  bundleId bundleId to be used in "containing"
     * @return Instance of filter with modified "bundleId containing" filter
     */
    public MESRtPhaseDataWriteCtxData0100Filter forBundleIdContaining(String bundleId) throws DatasweepException
    {
        // Substring match on the bundle id, as opposed to the exact comparison in
        // forBundleIdEqualTo.
        return (MESRtPhaseDataWriteCtxData0100Filter) forColumnNameContaining("RS_bundleId", bundleId);
    }    

    /**
     * Bundle Id starting with filter
     * 
     * @param  bundleId bundleId to be used in "starting with"
     * @return Instance of filter with modified "bundleId starting with" filter
     */
    public MESRtPhaseDataWriteCtxData0100Filter forBundleIdStartingWith(String bundleId) throws DatasweepException
    {
        // Prefix match on the bundle id.
        return (MESRtPhaseDataWriteCtxData0100Filter) forColumnNameStartingWith("RS_bundleId", bundleId);
    }

    /**
     * ContextKey equal filter
     * 
     * @param  contextKey ContextKey to be used in "equal to"
     * @return Instance of filter with modified "ContextKey equal to" filter
     */
    public MESRtPhaseDataWriteCtxData0100Filter forContextKeyEqualTo(String contextKey) throws DatasweepException
    {
        // Exact match on the context key column, with the string compared as given.
        return (MESRtPhaseDataWriteCtxData0100Filter) forColumnNameEqualTo("RS_contextKey", contextKey);
    }

    /**
     * ContextKey not equal filter
     * 
     * @param  contextKey ContextKey to be used in "not equal to"
     * @return Instance of filter with modified "ContextKey not equal to" filter
     */
    public MESRtPhaseDataWriteCtxData0100Filter forContextKeyNotEqualTo(String contextKey) throws DatasweepException
    {
        return (MESRtPhaseDataWriteCtxData0100Filter) forColumnNameNotEqualTo("RS_contextKey", contextKey);
    }
    
    /**
     * ContextKey containing filter
     * 
     * @param  contextKey ContextKey to be used in "containing"
     * @return Instance of filter with modified "ContextKey containing" filter
     */
    public MESRtPhaseDataWriteCtxData0100Filter forContextKeyContaining(String contextKey) throws DatasweepException
    {
        // Substring match on the context key.
        return (MESRtPhaseDataWriteCtxData0100Filter) forColumnNameContaining("RS_contextKey", contextKey);
    }    

    /**
     * ContextKey starting with filter
     * 
     * @param  contextKey ContextKey to be used in "starting with"
     * @return Instance of filter with modified "ContextKey starting with" filter
     */
    public MESRtPhaseDataWriteCtxData0100Filter forContextKeyStartingWith(String contextKey) throws DatasweepException
    {
        return (MESRtPhaseDataWriteCtxData0100Filter) forColumnNameStartingWith("RS_contextKey", contextKey);
    }

    /**
     * BigDecimalValue equal filter
     * 
     * @param theBigDecimalValue Big decimal value to be used in "equal to" filter
     * @return Instance of filter with modified "BigDecimalValue equal to" filter
     */
    public MESRtPhaseDataWriteCtxData0100Filter forBigDecimalValueEqualTo(BigDecimal theBigDecimalValue) throws DatasweepException
    {
        // The column holds a measured value, so a BigDecimal is wrapped through createMV with an
        // empty second argument before comparison. Null skips createMV and is passed on as null.
        // For example, 2.5 becomes a measured value built from 2.5.
        return (MESRtPhaseDataWriteCtxData0100Filter) forColumnNameEqualTo("RS_bigDecimalValue", 
        		(theBigDecimalValue == null) ? null : MeasuredValueUtilities.createMV(theBigDecimalValue, ""));
    }

    /**
     * BigDecimalValue not equal filter
     * 
     * @param theBigDecimalValue Big decimal value to be used in "not equal to" filter
     * @return Instance of filter with modified "BigDecimalValue not equal to" filter
     */
    public MESRtPhaseDataWriteCtxData0100Filter forBigDecimalValueNotEqualTo(BigDecimal theBigDecimalValue) throws DatasweepException
    {
        // Uses the same wrapping and null handling as forBigDecimalValueEqualTo, so both
        // directions compare the same representation.
        return (MESRtPhaseDataWriteCtxData0100Filter) forColumnNameNotEqualTo("RS_bigDecimalValue", 
        		(theBigDecimalValue == null) ? null : MeasuredValueUtilities.createMV(theBigDecimalValue, ""));
    }

    /**
     * BooleanValue equal filter
     * 
     * @param booleanValue boolean value to be used in "equal to" filter
     * @return Instance of filter with modified "booleanValue equal to" filter
     */
    public MESRtPhaseDataWriteCtxData0100Filter forBooleanValueEqualTo(Boolean booleanValue) throws DatasweepException
    {
        return (MESRtPhaseDataWriteCtxData0100Filter) forColumnNameEqualTo("RS_booleanValue", booleanValue);
    }

    /**
     * BooleanValue not equal filter
     * 
     * @param booleanValue boolean value to be used in "not equal to" filter
     * @return Instance of filter with modified "booleanValue not equal to" filter
     */
    public MESRtPhaseDataWriteCtxData0100Filter forBooleanValueNotEqualTo(Boolean booleanValue) throws DatasweepException
    {
        return (MESRtPhaseDataWriteCtxData0100Filter) forColumnNameNotEqualTo("RS_booleanValue", booleanValue);
    }

    /**
     * DurationValue equal filter
     * 
     * @param durationValue Duration to use in equal to 
     * @return Instance of filter with modified "durationValue equal to" filter
     */
    public MESRtPhaseDataWriteCtxData0100Filter forDurationValueEqualTo(MESDuration durationValue) throws DatasweepException
    {
        // Converted with MESDuration.toLong, as setDurationValue stores a Long. Null stays null.
        return (MESRtPhaseDataWriteCtxData0100Filter) forColumnNameEqualTo("RS_durationValue",
            durationValue != null ? Long.valueOf(MESDuration.toLong(durationValue)) : null);
    }

    /**
     * DurationValue not equal filter
     * 
     * @param durationValue Duration to use in not equal to 
     * @return Instance of filter with modified "durationValue not equal to" filter
     */
    public MESRtPhaseDataWriteCtxData0100Filter forDurationValueNotEqualTo(MESDuration durationValue) throws DatasweepException
    {
        return (MESRtPhaseDataWriteCtxData0100Filter) forColumnNameNotEqualTo("RS_durationValue",
            durationValue != null ? Long.valueOf(MESDuration.toLong(durationValue)) : null);
    }

    /**
     * LongValue equal filter
     * 
     * @param longValue longValue to use in equal to 
     * @return Instance of filter with modified "longValue equal to" filter
     */
    public MESRtPhaseDataWriteCtxData0100Filter forLongValueEqualTo(Long longValue) throws DatasweepException
    {
        return (MESRtPhaseDataWriteCtxData0100Filter) forColumnNameEqualTo("RS_longValue", longValue);
    }

    /**
     * LongValue not equal filter
     * 
     * @param longValue longValue to use in not equal to 
     * @return Instance of filter with modified "longValue not equal to" filter
     */
    public MESRtPhaseDataWriteCtxData0100Filter forLongValueNotEqualTo(Long longValue) throws DatasweepException
    {
        return (MESRtPhaseDataWriteCtxData0100Filter) forColumnNameNotEqualTo("RS_longValue", longValue);
    }

    /**
     * MeasuredValueValue equal filter
     * 
     * @param theMeasuredValueValue MeasuredValue value to be used in "equal to" filter
     * @return Instance of filter with modified "MeasuredValueValue equal to" filter
     */
    public MESRtPhaseDataWriteCtxData0100Filter forMeasuredValueValueEqualTo(MeasuredValue theMeasuredValueValue) throws DatasweepException
    {
        // The measured value is passed directly, unlike forBigDecimalValueEqualTo, which builds
        // one from a BigDecimal.
        return (MESRtPhaseDataWriteCtxData0100Filter) forColumnNameEqualTo("RS_measuredValueValue", theMeasuredValueValue);
    }

    /**
     * MeasuredValueValue not equal filter
     * 
     * @param theMeasuredValueValue MeasuredValue value to be used in "not equal to" filter
     * @return Instance of filter with modified "MeasuredValueValue not equal to" filter
     */
    public MESRtPhaseDataWriteCtxData0100Filter forMeasuredValueValueNotEqualTo(MeasuredValue theMeasuredValueValue) throws DatasweepException
    {
        return (MESRtPhaseDataWriteCtxData0100Filter) forColumnNameNotEqualTo("RS_measuredValueValue", theMeasuredValueValue);
    }

    /**
     * StringValue equal filter
     * 
     * @param stringValueEquals stringValue to be used in the equal to filter
     * @return Instance of filter with modified "StringValue equal to" filter
     */
    public MESRtPhaseDataWriteCtxData0100Filter forStringValueEqualTo(String stringValueEquals) throws DatasweepException
    {
        return (MESRtPhaseDataWriteCtxData0100Filter) forColumnNameEqualTo("RS_stringValue", stringValueEquals);
    }

    /**
     * StringValue not equal filter
     * 
     * @param stringValueEquals stringValue to be used in the not equal to filter
     * @return Instance of filter with modified "StringValue not equal to" filter
     */
    public MESRtPhaseDataWriteCtxData0100Filter forStringValueNotEqualTo(String stringValueEquals) throws DatasweepException
    {
        return (MESRtPhaseDataWriteCtxData0100Filter) forColumnNameNotEqualTo("RS_stringValue", stringValueEquals);
    }
    
    /**
     * StringValue containing filter
     * 
     * @param stringValueContaining stringValue to be used in the containing filter
     * @return Instance of filter with modified "StringValue containing" filter
     */
    public MESRtPhaseDataWriteCtxData0100Filter forStringValueContaining(String stringValueContaining) throws DatasweepException
    {
        // Substring match on the string value column.
        return (MESRtPhaseDataWriteCtxData0100Filter) forColumnNameContaining("RS_stringValue", stringValueContaining);
    }

    /**
     * StringValue starting with filter
     * 
     * @param stringValueStartingWith stringValue to be used in the starting with filter
     * @return Instance of filter with modified "StringValue starting with" filter
     */
    public MESRtPhaseDataWriteCtxData0100Filter forStringValueStartingWith(String stringValueStartingWith) throws DatasweepException
    {
        return (MESRtPhaseDataWriteCtxData0100Filter) forColumnNameStartingWith("RS_stringValue", stringValueStartingWith);
    }

    /**
     * TimestampValue equal filter
     * 
     * @param timestampValue timestampValue to use in equal to 
     * @return Instance of filter with modified "timestampValue equal to" filter
     */
    public MESRtPhaseDataWriteCtxData0100Filter forTimestampValueEqualTo(Time timestampValue) throws DatasweepException
    {
        // The Time object is passed directly as the comparison value.
        return (MESRtPhaseDataWriteCtxData0100Filter) forColumnNameEqualTo("RS_timestampValue", timestampValue);
    }

    /**
     * TimestampValue not equal filter
     * 
     * @param timestampValue timestampValue to use in not equal to 
     * @return Instance of filter with modified "TimestampValue not equal to" filter
     */
    public MESRtPhaseDataWriteCtxData0100Filter forTimestampValueNotEqualTo(Time timestampValue) throws DatasweepException
    {
        return (MESRtPhaseDataWriteCtxData0100Filter) forColumnNameNotEqualTo("RS_timestampValue", timestampValue);
    }

}
