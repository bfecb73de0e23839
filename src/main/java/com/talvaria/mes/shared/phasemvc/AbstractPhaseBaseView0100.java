/*
 * Provides the base Swing panel for a phase view. It requires a non-null model, subscribes itself
 * to the model's property changes, and wraps itself in a busy-painter decorator. One view event
 * listener, set only while the model is ACTIVE, receives confirmations, barcode scans and view
 * property changes; with none set, the fire methods only log a warning. Scans pass on only while
 * the model reports focus, and the busy indicator stays on until the deferred handling ends.
 * Static helpers build confirm and instruction panels, set the default focus component and report
 * unexpected exceptions through the exception handler service.
 */
package com.talvaria.mes.shared.phasemvc;

import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseExecutor;
import com.talvaria.mes.apps.ebr.ifc.phase.ui.SwingPhasePanelFocusTraversalPolicy;
import com.talvaria.mes.apps.ebr.ifc.swing.ConfirmButton;
import com.talvaria.mes.apps.ebr.ifc.swing.PhaseColumnLayout;
import com.talvaria.mes.apps.ebr.ifc.swing.PhaseSwingHelper;
import com.talvaria.mes.clientfw.commons.ifc.swing.IBarcodeScannedListener;
import com.talvaria.mes.commons.base.ifc.IExceptionHandler;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.FocusTraversalPolicy;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This class provides common functions for the phase view.
 *
 *
 */
