package com.talvaria.mes.phase.product.getweight;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectFilter;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;

import java.util.List;

/**
 * Abstract base for queries over rows of the phase data definition. Every for... method casts this
 * to MESRtPhaseDataGetWeight0610Filter, so it only works on an instance of that subclass; any
 * other subclass gets a ClassCastException on the first condition.
 */
public abstract class MESGeneratedRtPhaseDataGetWeight0610Filter extends MESATObjectFilter
{
    private static final long serialVersionUID = 1L;



    /**
     * Must match the definition name used by the phase data row class, otherwise the filter
     * queries a different table than the objects it returns.
     */
    private static final String ATDEFINITION_NAME = "RS_PhDatGetWeight0610";



    /**
     * Uses the given server session; the no-argument constructor takes the one from PCContext
     * instead.
     */
    public MESGeneratedRtPhaseDataGetWeight0610Filter(Server session)
    {
        super(session, ATDEFINITION_NAME);
    }

    public MESGeneratedRtPhaseDataGetWeight0610Filter()
    {
        // Binds the filter to the current PCContext server, so it must only be built where that
        // context is set up.
        super(PCContext.getServerImpl(), ATDEFINITION_NAME);
    }

    /**
     * @return the filter results as instances of class MESRtPhaseDataGetWeight0610.
     */
    public List<MESRtPhaseDataGetWeight0610> getFilteredObjects()
    {
        // Wraps each matching row as MESRtPhaseDataGetWeight0610; the list type is fixed by the
        // class passed here, not by the definition name.
        return MESATObject.getFilteredMESATObjectList(this, MESRtPhaseDataGetWeight0610.class);
    }

    /**
     * Filters objects for which the parent is equal to the specified instance.
     */
    public MESRtPhaseDataGetWeight0610Filter forParentEqualTo(IMESRtPhase parent) throws DatasweepException
    {
        // Matches on the parent's key in the X_parent column, not on the object itself. A null
        // parent throws NullPointerException before any condition is added.
        return (MESRtPhaseDataGetWeight0610Filter) forColumnNameEqualTo("X_parent", parent.getKey());
    }


    /**
     * Filters objects for which the parent is not equal to the specified instance.
     */
    public MESRtPhaseDataGetWeight0610Filter forParentNotEqualTo(IMESRtPhase parent) throws DatasweepException
    {
        // Same key lookup as forParentEqualTo, so a null parent fails the same way.
        return (MESRtPhaseDataGetWeight0610Filter) forColumnNameNotEqualTo("X_parent", parent.getKey());
    }


    /**
     * Filters objects for which the "RS_zeroStatus" attribute is equal to the specified instance.
     */
    public MESRtPhaseDataGetWeight0610Filter forZeroStatusEqualTo(String zeroStatus) throws DatasweepException
    {
        // Compares the raw stored string. Pass the value exactly as written to RS_zeroStatus, not
        // an enum object.
        return (MESRtPhaseDataGetWeight0610Filter) forColumnNameEqualTo("RS_zeroStatus", zeroStatus);
    }

    /**
     * Filters objects for which the "RS_zeroStatus" attribute is not equal to the specified instance.
     */
    public MESRtPhaseDataGetWeight0610Filter forZeroStatusNotEqualTo(String zeroStatus) throws DatasweepException
    {
        return (MESRtPhaseDataGetWeight0610Filter) forColumnNameNotEqualTo("RS_zeroStatus", zeroStatus);
    }

    /**
     * Filters objects that contain the specified string in the "RS_zeroStatus" attribute.
     */
    public MESRtPhaseDataGetWeight0610Filter forZeroStatusContaining(String contains) throws DatasweepException
    {
        // Substring match on the stored text; it does not check whether the text is a valid zero
        // status.
        return (MESRtPhaseDataGetWeight0610Filter) forColumnNameContaining("RS_zeroStatus", contains);
    }

    /**
     * Filters objects that start with the specified string in the "RS_zeroStatus" attribute.
     */
    public MESRtPhaseDataGetWeight0610Filter forZeroStatusStartingWith(String startingPattern) throws DatasweepException
    {
        return (MESRtPhaseDataGetWeight0610Filter) forColumnNameStartingWith("RS_zeroStatus", startingPattern);
    }

    /**
     * Filters objects for which the "RS_tare" attribute is equal to the specified instance.
     */
    public MESRtPhaseDataGetWeight0610Filter forTareEqualTo(MeasuredValue tare) throws DatasweepException
    {
        // Compares the whole MeasuredValue as stored, so the unit and the number must both match.
        return (MESRtPhaseDataGetWeight0610Filter) forColumnNameEqualTo("RS_tare", tare);
    }

    /**
     * Filters objects for which the "RS_tare" attribute is not equal to the specified instance.
     */
    public MESRtPhaseDataGetWeight0610Filter forTareNotEqualTo(MeasuredValue tare) throws DatasweepException
    {
        return (MESRtPhaseDataGetWeight0610Filter) forColumnNameNotEqualTo("RS_tare", tare);
    }

