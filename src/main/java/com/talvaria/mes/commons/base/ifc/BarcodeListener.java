package com.talvaria.mes.commons.base.ifc;

import com.datasweep.compatibility.ui.CComponent;
import com.talvaria.mes.commons.base.ifc.configuration.MESConfiguration;
import com.talvaria.mes.commons.base.ifc.objects.ConsumablePropertyChangeSupport;
import com.talvaria.mes.commons.base.ifc.utility.ObjectFactory;

import java.awt.Component;
import java.awt.KeyEventDispatcher;
import java.awt.KeyboardFocusManager;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

import javax.swing.JDialog;
import javax.swing.SwingUtilities;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This class listens to barcode scans and provides the result in a property named BarcodeListener.PROPERTY_SCAN_INPUT.<br>
 * Barcode scanner are supposed to send a predefined start code before sending alphanumeric characters<br>
 * concluded by a predefined end code.<br>
 * Property values need to be set via external configuration!<br>
 * Example <code>commons-base-ifc.properties</code>:<br>
 * <pre>
 * BarcodeListener.startKey=99
 * BarcodeListener.endKey=10
 * </pre>
 * or<br>
 * <pre>
 * BarcodeListener.startCharacter=#
 * BarcodeListener.endCharacter=*
 * </pre>
 * or using alternative start characters/keys:<br>
 * <pre>
 * BarcodeListener.startKey=99
 * BarcodeListener.alternativeStartKey=88
 * BarcodeListener.endKey=10
 * </pre>
 * Key codes for java are listed here:
 * <a href="https://docs.oracle.com/javase/7/docs/api/java/awt/event/KeyEvent.html">https://docs.oracle.com/javase/7/docs/api/java/awt/event/KeyEvent.html</a>
 * 
 * @see java.awt.event.KeyEvent
 */
public class BarcodeListener implements IBarcodeListener, IGlobalKeyEventDispatcher, KeyEventDispatcher {
	/**
	 * The logger used for BarcodeListener.
	 */
	private static final Log LOGGER = LogFactory.getLog(BarcodeListener.class);
	/**
	 * Flag indicating if this BarcodeListener has been initialized.
	 * @see #initialize()
	 * @see #destroy() 
	 */
	private boolean initialized = false;
	/**
	 * The point in time when the scan input started.
	 */
	private long startTime = 0L;
	/**
	 * Flag indicating that a scan input is active.
	 */
	private boolean scanActive = false;
	/**
	 * While a scan input is active the scanned characters are placed in this buffer.
	 */
	private StringBuilder scanBuffer = null;
	/**
	 * The last key typed should be the character to finish scanning.<br>
	 */
	private char endChar;
	/**
	 * Result of most recent barcode scan.
	 */
	private String scanInput = null;
	/**
	 * The end key usually results in three KeyEvents:
	 * KEY_PRESSED, KEY_TYPED, KEY_RELEASED.
	 * The KEY_TYPED and KEY_RELEASED events need to be consumed as well.
	 * But: These events occur after KEY_PRESSED was already consumed and so scanActive==false again.
	 * <br>
	 * Therefore this counts the remaining end key events with character <code>endChar</code>
	 * that still need to be consumed.
	 * See {@link #endKey} for more information.
	 */
	private int pendingEndKeyEvents = 0;
	/**
	 * If this flag is set to true,
	 * scanned input is discarded and not forwarded to the listeners.
	 */
	private boolean isIgnoreKeyEvents;
	/**
	 * If this flag is <code>true</code>, a scan is active and 
	 * {@link #ignoreKeyEvents(boolean) ignoreKeyEvents(false)} was called while in ignore mode, so 
	 * that current scan data should be discarded.
	 * After a <code>scanInput</code> with 'end' character is received, 
	 * this flag is set to <code>false</code>.
	 */
	private boolean pendingDiscardScan;
    /**
     * Property change listeners are notified,
     * when a new barcode is read
     */
    public static final String PROPERTY_SCAN_INPUT = "scanInput";
	/**
	 * The keycode (see java.awt.event.KeyEvent) for the first character of a barcode scan.
	 * In conjunction with <code>endKey</code> this parameter needs to be configured:<br>
	 * <pre>startKey == &quot;c&quot;.charAt(0) === 99</pre>
	 * See also: 
	 * <a href="https://docs.oracle.com/javase/7/docs/api/java/awt/event/KeyEvent.html#VK_C">VK_C</a>.
	 */
	private static final String PROPERTY_START_KEY = "startKey";
    /**
     * The alternative keycode 
     * (see java.awt.event.KeyEvent) for the first character of a barcode scan.
     */
    private static final String PROPERTY_ALTERNATIVE_START_KEY = "alternativeStartKey";
    /**
     * The keycode (see java.awt.event.KeyEvent) for the last character of a barcode scan.
     */
    private static final String PROPERTY_END_KEY = "endKey";
    /**
     * The first character of a barcode scan, for example '#'<br>. 
     * In conjunction with <code>endCharacter</code> this parameter needs to be configured:<br>
     * <pre>startCharacter</pre>
     */
    private static final String PROPERTY_START_CHARACTER = "startCharacter";
    /**
     * The alternative character of a barcode scan.
     */
    private static final String PROPERTY_ALTERNATIVE_START_CHARACTER = "alternativeStartCharacter";
    /**
     * The last character of a barcode scan, for example '*'
     */
    private static final String PROPERTY_END_CHARACTER = "endCharacter";
    /**
     * The maximium time in ms for a valid barcode scan (time between 
     * (alternative) startKey/startCharacter and endKey/endCharacter). 
     * If timeout == 0ms, no timeout applies.
     */
    private static final String PROPERTY_TIMEOUT = "timeout";
    /**
     * This delegate is used to support firing property change events.
     */
    private final ConsumablePropertyChangeSupport pcs = new ConsumablePropertyChangeSupport(this);
    /**
     * The singleton instance provided by {@link #getBarcodeListener()}.
     */
    private static IBarcodeListener instance;
    /**
     * The configuration to be used by the BarcodeListener.
     */
	private final ConfigurationForBarcodeListener barcodeConfiguration = new ConfigurationForBarcodeListener();
	/**
	 * The key listener that is executed by this BarcodeListener.
	 */
	private final KeyListener keyListener = new KeyListenerForBarcode();

