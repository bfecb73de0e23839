/*
 * Holds the identifying numbers of one active cockpit item and turns them into a display path.
 * Four static factories fix the item type and fill either the order, unit procedure and operation
 * fields or only the activity set name. The is... predicates check the type together with which
 * fields are set. An item built with null numbers therefore reports false for its kind, although
 * getPath still formats it. Fields are assigned only in the private constructors, so whatever a
 * factory sets stays fixed.
 */
package com.talvaria.mes.apps.ebr.impl.usernotification;

/**
 * Describes an active cockpit item (unit procedure, operation, operation template or legacy workflow) and builds its
 * path.
 */
public class ActiveItemInfo {
	private String orderNumber = null;
	private String unitProcedureNumber = null;
	private String operationNumber = null;
	/**
	 * Instance count text that getPath shows in square brackets; null for unit procedures and
	 * legacy workflows.
	 */
	private String operationInstanceCount = null;
	/**
	 * Set only by the legacy workflow constructor, which leaves the order, unit procedure and
	 * operation fields null.
	 */
	private String workflowActivitySetName = null;
	/**
	 * Set by every constructor and never changed; getPath and all predicates branch on it.
	 */
	private ItemType itemType;

	// indication whether the active item is running on the local PC or
	// executed on an arbitrary other PC
	private boolean runningLocally;

	private ActiveItemInfo(ItemType theItemType, final String theOrderNumber, final String theUnitProcedureNumber,
			final String theOperationNumber, final String theOperationInstanceCount, final boolean isRunningLocally) {
		this.orderNumber = theOrderNumber;
		this.unitProcedureNumber = theUnitProcedureNumber;
		this.operationNumber = theOperationNumber;
		this.operationInstanceCount = theOperationInstanceCount;
		this.itemType = theItemType;
		this.runningLocally = isRunningLocally;
	}

	/**
	 * This constructor does not set runningLocally, so it stays false and isEnabled returns false
	 * for legacy workflow items.
	 */
	private ActiveItemInfo(final ItemType theItemType, final String activitySetName) {
		this.workflowActivitySetName = activitySetName;
		this.itemType = theItemType;
	}

	// for unit procedures the operation number and instance count are null
	public static ActiveItemInfo createForRtUnitProcedure(final String theOrderNumber, final String theUnitProcedureNumber) {
		// Unit procedures are always marked as running locally, so isEnabled is true for them.
		return new ActiveItemInfo(ItemType.RT_UNIT_PROCEDURE, theOrderNumber, theUnitProcedureNumber, null, null, true);
	}

	public static ActiveItemInfo createForRtOperation(final String theOrderNumber, final String theUnitProcedureNumber,
			final String theOperationNumber, final String theOperationInstanceCount, final boolean isRunningLocally) {

		return new ActiveItemInfo(ItemType.RT_OPERATION, theOrderNumber, theUnitProcedureNumber, theOperationNumber,
				theOperationInstanceCount, isRunningLocally);
	}

	/**
	 * Template items, like unit procedures, are always marked as running locally.
	 */
	public static ActiveItemInfo createForOperationRtTemplate(final String theOrderNumber,
			final String theUnitProcedureNumber, final String theOperationNumber, final String theOperationInstanceCount) {
		return new ActiveItemInfo(ItemType.OPERATION_RT_TEMPLATE, theOrderNumber, theUnitProcedureNumber, theOperationNumber,
				theOperationInstanceCount, true);
	}

	public static ActiveItemInfo createForLegacyWorkflow(final String activitySetName) {
		return new ActiveItemInfo(ItemType.LEGACY_WORKFLOW, activitySetName);
	}

	/**
	 * @return true if this is a unit procedure item with order and unit procedure number but no operation number
	 */
	public boolean isUnitProcedure() {
		return (itemType == ItemType.RT_UNIT_PROCEDURE && orderNumber != null && unitProcedureNumber != null
				&& operationNumber == null);
	}

	/**
	 * Differs from isUnitProcedure only in the type and in requiring a non-null operation number.
	 */
	public boolean isOperation() {
		return (itemType == ItemType.RT_OPERATION && orderNumber != null && unitProcedureNumber != null
				&& operationNumber != null);
	}

	public boolean isOperationRtTemplate() {
		return (itemType == ItemType.OPERATION_RT_TEMPLATE && orderNumber != null && unitProcedureNumber != null
				&& operationNumber != null);
	}

	/**
	 * Template items count here, but isValid below does not include them.
	 */
	public boolean isS88Item() {
		return isUnitProcedure() || isOperation() || isOperationRtTemplate();
	}

	public boolean isLegacyWorkflow() {
		return (itemType == ItemType.LEGACY_WORKFLOW && workflowActivitySetName != null);
	}

	/**
	 * An operation template item is S88 but not valid, so callers that filter on both, as the
	 * adapter's order-name list does, leave templates out.
	 */
	public boolean isValid() {
		return isUnitProcedure() || isOperation() || isLegacyWorkflow();
	}

	public boolean isEnabled() {
		return runningLocally;
	}

	// path depending on the item type, null for an unknown type
	public String getPath() {
		// Example: order "A100", unit procedure "UP1", operation "OP2", instance "1" gives
		// "{A100}/{UP1}/{OP2} [1]"; a null field prints as "null" inside its braces.
		if (ItemType.RT_UNIT_PROCEDURE.equals(itemType)) {
			return String.format("{%s}/{%s}", orderNumber, unitProcedureNumber);
		}

		if (ItemType.RT_OPERATION.equals(itemType)) {
			return String.format("{%s}/{%s}/{%s} [%s]", orderNumber, unitProcedureNumber, operationNumber,
					operationInstanceCount);
		}

		if (ItemType.OPERATION_RT_TEMPLATE.equals(itemType)) {
			return String.format("{%s}/{%s}/{%s} [%s]", orderNumber, unitProcedureNumber, operationNumber,
					operationInstanceCount);
		}

		if (ItemType.LEGACY_WORKFLOW.equals(itemType)) {
			return String.format("{%s}", workflowActivitySetName);
		}

		// Reached only for INVALID, which no factory here produces.
		return null;
	}

	public String getOrderNumber() {
		return orderNumber;
	}

	public String getUnitProcedureNumber() {
		return unitProcedureNumber;
	}

	public String getOperationNumber() {
		return operationNumber;
	}

	public String getOperationInstanceCount() {
		return operationInstanceCount;
	}

	enum ItemType {
		RT_UNIT_PROCEDURE, RT_OPERATION, OPERATION_RT_TEMPLATE, LEGACY_WORKFLOW, INVALID
	}

	/**
	 * Evaluates every predicate and getPath, so the output shows both the raw fields and how they
	 * classify.
	 */
	@Override
	public String toString() {
		return "ActiveItemInfo [orderNumber=" + orderNumber + ", unitProcedureNumber=" + unitProcedureNumber
				+ ", operationNumber=" + operationNumber + ", operationInstanceCount=" + operationInstanceCount
				+ ", workflowActivitySetName=" + workflowActivitySetName + ", itemType=" + itemType
				+ ", isUnitProcedure()=" + isUnitProcedure() + ", isOperation()=" + isOperation()
				+ ", isOperationRtTemplate()=" + isOperationRtTemplate() + ", isS88Item()=" + isS88Item()
				+ ", isLegacyWorkflow()=" + isLegacyWorkflow() + ", isValid()=" + isValid()
				+ ", getPath()=" + getPath() + "]";
	}

}
