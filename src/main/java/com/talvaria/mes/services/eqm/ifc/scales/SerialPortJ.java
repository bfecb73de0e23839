/*
 * Adapts a jSerialComm serial port to a javax.comm-style port delegate, keeping the javax.comm
 * exceptions and event listener interface for callers. Port settings live in a JSettings object.
 * Setters copy it, change one value, call apply() on the copy and keep the copy only if apply()
 * succeeds. apply() does nothing until start() has set started. After that it calls the delegator,
 * opens the port if none is open (only while enabled) and pushes the baud rate, data bits, stop
 * bits, parity and flow control to the port. When event handling is registered, jSerialComm
 * data-available callbacks are turned into javax.comm DATA_AVAILABLE events through DataListener.
 */
package com.talvaria.mes.services.eqm.ifc.scales;

import com.fazecast.jSerialComm.SerialPortDataListener;
import com.fazecast.jSerialComm.SerialPortEvent;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.Locale;
import java.util.Objects;
import java.util.TooManyListenersException;

import javax.comm.CommPortOwnershipListener;
import javax.comm.NoSuchPortException;
import javax.comm.PortInUseException;
import javax.comm.SerialPortEventListener;
import javax.comm.UnsupportedCommOperationException;

import org.apache.commons.lang3.NotImplementedException;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Serial port delegate based on the jSerialComm library.
 */
public class SerialPortJ extends AbstractSerialPortDelegate {

    /**
     * Every debug message below is guarded by isDebugEnabled, so string building and port
     * enumeration are skipped when debug logging is off.
     */
    private static final Log LOGGER = LogFactory.getLog(SerialPortJ.class);
    /**
     * These four values are added to the inherited DATABITSVALUES set; EIGHT_DATABITS is also the
     * JSettings default.
     */
    public static final int FIVE_DATABITS = 5;
    public static final int SIX_DATABITS = 6;
    public static final int SEVEN_DATABITS = 7;
    public static final int EIGHT_DATABITS = 8;

    /**
     * Null whenever no port is open. openPort sets it and closePort clears it, and
     * JSettings.apply() opens a port only while it is null.
     */
    private com.fazecast.jSerialComm.SerialPort jPort = null;

    /**
     * Current settings. Setters replace this reference only after apply() on a copy succeeded;
     * setPort installs the copy before apply() and puts the old one back on failure.
     */
    private JSettings jSettings = new JSettings();

    static {
        // Fills the lookup tables inherited from the parent class, keyed by upper-case names.
        // Setters upper-case their input with Locale.ENGLISH before the lookup, so "even" finds
        // "EVEN". HARDWARE ORs the RTS and CTS bits, which is the same value JSettings uses as its
        // default flow control.
        FLOWCONTROLVALUES.put("NONE", com.fazecast.jSerialComm.SerialPort.FLOW_CONTROL_DISABLED);
        FLOWCONTROLVALUES.put("HARDWARE", com.fazecast.jSerialComm.SerialPort.FLOW_CONTROL_RTS_ENABLED | com.fazecast.jSerialComm.SerialPort.FLOW_CONTROL_CTS_ENABLED);
        FLOWCONTROLVALUES.put("XONXOFF", com.fazecast.jSerialComm.SerialPort.FLOW_CONTROL_XONXOFF_IN_ENABLED | com.fazecast.jSerialComm.SerialPort.FLOW_CONTROL_XONXOFF_OUT_ENABLED);
        DATABITSVALUES.add(FIVE_DATABITS);
        DATABITSVALUES.add(SIX_DATABITS);
        DATABITSVALUES.add(SEVEN_DATABITS);
        DATABITSVALUES.add(EIGHT_DATABITS);
        PARITYVALUES.put("NO", com.fazecast.jSerialComm.SerialPort.NO_PARITY);
        PARITYVALUES.put("EVEN", com.fazecast.jSerialComm.SerialPort.EVEN_PARITY);
        PARITYVALUES.put("ODD", com.fazecast.jSerialComm.SerialPort.ODD_PARITY);
        PARITYVALUES.put("MARK", com.fazecast.jSerialComm.SerialPort.MARK_PARITY);
        PARITYVALUES.put("SPACE", com.fazecast.jSerialComm.SerialPort.SPACE_PARITY);
        // The stop-bit keys are digits, so upper-casing leaves "1", "1.5" and "2" unchanged and
        // they must be passed exactly in this form.
        STOPBITVALUES.put("1", com.fazecast.jSerialComm.SerialPort.ONE_STOP_BIT);
        STOPBITVALUES.put("1.5", com.fazecast.jSerialComm.SerialPort.ONE_POINT_FIVE_STOP_BITS);
        STOPBITVALUES.put("2", com.fazecast.jSerialComm.SerialPort.TWO_STOP_BITS);
    }

