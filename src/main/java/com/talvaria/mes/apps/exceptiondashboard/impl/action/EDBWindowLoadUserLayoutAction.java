/*
 * Swing action that loads the user's saved window layout into the dashboard by delegating to the
 * shared instance; the event is not used.
 */
package com.talvaria.mes.apps.exceptiondashboard.impl.action;

import com.talvaria.mes.apps.exceptiondashboard.impl.ExceptionDashboard;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

public class EDBWindowLoadUserLayoutAction extends AbstractAction {
	private static final long serialVersionUID = -8872612391375916887L;

	@Override
	public void actionPerformed(ActionEvent voEvent) {
		ExceptionDashboard.getInstance().loadUserLayout();
	}
}
