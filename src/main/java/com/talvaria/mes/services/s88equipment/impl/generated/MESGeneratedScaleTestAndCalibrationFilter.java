package com.talvaria.mes.services.s88equipment.impl.generated;

import com.talvaria.mes.services.s88equipment.ifc.generated.IMESGeneratedScaleTestAndCalibrationFilter;

/**
 * Filter base class for the scale test and calibration AT objects.
 */
public abstract class MESGeneratedScaleTestAndCalibrationFilter
        extends com.talvaria.mes.commons.base.ifc.objects.MESATObjectFilter
        implements IMESGeneratedScaleTestAndCalibrationFilter
{

    /** Serial version UID of the class. */
    private static final long serialVersionUID = 1L;

    /** Name of the at definition this filter filters. */
    protected static final String ATDEFINITION_NAME = "X_ScaleTestAndCalibration";

    /**
     * Constructor.
     *
     * @param s server instance handling this filter.
     */
    public MESGeneratedScaleTestAndCalibrationFilter( final com.datasweep.compatibility.client.Server s )
    {
        // The AT definition name ties this filter to X_ScaleTestAndCalibration rows. The column
        // literals below must belong to that same definition, or the queries address columns it
        // does not have.
        super( s, ATDEFINITION_NAME );
    }

    /**
     * Constructor using the server of the current context.
     */
    public MESGeneratedScaleTestAndCalibrationFilter()
    {
        // Takes the server from the current PCContext. Use the other constructor where a specific
        // server must be bound.
        this( com.talvaria.mes.commons.base.ifc.services.PCContext.getServerImpl() );
    }

    /**
     * Returns the objects matching this filter.
     */
    public java.util.List<com.talvaria.mes.services.s88equipment.ifc.IMESScaleTestAndCalibration> getFilteredObjects()
    {
        // The interface class passed here decides the element type of the returned list.
        return com.talvaria.mes.commons.base.ifc.objects.MESATObject.getFilteredMESATObjectList( this,
                                                                                                com.talvaria.mes.services.s88equipment.ifc.IMESScaleTestAndCalibration.class );
    }



    /**
     * forCalibrationCommentContaining.
     *
     * @param value the value to filter by.
     *
     * @return the filter
     *
     * @throws com.datasweep.compatibility.client.DatasweepException
     */
    public com.talvaria.mes.services.s88equipment.ifc.IMESScaleTestAndCalibrationFilter forCalibrationCommentContaining( java.lang.String value ) throws com.datasweep.compatibility.client.DatasweepException
    {
        // The column name is a plain literal, so the compiler cannot check it against the AT
        // definition. The cast needs the returned filter to implement
        // IMESScaleTestAndCalibrationFilter. This abstract class does not declare that interface
        // itself, so a concrete subclass must supply it or the call throws ClassCastException.
        return (com.talvaria.mes.services.s88equipment.ifc.IMESScaleTestAndCalibrationFilter) forColumnNameContaining("X_calibrationComment", value);
    }

    /**
     * forCalibrationCommentEqualTo.
     *
     * @param value the value to filter by.
     *
     * @return the filter
     *
     * @throws com.datasweep.compatibility.client.DatasweepException
     */
    public com.talvaria.mes.services.s88equipment.ifc.IMESScaleTestAndCalibrationFilter forCalibrationCommentEqualTo( java.lang.String value ) throws com.datasweep.compatibility.client.DatasweepException
    {
        // Matches the whole comment only. Use the Containing or StartingWith variants for partial
        // text.
        return (com.talvaria.mes.services.s88equipment.ifc.IMESScaleTestAndCalibrationFilter) forColumnNameEqualTo("X_calibrationComment", value);
    }

    /**
     * forCalibrationCommentNotEqualTo.
     *
     * @param value the value to filter by.
     *
     * @return the filter
     *
     * @throws com.datasweep.compatibility.client.DatasweepException
     */
    public com.talvaria.mes.services.s88equipment.ifc.IMESScaleTestAndCalibrationFilter forCalibrationCommentNotEqualTo( java.lang.String value ) throws com.datasweep.compatibility.client.DatasweepException
    {
        // All four calibration comment filters share the X_calibrationComment literal. Renaming
        // the column means changing every one of them.
        return (com.talvaria.mes.services.s88equipment.ifc.IMESScaleTestAndCalibrationFilter) forColumnNameNotEqualTo("X_calibrationComment", value);
    }

    /**
     * forCalibrationCommentStartingWith.
     *
     * @param value the value to filter by.
     *
     * @return the filter
     *
     * @throws com.datasweep.compatibility.client.DatasweepException
     */
    public com.talvaria.mes.services.s88equipment.ifc.IMESScaleTestAndCalibrationFilter forCalibrationCommentStartingWith( java.lang.String value ) throws com.datasweep.compatibility.client.DatasweepException
    {
        return (com.talvaria.mes.services.s88equipment.ifc.IMESScaleTestAndCalibrationFilter) forColumnNameStartingWith("X_calibrationComment", value);
    }




    /**
     * forTestingCommentContaining.
     *
     * @param value the value to filter by.
     *
     * @return the filter
     *
     * @throws com.datasweep.compatibility.client.DatasweepException
     */
    public com.talvaria.mes.services.s88equipment.ifc.IMESScaleTestAndCalibrationFilter forTestingCommentContaining( java.lang.String value ) throws com.datasweep.compatibility.client.DatasweepException
    {
        // The testing comment filters mirror the calibration ones on the X_testingComment column.
        // Keep both sets in step with the AT definition.
        return (com.talvaria.mes.services.s88equipment.ifc.IMESScaleTestAndCalibrationFilter) forColumnNameContaining("X_testingComment", value);
    }

    /**
     * forTestingCommentEqualTo.
     *
     * @param value the value to filter by.
     *
     * @return the filter
     *
     * @throws com.datasweep.compatibility.client.DatasweepException
     */
    public com.talvaria.mes.services.s88equipment.ifc.IMESScaleTestAndCalibrationFilter forTestingCommentEqualTo( java.lang.String value ) throws com.datasweep.compatibility.client.DatasweepException
    {
        return (com.talvaria.mes.services.s88equipment.ifc.IMESScaleTestAndCalibrationFilter) forColumnNameEqualTo("X_testingComment", value);
    }

    /**
     * forTestingCommentNotEqualTo.
     *
     * @param value the value to filter by.
     *
     * @return the filter
     *
     * @throws com.datasweep.compatibility.client.DatasweepException
     */
    public com.talvaria.mes.services.s88equipment.ifc.IMESScaleTestAndCalibrationFilter forTestingCommentNotEqualTo( java.lang.String value ) throws com.datasweep.compatibility.client.DatasweepException
    {
        return (com.talvaria.mes.services.s88equipment.ifc.IMESScaleTestAndCalibrationFilter) forColumnNameNotEqualTo("X_testingComment", value);
    }

    /**
     * forTestingCommentStartingWith.
     *
     * @param value the value to filter by.
     *
     * @return the filter
     *
     * @throws com.datasweep.compatibility.client.DatasweepException
     */
    public com.talvaria.mes.services.s88equipment.ifc.IMESScaleTestAndCalibrationFilter forTestingCommentStartingWith( java.lang.String value ) throws com.datasweep.compatibility.client.DatasweepException
    {
        return (com.talvaria.mes.services.s88equipment.ifc.IMESScaleTestAndCalibrationFilter) forColumnNameStartingWith("X_testingComment", value);
    }


}
