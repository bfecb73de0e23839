/*
 * Edits flexible-attribute string values. It reads and writes the inherited objectEditing field
 * directly. register binds it to String only under its own editor context, so it takes effect only
 * where that context is requested.
 */
package com.talvaria.mes.apps.masterdata.ifc.eqmPropertyEditor;

import com.talvaria.mes.clientfw.commons.ifc.grid.MESCellEditorManager;
import com.talvaria.mes.clientfw.commons.ifc.grid.editor.IMESCellEditorFactory;
import com.talvaria.mes.clientfw.commons.ifc.grid.editor.MESEditorContext;

import javax.swing.CellEditor;

/**
 * CellEditor for strings in the flexible attribute editor context.
 * 
 */
public class FlexibleAttributeDefinitionStringCellEditor extends AbstractSingleLineStringCellEditorWithMaxLength<String> {

	private static final long serialVersionUID = 1L;

	/**
	 * Used as the registration key; lookups must pass this same context to get this editor.
	 */
	public static final MESEditorContext EDITOR_CONTEXT = new MESEditorContext("FlexibleAttribute#String");

	@Override
	protected String getStringValue() {
		return objectEditing;
	}

	@Override
	protected void setStringValue(String valueInEditor) {
		objectEditing = valueInEditor;
	}

	public static void register() {
		IMESCellEditorFactory factory = new IMESCellEditorFactory() {
			@Override
			public CellEditor create() {
				return new FlexibleAttributeDefinitionStringCellEditor();
			}
		};

		MESCellEditorManager.registerEditor(String.class, factory, EDITOR_CONTEXT);
	}
}
