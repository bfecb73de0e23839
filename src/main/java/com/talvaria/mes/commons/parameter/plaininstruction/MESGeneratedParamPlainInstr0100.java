/*
 * Maps one row of the AT definition RS_ParamPlainInstr0100 to an object whose only value, a
 * plain-instruction text, lives in column RS_Text. Reads and writes go straight to the inherited
 * dgtATRow, and each write notifies the inherited pcs listeners under the property name text. The
 * refresh, save-preparation and Save overrides only delegate to the superclass.
 */
package com.talvaria.mes.commons.parameter.plaininstruction;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.objects.BulkSaveableMESATObject;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

public abstract class MESGeneratedParamPlainInstr0100 extends BulkSaveableMESATObject {

    protected static final String ATDEFINITION_NAME = "RS_ParamPlainInstr0100";

    /**
     * Callers should use this rather than the static constant, because MESRtParamPlainInstr0100
     * overrides it to return its own definition name.
     */
    public String getATDefinitionName() {
        return ATDEFINITION_NAME;
    }


    public MESGeneratedParamPlainInstr0100(long objectId) {
        super(objectId);
    }

    public MESGeneratedParamPlainInstr0100(MESGeneratedParamPlainInstr0100 instr) {
        super(instr);
    }

    public MESGeneratedParamPlainInstr0100(ATRow row) {
        super(row);
    }

    public MESGeneratedParamPlainInstr0100() {
        super();
    }

    @Override
    protected void synchronizeAfterATRowRefresh() {
        super.synchronizeAfterATRowRefresh();
    }

    public String getText() {
        return (String) dgtATRow.getValue("RS_Text");
    }

    public void setText(String newText) {
        // The old value is read before the row changes so the change event carries both the old
        // and the new text.
        String oldText = getText();
        dgtATRow.setValue("RS_Text", newText);
        pcs.firePropertyChange("text",oldText,newText);
    }

    @Override
    public Response prepareATRowForSave(boolean isBulkSave) {
        return super.prepareATRowForSave(isBulkSave);
    }

    /**
     * Final, so every subclass, the runtime variant included, saves through the superclass logic
     * unchanged.
     */
    @Override
    @SuppressFBWarnings(value = "NM_METHOD_NAMING_CONVENTION", justification = "super class")
    public final void Save(Time time, String comment,
            AccessPrivilege priviledge) throws DatasweepException {
        super.Save(time, comment, priviledge);
    }

}
