/*
 * Grid cell editor that offers equipment entity statuses for selection. The holder is built once
 * when the class loads, pairing a localization converter name with a filtered state list, and
 * every instance hands that same holder to its superclass.
 */
package com.talvaria.mes.parameter.eqmtplstatuscheckdef.celleditors;

import com.datasweep.compatibility.client.FlexibleStateModel;
import com.datasweep.compatibility.client.State;
import com.talvaria.mes.clientfw.commons.ifc.grid.editor.FSMStatusSelectionCellEditor;
import com.talvaria.mes.commons.base.ifc.fsm.FSMConfigHelper;
import com.talvaria.mes.commons.base.ifc.fsm.FSMHelper;
import com.talvaria.mes.commons.versioning.ifc.VersioningUtility;

import java.util.ArrayList;
import java.util.List;

public class EqmTplEntityStatusForIdentificationSelectionCellEditor extends FSMStatusSelectionCellEditor {

	private static final long serialVersionUID = 1L;

	private static final String EQM_STATE_LOCALIZATION_CONVERTER = "EqmEntityStateLocalizationConverter";
	/**
	 * Static initialization means the FSM is queried once per class load, not per editor.
	 */
	private static final FsmStatusConverterHolder EQM_STATE_HOLDER = new FsmStatusConverterHolder(
			EQM_STATE_LOCALIZATION_CONVERTER,
			getStatesAllowedForGeneration("s88EquipmentEntityStatus"));

	public EqmTplEntityStatusForIdentificationSelectionCellEditor() {
		super(EQM_STATE_HOLDER);
	}

	/**
	 * Returns the states of the equipment entity FSM that are allowed for identification and are not retired.
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	protected static List<State> getStatesAllowedForGeneration(final String relationShipName) {
		// The object type is passed as a fixed short code along with the relationship name.
		final FlexibleStateModel fsm = FSMConfigHelper.getFsmModelByObjectType((short) 231,
				relationShipName);
		final List<State> retVal = new ArrayList<>();
		for (final State state : (List<State>) (List) VersioningUtility.getAllStatesOfFSM(fsm)) {
			// Only the presence of each semantic property counts. A state is kept when it carries
			// the identification property and lacks the retired property.
			if (FSMHelper.getSemanticPropertyOptionalValue(state, "mes.S88EquipmentStatus.allowedStatusForIdentification") != null) {
				if (FSMHelper.getSemanticPropertyOptionalValue(state,
						"mes.statusControlled.Retired") == null) {
					retVal.add(state);
				}
			}
		}
		// Empty if no state qualifies.
		return retVal;

	}

}
