/*
 * Edits an FSM equipment property or its requirement. The FSM is fixed to the property type's
 * automatic FSM and shown disabled. Only the required semantic property can change, and only when
 * the edited object belongs to a requirement. Values go in through setSelectedSemanticProperty and
 * come back through getSelectedSemanticProperty. register binds one factory for both SPECIFICATION
 * and RUNTIME usages.
 */
package com.talvaria.mes.apps.masterdata.ifc.eqmPropertyEditor;

import com.datasweep.compatibility.client.FlexibleStateModel;
import com.datasweep.compatibility.client.SemanticProperty;
import com.talvaria.mes.clientfw.commons.ifc.grid.editor.IMESCellEditorFactory;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx;
import com.talvaria.mes.services.s88equipment.ifc.EnumEqmPropertyTypeUsage;
import com.talvaria.mes.services.s88equipment.ifc.IFSMEquipmentPropertyCommons;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentPropertyType;
import com.talvaria.mes.services.s88equipment.ifc.IS88EquipmentService;
import com.talvaria.mes.services.s88equipment.ifc.technical.FSMEquipmentPropertyType;

import java.util.Collection;
import java.util.Collections;

import javax.swing.CellEditor;

import org.apache.commons.lang3.StringUtils;

public class FSMEquipmentPropertyCellEditor extends FSMEquipmentPropertyAbstractCellEditor<IFSMEquipmentPropertyCommons> {
	private static final long serialVersionUID = 1L;

	@Override
	protected boolean isFSMEditable() {
		// Because the FSM cannot be edited, the combo gets no leading empty entry and shows only
		// the automatic FSM.
		return false;
	}

	@Override
	protected boolean isSemanticPropertyEditable() {
		return EquipmentPropertyEditorUtil.belongsToRequirement(getEditedObject());
	}

	@Override
	protected Collection<FlexibleStateModel> getAvailableFSMs() {
		IMESEquipmentPropertyType theEqmPropType = getEditedObject().getEquipmentPropertyType();
		// A one-item list. If the type has no automatic FSM, the combo holds a single holder
		// wrapping null.
		return Collections.singletonList(theEqmPropType.getAutomaticFSM());
	}

	@Override
	protected Collection<SemanticProperty> getAvailableSemanticProperties() {
		IMESEquipmentPropertyType theEqmPropType = getEditedObject().getEquipmentPropertyType();
		IS88EquipmentService service = ServiceFactory.getService(IS88EquipmentService.class);

		// The semantic properties offered depend on the edited property's type, as reported by the
		// S88 equipment service.
		return service.getAvailableSemanticProperties(theEqmPropType);
	}

	@Override
	protected void transferDataFromEditedObjectToUI(FSMEquipmentPropertyPopupPanel thePopupPanel) {
		// trimToEmpty turns null and padded ids into a trimmed string before they are matched
		// against holder names.
		thePopupPanel.setSelectedSemanticProperty(StringUtils.trimToEmpty(getEditedObject().getRequiredSemanticProperty()));
	}

	@Override
	protected void transferDataFromUIToEditedObject(FSMEquipmentPropertyPopupPanel thePopupPanel) {
		String semanticPropertyIdentifier = thePopupPanel.getSelectedSemanticProperty();
		// The setter is skipped when areEquivalent considers the panel value the same as the
		// stored one. Closing the popup without a change therefore leaves the object untouched.
		if (!StringUtilsEx.areEquivalent(semanticPropertyIdentifier, getEditedObject().getRequiredSemanticProperty())) {
			getEditedObject().setRequiredSemanticProperty(semanticPropertyIdentifier);
		}
	}

	public static void register() {
		IMESCellEditorFactory factory = new IMESCellEditorFactory() {
			@Override
			public CellEditor create() {
				return new FSMEquipmentPropertyCellEditor();
			}
		};

		EquipmentPropertyEditorManager.registerCellEditorFactoryForPropertyAndPropertyReq(factory, FSMEquipmentPropertyType.class,
				EnumEqmPropertyTypeUsage.SPECIFICATION);
		EquipmentPropertyEditorManager.registerCellEditorFactoryForPropertyAndPropertyReq(factory, FSMEquipmentPropertyType.class,
				EnumEqmPropertyTypeUsage.RUNTIME);
	}
}
