/*
 * Eagerly created singleton that serves localized strings for the property type selection editor
 * from the default editor message pack; getMessage is a static shorthand for getLocalizedMessage
 * on that single instance.
 */
package com.talvaria.mes.apps.recipeeditor.ifc.celleditors.propertytype;

import com.talvaria.mes.apps.recipeeditor.ifc.frame.dialog.ISFCEditorDialogs;
import com.talvaria.mes.clientfw.docking.ifc.editor.MESEditorMessages;

public class MESEquipmentPropertyTypeSelectionEditorMessages extends MESEditorMessages {

	private static final MESEquipmentPropertyTypeSelectionEditorMessages INSTANCE = new MESEquipmentPropertyTypeSelectionEditorMessages();

	private MESEquipmentPropertyTypeSelectionEditorMessages() {
		super(ISFCEditorDialogs.EditorMsgPackType.DEFAULT.getMsgPackName());
	}

	public static MESEquipmentPropertyTypeSelectionEditorMessages getInstance() {
		return INSTANCE;
	}

	public static String getMessage(String key) {
		return INSTANCE.getLocalizedMessage(key);
	}

}
