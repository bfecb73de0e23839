/*
 * Shows the validation message of a cell edit rejected with EditingNotStoppedException in an error
 * dialog, instead of letting the exception leave this table; finishEditing ends any open edit.
 */
package com.talvaria.mes.apps.recipeeditor.ifc.frame.util.table;

import com.jidesoft.grid.EditingNotStoppedException;
import com.talvaria.mes.apps.recipeeditor.ifc.factory.SingletonProviderRecipeDesigner;
import com.talvaria.mes.clientfw.commons.ifc.grid.HierarchicalTableEx;

import javax.swing.event.ChangeEvent;

import org.apache.commons.lang3.StringUtils;

/**
 * HierarchicalTable extension which shows errors received in an EditingNotStoppedException to the user.
 * 
 * 
 */
public class HierarchicalTableHandlingValidationErrors extends HierarchicalTableEx {

	private static final long	serialVersionUID	= 3909605876222046794L;

	/**
	 * Creates a {@link HierarchicalTableHandlingValidationErrors}.
	 */
	public HierarchicalTableHandlingValidationErrors() {
		super();

		// Standard Swing table property: when focus leaves the table, the open cell edit is ended.
		putClientProperty("terminateEditOnFocusLost", Boolean.TRUE);
	}

	@Override
	public void editingStopped(ChangeEvent evt) {

		try {
			super.editingStopped(evt);
		} catch (EditingNotStoppedException e) {
			String msg = e.getValidationResult().getMessage();
			// A null or empty message shows no dialog, but the exception is still caught.
			if (StringUtils.isNotEmpty(msg)) {
				SingletonProviderRecipeDesigner.getDialogSupport().errorDialogWithLocalizedMessage(this, msg);
			}
		}
	}

	protected void finishEditing() {

		if (isEditing()) {
			getCellEditor().stopCellEditing();
			// If the editor refused to stop, for example on invalid input, the edit is cancelled.
			if (isEditing()) {
				getCellEditor().cancelCellEditing();
			}
		}
	}
}
