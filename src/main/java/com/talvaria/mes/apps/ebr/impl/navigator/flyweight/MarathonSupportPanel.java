/*
 * Base panel for navigator renderers that expose their buttons by name. Subclasses override the
 * getMarathonButton lookups they support; the others throw UnsupportedOperationException.
 */
package com.talvaria.mes.apps.ebr.impl.navigator.flyweight;

import com.talvaria.mes.apps.ebr.impl.navigator.flyweight.model.INavigatorFlyweightRendererModel;
import com.talvaria.mes.clientfw.commons.ifc.view.GraphicalButtonActivity;

import javax.swing.JButton;
import javax.swing.JPanel;

abstract class MarathonSupportPanel<MODEL_TYPE extends INavigatorFlyweightRendererModel> extends JPanel {

	private static final long serialVersionUID = 1L;
	
	GraphicalButtonActivity getMarathonButton() {
		throw new UnsupportedOperationException();
	}

	GraphicalButtonActivity getMarathonButton(int actionIndex) {
		throw new UnsupportedOperationException();
	}

	abstract void configureMarathonButton(NavigatorViewFlyWeight f, MODEL_TYPE model);

	protected static void addActionListener(GraphicalButtonActivity button, final NavigatorViewFlyWeight f, final int rowIndex,
			int columnIndex) {
		((JButton) button.getButton().getJComponent()).addActionListener(event -> {
			f.fireCComponentEvent(rowIndex, columnIndex);
		});
	}
}
