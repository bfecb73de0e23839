/*
 * Swing action that resets the dashboard's window layout by delegating to the shared dashboard
 * instance; the event is not used.
 */
package com.talvaria.mes.apps.exceptiondashboard.impl.action;

import com.talvaria.mes.apps.exceptiondashboard.impl.ExceptionDashboard;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

public class EDBResetLayoutAction extends AbstractAction {
	private static final long serialVersionUID = 5683549324330213386L;

	@Override
	public void actionPerformed(ActionEvent voEvent) {
		ExceptionDashboard.getInstance().resetLayout();
	}
}
