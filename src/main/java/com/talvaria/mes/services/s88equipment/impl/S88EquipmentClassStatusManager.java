package com.talvaria.mes.services.s88equipment.impl;

import com.datasweep.compatibility.client.StateProxy;
import com.talvaria.mes.commons.base.ifc.configuration.MESConfiguration;

/**
 * StatusManager for equipment classes.
 *
 */
public class S88EquipmentClassStatusManager extends AbstractS88EquipmentStatusManager
{
	private static final String EQUIPMENT_CLASS_NAME_PREFIX = "S88_EC_";
	private static final String EQM_SEQUENCER = "EQM_CLASS_SEQUENCER";

	public S88EquipmentClassStatusManager (final StateProxy theStateProxy)
	{
		super(theStateProxy, "s88EquipmentClassStatus");
	}

	protected String getDefaultFSMName()
	{
		return FieldHolder.CONFIGURED_FSM_NAME;
	}

	/**
	 * Creates the status proxy identifier for the S88 Equipment Class.
	 * @return The generated identifier.
	 */
	public static String createStateProxyIdentifier()
	{
		// Uses the class sequencer and the "S88_EC_" prefix, so class identifiers are numbered
		// separately from entity identifiers.
		return createStateProxyIdentifier(EQM_SEQUENCER, EQUIPMENT_CLASS_NAME_PREFIX);
	}

	/**
	 * Creates a new state proxy.
	 * @return The created proxy object.
	 */
	public static StateProxy createStateProxy()
	{
		return createStateProxy(createStateProxyIdentifier());
	}
	
	/**
	 * The holder class delays the configuration read until the first getDefaultFSMName call. After
	 * that the value stays fixed for the lifetime of the class.
	 */
	private static class FieldHolder
	{
		private static final String CONFIGURED_FSM_NAME =
			MESConfiguration.getMESConfiguration().getString(
				"LibraryHolder/services-s88equipment-ifc.jar/FlexibleStateModelS88EquipmentClass", "S88EquipmentClassStatusGraph",
				"Flexible state model used for status management of S88 equipment classes");
	}
		
}
