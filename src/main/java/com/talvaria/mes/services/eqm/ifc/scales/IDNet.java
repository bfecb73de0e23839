package com.talvaria.mes.services.eqm.ifc.scales;

import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.plantops.common.measuredvalue.IMeasuredValue;
import com.talvaria.mes.commons.base.ifc.functional.MeasuredValueUtilities;
import com.talvaria.mes.commons.base.ifc.utility.StringConstants;
import com.talvaria.scales.AbstractScalesDescriptor;
import com.talvaria.scales.driver.IScalesDriver;
import com.talvaria.scales.driver.ScalesDriverException;
import com.talvaria.scales.driver.ScalesDriverResult;

import java.io.IOException;

import javax.comm.NoSuchPortException;
import javax.comm.PortInUseException;
import javax.comm.UnsupportedCommOperationException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Driver for a line-based command and reply protocol, over a serial port or a telnet connection.
 * The methods that talk to the port are synchronized so that one command and its reply are never
 * interleaved with another.
 */
public class IDNet implements IScalesDriver {

	private final static Log LOGGER = LogFactory.getLog(IDNet.class);

	private static final int FIVE = 5;

	private static final int FOUR = 4;

	// statics
	protected static final int TEN = 10;

	protected static final int THREE = 3;

	protected JSerialPortScalesDescriptor theDescriptor;

	protected IPort serPort;

	protected String lastCommand = "";

	/**
	 * This is 3 s. The L on the last factor makes the final multiplication long, because
	 * 3,000,000,000 is outside the int range.
	 */
	protected static final long NANO_TIMEOUT = 3000 * 1000 * 1000L;

	/**
	 * Holds received text that is not yet consumed as a complete line. It is cleared before every
	 * resend.
	 */
	protected String rxL;

	// control characters / strings
	protected static final char ETX = (char) 3;

	protected static final char ACK = (char) 6;

	protected static final char SYN = (char) 22;

	protected static final char ESC = (char) 27;

	/**
	 * The counter is shared by timeouts and ES/ET replies within one receiveReply call. A command
	 * is therefore sent at most three times: once plus two resends.
	 */
	static final int MAX_RETRIES = 2;

	protected IDNet(AbstractScalesDescriptor adescr) {
		if (!(adescr instanceof JSerialPortScalesDescriptor)) {
			throw new IllegalArgumentException(
					"Descriptor is not instance of JavaScalesDescriptor"); //$NON-NLS-1$
		}
		theDescriptor = (JSerialPortScalesDescriptor) adescr;
		String qualifier = theDescriptor.getProtocolQualifier();
		LOGGER.info("Constructing with descriptor for comm port=" //$NON-NLS-1$
				+ theDescriptor.getComPort() + " and qualifier=" + qualifier); //$NON-NLS-1$

		// Telnet descriptors have null port settings, so they skip the serial settings step.
		if (!theDescriptor.isTelnet()) {
			ScalesDriverHelper.getSerialCommSettings(qualifier, theDescriptor
					.getPortSettings(), "2400-7-EVEN-1-NONE"); //$NON-NLS-1$
		}
		rxL = ""; //$NON-NLS-1$

	}

	public ScalesDriverResult adjust() throws ScalesDriverException {
		throw new ScalesDriverException(
				new ScalesDriverResult(
						80,
						"NOT SUPPORTED", "", -1)); //$NON-NLS-1$ //$NON-NLS-2$
	}

	public ScalesDriverResult calibrate() throws ScalesDriverException {
		throw new ScalesDriverException(
				new ScalesDriverResult(
						80,
						"NOT SUPPORTED", "", -1)); //$NON-NLS-1$ //$NON-NLS-2$
	}

	/**
	 * Sends nothing to the scale and always reports success.
	 */
	public ScalesDriverResult dynamic(boolean aOnOff)
			throws ScalesDriverException {
		return new ScalesDriverResult("SUCCESS"); //$NON-NLS-1$
	}