public abstract class AbstractPhaseBaseView0100<ModelType extends AbstractPhaseModel0100> extends JPanel
    implements PropertyChangeListener
{

    private static final long serialVersionUID = 1L;

    protected static final Log LOGGER = LogFactory.getLog(AbstractPhaseBaseView0100.class);

    public static final String NAME_POSTFIX_INSTRUCTION_TEXT1 = "InstructionText1";

    /**
     * Built once in the constructor around this panel; busyPainter is the only place here that
     * switches it.
     */
    protected final BusyPainterPanelDecorator0100 busyPainterDecorator;

    private ModelType model = null;

    // callback for barcode scanner or confirm button
    protected IPhaseViewEventListener0100 viewEventListener;

    /**
     * Not called by the constructor, so the caller must invoke it after construction, as the
     * executor does right after createView.
     */
    protected abstract void createUI();

    /**
     * @param model
     */
    protected AbstractPhaseBaseView0100(ModelType model)
    {
        super();
        // Checked before anything else, since the listener registration below would otherwise fail
        // on a null model.
        if (model == null)
        {
            throw new IllegalArgumentException("model must not be null.");
        }
        this.model = model;
        // The model keeps a reference to this view from here on; the propertyChange below is
        // empty, so subclasses override it to react.
        this.model.addPropertyChangeListener(this);
        busyPainterDecorator = new BusyPainterPanelDecorator0100(this);
    }

    public ModelType getModel()
    {
        return model;
    }

    /** {@inheritDoc} */
    @Override
    public void propertyChange(PropertyChangeEvent evt)
    {
    }

    /**
     * Registers the listener; only allowed in active state.
     *
     * @param viewEventListener
     */
    public void registerViewEventListener(IPhaseViewEventListener0100 viewEventListener)
    {
        // The action view subclass overrides this check to demand COMPLETED instead, so the
        // allowed state depends on the view type.
        if (model.getStatus() != IPhaseExecutor.Status.ACTIVE)
        {
            throw new IllegalStateException("A barcode listener may be attached in active state only!");
        }
        this.viewEventListener = viewEventListener;
    }

	/**
	 * Unregisters all listeners attached to this view.
	 */
	public void unregisterListeners()
	{
		//Override to unregister the listeners you attached in the registerViewEventListener method
	}

    public void busyPainter(boolean on)
    {
        busyPainterDecorator.setBusy(on);
    }

    /**
     * Creates a new ConfirmButton without registering an event listener
     *
     * @return button instance
     */
    protected ConfirmButton createConfirmButton()
    {
        // The barcode type comes from the model status at creation time, so a button made in one
        // status keeps that type after the status changes.
        return new ConfirmButton(PhaseSwingHelper.getBarcodeType(getModel().getStatus()));
    }

    protected Component createConfirmPanel(ConfirmButton confirmButton)
    {
        final JPanel confirmPanel = new JPanel(new GridBagLayout());
        confirmPanel.setName("confirmPanel");
        // Width is fixed at 190, and height is the button height plus 18 for the 9-pixel insets
        // above and below; a 30-pixel button gives 48.
        confirmPanel.setPreferredSize(new Dimension(190,
            confirmButton.getPreferredSize().height + 18));
        confirmPanel.setOpaque(false);
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(9, 9, 9, 9);
        gridBagConstraints.weighty = 1.0D;
        gridBagConstraints.weightx = 1.0D;
        // With both weights at 1, the cell fills the panel and this anchor pins the button to its
        // bottom-right corner.
        gridBagConstraints.anchor = GridBagConstraints.LAST_LINE_END;
        confirmPanel.add(confirmButton, gridBagConstraints);
        return confirmPanel;
    }

    protected Component createInstructionPanel(String text, int width)
    {
    	JPanel instructionPanel = PhaseSwingHelper.createPanel();
    	((FlowLayout)instructionPanel.getLayout()).setHgap(9);
    	((FlowLayout)instructionPanel.getLayout()).setVgap(9);
        // The label width subtracts the 9-pixel gap on both sides, so a width of 400 gives 382.
        JComponent description = PhaseSwingHelper.createMultiLineLabel(
        		text, instructionPanel, width - 18);
        instructionPanel.add(description, PhaseColumnLayout.Column.FIRST_COLUMN);
        return instructionPanel;
    }

    /**
     * This shows a dialog stating that an unexpected error happened. This should be the general method to handle exceptions in the
     * view which cannot be handed to the executor!
     *
     * @param exception
     */
    public static void handleExceptionWithDialog(Exception exception)
    {
        // Uses a fixed message id with no extra arguments and -1 as the numeric argument, so every
        // call shows the same generic error.
        ServiceFactory.getService(IExceptionHandler.class).handleError("internalError_ErrorMsg", null, null,
                -1, exception);
    }

    public static void setDefaultFocusComponent(JPanel panel, JComponent component)
    {
        FocusTraversalPolicy defaultFocusTraversalPolicy = new SwingPhasePanelFocusTraversalPolicy(component);
        panel.setFocusTraversalPolicy(defaultFocusTraversalPolicy);
        // Marks the panel as a policy provider so its own policy, not an ancestor's, governs
        // traversal among its children.
        panel.setFocusTraversalPolicyProvider(true);
    }

    protected void setDefaultFocusComponentView(JComponent component)
    {
        setDefaultFocusComponent(this, component);
    }

    public void firePhaseConfirmed()
    {
        // The busy indicator is switched off only after phaseConfirmed returns normally.
        if (viewEventListener != null)
        {
            viewEventListener.phaseConfirmed();
            busyPainter(false);
        }
        else
        {
            LOGGER.warn("no eventlistener registered");
        }
    }

    class BarcodeScanForwarder implements IBarcodeScannedListener
    {
        @Override
        public void barcodeScanned(final String barcode)
        {
            // A scan is dropped silently when no listener is set or the model is not focused, and
            // the busy indicator is not touched then.
            if ((viewEventListener != null) && model.isFocused())
            {
                // Switched on at once so the busy state shows before the queued handling runs.
                busyPainter(true);
                // handle the barcode scan in a later cycle of the event dispatch thread
                SwingUtilities.invokeLater(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        try
                        {
                            // The field is read again when the task runs, not captured at scan
                            // time.
                            viewEventListener.barcodeScanned(barcode);
                        }
                        catch (RuntimeException e)
                        {
                            ServiceFactory.getService(IExceptionHandler.class)
                                    .handleUnexpectedProblem(e);
                            // Rethrown after reporting so the failure still reaches the event
                            // dispatch thread, while finally still clears the busy state.
                            throw e;
                        }
                        finally
                        {
                            busyPainter(false);
                        }
                    }
                });
            }
        }
    }

    public void fireViewPropertyChange(String viewProperty, Object oldValue, Object newValue)
    {
        if (viewEventListener != null)
        {
            // skip if the value did not change
            if ((oldValue != null) && (newValue != null) && oldValue.equals(newValue))
            {
                return;
            }

            try
            {
                viewEventListener.propertyChange(new PropertyChangeEvent(this, viewProperty, oldValue, newValue));
            }
            catch (RuntimeException e)
            {
                // The dialog is shown first, then the exception is rethrown to the caller.
                AbstractPhaseBaseView0100.handleExceptionWithDialog(e);
                throw e;
            }
        }
        else
        {
            LOGGER.warn("no eventlistener registered");
        }
    }

}
