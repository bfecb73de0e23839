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

/**
 * Base class for scaling phase view.
 *
 */
public abstract class AbstractWeighPhaseView0500<ModelType extends IWeighBaseModel0500> extends AbstractWeighView0500<ModelType> {
	/** Serial version UID. */
	private static final long serialVersionUID = 1L;
	/** Apache Commons' Logging. */
    private static final Log LOGGER = LogFactory.getLog(AbstractWeighPhaseView0500.class);
    /** Phase completion signature panel. */
    private IPhaseCompletionSignatureUIExtension phaseCompletionSignatureUIExtension;
    /** Barcode listener proxy. */
	protected final BarcodeListenerSwingProxy barcodeListenerProxy;

    /**
     * The barcode proxy exists only for an active phase. Otherwise it is null, so
     * enableBarcodeInput is only usable on active phases.
     */
    protected AbstractWeighPhaseView0500(final IDelegate0500<ModelType> delegate) {
        super(delegate);
        if(getModel().isPhaseActive()) {
            barcodeListenerProxy = new BarcodeListenerSwingProxy(this);
            barcodeListenerProxy.addBarcodeScannedListener(new BarcodeScanForwarder());
            barcodeListenerProxy.register();
        } else {
            barcodeListenerProxy = null;
        }
    }


    protected abstract JButton getConfirmButton();

    /** Getter phase completion UI extension. */
    public IPhaseCompletionSignatureUIExtension getPhaseCompletionUIExtension() {
        return phaseCompletionSignatureUIExtension;
    }

    /** Add completion signature panel to the UI if required. */
    public void addCompletionSignaturePanel(final IPhaseExecutor phaseExecutor) {
        // The panel is added at most once. The helper may return null, and then no relayout or
        // scrolling happens.
        if (phaseCompletionSignatureUIExtension == null) {
            phaseCompletionSignatureUIExtension = PhaseUIExtensionsHelper
                    .addPhaseCompletionSignatureUIExtension(phaseExecutor, this);
            if(phaseCompletionSignatureUIExtension != null) {
                validate();
                repaint();
                scrollToCompletionSignaturePanel();
            }
        }
    }

    /** Remove completion signature panel from UI if required. */
    public void removeCompletionSignaturePanel(final IPhaseExecutor phaseExecutor) {
        if (phaseCompletionSignatureUIExtension != null) {
            PhaseUIExtensionsHelper.removePhaseCompletionSignatureUIExtension(phaseCompletionSignatureUIExtension,
                                                                              phaseExecutor, this);
            // Cleared so that addCompletionSignaturePanel can add a new panel later.
            phaseCompletionSignatureUIExtension = null;

            validate();
            repaint();
        }
    }

