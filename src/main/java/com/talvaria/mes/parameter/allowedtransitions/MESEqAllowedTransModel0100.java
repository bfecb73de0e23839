/*
 * Table model holding one row per transition of an FSM equipment property type's automatic state
 * machine, each with a flag saying whether that transition is allowed. The editor panel clears and
 * refills it on selection changes, and reads or writes the set of allowed transition names.
 */
package com.talvaria.mes.parameter.allowedtransitions;

import com.datasweep.compatibility.client.Transition;
import com.talvaria.mes.clientfw.commons.ifc.grid.model.BasicTableModelEx;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentPropertyType;
import com.talvaria.mes.services.s88equipment.ifc.IS88EquipmentService;
import com.talvaria.mes.services.s88equipment.ifc.technical.FSMEquipmentPropertyType;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

public class MESEqAllowedTransModel0100 extends BasicTableModelEx<MESEqAllowedTransModelRow0100> {

	private static final long serialVersionUID = 1L;
	public static final int COLUMN_ALLOWED = 0;
	public static final int COLUMN_TRANSITION = 1;
	/**
	 * Names correspond to the row class's getAllowed and getLocalizedName getters, in the order
	 * given by COLUMN_ALLOWED and COLUMN_TRANSITION.
	 */
	private static final String[] COLUMN_NAMES = new String[] { "allowed", "localizedName" };

	public MESEqAllowedTransModel0100() {
		super(MESEqAllowedTransModelRow0100.class, COLUMN_NAMES);
	}

	private void deleteAllRows() {
		// Removes the first row repeatedly until none are left.
		while (getRowCount() > 0) {
			removeObject(0);
		}
	}

	public List<String> getAllowedTransitions() {
		List<String> result = new ArrayList<String>();

		// Collects internal names, not localized ones, in row order. For rows A(true), B(false),
		// C(true) the result is [A, C].
		for (int i = 0; i < getRowCount(); i++) {
			MESEqAllowedTransModelRow0100 row = getObject(i);
			Boolean isAllowed = row.getAllowed();
			String transitionName = row.getName();
			if (isAllowed) {
				result.add(transitionName);
			}
		}
		return result;
	}

	public void initTransitionsByPropertyType(String propertyTypeIdentifier) {
		if (propertyTypeIdentifier == null) {
			deleteAllRows();
		} else {
			IS88EquipmentService equipService = ServiceFactory.getService(IS88EquipmentService.class);
			IMESEquipmentPropertyType<FSMEquipmentPropertyType> eqPropertyType = equipService
					.loadEquipmentPropertyTypeByIdentifier(propertyTypeIdentifier);
			Vector<Transition> transitions = eqPropertyType.getAutomaticFSM().getTransitions();
			for (Transition transition : transitions) {
				addObject(new MESEqAllowedTransModelRow0100(false, transition));
			}
		}
	}

	public void setAllowedTransitions(List<String> allowedTransitions) {
		if (allowedTransitions != null) {
			// Rows whose name is not in the list are unticked, and list names without a matching
			// row are ignored. For rows A, B, C and list [C, X] the flags become false, false,
			// true.
			for (int i = 0; i < getRowCount(); i++) {
				MESEqAllowedTransModelRow0100 row = getObject(i);
				setValueAt(allowedTransitions.contains(row.getName()), i, COLUMN_ALLOWED);
			}
		}
	}
}
