package com.talvaria.mes.services.eqm.ifc.scales;

import com.datasweep.plantops.common.measuredvalue.IMeasuredValue;
import com.talvaria.mes.commons.base.ifc.functional.MeasuredValueUtilities;
import com.talvaria.mes.commons.base.ifc.utility.StringConstants;
import com.talvaria.scales.AbstractScalesDescriptor;
import com.talvaria.scales.Scales;
import com.talvaria.scales.driver.IScalesDriver;
import com.talvaria.scales.driver.ScalesDriverException;
import com.talvaria.scales.driver.ScalesDriverResult;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.Arrays;

import javax.comm.NoSuchPortException;
import javax.comm.PortInUseException;
import javax.comm.UnsupportedCommOperationException;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * SICS driver for Mettler Toledo scales, connected via serial port or telnet.
 */
@SuppressWarnings({ "squid:MaximumInheritanceDepth", "squid:S1142", "squid:S1821", "squid:S134", "squid:S107"})
public class SICS implements IScalesDriver {

	/** Logger <em>private static final</em>. */
	private static final Log LOGGER = LogFactory.getLog(SICS.class);

	private static final String ES = "ES";

	// Used both as the 50 ms poll sleep and as result code 50 for tare errors.
	public static final int MS_50 = 50;

	/** The line termination string CR/LF <em>protected static final</em>. */
	protected static final String CR_LF = "\r\n";
	/** trivial success used internally without a lot of garbage collecting <em>protected static final</em>. */
	protected static final ScalesDriverResult SCALES_DRIVER_RESULT_SUCCESS = new ScalesDriverResult("SUCCESS");
	/** the value 8. */
	protected static final int EIGHT = 8;
	/** the value five. */
	protected static final int FIVE = 5;
	/** the value four. */
	protected static final int FOUR = 4;
	/** the value three. */
	protected static final int THREE = 3;
	/** the descriptor - has the configuration. <em>protected JSerialPortScalesDescriptor</em>. */
	protected JSerialPortScalesDescriptor myDescriptor;
	/** the port. <em>protected volatile IPort</em>. */
	protected volatile IPort port;
	/** Flag whether K or R command was used last <em>private Boolean</em>. */
	private Boolean useK = null;
	/** The command last sent <em>protected String</em>. */
	protected String lastCommand = "";
	/** three second timeout for send commands <em>long</em>. */
	protected static final long NANO_TIMEOUT = 3000000000L;
	/** A longer timeout for calibrations <em>long</em>. */
	protected static final long CALIB_TIMEOUT = 40000000000L;
	/** buffer for reading lines <em>protected String</em>. */
	protected String rxL;
	/** retry the command in case of timeout of <em>int</em>. */
	static final int MAX_RETRIES = 2;
	/** Flag whether AW command can be used <em>private Boolean</em>. */
	private Boolean useAW = null;

	// Support flags work in three states: null until the scale has answered, TRUE once the command
	// was accepted, FALSE once it is skipped from then on.
	private Boolean useSNS = null;

	private Boolean useDY = null;
	// Covers both P120 and P121.
	private Boolean useP120 = null;

	/**
	 * Normal constructor from descriptor.
	 * @param descriptor The descriptor
	 */
	public SICS(AbstractScalesDescriptor descriptor) {
		if (!(descriptor instanceof JSerialPortScalesDescriptor)) throw new IllegalArgumentException("Descriptor is not instance of JavaScalesDescriptor");
		this.myDescriptor = (JSerialPortScalesDescriptor)descriptor;

		String protocolQualifier = myDescriptor.getProtocolQualifier();
		LOGGER.info("Constructing with descriptor for comm port=" + myDescriptor.getComPort() + " and qualifier=" + protocolQualifier);
		if (!myDescriptor.isTelnet()) {
			// The return value is not kept. load() reads the line settings from getPortSettings().
			ScalesDriverHelper.getSerialCommSettings(protocolQualifier, myDescriptor.getPortSettings(), "2400-7-EVEN-1-NONE");
		}
		this.rxL = "";
	}

	@Override
	public synchronized ScalesDriverResult adjust() throws ScalesDriverException {
		// The TST3 test runs before the C3 adjustment. Its weight is returned when the adjustment
		// succeeds.
		ScalesDriverResult calibResult = calibIntern(false);
		ScalesDriverResult adjustResult = calibIntern(true);
		return adjustResult.isOk() ? calibResult : adjustResult;
	}

	@Override
	public synchronized ScalesDriverResult calibrate() throws ScalesDriverException {
		return calibIntern(false);
	}

