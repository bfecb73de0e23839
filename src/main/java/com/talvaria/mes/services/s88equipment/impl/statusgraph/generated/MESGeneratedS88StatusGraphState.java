package com.talvaria.mes.services.s88equipment.impl.statusgraph.generated;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectReferenceFieldHandler;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectSupportingBulkDBOperations;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraph;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.generated.IMESGeneratedS88StatusGraphState;

/**
 * <p>
 * Base class for the status graph state AT rows. All implementation specific additions should take place in the class
 * derived from this one.
 * <p>
 *
 */
public abstract class MESGeneratedS88StatusGraphState extends MESATObjectSupportingBulkDBOperations
		implements IMESGeneratedS88StatusGraphState {
	@Override
	public String getATDefinitionName() {
		// Must stay equal to ATDEFINITION_NAME in MESGeneratedS88StatusGraphStateFilter. Otherwise
		// filters built there select rows of a different definition than this class reads.
		return "X_S88StatusGraphState";
	}

	/**
	 * Property name reported in change events for the status graph reference. The column it maps
	 * to is "X_statusGraph", which is given to the handler below.
	 */
	protected static final String PROP_NAME_STATUSGRAPH = "statusGraph";

	/* Reference Field Members */
	private final MESATObjectReferenceFieldHandler<IMESS88StatusGraph> refStatusGraph = //
			MESATObjectReferenceFieldHandler.createReferenceFieldHandler( //
					this, IMESS88StatusGraph.class, "X_statusGraph");

	public MESGeneratedS88StatusGraphState(final long key) {
		super(key);
	}

	public MESGeneratedS88StatusGraphState(final MESGeneratedS88StatusGraphState copyFrom) {
		super(copyFrom);

		// Each handler is created with its owning object, so the copy already has its own handler.
		// Only the reference state is carried over from the source.
		refStatusGraph.initFromCopyConstructor(copyFrom.refStatusGraph);
	}

	public MESGeneratedS88StatusGraphState(final ATRow row) {
		super(row);
	}

	public MESGeneratedS88StatusGraphState() {
		super();
	}

	@Override
	protected void synchronizeAfterATRowRefresh() {
		// Reference handlers are resynchronized before the superclass hook runs. Any reference
		// handler added to this class must also be listed here.
		refStatusGraph.synchronizeAfterATRowRefresh();

		super.synchronizeAfterATRowRefresh();
	}

	/**
	 * Returns the value of property "Can Expire"
	 *
	 * @return The value of property "Can Expire"
	 */
	@Override
	public Boolean getCanExpire() {
		// Null when the column holds no value. A value of another type makes the cast throw
		// ClassCastException.
		return (Boolean) dgtATRow.getValue("X_canExpire");
	}

	/**
	 * Sets the value of property "Can Expire"
	 *
	 * @param theCanExpire The value for property "Can Expire"
	 */
	@Override
	public void setCanExpire(final Boolean theCanExpire) {
		// The old value is read before the row is changed, so the change event carries both the
		// previous and the new value.
		final Boolean oldCanExpire = getCanExpire();

		dgtATRow.setValue("X_canExpire", theCanExpire);

		firePropertyChange("canExpire", oldCanExpire, theCanExpire);
	}

	/**
	 * Returns the value of property "Default State"
	 *
	 * @return The value of property "Default State"
	 */
	@Override
	public Boolean getDefaultState() {
		return (Boolean) dgtATRow.getValue("X_defaultState");
	}

	/**
	 * Sets the value of property "Default State"
	 *
	 * @param theDefaultState The value for property "Default State"
	 */
	@Override
	public void setDefaultState(final Boolean theDefaultState) {
		final Boolean oldDefaultState = getDefaultState();

		dgtATRow.setValue("X_defaultState", theDefaultState);

		firePropertyChange("defaultState", oldDefaultState, theDefaultState);
	}

	/**
	 * Returns the value of property "Description"
	 *
	 * @return The value of property "Description"
	 */
	@Override
	public String getDescription() {
		return (String) dgtATRow.getValue("X_description");
	}

	/**
	 * Sets the value of property "Description"
	 *
	 * @param theDescription The value for property "Description"
	 */
	@Override
	public void setDescription(final String theDescription) {
		final String oldDescription = getDescription();

		dgtATRow.setValue("X_description", theDescription);

		firePropertyChange("description", oldDescription, theDescription);
	}

	/**
	 * Returns the value of property "Display Name"
	 *
	 * @return The value of property "Display Name"
	 */
	@Override
	public String getDisplayName() {
		return (String) dgtATRow.getValue("X_displayName");
	}

	/**
	 * Sets the value of property "Display Name"
	 *
	 * @param theDisplayName The value for property "Display Name"
	 */
	@Override
	public void setDisplayName(final String theDisplayName) {
		final String oldDisplayName = getDisplayName();

		dgtATRow.setValue("X_displayName", theDisplayName);

		firePropertyChange("displayName", oldDisplayName, theDisplayName);
	}

	/**
	 * Returns the value of property "Identifier"
	 *
	 * @return The value of property "Identifier"
	 */
	@Override
	public String getIdentifier() {
		return (String) dgtATRow.getValue("X_identifier");
	}

	/**
	 * Sets the value of property "Identifier"
	 *
	 * @param theIdentifier The value for property "Identifier"
	 */
	@Override
	public void setIdentifier(final String theIdentifier) {
		final String oldIdentifier = getIdentifier();

		dgtATRow.setValue("X_identifier", theIdentifier);

		firePropertyChange("identifier", oldIdentifier, theIdentifier);
	}

	/**
	 * Returns the value of reference field "Status Graph"
	 *
	 * @return The value of reference field "Status Graph"
	 */
	protected IMESS88StatusGraph getStatusGraph() {
		// The handler resolves the reference stored in "X_statusGraph".
		return refStatusGraph.getReference();
	}

	/**
	 * Sets the value of reference field "Status Graph"
	 *
	 * @param theStatusGraph The value of reference field "Status Graph"
	 */
	protected void setStatusGraph(final IMESS88StatusGraph theStatusGraph) {
		// The handler receives pcs and the property name, so it reports the change itself and no
		// firePropertyChange call is made here.
		refStatusGraph.setReference(theStatusGraph, pcs, PROP_NAME_STATUSGRAPH);
	}

	@Override
	protected Response prepareATRowForSave() {
		// The superclass prepares the row first. The handler then adds its results to the same
		// response, which is returned to the caller.
		final Response response = super.prepareATRowForSave();

		refStatusGraph.prepareATRowForSave(response);

		return response;
	}
}
