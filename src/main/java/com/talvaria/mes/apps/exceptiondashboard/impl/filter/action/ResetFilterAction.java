/*
 * Swing action that hands one filter to the navigation controller's reset, labelled with the
 * filter's name at construction time.
 */
package com.talvaria.mes.apps.exceptiondashboard.impl.filter.action;

import com.talvaria.mes.apps.exceptiondashboard.ifc.dialog.PRCFilterMessages;
import com.talvaria.mes.apps.exceptiondashboard.impl.ExceptionDashboard;
import com.talvaria.mes.apps.exceptiondashboard.impl.filter.IMESPRCFilter;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

public class ResetFilterAction extends AbstractAction {

	private static final long serialVersionUID = 1L;
	private static final String RESET_FILTER_ACTION_MSG_ID = "ResetFilterAction_Label";
	
	private final IMESPRCFilter prcFilter;

	public ResetFilterAction(IMESPRCFilter prcFilter) {
		super(PRCFilterMessages.getMessage(RESET_FILTER_ACTION_MSG_ID, new Object[] { prcFilter.getName() }));
		this.prcFilter = prcFilter;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// The dashboard singleton is fetched on each click rather than kept in a field, so the
		// action holds only the filter.
		ExceptionDashboard ed = ExceptionDashboard.getInstance();
		ed.getNavigationController().resetFilter(this.prcFilter);
	}
}
