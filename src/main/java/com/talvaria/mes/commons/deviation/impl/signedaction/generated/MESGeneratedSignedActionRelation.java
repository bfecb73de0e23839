/*
 * Maps a row of X_SignedActionRelation that ties a context, identified by key and name columns, to
 * a signed action. The context columns are read and written directly on dgtATRow and fire property
 * change events. The signed-action column goes through a MESATObjectReferenceFieldHandler instead.
 * The copy constructor, the refresh hook and the save hook each forward to that handler, so its
 * state follows the row.
 */
package com.talvaria.mes.commons.deviation.impl.signedaction.generated;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectReferenceFieldHandler;
import com.talvaria.mes.commons.deviation.ifc.signedaction.IMESSignedAction;
import com.talvaria.mes.commons.deviation.ifc.signedaction.generated.IMESGeneratedSignedActionRelation;

public abstract class MESGeneratedSignedActionRelation extends MESATObject
        implements IMESGeneratedSignedActionRelation {

    /**
     * Field initializers run after the super constructor returns and before the rest of any
     * constructor body, so the handler exists when the copy constructor uses it.
     */
    private final MESATObjectReferenceFieldHandler<IMESSignedAction> refSignedAction = MESATObjectReferenceFieldHandler
            .createReferenceFieldHandler(this, IMESSignedAction.class, "X_signedAction");

    @Override
    public String getATDefinitionName() {
        return "X_SignedActionRelation";
    }

    public MESGeneratedSignedActionRelation(long key) {
        super(key);
    }

    public MESGeneratedSignedActionRelation(MESGeneratedSignedActionRelation copyFromMESGeneratedSignedActionRelation) {
        super(copyFromMESGeneratedSignedActionRelation);
        // The field initializer gave this object a fresh handler, so the source handler's state is
        // copied into it here.
        refSignedAction.initFromCopyConstructor(copyFromMESGeneratedSignedActionRelation.refSignedAction);
    }

    public MESGeneratedSignedActionRelation(ATRow baseATRow) {
        super(baseATRow);
    }

    public MESGeneratedSignedActionRelation() {
        super();
    }

    @Override
    protected void synchronizeAfterATRowRefresh() {
        // The handler is synchronized with the refreshed row before the parent's refresh logic
        // runs.
        refSignedAction.synchronizeAfterATRowRefresh();
        super.synchronizeAfterATRowRefresh();
    }

    @Override
    public Long getCtxKey() {
        return (Long) dgtATRow.getValue("X_ctxKey");
    }

    @Override
    public void setCtxKey(Long value) {
        Long old = this.getCtxKey();
        dgtATRow.setValue("X_ctxKey", value);
        firePropertyChange("ctxKey", old, value);
    }

    @Override
    public String getCtxName() {
        return (String) dgtATRow.getValue("X_ctxName");
    }

    @Override
    public void setCtxName(String value) {
        String old = this.getCtxName();
        dgtATRow.setValue("X_ctxName", value);
        firePropertyChange("ctxName", old, value);
    }

    @Override
    public IMESSignedAction getSignedAction() {
        return refSignedAction.getReference();
    }

    @Override
    public void setSignedAction(IMESSignedAction value) {
        // Hands pcs and the property name signedAction to the handler, rather than reading an old
        // value and calling firePropertyChange here as the context setters do.
        refSignedAction.setReference(value, pcs, "signedAction");
    }

    @Override
    protected Response prepareATRowForSave() {
        Response response = super.prepareATRowForSave();

        // Runs after the parent has prepared the row and writes into the same Response that is
        // returned to the caller.
        refSignedAction.prepareATRowForSave(response);

        return response;
    }
}
