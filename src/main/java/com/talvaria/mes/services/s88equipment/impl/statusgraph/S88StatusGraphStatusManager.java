package com.talvaria.mes.services.s88equipment.impl.statusgraph;

import com.datasweep.compatibility.client.State;
import com.datasweep.compatibility.client.StateProxy;
import com.datasweep.compatibility.client.Transition;
import com.talvaria.mes.commons.base.ifc.configuration.MESConfiguration;
import com.talvaria.mes.commons.versioning.ifc.fsm.StatusControlledObjectManager;

/**
 * Status manager used for the change control of status graphs.
 *
 */
public class S88StatusGraphStatusManager extends StatusControlledObjectManager
{
	/**
	 * The prefix, sequencer name and sequence length are passed unchanged to the base class to
	 * build state proxy identifiers.
	 */
	private static final String EQUIPMENT_CLASS_NAME_PREFIX = "S88_SG_";
	private static final String EQM_SEQUENCER = "EQM_STATUS_GRAPH_SEQUENCER";
	private static final int LENGTH_SEQUENCE = 10;

	/**
	 * Creates an instance of this Class with all necessary parameters
	 * 
	 * @param theStateProxy
	 *            The status proxy
	 * @see StatusControlledObjectManager#StatusControlledObjectManager(StateProxy, String)
	 */
	public S88StatusGraphStatusManager(StateProxy theStateProxy)
	{
		super(theStateProxy, "s88StatusGraphChangeControlStatus");
	}

	@Override
	protected String getDefaultFSMName()
	{
		return FieldHolder.CONFIGURED_FSM_NAME;
	}

	/**
	 * Method to create a new state proxy identifier.
	 * 
	 * @return The new state proxy identifier
	 * @see StatusControlledObjectManager#createStateProxyIdentifier(String, int,
	 *      String)
	 */
	public static String createStateProxyIdentifier()
	{
		return StatusControlledObjectManager.createStateProxyIdentifier(EQM_SEQUENCER, LENGTH_SEQUENCE,
				EQUIPMENT_CLASS_NAME_PREFIX);
	}

	public static StateProxy createStateProxy()
	{
		String sStateProxyIdentifier = createStateProxyIdentifier();
		return StatusControlledObjectManager.createStateProxy(sStateProxyIdentifier);
	}

	/**
	 * Any call throws, so user-triggerability of transitions cannot be queried through this
	 * manager.
	 */
	@Override
	protected boolean isUserTriggerable(State sourceState, Transition trans)
	{
		throw new UnsupportedOperationException();
	}

	/**
	 * Field holder for lazy initialization of fields.
	 */
	private static class FieldHolder
	{
		/**
		 * Configuration key, the FSM name used alongside it, and a description of the setting.
		 */
		private static final String CONFIGURED_FSM_NAME = MESConfiguration.getMESConfiguration()
				.getString("LibraryHolder/services-s88equipment-ifc.jar/FlexibleStateModelS88StatusGraph",
						"S88StatusGraphChangeControl",
						"Flexible state model used for change control of S88 equipment status graphs");
	}
}
