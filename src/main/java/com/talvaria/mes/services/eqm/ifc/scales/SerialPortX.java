package com.talvaria.mes.services.eqm.ifc.scales;

import com.datasweep.compatibility.pnuts.Environment;

import java.io.IOException;
import java.util.Locale;
import java.util.TooManyListenersException;

import javax.comm.CommDriver;
import javax.comm.CommPortIdentifier;
import javax.comm.CommPortOwnershipListener;
import javax.comm.NoSuchPortException;
import javax.comm.PortInUseException;
import javax.comm.SerialPortEventListener;
import javax.comm.UnsupportedCommOperationException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * <BR>
 * 
 * <P>
 * This class implements the AbstractSerialPortDelegate contract using
 * the javax.comm serial port implementation.
 */
public class SerialPortX extends AbstractSerialPortDelegate {
	private static final Log LOGGER = LogFactory.getLog(SerialPortX.class);

	/**
	 * the x port
	 */
	private javax.comm.SerialPort xPort = null;

	/**
	 * to track if the serial settings is initialized by the serial logic
	 */
	private static boolean initialized = false;

	/**
	 * the currently applied serial settings
	 */
	private XSettings xSettings = new XSettings();

	/**
	 * initialize
	 */
	static {
		// The map keys are the names accepted by the setters and returned by the getters. HARDWARE
		// sets both the RTS/CTS in and out bits.
		FLOWCONTROLVALUES.put("NONE", Integer.valueOf(javax.comm.SerialPort.FLOWCONTROL_NONE));
		FLOWCONTROLVALUES.put("HARDWARE", Integer.valueOf(javax.comm.SerialPort.FLOWCONTROL_RTSCTS_IN | javax.comm.SerialPort.FLOWCONTROL_RTSCTS_OUT));
		FLOWCONTROLVALUES.put("XONXOFF", Integer.valueOf(javax.comm.SerialPort.FLOWCONTROL_XONXOFF_IN | javax.comm.SerialPort.FLOWCONTROL_XONXOFF_OUT));

		DATABITSVALUES.add(Integer.valueOf(javax.comm.SerialPort.DATABITS_5));
		DATABITSVALUES.add(Integer.valueOf(javax.comm.SerialPort.DATABITS_6));
		DATABITSVALUES.add(Integer.valueOf(javax.comm.SerialPort.DATABITS_7));
		DATABITSVALUES.add(Integer.valueOf(javax.comm.SerialPort.DATABITS_8));

		PARITYVALUES.put("NO", Integer.valueOf(javax.comm.SerialPort.PARITY_NONE));
		PARITYVALUES.put("EVEN", Integer.valueOf(javax.comm.SerialPort.PARITY_EVEN));
		PARITYVALUES.put("ODD", Integer.valueOf(javax.comm.SerialPort.PARITY_ODD));
		PARITYVALUES.put("MARK", Integer.valueOf(javax.comm.SerialPort.PARITY_MARK));
		PARITYVALUES.put("SPACE", Integer.valueOf(javax.comm.SerialPort.PARITY_SPACE));

		STOPBITVALUES.put("1", Integer.valueOf(javax.comm.SerialPort.STOPBITS_1));
		STOPBITVALUES.put("1.5", Integer.valueOf(javax.comm.SerialPort.STOPBITS_1_5));
		STOPBITVALUES.put("2", Integer.valueOf(javax.comm.SerialPort.STOPBITS_2));
	}

	/**
	 * Constructor
	 */
	public SerialPortX(ISerialPortInitialize commDelegator,
	                   CommPortOwnershipListener commOwnershipListener,
	                   SerialPortEventListener commSerialPortEventListener) {
		super();
		ownershipListener = commOwnershipListener;
		serialPortEventListener = commSerialPortEventListener;
		delegator = commDelegator;
	}

