/*
 * Edits the equipment property type itself. The FSM can be chosen, with an empty first entry that
 * clears it. The semantic property combo is disabled and offers only its empty entry. The type's
 * automatic FSM is loaded into the panel, and the selection is written back without comparison.
 * register binds one factory for both usages through the property-type registration.
 */
package com.talvaria.mes.apps.masterdata.ifc.eqmPropertyEditor;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.FlexibleStateModel;
import com.datasweep.compatibility.client.SemanticProperty;
import com.talvaria.mes.clientfw.commons.ifc.grid.editor.IMESCellEditorFactory;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.services.s88equipment.ifc.EnumEqmPropertyTypeUsage;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentPropertyType;
import com.talvaria.mes.services.s88equipment.ifc.IS88EquipmentService;
import com.talvaria.mes.services.s88equipment.ifc.technical.FSMEquipmentPropertyType;

import java.util.Collection;
import java.util.Collections;

import javax.swing.CellEditor;

public class FSMEquipmentPropertyTypeCellEditor extends FSMEquipmentPropertyAbstractCellEditor<IMESEquipmentPropertyType<?>> {
	private static final long serialVersionUID = 1L;

	@Override
	protected boolean isFSMEditable() {
		return true;
	}

	@Override
	protected boolean isSemanticPropertyEditable() {
		return false;
	}

	@Override
	protected Collection<FlexibleStateModel> getAvailableFSMs() {
		IS88EquipmentService service = ServiceFactory.getService(IS88EquipmentService.class);

		try {
			return service.getAvailableFSMsForPropertyType();
		} catch (DatasweepException theEx) {
			// The hook declares no checked exceptions, so DatasweepException is wrapped. The
			// runtime exception then escapes while the popup panel is being built.
			throw new MESRuntimeException("Error when reading available FSMs for EQM property type", theEx);
		}
	}

	@Override
	protected Collection<SemanticProperty> getAvailableSemanticProperties() {
		// No options are offered, so the disabled semantic combo contains only its always-present
		// empty entry.
		return Collections.emptyList();
	}

	@Override
	protected void transferDataFromEditedObjectToUI(FSMEquipmentPropertyPopupPanel thePopupPanel) {
		thePopupPanel.setSelectedFSM(getEditedObject().getAutomaticFSM());
	}

	@Override
	protected void transferDataFromUIToEditedObject(FSMEquipmentPropertyPopupPanel thePopupPanel) {
		FlexibleStateModel selectedFSM = thePopupPanel.getSelectedFSM();
		// Written even when unchanged. For the leading empty entry, whatever that holder's
		// getObject returns is stored.
		getEditedObject().setAutomaticFSM(selectedFSM);
	}

	public static void register() {
		IMESCellEditorFactory factory = new IMESCellEditorFactory() {
			@Override
			public CellEditor create() {
				return new FSMEquipmentPropertyTypeCellEditor();
			}
		};

		EquipmentPropertyEditorManager.registerCellEditorFactoryForPropertyType(factory, FSMEquipmentPropertyType.class,
				EnumEqmPropertyTypeUsage.SPECIFICATION);
		EquipmentPropertyEditorManager.registerCellEditorFactoryForPropertyType(factory, FSMEquipmentPropertyType.class, EnumEqmPropertyTypeUsage.RUNTIME);
	}
}
