/*
 * Grid cell editor for boolean equipment property values, built on a list combo box that offers
 * empty, true and false. setCellEditorValue receives the property object, keeps it and shows its
 * boolean. getCellEditorValue writes the chosen boolean back into that same object and returns the
 * object, not the Boolean. register makes one factory serve both specification and runtime usage.
 */
package com.talvaria.mes.apps.masterdata.ifc.eqmPropertyEditor;

import com.talvaria.mes.clientfw.commons.ifc.grid.editor.IMESCellEditorFactory;
import com.talvaria.mes.clientfw.commons.ifc.grid.editor.IMESEditorStyleSupport;
import com.talvaria.mes.clientfw.commons.ifc.grid.editor.MESListComboBoxCellEditor;
import com.talvaria.mes.commons.base.ifc.utility.ObjectUtilsEx;
import com.talvaria.mes.services.s88equipment.ifc.EnumEqmPropertyTypeUsage;
import com.talvaria.mes.services.s88equipment.ifc.IEquipmentPropertyCommons;
import com.talvaria.mes.services.s88equipment.ifc.technical.BooleanEquipmentPropertyType;

import javax.swing.CellEditor;

public class BooleanEquipmentPropertyCellEditor extends MESListComboBoxCellEditor {

	private static final long serialVersionUID = 1L;

	/**
	 * The order sets the combo entries; the leading null gives the user an empty choice that
	 * clears the value.
	 */
	private static final Boolean[] BOOLEAN_VALUES = { null, Boolean.TRUE, Boolean.FALSE };

	private IEquipmentPropertyCommons equipmentPropertyCommons;

	public BooleanEquipmentPropertyCellEditor() {
		super(BOOLEAN_VALUES, Boolean.class);
	}

	@Override
	public Object getCellEditorValue() {
		// The combo yields a Boolean or null. It needs equipmentPropertyCommons to have been set
		// by setCellEditorValue first.
		final Boolean result = (Boolean) super.getCellEditorValue();

		// The property is written only when the value changed, so reopening and closing the editor
		// without a change leaves it untouched.
		if (ObjectUtilsEx.areDifferent(result, equipmentPropertyCommons.getBooleanValue())) {
			equipmentPropertyCommons.setBooleanValue(result);
		}
		return equipmentPropertyCommons;
	}

	@Override
	public void setCellEditorValue(final Object v) {
		// The grid hands over the whole property object, so any other value type fails here with a
		// ClassCastException.
		final IEquipmentPropertyCommons p = (IEquipmentPropertyCommons) v;
		this.equipmentPropertyCommons = p;
		super.setCellEditorValue(equipmentPropertyCommons.getBooleanValue());
	}

	@Override
	public void setType(final Class<?> type) {
		// Whatever type is passed, the combo itself is pinned to Boolean because the cell holds a
		// property object.
		super.setType(type);
		if (_comboBox != null) {
			_comboBox.setType(Boolean.class);
		}
	}

	public boolean isEditorStyleSupported(final int styles) {
		// Only the exact read-only style value is refused. Any other value, combined styles
		// included, counts as supported.
		if (styles == IMESEditorStyleSupport.EDITOR_STYLE_READ_ONLY)
			return false;
		else
			return true;
	}

	public static void register() {
		final IMESCellEditorFactory cellEditorFactory = new IMESCellEditorFactory() {

			@Override
			public CellEditor create() {
				return new BooleanEquipmentPropertyCellEditor();
			}

		};
		// The same factory instance is registered for specification and for runtime usage.
		EquipmentPropertyEditorManager.registerCellEditorFactoryForPropertyAndPropertyReq(cellEditorFactory,
				BooleanEquipmentPropertyType.class, EnumEqmPropertyTypeUsage.SPECIFICATION);
		EquipmentPropertyEditorManager.registerCellEditorFactoryForPropertyAndPropertyReq(cellEditorFactory,
				BooleanEquipmentPropertyType.class, EnumEqmPropertyTypeUsage.RUNTIME);
	}

}
