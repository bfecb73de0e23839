/*
 * Base for panels whose input rows can be added while the form is running. The button from
 * createAddParamButton calls the subclass's addInputFieldsElement and then repacks the top-level
 * window so it resizes to fit the new row.
 */
package com.talvaria.mes.dcs.impl.ui;

import java.awt.Button;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JFrame;
import javax.swing.JPanel;

public abstract class AddableInputFieldsPanel extends JPanel {

	private static final long serialVersionUID = 1L;

	/**
	 * The top-level ancestor must be a JFrame; any other root container makes the cast throw
	 * ClassCastException.
	 */
	protected static void packJFrame(JPanel jPanel) {
		JFrame frame = (JFrame) getRoot(jPanel);
		frame.pack();
	}

	/**
	 * Climbs getParent() until it returns null; a container with no parent is returned as it is.
	 */
	private static Container getRoot(Container container) {
		Container parent = container;

		while (true) {
			if (parent.getParent() != null) {
				parent = parent.getParent();
			} else {
				break;
			}
		}

		return parent;
	}

	protected Button createAddParamButton(String btntext) {
		Button addParamBtn = new Button(btntext);

		class NewParamActionListener implements ActionListener {

			public void actionPerformed(ActionEvent event) {
				addInputFieldsElement();
				packJFrame(AddableInputFieldsPanel.this);
			}

		}

		addParamBtn.addActionListener(new NewParamActionListener());

		return addParamBtn;
	}

	protected abstract void addInputFieldsElement();
}