    /**
     * Stores the event listener and the delegator that apply() calls later. No port is opened
     * here; the constructor only logs the available ports, and a port opens after start() while
     * enabled.
     */
    public SerialPortJ(ISerialPortInitialize commDelegator, CommPortOwnershipListener commOwnershipListener, SerialPortEventListener commSerialPortEventListener) {
        super();
        this.serialPortEventListener = commSerialPortEventListener;
        this.delegator = commDelegator;
        enumeratePorts();
    }

    /**
     * No work is done here; ports are opened through start(), setEnabled and the setters via
     * JSettings.apply().
     */
    @Override
    public void initalizeComm(final String osName) {
    }

    /**
     * Calls getCommPorts only when debug is on. Each port is logged as index, system name and
     * descriptive name, e.g. "-- 0: COM3 (USB Serial Port)".
     */
    private void enumeratePorts() {
        if (LOGGER.isDebugEnabled()) {
            com.fazecast.jSerialComm.SerialPort[] lPorts = com.fazecast.jSerialComm.SerialPort.getCommPorts();

            LOGGER.debug("------ available ports ------");
            for (int i = 0; i < lPorts.length; i++) {
                LOGGER.debug("-- " + i + ": " + lPorts[i].getSystemPortName() + " (" + lPorts[i].getDescriptivePortName() + ")");
            }
            LOGGER.debug("-----------------------------");
        }
    }

    /** Creates the javax.comm exception through its non-public constructor. */
    private PortInUseException providePortInUseException(final String pOwnerName) {
        // Builds the exception reflectively with the given owner name. Any reflective failure
        // becomes an unchecked MESRuntimeException, so callers of openPort then see that instead
        // of PortInUseException.
        PortInUseException lPIUE = null;
        try {
            Constructor<PortInUseException> lConstructor = PortInUseException.class.getDeclaredConstructor(new Class[]{String.class});
            lConstructor.setAccessible(true);
            lPIUE = lConstructor.newInstance(new Object[]{pOwnerName});
        } catch (NoSuchMethodException | SecurityException | InstantiationException | IllegalAccessException | IllegalArgumentException | InvocationTargetException e) {
            throw new MESRuntimeException("Accessing javax.comm.PortInUseException failed.");
        }
        return lPIUE;
    }

    /** Creates the javax.comm exception through its non-public constructor. */
    private NoSuchPortException provideNoSuchPortException(final String pPortName) {
        // Same reflective construction as above, carrying the port name. A failure again surfaces
        // as MESRuntimeException rather than NoSuchPortException.
        NoSuchPortException lNSPE = null;
        try {
            Constructor<NoSuchPortException> lConstructor = NoSuchPortException.class.getDeclaredConstructor(new Class[]{String.class});
            lConstructor.setAccessible(true);
            lNSPE = lConstructor.newInstance(new Object[]{pPortName});
        } catch (NoSuchMethodException | SecurityException | InstantiationException | IllegalAccessException | IllegalArgumentException | InvocationTargetException e) {
            throw new MESRuntimeException("Accessing javax.comm.NoSuchPortException failed.");
        }
        return lNSPE;
    }

