package com.talvaria.mes.commons.shared.phase.mvc;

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
 * Abstract base class for all phase base views based on model class 0200.
 * 
 */
public abstract class AbstractPhaseBaseView0200<ModelType extends AbstractPhaseModel0200> extends JPanel implements
        PropertyChangeListener {

    private static final long serialVersionUID = 1L;

    /**
     * Forwards scanned barcodes to the registered view event listener while
     * the model is focused.
     */
    class BarcodeScanForwarder implements IBarcodeScannedListener {
        @Override
        public void barcodeScanned(final String barcode) {
            // A scan is dropped when no listener is registered or the model is not focused.
            if (viewEventListener != null) {
                if (model.isFocused()) {
                    // The view is marked busy before the work is posted. The finally block clears
                    // it even if the listener throws.
                    busyPainter(true);

                    SwingUtilities.invokeLater(new Runnable() {
                        public void run() {
                            try {
                                viewEventListener.barcodeScanned(barcode);
                            } catch (final RuntimeException ex) {
                                ServiceFactory.getService(IExceptionHandler.class)
                                        .handleUnexpectedProblem(ex);
                                // The failure is reported through the exception handler first and
                                // then rethrown on the event dispatch thread.
                                throw ex;
                            } finally {
                                busyPainter(false);
                            }
                        }
                    });
                }
            }
        }
    }

    protected static final Log LOGGER = LogFactory.getLog(AbstractPhaseBaseView0200.class);

    public static final String NAME_POSTFIX_INSTRUCTION_TEXT1 = "InstructionText1";

    protected final BusyPainterPanelDecorator0200 busyPainterDecorator;

    protected Component createConfirmPanel(final ConfirmButton confirm) {
        JPanel confirmpnl = new JPanel(new GridBagLayout());
        confirmpnl.setName("confirmPanel");
        // The width is fixed at 190. The height is the button height plus 18, which covers the 9
        // px top and bottom insets; a 40 px button gives 58.
        confirmpnl.setPreferredSize(new Dimension(190,
                confirm.getPreferredSize().height
                        + 18));
        confirmpnl.setOpaque(false);
        GridBagConstraints gridBagConstraints0 = new GridBagConstraints();
        gridBagConstraints0.insets = new Insets(9, 9,
                9, 9);
        gridBagConstraints0.weighty = 1.0;
        gridBagConstraints0.weightx = 1.0;
        // The weights of 1.0 give the cell all spare space, and LAST_LINE_END pins the button to
        // the bottom-right corner.
        gridBagConstraints0.anchor = GridBagConstraints.LAST_LINE_END;
        confirmpnl.add(confirm, gridBagConstraints0);
        return confirmpnl;
    }

    protected Component createInstructionPanel(final String line1, final int totalWidth) {
        JPanel pnlTxt = PhaseSwingHelper.createPanel(); // actually FlowLayout
        ((FlowLayout)pnlTxt.getLayout()).setHgap(9);
        ((FlowLayout)pnlTxt.getLayout()).setVgap(9);
        // Removes the 9 px horizontal gap on both sides, so the label fits inside the panel. For
        // example, 400 gives 382.
        final int width = totalWidth - 2 * 9;
        Component descr1Lbl = PhaseSwingHelper.createMultiLineLabel(line1, pnlTxt, width);
        pnlTxt.add(descr1Lbl, PhaseColumnLayout.Column.FIRST_COLUMN);
        return pnlTxt;
    }

    public static void handleExceptionWithDialog(Exception e) {
        ServiceFactory.getService(IExceptionHandler.class).handleError(
                "internalError_ErrorMsg", null, null, -1, e);

    }

    public static void setDefaultFocusComponent(JPanel phasePanel, JComponent default_input) {
        // The provider flag makes Swing use this policy when focus traverses into the panel, so
        // default_input gets the initial focus.
        phasePanel.setFocusTraversalPolicy(new SwingPhasePanelFocusTraversalPolicy(default_input));
        phasePanel.setFocusTraversalPolicyProvider(true);
    }

    /**
     * The phase specific view listener. Must be registered to view and will be
     * called from view when event happens. be notified on viewtriggered events.
     */
    protected IPhaseViewEventListener0200 viewEventListener;

    /**
     * The model to be represented.
     */
    private ModelType model = null;

    /**
     * Constructor setting model.<br>
     * 
     * @param model
     *            the model to be represented.
     */
    protected AbstractPhaseBaseView0200(ModelType model) {
        // The model is required. The view registers itself on it right away, so model events reach
        // propertyChange, which is empty here.
        if (model == null) {
            throw new IllegalArgumentException("model must not be null.");
        }
        this.model = model;
        this.model.addPropertyChangeListener(this);
        // Created last because it receives the fully initialised view.
        this.busyPainterDecorator = new BusyPainterPanelDecorator0200(this);
    }

    /**
     * Set the busy state of this view. This should true for the time when the framework processes some action initiated
     * from the view and false if the view is ready for input by the end user.
     * 
     * @param busy
     */
    public void busyPainter(boolean busy) {
        busyPainterDecorator.setBusy(busy);
    }

    /**
     * This methode creates the button for signal completion of phase.
     * 
     * @return a button implemented from framework.
     */
    protected ConfirmButton createConfirmButton() {
        return new ConfirmButton(PhaseSwingHelper.getBarcodeType(getModel().getStatus()));
    }

    protected abstract void createUI();

    // --- general events

    // --------------------------------------------------------------------

    /**
     * This method shall be called when the user has confirmed phase. (Typically
     * this is called from clicking on a confirm button in the view)
     */
    public void firePhaseConfirmed() {
        // The busy state is cleared only after the listener has returned. Without a listener, the
        // confirmation is only logged.
        if (viewEventListener != null) {
            viewEventListener.phaseConfirmed();
            busyPainter(false);
        } else {
            LOGGER.warn("no eventlistener registered");
        }
    }

    /**
     * This method shall invoke the property changed methode on the registered
     * controller. This Methode does not call this method if the new value
     * equals the old value If either the old or the new value are null, the
     * event will be triggered regardless.
     * 
     * @param propertyName
     * @param oldValue
     * @param newValue
     */
    public void fireViewPropertyChange(final String propertyName, final Object oldValue, final Object newValue) {
        if (this.viewEventListener != null) {
            // The event is suppressed only when both values are non-null and equal. A null on
            // either side always fires. For example, false to true fires, while "a" to "a" does
            // not.
            if (oldValue == null || newValue == null || !oldValue.equals(newValue)) {

                try {
                    this.viewEventListener.propertyChange(new PropertyChangeEvent(this, propertyName, oldValue, newValue));
                } catch (RuntimeException e) {
                    // The error is shown to the user, then rethrown so the caller still sees it.
                    handleExceptionWithDialog(e);
                    throw e;
                }
            }
        } else {
            LOGGER.warn("no eventlistener registered");
        }
    }

    /**
     * Gets the model.
     * 
     * @return the model.
     */
    public ModelType getModel() {
        return this.model;
    }

    public void propertyChange(PropertyChangeEvent evt) {
    }

    /**
     * Registers the framework als view event listener.
     * 
     * @param viewEventListener
     *            framework as {@link IPhaseViewEventListener0200}.
     */
    public void registerViewEventListener(IPhaseViewEventListener0200 viewEventListener) {
        // The base views accept a listener only in ACTIVE status. createPhaseComponent registers
        // the main view only in that status.
        if (model.getStatus() != IPhaseExecutor.Status.ACTIVE) {
            throw new IllegalStateException("A barcode listener may be attached in active state only!");
        }
        this.viewEventListener = viewEventListener;
    }

    /**
     * Sets the component with the default focuses.
     * 
     * @param view
     *            the default focused component.
     */
    protected void setDefaultFocusComponentView(JComponent view) {
        setDefaultFocusComponent(this, view);
    }

    /**
     * This is an empty hook. The executor calls it before completion and when the exception or
     * action view leaves the hierarchy.
     */
    public void unregisterListeners() {

    }
}