    /** Scroll until the phase completion panel is visible. */
    private void scrollToCompletionSignaturePanel() {
        // Deferred until the pending layout has run. It walks a fixed chain of parent containers,
        // and a missing parent or wrong type ends in a RuntimeException that is only logged.
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                try {
                    final Container scalePhasePanel = getParent().getParent();
                    if (scalePhasePanel instanceof JPanel) {
                        final JPanel phasePanel = (JPanel) scalePhasePanel.getParent();
                        JScrollPane phasesScrollPane = (JScrollPane) phasePanel.getParent().getParent();
                        // Sizes the phase panel to the viewport width and its computed height, so
                        // the scroll pane can reach the new signature panel.
                        phasePanel.setPreferredSize(new Dimension(phasesScrollPane.getViewport().getWidth(),
                                                    ScrollSupport.calculateHeight(phasePanel)));
                        phasePanel.invalidate();
                        phasePanel.getParent().getParent().getParent().validate();
                        phasePanel.scrollRectToVisible(scalePhasePanel.getBounds());
                    }
                } catch (final RuntimeException re) {
                    LOGGER.warn("Can't scroll to phasePanel.", re);
                }
            }
        });
    }

    /**
     * Get navigator info column.
     *
     * @return navigator info column
     */
    protected abstract String getNavigatorInfoColumn();
    
    /** {@inheritDoc} */
    @Override
    public void firePhaseConfirmed() {
    	// No listener is set before registration, so a confirm at that point is only logged.
    	if(viewEventListener != null) {
    		viewEventListener.phaseConfirmed();
    	} else {
    	    LOGGER.warn("no eventlistener registered");
    	}
    }
    
	/**
	 * Inner class listening for the confirmation by the user.
	 * 
	 *
	 */
	class ConfirmButtonListener implements ActionListener {
		@Override
		public void actionPerformed(final ActionEvent actionEvent) {
			firePhaseConfirmed();
		}
	}

	/** Listener for the confirmation by the user. Ok button in this case. */
	private final ConfirmButtonListener confirmButtonListener = new ConfirmButtonListener(); 
    
	/**
	 * Configure confirmation button.
	 * 
	 */
	protected void configureConfirmButton() {
		// The button is also registered with the model as a completion component.
		// cleanUpConfirmButton undoes both steps.
		getConfirmButton().addActionListener(confirmButtonListener);
		getModel().addComponentForCompletion(getConfirmButton());
	}
	
    /**
     * Clean up confirmation button.
     * 
     */
    protected void cleanUpConfirmButton() {
        // The confirm button may be null when the instruction panel was configured without one.
        if (getConfirmButton() != null) {
            getConfirmButton().removeActionListener(confirmButtonListener); // Remove Action listener
            getModel().removeComponentForCompletion(getConfirmButton());
        }
    }
    
    /**
	 * Enable/Disable barcode input.
	 * 
	 * @param enable
	 *            true to enable, false to disable
	 */
	public void enableBarcodeInput(final boolean enable) {
		// Disabling means the proxy swallows scanned input rather than unregistering.
		barcodeListenerProxy.setSwallowInput(!enable);
	}
	
    /** {@inheritDoc} */
    public void unregisterListeners() {
        super.unregisterListeners();

        if (barcodeListenerProxy != null) {
            barcodeListenerProxy.unregister();
        }

        // Remove Listeners for the button operation
        cleanUpConfirmButton();
    }
    
	/**
	 * Enabling/disabling the ok button appropriately.
	 * 
	 * @param enable
	 *            true to enable, false to disable
	 */
	protected void enableConfirmButton(final boolean enable) {
		
		final JButton confirmButton = getConfirmButton(); 
		if (confirmButton != null) { 
			// Called from another thread, the change is queued on the event dispatch thread, so
			// isConfirmButtonEnabled may still return the old state until it runs.
			if (SwingUtilities.isEventDispatchThread()) {
				confirmButton.setEnabled(enable);
			} else {
				SwingUtilities.invokeLater(new Runnable() {
					@Override
					public void run() {
						confirmButton.setEnabled(enable);
					}
				});
			}
		} 
	}
    
	/**
	 * Check if OK button is enabled.
	 * 
	 * @return true if OK button is enabled, false otherwise
	 */
	public boolean isConfirmButtonEnabled() {
		boolean ret = false;
		final JButton confirmButton = getConfirmButton(); 
		if (confirmButton != null) { 
			ret = confirmButton.isEnabled(); 
		} 
		return ret;
	}
	
	/**
	 * Configure instruction panel.
	 * 
	 * @param phasePanel
	 *            phase panel
	 * @param actionIcon
	 *            action icon
	 * @param hasConfirmButton
	 *            phase has confirm button
	 * 
	 * @return confirm button if confirm button is present, otherwise null
	 */
	protected JButton configureInstructionPanel(final JPanel phasePanel,
            								    final ImageIcon actionIcon,
            								    final boolean hasConfirmButton) {

		// constraints for the GUI element layout
		phasePanel.setOpaque(false);
		phasePanel.setLayout(new PhaseColumnLayout(phasePanel,
		                                           PhaseColumnLayout.Layout.LAYOUT_ICON_SINGLE_COLUMN,
		                                                     getModel().getStatus()));
		// first column - the action icon
		phasePanel.add(new JLabel(actionIcon),
			           PhaseColumnLayout.Column.FIRST_COLUMN);
		// second column - the instruction text
		phasePanel.add(PhaseSwingHelper.createJLabelBig(getModel().getInstructionTextColumn1(), "InstructionText1"),
		               PhaseColumnLayout.Column.SECOND_COLUMN);

		JButton confirmButton = null;
		// third column - the "OK" button for confirmation
		if (hasConfirmButton) {
		    // The button comes from the layout. Without a confirm button the confirm panel is
		    // emptied and null is returned.
		    confirmButton = ((PhaseColumnLayout) phasePanel.getLayout()).getConfirmButton();
		} else {
			((PhaseColumnLayout) phasePanel.getLayout()).getConfirmPanel().removeAll();
		}

		return confirmButton;
	}
}
