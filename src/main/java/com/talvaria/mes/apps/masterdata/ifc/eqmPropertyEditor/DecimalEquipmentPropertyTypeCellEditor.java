/*
 * Cell editor for the decimal equipment property type itself, not a property value, in
 * specification and runtime usage. It opens the shared decimal range popup from the base class on
 * the type object. register installs one factory for both usages through the property-type
 * registration method.
 */
package com.talvaria.mes.apps.masterdata.ifc.eqmPropertyEditor;

import com.talvaria.mes.clientfw.commons.ifc.grid.editor.IMESCellEditorFactory;
import com.talvaria.mes.services.s88equipment.ifc.EnumEqmPropertyTypeUsage;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentPropertyType;
import com.talvaria.mes.services.s88equipment.ifc.technical.DecimalEquipmentPropertyType;

import java.math.BigDecimal;

import javax.swing.CellEditor;

public class DecimalEquipmentPropertyTypeCellEditor
		extends AbstractDecimalEquipmentPropertyTypeCellEditor<IMESEquipmentPropertyType<BigDecimal>> {

	private static final long serialVersionUID = 1L;

	public DecimalEquipmentPropertyTypeCellEditor() {
		super();
	}

	@Override
	protected DecimalRangePopupPanelCustomized createPopupPanel(IMESEquipmentPropertyType<BigDecimal> objectToEdit) {
		return new DecimalRangePopupPanelCustomized(objectToEdit);
	}

	/**
	 * Only binds the base decimal range panel to a property type. It adds no behavior of its own.
	 */
	protected class DecimalRangePopupPanelCustomized extends AbstractDecimalRangePopupPanel {

		private static final long serialVersionUID = 1L;

		public DecimalRangePopupPanelCustomized(IMESEquipmentPropertyType<BigDecimal> objectToEdit) {
			super(objectToEdit);
		}

	}

	public static void register() {
		final IMESCellEditorFactory cellEditorFactory = new IMESCellEditorFactory() {

			@Override
			public CellEditor create() {
				return new DecimalEquipmentPropertyTypeCellEditor();
			}

		};
		// The same factory serves specification and runtime usage of decimal property types.
		EquipmentPropertyEditorManager.registerCellEditorFactoryForPropertyType(cellEditorFactory,
				DecimalEquipmentPropertyType.class, EnumEqmPropertyTypeUsage.SPECIFICATION);
		EquipmentPropertyEditorManager.registerCellEditorFactoryForPropertyType(cellEditorFactory,
				DecimalEquipmentPropertyType.class, EnumEqmPropertyTypeUsage.RUNTIME);
	}
}
