package com.talvaria.library.ftps.scales;

import com.datasweep.plantops.common.measuredvalue.IMeasuredValue;
import com.talvaria.mes.commons.base.ifc.functional.MeasuredValueUtilities;
import com.talvaria.mes.services.eqm.ifc.scales.JSerialPortScalesDescriptor;
import com.talvaria.scales.AbstractScalesDescriptor;
import com.talvaria.scales.Range;
import com.talvaria.scales.driver.IScalesDriver;
import com.talvaria.scales.driver.ScalesDriverException;
import com.talvaria.scales.driver.ScalesDriverResult;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.Socket;
import java.net.SocketException;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Simulated scale driver that talks to a scale simulator over a telnet-like text connection.
 */
public class SimulationScale implements IScalesDriver {
    /**
     * Logger
     */
    private static final Log LOGGER = LogFactory.getLog(SimulationScale.class);
    /**
     * The device's descriptor
     */
    private JSerialPortScalesDescriptor scalesDescriptor;
    /**
     * Scale ID
     */
    private static final String SCALE_ID = "Simulation Scale";
    /**
     * TelnetClient instance
     */
    private TelnetClient telnetClient = null;

    /**
     * Default scale port
     */
    private static final int DEFAULT_SCALE_PORT = 7777;

    /**
     * Default scale IP address
     */
    private static final String DEFAULT_SCALE_IP = "127.0.0.1";

    /**
     * Carriage Return
     */
    private static final char CARRIAGE_RETURN = '\r';

    /**
     * Line feed
     */
    private static final char LINE_FEED = '\n';

    /**
     * The Weigh Command
     */
    private static final String CMD_WEIGH = "weigh";

    /**
     * The Tare Command
     */
    private static final String CMD_TARE = "tare";

    /**
     * The Tare-preset command
     */
    private static final String CMD_TARE_PRESET = "tpreset";

    /**
     * The Zero Command
     */
    private static final String CMD_ZERO = "zero";

    /**
     * The Exit Command
     */
    private static final String CMD_EXIT = "exit";

    /**
     * Scale Unit of Measure
     */
    private final String scaleUoM;

    /**
     * Creates a SimulationScale instance, using the supplied descriptor
     *
     * @param asd carries the communications parameters and other scale-specific details
     */
    public SimulationScale(AbstractScalesDescriptor asd) {
        // Only a JSerialPortScalesDescriptor carries the remote IP and port that load() needs, so
        // any other descriptor type is rejected here.
        if (!(asd instanceof JSerialPortScalesDescriptor)) {
            throw new IllegalArgumentException("Descriptor is not instance of JavaScalesDescriptor");
        }

        scalesDescriptor = (JSerialPortScalesDescriptor) asd;

        // Only the first range is consulted. When it is null, the unit falls back to grams.
        Range range = scalesDescriptor.getRanges()[0];
        scaleUoM = range != null ? range.getUnitOfMeasure().getSymbol() : "g";
    }

    /**
     * These operations return SUCCESS without contacting the simulator.
     */
    public ScalesDriverResult adjust() throws ScalesDriverException {
        return new ScalesDriverResult("SUCCESS");
    }

    public ScalesDriverResult calibrate() throws ScalesDriverException {
        return new ScalesDriverResult("SUCCESS");
    }

    public ScalesDriverResult dynamic(boolean enabled) throws ScalesDriverException {
        return new ScalesDriverResult("SUCCESS");
    }

    public ScalesDriverResult id() throws ScalesDriverException {
        return new ScalesDriverResult(SCALE_ID);
    }

    public ScalesDriverResult keys(boolean enabled) throws ScalesDriverException {
        return new ScalesDriverResult("SUCCESS");
    }

    public ScalesDriverResult load() throws ScalesDriverException {
        LOGGER.debug("load()");

        try {
            String scaleIP = scalesDescriptor.getRemoteIP();
            int scalePort = scalesDescriptor.getRemotePort();

            scaleIP = StringUtils.isEmpty(scalesDescriptor.getRemoteIP()) ? DEFAULT_SCALE_IP : scalesDescriptor.getRemoteIP();
            scalePort = scalesDescriptor.getRemotePort() == 0 ? DEFAULT_SCALE_PORT : scalesDescriptor.getRemotePort();

            // The socket is opened in the TelnetClient constructor, so a refused connection
            // surfaces here as an IOException and becomes error code 10.
            telnetClient = new TelnetClient(scaleIP, scalePort);
            return new ScalesDriverResult("SUCCESS");
        } catch (IOException ioe) {
            throw new ScalesDriverException(new ScalesDriverResult(10, ioe.getLocalizedMessage(), "", -1));
        }
    }