    /**
     * Compares with String.equals against each system port name, so the match is exact and
     * case-sensitive: "com3" does not match "COM3". With no ports present the loop is empty and
     * the exception is thrown.
     */
    private void validatePort(final String pPortName) throws NoSuchPortException {
        // Validating before getCommPort makes an unknown name fail as NoSuchPortException before
        // anything is opened or any listener is attached.
        com.fazecast.jSerialComm.SerialPort[] lPorts = com.fazecast.jSerialComm.SerialPort.getCommPorts();
        for (int i = 0; i < lPorts.length; i++) {
            if (lPorts[i].getSystemPortName().equals(pPortName))
                return;
        }
        LOGGER.warn("Did not find port " + pPortName);
        throw provideNoSuchPortException(pPortName);
    }

    @Override
    public boolean openPort() throws NoSuchPortException, UnsupportedCommOperationException, PortInUseException {
        // Returns false with no side effects unless both started and enabled are true.
        // JSettings.apply() then sees jPort still null and skips pushing parameters.
        if (started && enabled) {
            if (jPort != null) {
                // Reopening closes the current port first, so its listener and streams are
                // released before a new port object replaces jPort.
                closePort();
            }
            // The name comes from the outer jSettings field, not from the JSettings instance
            // calling apply(). This is why setPort installs its new settings before calling
            // apply().
            validatePort(jSettings.getMPortName());
            jPort = com.fazecast.jSerialComm.SerialPort.getCommPort(jSettings.getMPortName());
            // The listener is attached before opening, so data-available callbacks are in place
            // from the moment the port is open.
            if (registerSerialEventHandlerEnabled) {
                jPort.addDataListener(new DataListener(serialPortEventListener));
                if (LOGGER.isDebugEnabled()) {
                    LOGGER.debug("listener added");
                }
            }
            // On failure the listener is detached and jPort is reset to null, so closePort and
            // later apply() calls treat the port as closed. The failure reaches the caller as
            // PortInUseException whatever the cause of the open failure.
            if (!jPort.openPort()) {
                LOGGER.warn("Could not open port " + jPort.getSystemPortName());
                if (registerSerialEventHandlerEnabled) {
                    jPort.removeDataListener();
                    if (LOGGER.isDebugEnabled()) {
                        LOGGER.debug("listener removed");
                    }
                }
                jPort = null;
                throw providePortInUseException("Plant Operations");
            }
            this.mInputStream = jPort.getInputStream();
            this.mOutputStream = jPort.getOutputStream();
            if (this.mInputStream != null && this.mOutputStream != null) {
                // Semi-blocking reads wait until at least one byte is available or 30 ms have
                // passed; the write timeout is 0.
                jPort.setComPortTimeouts(com.fazecast.jSerialComm.SerialPort.TIMEOUT_READ_SEMI_BLOCKING, 30, 0);
                if (LOGGER.isDebugEnabled()) {
                    LOGGER.debug("port opened: " + jPort.getSystemPortName());
                }
                return true;
            } else {
                // Both stream fields and jPort are cleared before throwing, so the delegate
                // reports no open port afterwards.
                String s = "Could not open streams for port " + jPort.getSystemPortName();
                LOGGER.error(s);
                this.mInputStream = null;
                this.mOutputStream = null;
                jPort = null;
                throw new UnsupportedCommOperationException(s);
            }
        } else {
            return false;
        }
    }

    @Override
    public void closePort() {
        // Does nothing when no port is open, so calling it twice or before any open is harmless.
        if (jPort != null) {
            try {
                // Flushes pending output before closing; a failure is only logged so the close
                // continues.
                jPort.getOutputStream().flush();
            } catch (Exception lE) {
                LOGGER.error("closePort", lE);
            }
            // Detaching depends on the same flag openPort used when attaching, so the flag is
            // expected to keep its value while the port is open.
            if (registerSerialEventHandlerEnabled) {
                jPort.removeDataListener();
                if (LOGGER.isDebugEnabled()) {
                    LOGGER.debug("listener removed");
                }
            }
            jPort.closePort();
            jPort = null;

            // The stored streams are closed after the port itself. IOExceptions are logged, and
            // both fields are nulled whether or not close succeeded.
            if (this.mInputStream != null) {
                try {
                    this.mInputStream.close();
                } catch (IOException lE) {
                    LOGGER.error("closePort", lE);
                }
            }
            this.mInputStream = null;
            if (this.mOutputStream != null) {
                try {
                    this.mOutputStream.close();
                } catch (IOException lE) {
                    LOGGER.error("closePort", lE);
                }
            }
            this.mOutputStream = null;
        }
    }

