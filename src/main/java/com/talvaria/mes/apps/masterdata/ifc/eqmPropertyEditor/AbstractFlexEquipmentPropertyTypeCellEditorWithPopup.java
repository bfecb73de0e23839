/*
 * Base for cell editors whose popup is an AbstractFlexEquipmentPropertyPopupPanel. The panel calls
 * back into this editor to fill its table, to write the rows back to the edited object, and to ask
 * whether the value column and the other columns may be edited.
 */
package com.talvaria.mes.apps.masterdata.ifc.eqmPropertyEditor;

import com.talvaria.mes.apps.masterdata.ifc.frame.editor.MDTEditorMessages;

public abstract class AbstractFlexEquipmentPropertyTypeCellEditorWithPopup<EquipmentObjectType, FlexiblePropertyType extends AbstractFlexibleDefinition<?>, FlexiblePropertyValueType, PopupPanelType extends AbstractFlexEquipmentPropertyPopupPanel<EquipmentObjectType, FlexiblePropertyType, FlexiblePropertyValueType>>
		extends AbstractEquipmentPropertyTypeCellEditorWithPopup<EquipmentObjectType> {
	
	@Override
	public boolean isEditorStyleSupported(int editorStyle) {
		// Accepts every editor style.
		return true;
	}

	protected final String getTitleMessage() {
		// The message key embeds getHelpNameDatatype between "CellEditorEqmProperty_" and
		// "_Title", and the property type identifier is the message argument.
		return MDTEditorMessages.getMessage("CellEditorEqmProperty_" + getHelpNameDatatype() + "_Title",
				new Object[] { getPropertyTypeIdentifier() });
	}

	/*
	 * called by AbstractFlexEquipmentPropertyPopupPanel to fill the popup
	 */
	protected abstract void transferDataFromEditedObjectToUI(PopupPanelType popupPanel);

	/*
	 * called by AbstractFlexEquipmentPropertyPopupPanel to write the popup's
	 * data back to the edited object
	 */
	protected abstract void transferDataFromUIToEditedObject(PopupPanelType popupPanel);
	
	/**
	 * Controls editability of the value column through ValueElementFilter.
	 */
	protected abstract boolean isPropertyRelatedDataEditable();
	
	/**
	 * Controls editability of every column other than value through ValueElementFilter.
	 */
	protected abstract boolean isPropertyTypeRelatedDataEditable();
}
