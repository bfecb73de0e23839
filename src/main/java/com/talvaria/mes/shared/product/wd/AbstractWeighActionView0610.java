package com.talvaria.mes.shared.product.wd;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Collections;
import java.util.List;

import javax.swing.JButton;

/**
 * Base class for views handling actions and showing the status only.
 */
public class AbstractWeighActionView0610<ModelType extends IWeighBaseModel0610> extends AbstractWeighView0610<ModelType>
{
	private static final long serialVersionUID = 1L;

	public AbstractWeighActionView0610( final IDelegate0610<ModelType> delegate )
	{
		super( delegate );
	}

	/**
	 * Register view event listener. Only allowed once the phase is completed.
	 *
	 * @param listener the listener
	 */
	@Override
	public void registerViewEventListener( final IWeighViewEventListener0610 listener )
	{
		// Listeners may be attached only once the phase is completed; in preview or active state
		// this always throws.
		if( !getModel().isPhaseCompleted() )
		{
			throw new IllegalStateException( "A barcode listener may only be attached in completed state only!" );
		}
		viewEventListener = listener;
	}

	/**
	 * Create action panel.
	 *
	 * @param actionIndex the action index
	 */
	protected void createActionPanel( final int actionIndex )
	{
		// Subclasses that build action panels must override this; the base version always throws.
		throw new UnsupportedOperationException(
				"Illegal call of createActionPanel()." + "Subclass has to override this method to support it." );
	}

	/**
	 * Configure view property button.
	 *
	 * @param btn the btn
	 * @param viewProperty the view property
	 */
	protected void configureViewPropertyButton( final JButton btn, final String viewProperty )
	{
		btn.addActionListener( new FireViewPropertyButtonListener( viewProperty ) );
	}

	/**
	 * The Class FireViewPropertyButtonListener.
	 */
	class FireViewPropertyButtonListener implements ActionListener
	{
		private final String viewProperty;

		/**
		 * Instantiates a new fire view property button listener.
		 *
		 * @param property the property
		 */
		public FireViewPropertyButtonListener( final String property )
		{
			viewProperty = property;
		}

		/** {@inheritDoc} */
		@Override
		public void actionPerformed( final ActionEvent ae )
		{
			// Each click reports the property as switching from false to true.
			fireViewPropertyChange( viewProperty, false, true );
		}
	}

	/** {@inheritDoc} */
	@Override
	protected void createUI()
	{
		// Action views build their UI through createActionPanel, so this entry point always
		// throws.
		throw new UnsupportedOperationException(
				"unsupported call, use createActionPanel()"
						+ "instead " );
	}

	protected List<String> getActionButtonTexts()
	{
		// By default there are no action buttons; the returned list cannot be modified.
		return Collections.emptyList();
	}
}
