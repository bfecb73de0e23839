/*
 * Wraps another Swing Action so that running it first asks an IActionValidator whether the fields
 * are consistent, and passes the event on only when they are. Every other Action method forwards
 * straight to the wrapped action, so both share the same values, enabled state and listeners.
 */
package com.talvaria.mes.apps.masterdata.ifc.eqmPropertyEditor;

import java.awt.event.ActionEvent;
import java.beans.PropertyChangeListener;

import javax.swing.Action;

/** Wraps action with validation field consistency when executed */
class ActionWithValidation implements Action {

	/**
	 * The wrapped action, which receives every call this class does not intercept.
	 */
	private final Action oldAction;
	/**
	 * Consulted on each actionPerformed call before the wrapped action may run.
	 */
	private final IActionValidator actionValidator;

	ActionWithValidation(final Action mOldAction, final IActionValidator mActionValidator) {
		super();
		this.oldAction = mOldAction;
		this.actionValidator = mActionValidator;
	}

	@Override
	public void actionPerformed(final ActionEvent e) {
		// the wrapped action only runs when the fields are consistent
		if (this.actionValidator.verifyFieldConsistency()) {
			this.oldAction.actionPerformed(e);
		}
	}

	/**
	 * From here on each method only delegates, so a key put through the wrapper is visible on the
	 * wrapped action and the reverse.
	 */
	@Override
	public Object getValue(final String key) {
		return this.oldAction.getValue(key);
	}

	@Override
	public void putValue(final String key, final Object value) {
		this.oldAction.putValue(key, value);
	}

	@Override
	public void setEnabled(final boolean b) {
		this.oldAction.setEnabled(b);
	}

	@Override
	public boolean isEnabled() {
		return this.oldAction.isEnabled();
	}

	@Override
	public void addPropertyChangeListener(final PropertyChangeListener listener) {
		this.oldAction.addPropertyChangeListener(listener);
	}

	@Override
	public void removePropertyChangeListener(final PropertyChangeListener listener) {
		this.oldAction.removePropertyChangeListener(listener);
	}

}