    @Override
    public void start() throws UnsupportedCommOperationException, PortInUseException, NoSuchPortException {
        // started must be set before apply(), because apply() returns at once while it is false.
        // This call opens the port if enabled, and open or validation failures propagate to the
        // caller.
        this.started = true;
        jSettings.apply();
    }

    @Override
    public String getBaudRate() {
        // Returns the stored rate in decimal, e.g. "9600", whether or not a port is open.
        return Integer.toString(jSettings.getMBaudRate());
    }

    @Override
    public void setBaudRate(String pBaudRate) throws UnsupportedCommOperationException {
        // A non-numeric value such as "96OO" throws NumberFormatException, which the generic catch
        // turns into UnsupportedCommOperationException. NoSuchPortException or PortInUseException
        // from apply() are wrapped the same way. In every failure case jSettings keeps its old
        // value. Before start() apply() returns immediately, so the new rate is stored without
        // touching any port.
        JSettings lNewSettings = new JSettings(this.jSettings);
        try {
            lNewSettings.setMBaudRate(Integer.parseInt(pBaudRate));
            lNewSettings.apply();
            this.jSettings = lNewSettings;
        } catch (UnsupportedCommOperationException exc) {
            LOGGER.error("setBaudRate", exc);
            throw exc;
        } catch (Exception exc) {
            LOGGER.error("setBaudRate", exc);
            throw new UnsupportedCommOperationException("Cannot set baud rate to '" + pBaudRate + "'");
        }
    }

    @Override
    public String getDataBits() {
        return Integer.toString(jSettings.getMDataBits());
    }

    @Override
    public void setDataBits(String pDataBits) throws UnsupportedCommOperationException {
        // Same copy, apply, commit sequence as setBaudRate. The parsed integer goes to the port as
        // given, so jSerialComm receives whatever number was passed.
        JSettings lNewSettings = new JSettings(this.jSettings);
        try {
            lNewSettings.setMDataBits(Integer.parseInt(pDataBits));
            lNewSettings.apply();
            this.jSettings = lNewSettings;
        } catch (UnsupportedCommOperationException exc) {
            LOGGER.error("setDataBits", exc);
            throw exc;
        } catch (Exception exc) {
            LOGGER.error("setDataBits", exc);
            throw new UnsupportedCommOperationException("Cannot set data bits to '" + pDataBits + "'");
        }
    }

    @Override
    public void setEnabled(boolean pEnabled) {
        // Before start() only the flag is stored. After start(), enabling runs apply() and so
        // opens the port, logging any error instead of throwing it, and disabling closes the port.
        this.enabled = pEnabled;
        if (this.started) {
            if (this.enabled) {
                try {
                    jSettings.apply();
                } catch (Exception e) {
                    LOGGER.error("setEnabled", e);
                }
            } else {
                closePort();
            }
        }
    }

    @Override
    public String getFlowControl() {
        // Turns the stored jSerialComm constant back into its table name, e.g. the default RTS|CTS
        // value corresponds to the HARDWARE entry.
        return backLookup(jSettings.getMFlowControl(), FLOWCONTROLVALUES);
    }

