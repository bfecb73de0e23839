package com.talvaria.mes.services.eqm.ifc.scales;

import com.talvaria.scales.AbstractScalesDescriptor;
import com.talvaria.scales.driver.ScalesDriverException;
import com.talvaria.scales.driver.ScalesDriverResult;

/**
 * Extends IDNet Class. Supports GD12A Scales.
 *
 */
public class GD12 extends IDNet {
	private static final int HUNDRED = 100;
	private static final int NINE = 9;
	/**
	 * 200 * 1,000,000 ns = 200 ms, compared against System.nanoTime differences.
	 */
	static final long MS200_TIMEOUT = (200L * 1000000L);   // timeout 200ms for characters received from scale

	/**
	 * Construct this Driver class.
	 * The descriptor must be a JSerialPortScalesDescriptor; fixed port settings
	 * are applied to it.
	 * @param as
	 */
	public GD12(AbstractScalesDescriptor as) {
		super(as);
		// Any other descriptor type fails this cast. The fixed 9600 baud, 7 data bits, even
		// parity, 2 stop bits and no flow control replace whatever was configured.
		JSerialPortScalesDescriptor sport = (JSerialPortScalesDescriptor)as;
		PortSettings ps = new PortSettings("9600", "7", "EVEN", "2", "NONE");
		sport.setPortSettings(ps);
	}
		
	/**
	 * Load the driver and perform the handshake dialog with the scale.
	 * @throws com.talvaria.scales.driver.ScalesDriverException
	 * @return ScalesDriverResult
	 * @exception ScalesDriverException, any error.
	 */
	@Override
	synchronized public ScalesDriverResult load() throws ScalesDriverException {
		// The handshake runs only after the base load succeeded; a failed result is returned
		// unchanged.
		ScalesDriverResult result = super.load();
		if( !result.isOk() ) {
			return result;
		}
		
		return handshakeDialog();
	}

	// sends the handshake character 0x16 followed by an Escape character and the
	// scale number
	private boolean sendInitDialog(int scaleNo) {
			// Only the first character is sent, so 12 becomes '1'; callers keep the number within
			// 1..9.
			return sendInitDialog(String.valueOf(scaleNo).charAt(0));
	}
	
	private boolean sendInitDialog(char scaleNo) {
		return sendChars(new char[] {0x16, 0x1b, scaleNo});
	}
	
	// sends the specified chars or char string
	private boolean sendChars(char [] scaleChars) {
		return this.serPort.writeString(String.copyValueOf(scaleChars));
	}
	
	// read one character from the input stream
	protected char read1Char() {
		// Busy-polls the port. A return of 0 means timeout, so a received NUL byte cannot be told
		// apart from silence.
		long start = System.nanoTime();

		while((System.nanoTime() - start < MS200_TIMEOUT)) {
			// Characters already buffered in rxL are used up before the port is polled again.
			if (rxL.length() > 0) {
				String c = rxL.substring(0, 1);
				rxL = rxL.substring(1);
				return c.charAt(0);
			}
			String receivedDataAsString = this.serPort.getReceivedDataAsString();
			if (receivedDataAsString != null && receivedDataAsString.length() != 0) {		
				rxL += receivedDataAsString;
			}
        }
		return (char)0;   // return 0x00 on timeout
	}

	// receive the reply to the init dialog in the Protocol ACK/NAK
	private boolean receiveInitDialog() {
		// Accepted replies are 0x16 followed by ACK, or ACK alone; a timeout counts as failure.
		char rx = read1Char();        // first the handshake/non-handshake char
			
		if (0x16 == rx) {
			if (0x06 == read1Char())    // ACK following the handshake char
				return true;
		} else if (0x06 == rx)          // return ACK
			return true;
		
		return false;                   // NAK or anything else
	}
	
