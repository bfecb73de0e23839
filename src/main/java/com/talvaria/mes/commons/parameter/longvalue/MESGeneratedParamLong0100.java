/*
 * Wraps one row of the RS_ParamLong0100 AT definition, whose RS_Value column is read and written
 * as a Long through the inherited dgtATRow. Each write announces a "value" property change through
 * the inherited pcs. Saving is handed to the bulk-saveable base class. Subclasses supply the
 * concrete type and can report another definition by overriding getATDefinitionName.
 */
package com.talvaria.mes.commons.parameter.longvalue;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.objects.BulkSaveableMESATObject;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

public abstract class MESGeneratedParamLong0100 extends
        BulkSaveableMESATObject {

    protected static final String ATDEFINITION_NAME = "RS_ParamLong0100";

    public String getATDefinitionName() {
        return ATDEFINITION_NAME;
    }

    public MESGeneratedParamLong0100(long id) {
        super(id);
    }

    public MESGeneratedParamLong0100(MESGeneratedParamLong0100 other) {
        super(other);
    }

    public MESGeneratedParamLong0100(ATRow row) {
        super(row);
    }

    public MESGeneratedParamLong0100() {
    }

    @Override
    protected void synchronizeAfterATRowRefresh() {
        super.synchronizeAfterATRowRefresh();
    }

    public Long getValue() {
        // The stored object is cast, so a non-Long value in RS_Value fails here with
        // ClassCastException.
        return (Long) dgtATRow.getValue("RS_Value");
    }

    public void setValue(Long value) {
        // The old value is read before the write so that listeners get both the previous and the
        // new value.
        Long oldValue = this.getValue();
        dgtATRow.setValue("RS_Value", value);
        pcs.firePropertyChange("value", oldValue, value);
    }

    @Override
    public Response prepareATRowForSave(boolean isBulkSave) {
        Response response = super.prepareATRowForSave(isBulkSave);
        return response;
    }

    @Override
    @SuppressFBWarnings(value = "NM_METHOD_NAMING_CONVENTION", justification = "super class")
    public final void Save(Time t, String comment, AccessPrivilege priv) throws DatasweepException {
        super.Save(t, comment, priv);
    }
}