    @Override
    public void setFlowControl(String pFlowControl) throws UnsupportedCommOperationException {
        // An unknown name is rejected before any copy is made, so the settings stay as they were.
        // A null argument fails with NullPointerException from toUpperCase.
        Number lValue = FLOWCONTROLVALUES.get(pFlowControl.toUpperCase(Locale.ENGLISH));
        if (lValue == null) {
            throw new UnsupportedCommOperationException("Cannot set flow control to '" + pFlowControl
                    + "', unknown value");
        }
        JSettings lNewSettings = new JSettings(this.jSettings);
        try {
            lNewSettings.setMFlowControl(lValue.intValue());
            lNewSettings.apply();
            this.jSettings = lNewSettings;
        } catch (UnsupportedCommOperationException exc) {
            LOGGER.error("setFlowControl", exc);
            throw exc;
        } catch (Exception exc) {
            LOGGER.error("setFlowControl", exc);
            throw new UnsupportedCommOperationException("Cannot set flow control to '" + pFlowControl + "'");
        }
    }

    @Override
    public String getParity() {
        return backLookup(jSettings.getMParity(), PARITYVALUES);
    }

    @Override
    public void setParity(String pParity) throws UnsupportedCommOperationException {
        // Accepted names are NO, EVEN, ODD, MARK and SPACE in any case, e.g. "odd" maps to
        // ODD_PARITY. The exception paths follow setBaudRate.
        Number lValue = PARITYVALUES.get(pParity.toUpperCase(Locale.ENGLISH));
        if (lValue == null) {
            throw new UnsupportedCommOperationException("Cannot set parity to '" + pParity + "', unknown value");
        }
        JSettings newSettings = new JSettings(jSettings);
        try {
            newSettings.setMParity(lValue.intValue());
            newSettings.apply();
            this.jSettings = newSettings;
        } catch (UnsupportedCommOperationException exc) {
            LOGGER.error("setParity", exc);
            throw exc;
        } catch (Exception exc) {
            LOGGER.error("setParity", exc);
            throw new UnsupportedCommOperationException("Cannot set parity to '" + pParity + "'");
        }
    }

    @Override
    public String getPort() {
        // Reads the name from the current settings, which can name a port that is not open, e.g.
        // before start() or while disabled.
        return jSettings.getMPortName();
    }

    @Override
    public void setPort(String pPortName) throws UnsupportedCommOperationException, NoSuchPortException,
            PortInUseException {
        // Only a successful apply() stores the new name. NoSuchPortException and
        // PortInUseException reach the caller unwrapped.
        // A changed name closes the open port first, so apply() opens the new one. A failed
        // apply() restores the previous settings.
        JSettings oldSettings = jSettings;
        JSettings newSettings = new JSettings(jSettings);
        newSettings.setMPortName(pPortName);
        // Objects.equals also covers null names. When the name is unchanged the open port stays
        // open and apply() only pushes the parameters again.
        if (!Objects.equals(oldSettings.getMPortName(), pPortName)) {
            closePort();
        }
        // openPort reads the port name from the outer jSettings field, so the new settings must be
        // installed before apply() can open the new port.
        this.jSettings = newSettings;
        try {
            newSettings.apply();
        } catch (UnsupportedCommOperationException | NoSuchPortException | PortInUseException | RuntimeException exc) {
            // Restoring the old settings does not reopen the port closed above. The caller gets
            // the original exception type, and RuntimeExceptions such as MESRuntimeException also
            // pass through after the rollback.
            this.jSettings = oldSettings;
            throw exc;
        }
    }

    @Override
    public String getStopBits() {
        return backLookup(jSettings.getMStopBits(), STOPBITVALUES);
    }

    @Override
    public void setStopBits(String pStopBits) throws UnsupportedCommOperationException {
        // "1.5" maps to ONE_POINT_FIVE_STOP_BITS. Names outside the three keys, such as "3", are
        // rejected before any settings copy is made.
        Number lValue = STOPBITVALUES.get(pStopBits.toUpperCase(Locale.ENGLISH));
        if (lValue == null) {
            throw new UnsupportedCommOperationException("Cannot set stop bits to '" + pStopBits
                    + "', unknown value");
        }
        JSettings lNewSettings = new JSettings(this.jSettings);
        try {
            lNewSettings.setMStopBits(lValue.intValue());
            lNewSettings.apply();
            this.jSettings = lNewSettings;
        } catch (UnsupportedCommOperationException exc) {
            LOGGER.error("setStopBits", exc);
            throw exc;
        } catch (Exception exc) {
            LOGGER.error("setStopBits", exc);
            throw new UnsupportedCommOperationException("Cannot set stop bits to '" + pStopBits + "'");
        }
    }