	private ScalesDriverResult calibIntern(boolean andAdjust) throws ScalesDriverException {
		LOGGER.info("calibrate(" + andAdjust + ")");
		sendCommand(andAdjust ? "C3" : "TST3");
		// The scale first acknowledges with '<command> B'. The final '<command> A' line must
		// follow within CALIB_TIMEOUT (40 s); a timeout yields "" and fails the next check.
		if (!receiveReply(false).equals(lastCommand + " B")) throw new ScalesDriverException(new ScalesDriverResult(80, "UNEXPECTED REEPLY", "", -1));
		String response = receiveLine(CALIB_TIMEOUT, false);
		LOGGER.info("response '" + response + "' to command:" + lastCommand);
		if (response.indexOf(lastCommand + " A") != 0) throw new ScalesDriverException(new ScalesDriverResult(80, "UNEXPECTED REEPLY", "", -1));
		if (andAdjust) return SCALES_DRIVER_RESULT_SUCCESS;

		// Drops the first eight characters and the last one, then appends ' g'; what remains must
		// be a single number. A reply shorter than nine characters makes substring throw.
		return new ScalesDriverResult(parseWeightValue(response.substring(EIGHT, response.length() - 1).trim() + " g", MS_50), myDescriptor.getMvFormatter());
	}

	@Override
	public ScalesDriverResult dynamic(boolean on) throws ScalesDriverException {
		// No command is sent; weigh() chooses between S and SI on each call.
		return SCALES_DRIVER_RESULT_SUCCESS;
	}

	/**
	 * Send AR 004 (if AW is used) or I4 and expect an answer containing the serial number
	 * of the scales.<BR>
	 * @return A result containing the serial number
	 * @throws ScalesDriverException If the reply to I4 is unexpected
	 */
	@Override
	public synchronized ScalesDriverResult id() throws ScalesDriverException {
		int scalesNo = myDescriptor.getScalesNo();
		// useAW is unboxed here, so for a positive scale number selectScale must already have set
		// it. The serial is field scalesNo + 2 after 'AR A ', e.g. field 3 for scale 1. An empty
		// or '--------' entry falls back to I4.
		if (scalesNo > 0 && this.useAW) {
			sendCommand("AR 004");
			String reply = receiveReply(true);
			String prefix = "AR A ";
			if (reply.indexOf(prefix) == 0) {
				String[] fields = reply.substring(prefix.length()).split("\\s+");
				if (fields.length > scalesNo + 2) {
					String serial = fields[scalesNo + 2];
					if (!serial.isEmpty() && !"--------".equals(serial)) return trimSerialNumber(serial);
				}
			}
		}
		sendCommand("I4");
		String reply = receiveReply(false);
		if (reply.indexOf("I4 A ") != 0) throw new ScalesDriverException(new ScalesDriverResult(100, "UNEXPECTED REPLY", "", -1));
		return trimSerialNumber(reply.substring(5));
	}

	private ScalesDriverResult trimSerialNumber(String id) {
		// Trims, then removes one trailing and one leading double quote: "1234" in quotes gives
		// 1234.
		return new ScalesDriverResult(StringUtils.removeStart(StringUtils.removeEnd(id.trim(), "\""), "\""));
	}

	@Override
	public synchronized ScalesDriverResult keys(boolean on) throws ScalesDriverException {
		// send K1 or K2
		// if that does not work 
		//  - most probably did not receive (not supported error, garbage, ...)
		//  - was not able to send
		// send R0 (or R1 accordingly)
		// if K has worked before, succeed

		if (this.useK != null && !this.useK) return sendR(on);
		try {
			return sendK(on);
		} catch (ScalesDriverException e) {
			// Heuristic: if we have tried it before and it has worked then assume that this time as well
			if (this.useK != null && this.useK) return SCALES_DRIVER_RESULT_SUCCESS;
			// first time use
			return sendR(on);
		}
	}

	private ScalesDriverResult sendR(boolean on) throws ScalesDriverException {
		// on sends R0, off sends R1.
		sendCommand("R" + (on ? "0" : "1"));
		if (!receiveReply(false).equals(lastCommand + " A")) throw new ScalesDriverException(new ScalesDriverResult(70, "UNEXPECTED REEPLY", "", -1));
		this.useK = Boolean.FALSE;
		return SCALES_DRIVER_RESULT_SUCCESS;
	}

	private ScalesDriverResult sendK(boolean on) throws ScalesDriverException {
		sendCommand("K " + (on ? "1" : "2"));
		if (!receiveReply(false).equals("K A")) throw new ScalesDriverException(new ScalesDriverResult(70, "UNEXPECTED REEPLY", "", -1));
		this.useK = Boolean.TRUE;
		return SCALES_DRIVER_RESULT_SUCCESS;
	}

	/**
	 * Write the command string to the reader.
	 * @param command The command string
	 * @throws ScalesDriverException 115, unable to send
	 */
	protected void sendCommand(String command) throws ScalesDriverException {
		// Set before writing, so receiveReply resends and reports this command even when the write
		// failed.
		this.lastCommand = command;
		if (!port.writeString(command + CR_LF)) throw new ScalesDriverException(new ScalesDriverResult(115, "CAN'T SEND", "", -1));
	}

