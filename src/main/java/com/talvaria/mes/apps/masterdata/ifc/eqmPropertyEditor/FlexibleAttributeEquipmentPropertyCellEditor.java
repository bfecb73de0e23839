/*
 * Edits the attribute values of a flexible attribute equipment property in a popup, while the
 * property type supplies the attribute definitions, which cannot be changed here. Loading reads
 * the definitions from the property type and, unless the object belongs to a requirement, also
 * reads the current values. Saving writes the panel's values back only for objects that belong to
 * an entity. register() builds a factory for this editor and registers it for specification
 * properties and for runtime properties and property requirements.
 */
package com.talvaria.mes.apps.masterdata.ifc.eqmPropertyEditor;

import com.talvaria.mes.clientfw.commons.ifc.grid.editor.IMESCellEditorFactory;
import com.talvaria.mes.services.s88equipment.ifc.AttributeDefinition;
import com.talvaria.mes.services.s88equipment.ifc.EnumEqmPropertyTypeUsage;
import com.talvaria.mes.services.s88equipment.ifc.IEquipmentPropertyCommons;
import com.talvaria.mes.services.s88equipment.ifc.IMESFlexibleAttributeEquipmentProperty;
import com.talvaria.mes.services.s88equipment.ifc.technical.FlexibleAttributeEquipmentPropertyType;

import java.util.List;
import java.util.Map;

import javax.swing.CellEditor;

/**
 *
 * Cell Editor For {@link FlexibleAttributeDefinition}-Properties
 *
 * provides a Factory to create this CellEditor.
 *
 * Add this Factory (for Specification and Runtime) {@link register()}
 *
 */
public class FlexibleAttributeEquipmentPropertyCellEditor extends FlexibleAttributeEquipmentPropertyAbstractCellEditor<IEquipmentPropertyCommons> {
	private static final long	serialVersionUID	= 1L;

	@Override
	protected boolean isPropertyRelatedDataEditable() {
		// Values can be edited only when EquipmentPropertyEditorUtil reports that the edited
		// object belongs to an entity.
		return EquipmentPropertyEditorUtil.belongsToEntity(getEditedObject());
	}

	@Override
	protected boolean isPropertyTypeRelatedDataEditable() {
		// Definitions belong to the property type and are changed through the type editor, so they
		// are read-only here.
		return false;
	}

	@Override
	protected void transferDataFromEditedObjectToUI(FlexibleAttributeEquipmentPropertyPopupPanel popupPanel) {
		List<AttributeDefinition> attributeDefinitions = getPropertyType().getAttributeDefinitions();
		// Stays null for requirements, so the panel shows the definitions without any values.
		Map<String, Object> attributeValues = null;
		if (!EquipmentPropertyEditorUtil.belongsToRequirement(getEditedObject())) {
			IMESFlexibleAttributeEquipmentProperty flexibleProperty = (IMESFlexibleAttributeEquipmentProperty) getEditedObject();
			attributeValues = flexibleProperty.getAttributes();
		}
		popupPanel.setFlexibleAttributeDefinitionsWithData(attributeDefinitions, attributeValues);
		// The dialog is resized only when at least one definition exists.
		if (attributeDefinitions.size() > 0) {
			popupPanel.adjustDialogHeight();
		}

	}

	@Override
	protected void transferDataFromUIToEditedObject(FlexibleAttributeEquipmentPropertyPopupPanel popupPanel) {
		// Requirements and any other object that does not belong to an entity are left unchanged.
		if (EquipmentPropertyEditorUtil.belongsToEntity(getEditedObject())) {
			Map<String, Object> flexiblePropertyValues = popupPanel.getFlexiblePropertyValues();
			IMESFlexibleAttributeEquipmentProperty flexibleProperty = (IMESFlexibleAttributeEquipmentProperty) getEditedObject();
			flexibleProperty.setAttributes(flexiblePropertyValues);
		}
	}

	public static void register() {
		IMESCellEditorFactory cellEditorFactory = new IMESCellEditorFactory() {
			@Override
			public CellEditor create() {
				return new FlexibleAttributeEquipmentPropertyCellEditor();
			}
		};
		// One factory instance serves both usages. Runtime also covers property requirements,
		// which is why loading checks for requirement objects before casting.
		EquipmentPropertyEditorManager.registerCellEditorFactoryForProperty(cellEditorFactory, FlexibleAttributeEquipmentPropertyType.class,
				EnumEqmPropertyTypeUsage.SPECIFICATION);
		EquipmentPropertyEditorManager.registerCellEditorFactoryForPropertyAndPropertyReq(cellEditorFactory, FlexibleAttributeEquipmentPropertyType.class,
				EnumEqmPropertyTypeUsage.RUNTIME);
	}
}