    /** Placeholder source port for javax.comm events; it does not support any port operation. */
    private static class DummyPort extends javax.comm.SerialPort {

        /**
         * Every method overridden in this class throws NotImplementedException, except
         * getInputBufferSize, which returns 0. Listeners receiving its events must use the
         * delegate's streams rather than the event source.
         */
        @Override
        public void addEventListener(SerialPortEventListener lListener) throws TooManyListenersException {
            throw new NotImplementedException("This is a dummy port. Please use serialPortDelegate for communication.");
        }

        @Override
        public int getBaudRate() {
            throw new NotImplementedException("This is a dummy port. Please use serialPortDelegate for communication.");
        }

        @Override
        public int getDataBits() {
            throw new NotImplementedException("This is a dummy port. Please use serialPortDelegate for communication.");
        }

        @Override
        public int getFlowControlMode() {
            throw new NotImplementedException("This is a dummy port. Please use serialPortDelegate for communication.");
        }

        @Override
        public int getParity() {
            throw new NotImplementedException("This is a dummy port. Please use serialPortDelegate for communication.");
        }

        @Override
        public int getStopBits() {
            throw new NotImplementedException("This is a dummy port. Please use serialPortDelegate for communication.");
        }

        @Override
        public boolean isCD() {
            throw new NotImplementedException("This is a dummy port. Please use serialPortDelegate for communication.");
        }

        @Override
        public boolean isCTS() {
            throw new NotImplementedException("This is a dummy port. Please use serialPortDelegate for communication.");
        }

        @Override
        public boolean isDSR() {
            throw new NotImplementedException("This is a dummy port. Please use serialPortDelegate for communication.");
        }

        @Override
        public boolean isDTR() {
            throw new NotImplementedException("This is a dummy port. Please use serialPortDelegate for communication.");
        }

        @Override
        public boolean isRI() {
            throw new NotImplementedException("This is a dummy port. Please use serialPortDelegate for communication.");
        }

        @Override
        public boolean isRTS() {
            throw new NotImplementedException("This is a dummy port. Please use serialPortDelegate for communication.");
        }

        @Override
        public void notifyOnBreakInterrupt(boolean lEnable) {
            throw new NotImplementedException("This is a dummy port. Please use serialPortDelegate for communication.");
        }

        @Override
        public void notifyOnCTS(boolean lEnable) {
            throw new NotImplementedException("This is a dummy port. Please use serialPortDelegate for communication.");
        }

        @Override
        public void notifyOnCarrierDetect(boolean lEnable) {
            throw new NotImplementedException("This is a dummy port. Please use serialPortDelegate for communication.");
        }

        @Override
        public void notifyOnDSR(boolean lEnable) {
            throw new NotImplementedException("This is a dummy port. Please use serialPortDelegate for communication.");
        }

        @Override
        public void notifyOnDataAvailable(boolean lEnable) {
            throw new NotImplementedException("This is a dummy port. Please use serialPortDelegate for communication.");
        }

        @Override
        public void notifyOnFramingError(boolean lEnable) {
            throw new NotImplementedException("This is a dummy port. Please use serialPortDelegate for communication.");
        }

        @Override
        public void notifyOnOutputEmpty(boolean lEnable) {
            throw new NotImplementedException("This is a dummy port. Please use serialPortDelegate for communication.");
        }

        @Override
        public void notifyOnOverrunError(boolean lEnable) {
            throw new NotImplementedException("This is a dummy port. Please use serialPortDelegate for communication.");
        }

