package com.talvaria.mes.services.s88equipment.ifc;

import com.datasweep.compatibility.client.State;

/**
 * Its relationship name selects the equipment entity status graph for the shared minimum-status
 * lookup in the base class.
 */
public final class S88EquipmentEntityFSMConstants extends S88EquipmentFSMConstants {

	public static final String FSM_RELATION_SHIP = "s88EquipmentEntityStatus";

	public static final String DEFAULT_FSM_NAME = "S88EquipmentEntityStatusGraph";

	public static final String FSM_INITIALIZER = "S88Equipment.Initializer";
	
	private S88EquipmentEntityFSMConstants() {
		super();
	}

	/**
	 * Returns the default minimum {@link State} that is required for an IS88EquipmentEntity to be used in the exection.
	 * 
	 * @return the default minimum status for identification
	 */
	public static State getDefaultMinStatus4Usage() {
		// Resolved on every call through the FSM model lookup, with no caching.
		return S88EquipmentFSMConstants.getDefaultMinStatus4Usage(FSM_RELATION_SHIP);
	}

}