	/**
	 * Read a line from the SerialPort input buffer. Algorithm:
	 * Check if there is a CR/LF in the read buffer
	 * if not
	 *  read from buffer
	 *  until timeout of three seconds
	 * return from buffer and shorten buffer
	 * @return the data that has been read until the CR/LF
	 */
	protected String receiveLine(boolean readLast) {
		long timeout = NANO_TIMEOUT;
		String line;
		// Each banner line starts a new 3 s wait, because the timeout belongs to the inner call.
		do {
			line = receiveLine(timeout, readLast);
		} while (line.equals("---- METTLER TOLEDO ----"));
		return line;
	}
	/**
	 * Read a line from the SerialPort input buffer. Algorithm:
	 * Check if there is a CR/LF in the read buffer
	 * if not
	 *  read from buffer
	 *  until nanoTimeOut, returns empty string only after timeout
	 * return from buffer and shorten buffer
	 * @param nanoTimeOut the time in nanoseconds to wait for a complete reponse
	 * @return the data that has been read until the CR/LF
	 */
	public String receiveLine(long nanoTimeOut, boolean readLast) {
		long nanoTime = System.nanoTime();
		do {
			// The deadline is checked on every pass. Newly received data is therefore consumed
			// without sleeping, but never past the deadline. The 50 ms sleep only happens when
			// nothing arrived.
			if (System.nanoTime() - nanoTime >= nanoTimeOut) return "";
			int lineEnd = this.rxL.indexOf(CR_LF);
			if (lineEnd >= 0) {
				String line;
				// Empty lines are skipped while another complete line is buffered. With readLast,
				// every complete line but the last is dropped. Text after the last CR/LF stays in
				// rxL. Example: "\r\nS S 1.0 g\r\nS S" gives "S S 1.0 g" and leaves "S S". An
				// empty line alone in rxL is returned at once as "", the same value a timeout
				// gives.
				do {
					line = this.rxL.substring(0, lineEnd);
					this.rxL = this.rxL.substring(lineEnd + 2);
					lineEnd = this.rxL.indexOf(CR_LF);
				} while ((line.length() == 0 || readLast) && lineEnd >= 0);
				return line;
			}
			String receivedDataAsString = this.port.getReceivedDataAsString();
			if (receivedDataAsString != null && receivedDataAsString.length() != 0) {
				this.rxL += receivedDataAsString;
				continue;
			}
			try {
				Thread.sleep(MS_50);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		} while (true);
	}

	/**
	 * Read a line from the SerialPort buffer,
	 * If a line is returned that is not the reply:ignore it
	 * On an ES or ET reply retry the command, fail after the retries are used up
	 * @param readReplyLast return "ES" without throwing Exc 
	 * @return The reply line (depending on caller may have been cut, e.g. "Z A" has been replied to "Z")
	 * @throws ScalesDriverException 116 error on command or 119 does not respond 
	 */
	protected String receiveReply(boolean readReplyLast) throws ScalesDriverException {
		// Timeouts and ES/ET replies share this one counter of MAX_RETRIES. A first timeout only
		// waits again. A second timeout resends the command. A third throws 119, about 9 s after
		// sending.
		int retries = 0;
		String line;
		boolean isErrorReply;
		do {
			line = receiveLine(true);
			if (line.length() == 0) {
				if (retries++ < MAX_RETRIES) {
					// probably retry the command
					if (retries > 1) {
						this.sendCommand(lastCommand);
					}
					continue;
				}
				LOGGER.warn("Timeout waiting for response to command:" + lastCommand);
				throw new ScalesDriverException(new ScalesDriverResult(119, lastCommand, "", -1));
			}

			isErrorReply = line.equals(ES);
			if (isErrorReply || line.equals("ET")) {
				// wrong value (ES, ET)
				LOGGER.warn("Error response '" + line + "' to command:" + lastCommand);
				// An ES or ET reply resends the command until the counter reaches MAX_RETRIES. The
				// third such reply leaves the loop, so the command has been sent three times in
				// all.
				if (retries++ >= MAX_RETRIES) break;
				this.sendCommand(lastCommand);
				continue;
			} else if (line.equals("EL")) {
				// nonsense value (EL)
				LOGGER.warn("Error response '" + line + "' to command:" + lastCommand);
				throw new ScalesDriverException(new ScalesDriverResult(116, lastCommand, "", -1));
			} else if (line.indexOf("K A") == 0 && !lastCommand.substring(0, 1).equals("K")) {
				// Stray 'K A' lines are dropped unless a K command is pending. Ignored lines use
				// up no retry, and each one starts a fresh 3 s wait.
				LOGGER.info("Ignoring unexpected response '" + line + "' to command:" + lastCommand);
				continue;
			} else if (line.indexOf("Z A") == 0 && lastCommand.substring(0, 1).equals("T")) {
				// A 'Z A' line is dropped while a command starting with T (T, TA, TAC, TST3) waits
				// for its reply.
				LOGGER.info("Ignoring unexpected response '" + line + "' to command:" + lastCommand);
				continue;
			} else if (line.indexOf(lastCommand.substring(0, 1)) != 0 
					&& !lastCommand.substring(0, 1).equals("@")) {
				// doesn't start with the right letter 
				LOGGER.warn("Ignoring unexpected response '" + line + "' to command:" + lastCommand);
				// Other lines must start with the first letter of the last command. '@' is exempt
				// because reset() expects 'I4 A' as its reply. An empty lastCommand would make
				// substring(0, 1) throw.
				continue;
			}
			LOGGER.info("response '" + line + "' to command:" + lastCommand);
			return line;
		} while (true);
		// Only ES can be handed back, and only when the caller passed readReplyLast. Otherwise ES
		// throws 114 and ET throws 115, the same code as a failed send.
		if (isErrorReply && readReplyLast) {
			return line;
		}
		throw new ScalesDriverException(new ScalesDriverResult(isErrorReply ? 114 : 115, lastCommand, "", -1));
	}

	/**
	 * Open port.<BR>
	 * Side effect, sets port if no error.
	 * @return The result
	 * @throws ScalesDriverException If unsupported-, no such-, port in use-, Unable to close-, ...
	 */
	@Override
	public synchronized ScalesDriverResult load() throws ScalesDriverException {
		LOGGER.info("load()");
		SerialPort port = null;
		if (!myDescriptor.isTelnet()) {
			LOGGER.debug("building a new SerialPort object");
			String comName = "COM" + myDescriptor.getComPort();
			port = new SerialPort();

			try {
				// The field is set before configuration, so after a failure it still refers to the
				// stopped port.
				this.port = port;
				LOGGER.debug("setting the com port number and options");
				port.setPort(comName);

				PortSettings portSettings = myDescriptor.getPortSettings();
				port.setBaudRate(portSettings.getBaudRate());
				port.setDataBits(portSettings.getDataBits());
				port.setStopBits(portSettings.getStopBits());
				port.setParity(portSettings.getParity());
				port.setFlowControl(portSettings.getFlowControl());
				port.start();
			} catch (UnsupportedCommOperationException e) {
				LOGGER.error(e, e);
				String message = e.getMessage() == null ? "Unsupported operation on Port: " + comName : e.getMessage() + " " + comName;
				port.stop();
				throw new ScalesDriverException(new ScalesDriverResult(10, message, "", -1));
			} catch (NoSuchPortException e) {
				LOGGER.error(e, e);
				String message = e.getMessage() == null ? "Port does not exist: " + comName : e.getMessage();
				port.stop();
				throw new ScalesDriverException(new ScalesDriverResult(10, message, "", -1));
			} catch (PortInUseException e) {
				LOGGER.error(e, e);
				String message = e.getMessage() == null ? "Port already in use: " + comName : e.getMessage() + " " + comName;
				port.stop();
				throw new ScalesDriverException(new ScalesDriverResult(10, message, "", -1));
			}
			LOGGER.info(comName + " baud=" + port.getBaudRate() +
				", data=" + port.getDataBits() +
				", parity=" + port.getParity() +
				", stop=" + port.getStopBits() +
				", flow=" + port.getFlowControl());
		} else {
			try {
				this.port = new TelNetPort(myDescriptor.getRemoteIP(), myDescriptor.getRemotePort());
			} catch (IOException e) {
				LOGGER.error(e, e);
				throw new ScalesDriverException(new ScalesDriverResult(10, e.getMessage(), "", -1));
			}
		}

		// For telnet this passes null, and verifyDeviceId falls back to the field.
		return verifyDeviceId(port);
	}

	/**
	 * Read the info to log output and select the scale.
	 * @param port The port to read from (the port is also global)
	 * @return A trivial success
	 * @throws ScalesDriverException If a command fails or the scale can't be selected
	 */
	private ScalesDriverResult verifyDeviceId(SerialPort port) throws ScalesDriverException {
		try {
			// An empty command sends a bare CR/LF, and everything received so far is discarded
			// before the info queries.
			sendCommand("");
			flushRx();
			logSICSlevelAndDeviceInformation();
			return selectScale(myDescriptor.getScalesNo());
		} catch (ScalesDriverException e) {
			// For telnet the local port is null, so the port in the field is stopped instead. The
			// field keeps referring to the stopped port.
			if (port != null) {
				port.stop();
			} else if (this.port != null) {
				this.port.stop();
			}
			throw e;
		}
	}


	/**
	 * Selects a certain scale of the connected controller, via AW or SNS.
	 * @param scaleNo Normally positive. 0 only reads the id of the scale
	 * @return success
	 * @throws ScalesDriverException AW could be answered with ES
	 */
	protected ScalesDriverResult selectScale(int scaleNo) throws ScalesDriverException {
		if (scaleNo > 0) {
			// AR 010 reads the current selection. AW 010 is written only when the scale number
			// does not appear after 'AR A'.
			if (this.useAW == null || this.useAW) {
				sendCommand("AR 010");
				String reply = receiveReply(true);
				String prefix = "AR A";
				if (reply.startsWith(prefix)) {
					if (!Arrays.asList(reply.substring(prefix.length()).trim().split("\\s+")).contains("" + scaleNo)) {
						String writeCommand = "AW 010 " + scaleNo;
						sendCommand(writeCommand);
						String writeReply = receiveReply(false);
						if (!writeReply.startsWith("AW A")) {
							this.useAW = Boolean.FALSE;
							throw new ScalesDriverException(new ScalesDriverResult(10, "UNEXPECTED REPLY '" + writeReply + "' to '" + writeCommand + "'", "", -1));
						}
					}
					this.useAW = Boolean.TRUE;
					return SCALES_DRIVER_RESULT_SUCCESS;
				}
				// Any other reply, including ES returned through readReplyLast, disables AW and
				// moves on to SNS. A timeout or ET still throws.
				if (reply.equals(ES)) {
					this.useAW = Boolean.FALSE;
				}
				this.useAW = Boolean.FALSE;
			}
			// When AW and SNS are both known unsupported, nothing is sent and success is returned.
			if (this.useSNS == null || this.useSNS) {
				String snsCommand = "SNS " + scaleNo;
				sendCommand(snsCommand);
				String snsReply = receiveReply(false);
				if (snsReply.indexOf("SNS A") != 0) {
					this.useSNS = Boolean.FALSE;
					throw new ScalesDriverException(new ScalesDriverResult(10, "UNEXPECTED REPLY '" + snsReply + "' to '" + snsCommand + "'", "", -1));
				}
				this.useSNS = Boolean.TRUE;
			}
		} else {
			// A scale number of 0 or less only checks that the scale answers; any failure becomes
			// code 10.
			try {
				id();
			} catch (ScalesDriverException e) {
				throw new ScalesDriverException(new ScalesDriverResult(10, "UNEXPECTED REPLY", "", -1));
			}
		}
		return SCALES_DRIVER_RESULT_SUCCESS;
	}

	/**
	 * Read infos.
	 * @throws ScalesDriverException if a command can't be sent
	 */
	protected void logSICSlevelAndDeviceInformation() throws ScalesDriverException {
		// These info commands are only sent when INFO logging is on, so the commands sent during
		// load depend on the log level.
		if (LOGGER.isInfoEnabled()) {
			for (int i = THREE; i >= 0 ; i--) {
				sendCommand("I" + i);
				// For I3 to I1 only the last buffered line is kept. I0 is read line by line
				// because it may answer with several 'I0 B ' lines, which the inner loop logs.
				String line = receiveLine(i != 0);
				LOGGER.info("Info:" + line);
				if (line.indexOf(lastCommand + " A ") != 0) {
					while (line.indexOf(lastCommand + " B ") == 0) {
						line = receiveLine(false);
						LOGGER.info("Info::" + line);
					}
				}
			}
		}
	}

	/**
	 * Ignore waiting responses.
	 */
	public void flushRx() {
		// Reads until a 3 s wait yields nothing, so each call takes at least that long.
		do {
			String line = receiveLine(true);
			if (!StringUtils.isEmpty(line)) LOGGER.info("ignoring:" + line);
			else break;
		} while (true);
	}

	protected IMeasuredValue asMeasuredValue(String value, int onExceptionErrorCode) throws ScalesDriverException {
		try {
			return myDescriptor.getMvFormatter().formatMeasuredValue(value);
		} catch (Exception e) {
			throw new ScalesDriverException(new ScalesDriverResult(onExceptionErrorCode, e.getMessage(), "", -1));
		}
	}


	protected boolean valueStringIs0(String value, int onExceptionErrorCode) throws ScalesDriverException {
		// Compared as a float, so only an exact zero counts. Parse errors throw the given code.
		return asMeasuredValue(value, onExceptionErrorCode).getValue().floatValue() == 0;
	}

	@Override
	public synchronized ScalesDriverResult nominal(String value, String plusTolerance, String minusTolerance) throws ScalesDriverException {
		// A zero nominal clears the targets. P120 is tried first unless it is known unsupported,
		// with DY as fallback. Any exception from P120 or P121, not only ES, leads to DY.
		if (valueStringIs0(value, 90)) {
			if (this.useP120 == null || this.useP120) {
				try {
					return sendP120();
				} catch (ScalesDriverException e) {
					if (this.useDY == null || this.useDY) {
						return sendDY();
					}
				}
			} else if (this.useDY == null || this.useDY) {
				return sendDY();
			}
		} else {
			// !valueStringIs0(value)
			IMeasuredValue nominalMv = valueStringtoMeasuredValue(value, 90);
			String nominalStr = formatValueString(nominalMv);
			String plusTol = plusTolerance;
			String minusTol = minusTolerance;
			// the tolerances are given as absolute limits, the scale gets the deltas to the nominal value
			IMeasuredValue plusTolMv = valueStringtoMeasuredValue(plusTolerance, 90);
			IMeasuredValue minusTolMv = valueStringtoMeasuredValue(minusTolerance, 90);
			try {
				// Example: nominal 100 g with limits 105 g and 97 g sends plus 5 g and minus 3 g.
				// If the subtraction throws, the limit strings are sent unchanged.
				plusTol = formatValueString(plusTolMv.subtract(nominalMv));
				minusTol = formatValueString(nominalMv.subtract(minusTolMv));
			} catch (Exception e) {
				LOGGER.warn("can't subtract delta of " + value + ", " + plusTolerance + ", " + minusTolerance, e);
			}
			if (this.useP120 == null || this.useP120) {
				try {
					return sendP121(nominalStr, plusTol, minusTol);
				} catch (ScalesDriverException e) {
					if (this.useDY == null || this.useDY) {
						return sendDY(nominalStr, plusTol, minusTol);
					}
				}
			} else if (this.useDY == null || this.useDY) {
				return sendDY(nominalStr, plusTol, minusTol);
			}
		}
		// Reached when both commands are known unsupported, or when P120/P121 failed and DY is
		// known unsupported. The call still reports success.
		LOGGER.warn("Ignoring SICS driver call nominal(" + value + ", " + plusTolerance + ", " + minusTolerance +
				") since the scale did neither accept the DY nor the P120/P121 command.");
		return SCALES_DRIVER_RESULT_SUCCESS;
	}

	/**
	 * Send DY with the given 3 value strings.
	 * @param valuesValS The nominal value 
	 * @param plusTolS The plus tolerance value
	 * @param minusTolS The minus tolerance value
	 * @return A trivial success
	 * @throws ScalesDriverException If reply other than "DY A" was given
	 */
	private ScalesDriverResult sendDY(String valuesValS, String plusTolS, String minusTolS) throws ScalesDriverException {
		// DY takes the minus delta before the plus delta, while P121 takes plus before minus.
		sendCommand("DY " + valuesValS + " " + minusTolS + " " + plusTolS);
		String reply = receiveReply(true);
		if (reply.equals("DY A")) {
			this.useDY = Boolean.TRUE;
			// A working DY rules out P120/P121 for later calls, and a working P120/P121 rules out
			// DY.
			this.useP120 = Boolean.FALSE;
			return SCALES_DRIVER_RESULT_SUCCESS;
		} else if (reply.equals(ES)) {
			// An ES from DY counts as success only once useP120 has been decided. While useP120 is
			// still null it throws code 90.
			this.useDY = Boolean.FALSE;
			if (this.useP120 != null) {
				LOGGER.warn("Ignoring SICS driver call nominal() since the scale did neither accept the DY nor the P120/P121 command.");
				return SCALES_DRIVER_RESULT_SUCCESS;
			}
		}
		throw new ScalesDriverException(unexpectedReply(reply, 90));
	}

	/**
	 * Send P121 with the given 3 value strings.
	 * @param valuesValS The nominal value 
	 * @param plusTolS The plus tolerance value
	 * @param minusTolS The minus tolerance value
	 * @return A trivial success
	 * @throws ScalesDriverException If reply other than "P121 A" was given
	 */
	private ScalesDriverResult sendP121(String valuesValS, String plusTolS, String minusTolS) throws ScalesDriverException {
		sendCommand("P121 " + valuesValS + " " + plusTolS + " " + minusTolS);
		String reply = receiveReply(true);
		if (reply.equals("P121 A")) {
			this.useDY = Boolean.FALSE;
			this.useP120 = Boolean.TRUE;
			return SCALES_DRIVER_RESULT_SUCCESS;
		} else if (reply.equals(ES)) {
			this.useP120 = Boolean.FALSE;
		}
		throw new ScalesDriverException(unexpectedReply(reply, 90));
	}

	/**
	 * Send DY to reset the previously set 3 values.
	 * @return A trivial success
	 * @throws ScalesDriverException If reply other than "DY A" was given
	 */
	private ScalesDriverResult sendDY() throws ScalesDriverException {
		sendCommand("DY ");
		String reply = receiveReply(true);
		if (reply.equals("DY A")) {
			this.useDY = Boolean.TRUE;
			this.useP120 = Boolean.FALSE;
			return SCALES_DRIVER_RESULT_SUCCESS;
		} else if (reply.equals(ES)) {
			this.useDY = Boolean.FALSE;
			if (this.useP120 != null) {
				LOGGER.warn("Ignoring SICS driver call nominal() since the scale did neither accept the DY nor the P120/P121 command.");
				return SCALES_DRIVER_RESULT_SUCCESS;
			}
		}
		throw new ScalesDriverException(unexpectedReply(reply, 90));
	}

	/**
	 * Send P120 to reset the previously set 3 values.
	 * @return A trivial success
	 * @throws ScalesDriverException If reply other than "P120 A" was given
	 */
	private ScalesDriverResult sendP120() throws ScalesDriverException {
		sendCommand("P120");
		String reply = receiveReply(true);
		if (reply.equals("P120 A")) {
			this.useDY = Boolean.FALSE;
			this.useP120 = Boolean.TRUE;
			return SCALES_DRIVER_RESULT_SUCCESS;
		} else if (reply.equals(ES)) {
			this.useP120 = Boolean.FALSE;
		}
		throw new ScalesDriverException(unexpectedReply(reply, 90));
	}

	@Override
	public ScalesDriverResult reset() throws ScalesDriverException {
		sendCommand("@");
		if (receiveReply(false).indexOf("I4 A ") != 0) throw new ScalesDriverException(new ScalesDriverResult(70, "UNEXPECTED REPLY", "", -1));
		return SCALES_DRIVER_RESULT_SUCCESS;
	}

	/**
	 * Tare the given value.
	 * @param preset The value
	 * @return The result 
	 * @throws ScalesDriverException (Exception codes 50, 114) if the argument could not be parsed or an error response was received
	 */
	@Override
	public synchronized ScalesDriverResult tarePreset(String preset) throws ScalesDriverException {
		String formattedPreset = formatValueString(preset, MS_50);
	    // MS_50 is result code 50 here, not a time. A zero preset clears the tare with TAC; any
	    // other preset is set with TA followed by value and unit.
	    if (valueStringtoMeasuredValue(preset, MS_50).signum() == 0) {
			sendCommand("TAC");
		} else {
			sendCommand("TA " + formattedPreset);
	    }
		// The reply to the setting command is read and dropped. The plain TA query then returns
		// the tare that is now active.
		tareResponse();
		// query the resulting tare value
		sendCommand("TA");
		return tareResponse();
	}

	public String formatValueString(String valueString, int onExceptionErrorCode) throws ScalesDriverException {
		return formatValueString(valueStringtoMeasuredValue(valueString, onExceptionErrorCode));
	}

	private IMeasuredValue valueStringtoMeasuredValue(String valueString, int onExceptionErrorCode) throws ScalesDriverException {
		try {
			return MeasuredValueUtilities.createMV(valueString);
		} catch (NumberFormatException e) {
			throw new ScalesDriverException(new ScalesDriverResult(onExceptionErrorCode, "conversion", "", -1));
		}
	}

	// toPlainString keeps exponent notation out of commands: a BigDecimal 1E+3 is written as 1000.
	public String formatValueString(IMeasuredValue mv) {
		return mv.getValue().toPlainString() + " " + mv.getSymbol();
	}

	@Override
	public synchronized ScalesDriverResult tareWeighed() throws ScalesDriverException {
		sendCommand("T");
		return tareResponse();
	}

	/**
	 * Read the response to (TA or TAC or T individual response.
	 * @return A result with result code = 0 and result = the weight, which has to be taken into account (to reach 0 weight)  
	 * @throws ScalesDriverException (50) If not tared, unexpected reply, underload etc.
	 */
	protected synchronized ScalesDriverResult tareResponse() throws ScalesDriverException {
		String reply = receiveReply(false);
		if (reply.indexOf("T S ") == 0) {
			// Skips 'T S ' (4 characters) or 'TA A ' (5 characters) before the weight. 'TAC A'
			// gives an empty result.
			return new ScalesDriverResult(parseWeightValue(reply.substring(4).trim(), MS_50), myDescriptor.getMvFormatter());
		} else if (reply.indexOf("TA A ") == 0) {
			return new ScalesDriverResult(parseWeightValue(reply.substring(5).trim(), MS_50), myDescriptor.getMvFormatter());
		} else if (reply.indexOf("TAC A") == 0) {
			return new ScalesDriverResult("");
		} else if (reply.equals("T -")) {
			throw new ScalesDriverException(new ScalesDriverResult(MS_50, "Tare failed." + StringConstants.LINE_BREAK + "<< (UnderloadErrE)", "", -1));
		} else if (reply.equals("T +")) {
			throw new ScalesDriverException(new ScalesDriverResult(MS_50, "Tare failed." + StringConstants.LINE_BREAK + ">> (OverloadErrE)", "", -1));
		} else {
			throw new ScalesDriverException(unexpectedReply(reply, MS_50));
		}
	}

	protected ScalesDriverResult unexpectedReply(String reply, int resultCode) {
		return new ScalesDriverResult(resultCode, "UNEXPECTED REPLY '" + reply + "' to command " + lastCommand, "", -1);
	}

	@Override
	public synchronized ScalesDriverResult unload() throws ScalesDriverException {
		this.port.stop();
		return SCALES_DRIVER_RESULT_SUCCESS;
	}

	/**
	 * Parse value string.
	 * @param valueString Example "2.000 kg" 
	 * @param onExceptionErrorCode 50/60/90
	 * @return The measured value
	 * @throws ScalesDriverException If bad basic format or not convertible to BigDecimal.
	 */
	protected IMeasuredValue parseWeightValue(String valueString, int onExceptionErrorCode) throws ScalesDriverException {
		// Splits on runs of spaces and needs exactly two parts: '2.000   kg' gives 2.000 and kg. A
		// leading space yields an empty first part and fails, so callers trim first. A bare
		// '2.000' fails as well.
		String [] parts = valueString.split(" +");
		if (parts.length != 2) {
			String message = String.format("Can't find value and unit in '%s' received from scale.", valueString);
			LOGGER.error(message);
			throw new ScalesDriverException(new ScalesDriverResult(onExceptionErrorCode, message, "", -1));
		}
		try {
			return MeasuredValueUtilities.createMV(new BigDecimal(parts[0].trim()), parts[1].trim());
		} catch (NumberFormatException e) {
			String message = String.format("Can't convert '%s' received from scale to number.", valueString);
			LOGGER.error(message, e);
			throw new ScalesDriverException(new ScalesDriverResult(onExceptionErrorCode, message, "", -1));
		}
	}

	@Override
	public synchronized ScalesDriverResult weigh(boolean dynamic) throws ScalesDriverException {
		// The command is sent up to five times. The fifth 'S I' reply throws code 60.
		int remainingRetries = 4;
		do {
			sendCommand(dynamic ? "SI" : "S"); // requests weight from scale device, weight stable (S) or dynamic (SI)
			String reply = receiveReply(false);
			if (reply.indexOf("S S ") == 0) {
				return new ScalesDriverResult(parseWeightValue(reply.substring(4).trim(), 60), myDescriptor.getMvFormatter());
			} else if (reply.indexOf("S D ") == 0) {
				if (dynamic) return new ScalesDriverResult(parseWeightValue(reply.substring(FOUR).trim(), 60), myDescriptor.getMvFormatter());
				// For a stable request, 'S D' repeats the command at once without using up a
				// retry.
				continue;
			} else if (reply.equals("S -")) {
				throw new ScalesDriverException(new ScalesDriverResult(113, "<< (UnderloadErrE)", "", -1));
			} else if (reply.equals("S +")) {
				throw new ScalesDriverException(new ScalesDriverResult(112, ">> (OverloadErrE)", "", -1));
			} else if (!reply.equals("S I")) {
				throw new ScalesDriverException(unexpectedReply(reply, 60));
			}

			if (remainingRetries-- == 0) {
				throw new ScalesDriverException(unexpectedReply(reply, 60));
			}
		} while (true);
	}

	@Override
	public synchronized ScalesDriverResult zero() throws ScalesDriverException {
		sendCommand("Z");
		String reply = receiveReply(false);
		if (reply.indexOf("Z A") == 0 || reply.indexOf("Z S") == 0) {
			// Runs only after the scale accepted zeroing. It never throws, so zero() succeeds even
			// when a zero weight is never read.
			wait4zeroWeight();
			return SCALES_DRIVER_RESULT_SUCCESS;
		} else if (reply.equals("Z -")) {
			throw new ScalesDriverException(new ScalesDriverResult(40, "Zeroing failed." + StringConstants.LINE_BREAK + "<< (UnderloadErrE)", "", -1));
		} else if (reply.equals("Z +")) {
			throw new ScalesDriverException(new ScalesDriverResult(40, "Zeroing failed." + StringConstants.LINE_BREAK + ">> (OverloadErrE)", "", -1));
		}

		throw new ScalesDriverException(unexpectedReply(reply, 40));
	}

	private void wait4zeroWeight() {
		try {
			long nanoTime = System.nanoTime();
			do {
				// The 1 s limit is checked only between readings. A single weigh() can itself wait
				// through several 3 s reply timeouts.
				if (System.nanoTime() - nanoTime >= 1000000000L) {
					LOGGER.warn("timeout waiting for 0 weight");
					return;
				}
				// weigh() is synchronized on this object as well. Java monitors are reentrant, so
				// calling it from zero() does not block.
				ScalesDriverResult result = weigh(true);
				if (!result.isOk()) {
					LOGGER.error("can't get weight " + result.getResult());
					break;
				}
				if (Scales.parse(this.myDescriptor.getMvFormatter(), result.getResult()).signum() == 0) {
					return;
				}
				LOGGER.info("not yet the expected 0 weight " + result.getResult());
			} while (true);
		} catch (ScalesDriverException e) {
			LOGGER.error("Waiting for zero weight failed", e);
		}
	}
}
