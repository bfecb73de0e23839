/*
 * Represents one row of the X_S88StatusGraphTrigger AT definition and exposes its columns as bean
 * properties. It also holds a reference to a status graph, managed by a
 * MESATObjectReferenceFieldHandler. Plain properties are read from and written to dgtATRow by
 * column name, and each setter fires a property change carrying the old and new value. The
 * reference handler is wired into copy construction, the post-refresh synchronization and save
 * preparation, so it follows the row through each of those steps.
 */
package com.talvaria.mes.services.s88equipment.impl.statusgraph.generated;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectReferenceFieldHandler;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectSupportingBulkDBOperations;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraph;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.generated.IMESGeneratedS88StatusGraphTrigger;

public abstract class MESGeneratedS88StatusGraphTrigger extends MESATObjectSupportingBulkDBOperations implements IMESGeneratedS88StatusGraphTrigger {

    /**
     * The property name under which setStatusGraph reports changes through pcs.
     */
    protected static final String PROP_NAME_STATUSGRAPH = "statusGraph";

    /**
     * Binds the status graph reference to the X_statusGraph column, with this object as owner.
     * Each instance builds its own handler in this initializer.
     */
    private final MESATObjectReferenceFieldHandler<IMESS88StatusGraph> refStatusGraph = MESATObjectReferenceFieldHandler.createReferenceFieldHandler(this,
            IMESS88StatusGraph.class, "X_statusGraph");

    @Override
    public String getATDefinitionName() {
        return "X_S88StatusGraphTrigger";
    }

    public MESGeneratedS88StatusGraphTrigger(final long key) {
        super(key);
    }

    /**
     * After super copies the row state, the handler state is copied from source. The field
     * initializer gave this instance a new handler rather than sharing the source's.
     */
    public MESGeneratedS88StatusGraphTrigger(final MESGeneratedS88StatusGraphTrigger source) {
        super(source);

        refStatusGraph.initFromCopyConstructor(source.refStatusGraph);
    }

    public MESGeneratedS88StatusGraphTrigger(final ATRow baseATRow) {
        super(baseATRow);
    }

    public MESGeneratedS88StatusGraphTrigger() {
    }

    @Override
    protected void synchronizeAfterATRowRefresh() {

        refStatusGraph.synchronizeAfterATRowRefresh();

        super.synchronizeAfterATRowRefresh();
    }

    @Override
    public String getDescription() {
        // Casts the raw column value. A null column yields null, and a value of another type
        // throws ClassCastException.
        return (String) dgtATRow.getValue("X_description");
    }

    public void setDescription(final String value) {
        // The old value is read before the write, so listeners receive the value the row held
        // before this call.
        final String old = getDescription();
        dgtATRow.setValue("X_description", value);
        firePropertyChange("description", old, value);
    }

    @Override
    public String getDisplayName() {
        return (String) dgtATRow.getValue("X_displayName");
    }

    public void setDisplayName(final String value) {
        final String old = getDisplayName();
        dgtATRow.setValue("X_displayName", value);
        firePropertyChange("displayName", old, value);
    }

    @Override
    public String getIdentifier() {
        return (String) dgtATRow.getValue("X_identifier");
    }

    public void setIdentifier(final String value) {
        final String old = getIdentifier();
        dgtATRow.setValue("X_identifier", value);
        firePropertyChange("identifier", old, value);
    }

    /**
     * The reference accessors are protected. The status graph is read and set through the handler,
     * not directly through dgtATRow.
     */
    protected IMESS88StatusGraph getStatusGraph() {
        return refStatusGraph.getReference();
    }

    protected void setStatusGraph(final IMESS88StatusGraph vl) {
        refStatusGraph.setReference(vl, pcs, PROP_NAME_STATUSGRAPH);
    }

    @Override
    public Boolean getSystemCreated() {
        return (Boolean) dgtATRow.getValue("X_systemCreated");
    }

    public void setSystemCreated(final Boolean value) {
        final Boolean old = getSystemCreated();
        dgtATRow.setValue("X_systemCreated", value);
        firePropertyChange("systemCreated", old, value);
    }

    @Override
    protected Response prepareATRowForSave() {
        final Response response = super.prepareATRowForSave();

        refStatusGraph.prepareATRowForSave(response);

        return response;
    }

}
