/*
 * Swing action that passes one filter to the navigation controller's save, labelled with the
 * filter's name when built.
 */
package com.talvaria.mes.apps.exceptiondashboard.impl.filter.action;

import com.talvaria.mes.apps.exceptiondashboard.ifc.dialog.PRCFilterMessages;
import com.talvaria.mes.apps.exceptiondashboard.impl.ExceptionDashboard;
import com.talvaria.mes.apps.exceptiondashboard.impl.filter.IMESPRCFilter;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

public class SaveFilterAction extends AbstractAction {

	private static final long serialVersionUID = 1L;
	private static final String SAVE_FILTER_ACTION_MSG_ID = "SaveFilterAction_Label";

	private final IMESPRCFilter prcFilter;

	public SaveFilterAction(IMESPRCFilter prcFilter) {
		super(PRCFilterMessages.getMessage(SAVE_FILTER_ACTION_MSG_ID, new Object[] { prcFilter.getName() }));
		this.prcFilter = prcFilter;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		ExceptionDashboard ed = ExceptionDashboard.getInstance();
		// Unlike SaveAsFilterAction, no frame is passed and no name-clash exception is caught, so
		// anything the save throws reaches the caller.
		ed.getNavigationController().saveFilter(this.prcFilter);
	}

}
