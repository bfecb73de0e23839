/*
 * Maps a signed action onto an AT row of the X_SignedAction definition and exposes its
 * X_description column as a bean property that fires change events. The refresh and save hooks add
 * nothing and only defer to MESATObject.
 */
package com.talvaria.mes.commons.deviation.impl.signedaction.generated;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.deviation.ifc.signedaction.generated.IMESGeneratedSignedAction;

public abstract class MESGeneratedSignedAction extends MESATObject implements IMESGeneratedSignedAction {

    @Override
    public String getATDefinitionName() {
        // Same definition name that MESGeneratedSignedActionFilter passes to its parent, so loaded
        // objects and filter queries refer to one definition.
        return "X_SignedAction";
    }

    public MESGeneratedSignedAction(long key) {
        super(key);
    }

    public MESGeneratedSignedAction(MESGeneratedSignedAction copyFromMESGeneratedSignedAction) {
        super(copyFromMESGeneratedSignedAction);
    }

    public MESGeneratedSignedAction(ATRow baseATRow) {
        super(baseATRow);
    }

    public MESGeneratedSignedAction() {
        super();
    }

    @Override
    protected void synchronizeAfterATRowRefresh() {
        super.synchronizeAfterATRowRefresh();
    }

    @Override
    public String getDescription() {
        return (String) dgtATRow.getValue("X_description");
    }

    @Override
    public void setDescription(String value) {
        // The old value is read before the write so that the change event carries both the
        // previous and the new description.
        String old = this.getDescription();
        dgtATRow.setValue("X_description", value);
        firePropertyChange("description", old, value);
    }

    @Override
    protected Response prepareATRowForSave() {
        Response response = super.prepareATRowForSave();
        return response;
    }
}
