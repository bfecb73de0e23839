/*
 * Edits the attribute definitions of a flexible attribute equipment property type in a popup;
 * values cannot be edited here. It loads the type's definitions into the panel without values and,
 * on save, writes the panel's definitions back to the type. The same factory is registered for
 * property types under both specification and runtime usage.
 */
package com.talvaria.mes.apps.masterdata.ifc.eqmPropertyEditor;

import com.talvaria.mes.clientfw.commons.ifc.grid.editor.IMESCellEditorFactory;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.services.s88equipment.ifc.AttributeDefinition;
import com.talvaria.mes.services.s88equipment.ifc.EnumEqmPropertyTypeUsage;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentPropertyType;
import com.talvaria.mes.services.s88equipment.ifc.exceptions.S88EquEmptyAttributeIdentifierException;
import com.talvaria.mes.services.s88equipment.ifc.exceptions.S88NonUniqueAttributeIdentifierException;
import com.talvaria.mes.services.s88equipment.ifc.exceptions.S88UnsupportedDataTypeException;
import com.talvaria.mes.services.s88equipment.ifc.technical.FlexibleAttributeEquipmentPropertyType;

import java.util.List;

import javax.swing.CellEditor;

/**
 *
 * Cell Editor For {@link FlexibleAttributeDefinition}-PropertyTypes
 *
 * provides a Factory to create this CellEditor.
 *
 * Add this Factory (for Specification and Runtime) {@link register()}
 *
 */
public class FlexibleAttributeEquipmentPropertyTypeCellEditor extends FlexibleAttributeEquipmentPropertyAbstractCellEditor<IMESEquipmentPropertyType<?>> {
	private static final long	serialVersionUID	= 1L;

	@Override
	protected boolean isPropertyRelatedDataEditable() {
		// Values live on the properties and are handled by the property editor, so only
		// definitions can be changed here.
		return false;
	}

	@Override
	protected boolean isPropertyTypeRelatedDataEditable() {
		return true;
	}

	@Override
	protected void transferDataFromEditedObjectToUI(FlexibleAttributeEquipmentPropertyPopupPanel popupPanel) {
		List<AttributeDefinition> attributeDefinitions = ((IMESEquipmentPropertyType<?>) getEditedObject()).getAttributeDefinitions();
		// No values are passed, so the value column stays empty.
		popupPanel.setFlexibleAttributeDefinitions(attributeDefinitions);
		if (attributeDefinitions.size() > 0) {
			popupPanel.adjustDialogHeight();
		}

	}

	@Override
	protected void transferDataFromUIToEditedObject(FlexibleAttributeEquipmentPropertyPopupPanel popupPanel) {
		List<AttributeDefinition> flexibleAttributeDefinitions = popupPanel.getFlexibleAttributeDefinitions();
		// An empty list is never written, so removing every row leaves the type's existing
		// definitions unchanged.
		if (flexibleAttributeDefinitions.size() > 0) {
			try {
				((IMESEquipmentPropertyType<?>) getEditedObject()).setAttributeDefinitions(flexibleAttributeDefinitions);
			} catch (S88NonUniqueAttributeIdentifierException | S88EquEmptyAttributeIdentifierException | S88UnsupportedDataTypeException e) {
				// The checked validation exceptions from setAttributeDefinitions are rethrown
				// unchecked, wrapped in MESRuntimeException.
				throw new MESRuntimeException(e);
			}
		}
	}

	public static void register() {
		IMESCellEditorFactory cellEditorFactory = new IMESCellEditorFactory() {
			@Override
			public CellEditor create() {
				return new FlexibleAttributeEquipmentPropertyTypeCellEditor();
			}
		};
		// Uses the property-type registration for both usages, while the property editor uses the
		// property and property-requirement variants.
		EquipmentPropertyEditorManager.registerCellEditorFactoryForPropertyType(cellEditorFactory, FlexibleAttributeEquipmentPropertyType.class,
				EnumEqmPropertyTypeUsage.SPECIFICATION);
		EquipmentPropertyEditorManager.registerCellEditorFactoryForPropertyType(cellEditorFactory, FlexibleAttributeEquipmentPropertyType.class,
				EnumEqmPropertyTypeUsage.RUNTIME);
	}
}