        @Override
        public void notifyOnParityError(boolean lEnable) {
            throw new NotImplementedException("This is a dummy port. Please use serialPortDelegate for communication.");
        }

        @Override
        public void notifyOnRingIndicator(boolean lEnable) {
            throw new NotImplementedException("This is a dummy port. Please use serialPortDelegate for communication.");
        }

        @Override
        public void removeEventListener() {
            throw new NotImplementedException("This is a dummy port. Please use serialPortDelegate for communication.");
        }

        @Override
        public void sendBreak(int lArg0) {
            throw new NotImplementedException("This is a dummy port. Please use serialPortDelegate for communication.");
        }

        @Override
        public void setDTR(boolean lArg0) {
            throw new NotImplementedException("This is a dummy port. Please use serialPortDelegate for communication.");
        }

        @Override
        public void setFlowControlMode(int lArg0) throws UnsupportedCommOperationException {
            throw new NotImplementedException("This is a dummy port. Please use serialPortDelegate for communication.");
        }

        @Override
        public void setRTS(boolean lArg0) {
            throw new NotImplementedException("This is a dummy port. Please use serialPortDelegate for communication.");
        }

        @Override
        public void setSerialPortParams(int lBaudRate, int lDataBits, int lStopBits, int lParity) throws UnsupportedCommOperationException {
            throw new NotImplementedException("This is a dummy port. Please use serialPortDelegate for communication.");
        }

        @Override
        public void disableReceiveFraming() {
            throw new NotImplementedException("This is a dummy port. Please use serialPortDelegate for communication.");
        }

        @Override
        public void disableReceiveThreshold() {
            throw new NotImplementedException("This is a dummy port. Please use serialPortDelegate for communication.");
        }

        @Override
        public void disableReceiveTimeout() {
            throw new NotImplementedException("This is a dummy port. Please use serialPortDelegate for communication.");
        }

        @Override
        public void enableReceiveFraming(int lArg0) throws UnsupportedCommOperationException {
            throw new NotImplementedException("This is a dummy port. Please use serialPortDelegate for communication.");
        }

        @Override
        public void enableReceiveThreshold(int lArg0) throws UnsupportedCommOperationException {
            throw new NotImplementedException("This is a dummy port. Please use serialPortDelegate for communication.");
        }

        @Override
        public void enableReceiveTimeout(int lArg0) throws UnsupportedCommOperationException {
            throw new NotImplementedException("This is a dummy port. Please use serialPortDelegate for communication.");
        }

        @Override
        public int getInputBufferSize() {
            // The one override that returns normally: a buffer size of 0.
            return 0;
        }

        @Override
        public InputStream getInputStream() throws IOException {
            throw new NotImplementedException("This is a dummy port. Please use serialPortDelegate for communication.");
        }

        @Override
        public int getOutputBufferSize() {
            throw new NotImplementedException("This is a dummy port. Please use serialPortDelegate for communication.");
        }

        @Override
        public OutputStream getOutputStream() throws IOException {
            throw new NotImplementedException("This is a dummy port. Please use serialPortDelegate for communication.");
        }

        @Override
        public int getReceiveFramingByte() {
            throw new NotImplementedException("This is a dummy port. Please use serialPortDelegate for communication.");
        }

        @Override
        public int getReceiveThreshold() {
            throw new NotImplementedException("This is a dummy port. Please use serialPortDelegate for communication.");
        }

        @Override
        public int getReceiveTimeout() {
            throw new NotImplementedException("This is a dummy port. Please use serialPortDelegate for communication.");
        }

        @Override
        public boolean isReceiveFramingEnabled() {
            throw new NotImplementedException("This is a dummy port. Please use serialPortDelegate for communication.");
        }

        @Override
        public boolean isReceiveThresholdEnabled() {
            throw new NotImplementedException("This is a dummy port. Please use serialPortDelegate for communication.");
        }

        @Override
        public boolean isReceiveTimeoutEnabled() {
            throw new NotImplementedException("This is a dummy port. Please use serialPortDelegate for communication.");
        }

