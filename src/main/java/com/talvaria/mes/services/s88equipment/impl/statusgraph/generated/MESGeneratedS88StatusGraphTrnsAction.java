/*
 * Represents one row of the X_S88StatusGraphTrnsAction AT definition. It holds text columns for
 * description, expression type, identifier, a Pnuts expression, a UI expression and used action
 * references, plus a Long sort index and a reference to a status graph transition. Plain fields
 * live in dgtATRow under X_-prefixed column names, and each setter fires a property change with
 * the old and new value. The transition reference sits in a MESATObjectReferenceFieldHandler that
 * is copied by the copy constructor, resynchronized after a row refresh and included in save
 * preparation.
 */
package com.talvaria.mes.services.s88equipment.impl.statusgraph.generated;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectReferenceFieldHandler;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectSupportingBulkDBOperations;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraphTransition;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.generated.IMESGeneratedS88StatusGraphTrnsAction;

public abstract class MESGeneratedS88StatusGraphTrnsAction extends MESATObjectSupportingBulkDBOperations implements IMESGeneratedS88StatusGraphTrnsAction {

    /**
     * These hold the same names that setExpressionType and setIdentifier pass to
     * firePropertyChange.
     */
    protected static final String PROP_NAME_EXPRESSIONTYPE = "expressionType";
    protected static final String PROP_NAME_IDENTIFIER = "identifier";

    /**
     * Binds the transition reference to the X_statusGraphTransition column, with this object as
     * owner. Each instance gets its own handler.
     */
    private final MESATObjectReferenceFieldHandler<IMESS88StatusGraphTransition> refStatusGraphTransition = MESATObjectReferenceFieldHandler
            .createReferenceFieldHandler(this, IMESS88StatusGraphTransition.class, "X_statusGraphTransition");

    @Override
    public String getATDefinitionName() {
        return "X_S88StatusGraphTrnsAction";
    }

    public MESGeneratedS88StatusGraphTrnsAction(final long key) {
        super(key);
    }

    /**
     * After super copies the row state, the handler copies the reference state from source. The
     * initializer created a separate handler for this instance.
     */
    public MESGeneratedS88StatusGraphTrnsAction(final MESGeneratedS88StatusGraphTrnsAction source) {
        super(source);

        refStatusGraphTransition.initFromCopyConstructor(source.refStatusGraphTransition);
    }

    public MESGeneratedS88StatusGraphTrnsAction(final ATRow baseATRow) {
        super(baseATRow);
    }

    public MESGeneratedS88StatusGraphTrnsAction() {
    }

    @Override
    protected void synchronizeAfterATRowRefresh() {

        refStatusGraphTransition.synchronizeAfterATRowRefresh();

        super.synchronizeAfterATRowRefresh();
    }

    @Override
    public String getDescription() {
        return (String) dgtATRow.getValue("X_description");
    }

    public void setDescription(final String vl) {
        // Reads the old value first so the change event carries the value replaced by this call.
        final String old = getDescription();
        dgtATRow.setValue("X_description", vl);
        firePropertyChange("description", old, vl);
    }

    /**
     * The expression type and identifier accessors are protected and not interface overrides. Only
     * subclasses and classes in this package reach them.
     */
    protected String getExpressionType() {
        return (String) dgtATRow.getValue("X_expressionType");
    }

    protected void setExpressionType(final String vl) {
        final String old = getExpressionType();
        dgtATRow.setValue("X_expressionType", vl);
        firePropertyChange("expressionType", old, vl);
    }

    protected String getIdentifier() {
        return (String) dgtATRow.getValue("X_identifier");
    }

    protected void setIdentifier(final String vl) {
        final String old = getIdentifier();
        dgtATRow.setValue("X_identifier", vl);
        firePropertyChange("identifier", old, vl);
    }

    @Override
    public String getPnutsExpression() {
        return (String) dgtATRow.getValue("X_pnutsExpression");
    }

    @Override
    public void setPnutsExpression(final String vl) {
        final String old = getPnutsExpression();
        dgtATRow.setValue("X_pnutsExpression", vl);
        firePropertyChange("pnutsExpression", old, vl);
    }

    @Override
    public Long getSortIndex() {
        // Returns the boxed Long cast from the column. It is null when the column holds null, so
        // callers that unbox it must check first.
        return (Long) dgtATRow.getValue("X_sortIndex");
    }

    @Override
    public void setSortIndex(final Long vl) {
        final Long old = getSortIndex();
        dgtATRow.setValue("X_sortIndex", vl);
        firePropertyChange("sortIndex", old, vl);
    }

    @Override
    public IMESS88StatusGraphTransition getStatusGraphTransition() {
        return refStatusGraphTransition.getReference();
    }

    public void setStatusGraphTransition(final IMESS88StatusGraphTransition vl) {
        // Sets the reference through the handler, which reports the change through pcs under the
        // literal name statusGraphTransition.
        refStatusGraphTransition.setReference(vl, pcs, "statusGraphTransition");
    }

    @Override
    public String getUiExpression() {
        return (String) dgtATRow.getValue("X_uiExpression");
    }

    @Override
    public void setUiExpression(final String vl) {
        final String old = getUiExpression();
        dgtATRow.setValue("X_uiExpression", vl);
        firePropertyChange("uiExpression", old, vl);
    }

    @Override
    public String getUsedActionReferences() {
        // The references are stored and returned as one String column value.
        return (String) dgtATRow.getValue("X_usedActionReferences");
    }

    @Override
    public void setUsedActionReferences(final String vl) {
        final String old = getUsedActionReferences();
        dgtATRow.setValue("X_usedActionReferences", vl);
        firePropertyChange("usedActionReferences", old, vl);
    }

    @Override
    protected Response prepareATRowForSave() {
        final Response response = super.prepareATRowForSave();

        refStatusGraphTransition.prepareATRowForSave(response);

        return response;
    }

}
