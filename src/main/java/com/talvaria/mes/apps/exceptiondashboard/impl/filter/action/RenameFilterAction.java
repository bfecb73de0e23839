/*
 * Swing action that asks the navigation controller to rename a filter, given by its name, with the
 * dashboard's main frame as dialog owner.
 */
package com.talvaria.mes.apps.exceptiondashboard.impl.filter.action;

import com.talvaria.mes.apps.exceptiondashboard.ifc.dialog.PRCFilterMessages;
import com.talvaria.mes.apps.exceptiondashboard.impl.ExceptionDashboard;
import com.talvaria.mes.apps.exceptiondashboard.impl.filter.IMESPRCFilter;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

public class RenameFilterAction extends AbstractAction {

	private static final long serialVersionUID = 1L;
	private static final String RENAME_FILTER_ACTION_MSG_ID = "RenameFilterAction_Label";

	private final IMESPRCFilter prcFilter;

	/**
	 * A null filter throws a NullPointerException here, before the field is set.
	 */
	public RenameFilterAction(IMESPRCFilter prcFilter) {
		super(PRCFilterMessages.getMessage(RENAME_FILTER_ACTION_MSG_ID, new Object[] { prcFilter.getName() }));
		this.prcFilter = prcFilter;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		ExceptionDashboard ed = ExceptionDashboard.getInstance();
		// The name is read at click time, unlike the label, which was fixed from the name at
		// construction.
		ed.getNavigationController().renameFilter(this.prcFilter.getName(), ed.getPcFormJFrame());
	}

}
