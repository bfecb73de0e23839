/*
 * Shows two buttons that run caller-supplied start and stop callables and swap which button is
 * enabled. The start button is enabled only after a successful stop, and the stop button only
 * after a successful start. The panel opens with start disabled and stop enabled. A failed call
 * leaves both buttons as they were and shows an error dialog.
 */
package com.talvaria.mes.dcs.impl.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.concurrent.Callable;

import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * A simple panel to start and stop listeners (configured in callback methods)
 * 
 *
 */
public class StartStopListenersPanel extends JPanel {

	private static final long serialVersionUID = 1L;

	private final JButton startListenerButton = new JButton("Start listener");
	private final JButton stopListenerButton = new JButton("Stop listener");

	/**
	 * @param startActions
	 *            A callable whose return value indicates whether starting was successful
	 * @param stopActions
	 *            A callable whose return value indicates whether stopping was successful
	 */
	public StartStopListenersPanel(final Callable<Boolean> startActions, final Callable<Boolean> stopActions) {
		super();

		// Start is disabled at first and stop stays enabled, so the first click the panel allows
		// is a stop.
		startListenerButton.setEnabled(false);
		startListenerButton.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				try {
					// The callable runs on the event dispatch thread, so the UI waits until it
					// returns. A false result leaves the buttons unchanged. A null result fails
					// when unboxed and ends up in the catch below.
					if (startActions.call()) {
						startListenerButton.setEnabled(false);
						stopListenerButton.setEnabled(true);
					}
				} catch (Exception e1) {
					JOptionPane.showMessageDialog(StartStopListenersPanel.this, getMessage(e1), "DCS error",
							JOptionPane.ERROR_MESSAGE);
				}
			}

		});

		stopListenerButton.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				try {
					if (stopActions.call()) {
						startListenerButton.setEnabled(true);
						stopListenerButton.setEnabled(false);
					}
				} catch (Exception e1) {
					JOptionPane.showMessageDialog(StartStopListenersPanel.this, getMessage(e1), "DCS error",
							JOptionPane.ERROR_MESSAGE);
				}
			}

		});

		add(startListenerButton);
		add(stopListenerButton);
	}

	/**
	 * Falls back to toString() when the exception has no message, so the dialog never shows an
	 * empty text. A bare NullPointerException, for example, shows its class name.
	 */
	private static String getMessage(final Exception e) {
		String message = e.getMessage();
		if (null == message) {
			message = e.toString();
		}
		return message;
	}

}
