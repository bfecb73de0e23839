package com.talvaria.mes.commons.parameter.measuredvalue;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.objects.BulkSaveableMESATObject;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

/**
 * Represents an AT object (type: "RS_ParamMeasuredValue0100") in the ATdb.
 */
public abstract class MESGeneratedParamMeasuredValue0100 extends BulkSaveableMESATObject {


    /**
     * The filter reuses this constant, so the object class and its filter always name the same AT
     * definition. Renaming it changes which ATdb rows both of them read.
     */
    protected static final String ATDEFINITION_NAME = "RS_ParamMeasuredValue0100"; //$NON-NLS-1$

    /**
     * Returns the AT definition name.
     * 
     * @return Name of the AT definition
     */
    public String getATDefinitionName() {
        return ATDEFINITION_NAME;
    }


    /**
     * Creates a new object with the given AT-ID.
     * 
     * @param id
     *            AT-ID
     */
    public MESGeneratedParamMeasuredValue0100(long id) {
        super(id);
    }


    /**
     * Creates a new object with the same AT-ID and the same AT row as the given object.
     * 
     * @param mo
     *            object to clone
     */
    public MESGeneratedParamMeasuredValue0100(final MESGeneratedParamMeasuredValue0100 mo) {
        super(mo);
    }


    /**
     * Creates a new object for the given {@link ATRow}.
     * 
     * @param atRow
     *            AT row for initialization
     */
    public MESGeneratedParamMeasuredValue0100(ATRow atRow) {
        super(atRow);
    }


    /**
     * Creates a new (empty) version of this MES object.
     */
    public MESGeneratedParamMeasuredValue0100() {
        super();
    }


    /**
     * {@inheritDoc}
     */
    @Override
    protected void synchronizeAfterATRowRefresh() {
        super.synchronizeAfterATRowRefresh();

    }


    /**
     * Liefert den Wert von {@code value} ({@code null}, wenn keiner gesetzt ist).
     * 
     * @return value
     */
    public MeasuredValue getValue() {
        // The cast assumes column RS_value holds a MeasuredValue. An unset column comes back as
        // null.
        return (MeasuredValue)dgtATRow.getValue("RS_value");
    }


    /**
     * Setzt den Wert von {@code value} ({@code null}, wenn nicht vorhanden).
     * 
     * @param value
     *            value
     */
    public void setValue(final MeasuredValue value) {
        // The old value must be read before the row is changed. Otherwise listeners would get the
        // new value as both old and new, and PropertyChangeSupport fires nothing when the two are
        // equal.
        final MeasuredValue old = getValue();
        dgtATRow.setValue("RS_value", value); //$NON-NLS-1$
        pcs.firePropertyChange("value", old, value); //$NON-NLS-1$

    }


    /**
     * {@inheritDoc}
     */
    @Override
    public Response prepareATRowForSave(boolean isBulkSave) {
        return super.prepareATRowForSave(isBulkSave);

    }


    /**
     * {@inheritDoc}
     */
    @Override
    @SuppressFBWarnings(value = "NM_METHOD_NAMING_CONVENTION", justification = "super class")
    public final void Save(final Time time, final String comment, final AccessPrivilege accessPrivilege)
        throws DatasweepException {
        // Save is final here, so subclasses cannot change how the row is saved.
        super.Save(time, comment, accessPrivilege);
    }
}
