/*
 * Base for number equipment property cell editors; it accepts every editor style and leaves
 * building the popup panel to subclasses.
 */
package com.talvaria.mes.apps.masterdata.ifc.eqmPropertyEditor;

/**
 * Abstract class for cell editors for Integer Double values.
 * 
 */
public abstract class AbstractNumberEquipmentPropertyTypeCellEditor<T, NumberType extends Number> extends AbstractEquipmentPropertyTypeCellEditorWithPopup<T> {
	
	private static final long serialVersionUID = 1L;
	
	@Override
	public boolean isEditorStyleSupported(int editorStyle) {
		return true;
	}

	@Override
	protected abstract AbstractEquipmentPropertyTypeCellEditorPopupPanel createPopupPanel(T objectEditing);
}
