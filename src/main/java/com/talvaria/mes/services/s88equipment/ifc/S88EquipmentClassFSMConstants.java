package com.talvaria.mes.services.s88equipment.ifc;

import com.datasweep.compatibility.client.State;

/**
 * Its relationship name selects the equipment class status graph for the shared minimum-status
 * lookup in the base class.
 */
public final class S88EquipmentClassFSMConstants extends S88EquipmentFSMConstants {

	public static final String FSM_RELATION_SHIP = "s88EquipmentClassStatus";
	
	public static final String DEFAULT_FSM_NAME = "S88EquipmentClassStatusGraph";

	private S88EquipmentClassFSMConstants() {
		super();
	}

	/**
	 * Returns the default minimum {@link State} that is required for an IS88EquipmentEntity to be used in the exection and with
	 * usgage type IDENTIFICATION
	 * 
	 * @return the default minimum status for identification
	 */
	public static State getDefaultMinStatus4Usage() {
		// Resolved on every call, with no caching.
		return S88EquipmentFSMConstants.getDefaultMinStatus4Usage(FSM_RELATION_SHIP);
	}

}
