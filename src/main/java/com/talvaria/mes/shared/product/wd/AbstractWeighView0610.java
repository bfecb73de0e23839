package com.talvaria.mes.shared.product.wd;

import com.datasweep.compatibility.client.Batch;
import com.datasweep.compatibility.client.Sublot;
import com.talvaria.mes.apps.ebr.ifc.phase.ui.SwingPhasePanelFocusTraversalPolicy;
import com.talvaria.mes.clientfw.commons.ifc.swing.IBarcodeScannedListener;
import com.talvaria.mes.commons.base.ifc.IExceptionHandler;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDASublot;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.services.inventory.ifc.IBatchService;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Abstract class for creating a weigh view for recipe based weighing phase.
 */
public abstract class AbstractWeighView0610<ModelType extends IWeighBaseModel0610> extends JPanel implements
		PropertyChangeListener {

	/** Serialization ID. */
	private static final long serialVersionUID = 1L;

	private static final Log LOGGER = LogFactory.getLog(WDOWAbstractWeighPhaseView0610.class);

	public static final String NAVIGATOR_DELIMITER = " / ";

	protected static final String NAVIGATOR_FALL_THROUGH = "---";

	public static final String NO_VALUE = "---";

	public static final String NAME_POSTFIX_INSTRUCTION_TEXT1 = "InstructionText1";

	protected final BusyPainterPanelDecorator0610 busyPainterDecorator;

	/**
	 * Listener that is notified, if the view properties are changed or the phase is closed.
	 */
	protected IWeighViewEventListener0610 viewEventListener;

	private IDelegate0610<ModelType> delegate;

	/**
	 * Looked up once when the class is loaded and shared by all views. getBatchName relies on it.
	 */
	private static final IBatchService BATCH_SERVICE = ServiceFactory
			.getService(IBatchService.class);

	/**
	 * Get delegate.
	 * 
	 * @return Delegate
	 */
	@SuppressWarnings("squid:S1452")
	public IDelegate0610<ModelType> getDelegate() {
		return delegate;
	}

	/**
	 * Get model of this view.
	 * 
	 * @return the model
	 */
	public ModelType getModel() {
		return delegate.getModel();
	}

	/**
	 * wrapper class that forwards an external scanner event concurrently.
	 */
	public class BarcodeScanForwarder implements IBarcodeScannedListener {
		@Override
		public void barcodeScanned(final String barcode) {
			// Scans that arrive before a listener is registered are dropped, and the busy
			// indicator is not shown for them.
			if (viewEventListener != null) {
				// The busy indicator is switched on at once in the calling thread. It is switched
				// off only after the listener has run on the Swing event thread, so the view stays
				// busy while the scan waits in the queue.
				busyPainter(true);
				SwingUtilities.invokeLater(new Runnable() {
					@Override
					public void run() {
						try {
							viewEventListener.barcodeScanned(barcode);
						} catch (RuntimeException e) {
							// A failure is first reported through the exception handler and then
							// rethrown on the event thread. In both cases the finally block clears
							// the busy indicator.
							IExceptionHandler exHandler = ServiceFactory
									.getService(IExceptionHandler.class);
							exHandler.handleUnexpectedProblem(e);
							throw e;
						} finally {
							busyPainter(false);
						}

					}
				});
			}
		}
	}

	/**
	 * Constructor with delegate.
	 *
	 * @param theDelegate
	 *            to use
	 */
	protected AbstractWeighView0610(final IDelegate0610<ModelType> theDelegate) {
		super();
		// A null delegate is rejected here because getModel, called right below, dereferences it.
		if (theDelegate == null) {
			throw new IllegalArgumentException("delegate must not be null.");
		} else {
			this.delegate = theDelegate;
		}
		// From now on every property change of the model reaches propertyChange of this view.
		// Subclasses override propertyChange to react.
		getModel().addPropertyChangeListener(this);
		this.busyPainterDecorator = new BusyPainterPanelDecorator0610(this);
	}

	/**
	 * Create and Layout UI components.
	 */
	protected abstract void createUI();

	/**
	 * Register an event listener for barcode and UI events.
	 *
	 * @param theListener
	 *            listener
	 */
	public void registerViewEventListener(final IWeighViewEventListener0610 theListener) {
		// A listener may only be registered while the phase is active. Otherwise this throws and
		// the previous listener stays in place.
		if (!getModel().isPhaseActive()) {
			throw new IllegalStateException("A barcode listener may be attached in active state only!");
		}
		this.viewEventListener = theListener;
	}

	/**
	 * Show hourglass.
	 * 
	 * @param busy
	 *            if true show hourglass
	 */
	public void busyPainter(final boolean busy) {
		busyPainterDecorator.setBusy(busy);
	}

	/**
	 * Override to react on property changes of the model.
	 *
	 *
	 * @param evt
	 *            event
	 */
	@SuppressWarnings("unused")
	@Override
	public void propertyChange(final PropertyChangeEvent evt) {
		// do nothing.
	}

	/**
	 * Signals the controller that the user has requested the confirmation. Disables the busy
	 * painter afterwards. This method relies on implementations of "viewEventListener"
	 */
	public void firePhaseConfirmed() {
		if (viewEventListener != null) {
			viewEventListener.phaseConfirmed();
			// The busy indicator is cleared only if phaseConfirmed returns normally. If it throws,
			// the indicator stays on.
			busyPainter(false);
		} else {
			LOGGER.warn("no eventlistener registered");
		}
	}

	/**
	 * Fire property change; events with equal non-null old and new values are ignored. This
	 * method relies on implementations of "viewEventListener"
	 * 
	 * @param propertyName
	 *            property
	 * @param oldValue
	 *            old value
	 * @param newValue
	 *            new value
	 */
	public void fireViewPropertyChange(final String propertyName, final Object oldValue,
			final Object newValue) {
		if (viewEventListener != null) {
			// ignore unchanged values
			if (oldValue != null && newValue != null && oldValue.equals(newValue)) {
				return;
			}
			try {
				viewEventListener.propertyChange(new PropertyChangeEvent(this, propertyName,
						oldValue, newValue));
			} catch (RuntimeException e) {
				// The error dialog is shown, then the exception is rethrown so the caller still
				// sees the failure.
				handleExceptionWithDialog(e);
				throw e;
			}
		} else {
			LOGGER.warn("no eventlistener registered");
		}
	}

	/**
	 * Handle exception with dialog.
	 * 
	 * @param exc
	 *            to use
	 */
	public static void handleExceptionWithDialog(Exception exc) {
		String message = I18nMessageUtility.getLocalizedMessage("wd_UIMessage0610",
				"internalError_ErrorMsg", new Object[] {exc.getLocalizedMessage() });
		IExceptionHandler exceptionHandler = ServiceFactory.getService(IExceptionHandler.class);
		exceptionHandler.handleError(message, null, null, -1, exc);

	}

	/**
	 * unregister listeners.
	 */
	public void unregisterListeners() {
		// override if necessary
	}

	/**
	 * Set default focus component.
	 * 
	 * @param panel
	 *            to use
	 * @param defaultFocus
	 *            Component which is focused on activation
	 */
	public static void setDefaultFocusComponent(JPanel panel, JComponent defaultFocus) {

		panel.setFocusTraversalPolicy(new SwingPhasePanelFocusTraversalPolicy(defaultFocus));
		// The panel becomes its own focus traversal policy provider, so focus inside it follows
		// the policy built around defaultFocus.
		panel.setFocusTraversalPolicyProvider(true);
	}

	/**
	 * Set default focus component for this view component.
	 * 
	 * @param defaultFocus
	 *            Component which is focused on activation
	 */
	protected void setDefaultFocusComponentView(JComponent defaultFocus) {
		setDefaultFocusComponent(this, defaultFocus);
	}

	/**
	 * Get the sublot name; temporary sublots have an empty name.
	 * 
	 * @param sublot
	 *            to use
	 * @return sublot name
	 */
	public static String getSublotName(Sublot sublot) {
		if (sublot == null) {
			return "";
		}
		Long temporary = MESNamedUDASublot.getTemporary(sublot);
		// A null or 0 temporary attribute means a regular sublot. Any other value hides the name
		// and returns an empty string.
		if (temporary == null || temporary == 0) {
			return sublot.getName();
		} else {
			return "";
		}
	}

	/**
	 * get Batch name.
	 * 
	 * @param batch
	 *            to use
	 * @return batch name
	 */
	public static String getBatchName(Batch batch) {
		// A null batch gives an empty name without calling the batch service.
		if (batch == null) {
			return "";
		}
		return BATCH_SERVICE.retrieveBatchIdentifier(batch);
	}

}
