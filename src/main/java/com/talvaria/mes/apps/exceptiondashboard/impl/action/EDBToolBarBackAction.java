/*
 * Swing action that passes the toolbar back event on to the dashboard's performBackAction without
 * changing it, so the dashboard decides the navigation.
 */
package com.talvaria.mes.apps.exceptiondashboard.impl.action;

import com.talvaria.mes.apps.exceptiondashboard.impl.ExceptionDashboard;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

public class EDBToolBarBackAction extends AbstractAction {
	private static final long serialVersionUID = -4638791155986654313L;

	@Override
	public void actionPerformed(ActionEvent voEvent) {
		ExceptionDashboard.getInstance().performBackAction(voEvent);
	}
}
