package com.talvaria.mes.parameter.product.tctolerancedefinition;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.objects.BulkSaveableMESATObject;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

/*
    This file has been generated based on the definition "RS_ParamTcTolDef0100".
    IMPORTANT NOTICE: Do not modify this file to avoid regeneration losses.
    Please create subclass instead to extend functionality.
 */
public abstract class MESGeneratedParamTcTolDef0100 extends BulkSaveableMESATObject {

    // region ATDEFINITION_NAME

    protected static final String ATDEFINITION_NAME = "RS_ParamTcTolDef0100";

    /**
     * Subclasses bound to another AT definition must override this method. Redeclaring the static
     * field alone does not change what it returns, because the field is bound here.
     */
    @Override
    public String getATDefinitionName() {
        return ATDEFINITION_NAME;
    }

    // endregion

    // region Constructors

    public MESGeneratedParamTcTolDef0100(long dgtATRowId) {
        super(dgtATRowId);
    }

    public MESGeneratedParamTcTolDef0100(MESGeneratedParamTcTolDef0100 original) {
        super(original);
    }

    public MESGeneratedParamTcTolDef0100(ATRow atRowParam) {
        super(atRowParam);
    }

    /**
     * Leaves row setup entirely to the superclass default constructor.
     */
    public MESGeneratedParamTcTolDef0100() {
        // nothing
    }

    // endregion

    // region PostReadProcessing

    @Override
    protected void synchronizeAfterATRowRefresh() {
        super.synchronizeAfterATRowRefresh();
    }

    // endregion

    // region Column lowTolerance

    /**
     * Returns the current value of the column "lowTolerance".
     * @return the column content as {@link MeasuredValue}
     */
    public MeasuredValue getLowTolerance() {
        // The column is stored as "RS_lowTolerance", while the property name is "lowTolerance".
        // The filter uses the same column string, so a rename must change both.
        return (MeasuredValue) this.dgtATRow.getValue("RS_lowTolerance");
    }

    /**
     * Sets the column "lowTolerance" and notifies property change listeners.
     * @param newValue new value for the column lowTolerance (can be null)
     */
    public void setLowTolerance(MeasuredValue newValue) {
        // The old value is read before the write so the change event carries the previous value.
        // Reading it afterwards would report the new value as the old one.
        MeasuredValue oldValue = getLowTolerance();
        this.dgtATRow.setValue("RS_lowTolerance", newValue);
        this.pcs.firePropertyChange("lowTolerance", oldValue, newValue);
    }

    // endregion

    // region Column highTolerance

    /**
     * Returns the current value of the column "highTolerance".
     * @return the column content as {@link MeasuredValue}
     */
    public MeasuredValue getHighTolerance() {
        return (MeasuredValue) this.dgtATRow.getValue("RS_highTolerance");
    }

    /**
     * Sets the column "highTolerance" and notifies property change listeners.
     * @param newValue new value for the column highTolerance (can be null)
     */
    public void setHighTolerance(MeasuredValue newValue) {
        // Same order as for lowTolerance: capture the old value, write the column, then notify.
        MeasuredValue oldValue = getHighTolerance();
        this.dgtATRow.setValue("RS_highTolerance", newValue);
        this.pcs.firePropertyChange("highTolerance", oldValue, newValue);
    }

    // endregion

    // region Save

    /**
     * Prepares the {@link ATRow} of this data object for saving.
     * @param isBulkSave true if the object is saved as part of a bulk save
     * @return the {@link Response} of the preparation
     */
    @Override
    public Response prepareATRowForSave(boolean isBulkSave) {
        return super.prepareATRowForSave(isBulkSave);
    }

    /**
     * Saves this data object.
     * @param time time of the save
     * @param comment comment for the save
     * @param accessPriv access privileges for the save operation
     * @throws DatasweepException if something went wrong
     */
    @SuppressFBWarnings(value = "NM_METHOD_NAMING_CONVENTION", justification = "super class")
    @Override
    public final void Save(Time time, String comment, AccessPrivilege accessPriv) throws DatasweepException {
        // Final, so subclasses cannot change how this object is saved. It only delegates to the
        // superclass.
        super.Save(time, comment, accessPriv);
    }

    // endregion

}
