/*
 * Base for grid cell editors that select an FSM status; the constructor only passes the converter
 * holder up, and the protected static helper filters an FSM's states by their semantic properties.
 */
package com.talvaria.mes.parameter.eqmstatuscheckdef.celleditors;

import com.datasweep.compatibility.client.FlexibleStateModel;
import com.datasweep.compatibility.client.State;
import com.talvaria.mes.clientfw.commons.ifc.grid.editor.FSMStatusSelectionCellEditor;
import com.talvaria.mes.commons.base.ifc.fsm.FSMConfigHelper;
import com.talvaria.mes.commons.base.ifc.fsm.FSMHelper;
import com.talvaria.mes.commons.versioning.ifc.VersioningUtility;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractEqmIdentificationStatusSelectionCellEditor extends FSMStatusSelectionCellEditor {
	private static final long serialVersionUID = 1L;

	public AbstractEqmIdentificationStatusSelectionCellEditor(FsmStatusConverterHolder converterHolder) {
		super(converterHolder);
	}
	
	/**
	 * Returns the states of the FSM for the given relationship that are allowed for identification and are not retired.
	 */
	protected static List<State> getStatesAllowedForIdentification(String relationShipName) {
		// The model is looked up by object type code 231 together with the given relationship
		// name.
		FlexibleStateModel fsm = FSMConfigHelper.getFsmModelByObjectType((short)231, relationShipName);
		String allowedForIdentificationPropName = "mes.S88EquipmentStatus.allowedStatusForIdentification";
		String retiredPropName = "mes.statusControlled.Retired";


		List<State> minStates = new ArrayList<>();
    	List<State> allStates = VersioningUtility.getAllStatesOfFSM(fsm);
    	for (State state : allStates) {
    		Object isAllowedForIdentification = FSMHelper.getSemanticPropertyOptionalValue(state, allowedForIdentificationPropName);
    		// Only the presence of the property counts, not its value, so a state whose property
    		// holds any non-null value qualifies.
    		if(isAllowedForIdentification != null) {
    			Object isRetired = FSMHelper.getSemanticPropertyOptionalValue(state, retiredPropName);
    			// Likewise any value for the retired property, even a false one, excludes the
    			// state.
    			if(isRetired == null) {
    				minStates.add(state);
    			}
    		}
    	}

		// Keeps the order returned by getAllStatesOfFSM and is empty when no state qualifies.
		return minStates;
	}
}