    /**
     * Filters objects for which the "RS_tareType" attribute is equal to the specified instance.
     */
    public MESRtPhaseDataGetWeight0610Filter forTareTypeEqualTo(String tareType) throws DatasweepException
    {
        // Tare type is stored as a choice element meaning string, so filter with that meaning
        // rather than a display text.
        return (MESRtPhaseDataGetWeight0610Filter) forColumnNameEqualTo("RS_tareType", tareType);
    }

    /**
     * Filters objects for which the "RS_tareType" attribute is not equal to the specified instance.
     */
    public MESRtPhaseDataGetWeight0610Filter forTareTypeNotEqualTo(String tareType) throws DatasweepException
    {
        return (MESRtPhaseDataGetWeight0610Filter) forColumnNameNotEqualTo("RS_tareType", tareType);
    }

    /**
     * Filters objects that contain the specified string in the "RS_tareType" attribute.
     */
    public MESRtPhaseDataGetWeight0610Filter forTareTypeContaining(String contains) throws DatasweepException
    {
        return (MESRtPhaseDataGetWeight0610Filter) forColumnNameContaining("RS_tareType", contains);
    }

    /**
     * Filters objects that start with the specified string in the "RS_tareType" attribute.
     */
    public MESRtPhaseDataGetWeight0610Filter forTareTypeStartingWith(String startingPattern) throws DatasweepException
    {
        return (MESRtPhaseDataGetWeight0610Filter) forColumnNameStartingWith("RS_tareType", startingPattern);
    }

    /**
     * Filters objects for which the "RS_weight" attribute is equal to the specified instance.
     */
    public MESRtPhaseDataGetWeight0610Filter forWeightEqualTo(MeasuredValue weight) throws DatasweepException
    {
        // Same whole-value comparison as the tare conditions, applied to RS_weight.
        return (MESRtPhaseDataGetWeight0610Filter) forColumnNameEqualTo("RS_weight", weight);
    }

    /**
     * Filters objects for which the "RS_weight" attribute is not equal to the specified instance.
     */
    public MESRtPhaseDataGetWeight0610Filter forWeightNotEqualTo(MeasuredValue weight) throws DatasweepException
    {
        return (MESRtPhaseDataGetWeight0610Filter) forColumnNameNotEqualTo("RS_weight", weight);
    }

    /**
     * Filters objects for which the "RS_result" attribute is equal to the specified instance.
     */
    public MESRtPhaseDataGetWeight0610Filter forResultEqualTo(String result) throws DatasweepException
    {
        // This definition names the column RS_result in lower case, while the output definition
        // uses RS_Result; keep each filter's spelling in line with its own definition.
        return (MESRtPhaseDataGetWeight0610Filter) forColumnNameEqualTo("RS_result", result);
    }

    /**
     * Filters objects for which the "RS_result" attribute is not equal to the specified instance.
     */
    public MESRtPhaseDataGetWeight0610Filter forResultNotEqualTo(String result) throws DatasweepException
    {
        return (MESRtPhaseDataGetWeight0610Filter) forColumnNameNotEqualTo("RS_result", result);
    }

    /**
     * Filters objects that contain the specified string in the "RS_result" attribute.
     */
    public MESRtPhaseDataGetWeight0610Filter forResultContaining(String contains) throws DatasweepException
    {
        return (MESRtPhaseDataGetWeight0610Filter) forColumnNameContaining("RS_result", contains);
    }

    /**
     * Filters objects that start with the specified string in the "RS_result" attribute.
     */
    public MESRtPhaseDataGetWeight0610Filter forResultStartingWith(String startingPattern) throws DatasweepException
    {
        return (MESRtPhaseDataGetWeight0610Filter) forColumnNameStartingWith("RS_result", startingPattern);
    }

    /**
     * Filters objects for which the "RS_lowLimit" attribute is equal to the specified instance.
     */
    public MESRtPhaseDataGetWeight0610Filter forLowLimitEqualTo(MeasuredValue lowLimit) throws DatasweepException
    {
        // The limits are stored MeasuredValues and only support exact equality here; there is no
        // range condition.
        return (MESRtPhaseDataGetWeight0610Filter) forColumnNameEqualTo("RS_lowLimit", lowLimit);
    }

    /**
     * Filters objects for which the "RS_lowLimit" attribute is not equal to the specified instance.
     */
    public MESRtPhaseDataGetWeight0610Filter forLowLimitNotEqualTo(MeasuredValue lowLimit) throws DatasweepException
    {
        return (MESRtPhaseDataGetWeight0610Filter) forColumnNameNotEqualTo("RS_lowLimit", lowLimit);
    }