	/**
	 * initialize the comm
	 */
	@Override
	public void initalizeComm(String osName) {

		// The flag is static, so the driver is loaded once per JVM for all instances. It stays
		// false when loading throws, so a later call tries again.
		if (!initialized) {
			String driverName = null;

			// Only Windows drivers are loaded explicitly
			try {
				if (osName.startsWith("Win")) {
					driverName = "com.sun.comm.Win32Driver";
					System.loadLibrary("win32com");
					((CommDriver) Environment.getCustomClassLoader().loadClass(driverName).newInstance()).initialize();
				}
				// This is reached only when nothing above threw. On systems whose name does not
				// start with "Win", no driver is loaded but the flag is still set.
				setInitialized();
			} catch (Exception e) {
				LOGGER.error("Can't access " + driverName + " or load win32com.dll", e);
			}
		}
	}

	/**
	 * set initialized flag
	 */
	private static void setInitialized() {
		initialized = true;
	}

	/**
	 * This method attempts to open and configure the serial port.
	 * 
	 * @return true if successful
	 * @throws NoSuchPortException
	 *             if the port name is undefined
	 * @throws UnsupportedCommOperationException
	 *             if operation is not supported
	 * @throws PortInUseException
	 *             if the port name is currently in use
	 */
	@Override
	public boolean openPort() throws NoSuchPortException, UnsupportedCommOperationException, PortInUseException {

		// A port is opened only after start() has run and while the port is enabled; otherwise
		// nothing is touched and false is returned.
		if (!(started && enabled)) return false;

		// Reopening first closes the held port, so its listeners and streams are not left
		// attached.
		if (xPort != null) {
			closePort();
		}

		CommPortIdentifier portIdentifier = CommPortIdentifier.getPortIdentifier(xSettings.getMPortName());

		// The ownership listener is registered before open and is removed again in cleanup and
		// closePort.
		portIdentifier.addPortOwnershipListener(ownershipListener);
		if (LOGGER.isDebugEnabled()) LOGGER.debug("ownershiplistener added");

		// Waits up to 30000 ms (30 s) for the current owner to release the port, otherwise
		// PortInUseException propagates. "Plant Operations" is the owner name passed to
		// javax.comm.
		xPort = (javax.comm.SerialPort) portIdentifier.open("Plant Operations", 30000);
		boolean result = false;
		try {
			if (registerSerialEventHandlerEnabled) {
				xPort.addEventListener(serialPortEventListener);
				if (LOGGER.isDebugEnabled()) LOGGER.debug("eventlistener added");
			}
			xPort.notifyOnDataAvailable(true);
			xPort.notifyOnOverrunError(true);
			mInputStream = xPort.getInputStream();
			mOutputStream = xPort.getOutputStream();
			// the streams are open; a missing receive timeout is only a warning
			result = true;
			// 30 ms receive timeout, so a read returns after at most 30 ms when no data arrives.
			xPort.enableReceiveTimeout(30);
		} catch (TooManyListenersException err) {
			LOGGER.error("openCommPort", err);
			throw new RuntimeException(err.getMessage());
		} catch (IOException err) {
			LOGGER.error("openCommPort", err);
			throw new UnsupportedCommOperationException("Couldn't open stream:  " + err.getMessage());
		} catch (UnsupportedCommOperationException err) {
			LOGGER.warn("openCommPort", err);
		}

		if (!result) cleanup(portIdentifier);
		if (LOGGER.isDebugEnabled()) LOGGER.debug("port opened");
		// True whenever a port is held after this call.
		return xPort != null;
	}

	/**
	 * cleanup after error is met
	 */
	private void cleanup(CommPortIdentifier portId) {
		// The event listener is removed before close, mirroring the order in openPort.
		if (registerSerialEventHandlerEnabled) {
			xPort.removeEventListener();
			if (LOGGER.isDebugEnabled()) LOGGER.debug("eventlistener removed");
		}
		xPort.close();
		portId.removePortOwnershipListener(ownershipListener);
		if (LOGGER.isDebugEnabled()) LOGGER.debug("ownershiplistener removed");
		xPort = null;
		mInputStream = null;
		mOutputStream = null;
	}

