/*
 * Provides the Swing base of a weighing phase view: for an active phase it registers a barcode
 * proxy that forwards scans, and it connects the confirm button to the registered view event
 * listener's phaseConfirmed. It adds and removes a phase completion signature panel and scrolls
 * the surrounding scroll pane to it. Confirm button enabling works from any thread, and
 * instruction panels are laid out with or without a confirm button. unregisterListeners releases
 * the barcode registration and the confirm button wiring.
 */
package com.talvaria.mes.shared.product.wd;

import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseCompletionSignatureUIExtension;
import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseExecutor;
import com.talvaria.mes.apps.ebr.ifc.phase.uiextensions.PhaseUIExtensionsHelper;
import com.talvaria.mes.apps.ebr.ifc.swing.PhaseColumnLayout;
import com.talvaria.mes.apps.ebr.ifc.swing.PhaseSwingHelper;
import com.talvaria.mes.clientfw.commons.ifc.swing.BarcodeListenerSwingProxy;
import com.talvaria.mes.clientfw.pec.ifc.view.ScrollSupport;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public abstract class AbstractWeighPhaseView0610<ModelType extends IWeighBaseModel0610> extends
    AbstractWeighView0610<ModelType> {

    private static final long serialVersionUID = 1L;
    private static final Log LOGGER = LogFactory.getLog(AbstractWeighPhaseView0610.class);

    /**
     * Null until addCompletionSignaturePanel succeeds; the view holds at most one such extension
     * at a time.
     */
    private IPhaseCompletionSignatureUIExtension phaseCompletionSignatureUIExtension;

    /**
     * Final and null for inactive phases, so every use other than enableBarcodeInput checks it for
     * null.
     */
    protected final BarcodeListenerSwingProxy barcodeListenerProxy;

    protected AbstractWeighPhaseView0610(IDelegate0610<ModelType> delegate) {
        super(delegate);
        // The barcode proxy exists only for an active phase. enableBarcodeInput
        // dereferences it, so it applies to active phases only.
        if (getModel().isPhaseActive()) {
            // The proxy is registered right in the constructor, so scans are received as soon as
            // an active phase view is created.
            barcodeListenerProxy = new BarcodeListenerSwingProxy(this);
            barcodeListenerProxy.addBarcodeScannedListener(new BarcodeScanForwarder());
            barcodeListenerProxy.register();
        } else {
            //if the phase is not active, we do not need (and want) the listener
            barcodeListenerProxy = null;
        }
    }

    abstract protected JButton getConfirmButton();

    public IPhaseCompletionSignatureUIExtension getPhaseCompletionUIExtension() {
        return phaseCompletionSignatureUIExtension;
    }

    /** Add phase completion UI extension panel and scroll to it if it was added. */
    public void addCompletionSignaturePanel(final IPhaseExecutor executor) {
        // While a panel is present, further calls do nothing, so the extension is never added
        // twice.
        if (phaseCompletionSignatureUIExtension == null) {
            phaseCompletionSignatureUIExtension =
                PhaseUIExtensionsHelper.addPhaseCompletionSignatureUIExtension(executor, this);
            // The helper may add no extension and return null; then the layout is left unchanged
            // and nothing is scrolled.
            if (phaseCompletionSignatureUIExtension != null) {
                validate();
                // create the new layout if the user scrolls immediately
                repaint();
                scrollToCompletionSignaturePanel();
            }
        }
    }

    public void removeCompletionSignaturePanel(IPhaseExecutor executor) {
        if (phaseCompletionSignatureUIExtension != null) {
            PhaseUIExtensionsHelper.removePhaseCompletionSignatureUIExtension(phaseCompletionSignatureUIExtension, executor, this);
            phaseCompletionSignatureUIExtension = null;
            validate();
            // create the new layout if the user scrolls immediately
            repaint();
        }
    }

    private void scrollToCompletionSignaturePanel() {
        // Deferred with invokeLater so that the scroll runs after the validate and repaint above
        // have been processed.
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                try {
                    // Walks a fixed chain of parents: the panel two levels up, its parent as
                    // content panel dc, and the scroll pane two levels above dc. Any cast or null
                    // failure on this path is caught below and only logged.
                    Container pnl = getParent().getParent();
                    if (pnl instanceof JPanel) {
                        JPanel dc = (JPanel) pnl.getParent();
                        JScrollPane scrPnl = (JScrollPane) dc.getParent().getParent();
                        // The content panel gets the viewport width and a height computed by
                        // ScrollSupport, so the scroll pane can reach the newly added panel before
                        // it scrolls to that panel's bounds.
                        dc.setPreferredSize(new Dimension(scrPnl.getViewport().getWidth(), ScrollSupport.calculateHeight(dc)));
                        dc.invalidate();
                        dc.getParent().getParent().getParent().validate();
                        dc.scrollRectToVisible(pnl.getBounds());
                    }
                } catch (RuntimeException e) {
                    // cannot scroll, don't care
                    LOGGER.warn("Can't scroll to phasePanel.", e);
                }
            }
        });
    }

    abstract protected String getNavigatorInfoColumn();

    public void firePhaseConfirmed() {
        // The executor registers itself as listener only for an active phase, so confirmations in
        // other states only log a warning.
        if (viewEventListener != null) {
            viewEventListener.phaseConfirmed();
        } else {
            LOGGER.warn("no eventlistener registered");
        }
    }

    class ConfirmButtonListener implements ActionListener {
        @Override
        public void actionPerformed(ActionEvent evt) {
            firePhaseConfirmed();
        }
    }

    private final ConfirmButtonListener confirmButtonListener = new ConfirmButtonListener();

    /** Registers the confirm button listener and the confirm button as component for completion. */
    protected void configureConfirmButton() {
        // Unlike cleanUpConfirmButton, this expects getConfirmButton to return a button.
        getConfirmButton().addActionListener(confirmButtonListener);
        getModel().addComponentForCompletion(getConfirmButton());
    }

    protected void cleanUpConfirmButton() {
        if (getConfirmButton() != null) {
            getConfirmButton().removeActionListener(confirmButtonListener);
            getModel().removeComponentForCompletion(getConfirmButton());
        }
    }

    /** 
     * Enable or disable barcode input by swallowing barcode scanned events. 
     */
    public void enableBarcodeInput(final boolean enable) {
        // Passing true stops swallowing scans and passing false swallows them, so the inverted
        // flag is passed to the proxy.
        barcodeListenerProxy.setSwallowInput(!enable);
    }

    @Override
    public void unregisterListeners() {
        // The superclass listeners go first, then the barcode registration, then the confirm
        // button listener and its registration for completion.
        super.unregisterListeners();
        if (barcodeListenerProxy != null) {
            barcodeListenerProxy.unregister();
        }
        cleanUpConfirmButton();
    }

    /** Enable or disable the confirm button. */
    protected void enableConfirmButton(final boolean enable) {
        final JButton confirmButton = getConfirmButton();
        if (confirmButton != null) {
            // Off the event dispatch thread the change is posted there with invokeLater, so the
            // button state may update only after this method returns.
            if (SwingUtilities.isEventDispatchThread()) {
                // on the event dispatch thread set the state directly
                confirmButton.setEnabled(enable);
            } else {
                SwingUtilities.invokeLater(new Runnable() {
                    public void run() {
                        confirmButton.setEnabled(enable);
                    }
                });
            }
        }
    }

    /** Returns whether the confirm button exists and is enabled. */
    public boolean isConfirmButtonEnabled() {
        JButton confirmButton = getConfirmButton();
        if (confirmButton != null) {
            return confirmButton.isEnabled();
        }
        return false;
    }

    protected JButton configureInstructionPanel(JPanel instructionPanel, ImageIcon imageIcon, boolean withConfirmButton) {
        instructionPanel.setOpaque(false);
        // The layout is built with the model's status, and the confirm button returned below comes
        // from this layout.
        instructionPanel.setLayout(new PhaseColumnLayout(instructionPanel, PhaseColumnLayout.Layout.LAYOUT_ICON_SINGLE_COLUMN,
                        getModel().getStatus()));
        instructionPanel.add(new JLabel(imageIcon), PhaseColumnLayout.Column.FIRST_COLUMN);
        instructionPanel.add(PhaseSwingHelper.createJLabelBig(getModel().getInstructionTextColumn1(), "InstructionText1"),
                PhaseColumnLayout.Column.SECOND_COLUMN);
        
        // Without a confirm button the layout's confirm panel is emptied and null is returned, so
        // a getConfirmButton based on this result yields null and the enable and clean-up methods
        // skip it.
        if (withConfirmButton) {
            return ((PhaseColumnLayout) instructionPanel.getLayout()).getConfirmButton();
        } else {
            ((PhaseColumnLayout) instructionPanel.getLayout()).getConfirmPanel().removeAll();
            return null;
        }
    }
    
}
