package com.talvaria.mes.shared.phasemvc;

import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseExecutor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;
import java.util.Vector;

import javax.swing.JButton;

/**
 * AbstractPhaseActionView for Custom Action
 *
 * @param <ModelType> the model type
 */
public class AbstractPhaseActionView0100<ModelType extends AbstractPhaseModel0100> extends AbstractPhaseBaseView0100<ModelType>
{
    /**
     *
     */
    private static final long serialVersionUID = 1L;

    /**
     * @param model
     */
    public AbstractPhaseActionView0100(ModelType model)
    {
        super(model);
    }

    /**
     * Registers the listener; only allowed in completed state.
     *
     * @param viewEventListener
     */
    @Override
    public void registerViewEventListener(IPhaseViewEventListener0100 viewEventListener)
    {
        // Unlike the base view, which demands ACTIVE, an action view accepts a listener only once
        // the phase status is COMPLETED. Any other status throws and keeps the previous listener.
        if (getModel().getStatus() != IPhaseExecutor.Status.COMPLETED)
        {
            throw new IllegalStateException("A barcode listener may only be attached in completed state only!");
        }

        this.viewEventListener = viewEventListener;
    }

    protected void createActionPanel(int actionButtonId)
    {
        // createPhaseActionComponent in the executor calls this, so every action view used there
        // must override it.
        throw new UnsupportedOperationException(
                "Illegal call of createActionPanel()." + "Subclass has to override this method to support it.");
    }

    protected void configureViewPropertyButton(JButton button, String viewProperty)
    {
        button.addActionListener(new FireViewPropertyButtonListener(viewProperty));
    }

    /**
     * Listener firing view property change
     */
    class FireViewPropertyButtonListener implements ActionListener
    {

        private final String viewProperty;

        public FireViewPropertyButtonListener(String viewProperty)
        {
            this.viewProperty = viewProperty;
        }

        /** {@inheritDoc} */
        @Override
        public void actionPerformed(ActionEvent e)
        {
            // Firing false to true means fireViewPropertyChange never drops the event as
            // unchanged, so each click reaches the listener.
            fireViewPropertyChange(viewProperty, false, true);
        }
    }

    @Override
    protected void createUI()
    {
        // Action views build their UI through createActionPanel(int), so this always throws.
        throw new UnsupportedOperationException("unsupported call, use createActionPanel()instead ");
    }


	/**
	 * defines the texts on the action buttons which are displayed in the navigator.
	 *
	 * @return List&lt;String&gt; with action button texts.
	 */
	protected List<String> getActionButtonTexts()
	{
		// The default is a new empty list on each call. Subclasses override it to supply button
		// texts.
		return new Vector<String>();
	}
}
