package com.talvaria.mes.commons.shared.phase.mvc;

import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseExecutor;
import com.talvaria.mes.apps.ebr.ifc.swing.ConfirmButton;
import com.talvaria.mes.apps.ebr.ifc.swing.PhaseSwingHelper;
import com.talvaria.mes.clientfw.commons.ifc.swing.BarcodeListenerSwingProxy;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Abstract base class for all phase MAIN views with a confirm button and barcode support.
 */
public abstract class AbstractPhaseMainView0200<ModelType extends AbstractPhaseModel0200> extends AbstractPhaseBaseView0200<ModelType> {

	private static final Log LOGGER = LogFactory.getLog(AbstractPhaseMainView0200.class);
	
	private static final long serialVersionUID = 1L;

	protected final BarcodeListenerSwingProxy barcodeListenerProxy;

	private ConfirmButton confirmButton = null;
	private ConfirmButtonListener confirmButtonListener = null;

	class ConfirmButtonListener implements ActionListener {
		@Override
		public void actionPerformed(ActionEvent e) {
			firePhaseConfirmed();
		}
	}

	/**
	 * Constructor
	 */
	protected AbstractPhaseMainView0200(ModelType model) {
		super(model);

		// The barcode proxy exists only when the phase is ACTIVE at construction and stays null
		// otherwise, so every later use must check for null first.
		if (model.getStatus() == IPhaseExecutor.Status.ACTIVE) {
			barcodeListenerProxy = new BarcodeListenerSwingProxy(this);
			barcodeListenerProxy.addBarcodeScannedListener(new BarcodeScanForwarder());
			barcodeListenerProxy.register();
		} else {
			barcodeListenerProxy = null;
		}
	}

	/**
	 * Clean up confirm button stuff (remove listener)
	 */
	protected void cleanUpConfirmButton() {
		// This only undoes what configureConfirmButton attached. With no button or no listener
		// (phase never ACTIVE), nothing is removed from the completion components.
		if ((getConfirmButton() != null) && (confirmButtonListener != null)) {
			// deinit
			getConfirmButton().removeActionListener(confirmButtonListener);
			confirmButtonListener = null;
			getModel().removeComponentForCompletion(getConfirmButton());
		}
	}

	/**
	 * Configure the confirm button with all needed listeners.
	 */
	protected void configureConfirmButton() {
		enableConfirmButton(IPhaseExecutor.Status.ACTIVE.equals(getModel().getStatus()));

		// The null check on the listener lets this run repeatedly without adding a second listener
		// or registering the button for completion twice.
		if (IPhaseExecutor.Status.ACTIVE.equals(getModel().getStatus()) && (confirmButtonListener == null)) {
			confirmButtonListener = new ConfirmButtonListener();
			confirmButton.addActionListener(confirmButtonListener);
			getModel().addComponentForCompletion(getConfirmButton());
		}
	}

	/**
	 * Create confirm panel with confirm button.
	 * 
	 * @return confirm panel with confirm button
	 */
	protected Component createConfirmPanel() {
		// The button must be stored before configuring, because configureConfirmButton works on
		// the confirmButton field directly.
		setConfirmButton(new ConfirmButton(PhaseSwingHelper.getBarcodeType(getModel().getStatus())));

		Component confirmPanel = createConfirmPanel(getConfirmButton());

		configureConfirmButton();

		return confirmPanel;
	}

	/**
	 * Enable or disable the barcode input i.e. filter them from input.
	 * 
	 * @param enable <code>true</code> for enable
	 */
	public void enableBarcodeInput(boolean enable) {
		if (barcodeListenerProxy != null) {
			barcodeListenerProxy.setSwallowInput(!enable);
		}
	}

	/**
	 * Enable or disable the confirm button.
	 */
	protected void enableConfirmButton(final boolean enable) {
		if (confirmButton != null) {
			// Swing components are touched only on the event dispatch thread. Off that thread the
			// change is queued, so it may not be visible yet when this method returns.
			if (SwingUtilities.isEventDispatchThread()) {
				confirmButton.setEnabled(enable);
				if (enable) {
					confirmButton.requestFocusInWindow();
				}
			} else {
				SwingUtilities.invokeLater(new Runnable() {
					
					@Override
					public void run() {
						confirmButton.setEnabled(enable);
						if (enable) {
							confirmButton.requestFocusInWindow();
						}
					}
				});
			}
		}
	}

	/**
	 * Initiate a confirm callback (send confirm message to Database).
	 */
	@Override
	public void firePhaseConfirmed() {
		if (viewEventListener != null) {
			viewEventListener.phaseConfirmed();
		} else {
			LOGGER.warn("no eventlistener registered");
		}
	}

	/**
	 * Get navigator info column
	 * 
	 * @return String
	 */
	protected abstract String getNavigatorInfoColumn();

	protected ConfirmButton getConfirmButton() {
		return confirmButton;
	}

	/**
	 * Returns false until a confirm button has been created.
	 */
	public boolean isConfirmButtonEnabled() {
		if (confirmButton != null) {
			return confirmButton.isEnabled();
		} else {
			return false;
		}
	}

	/**
	 * Set confirm button, internal usage only!
	 */
	protected void setConfirmButton(ConfirmButton confirmButton) {
		this.confirmButton = confirmButton;
	}

	/** 
	 * Unregister listeners at remove of main view.
	 */
	@Override
	public void unregisterListeners() {
		super.unregisterListeners();

		if (barcodeListenerProxy != null) {
			barcodeListenerProxy.unregister();
		}
		cleanUpConfirmButton();
	}
}
