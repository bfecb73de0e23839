package com.talvaria.mes.services.s88equipment.impl.statusgraph.generated;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectReferenceFieldHandler;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectSupportingBulkDBOperations;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraph;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraphState;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraphTrigger;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.generated.IMESGeneratedS88StatusGraphTransition;

/**
 * <p>
 * Base class for the status graph transition AT rows. All implementation specific additions should take place in the
 * class derived from this one.
 * <p>
 *
 */
public abstract class MESGeneratedS88StatusGraphTransition extends MESATObjectSupportingBulkDBOperations
		implements IMESGeneratedS88StatusGraphTransition {
	@Override
	public String getATDefinitionName() {
		// AT definition name of the transition rows. Any filter over these rows has to use the
		// same name.
		return "X_S88StatusGraphTransition";
	}

	/**
	 * Property names for change events. "identifier" and "nextActionId" are also written as
	 * literals in their setters below, so a rename has to change both places.
	 */
	protected static final String PROP_NAME_IDENTIFIER = "identifier";
	protected static final String PROP_NAME_NEXTACTIONID = "nextActionId";
	protected static final String PROP_NAME_STATUSGRAPH = "statusGraph";

	/* Reference Field Members */
	private final MESATObjectReferenceFieldHandler<IMESS88StatusGraphState> refFromState = //
			MESATObjectReferenceFieldHandler.createReferenceFieldHandler( //
					this, IMESS88StatusGraphState.class, "X_fromState");
	/**
	 * Each reference handler declared here must also be copied, refreshed and prepared in the copy
	 * constructor, synchronizeAfterATRowRefresh and prepareATRowForSave. A handler left out of one
	 * of them is skipped there.
	 */
	private final MESATObjectReferenceFieldHandler<IMESS88StatusGraph> refStatusGraph = //
			MESATObjectReferenceFieldHandler.createReferenceFieldHandler( //
					this, IMESS88StatusGraph.class, "X_statusGraph");
	private final MESATObjectReferenceFieldHandler<IMESS88StatusGraphState> refToState = //
			MESATObjectReferenceFieldHandler.createReferenceFieldHandler( //
					this, IMESS88StatusGraphState.class, "X_toState");
	private final MESATObjectReferenceFieldHandler<IMESS88StatusGraphTrigger> refTrigger = //
			MESATObjectReferenceFieldHandler.createReferenceFieldHandler( //
					this, IMESS88StatusGraphTrigger.class, "X_trigger");

	public MESGeneratedS88StatusGraphTransition(final long key) {
		super(key);
	}

	public MESGeneratedS88StatusGraphTransition(final MESGeneratedS88StatusGraphTransition copyFrom) {
		super(copyFrom);

		// Copies the reference state of all four handlers. The field initializers have already
		// bound the new object's handlers to it.
		refFromState.initFromCopyConstructor(copyFrom.refFromState);
		refStatusGraph.initFromCopyConstructor(copyFrom.refStatusGraph);
		refToState.initFromCopyConstructor(copyFrom.refToState);
		refTrigger.initFromCopyConstructor(copyFrom.refTrigger);
	}

	public MESGeneratedS88StatusGraphTransition(final ATRow row) {
		super(row);
	}

	public MESGeneratedS88StatusGraphTransition() {
		super();
	}

	@Override
	protected void synchronizeAfterATRowRefresh() {
		// All four handlers are resynchronized before the superclass hook runs.
		refFromState.synchronizeAfterATRowRefresh();
		refStatusGraph.synchronizeAfterATRowRefresh();
		refToState.synchronizeAfterATRowRefresh();
		refTrigger.synchronizeAfterATRowRefresh();

		super.synchronizeAfterATRowRefresh();
	}

	/**
	 * Returns the value of property "Condition Description"
	 *
	 * @return The value of property "Condition Description"
	 */
	@Override
	public String getConditionDescription() {
		// Null when the column holds no value. A value of another type makes the cast throw
		// ClassCastException.
		return (String) dgtATRow.getValue("X_conditionDescription");
	}

	/**
	 * Sets the value of property "Condition Description"
	 *
	 * @param theConditionDescription The value for property "Condition Description"
	 */
	@Override
	public void setConditionDescription(final String theConditionDescription) {
		final String oldConditionDescription = getConditionDescription();

		dgtATRow.setValue("X_conditionDescription", theConditionDescription);

		firePropertyChange("conditionDescription", oldConditionDescription, theConditionDescription);
	}

	/**
	 * Returns the value of reference field "From State"
	 *
	 * @return The value of reference field "From State"
	 */
	@Override
	public IMESS88StatusGraphState getFromState() {
		return refFromState.getReference();
	}

	/**
	 * Sets the value of reference field "From State"
	 *
	 * @param theFromState The value of reference field "From State"
	 */
	@Override
	public void setFromState(final IMESS88StatusGraphState theFromState) {
		// The handler stores the reference and reports the change under "fromState".
		refFromState.setReference(theFromState, pcs, "fromState");
	}

	/**
	 * Returns the value of property "Identifier"
	 *
	 * @return The value of property "Identifier"
	 */
	protected String getIdentifier() {
		// Protected and without @Override, so the identifier is reachable only within this package
		// and subclasses, not through the interface.
		return (String) dgtATRow.getValue("X_identifier");
	}

	/**
	 * Sets the value of property "Identifier"
	 *
	 * @param theIdentifier The value for property "Identifier"
	 */
	protected void setIdentifier(final String theIdentifier) {
		final String oldIdentifier = getIdentifier();

		dgtATRow.setValue("X_identifier", theIdentifier);

		firePropertyChange("identifier", oldIdentifier, theIdentifier);
	}

	/**
	 * Returns the value of property "Next Action Id"
	 *
	 * @return The value of property "Next Action Id"
	 */
	protected Long getNextActionId() {
		// Null when no next action id is stored. The stored value must be a Long, or the cast
		// fails.
		return (Long) dgtATRow.getValue("X_nextActionId");
	}

	/**
	 * Sets the value of property "Next Action Id"
	 *
	 * @param theNextActionId The value for property "Next Action Id"
	 */
	protected void setNextActionId(final Long theNextActionId) {
		// The old value is read before the row changes, so the event carries both values.
		final Long oldNextActionId = getNextActionId();

		dgtATRow.setValue("X_nextActionId", theNextActionId);

		firePropertyChange("nextActionId", oldNextActionId, theNextActionId);
	}

	/**
	 * Returns the value of property "PNuts Condition"
	 *
	 * @return The value of property "PNuts Condition"
	 */
	@Override
	public String getPnutsCondition() {
		return (String) dgtATRow.getValue("X_pnutsCondition");
	}

	/**
	 * Sets the value of property "PNuts Condition"
	 *
	 * @param thePnutsCondition The value for property "PNuts Condition"
	 */
	@Override
	public void setPnutsCondition(final String thePnutsCondition) {
		final String oldPnutsCondition = getPnutsCondition();

		dgtATRow.setValue("X_pnutsCondition", thePnutsCondition);

		firePropertyChange("pnutsCondition", oldPnutsCondition, thePnutsCondition);
	}

	/**
	 * Returns the value of reference field "Status Graph"
	 *
	 * @return The value of reference field "Status Graph"
	 */
	protected IMESS88StatusGraph getStatusGraph() {
		return refStatusGraph.getReference();
	}

	/**
	 * Sets the value of reference field "Status Graph"
	 *
	 * @param theStatusGraph The value of reference field "Status Graph"
	 */
	protected void setStatusGraph(final IMESS88StatusGraph theStatusGraph) {
		// Reported under PROP_NAME_STATUSGRAPH, while the column is "X_statusGraph".
		refStatusGraph.setReference(theStatusGraph, pcs, PROP_NAME_STATUSGRAPH);
	}

	/**
	 * Returns the value of reference field "To State"
	 *
	 * @return The value of reference field "To State"
	 */
	@Override
	public IMESS88StatusGraphState getToState() {
		return refToState.getReference();
	}

	/**
	 * Sets the value of reference field "To State"
	 *
	 * @param theToState The value of reference field "To State"
	 */
	@Override
	public void setToState(final IMESS88StatusGraphState theToState) {
		refToState.setReference(theToState, pcs, "toState");
	}

	/**
	 * Returns the value of reference field "Trigger"
	 *
	 * @return The value of reference field "Trigger"
	 */
	@Override
	public IMESS88StatusGraphTrigger getTrigger() {
		return refTrigger.getReference();
	}

	/**
	 * Sets the value of reference field "Trigger"
	 *
	 * @param theTrigger The value of reference field "Trigger"
	 */
	@Override
	public void setTrigger(final IMESS88StatusGraphTrigger theTrigger) {
		refTrigger.setReference(theTrigger, pcs, "trigger");
	}

	/**
	 * Returns the value of property "UI Condition"
	 *
	 * @return The value of property "UI Condition"
	 */
	@Override
	public String getUiCondition() {
		return (String) dgtATRow.getValue("X_uiCondition");
	}

	/**
	 * Sets the value of property "UI Condition"
	 *
	 * @param theUiCondition The value for property "UI Condition"
	 */
	@Override
	public void setUiCondition(final String theUiCondition) {
		final String oldUiCondition = getUiCondition();

		dgtATRow.setValue("X_uiCondition", theUiCondition);

		firePropertyChange("uiCondition", oldUiCondition, theUiCondition);
	}

	/**
	 * Returns the value of property "Used Condition References"
	 *
	 * @return The value of property "Used Condition References"
	 */
	@Override
	public String getUsedConditionRefs() {
		return (String) dgtATRow.getValue("X_usedConditionRefs");
	}

	/**
	 * Sets the value of property "Used Condition References"
	 *
	 * @param theUsedConditionRefs The value for property "Used Condition References"
	 */
	@Override
	public void setUsedConditionRefs(final String theUsedConditionRefs) {
		final String oldUsedConditionRefs = getUsedConditionRefs();

		dgtATRow.setValue("X_usedConditionRefs", theUsedConditionRefs);

		firePropertyChange("usedConditionRefs", oldUsedConditionRefs, theUsedConditionRefs);
	}

	@Override
	protected Response prepareATRowForSave() {
		final Response response = super.prepareATRowForSave();

		// Superclass preparation runs first. Each handler then reports into the same response, in
		// declaration order.
		refFromState.prepareATRowForSave(response);
		refStatusGraph.prepareATRowForSave(response);
		refToState.prepareATRowForSave(response);
		refTrigger.prepareATRowForSave(response);

		return response;
	}
}