	/**
	 * This method attempts to close the serial port.
	 */
	@Override
	public void closePort() {
		if (xPort != null) {

			try {
				// Pending output is flushed before close; a flush failure is only logged so
				// teardown still runs.
				xPort.getOutputStream().flush();
			} catch (Exception e) {
				LOGGER.error("closePort", e);
			}
			// Notifications are switched off before the listener is removed and the port closed.
			xPort.notifyOnDataAvailable(false);
			xPort.notifyOnOverrunError(false);
			if (registerSerialEventHandlerEnabled) {
				xPort.removeEventListener();
				if (LOGGER.isDebugEnabled()) LOGGER.debug("eventlistener removed");
			}
			xPort.close();
			xPort = null;

			// Each stream close is guarded on its own, so one failure does not stop the rest of
			// the teardown.
			if (mInputStream != null) try {
				mInputStream.close();
			} catch (IOException e) {
				LOGGER.error("closePort", e);
			}
			mInputStream = null;
			if (mOutputStream != null) try {
				mOutputStream.close();
			} catch (IOException e) {
				LOGGER.error("closePort", e);
			}
			mOutputStream = null;

			try {
				// The identifier is looked up again by the port name in the current settings,
				// because openPort does not keep it.
				CommPortIdentifier.getPortIdentifier(xSettings.getMPortName()).removePortOwnershipListener(ownershipListener);
				if (LOGGER.isDebugEnabled()) LOGGER.debug("ownershiplistener removed");
			} catch (NoSuchPortException e) {
				LOGGER.error("closePort", e);
			}

		}
	}

	@Override
	public void start() throws UnsupportedCommOperationException, PortInUseException, NoSuchPortException {
		// Set before apply(), which returns early while started is false; apply then opens the
		// port if enabled.
		started = true;
		xSettings.apply();
	}

	/**
	 * Get the serial branch BaudRate
	 * 
	 * @return the BaudRate number string
	 */
	@Override
	public String getBaudRate() {
		return Integer.toString(xSettings.getMBaudRate());
	}

	/**
	 * Set the serial branch BaudRate
	 * 
	 * @param inRate
	 *            the serial branch BaudRate value
	 * @exception UnsupportedCommOperationException
	 *                when the baud rate is not supported
	 */
	@Override
	public void setBaudRate(String inRate) throws UnsupportedCommOperationException {
		// Changes go to a copy. xSettings is replaced only when apply succeeds, so a rejected
		// value leaves the stored settings as they were.
		XSettings newSettings = new XSettings(xSettings);
		try {
			newSettings.setMBaudRate(Integer.parseInt(inRate));
			newSettings.apply();
			xSettings = newSettings;
		} catch (UnsupportedCommOperationException err) {
			LOGGER.error("setBaudRate", err);
			throw err;
		} catch (Exception err) {
			LOGGER.error("setBaudRate", err);
			// Covers NumberFormatException from parseInt as well as port lookup and open failures,
			// all rethrown as UnsupportedCommOperationException naming the value.
			throw new UnsupportedCommOperationException("Cannot set baud rate to '" + inRate + "'");
		}
	}

	/**
	 * Get the serial branch DataBits
	 * 
	 * @return the DataBits number string
	 */
	@Override
	public String getDataBits() {
		return Integer.toString(xSettings.getMDataBits());
	}