	/**
	 * For programming, send the weighbridge address to the scale.
	 * @param idNum the weighbridge address
	 * @return SUCCESS if the scale replied with LB.
	 * @exception ScalesDriverException, an MES SDK scales error.
	 */
	public synchronized ScalesDriverResult sendWeighBridgeAddress(int idNum) throws ScalesDriverException {		
		sendCommand("LA " + String.valueOf(idNum));    
		String rcv = "";
		// Two attempts; success only if a reply starts with "LB". The last reply goes into the
		// exception.
		for (int i = 0; i <= 1; ++i) {
			rcv = receiveReply();
	
			// check if the reply contains LB
			if (0 == rcv.indexOf("LB")) {
				return new ScalesDriverResult("SUCCESS");      // yes - finished without error
			}
			
			// no - so far no error but try it again
		}
		
		throw new ScalesDriverException(unexptectedReply(rcv, 10));
	}
	
	// attempt to synchronize the handshake, return success or an error
	private ScalesDriverResult handshakeDialog() throws ScalesDriverException {
		rxL = "";                                        // get rid of the line being received
		sendChars(new char[]{0x06}); // send an initial ACK
    	
		// Now get rid of any characters built up when the driver was disabled, or any
		// unexpected characters, etc. Read until zero is returned, x times.
		for (int i = 0; i < HUNDRED; ++i) { // long maximum - should never get that far
			// Drains at most 100 characters and stops early after the first 200 ms of silence.
			char rx = read1Char();
			if ((char) 0 == rx)
				break;
		}

		// multiple attempts, always starting with the scale that was configured first
		int firstScale = theDescriptor.getScalesNo();
		if (firstScale < 1 || firstScale > NINE)    // must be a number between 1..9, else use 1
			firstScale = 1;

		int initScaleId = firstScale;
		do {
			sendInitDialog(initScaleId);
			if (receiveInitDialog()) {
				try {
					// The weigh result is not used; both paths report SUCCESS.
					weigh(true);      // check if a non-zero buffered weight is there
				} catch (ScalesDriverException ex) {
					return new ScalesDriverResult("SUCCESS");		// no, an intended non-zero weight isn't there, but return SUCCESS
				}
				return new ScalesDriverResult("SUCCESS");			// yes, the intended non-zero weight is there
			} else {
				// Try order example with firstScale 4: 4, then 1, 2, 3, skip 4, then 5..9. With
				// firstScale 1 the order is 1..9.
				if (initScaleId + 1 == firstScale)
					++initScaleId;                              // skip the configured scale, it was already tried
				else if ((initScaleId == firstScale) && (initScaleId != 1)) // restart at scale 1 after the configured one
					initScaleId = 0;                           	// this loop adds 1
			}
		} while (++initScaleId <= NINE);

		// till here we haven't found a scale

		// Straighten things out over RS485 by connecting to the one and only
		// scale that we find.
		sendInitDialog('?');		// send query initial
		if (receiveInitDialog()) {
			// Throws if the scale does not answer with LB, which ends the handshake with that
			// error.
			sendWeighBridgeAddress(firstScale);					// then set address
			sendInitDialog(firstScale);
			if (receiveInitDialog()) {
				try {
					weigh(true);   // try to clear the buffer - not really needed but to clear the weight in case it's still buffered
				}
				catch (ScalesDriverException ex) {
					return new ScalesDriverResult("SUCCESS");		// no, an intended non-zero weight isn't there, but return SUCCESS
				}
				return new ScalesDriverResult("SUCCESS");			// yes, the intended non-zero weight is there
			}
		}

		// Handshake failed, user may need to check the cable connections.
		throw new ScalesDriverException(new ScalesDriverResult(10, "INIT", "", -1));
	}
	
	// receive a line (as in Idnet at Weigh), but at first send the ACK to return the last transmission from the scale
	@Override
	protected String receiveLine() {
		// Every line read is preceded by an ACK.
		sendChars(new char[]{0x06});    // send ACK
		return super.receiveLine();
	}
	
	// Not used by GD12
	@Override
	synchronized public ScalesDriverResult id() throws ScalesDriverException {
		// Always throws with code 90.
		throw new ScalesDriverException(new ScalesDriverResult(90, "NOT SUPPORTED", "", -1) );
	}
	
	// Not used by GD12
	@Override
	synchronized public ScalesDriverResult nominal(String nominal, String upTol, String lowTol) throws ScalesDriverException {
		// Always throws with code 90.
		throw new ScalesDriverException(new ScalesDriverResult(90, "NOT SUPPORTED", "", -1) );
	}
}
