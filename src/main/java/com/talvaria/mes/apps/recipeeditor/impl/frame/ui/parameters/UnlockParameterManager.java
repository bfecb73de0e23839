package com.talvaria.mes.apps.recipeeditor.impl.frame.ui.parameters;

import javax.swing.JButton;

/**
 * Parameter button manager for unlock parameter.
 */
class UnlockParameterManager extends AbstractLockParameterMananger
{
	/**
	 * Create a new UnlockParameterManager.
	 * 
	 * @param theParameterExplorerContext the parameter explorer context
	 */
	UnlockParameterManager(final IParameterExplorerContext theParameterExplorerContext)
	{
		// False selects the unlock variant of the shared lock manager base.
		super(theParameterExplorerContext, false);
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see com.talvaria.mes.apps.recipeeditor.impl.frame.ui.parameters.IParameterButtonManager#createButton()
	 */
	@Override
	public JButton createButton()
	{
		return createButton("unlockParameter", "unlockParameterButton", true);
	}
}
