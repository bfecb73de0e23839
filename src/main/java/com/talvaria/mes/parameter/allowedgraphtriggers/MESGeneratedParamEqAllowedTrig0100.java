/*
 * Maps the RS_ParamEqAllowedTrig0100 definition onto an object whose single value is the
 * RS_AllowedGraphTriggers column, read and written through the wrapped row. Subclasses give that
 * string its meaning. Saving goes through the parent's bulk-save support, and Save is final here
 * so no subclass can change it.
 */
package com.talvaria.mes.parameter.allowedgraphtriggers;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.objects.BulkSaveableMESATObject;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

public abstract class MESGeneratedParamEqAllowedTrig0100 extends
        BulkSaveableMESATObject {

    protected static final String ATDEFINITION_NAME = "RS_ParamEqAllowedTrig0100";

    @Override
    public String getATDefinitionName() {
        return ATDEFINITION_NAME;
    }

    /**
     * Each constructor hands its argument straight to the parent; none of them sets the column.
     */
    public MESGeneratedParamEqAllowedTrig0100(long oid) {
        super(oid);
    }

    public MESGeneratedParamEqAllowedTrig0100(
            MESGeneratedParamEqAllowedTrig0100 original) {
        super(original);
    }

    public MESGeneratedParamEqAllowedTrig0100(ATRow atrow) {
        super(atrow);
    }

    public MESGeneratedParamEqAllowedTrig0100() {
        super();
    }

    @Override
    protected void synchronizeAfterATRowRefresh() {
        super.synchronizeAfterATRowRefresh();
    }

    public String getAllowedGraphTriggers() {
        return (String) dgtATRow.getValue("RS_AllowedGraphTriggers");
    }

    public void setAllowedGraphTriggers(String allowedGraphTriggers) {
        // The old value is read before the write so the change event carries both the previous and
        // the new text. Listeners are notified after the row already holds the new value.
        String oldvalue = getAllowedGraphTriggers();
        dgtATRow.setValue("RS_AllowedGraphTriggers", allowedGraphTriggers);
        pcs.firePropertyChange("allowedGraphTriggers", oldvalue,
                allowedGraphTriggers);
    }

    @Override
    public Response prepareATRowForSave(boolean isBulkSave) {
        return super.prepareATRowForSave(isBulkSave);
    }

    @Override
    @SuppressFBWarnings(value = "NM_METHOD_NAMING_CONVENTION", justification = "super class")
    public final void Save(Time appTimeStamp, String supplementalComment,
            AccessPrivilege accessPriv) throws DatasweepException {
        super.Save(appTimeStamp, supplementalComment, accessPriv);
    }

}
