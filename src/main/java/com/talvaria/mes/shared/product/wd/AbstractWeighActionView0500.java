/*
 * Base for weigh views whose UI is a panel of action buttons. Subclasses must override
 * createActionPanel, because both it and createUI throw here. configureViewPropertyButton wires a
 * button so that a click fires a false-to-true view property change named by the button's action.
 * A view event listener is accepted only after the model reports the phase as completed.
 */
package com.talvaria.mes.shared.product.wd;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;
import java.util.Vector;

import javax.swing.JButton;

public class AbstractWeighActionView0500<ModelType extends IWeighBaseModel0500> extends AbstractWeighView0500<ModelType>
{
	private static final long serialVersionUID = 1L;

	public AbstractWeighActionView0500(final IDelegate0500<ModelType> p_viewDelegate)
	{
		super(p_viewDelegate);
	}

	@Override
	public void registerViewEventListener(IWeighViewEventListener0500 p_listener)
	{
		// In preview or active state this throws IllegalStateException and keeps the previously
		// registered listener.
		if (!getModel().isPhaseCompleted())
			throw new IllegalStateException("A barcode listener may only be attached in completed state only!");
		else
			viewEventListener = p_listener;
	}

	protected void createActionPanel(final int p_nrOfButtons)
	{
		throw new UnsupportedOperationException("Illegal call of createActionPanel()."
				+ "Subclass has to override this method to support it.");
	}

	protected void configureViewPropertyButton(final JButton p_button, final String p_action)
	{
		p_button.addActionListener(new FireViewPropertyButtonListener(p_action));
	}

	/***********************************************************
	 * Inner class implementations
	 */
	class FireViewPropertyButtonListener implements ActionListener
	{

		private final String viewProperty;

		public FireViewPropertyButtonListener(final String p_viewProperty)
		{
			viewProperty = p_viewProperty;
		}

		public void actionPerformed(final ActionEvent e)
		{
			// Firing false to true each time makes every click a real change, so listeners are
			// notified on repeated clicks too.
			fireViewPropertyChange(viewProperty, false, true);
		}

	}

	protected void createUI()
	{
		throw new UnsupportedOperationException("unsupported call, use createActionPanel()"
				+ "instead ");
	}
	
	protected List<String> getActionButtonTexts()
	{
		// The default is an empty list; a new Vector is returned on each call, so callers may fill
		// it.
		return new Vector<String>();
	}
}
