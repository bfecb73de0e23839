package com.talvaria.mes.apps.recipeeditor.impl.frame.ui.parameters;

import javax.swing.JButton;

/**
 * <p>
 * Additional button to lock an unlocked parameter fix.
 * </p>
 */
class DoLockParameterManager extends AbstractLockParameterMananger {

	/**
	 * Create a {@link DoLockParameterManager}.
	 * 
	 * @param theParameterExplorerContext
	 *            the parameter explorer context
	 */
	DoLockParameterManager(IParameterExplorerContext theParameterExplorerContext) {
		// The true flag goes to the lock base class; this subclass adds only that flag and its
		// button.
		super(theParameterExplorerContext, true);
	}

	@Override
	public JButton createButton() {
		return createButton("lockParameter", "lockParameterButton", true); //$NON-NLS-1$ //$NON-NLS-2$
	}
}