    public ScalesDriverResult nominal(String value, String plusTolerance, String minusTolerance) throws ScalesDriverException {
        LOGGER.debug("nominal(" + value + ", " + plusTolerance + ", " + minusTolerance + ")");
        return new ScalesDriverResult("SUCCESS");
    }

    public ScalesDriverResult reset() throws ScalesDriverException {
        return new ScalesDriverResult("SUCCESS");
    }

    public ScalesDriverResult tarePreset(String preset) throws ScalesDriverException {
        LOGGER.debug("tarePreset(" + preset + ")");
        try {
            // The preset is appended with no separator, so a preset "5" sends "tpreset5".
            String scaleValue = telnetClient.sendAndReceive(CMD_TARE_PRESET + preset);

            LOGGER.info(scaleValue);
            // parse the String content to an IMeasuredValue
            return new ScalesDriverResult(parseWeightValue(scaleValue, 50), scalesDescriptor.getMvFormatter());
        } catch (Exception e) {
            // This catch also covers ScalesDriverExceptions from parseWeightValue, including the
            // null-reply code 119, so every failure here is reported as code 50.
            throw new ScalesDriverException(new ScalesDriverResult(50, "error receiving scale value", "", -1));
        }
    }

    public ScalesDriverResult tareWeighed() throws ScalesDriverException {
        LOGGER.debug("tareWeighed()");
        try {
            String scaleValue = telnetClient.sendAndReceive(CMD_TARE);

            LOGGER.info(scaleValue);
            // parse the String content to an IMeasuredValue
            return new ScalesDriverResult(parseWeightValue(scaleValue, 60), scalesDescriptor.getMvFormatter());
        } catch (Exception e) {
            // As in tarePreset, every failure, including a null reply, is reported as code 60.
            throw new ScalesDriverException(new ScalesDriverResult(60, "error receiving scale value", "", -1));
        }
    }

    public ScalesDriverResult unload() throws ScalesDriverException {
        LOGGER.debug("unload()");
        try {
            // Calling unload without a prior load returns SUCCESS without doing anything.
            if (telnetClient != null) {
                telnetClient.shutdown();
            }
            return new ScalesDriverResult("SUCCESS");
        } catch (IOException ioe) {
            throw new ScalesDriverException(new ScalesDriverResult(20, ioe.getLocalizedMessage(), "", -1));
        }
    }

    public ScalesDriverResult weigh(boolean dynamic) throws ScalesDriverException {
        LOGGER.debug("weigh(" + dynamic + ")");
        try {

            String scaleValue = telnetClient.sendAndReceive(CMD_WEIGH);

            // The match ignores case, so any reply beginning with "exception" or "EXCEPTION"
            // becomes error code -1.
            if (StringUtils.startsWithIgnoreCase(scaleValue, "EXCEPTION")) {
                throw new ScalesDriverException(new ScalesDriverResult(-1, "some random scale exception", "", -1));
            }

            // parse the String content to an IMeasuredValue
            return new ScalesDriverResult(parseWeightValue(scaleValue, 60), scalesDescriptor.getMvFormatter());

        } catch (ScalesDriverException e) {
            // Rethrowing keeps the specific codes (-1, 119 and the parse code) instead of wrapping
            // them as code 60.
            throw e;
        } catch (Exception e) {
            throw new ScalesDriverException(new ScalesDriverResult(60, "error receiving scale value: " + e.getLocalizedMessage(), "", -1));
        }
    }

    public ScalesDriverResult zero() throws ScalesDriverException {
        LOGGER.debug("zero()");
        try {
            // The reply is ignored, and any completed exchange counts as success. Calling this
            // before load() or after unload() fails with code 40.
            telnetClient.sendAndReceive(CMD_ZERO);
            return new ScalesDriverResult("SUCCESS");
        } catch (Exception e) {
            throw new ScalesDriverException(new ScalesDriverResult(40, "zero error: " + e.getLocalizedMessage(), "", -1));
        }
    }

