/*
 * Swing action that opens the dashboard help with a null topic, where the toolbar help action
 * passes a named topic.
 */
package com.talvaria.mes.apps.exceptiondashboard.impl.action;

import com.talvaria.mes.apps.exceptiondashboard.impl.ExceptionDashboard;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

public class EDBHelpAction extends AbstractAction {
	private static final long serialVersionUID = 4341422934078135708L;

	@Override
	public void actionPerformed(ActionEvent voEvent) {
		ExceptionDashboard.getInstance().displayHelp(null);
	}
}