        @Override
        public void setInputBufferSize(int lArg0) {
            throw new NotImplementedException("This is a dummy port. Please use serialPortDelegate for communication.");
        }

        @Override
        public void setOutputBufferSize(int lArg0) {
            throw new NotImplementedException("This is a dummy port. Please use serialPortDelegate for communication.");
        }
    }

    /** Forwards jSerialComm data-available events as javax.comm events. */
    private static class DataListener implements SerialPortDataListener {

        /**
         * Receives each translated event; the reference is fixed when the listener is created in
         * openPort.
         */
        private SerialPortEventListener serialEventListener;

        public DataListener(SerialPortEventListener pEventListener) {
            this.serialEventListener = pEventListener;
        }

        /**
         * Subscribes only to data-available events, so jSerialComm sends no other event types
         * here.
         */
        @Override
        public int getListeningEvents() {
            return com.fazecast.jSerialComm.SerialPort.LISTENING_EVENT_DATA_AVAILABLE;
        }

        @Override
        public void serialEvent(SerialPortEvent pEvent) {
            // Re-checks the type and builds a javax.comm DATA_AVAILABLE event with old value false
            // and new value true. A new DummyPort is the source of each event. The listener runs
            // on the thread jSerialComm uses for its callbacks, so it must not depend on the
            // caller's thread.
            if (pEvent.getEventType() == com.fazecast.jSerialComm.SerialPort.LISTENING_EVENT_DATA_AVAILABLE) {
                DummyPort lPort = new DummyPort();
                javax.comm.SerialPortEvent lEvent = new javax.comm.SerialPortEvent(lPort, javax.comm.SerialPortEvent.DATA_AVAILABLE, false, true);
                this.serialEventListener.serialEvent(lEvent);
            }
        }
    }

    /**
     * Inner (non-static) class, so apply() reads and changes the outer started, jPort and
     * delegator state. Whether a value reaches the port therefore depends on the delegate's
     * lifecycle, not only on the settings object.
     */
    private class JSettings extends ComSettings {

        /**
         * Defaults are 9600 baud, 8 data bits, no parity, one stop bit, RTS/CTS flow control and
         * port COM1, i.e. the HARDWARE entry of the flow-control table.
         */
        public JSettings() {
            this.mBaudRate = 9600;
            this.mDataBits = EIGHT_DATABITS;
            this.mFlowControl = com.fazecast.jSerialComm.SerialPort.FLOW_CONTROL_CTS_ENABLED | com.fazecast.jSerialComm.SerialPort.FLOW_CONTROL_RTS_ENABLED;
            this.mParity = com.fazecast.jSerialComm.SerialPort.NO_PARITY;
            this.mPortName = "COM1";
            this.mStopBits = com.fazecast.jSerialComm.SerialPort.ONE_STOP_BIT;
        }

        /**
         * Used by every setter to derive a candidate settings object that is kept only if applying
         * it succeeds.
         */
        public JSettings(final JSettings pOther) {
            super(pOther);
        }

        /**
         * Returns at once before start(). Otherwise it calls the delegator, opens a port if none
         * is open, then pushes the parameters. openPort returns false while disabled, leaving
         * jPort null, so the parameter step is skipped and no error is raised.
         */
        public void apply() throws NoSuchPortException, UnsupportedCommOperationException, PortInUseException {
            if (!started) {
                return;
            }
            // Runs on every apply(), including every setter call after start(), before any port
            // work.
            delegator.intialize();
            if (jPort == null) {
                openPort();
            }
            if (jPort != null) {
                // Uses this instance's values, so a setter's candidate settings reach the port
                // before they are committed to jSettings. Parameters are pushed again even when
                // the port was already open.
                jPort.setComPortParameters(getMBaudRate(), getMDataBits(), getMStopBits(), getMParity());
                jPort.setFlowControl(getMFlowControl());
                if (LOGGER.isDebugEnabled()) {
                    LOGGER.debug("settings applied");
                }
            }
        }
    }
}