    /**
     * Create an IMeasuredValue from the string returned by the scale
     *
     * @param s                    - returned scale string
     * @param onExceptionErrorCode - code to use when throwing exceptions
     * @return new IMeasuredValue containing the parsed scale string
     * @throws ScalesDriverException if the string is null or cannot be parsed
     */
    protected IMeasuredValue parseWeightValue(String s, int onExceptionErrorCode) throws ScalesDriverException {
        // A null reply always maps to code 119, whatever onExceptionErrorCode is.
        if (s != null) {
            try {
                // Trimming strips the CR LF that sendAndReceive leaves on the reply.
                String trimmed = s.trim();
                LOGGER.debug("parseWeightValue - trimmed: " + trimmed);
                return MeasuredValueUtilities.createMV(trimmed);
            } catch (Exception e) {
                throw new ScalesDriverException(new ScalesDriverResult(onExceptionErrorCode, e.getMessage(), "", -1));
            }
        } else {
            throw new ScalesDriverException(new ScalesDriverResult(119, "null value", "", -1));
        }
    }

    /**
     * Helper class to send and receive data to a telnet-like server
     */
    class TelnetClient {
        private Socket socket;
        private BufferedOutputStream bos;
        private OutputStreamWriter osw;
        private BufferedInputStream bis;
        private InputStreamReader isr;
        /**
         * This is true while a command has been sent and its CR LF-terminated reply has not yet
         * been fully read.
         */
        private boolean blocked = false;
        private int retries = 0;
        private String hostname;
        private int port;

        private static final int MAX_RETRIES = 20;

        /**
         * Opens a connection to the given host and port
         *
         * @param theHostname host to connect to
         * @param thePort port to connect to
         * @throws IOException if the connection cannot be opened
         */
        TelnetClient(String theHostname, int thePort) throws IOException {
            hostname = theHostname;
            port = thePort;
            connect();
        }

        private void connect() throws IOException {
            socket = new Socket(hostname, port);
            bos = new BufferedOutputStream(socket.getOutputStream());
            // Commands and replies are both handled as US-ASCII.
            osw = new OutputStreamWriter(bos, "US-ASCII");
            bis = new BufferedInputStream(socket.getInputStream());
            isr = new InputStreamReader(bis, "US-ASCII");
        }

        /**
         * Sends a command to the server and reads the reply up to the terminating CR LF.
         * On a socket error a new connection is opened and the command is sent again, up to MAX_RETRIES
         * times in a row; a complete reply resets that count.
         *
         * @param command the command to send
         * @return the reply of the server, or null if none was received
         * @throws IOException on communication errors
         */
        private synchronized String sendAndReceive(String command) throws IOException {
            LOGGER.debug("sendAndReceive(" + command + ")");
            String scaleReply = null;
            try {
                // The method is synchronized, so concurrent callers queue rather than interleave
                // commands on the socket.
                if (!blocked) {
                    StringBuffer sb = new StringBuffer();
                    blocked = true;
                    osw.write(command + CARRIAGE_RETURN + LINE_FEED);
                    osw.flush();
                    int c;
                    while ((c = isr.read()) != -1) {
                        sb.append((char) c);
                        // The reply ends at the first CR LF, which stays in the returned text. If
                        // the stream ends first, the partial text is returned.
                        if (sb.toString().endsWith("\r\n")) {
                            blocked = false;
                            retries = 0;
                            break;
                        }
                    }
                    scaleReply = sb.toString();
                }
                LOGGER.debug(scaleReply);
            } catch (SocketException e) {
                LOGGER.warn("Couldn't write",e);
                // Reconnect failures are only logged, and the caller then receives null.
                try {
                    blocked = false;
                    connect();
                    if (retries < MAX_RETRIES) {
                        retries++;
                        scaleReply = sendAndReceive(command);
                    }
                } catch (SocketException e1) {
                    LOGGER.error("Couldn't reconnect", e1);
                } catch (IOException e1) {
                    LOGGER.error("Couldn't reconnect", e1);
                }
            } finally {
                blocked = false;
            }
            return scaleReply;
        }

        private void shutdown() throws IOException {
            LOGGER.error("shutdown()");
            // The exit command is sent only while the socket reports itself connected.
            if (socket.isConnected()) {
                osw.write(CMD_EXIT + CARRIAGE_RETURN + LINE_FEED);
                osw.flush();
            }
            // the driver has to load a new client before it can communicate again
            telnetClient = null;
        }
    }
}