	/**
	 * Set the serial branch DataBits
	 * 
	 * @param inBits
	 *            the serial branch DataBits value
	 * @exception UnsupportedCommOperationException
	 *                when the data bits are not supported
	 */
	@Override
	public void setDataBits(String inBits) throws UnsupportedCommOperationException {
		XSettings newSettings = new XSettings(xSettings);
		try {
			newSettings.setMDataBits(Integer.parseInt(inBits));
			newSettings.apply();
			xSettings = newSettings;
		} catch (UnsupportedCommOperationException err) {
			LOGGER.error("setDataBits", err);
			throw err;
		} catch (Exception err) {
			LOGGER.error("setDataBits", err);
			throw new UnsupportedCommOperationException("Cannot set data bits to '" + inBits + "'");
		}
	}

	/**
	 * Set the serial branch enabled or not
	 * 
	 * @param inValue
	 *            the serial branch flag
	 */
	@Override
	public void setEnabled(boolean inValue) {
		// Before start() only the flag is stored. Afterwards, enabling opens and configures the
		// port, with failures logged and not rethrown, and disabling closes it.
		enabled = inValue;
		if (started) {
			if (enabled)
				try {
					xSettings.apply();
				} catch (Exception e) {
					LOGGER.error("setEnabled", e);
				}
			else closePort();
		}
	}

	/**
	 * Get the serial branch FlowControl
	 * 
	 * @return the FlowControl value string
	 */
	@Override
	public String getFlowControl() {
		return backLookup(xSettings.getMFlowControl(), FLOWCONTROLVALUES);
	}

	/**
	 * Set the serial branch FlowControl
	 * 
	 * @param inControl
	 *            the serial branch FlowControl value
	 * @exception UnsupportedCommOperationException
	 *                when the Flow Control is not supported
	 */
	@Override
	public void setFlowControl(String inControl) throws UnsupportedCommOperationException {
		// Names match case-insensitively; the ENGLISH locale keeps upper-casing independent of the
		// default locale. An unknown name is rejected before any setting is copied or applied.
		Number n = (Number) FLOWCONTROLVALUES.get(inControl.toUpperCase(Locale.ENGLISH));
		if (n == null) {
			throw new UnsupportedCommOperationException("Cannot set flow control to '" + inControl + "', unknown value");
		}

		XSettings newSettings = new XSettings(xSettings);
		try {
			newSettings.setMFlowControl(n.intValue());
			newSettings.apply();
			xSettings = newSettings;
		} catch (UnsupportedCommOperationException err) {
			LOGGER.error("setFlowControl", err);
			throw err;
		} catch (Exception err) {
			LOGGER.error("setFlowControl", err);
			throw new UnsupportedCommOperationException("Cannot set flow control to '" + inControl + "'");
		}
	}

	/**
	 * Get the serial branch Parity
	 * 
	 * @return the Parity value string
	 */
	@Override
	public String getParity() {
		return backLookup(xSettings.getMParity(), PARITYVALUES);
	}

	/**
	 * Set the serial branch Parity
	 * 
	 * @param inParity
	 *            the serial branch Parity value
	 * @exception UnsupportedCommOperationException
	 *                when the Parity value is unknown or not supported
	 */
	@Override
	public void setParity(String inParity) throws UnsupportedCommOperationException {
		Number n = (Number) PARITYVALUES.get(inParity.toUpperCase(Locale.ENGLISH));
		if (n == null) {
			throw new UnsupportedCommOperationException("Cannot set parity to '" + inParity + "', unknown value");
		}

		XSettings newSettings = new XSettings(xSettings);
		try {
			newSettings.setMParity(n.intValue());
			newSettings.apply();
			xSettings = newSettings;
		} catch (UnsupportedCommOperationException err) {
			LOGGER.error("setParity", err);
			throw err;
		} catch (Exception err) {
			LOGGER.error("setParity", err);
			throw new UnsupportedCommOperationException("Cannot set parity to '" + inParity + "'");
		}
	}

	/**
	 * Get the serial branch Port
	 * 
	 * @return the Port value string
	 */
	@Override
	public String getPort() {
		return xSettings.getMPortName();
	}

