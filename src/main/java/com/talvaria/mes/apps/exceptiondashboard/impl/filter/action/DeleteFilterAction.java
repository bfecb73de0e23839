/*
 * Swing action that asks the dashboard's navigation controller to delete one given filter, with a
 * menu label built from that filter's name.
 */
package com.talvaria.mes.apps.exceptiondashboard.impl.filter.action;

import com.talvaria.mes.apps.exceptiondashboard.ifc.dialog.PRCFilterMessages;
import com.talvaria.mes.apps.exceptiondashboard.impl.ExceptionDashboard;
import com.talvaria.mes.apps.exceptiondashboard.impl.filter.IMESPRCFilter;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

public class DeleteFilterAction extends AbstractAction {

	private static final long serialVersionUID = 1L;
	private static final String DELETE_FILTER_ACTION_MSG_ID = "DeleteFilterAction_Label";

	private final IMESPRCFilter prcFilter;

	/**
	 * The name is read once here, so the label keeps the old name if the filter is renamed later;
	 * a null filter throws a NullPointerException here.
	 */
	public DeleteFilterAction(IMESPRCFilter prcFilter) {
		super(PRCFilterMessages.getMessage(DELETE_FILTER_ACTION_MSG_ID, new Object[] { prcFilter.getName() }));
		this.prcFilter = prcFilter;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		ExceptionDashboard ed = ExceptionDashboard.getInstance();
		ed.getNavigationController().deleteFilter(this.prcFilter);
	}

}
