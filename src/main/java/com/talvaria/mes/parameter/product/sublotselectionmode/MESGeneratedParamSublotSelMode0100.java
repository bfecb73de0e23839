/*
 * Wraps one table row and exposes its Long column RS_Mode as the bean property "mode", raising a
 * property change event on every set. Construction, save preparation and saving are passed
 * unchanged to the bulk-saveable base, and getATDefinitionName returns the definition this row
 * belongs to. Subclasses add defaults and choice-list mapping on top of the raw Long value.
 */
package com.talvaria.mes.parameter.product.sublotselectionmode;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.objects.BulkSaveableMESATObject;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

public abstract class MESGeneratedParamSublotSelMode0100 extends BulkSaveableMESATObject {
    protected static final String ATDEFINITION_NAME = "RS_ParamSublotSelMode0100";

    public String getATDefinitionName() {
        return ATDEFINITION_NAME;
    }

    public MESGeneratedParamSublotSelMode0100(long objectId) {
        super(objectId);
    }

    public MESGeneratedParamSublotSelMode0100(MESGeneratedParamSublotSelMode0100 paramSublotSelMode0100) {
        super(paramSublotSelMode0100);
    }

    public MESGeneratedParamSublotSelMode0100(ATRow atRow) {
        super(atRow);
    }

    public MESGeneratedParamSublotSelMode0100() {
    }

    protected void synchronizeAfterATRowRefresh() {
        super.synchronizeAfterATRowRefresh();
    }

    public Long getMode() {
        // The cast assumes the column holds a Long or null; any other stored type fails here with
        // a ClassCastException.
        return (Long) dgtATRow.getValue("RS_Mode");
    }

    public void setMode(Long mode) {
        // The old value is read before the write so the event can carry both the previous and the
        // new mode.
        Long oldVal = getMode();
        dgtATRow.setValue("RS_Mode", mode);
        pcs.firePropertyChange("mode", oldVal, mode);
    }

    public Response prepareATRowForSave(boolean isBulkSave) {
        return super.prepareATRowForSave(isBulkSave);
    }

    @SuppressFBWarnings(value = {
            "NM_METHOD_NAMING_CONVENTION"
    }, justification = "super class")
    public final void Save(Time pMESTime, String comment, AccessPrivilege pAccessPrivilege)
            throws DatasweepException {
        super.Save(pMESTime, comment, pAccessPrivilege);
    }
}