	/**
	 * Set the serial branch Port
	 * 
	 * @param inPort
	 *            the serial branch Port value
	 * @exception NoSuchPortException
	 *                when the Port value is invalid
	 * @exception PortInUseException
	 *                when the Port value is currently open by another process
	 * @exception UnsupportedCommOperationException
	 *                when the port is not supported
	 */
	@Override
	public void setPort(String inPort) throws UnsupportedCommOperationException, NoSuchPortException, PortInUseException {
		// Unlike the other setters, exceptions from apply propagate unwrapped and unlogged.
		XSettings newSettings = new XSettings(xSettings);
		newSettings.setMPortName(inPort);
		// The held port is closed under the old name so that apply opens the new one, which
		// openPort reads from xSettings.
		closePort();
		XSettings oldSettings = xSettings;
		xSettings = newSettings;
		boolean applied = false;
		try {
			newSettings.apply();
			applied = true;
		} finally {
			if (!applied) {
				closePort();
				xSettings = oldSettings;
			}
		}
	}

	/**
	 * Get the serial branch StopBits
	 * 
	 * @return the StopBits value string
	 */
	@Override
	public String getStopBits() {
		return backLookup(xSettings.getMStopBits(), STOPBITVALUES);
	}

	/**
	 * Set the serial branch StopBits
	 * 
	 * @param inBits
	 *            the serial branch StopBits value
	 * @exception UnsupportedCommOperationException
	 *                when the stop bits are not supported
	 */
	@Override
	public void setStopBits(String inBits) throws UnsupportedCommOperationException {
		Number n = (Number) STOPBITVALUES.get(inBits.toUpperCase(Locale.ENGLISH));
		if (n == null) {
			throw new UnsupportedCommOperationException("Cannot set stop bits to '" + inBits + "', unknown value");
		}

		XSettings newSettings = new XSettings(xSettings);
		try {
			newSettings.setMStopBits(n.intValue());
			newSettings.apply();
			xSettings = newSettings;
		} catch (UnsupportedCommOperationException err) {
			LOGGER.error("setStopBits", err);
			throw err;
		} catch (Exception err) {
			LOGGER.error("setStopBits", err);
			throw new UnsupportedCommOperationException("Cannot set stop bits to '" + inBits + "'");
		}
	}

	private class XSettings extends ComSettings {

		/**
		 * default Constructor
		 */
		public XSettings() {
			super();
			// Defaults are COM1 at 9600 baud, 8 data bits, no parity, 1 stop bit and hardware flow
			// control, so getFlowControl reports "HARDWARE".
			mBaudRate = 9600;
			mDataBits = javax.comm.SerialPort.DATABITS_8;
			mFlowControl = javax.comm.SerialPort.FLOWCONTROL_RTSCTS_IN | javax.comm.SerialPort.FLOWCONTROL_RTSCTS_OUT;
			mParity = javax.comm.SerialPort.PARITY_NONE;
			mPortName = "COM1";
			mStopBits = javax.comm.SerialPort.STOPBITS_1;
		}

		/**
		 * copy Constructor
		 * 
		 * @param cs
		 *            another ComSettings object
		 */
		public XSettings(XSettings cs) {
			super(cs);
		}

		/**
		 * apply settings on the serial port
		 * 
		 * @throws UnsupportedCommOperationException
		 * @throws PortInUseException
		 * @throws NoSuchPortException
		 */
		public void apply() throws UnsupportedCommOperationException, PortInUseException, NoSuchPortException {
			// Does nothing before start(). After it, delegator.intialize() runs on every apply.
			if (!started) return;
			delegator.intialize();
			// openPort returns false while disabled, leaving xPort null, so the parameters below
			// are then not written to any port.
			if (xPort == null) {
				openPort();
			}
			if (xPort != null) {
				xPort.setSerialPortParams(getMBaudRate(), getMDataBits(), getMStopBits(), getMParity());
				xPort.setFlowControlMode(getMFlowControl());
			}
		}
	}
}
