package com.talvaria.mes.services.s88equipment.ifc;

/**
 * Exception indicating that the equipment hierarchy (parent-child relationship) cannot be established or has to be modified because of an disallowed state.
 */
public class IllegalParentChildEntityRelationshipTransitionException extends IllegalStateException {
	private static final long serialVersionUID = 1L;
	
	/**
	 * The reasons for  an exception/
	 */
	public enum Reason {
		/** the entity has a parent. It shall become a new parent child relationship*/
		ENTITY_HAS_PARENT_ALREADY,
		/** the requested transition (A is parent of B) would lead to a cycle*/
		CYCLIC_RELATIONSHIP,
	}
	
	
	private Reason reason;
	
	
	/**
	 * No message is passed to IllegalStateException, so getMessage() returns null. Callers should
	 * branch on getReason() instead.
	 */
	public IllegalParentChildEntityRelationshipTransitionException(Reason theReason) {
		this.reason = theReason;
	}

	/**
	 * Gets the reason why this exeption has been raised
	 */
	public Reason getReason() {
		return reason;
	}

}
