/*
 * Holds shared names for the S88 equipment status graph: transition names, semantic property keys
 * and the archived status name. Subclasses supply their own relationship name and call
 * getDefaultMinStatus4Usage to find the default minimum state.
 */
package com.talvaria.mes.services.s88equipment.ifc;

import com.datasweep.compatibility.client.State;
import com.talvaria.mes.commons.base.ifc.fsm.FSMConfigHelper;
import com.talvaria.mes.commons.base.ifc.fsm.FSMHelper;

public class S88EquipmentFSMConstants {

	/**
	 * A subclass may declare its own DEFAULT_FSM_NAME, which hides this one when the name is
	 * reached through that subclass.
	 */
	public static final String DEFAULT_FSM_NAME = "S88EquipmentEntityStatusGraph";

	public static final String TRANSITION_VERIFY = "verify";
	public static final String TRANSITION_APPROVE = "approve";
	public static final String TRANSITION_RETURN_TO_DRAFT = "returnToDraft";
	public static final String TRANSITION_ARCHIVE = "archive";

	public static final String SEMANTIC_PROPERTY_ACTIVE = "mes.S88EquipmentStatus.Active";

	public static final String SEMANTIC_PROPERTY_RANK = "mes.S88EquipmentStatus.rank";
	
	public static final String SEMANTIC_PROPERTY_RETIRED = "mes.statusControlled.Retired";

	public static final String SEMANTIC_PROPERTY_ALLOWED_STATUS_FOR_IDENTIFICATION
		= "mes.S88EquipmentStatus.allowedStatusForIdentification";

	public static final String SEMANTIC_PROPERTY_DEFAULT_MINIMUM_STATUS_FOR_IDENTIFICATION 
		= "mes.S88EquipmentStatus.defaultMinimumStatusForIdentification";

	public static final String STATUS_ARCHIVED = "Archived";

	/**
	 * The constructor is protected, so code outside this package cannot create instances, while
	 * subclasses can still extend the class.
	 */
	protected S88EquipmentFSMConstants() {
		super();
	}

	/**
	 * Fetches the status graph model for a fixed object type code and the given relationship, then
	 * returns the single state carrying the default-minimum-for-identification semantic property.
	 */
	protected static State getDefaultMinStatus4Usage(final String relationShipName) {
		return FSMHelper.getSingleStateWithSemanticProperty(
				FSMConfigHelper.getFsmModelByObjectType((short) 231, relationShipName),
				SEMANTIC_PROPERTY_DEFAULT_MINIMUM_STATUS_FOR_IDENTIFICATION);
	}

}