	/**
	 * Scale Identification
	 * 
	 */
	public synchronized ScalesDriverResult id() throws ScalesDriverException {
		/*
		 * Command AR004 Response AB [IDENT]
		 */
		sendCommand("AR004"); //$NON-NLS-1$
		String reply = receiveReply();
		// The reply must start with "AB ". The identification is everything after those three
		// characters.
		if (reply.indexOf("AB ") != 0) { //$NON-NLS-1$
			throw new ScalesDriverException(new ScalesDriverResult(
					70, "UNEXPECTED REEPLY", //$NON-NLS-1$
					"", -1)); //$NON-NLS-1$
		}
		return new ScalesDriverResult(reply.substring(3));
	}

	public synchronized ScalesDriverResult keys(boolean aOnOff)
			throws ScalesDriverException {
		/*
		 * Command R0/R1 Response: RB (reply comes only if <CR><LF> not allowed!
		 */
		sendCommand("R" + (aOnOff ? "0" : "1")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		String reply = receiveReply();
		if (!reply.equals("RB")) { //$NON-NLS-1$
			throw new ScalesDriverException(new ScalesDriverResult(
					70, "UNEXPECTED REEPLY", //$NON-NLS-1$
					"", -1)); //$NON-NLS-1$
		}
		return new ScalesDriverResult("SUCCESS"); //$NON-NLS-1$

	}

	/**
	 * Select the scale reached from COM Port
	 * 
	 * @throws ScalesDriverException
	 * @return result
	 * 
	 */
	protected synchronized ScalesDriverResult selectScale()
			throws ScalesDriverException {
		/*
		 * Command AW010 [n] Response AB [result]
		 */
		return writeApplicationBlock("AW010 ", //$NON-NLS-1$
				String.valueOf(theDescriptor.getScalesNo()), 10);
	}

	/**
	 * Sends the command terminated by CR/LF and remembers it for retries.
	 * 
	 * @param cmd
	 *            the command to send
	 */
	protected void sendCommand(String cmd) throws ScalesDriverException {
		// Stored before writing so that receiveReply can resend the same command on a timeout or a
		// transmission error.
		lastCommand = cmd;

		if (!serPort.writeString(cmd + "\r\n")) { //$NON-NLS-1$
			throw new ScalesDriverException(new ScalesDriverResult(
					115, "CAN'T SEND", "", -1)); //$NON-NLS-1$ //$NON-NLS-2$
		}
	}

	/**
	 * Collects received data until a CR/LF terminated line is available.
	 * 
	 * @return the last complete line, or an empty string on timeout
	 */
	protected String receiveLine() {
		// The 3 s window starts at entry and is not extended when data arrives.
		long lastReceived = System.nanoTime();
		boolean stripCrLF = true;
		while (System.nanoTime() - lastReceived < NANO_TIMEOUT) {
			int indx = rxL.indexOf("\r\n"); //$NON-NLS-1$
			// Takes every complete line in the buffer but returns only the last one, and leaves
			// any partial tail in rxL. For example, "A\r\nB\r\nC" returns "B" and leaves "C".
			if (indx >= 0) {
				String result;
				do {
					result = rxL.substring(0, indx);
					rxL = rxL.substring(indx + 2);
					indx = rxL.indexOf("\r\n"); //$NON-NLS-1$
				} while ((stripCrLF) && (indx >= 0));
				return result;
			}

			String received = serPort.getReceivedDataAsString();

			if (received == null || received.length() == 0) {
				try {
					// Polls every 50 ms while nothing arrives. An interrupt is re-flagged and does
					// not end the wait.
					Thread.sleep(50);
				} catch (InterruptedException e) {
					Thread.currentThread().interrupt();
				}
			} else {
				// remove control sequences
				int ctrl;
				// ETX and ACK are removed wherever they occur, so they never appear in a returned
				// line.
				while ((ctrl = received.indexOf(ETX)) >= 0
						|| (ctrl = received.indexOf(ACK)) >= 0) {
					received = received.substring(0, ctrl)
							+ received.substring(ctrl + 1);
				}
				rxL += received;
			}
		}
		// An empty string means timeout. A received empty line "\r\n" also yields "" and is
		// handled the same way.
		return ""; //$NON-NLS-1$
	}

	/**
	 * Reads the next relevant reply line, skipping status messages and
	 * repeating the last command on timeouts or transmission errors.
	 * 
	 * @return the reply line
	 */
	protected String receiveReply() throws ScalesDriverException {
		int rep = 0;
		for (;;) {
			String reply = receiveLine();

			if (reply.length() == 0) {
				// timeout
				if (rep++ < MAX_RETRIES) {
					// Drops stale partial data so that it cannot merge with the reply to the
					// resent command.
					rxL = ""; //$NON-NLS-1$
					sendCommand(lastCommand);
					continue;
				}
				throw new ScalesDriverException(new ScalesDriverResult(
						119, lastCommand, "", //$NON-NLS-1$
						-1));
			}

			// The character at index 4 is compared with the configured scale number. On a mismatch
			// the scale is reselected. selectScale overwrites lastCommand, so it is saved and
			// restored to keep later resends correct. Selection failures are passed to the caller.
			if (reply.indexOf("SA  ") == 0) { //$NON-NLS-1$
				// acknowledging scale number
				if (!reply.substring(4, 5).equals(
						String.valueOf(theDescriptor.getScalesNo()))) {
					String plast = lastCommand;
					try {
						selectScale();
					} catch (ScalesDriverException e) {
						lastCommand = plast;
						throw e;
					}
					lastCommand = plast;
				}
				continue;
			} else if ((reply.indexOf("A") == 1) //$NON-NLS-1$
					|| (reply.indexOf("ST") == 0) //$NON-NLS-1$
					|| (reply.indexOf("K") == 0)) { //$NON-NLS-1$
				continue;
			} else if (reply.equals("ES") || reply.equals("ET")) { //$NON-NLS-1$//$NON-NLS-2$
				if (rep++ < MAX_RETRIES) {
					rxL = ""; //$NON-NLS-1$
					sendCommand(lastCommand);
					continue;
				}
				throw new ScalesDriverException(new ScalesDriverResult(reply
						.equals("ES") ? 114 //$NON-NLS-1$
						: 115, lastCommand, "", //$NON-NLS-1$
						-1));
			} else if (reply.equals("EL")) { //$NON-NLS-1$
				throw new ScalesDriverException(new ScalesDriverResult(
						116, lastCommand, "", //$NON-NLS-1$
						-1));
			} else if (reply.equals("EF")) { //$NON-NLS-1$
				throw new ScalesDriverException(new ScalesDriverResult(
						117, lastCommand, "", //$NON-NLS-1$
						-1));
			}
			// Every other line goes to the caller to interpret.
			return reply;
		}
	}

	public synchronized ScalesDriverResult load() throws ScalesDriverException {
		return load(false);
	}

	/**
	 * When aSetScalesNo is true, the configured scale is selected after connecting. If that fails,
	 * a serial port is stopped before the exception propagates.
	 */
	protected ScalesDriverResult load(boolean aSetScalesNo)
			throws ScalesDriverException {
		// Stays null for telnet, so the cleanup below only ever stops a serial port.
		SerialPort port = null;
		if (!theDescriptor.isTelnet()) {
			port = new SerialPort();
			serPort = port;
			try {
				// Port number 3 becomes "COM3".
				port.setPort("COM" + theDescriptor.getComPort()); //$NON-NLS-1$
				port.setBaudRate(theDescriptor.getPortSettings().getBaudRate());
				port.setDataBits(theDescriptor.getPortSettings().getDataBits());
				port.setParity(theDescriptor.getPortSettings().getParity());
				port.setStopBits(theDescriptor.getPortSettings().getStopBits());
				port
						.setFlowControl(theDescriptor.getPortSettings()
								.getFlowControl());
				port.start();
			} catch (NoSuchPortException e) {
				port.stop();
				throw new ScalesDriverException(new ScalesDriverResult(
						10, e.getMessage(), "", //$NON-NLS-1$
						-1));
			} catch (UnsupportedCommOperationException e) {
				port.stop();
				throw new ScalesDriverException(new ScalesDriverResult(
						10, e.getMessage(), "", //$NON-NLS-1$
						-1));
			} catch (PortInUseException e) {
				port.stop();
				throw new ScalesDriverException(new ScalesDriverResult(
						10, e.getMessage(), "", //$NON-NLS-1$
						-1));
			}
		} else {
			try {
				serPort = new TelNetPort(theDescriptor.getRemoteIP(),
						theDescriptor.getRemotePort());
			} catch (IOException e) {
				LOGGER.error(e, e);
				throw new ScalesDriverException(new ScalesDriverResult(
						10, e.getMessage(), "", //$NON-NLS-1$
						-1));
			}
		}

		// Sends a bare CR LF, then discards whatever input arrives before the first real command.
		sendCommand(""); //$NON-NLS-1$
		emptyInputChannel();
		if (aSetScalesNo) {
			try {
				return selectScale();
			} catch (ScalesDriverException e) {
				if (port != null) {
					port.stop();
				}
				throw e;
			}
		}
		return new ScalesDriverResult("SUCCESS"); //$NON-NLS-1$
	}

	/**
	 * Polls every 500 ms, at most 10 times, which is 5 s. Once data has been seen, the first empty
	 * poll ends the loop. If nothing ever arrives, all 10 polls are spent.
	 */
	private void emptyInputChannel() {
		int nmax = 10;

		boolean purged = true;
		for (int i = 0; i < nmax; ++i) {
			try {
				Thread.sleep(500);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
			String reply = serPort.getReceivedDataAsString();
			if (reply == null || reply.length() == 0) {
				if (!purged) {
					break;
				}
			} else {
				purged = false;
				LOGGER.warn("ignoring " + reply); //$NON-NLS-1$
			}
		}
	}

	/**
	 * Convert the value string from the operator to the format needed with the
	 * unit without grouping character
	 * 
	 * Use the format analyzed in MeasuredValue otherwise
	 * 
	 * @param aValueString
	 *            (not formatted) e.g. "98765.43 kg"
	 * @param aRc
	 *            to use in exception
	 * @return the formatted value "98765.43 kg"
	 * @throws ScalesDriverException
	 */
	public String formatValueString(String aValueString, int aRc)
			throws ScalesDriverException {

		MeasuredValue n;
		try {
			n = MeasuredValueUtilities.createMV(aValueString);
		} catch (NumberFormatException e) {
			// Maps a parse failure to the caller's result code aRc.
			throw new ScalesDriverException(new ScalesDriverResult(aRc,
					"conversion", //$NON-NLS-1$
					"", //$NON-NLS-1$
					-1));
		}
		return formatValueString(n);
	}

	/**
	 * MeasuredValue is formatted into a string
	 * 
	 * @param aMV
	 *            to format
	 * @return the formatted value "98765.43 kg"
	 */
	public String formatValueString(IMeasuredValue aMV) {
		// Plain notation without an exponent, followed by a space and the unit symbol.
		return aMV.getValue().toPlainString() + " " + aMV.getSymbol(); //$NON-NLS-1$
	}

	/**
	 * @param aValueStr
	 *            any string format (scale output) - result from function
	 * @param aRc
	 *            to throw in exception
	 * @return the MeasuredValue from string
	 * @throws ScalesDriverException
	 */
	protected IMeasuredValue asMeasuredValue(String aValueStr, int aRc)
			throws ScalesDriverException {
		try {
			// Any exception from the formatter becomes a driver exception carrying aRc and its
			// message.
			return theDescriptor.getMvFormatter().formatMeasuredValue(
					aValueStr);
		} catch (Exception e) {
			throw new ScalesDriverException(new ScalesDriverResult(aRc, e
					.getMessage(), "", -1)); //$NON-NLS-1$
		}
	}

	protected boolean valueStringIs0(String amount, int aRc)
			throws ScalesDriverException {
		return asMeasuredValue(amount, aRc).signum() == 0;

	}

	public synchronized ScalesDriverResult nominal(String tgtWeight,
			String plusErrLimit, String minusErrLimit)
			throws ScalesDriverException {
		/*
		 * Command AW020 Response: AB
		 */
		if (valueStringIs0(tgtWeight, 90)) {
			// A zero target sends the block with no values, and the limits are not parsed.
			return writeApplicationBlock("AW020 ", "", 90); //$NON-NLS-1$ //$NON-NLS-2$
		}
		// The wire order is target, minus limit, plus limit, separated by tabs, which differs from
		// the parameter order.
		return writeApplicationBlock("AW020 ", //$NON-NLS-1$
				formatValueString(tgtWeight, 90) + "\t" //$NON-NLS-1$
						+ formatValueString(minusErrLimit, 90) + "\t" //$NON-NLS-1$
						+ formatValueString(plusErrLimit, 90), 90);
	}

	public synchronized ScalesDriverResult writeApplicationBlock(
			String appBlockNo, String values, int exceptionRc)
			throws ScalesDriverException {
		sendCommand(appBlockNo + values);
		String reply = ""; //$NON-NLS-1$
		// The AB acknowledgement may arrive as the first or the second returned line. The
		// exception reports the last line received.
		for (int i = 0; i <= 1; i++) {
			reply = receiveReply();
			if (reply.indexOf("AB") == 0) { //$NON-NLS-1$
				return new ScalesDriverResult("SUCCESS"); //$NON-NLS-1$
			}
		}
		throw new ScalesDriverException(unexptectedReply(reply, exceptionRc));
	}

	public ScalesDriverResult reset() throws ScalesDriverException {
		throw new ScalesDriverException(new ScalesDriverResult(
				30, "NOT SUPPORTED", "", -1)); //$NON-NLS-1$ //$NON-NLS-2$
	}

	public synchronized ScalesDriverResult tarePreset(String tareWeight)
			throws ScalesDriverException {
		/*
		 * Command T [tgtWeight] Response: TB [weight] or T+<CR><LF> for
		 * overload or T-<CR><LF> for underload
		 */
		if (valueStringIs0(tareWeight, 50)) {
			// A zero tare sends "T " with no value.
			sendCommand("T "); // set with value 0 //$NON-NLS-1$
		} else {
			sendCommand("T " + formatValueString(tareWeight, 50)); //$NON-NLS-1$
		}
		return tareResponse();
	}

	public synchronized ScalesDriverResult tareWeighed() throws ScalesDriverException {
		sendCommand("T"); //$NON-NLS-1$
		return tareResponse();
	}

	/**
	 * ZB lines are skipped and the next line is read. TB carries the tare value after its first
	 * three characters. Any other reply fails with 50.
	 */
	protected synchronized ScalesDriverResult tareResponse()
			throws ScalesDriverException {
		String reply;
		do {
			reply = receiveReply();
			if (reply.indexOf("TB") == 0) { //$NON-NLS-1$
				return new ScalesDriverResult(parseWeightValue(reply
						.substring(3), 50), theDescriptor.getMvFormatter());
			} else if (reply.equals("T-")) { //$NON-NLS-1$
				throw new ScalesDriverException(new ScalesDriverResult(
						50,
						"Tare failed." + StringConstants.LINE_BREAK //$NON-NLS-1$
								+ "<< (UnderloadErrE)", "", -1)); //$NON-NLS-1$ //$NON-NLS-2$
			} else if (reply.equals("T+")) { //$NON-NLS-1$
				throw new ScalesDriverException(new ScalesDriverResult(
						50,
						"Tare failed." + StringConstants.LINE_BREAK //$NON-NLS-1$
								+ ">> (OverloadErrE)", "", -1)); //$NON-NLS-1$ //$NON-NLS-2$
			}
		} while (reply.indexOf("ZB") == 0); //$NON-NLS-1$
		throw new ScalesDriverException(unexptectedReply(reply,
				50));
	}

	protected ScalesDriverResult unexptectedReply(String reply, int exceptionRc) {
		return new ScalesDriverResult(exceptionRc, "UNEXPECTED REPLY '" //$NON-NLS-1$
				+ reply + "' to command " + lastCommand, "", -1); //$NON-NLS-1$ //$NON-NLS-2$
	}

	public synchronized ScalesDriverResult unload() throws ScalesDriverException {
		// Requires that load has already assigned serPort.
		serPort.stop();
		return new ScalesDriverResult("SUCCESS"); //$NON-NLS-1$
	}

	protected IMeasuredValue parseWeightValue(String aWeightStr, int exceptionRc)
			throws ScalesDriverException {
		try {
			return theDescriptor.getMvFormatter().formatMeasuredValue(
					aWeightStr.trim());
		} catch (Exception e) {
			throw new ScalesDriverException(new ScalesDriverResult(
					exceptionRc, e.getMessage(), "", -1)); //$NON-NLS-1$
		}
	}

	public synchronized ScalesDriverResult weigh(boolean useDynamic)
			throws ScalesDriverException {
		/*
		 * In a busy environment it can happen that we receive "SD" messages
		 * after selecting the scales number - discard those messages.
		 */
		for (;;) {
			// SI requests a dynamic value and S a stable one.
			sendCommand(useDynamic ? "SI" : "S"); //$NON-NLS-1$ //$NON-NLS-2$
			String reply = receiveReply();
			if (reply.indexOf("S  ") == 0) { //$NON-NLS-1$
				return new ScalesDriverResult(parseWeightValue(reply
						.substring(3), 60),
						theDescriptor.getMvFormatter());
			} else if (reply.indexOf("SD ") == 0) { //$NON-NLS-1$
				// Without dynamic mode an SD line is not accepted, and the loop sends the command
				// again.
				if (useDynamic) {
					return new ScalesDriverResult(parseWeightValue(reply
							.substring(3),
							60),
							theDescriptor.getMvFormatter());
				}
			} else if (reply.equals("SI-")) { //$NON-NLS-1$
				throw new ScalesDriverException(new ScalesDriverResult(
						113,
						"<< (UnderloadErrE)", "", -1)); //$NON-NLS-1$ //$NON-NLS-2$
			} else if (reply.equals("SI+")) { //$NON-NLS-1$
				throw new ScalesDriverException(new ScalesDriverResult(
						112, ">> (OverloadErrE)", "", -1)); //$NON-NLS-1$ //$NON-NLS-2$
			} else {
				throw new ScalesDriverException(unexptectedReply(reply, 60));
			}

		}
	}

	/**
	 * TB lines are skipped and the next line is read. Any other reply except ZB, Z- or Z+ fails
	 * with 40.
	 */
	public synchronized ScalesDriverResult zero() throws ScalesDriverException {
		sendCommand("Z"); //$NON-NLS-1$
		String reply;
		do {
			reply = receiveReply();
			if (reply.indexOf("ZB") == 0) { //$NON-NLS-1$
				return new ScalesDriverResult("SUCCESS"); //$NON-NLS-1$
			} else if (reply.equals("Z-")) { //$NON-NLS-1$
				throw new ScalesDriverException(new ScalesDriverResult(
						40,
						"Zeroing failed." + StringConstants.LINE_BREAK //$NON-NLS-1$
								+ "<< (UnderloadErrE)", "", -1)); //$NON-NLS-1$//$NON-NLS-2$
			} else if (reply.equals("Z+")) { //$NON-NLS-1$
				throw new ScalesDriverException(new ScalesDriverResult(
						40,
						"Zeroing failed." + StringConstants.LINE_BREAK //$NON-NLS-1$
								+ ">> (OverloadErrE)", "", -1)); //$NON-NLS-1$//$NON-NLS-2$
			}
		} while (reply.indexOf("TB ") == 0); //$NON-NLS-1$
		throw new ScalesDriverException(unexptectedReply(reply,
				40));
	}

}
