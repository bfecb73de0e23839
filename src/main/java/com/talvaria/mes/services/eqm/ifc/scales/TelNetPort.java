/*
 * Wraps a BinaryTelnetClient connected to a remote host and port, and moves raw bytes over it as
 * an IPort. Reads take only the bytes already available, and return null when there are none.
 * Reads and writes that hit a SocketException disconnect, reconnect to the stored address and
 * retry once. The address fields exist only for these reconnects.
 */
package com.talvaria.mes.services.eqm.ifc.scales;

import com.talvaria.mes.commons.base.ifc.utility.MesXMLConstants;

import java.io.IOException;
import java.io.InputStream;
import java.net.SocketException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Provides easy access to the Telnet port
 *
 */
public class TelNetPort implements IPort {

    private static final Log LOGGER = LogFactory.getLog(TelNetPort.class);
    private static final String COULDNT_RECONNECT = "Couldn't reconnect";

    /**
     * provides the TelNetClient
     */
    protected BinaryTelnetClient tc = null;

    /**
     * so that we can retry
     */
    protected String remoteIP = null;

    /**
     * so that we can retry
     */
    protected int remotePort = 0;

    /**
     * Constructor with IP as String and port as int
     *
     * @param remIP connect to
     * @param remPort connect to
     * @throws IOException in case of network problems
     */
    public TelNetPort(String remIP, int remPort) throws IOException {
        tc = new BinaryTelnetClient(null);
        tc.setReaderThread(false);
        tc.connect(remIP, remPort);
        // The address is stored only after connect succeeds, so a failed connect throws out of the
        // constructor.
        remoteIP = remIP;
        remotePort = remPort;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public byte[] getReceivedData() {
        byte[] Result = null;
        boolean retry = true;
        // Runs at most twice; a second pass happens only when a SocketException was followed by a
        // successful reconnect.
        for (int x = 0; ((x < 2) && retry); x++) {
            retry = false;
            try {
                InputStream is = tc.getInputStream();

                // Checking available() first keeps read from blocking; with 0 bytes Result stays
                // null.
                int n = is.available(); // if nothing is available, null is returned
                if (n > 0) {
                    Result = new byte[n];
                    int m = is.read(Result);
                    // read may return fewer bytes than were reported. For example, n=10 and m=6
                    // copies the first 6 bytes into a 6-byte array.
                    if (m != n) {
                        byte[] temp = new byte[m];
                        System.arraycopy(Result, 0, temp, 0, m);
                        Result = temp;
                    }
                    if (LOGGER.isDebugEnabled()) LOGGER.debug("Rx'" + ScalesDriverHelper.byteArray2String(Result) + "'");
                }
            } catch (SocketException err) {
                LOGGER.warn("Couldn't read  cause of ", err);
                // try to restore the socket
                stop();
                try {
                    tc.connect(remoteIP, remotePort);
                    retry = true;
                } catch (IOException e) {
                    if (LOGGER.isDebugEnabled()) LOGGER.error(COULDNT_RECONNECT, e);
                }
            } catch (IOException err) {
                LOGGER.warn("getReceivedData", err);
            }
        }
        return Result;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getReceivedDataAsString() {
        String Result = null;

        byte[] data = getReceivedData();

        // Stays null when no bytes were available or the read failed.
        if (data != null) Result = MesXMLConstants.toStringUsingDefaultCharSet(data);

        return Result;

    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean writeBinary(byte[] bData) {
        boolean Result = false;
        boolean retry = true;
        for (int i = 0; ((i < 2) && retry); i++) {
            retry = false;
            try {
                // A null output is treated as an unconnected client. If this connect fails, the
                // method returns false at once without retrying.
                if (tc.getOutput() == null) {
                    try {
                        tc.connect(remoteIP, remotePort);
                    } catch (IOException e) {
                        LOGGER.error(COULDNT_RECONNECT, e);
                        return Result;
                    }
                }
                tc.getOutputStream().write(bData);
                tc.getOutputStream().flush();
                // Set only after both the write and the flush have succeeded.
                Result = true;
                if (LOGGER.isDebugEnabled()) LOGGER.debug("Tx'" + ScalesDriverHelper.byteArray2String(bData) + "'");

            } catch (SocketException err) {
                LOGGER.warn("Couldn't write '" + ScalesDriverHelper.byteArray2String(bData) + "' cause of ", err);
                // try to restore the socket
                stop();
                try {
                    tc.connect(remoteIP, remotePort);
                    retry = true;
                } catch (IOException e) {
                    LOGGER.error(COULDNT_RECONNECT, e);
                }
            } catch (IOException e) {
                LOGGER.warn("Couldn't write '" + ScalesDriverHelper.byteArray2String(bData) + "' cause of ", e);
            }

        }
        return Result;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean writeString(String sData) {
        return writeBinary(MesXMLConstants.toBytesUsingDefaultCharSet(sData));
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void stop() {
        try {
            // Disconnect failures are only logged, so the reconnect paths that call stop() carry
            // on.
            tc.disconnect();
        } catch (IOException e) {
            LOGGER.warn("disconnect", e);
        }
    }

}
