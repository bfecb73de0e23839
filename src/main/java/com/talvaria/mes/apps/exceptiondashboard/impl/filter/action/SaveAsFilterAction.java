/*
 * Swing action that asks the navigation controller to save a copy of one filter under a new name,
 * with the dashboard's main frame as dialog owner. It reports a name clash through
 * NewFilterAction's shared dialog.
 */
package com.talvaria.mes.apps.exceptiondashboard.impl.filter.action;

import com.talvaria.mes.apps.exceptiondashboard.ifc.dialog.PRCFilterMessages;
import com.talvaria.mes.apps.exceptiondashboard.impl.ExceptionDashboard;
import com.talvaria.mes.apps.exceptiondashboard.impl.filter.IMESPRCFilter;
import com.talvaria.mes.commons.base.ifc.exceptions.UniqueConstraintViolationException;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JFrame;

public class SaveAsFilterAction extends AbstractAction {

	private static final long serialVersionUID = 1L;
	private static final String SAVE_AS_FILTER_ACTION_MSG_ID = "SaveAsFilterAction_Label";
	
	/**
	 * Transient, so the filter is not written when the action is serialized.
	 */
	private final transient IMESPRCFilter prcFilter;

	public SaveAsFilterAction(IMESPRCFilter prcFilter) {
		super(PRCFilterMessages.getMessage(SAVE_AS_FILTER_ACTION_MSG_ID, new Object[] { prcFilter.getName() }));
		this.prcFilter = prcFilter;
	}
	
	@Override
	public void actionPerformed(ActionEvent event) {
		ExceptionDashboard ed = ExceptionDashboard.getInstance();
		JFrame pcFormJFrame = ed.getPcFormJFrame();

		try {
			ed.getNavigationController().saveFilterAs(this.prcFilter, pcFormJFrame);
		} catch(UniqueConstraintViolationException e) {
			NewFilterAction.displayUniqueConstraintViolationError();
		}
	}

}
