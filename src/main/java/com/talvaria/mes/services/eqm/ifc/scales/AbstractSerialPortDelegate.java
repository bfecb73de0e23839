/*
 * Base for serial-port delegates that keeps the port's input and output streams, the started and
 * enabled flags and the switch for registering the serial event handler. readBinary and
 * writeBinary move raw bytes through those streams, and stop clears the started flag and then
 * calls closePort. The four static tables map names to serial parameter codes, and backLookup
 * turns a code back into its name. The streams must be assigned before any read or write; until
 * then both calls fail, log the error and return null or false.
 */
package com.talvaria.mes.services.eqm.ifc.scales;

import com.talvaria.mes.commons.base.ifc.configuration.MESConfiguration;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.Hashtable;
import java.util.Map;
import java.util.Set;
import java.util.SortedSet;
import java.util.TreeSet;

import javax.comm.CommPortOwnershipListener;
import javax.comm.SerialPortEventListener;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public abstract class AbstractSerialPortDelegate implements ISerialPortDelegate {
    private static final Log LOGGER = LogFactory.getLog(AbstractSerialPortDelegate.class);
    private static final String LIBRARY_PATH = "LibraryHolder/services-eqm-ifc.jar/";

    /**
     * Read once per instance from the MES configuration, defaulting to true when the key is not
     * set; enableSerialEventHandler can override it later for this object alone.
     */
    protected boolean registerSerialEventHandlerEnabled = MESConfiguration.
            getMESConfiguration().
            getBoolean(LIBRARY_PATH + "RegisterSerialEventHandler", true, "Specifies if the event handler for serial" +
                    " ports shall be registered. In case of issues in a Citrix environment it may help set this variable to false.");
    protected ISerialPortInitialize delegator;
    protected CommPortOwnershipListener ownershipListener;
    protected SerialPortEventListener serialPortEventListener;

    /**
     * Volatile so that streams assigned on one thread are seen by threads that later read or
     * write.
     */
    protected volatile InputStream mInputStream = null;                                   // the input/output streams to the port
    protected volatile OutputStream mOutputStream = null;

    protected static final int MS_PER_SECOND = 1000;                         // number of milliseconds in a second
    /**
     * 30 * 1000 = 30000 ms.
     */
    protected static final int OPEN_TIMEOUT_MS = (30 * MS_PER_SECOND);       // timeout of 30 seconds for trying to open port

    protected boolean started = false;                            // whether the object has been started
    protected boolean enabled = true;                             // whether the driver is enabled
    static final SortedSet<Integer> DATABITSVALUES = new TreeSet<Integer>(); // the values of the databits parameter
    static final Map<String, Integer> FLOWCONTROLVALUES = new Hashtable<String, Integer>();    // the values of the flowcontrol parameter
    static final Map<String, Integer> PARITYVALUES = new Hashtable<String, Integer>();    // the values of the parity parameter
    static final Map<String, Integer> STOPBITVALUES = new Hashtable<String, Integer>();    // the values of the stopbits parameter

    @Override
    public void enableSerialEventHandler(Boolean enable) {
        // The Boolean is unboxed for the comparison, so a null argument throws
        // NullPointerException; nothing is logged or changed when the value already matches.
        if (registerSerialEventHandlerEnabled != enable) {
            String s = String.format("Overriding global configuration RegisterSerialEventHandler for this session (%s " +
                    "-> %s).", registerSerialEventHandlerEnabled, enable);
            LOGGER.info(s);
            registerSerialEventHandlerEnabled = enable;
        }
    }

    @Override
    public boolean getEnabled() {
        return enabled;
    }

    @Override
    public void stop() {
        // The flag is cleared before closePort runs.
        started = false;
        closePort();
    }

    @Override
    public byte[] readBinary() {
        byte[] bReturn = null;
        try {
            // available() counts the bytes readable without blocking, so this never waits for
            // data; with none pending the method returns null, not an empty array.
            int nBytes = mInputStream.available();
            if (nBytes > 0) {
                bReturn = new byte[nBytes];
                mInputStream.read(bReturn);
                if (LOGGER.isDebugEnabled()) {
                    // debug log
                    int nul = 0;
                    // The zero bytes are counted only for the debug log and stay in the returned
                    // array.
                    for (byte b : bReturn) {
                        if (b == 0)
                            nul++;
                    }
                    if (nul > 0)
                        LOGGER.debug(String.format("######### received %d NUL bytes", nul));
                    LOGGER.debug("<<< '" + ScalesDriverHelper.byteArray2String(bReturn) + "'");
                }
            }
        } catch (Exception e) {
            LOGGER.error("readBinary", e);
        }
        return bReturn;
    }

    @Override
    public boolean writeBinary(byte[] bData) {
        boolean isWritten = false;
        try {
            // Success is reported only when write returns without an exception; on failure the
            // data is logged and false is returned.
            mOutputStream.write(bData);
            isWritten = true;
            if (LOGGER.isDebugEnabled()) {
                // debug log
                LOGGER.debug("'" + ScalesDriverHelper.byteArray2String(bData) + "'  >>>");
            }
        } catch (Exception e) {
            LOGGER.error("Could not write '" + ScalesDriverHelper.byteArray2String(bData) + "'", e);
        }
        return isWritten;
    }

    // reverse a hash by looking it up by hand.
    protected static String backLookup(int nValue, Map<String, Integer> hash) {
        Set<Map.Entry<String, Integer>> set = hash.entrySet();
        for (Map.Entry<String, Integer> entry : set) {
            if (entry.getValue() == nValue)
                return entry.getKey();
        }
        return null;
    }
}
