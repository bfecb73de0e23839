package com.talvaria.mes.services.s88equipment.impl;

import com.datasweep.compatibility.client.StateProxy;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.services.s88equipment.ifc.AbstractEquipmentBindingTransitionEventListener;
import com.talvaria.mes.services.s88equipment.ifc.IS88EquipmentEntityStatusManager;

/**
 * S88EquipmentEntityStatusManager is a datasweep-specific helper class. It is used to manage S88 Equipment Entity State objects.
 */
public class S88EquipmentEntityStatusManager extends AbstractS88EquipmentStatusManager implements
	IS88EquipmentEntityStatusManager
{
	private static final String EQUIPMENT_ENTITY_NAME_PREFIX = "S88_EE_";
	private static final String EQM_SEQUENCER = "EQM_ENTITY_SEQUENCER";

	public S88EquipmentEntityStatusManager(final StateProxy theStateProxy)
	{
		super(theStateProxy, "s88EquipmentEntityStatus");
	}

	/**
	 *
	 * @return Returns the fsm name which is used for all instances.
	 */
	protected String getDefaultFSMName()
	{
		// Uses the holder declared on the interface, so this manager and users of the interface
		// read the same configured FSM name.
		return IS88EquipmentEntityStatusManager.FieldHolder.CONFIGURED_FSM_NAME;
	}

	/**
	 * Creates the status proxy identifier for the S88 Equipment Entity.
	 * @return The generated identifier.
	 */
	public static String createStateProxyIdentifier()
	{
		// Uses the entity sequencer and the "S88_EE_" prefix, which keeps entity numbering
		// separate from equipment classes.
		return createStateProxyIdentifier(EQM_SEQUENCER, EQUIPMENT_ENTITY_NAME_PREFIX);
	}

	/**
	 * Creates a new state proxy based on the equipment entity name prefix and an identifier ascending alphanumeric
	 * @return The created proxy object.
	 */
	public static StateProxy createStateProxy()
	{
		return createStateProxy(createStateProxyIdentifier());
	}
	
	// For equipment entities we use the same automatic as used for bindings
	@Override
	public void enableStatusManagement()
	{
		final String flexibleStateModelName =
				AbstractEquipmentBindingTransitionEventListener.getFlexibleStateModelName();
		// First registers the "binding" status with the flexible state model named by the binding
		// listener. Then it enables the default status management through the superclass.
		super.enableStatusManagement("binding", 
				PCContext.getFunctions().getFlexibleStateModelByName(flexibleStateModelName));
		super.enableStatusManagement();
	}
	
}
