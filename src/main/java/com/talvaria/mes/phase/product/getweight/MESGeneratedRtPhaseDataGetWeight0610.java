/*
 * Base class for the get-weight phase's runtime data, storing each value in a column of the
 * inherited ATRow dgtATRow for the RS_PhDatGetWeight0610 definition. Every getter reads one
 * RS_-prefixed column. String columns are decoded with StringUtilsEx on read and encoded on write,
 * while MeasuredValue and Boolean columns are cast and stored as given. Every setter reads the old
 * value, writes the new one and then fires a property change through the inherited pcs under the
 * column name without its RS_ prefix, so listeners receive both values.
 */
package com.talvaria.mes.phase.product.getweight;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx;
import com.talvaria.mes.services.s88.ifc.processdata.MESRtPhaseData;

public abstract class MESGeneratedRtPhaseDataGetWeight0610 extends MESRtPhaseData
{
    /**
     * Protected so subclasses can refer to the same definition name.
     */
    protected static final String ATDEFINITION_NAME = "RS_PhDatGetWeight0610";

    public String getATDefinitionName()
    {
        return MESGeneratedRtPhaseDataGetWeight0610.ATDEFINITION_NAME;
    }

    /**
     * Each of the four constructors only delegates to MESRtPhaseData: by key, by copying another
     * instance, from an existing ATRow, or empty.
     */
    public MESGeneratedRtPhaseDataGetWeight0610(final long key)
    {
        super(key);
    }

    public MESGeneratedRtPhaseDataGetWeight0610(final MESGeneratedRtPhaseDataGetWeight0610 source)
    {
        super(source);
    }

    public MESGeneratedRtPhaseDataGetWeight0610(final ATRow baseATRow)
    {
        super(baseATRow);
    }

    public MESGeneratedRtPhaseDataGetWeight0610()
    {
        super();
    }

    /**
     * Only delegates to the superclass; no column of this class is resynchronized here.
     */
    @Override
    protected void synchronizeAfterATRowRefresh()
    {
        super.synchronizeAfterATRowRefresh();
    }

    public String getZeroStatus()
    {
        // The raw column value is cast to String before decoding, so a non-String value would
        // throw ClassCastException.
        return StringUtilsEx.decodeStringForUI((String) dgtATRow.getValue("RS_zeroStatus"));
    }

    public void setZeroStatus(final String value)
    {
        // The old value is read before the write so the change event can report it; the event
        // carries the caller's raw value, not the encoded one stored in the row.
        final String zeroStatus = getZeroStatus();
        dgtATRow.setValue("RS_zeroStatus", StringUtilsEx.encodeStringForDB(value));
        pcs.firePropertyChange("zeroStatus", zeroStatus, value);
    }

    public MeasuredValue getTare()
    {
        // Returned as stored; a column holding another type throws ClassCastException on this
        // cast.
        return (MeasuredValue) dgtATRow.getValue("RS_tare");
    }

    public void setTare(final MeasuredValue value)
    {
        // MeasuredValue columns are stored exactly as passed, with no encoding step, unlike the
        // string columns.
        final MeasuredValue tare = getTare();
        dgtATRow.setValue("RS_tare", value);
        pcs.firePropertyChange("tare", tare, value);
    }

    public String getTareType()
    {
        return StringUtilsEx.decodeStringForUI((String) dgtATRow.getValue("RS_tareType"));
    }

    public void setTareType(final String value)
    {
        final String tareType = getTareType();
        dgtATRow.setValue("RS_tareType", StringUtilsEx.encodeStringForDB(value));
        pcs.firePropertyChange("tareType", tareType, value);
    }

    public MeasuredValue getWeight()
    {
        return (MeasuredValue) dgtATRow.getValue("RS_weight");
    }

    public void setWeight(final MeasuredValue value)
    {
        final MeasuredValue weight = getWeight();
        dgtATRow.setValue("RS_weight", value);
        pcs.firePropertyChange("weight", weight, value);
    }

    public String getResult()
    {
        return StringUtilsEx.decodeStringForUI((String) dgtATRow.getValue("RS_result"));
    }

    public void setResult(final String value)
    {
        final String result = getResult();
        dgtATRow.setValue("RS_result", StringUtilsEx.encodeStringForDB(value));
        pcs.firePropertyChange("result", result, value);
    }

    public MeasuredValue getLowLimit()
    {
        return (MeasuredValue) dgtATRow.getValue("RS_lowLimit");
    }

    public void setLowLimit(final MeasuredValue value)
    {
        final MeasuredValue lowLimit = getLowLimit();
        dgtATRow.setValue("RS_lowLimit", value);
        pcs.firePropertyChange("lowLimit", lowLimit, value);
    }

    public MeasuredValue getHighLimit()
    {
        return (MeasuredValue) dgtATRow.getValue("RS_highLimit");
    }

    public void setHighLimit(final MeasuredValue value)
    {
        final MeasuredValue highLimit = getHighLimit();
        dgtATRow.setValue("RS_highLimit", value);
        pcs.firePropertyChange("highLimit", highLimit, value);
    }

    public String getPrintedLabel()
    {
        return StringUtilsEx.decodeStringForUI((String) dgtATRow.getValue("RS_printedLabel"));
    }

    public void setPrintedLabel(final String value)
    {
        final String printedLabel = getPrintedLabel();
        dgtATRow.setValue("RS_printedLabel", StringUtilsEx.encodeStringForDB(value));
        pcs.firePropertyChange("printedLabel", printedLabel, value);
    }

    public Boolean getManualScale()
    {
        // Cast to boxed Boolean, so a null column value comes back as null rather than false.
        return (Boolean) dgtATRow.getValue("RS_manualScale");
    }

    public void setManualScale(final Boolean value)
    {
        final Boolean manualScale = getManualScale();
        dgtATRow.setValue("RS_manualScale", value);
        pcs.firePropertyChange("manualScale", manualScale, value);
    }

    public Boolean getIsEnteredValueGross()
    {
        return (Boolean) dgtATRow.getValue("RS_isEnteredValueGross");
    }

    /**
     * Follows the same read-old, write, fire order as the other setters, under property name
     * isEnteredValueGross.
     */
    public void setIsEnteredValueGross(final Boolean value)
    {
        final Boolean isEnteredValueGross = getIsEnteredValueGross();
        dgtATRow.setValue("RS_isEnteredValueGross", value);
        pcs.firePropertyChange("isEnteredValueGross", isEnteredValueGross, value);
    }

    public MeasuredValue getScaleValueEntered()
    {
        return (MeasuredValue) dgtATRow.getValue("RS_scaleValueEntered");
    }

    public void setScaleValueEntered(final MeasuredValue value)
    {
        final MeasuredValue scaleValueEntered = getScaleValueEntered();
        dgtATRow.setValue("RS_scaleValueEntered", value);
        pcs.firePropertyChange("scaleValueEntered", scaleValueEntered, value);
    }

    /**
     * Only delegates to the superclass; no column of this class is adjusted before saving.
     */
    @Override
    protected Response prepareATRowForSave()
    {
        return super.prepareATRowForSave();
    }
}