    /**
     * Filters objects for which the "RS_highLimit" attribute is equal to the specified instance.
     */
    public MESRtPhaseDataGetWeight0610Filter forHighLimitEqualTo(MeasuredValue highLimit) throws DatasweepException
    {
        return (MESRtPhaseDataGetWeight0610Filter) forColumnNameEqualTo("RS_highLimit", highLimit);
    }

    /**
     * Filters objects for which the "RS_highLimit" attribute is not equal to the specified instance.
     */
    public MESRtPhaseDataGetWeight0610Filter forHighLimitNotEqualTo(MeasuredValue highLimit) throws DatasweepException
    {
        return (MESRtPhaseDataGetWeight0610Filter) forColumnNameNotEqualTo("RS_highLimit", highLimit);
    }

    /**
     * Filters objects for which the "RS_printedLabel" attribute is equal to the specified instance.
     */
    public MESRtPhaseDataGetWeight0610Filter forPrintedLabelEqualTo(String printedLabel) throws DatasweepException
    {
        return (MESRtPhaseDataGetWeight0610Filter) forColumnNameEqualTo("RS_printedLabel", printedLabel);
    }

    /**
     * Filters objects for which the "RS_printedLabel" attribute is not equal to the specified instance.
     */
    public MESRtPhaseDataGetWeight0610Filter forPrintedLabelNotEqualTo(String printedLabel) throws DatasweepException
    {
        return (MESRtPhaseDataGetWeight0610Filter) forColumnNameNotEqualTo("RS_printedLabel", printedLabel);
    }

    /**
     * Filters objects that contain the specified string in the "RS_printedLabel" attribute.
     */
    public MESRtPhaseDataGetWeight0610Filter forPrintedLabelContaining(String contains) throws DatasweepException
    {
        return (MESRtPhaseDataGetWeight0610Filter) forColumnNameContaining("RS_printedLabel", contains);
    }

    /**
     * Filters objects that start with the specified string in the "RS_printedLabel" attribute.
     */
    public MESRtPhaseDataGetWeight0610Filter forPrintedLabelStartingWith(String startingPattern) throws DatasweepException
    {
        return (MESRtPhaseDataGetWeight0610Filter) forColumnNameStartingWith("RS_printedLabel", startingPattern);
    }

    /**
     * Filters objects for which the "RS_manualScale" attribute is equal to the specified instance.
     */
    public MESRtPhaseDataGetWeight0610Filter forManualScaleEqualTo(Boolean manualScale) throws DatasweepException
    {
        // Takes a Boolean object, so a null argument is passed on to the base filter unchanged.
        return (MESRtPhaseDataGetWeight0610Filter) forColumnNameEqualTo("RS_manualScale", manualScale);
    }

    /**
     * Filters objects for which the "RS_manualScale" attribute is not equal to the specified instance.
     */
    public MESRtPhaseDataGetWeight0610Filter forManualScaleNotEqualTo(Boolean manualScale) throws DatasweepException
    {
        return (MESRtPhaseDataGetWeight0610Filter) forColumnNameNotEqualTo("RS_manualScale", manualScale);
    }

    /**
     * Filters objects for which the "RS_isEnteredValueGross" attribute is equal to the specified instance.
     */
    public MESRtPhaseDataGetWeight0610Filter forIsEnteredValueGrossEqualTo(Boolean isEnteredValueGross) throws DatasweepException
    {
        // Same Boolean handling as the manual scale conditions.
        return (MESRtPhaseDataGetWeight0610Filter) forColumnNameEqualTo("RS_isEnteredValueGross", isEnteredValueGross);
    }

    /**
     * Filters objects for which the "RS_isEnteredValueGross" attribute is not equal to the specified instance.
     */
    public MESRtPhaseDataGetWeight0610Filter forIsEnteredValueGrossNotEqualTo(Boolean isEnteredValueGross) throws DatasweepException
    {
        return (MESRtPhaseDataGetWeight0610Filter) forColumnNameNotEqualTo("RS_isEnteredValueGross", isEnteredValueGross);
    }

    /**
     * Filters objects for which the "RS_scaleValueEntered" attribute is equal to the specified instance.
     */
    public MESRtPhaseDataGetWeight0610Filter forScaleValueEnteredEqualTo(MeasuredValue scaleValueEntered) throws DatasweepException
    {
        // Whole-value comparison on the entered scale value, unit included.
        return (MESRtPhaseDataGetWeight0610Filter) forColumnNameEqualTo("RS_scaleValueEntered", scaleValueEntered);
    }

    /**
     * Filters objects for which the "RS_scaleValueEntered" attribute is not equal to the specified instance.
     */
    public MESRtPhaseDataGetWeight0610Filter forScaleValueEnteredNotEqualTo(MeasuredValue scaleValueEntered) throws DatasweepException
    {
        return (MESRtPhaseDataGetWeight0610Filter) forColumnNameNotEqualTo("RS_scaleValueEntered", scaleValueEntered);
    }
}
