/*
 * Supplies the table entry's new-line icon and a 12-pixel square error icon from master data
 * images.
 */
package com.talvaria.mes.apps.masterdata.ifc.frame.editor;

import com.talvaria.mes.clientfw.commons.ifc.grid.AbstractDynamicTableEntry;

import javax.swing.Icon;

public class AbstractEqmDynamicTableEntry extends AbstractDynamicTableEntry
{
	private static final int ICON_SIZE = 12;

	protected Icon getNewLineIcon()
	{
		// Passes false, so this image need not exist.
		return MDTImageSupport.getImage("add_sensitive", false);
	}

	protected Icon getErrorIcon()
	{
		return MDTEditorResources.getImage("CheckMessageLevelError_Icon", ICON_SIZE, ICON_SIZE, true); // mandatory
	}

}
