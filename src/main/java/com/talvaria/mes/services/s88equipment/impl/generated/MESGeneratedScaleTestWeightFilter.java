package com.talvaria.mes.services.s88equipment.impl.generated;

import com.talvaria.mes.services.s88equipment.ifc.generated.IMESGeneratedScaleTestWeightFilter;

/**
 * Filter base class for the scale test weight AT objects.
 */
public abstract class MESGeneratedScaleTestWeightFilter
        extends com.talvaria.mes.commons.base.ifc.objects.MESATObjectFilter
        implements IMESGeneratedScaleTestWeightFilter
{

    /** Serial version UID of the class. */
    private static final long serialVersionUID = 1L;

    /** Name of the at definition this filter filters. */
    protected static final String ATDEFINITION_NAME = "X_ScaleTestWeight";

    /**
     * Constructor.
     *
     * @param s server instance handling this filter.
     */
    public MESGeneratedScaleTestWeightFilter( final com.datasweep.compatibility.client.Server s )
    {
        // Bound to X_ScaleTestWeight, the same name MESGeneratedScaleTestWeight reports from
        // getATDefinitionName.
        super( s, ATDEFINITION_NAME );
    }

    /**
     * Constructor using the server of the current context.
     */
    public MESGeneratedScaleTestWeightFilter()
    {
        // Takes the server from the current PCContext.
        this( com.talvaria.mes.commons.base.ifc.services.PCContext.getServerImpl() );
    }

    /**
     * Returns the objects matching this filter.
     */
    public java.util.List<com.talvaria.mes.services.s88equipment.ifc.IMESScaleTestWeight> getFilteredObjects()
    {
        // The interface class passed here decides the element type of the returned list.
        return com.talvaria.mes.commons.base.ifc.objects.MESATObject.getFilteredMESATObjectList( this,
                                                                                                com.talvaria.mes.services.s88equipment.ifc.IMESScaleTestWeight.class );
    }



    /**
     * forExpectedValueEqualTo.
     *
     * @param value the value to filter by.
     *
     * @return the filter
     *
     * @throws com.datasweep.compatibility.client.DatasweepException
     */
    public com.talvaria.mes.services.s88equipment.ifc.IMESScaleTestWeightFilter forExpectedValueEqualTo( com.datasweep.compatibility.client.MeasuredValue value ) throws com.datasweep.compatibility.client.DatasweepException
    {
        // The MeasuredValue columns offer only EqualTo and NotEqualTo here, with no range or text
        // matching. The cast needs the returned filter to implement IMESScaleTestWeightFilter,
        // which this abstract class does not declare itself.
        return (com.talvaria.mes.services.s88equipment.ifc.IMESScaleTestWeightFilter) forColumnNameEqualTo("X_expectedValue", value);
    }

    /**
     * forExpectedValueNotEqualTo.
     *
     * @param value the value to filter by.
     *
     * @return the filter
     *
     * @throws com.datasweep.compatibility.client.DatasweepException
     */
    public com.talvaria.mes.services.s88equipment.ifc.IMESScaleTestWeightFilter forExpectedValueNotEqualTo( com.datasweep.compatibility.client.MeasuredValue value ) throws com.datasweep.compatibility.client.DatasweepException
    {
        return (com.talvaria.mes.services.s88equipment.ifc.IMESScaleTestWeightFilter) forColumnNameNotEqualTo("X_expectedValue", value);
    }



    /**
     * forLowerToleranceEqualTo.
     *
     * @param value the value to filter by.
     *
     * @return the filter
     *
     * @throws com.datasweep.compatibility.client.DatasweepException
     */
    public com.talvaria.mes.services.s88equipment.ifc.IMESScaleTestWeightFilter forLowerToleranceEqualTo( com.datasweep.compatibility.client.MeasuredValue value ) throws com.datasweep.compatibility.client.DatasweepException
    {
        // Follows the same equality-only pattern as the expected value filters, on
        // X_lowerTolerance.
        return (com.talvaria.mes.services.s88equipment.ifc.IMESScaleTestWeightFilter) forColumnNameEqualTo("X_lowerTolerance", value);
    }

    /**
     * forLowerToleranceNotEqualTo.
     *
     * @param value the value to filter by.
     *
     * @return the filter
     *
     * @throws com.datasweep.compatibility.client.DatasweepException
     */
    public com.talvaria.mes.services.s88equipment.ifc.IMESScaleTestWeightFilter forLowerToleranceNotEqualTo( com.datasweep.compatibility.client.MeasuredValue value ) throws com.datasweep.compatibility.client.DatasweepException
    {
        return (com.talvaria.mes.services.s88equipment.ifc.IMESScaleTestWeightFilter) forColumnNameNotEqualTo("X_lowerTolerance", value);
    }


    /**
     * forParentEqualTo.
     *
     * @param value the value to filter by.
     *
     * @return the filter
     *
     * @throws com.datasweep.compatibility.client.DatasweepException
     */
    public com.talvaria.mes.services.s88equipment.ifc.IMESScaleTestWeightFilter forParentEqualTo( com.talvaria.mes.services.s88equipment.ifc.IMESScaleTestAndCalibration value ) throws com.datasweep.compatibility.client.DatasweepException
    {
        // X_parent is compared against the key of the given object, not the object itself. A null
        // argument is passed on as null instead of being dereferenced, so it does not throw here.
        return (com.talvaria.mes.services.s88equipment.ifc.IMESScaleTestWeightFilter) forColumnNameEqualTo("X_parent", value == null ? null : value.getKey());
    }

    /**
     * forParentNotEqualTo.
     *
     * @param value the value to filter by.
     *
     * @return the filter
     *
     * @throws com.datasweep.compatibility.client.DatasweepException
     */
    public com.talvaria.mes.services.s88equipment.ifc.IMESScaleTestWeightFilter forParentNotEqualTo( com.talvaria.mes.services.s88equipment.ifc.IMESScaleTestAndCalibration value ) throws com.datasweep.compatibility.client.DatasweepException
    {
        // Uses the same key conversion as forParentEqualTo. Both must pass the same form, or the
        // two conditions compare different kinds of values.
        return (com.talvaria.mes.services.s88equipment.ifc.IMESScaleTestWeightFilter) forColumnNameNotEqualTo("X_parent", value == null ? null : value.getKey());
    }



    /**
     * forPositionContaining.
     *
     * @param value the value to filter by.
     *
     * @return the filter
     *
     * @throws com.datasweep.compatibility.client.DatasweepException
     */
    public com.talvaria.mes.services.s88equipment.ifc.IMESScaleTestWeightFilter forPositionContaining( java.lang.String value ) throws com.datasweep.compatibility.client.DatasweepException
    {
        return (com.talvaria.mes.services.s88equipment.ifc.IMESScaleTestWeightFilter) forColumnNameContaining("X_position", value);
    }

    /**
     * forPositionEqualTo.
     *
     * @param value the value to filter by.
     *
     * @return the filter
     *
     * @throws com.datasweep.compatibility.client.DatasweepException
     */
    public com.talvaria.mes.services.s88equipment.ifc.IMESScaleTestWeightFilter forPositionEqualTo( java.lang.String value ) throws com.datasweep.compatibility.client.DatasweepException
    {
        return (com.talvaria.mes.services.s88equipment.ifc.IMESScaleTestWeightFilter) forColumnNameEqualTo("X_position", value);
    }

    /**
     * forPositionNotEqualTo.
     *
     * @param value the value to filter by.
     *
     * @return the filter
     *
     * @throws com.datasweep.compatibility.client.DatasweepException
     */
    public com.talvaria.mes.services.s88equipment.ifc.IMESScaleTestWeightFilter forPositionNotEqualTo( java.lang.String value ) throws com.datasweep.compatibility.client.DatasweepException
    {
        return (com.talvaria.mes.services.s88equipment.ifc.IMESScaleTestWeightFilter) forColumnNameNotEqualTo("X_position", value);
    }

    /**
     * forPositionStartingWith.
     *
     * @param value the value to filter by.
     *
     * @return the filter
     *
     * @throws com.datasweep.compatibility.client.DatasweepException
     */
    public com.talvaria.mes.services.s88equipment.ifc.IMESScaleTestWeightFilter forPositionStartingWith( java.lang.String value ) throws com.datasweep.compatibility.client.DatasweepException
    {
        // Position is a string column, so it also has Containing and StartingWith. The ordered
        // comparisons exist only for sequence.
        return (com.talvaria.mes.services.s88equipment.ifc.IMESScaleTestWeightFilter) forColumnNameStartingWith("X_position", value);
    }



    /**
     * forSequenceEqualTo.
     *
     * @param value the value to filter by.
     *
     * @return the filter
     *
     * @throws com.datasweep.compatibility.client.DatasweepException
     */
    public com.talvaria.mes.services.s88equipment.ifc.IMESScaleTestWeightFilter forSequenceEqualTo( java.lang.Long value ) throws com.datasweep.compatibility.client.DatasweepException
    {
        // The argument is a Long, matching the type getSequence casts to.
        return (com.talvaria.mes.services.s88equipment.ifc.IMESScaleTestWeightFilter) forColumnNameEqualTo("X_sequence", value);
    }

    /**
     * forSequenceGreaterThanOrEqualTo.
     *
     * @param value the value to filter by.
     *
     * @return the filter
     *
     * @throws com.datasweep.compatibility.client.DatasweepException
     */
    public com.talvaria.mes.services.s88equipment.ifc.IMESScaleTestWeightFilter forSequenceGreaterThanOrEqualTo( java.lang.Long value ) throws com.datasweep.compatibility.client.DatasweepException
    {
        // Inclusive lower bound. Combined with the exclusive forSequenceLessThan, with both
        // conditions required, bounds 2 and 5 select sequences 2, 3 and 4.
        return (com.talvaria.mes.services.s88equipment.ifc.IMESScaleTestWeightFilter) forColumnNameGreaterThanOrEqualTo("X_sequence", value);
    }

    /**
     * forSequenceLessThan.
     *
     * @param value the value to filter by.
     *
     * @return the filter
     *
     * @throws com.datasweep.compatibility.client.DatasweepException
     */
    public com.talvaria.mes.services.s88equipment.ifc.IMESScaleTestWeightFilter forSequenceLessThan( java.lang.Long value ) throws com.datasweep.compatibility.client.DatasweepException
    {
        // Exclusive upper bound, so forSequenceLessThan(5) leaves out sequence 5 itself.
        return (com.talvaria.mes.services.s88equipment.ifc.IMESScaleTestWeightFilter) forColumnNameLessThan("X_sequence", value);
    }

    /**
     * forSequenceNotEqualTo.
     *
     * @param value the value to filter by.
     *
     * @return the filter
     *
     * @throws com.datasweep.compatibility.client.DatasweepException
     */
    public com.talvaria.mes.services.s88equipment.ifc.IMESScaleTestWeightFilter forSequenceNotEqualTo( java.lang.Long value ) throws com.datasweep.compatibility.client.DatasweepException
    {
        return (com.talvaria.mes.services.s88equipment.ifc.IMESScaleTestWeightFilter) forColumnNameNotEqualTo("X_sequence", value);
    }


    /**
     * forUnitOfMeasureEqualTo.
     *
     * @param value the value to filter by.
     *
     * @return the filter
     *
     * @throws com.datasweep.compatibility.client.DatasweepException
     */
    public com.talvaria.mes.services.s88equipment.ifc.IMESScaleTestWeightFilter forUnitOfMeasureEqualTo( com.datasweep.compatibility.client.UnitOfMeasure value ) throws com.datasweep.compatibility.client.DatasweepException
    {
        // Unlike the parent filters, the UnitOfMeasure object is passed unchanged. Any conversion
        // to a column value is left to forColumnNameEqualTo.
        return (com.talvaria.mes.services.s88equipment.ifc.IMESScaleTestWeightFilter) forColumnNameEqualTo("X_unitOfMeasure", value);
    }

    /**
     * forUnitOfMeasureNotEqualTo.
     *
     * @param value the value to filter by.
     *
     * @return the filter
     *
     * @throws com.datasweep.compatibility.client.DatasweepException
     */
    public com.talvaria.mes.services.s88equipment.ifc.IMESScaleTestWeightFilter forUnitOfMeasureNotEqualTo( com.datasweep.compatibility.client.UnitOfMeasure value ) throws com.datasweep.compatibility.client.DatasweepException
    {
        return (com.talvaria.mes.services.s88equipment.ifc.IMESScaleTestWeightFilter) forColumnNameNotEqualTo("X_unitOfMeasure", value);
    }



    /**
     * forUpperToleranceEqualTo.
     *
     * @param value the value to filter by.
     *
     * @return the filter
     *
     * @throws com.datasweep.compatibility.client.DatasweepException
     */
    public com.talvaria.mes.services.s88equipment.ifc.IMESScaleTestWeightFilter forUpperToleranceEqualTo( com.datasweep.compatibility.client.MeasuredValue value ) throws com.datasweep.compatibility.client.DatasweepException
    {
        // Follows the same equality-only pattern as the lower tolerance filters, on
        // X_upperTolerance.
        return (com.talvaria.mes.services.s88equipment.ifc.IMESScaleTestWeightFilter) forColumnNameEqualTo("X_upperTolerance", value);
    }

    /**
     * forUpperToleranceNotEqualTo.
     *
     * @param value the value to filter by.
     *
     * @return the filter
     *
     * @throws com.datasweep.compatibility.client.DatasweepException
     */
    public com.talvaria.mes.services.s88equipment.ifc.IMESScaleTestWeightFilter forUpperToleranceNotEqualTo( com.datasweep.compatibility.client.MeasuredValue value ) throws com.datasweep.compatibility.client.DatasweepException
    {
        return (com.talvaria.mes.services.s88equipment.ifc.IMESScaleTestWeightFilter) forColumnNameNotEqualTo("X_upperTolerance", value);
    }


}
