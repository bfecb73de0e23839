/*
 * Cell editor for the decimal equipment property type in automation usage. It opens the base
 * class's automation popup panel for property types on the edited type. register installs it only
 * for automation usage through the property-type registration method.
 */
package com.talvaria.mes.apps.masterdata.ifc.eqmPropertyEditor;

import com.talvaria.mes.clientfw.commons.ifc.grid.editor.IMESCellEditorFactory;
import com.talvaria.mes.services.s88equipment.ifc.EnumEqmPropertyTypeUsage;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentPropertyType;
import com.talvaria.mes.services.s88equipment.ifc.technical.DecimalEquipmentPropertyType;

import java.math.BigDecimal;

import javax.swing.CellEditor;

public class DecimalEquipmentPropertyTypeForAutomationCellEditor
		extends AbstractDecimalEquipmentPropertyTypeCellEditor<IMESEquipmentPropertyType<BigDecimal>> {

	private static final long serialVersionUID = 1L;

	public DecimalEquipmentPropertyTypeForAutomationCellEditor() {
		super();
	}

	@Override
	protected AbstractEquipmentPropertyTypeCellEditorPopupPanel createPopupPanel(
			IMESEquipmentPropertyType<BigDecimal> objectToEdit) {
		// A new panel is created for each edited type.
		return new DecimalPropertyTypePopupPanel(objectToEdit);
	}

	/**
	 * Adds nothing beyond the base automation panel for decimal property types.
	 */
	protected class DecimalPropertyTypePopupPanel
			extends AbstractDecimalPropertyTypeForAutomationPopupPanel {

		private static final long serialVersionUID = 1L;

		public DecimalPropertyTypePopupPanel(IMESEquipmentPropertyType<BigDecimal> objectToEdit) {
			super(objectToEdit);
		}

	}

	public static void register() {
		// Automation usage only. Specification and runtime usage of this type are handled by
		// DecimalEquipmentPropertyTypeCellEditor.
		EquipmentPropertyEditorManager.registerCellEditorFactoryForPropertyType(new IMESCellEditorFactory() {

			@Override
			public CellEditor create() {
				return new DecimalEquipmentPropertyTypeForAutomationCellEditor();
			}
		}, DecimalEquipmentPropertyType.class, EnumEqmPropertyTypeUsage.AUTOMATION);
	}
}
