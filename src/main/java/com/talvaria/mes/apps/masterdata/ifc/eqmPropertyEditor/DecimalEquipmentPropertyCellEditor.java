/*
 * Cell editor for decimal equipment property values in specification and runtime usage. Editing
 * happens in a range popup panel supplied by the shared decimal base class. The nested panel
 * subclass only binds the base decimal range panel to this editor. register installs one factory
 * for both usages.
 */
package com.talvaria.mes.apps.masterdata.ifc.eqmPropertyEditor;

import com.talvaria.mes.clientfw.commons.ifc.grid.editor.IMESCellEditorFactory;
import com.talvaria.mes.services.s88equipment.ifc.EnumEqmPropertyTypeUsage;
import com.talvaria.mes.services.s88equipment.ifc.IEquipmentPropertyCommons;
import com.talvaria.mes.services.s88equipment.ifc.technical.DecimalEquipmentPropertyType;

import javax.swing.CellEditor;

public class DecimalEquipmentPropertyCellEditor extends AbstractDecimalEquipmentPropertyTypeCellEditor<IEquipmentPropertyCommons> {

	private static final long serialVersionUID = 1L;

	public DecimalEquipmentPropertyCellEditor() {
		super();
	}

	@Override
	protected AbstractNumberRangePopupPanel createPopupPanel(IEquipmentPropertyCommons objectToEdit) {
		return new DecimalRangePopupPanelCustomized(objectToEdit);
	}

	/**
	 * Adds nothing to the base decimal range panel. It exists as a concrete subclass tied to this
	 * editor instance.
	 */
	protected class DecimalRangePopupPanelCustomized extends AbstractDecimalRangePopupPanel {

		private static final long serialVersionUID = 1L;

		public DecimalRangePopupPanelCustomized(IEquipmentPropertyCommons objectToEdit) {
			super(objectToEdit);
		}

	}

	public static void register() {
		final IMESCellEditorFactory cellEditorFactory = new IMESCellEditorFactory() {

			@Override
			public CellEditor create() {
				return new DecimalEquipmentPropertyCellEditor();
			}

		};
		// Registered through the property-and-requirement method, unlike the property type
		// editors, which use registerCellEditorFactoryForPropertyType.
		EquipmentPropertyEditorManager.registerCellEditorFactoryForPropertyAndPropertyReq(cellEditorFactory,
				DecimalEquipmentPropertyType.class, EnumEqmPropertyTypeUsage.SPECIFICATION);
		EquipmentPropertyEditorManager.registerCellEditorFactoryForPropertyAndPropertyReq(cellEditorFactory,
				DecimalEquipmentPropertyType.class, EnumEqmPropertyTypeUsage.RUNTIME);
	}
}
