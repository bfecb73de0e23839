/*
 * Swing action that opens the dashboard help at the named detailed-view topic, unlike the menu
 * help action, which passes no topic.
 */
package com.talvaria.mes.apps.exceptiondashboard.impl.action;

import com.talvaria.mes.apps.exceptiondashboard.impl.ExceptionDashboard;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

public class EDBToolBarHelpAction extends AbstractAction {
	private static final long serialVersionUID = 1L;

	@Override
	public void actionPerformed(ActionEvent voEvent) {
		ExceptionDashboard.getInstance().displayHelp("DetailedViewHelpContents");
	}

}