	/**
	 * Provides a possible BarcodeListener singleton.
	 * The implementation of the BarcodeListener is dynamically created by the ObjectFactory.
	 * @return the singleton, may be null!
	 */
	public static synchronized IBarcodeListener getBarcodeListener() {
		// Creation happens under the class lock. If the factory returns null, the next call tries
		// again.
		if (instance == null) {
			// The object factory may return null!
			instance = ObjectFactory.getInstance().createObject(IBarcodeListener.class);
		}
		return instance;
	}
	
	/**
	 * Constructor - reads configuration and adds listener.
	 */
	public BarcodeListener() {
		// Read configuration
		readConfiguration();
		// The instance starts receiving key events from construction until destroy() is called.
		initialize();
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public final void initialize() {
		synchronized (this) {
			// The guard prevents registering twice, which would process every key event twice.
			if (!initialized) {
				KeyboardFocusManager.getCurrentKeyboardFocusManager().addKeyEventDispatcher(this);
				GlobalKeyEventDispatcherManager.INSTANCE.addGlobalKeyEventDispatcher(this);
				initialized = true;
			}
		}
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public final void destroy() {
		// Clearing fires a scanInput event with "" to all listeners before unregistering. The
		// listeners stay registered after destroy().
		clearScanInput();
		scanActive = false;
		scanBuffer = null;
		
		synchronized (this) {
			if (initialized) {
				KeyboardFocusManager.getCurrentKeyboardFocusManager().removeKeyEventDispatcher(this);
				GlobalKeyEventDispatcherManager.INSTANCE.removeGlobalKeyEventDispatcher(this);
				initialized = false;
			}
		}
	}
	
	/**
	 * Reads the configuration that can be used to customize barcode scanning.<br>
	 * Example <code>commons-base-ifc.properties</code>:<br>
	 * <pre>
	 * BarcodeListener.startKey=99
	 * BarcodeListener.endKey=10
	 * </pre>
	 * or<br>
	 * <pre>
	 * BarcodeListener.startCharacter=#
	 * BarcodeListener.endCharacter=*
	 * </pre>
	 */
	protected final synchronized void readConfiguration() {
		barcodeConfiguration.readConfiguration();
	}
	
	/**
	 * This listener is used to capture key events without focus on GUI components.<br>
	 * {@inheritDoc}
	 */
	public KeyEventType getKeyEventType() {
		return KeyEventType.BARCODE_SCANS;
	}

	/**
	 * Scans key events for scan input.
	 * {@inheritDoc}<br>
	 * This listener filters very early for key events that need to be consumed,
	 * see {@link GlobalKeyEventDispatcherManager} for more information.<br>
	 * @param evt {@inheritDoc}
	 */
	public boolean dispatchKeyEvent(final KeyEvent evt) {
		if (LOGGER.isDebugEnabled()) {
			LOGGER.debug(debugLogForKeyEvent(evt));
			LOGGER.debug("scanActive=" + scanActive + " isIgnoreKeyEvents=" + isIgnoreKeyEvents);
		}
		if (evt.getID() == KeyEvent.KEY_PRESSED) {
			keyListener.keyPressed(evt);
		}
		if (evt.getID() == KeyEvent.KEY_TYPED) {
			keyListener.keyTyped(evt);
		}
		if (evt.getID() == KeyEvent.KEY_RELEASED) {
			keyListener.keyReleased(evt);
		}
		// Returning true tells the KeyboardFocusManager to dispatch the event no further, so
		// consumed events never reach the focused component.
		return evt.isConsumed();
	}
	
	/**
	 * <p>Returns a debug log string corresponding to <code>evt</code>.</p>
	 * 
	 * @param evt the event
	 * @return a log string corresponding to <code>evt</code>.
	 */
	private String debugLogForKeyEvent(final KeyEvent evt) {
	    String eventType;
        switch (evt.getID()) {
            case KeyEvent.KEY_PRESSED:
                eventType = "KEY_PRESSED";
                break;
            case KeyEvent.KEY_RELEASED:
                eventType = "KEY_RELEASED";
                break;
            case KeyEvent.KEY_TYPED:
                eventType = "KEY_TYPED";
                break;
            default:
                eventType = "unknown type";
                break;
        }
        final Object source = evt.getSource();
        final String sourceName;
        if (source instanceof Component) {
    	    sourceName = ((Component) source).getName();
        } else {
        	// non-component sources are expected to be strings
        	sourceName = (String) source;
        }
        return "KeyEvent " + eventType + " on '" + sourceName + "'";
	}
	
	/**
	 * Add a listener for scans.
	 * Property change listeners are notified,
	 * when a new barcode is read by the property BarcodeListener.PROPERTY_SCAN_INPUT.
	 * {@inheritDoc}
	 */
	public void addPropertyChangeListener(final PropertyChangeListener listener) {
		pcs.addPropertyChangeListener(listener);
	}

	/**
	 * Add a listener for the specific property, in this case BarcodeListener.PROPERTY_SCAN_INPUT.
	 * {@inheritDoc}
	 */
	public void addPropertyChangeListener(final String propertyName, final PropertyChangeListener listener) {
		pcs.addPropertyChangeListener(propertyName, listener);
	}

	/**
	 * {@inheritDoc}
	 */
	public PropertyChangeListener[] getPropertyChangeListeners() {
		return pcs.getPropertyChangeListeners();
	}

	/**
	 * {@inheritDoc}
	 */
	public PropertyChangeListener[] getPropertyChangeListeners(final String propertyName) {
		return pcs.getPropertyChangeListeners(propertyName);
	}

	/**
	 * {@inheritDoc}
	 */
	public void removePropertyChangeListener(final PropertyChangeListener listener) {
		pcs.removePropertyChangeListener(listener);
	}

	/**
	 * {@inheritDoc}
	 */
	public void removePropertyChangeListener(final String propertyName, final PropertyChangeListener listener) {
		pcs.removePropertyChangeListener(propertyName, listener);
	}

	/**
	 * Removes all property change listeners of this BarcodeListener.
	 */
	public void removeAllPropertyChangeListeners() {
		// Iterating over the returned array lets listeners be removed inside the loop without
		// affecting it.
		synchronized (pcs) {
			for (final PropertyChangeListener listener : pcs.getPropertyChangeListeners()) {
				pcs.removePropertyChangeListener(listener);
			}
		}
	}
    
    /**
     * You can add a property change listener to enable barcode listener, see {@link #addPropertyChangeListener}.
     * @return true, if barcode listener is enable - which means that barcodes are added via scan input event.
     */
    public synchronized boolean isEnabled() {
        // This is true as soon as any listener would receive scanInput events, whether it is
        // registered for all properties or for scanInput only.
        return pcs.hasListeners(PROPERTY_SCAN_INPUT);
    }
	
    /**
     * You can set these values externally,
     * for example in <code>commons-base-ifc.properties</code>
     * via <code>BarcodeListener.startKey</code> or
     * via <code>BarcodeListener.endKey</code>.
     * BarcodeListener.startKey=99
     * BarcodeListener.endKey=10
     */
	public synchronized int getStartKey() {
		return barcodeConfiguration.startKey;
	}
	
    /**
     * You can set these values externally,
     * for example in <code>commons-base-ifc.properties</code>
     * via <code>BarcodeListener.startKey</code> or
     * via <code>BarcodeListener.endKey</code>.
     * BarcodeListener.startKey=99
     * BarcodeListener.endKey=10
     * @param value example: "c".charAt(0) = 99
     */
	public synchronized void setStartKey(final int value) {
		// property change event
		final int oldStartKey = barcodeConfiguration.startKey;
		barcodeConfiguration.startKey = value;
		// The event is named "startKey", not scanInput. No event is fired when the old and new
		// values are equal.
		pcs.firePropertyChange(PROPERTY_START_KEY, oldStartKey, value);
	}
	
	/**
	 * You can set these values externally,
	 * for example in <code>commons-base-ifc.properties</code>
	 * via <code>BarcodeListener.startKey</code> or
	 * via <code>BarcodeListener.endKey</code>.
	 * BarcodeListener.startKey=99
	 * BarcodeListener.endKey=10
	 * @return value example: "\n".getBytes("UTF8")[0] = 10
	 */
	public synchronized int getEndKey() {
		return barcodeConfiguration.endKey;
	}
	
	/**
	 * You can set these values externally,
	 * for example in <code>commons-base-ifc.properties</code>
	 * via <code>BarcodeListener.startKey</code> or
	 * via <code>BarcodeListener.endKey</code>.
	 * BarcodeListener.startKey=99
	 * BarcodeListener.endKey=10
	 * @param value example: "\n".getBytes("UTF8")[0] = 10
	 */
	public synchronized void setEndKey(final int value) {
		// property change event
		final int oldEndKey = barcodeConfiguration.endKey;
		barcodeConfiguration.endKey = value;
		pcs.firePropertyChange(PROPERTY_END_KEY, oldEndKey, value);
	}
	
	/**
	 * The timeout value is set to default value: 1 seconds.
	 * @param value timeout (in ms) which defines a max time for the scanner to wait for the carriage return.
	 */
	public synchronized void setTimeout(final long value) {
		// property change event (fired with int values)
		final long oldTimeout = barcodeConfiguration.timeout;
		barcodeConfiguration.timeout = value;
		// The stored timeout keeps its long value; only the event values are narrowed to int. For
		// example, 1000 stays 1000.
		pcs.firePropertyChange(PROPERTY_TIMEOUT, (int) oldTimeout, (int) value);
	}
	
	/**
	 * The timeout value is set to default value: 1 seconds
	 * @return Long (in ms) which defines a max time for the scanner to wait for the carriage return.
	 */
	public synchronized long getTimeout() {
		return barcodeConfiguration.timeout;
	}

	/**
	 * Switches on or off the ignore mode.
	 * Use this to force barcode scans to be ignored.
	 * @param isIgnore false=a yet running scan is aborted and scan processing continues as usual; true=scan processing is stopped and scan input is ignored
	 */
	public synchronized void ignoreKeyEvents(final boolean isIgnore) {
		/*
		 * Current scan must be aborted, if we get message to to stop ignoring key events.
		 * Because usually two events arrive immediately after one another,
		 * ignoreKeyEvents(true) and ignoreKeyEvents(false),
		 * we need to be precise at this point.
		 * We stop a running scan, if we were in ignore mode,
		 * and now want to stop ignoring mode.
		 */
		if (LOGGER.isDebugEnabled()) {
			LOGGER.debug("ignoreKeyEvents(" + isIgnore + ")");
		}
		// set pending discard flag, if scan is active,
		if (!isIgnore && isIgnoreKeyEvents && scanActive) {
			LOGGER.debug("scan in progress, pending discard");
			pendingDiscardScan = true;
		}
		// enter/exit ignore mode
		isIgnoreKeyEvents = isIgnore;
	}
	
	/**
	 * @return true, if key events are ignored - see {@link #ignoreKeyEvents(boolean)}.
	 */
	public boolean getIgnoreKeyEvents() {
		return isIgnoreKeyEvents;
	}
	
	/**
	 * Get the latest scan input.
	 * @return the scan input, may be null
	 * @see #PROPERTY_SCAN_INPUT
	 */
	public synchronized String getScanInput() {
		return scanInput;
	}
	
	/**
	 * Clear the latest scan input.
	 */
	public synchronized void clearScanInput() {
		// Clearing uses "", not null, and notifies every listener.
		setScanInput("");
	}
	
	/**
	 * Simulate scan input.
	 * Fires a property change event to all listeners and sets the scan input.
	 * @param input the input to simulate
	 */
	/* package */ synchronized void simulateScanInput(final String input) {
		// Simulation changes the scanInput,
		// so we fire a PropertyChangeEvent,
		// setScanInput does it transparently for us...
		setScanInput(input);
	}
	
	/**
     * Sets scan input and fires a property change event to all listeners.
	 * @param value the value from the scanner
	 * @see #PROPERTY_SCAN_INPUT
	 */
	protected synchronized void setScanInput(final String value) {
		// default: notify listeners
		setScanInput(value, true);
	}
	
	/**
	 * Sets scan input and fires a property change event to all listeners, if indicated.
	 * @param value the value from the scanner
	 * @param firePropertyChangeEvent if true, then firePropertyChangeEvent to listeners,
	 * if false, then don't fire a property change event
	 * @see #PROPERTY_SCAN_INPUT
	 */
	protected void setScanInput(final String value, final boolean firePropertyChangeEvent) {
		// The field is written under the lock and listeners are notified after the block. Callers
		// that are themselves synchronized still hold the monitor while listeners run.
		synchronized (this) {
			this.scanInput = value;
			if (LOGGER.isDebugEnabled()) {
				// The elapsed time is measured from the last start key, so for cleared or
				// simulated input it is not a scan duration.
				LOGGER.debug("Time: " + Long.toString(System.currentTimeMillis() - startTime) + " '" + value + "'");
			}
		}
		if (firePropertyChangeEvent) {
			fireScanInputEvent(value);
		}
	}
	
	/**
	 * Fires a scan input event.
	 * @param value the scanned value
	 */
	protected void fireScanInputEvent(final String value) {
		// Null and "" bypass dialog routing and go to every listener. Because the old value is
		// null, an event is fired even when the same value is repeated.
		if (StringUtils.isEmpty(value)) {
			pcs.firePropertyChange(BarcodeListener.PROPERTY_SCAN_INPUT, null, value);
			return;
		}
		
		// Any showing JDialog switches to routed delivery, modal or not. With no dialog showing,
		// every listener receives the barcode.
		if (isDialogShowing(false)) {
			// Separate the listeners into those residing in a modal dialog,
			// those residing in a non-modal dialog
			// and those that are not GUI components.
			final ConsumablePropertyChangeSupport pcsDialogModal = new ConsumablePropertyChangeSupport(this);
			final ConsumablePropertyChangeSupport pcsDialog = new ConsumablePropertyChangeSupport(this);
			final ConsumablePropertyChangeSupport pcsNonGui = new ConsumablePropertyChangeSupport(this);
			for (PropertyChangeListener listener : pcs.getPropertyChangeListeners()) {
				classifyListener(listener, pcsDialogModal, pcsDialog, pcsNonGui);
			}
			
			// Send barcode to modal dialog and only if no modal dialog exists,
			// send barcode to regular dialog.
			if (pcsDialogModal.hasListeners(PROPERTY_SCAN_INPUT)) {
				pcsDialogModal.firePropertyChange(PROPERTY_SCAN_INPUT, null, value);
			} else {
				pcsDialog.firePropertyChange(PROPERTY_SCAN_INPUT, null, value);
			}
			// Send barcode to non-GUI related listeners
			if (pcsNonGui.hasListeners(PROPERTY_SCAN_INPUT)) {
				pcsNonGui.firePropertyChange(PROPERTY_SCAN_INPUT, null, value);
			}
		} else {
			// Default: All listeners receive the barcode
			pcs.firePropertyChange(PROPERTY_SCAN_INPUT, null, value);
		}
	}
	
	/**
	 * Classified the listener into modal dialog or not,
	 * or not dialog (non-GUI).
	 * @param listener the listener to classify
	 * @param pcsDialogModal receives listeners residing in a modal dialog
	 * @param pcsDialog receives listeners residing in a non-modal dialog
	 * @param pcsNonGui receives listeners that are not GUI components
	 * @return true if the listener has been classified into modal dialog or not-modal dialog, false otherwise
	 */
	protected boolean classifyListener(
			final PropertyChangeListener listener,
			final PropertyChangeSupport pcsDialogModal,
			final PropertyChangeSupport pcsDialog,
			final PropertyChangeSupport pcsNonGui) {
		
		Component root;
		if (listener instanceof CComponent) {
			// For a CComponent, the root window of its wrapped JComponent decides the
			// classification.
			root = SwingUtilities.getRoot(((CComponent) listener).getJComponent());
		} else
		if (listener instanceof Component) {
			root = SwingUtilities.getRoot(SwingUtilities.getRoot((Component) listener));
		} else {
			// listener is not a GUI component
			pcsNonGui.addPropertyChangeListener(listener);
			return false;
		}
		// Listeners inside a frame or any other non-dialog window are put into none of the three
		// groups. While any dialog is showing, they receive no barcode at all.
		if (!(root instanceof JDialog)) {
			// registered listener does not reside within a modal or non-modal
			// dialog...
			// do not classify
			return false;
		} else
		if (((JDialog) root).isModal()) {
			// modal dialog
			pcsDialogModal.addPropertyChangeListener(listener);
		} else {
			// non-modal dialog
			pcsDialog.addPropertyChangeListener(listener);
		}
		return true;
	}
	
	/**
	 * Checks whether any dialog is open at the moment.
	 * @param flagOnlyModal only true, if of modal type
	 * @return true, if a dialog window is open, false otherwise
	 */
	public static boolean isDialogShowing(final boolean flagOnlyModal) {
	    final Window[] windows = Window.getWindows();
	    if (windows != null) {
	        for (Window dialog : windows) {
	            if (dialog.isShowing() && (dialog instanceof JDialog)) {
	                if (!flagOnlyModal || ((JDialog) dialog).isModal()) {
	                    return true; 
	                }
	            }
	        }
	    }
	    return false;
	}
	
	/**
	 * An event is interesting if it is not a
	 * combination with alt or meta keys
	 * and has not been consumed yet.
	 * @param evt key event to check
	 * @return true, if the key event is interesting for barcode scanners
	 */
	protected boolean isInteresting(final KeyEvent evt) {
		// Alt and Meta combinations never start, extend or end a scan. An event consumed earlier
		// by another dispatcher is skipped as well.
		return !evt.isAltDown() && !evt.isMetaDown() && !evt.isConsumed();
	}
	
	/**
	 * Start key detected:
	 * <ul>
	 * <li>Switch scanner to active mode.</li>
	 * <li>Reset scan buffer. Now it can be filled.</li>
	 * </ul>
	 */
	protected void startKey() {
		if (LOGGER.isDebugEnabled()) {
			LOGGER.debug("startKey");
		}
		// A fresh buffer drops text left from an aborted or timed-out scan. startTime is the base
		// for the timeout check in keys().
		this.scanBuffer = new StringBuilder();
		this.scanActive = true;
		this.startTime = System.currentTimeMillis();
	}
	
	/**
	 * End key detected:
	 * <ul>
	 * <li>Stop scan.</li>
	 * <li>Notify listeners of this BarcodeListener about scanInput.</li>
	 * </ul>
	 * @param evt the end key event
	 */
	protected void endKey(final KeyEvent evt) {
		if (LOGGER.isDebugEnabled()) {
			LOGGER.debug("endKey() pendingDiscardScan=" + pendingDiscardScan + " isIgnoreKeyEvents=" + isIgnoreKeyEvents);
		}
		// The text is read before stopScan(). The buffer itself is only replaced at the next start
		// key.
		final String scannedText = scanBuffer.toString();
		stopScan();
		if (!isIgnoreKeyEvents && !pendingDiscardScan) {
			setScanInput(scannedText);
		} else {
			// ignore scan
			if (LOGGER.isDebugEnabled()) {
				LOGGER.debug("ignoring scan because of pending discard or ignore key events");
			}
			// discard scan - reset scanInput
			setScanInput(null, false);
			// reset pending discard flag
			pendingDiscardScan = false;
		}
		// This keeps the end key from reaching the focused component, where for example Enter
		// could trigger a default button.
		evt.consume();
		// The end key was handled on KEY_PRESSED,
		// => eat the 2 pending KEY_TYPED and KEY_RELEASED events:
		pendingEndKeyEvents = 2;
		this.endChar = evt.getKeyChar();
	}
	
	/**
	 * All keys except start- and endKeys --> scanned input.
	 * If the timeout is exceeded, the scan mode is exited.
	 * @param evt the key event
	 */
	protected void keys(final KeyEvent evt) {
		final long timeout = getTimeout();
		// The timeout is checked only when a data key arrives, measured from the start key. For
		// example, with a timeout of 1000 and a key 1500 ms after the start, the scan is dropped
		// and listeners receive null. That key is still appended, but it is not consumed, because
		// scanActive is already false at the final check in keyPressed. So it reaches the focused
		// component.
		if (timeout != 0L && (System.currentTimeMillis() - startTime) > timeout) {
			stopScan();
			setScanInput(null);
		}
		// Modifier keys such as Shift also report CHAR_UNDEFINED, so pressing them never adds a
		// character.
		if (evt.getKeyChar() != '\uffff' && evt.getKeyCode() != KeyEvent.VK_CONTROL) {
			// 65535 (undefined character) is returned by CTRL => ignore it!
			// VK_CONTROL (Barcode Scanner) - we need to exclude it
			scanBuffer.append(evt.getKeyChar());
		}
	}
	
	/**
	 * Stops an active scan.
	 */
	protected void stopScan() {
		scanActive = false;
	}
	
	/**
	 * Class for configuring barcode scan handling.
	 */
	private static class ConfigurationForBarcodeListener {
		/**
		 * The first character of a barcode scan, for example '#'.
		 * In conjunction with <code>endCharacter</code> this parameter needs to be configured.
		 * @see #PROPERTY_START_CHARACTER
		 */
		private String startCharacter;
		/**
		 * An alternative start character of a barcode scan.
		 * @see #PROPERTY_ALTERNATIVE_START_CHARACTER
		 */
		private String alternativeStartCharacter;
		/**
		 * The last character of a barcode scan, for example '*'.
		 * In conjunction with <code>startCharacter</code> this parameter needs to be configured.
		 * @see #PROPERTY_END_CHARACTER
		 */
		private String endCharacter;
		
		/**
		 * The keycode (see java.awt.event.KeyEvent) for the first character of a barcode scan.
		 * In conjunction with <code>endKey</code> this parameter needs to be configured:
		 * <pre>startKey == &quot;c&quot;.charAt(0) === 99</pre>
		 * See also: {@linkplain KeyEvent#VK_C}.
		 * @see #PROPERTY_START_KEY
		 */
		private int startKey;
		/**
		 * An alternative keycode for the first character of a barcode scan.
		 * @see #PROPERTY_ALTERNATIVE_START_KEY
		 */
		private int alternativeStartKey;
		/**
		 * The last key of a barcode scan usually is a newline character.
		 * In conjunction with <code>startKey</code> this parameter needs to be configured.
		 * @see #PROPERTY_END_KEY
		 */
		private int endKey;
		/**
		 * One second in milliseconds.
		 */
		private static final long ONE_SECOND = 1000L;
		/**
		 * The maximium time for a valid barcode scan.
		 * @see #PROPERTY_TIMEOUT
		 */
		private long timeout = ONE_SECOND;
		
	    /**
	     * Reads the configuration that can be used to customize barcode scanning.<br>
	     * Example <code>commons-base-ifc.properties</code>:<br>
	     * <pre>
	     * BarcodeListener.startKey=99
	     * BarcodeListener.endKey=10
	     * </pre>
	     * or<br>
	     * <pre>
	     * BarcodeListener.startCharacter=#
	     * BarcodeListener.endCharacter=*
	     * </pre>
	     */
		private final void readConfiguration() {
			final MESConfiguration mesConfiguration = MESConfiguration.getMESConfiguration();
			// The defaults are F4 as start key, VK_DEAD_CIRCUMFLEX as alternative start key, Enter
			// as end key, no characters, and a 1000 ms timeout. Key codes are read as long and
			// narrowed to int.
			startKey = (int) mesConfiguration.getLong("LibraryHolder/commons-base-ifc.jar/BarcodeListener.startKey", KeyEvent.VK_F4,
                    "The keycode (java.awt.event.KeyEvent) for the first character of a barcode scan");
			alternativeStartKey = (int) mesConfiguration.getLong("LibraryHolder/commons-base-ifc.jar/BarcodeListener.alternativeStartKey", KeyEvent.VK_DEAD_CIRCUMFLEX,
                    "The alternative keycode (java.awt.event.KeyEvent) for the first character of a barcode scan");
			endKey = (int) mesConfiguration.getLong("LibraryHolder/commons-base-ifc.jar/BarcodeListener.endKey", KeyEvent.VK_ENTER,
                    "The keycode (java.awt.event.KeyEvent) for the last character of a barcode scan");
			startCharacter = mesConfiguration.getString("LibraryHolder/commons-base-ifc.jar/BarcodeListener.startCharacter", null,
                    "The the first character of a barcode scan, for example '#'");
			alternativeStartCharacter = mesConfiguration.getString("LibraryHolder/commons-base-ifc.jar/BarcodeListener.alternativeStartCharacter", null,
                    "The alternative for the first character of a barcode scan");
			endCharacter = mesConfiguration.getString("LibraryHolder/commons-base-ifc.jar/BarcodeListener.endCharacter", null,
                    "The last character of a barcode scan, for example '*'");
			// A timeout of 0 disables the check in keys().
			timeout = mesConfiguration.getLong("LibraryHolder/commons-base-ifc.jar/BarcodeListener.timeout", ONE_SECOND,
                    "The maximium time in ms for a valid barcode scan (time between (alternative) startKey/startCharacter and endKey/endCharacter). If timeout == 0ms, no timeout applies.");
		}
		
		/**
		 * Returns whether startKey was detected
		 * depending on startCharacter configuration or
		 * depending on startKey configuration. 
		 * @param keyCode the keycode
		 * @param keyChar the key character (unicode character)
		 * @return true if startKey was detected
		 */
		private boolean startKeyDetected(final int keyCode, final String keyChar) {
			/*
			 * We use the start characters if at least one of them
			 * is a non-empty string, otherwise 
			 * we use startKey/alternativeStartKey (e.g. java.awt.event.KeyEvent.VK_F = 70).
			 */
			if (!StringUtils.isEmpty(startCharacter) || !StringUtils.isEmpty(alternativeStartCharacter)) {
				return startCharacterDetected(keyChar);
			} else {
				return startCodeDetected(keyCode);
			}
		}
		
		/**
		 * Returns whether startKey was detected
		 * depending on startCharacter configuration. 
		 * @param keyChar the key character (unicode character)
		 * @return true if startKey was detected
		 */
		private boolean startCharacterDetected(final String keyChar) {
			// keyChar is never null here, so a start character that is not configured (null) never
			// matches.
			if (StringUtils.equals(startCharacter, keyChar)) {
				// scan must start with *normal* start character like '#'
				if (LOGGER.isDebugEnabled()) {
					LOGGER.debug("start character detected: " + keyChar);
				}
				return true;
			}
			if (StringUtils.equals(alternativeStartCharacter, keyChar)) {
				// scan must start with alternative start character like '('
				if (LOGGER.isDebugEnabled()) {
					LOGGER.debug("alternative start character detected: " + keyChar);
				}
				return true;
			}
			return false;
		}

		/**
		 * Returns whether startKey was detected
		 * depending on startKey configuration. 
		 * @param keyCode the keycode
		 * @return true if startKey was detected
		 */
		private boolean startCodeDetected(final int keyCode) {
			if (keyCode == startKey) {
				// scan must start with *normal* start key
				if (LOGGER.isDebugEnabled()) {
					LOGGER.debug("start key detected: " + keyCode);
				}
				return true;
			}
			if (keyCode == alternativeStartKey) {
				// scan must start with alternative start key
				if (LOGGER.isDebugEnabled()) {
					LOGGER.debug("alternative start key detected: " + keyCode);
				}
				return true;
			}
			return false;
		}

		/**
		 * Returns whether endKey was detected
		 * depending on endCharacter configuration or
		 * depending on endKey configuration. 
		 * @param keyCode the keycode
		 * @param keyChar the key character (unicode character)
		 * @return true if endKey was detected
		 */
		private boolean endKeyDetected(final int keyCode, final String keyChar) {
			/*
			 * We use endCharacter if it is a non-empty string, otherwise 
			 * we use endKey.
			 */
			if (StringUtils.isNoneEmpty(endCharacter)) {
				return endCharacterDetected(keyChar);
			} else {
				return endCodeDetected(keyCode);
			}
		}
		
		/**
		 * Returns whether endKey was detected
		 * depending on endCharacter configuration. 
		 * @param keyChar the key character (unicode character)
		 * @return true if endKey was detected
		 */
		private boolean endCharacterDetected(final String keyChar) {
			if (StringUtils.equals(endCharacter, keyChar)) {
				if (LOGGER.isDebugEnabled()) {
					LOGGER.debug("end character detected: " + keyChar);
				}
				return true;
			}
			return false;
		}

		/**
		 * Returns whether endKey was detected
		 * depending on endKey configuration. 
		 * @param keyCode the keycode
		 * @return true if endKey was detected
		 */
		private boolean endCodeDetected(final int keyCode) {
			if (keyCode == endKey) {
				if (LOGGER.isDebugEnabled()) {
					LOGGER.debug("end key detected: " + keyCode);
				}
				return true;
			}
			return false;
		}
		
	}
	
	/**
	 * Listen to keys that are sent to GUI controls.
	 * Basically the same behaviour as dispatching key events early,
	 * before GUI controls can react themselves to these events.
	 * @see KeyboardFocusManager#addKeyEventDispatcher(KeyEventDispatcher)
	 */
	private final class KeyListenerForBarcode implements KeyListener {
		/**
		 * Consume keyEvent, while scanActive.
		 * {@inheritDoc}
		 */
		public void keyTyped(final KeyEvent evt) {
			// do nothing unless you are an "interesting event"
			if (!isInteresting(evt)) {
				return;
			}
			// The buffer is filled only from KEY_PRESSED. Typed events during a scan are consumed
			// so that the scanned characters never reach text fields.
			if (scanActive) {
				// no one else can use scanner at the same time
				evt.consume();
			} else if ((evt.getKeyChar() == endChar) && (pendingEndKeyEvents > 0)) {
				evt.consume();
				pendingEndKeyEvents--;
				if ((pendingEndKeyEvents == 0) && LOGGER.isDebugEnabled()) {
					LOGGER.debug("Last pending: " + evt);
				}
			}
		}

		/** {@inheritDoc}
		 * Scans key events, consumes all events while scanActive.
		 * <br>
		 * Synchronized, because we get keyPressed and keyTyped(OK) events possibly within a comparatively short time:
		 * otherwise it may happen that <code>scanInput</code> is set to null right after we have created a value.
		 * keyTyped = KEY_TYPED, keyPressed = KEY_PRESSED (we need both events to get the key code and the character)
		 */
		public synchronized void keyPressed(final KeyEvent evt) {
			// do nothing unless you are an "interesting event"
			if (!isInteresting(evt)) {
				return;
			}
			final int keyCode = evt.getKeyCode();
			final String keyChar = String.valueOf(evt.getKeyChar());

			// A start key pressed while a scan is active does not restart the scan. It is treated
			// as an end key or as ordinary data.
			if (!scanActive && barcodeConfiguration.startKeyDetected(keyCode, keyChar)) {
				startKey();
			} else if (scanActive) {
				if (barcodeConfiguration.endKeyDetected(keyCode, keyChar)) {
					endKey(evt);
				} else {
					keys(evt);
				}
			}
			// The start key itself is consumed because startKey() has just set scanActive. The end
			// key is not consumed here, because scanActive is false by now, which is why endKey()
			// consumes it itself.
			if (scanActive) {
				// no one else can use scanner at the same time
				evt.consume();
			}
		}

		/**
		 * Handles released keys the same way as typed keys, see {@link #keyTyped(KeyEvent)}.
		 * Synchronized: see keyPressed.
		 */
		public synchronized void keyReleased(final KeyEvent evt) {
			// Released events follow the same rule as typed ones, so the release of any key during
			// a scan is consumed.
			keyTyped(evt);
		}
	}
}
