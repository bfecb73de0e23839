/*
 * Swing action that saves the user's current window layout from the dashboard by delegating to the
 * shared instance; the event is not used.
 */
package com.talvaria.mes.apps.exceptiondashboard.impl.action;

import com.talvaria.mes.apps.exceptiondashboard.impl.ExceptionDashboard;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

public class EDBWindowSaveUserLayoutAction extends AbstractAction {
	private static final long serialVersionUID = -721083453545470428L;

	@Override
	public void actionPerformed(ActionEvent voEvent) {
		ExceptionDashboard.getInstance().saveUserLayout();
	}

}
