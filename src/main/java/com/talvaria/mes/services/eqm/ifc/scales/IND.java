package com.talvaria.mes.services.eqm.ifc.scales;

import com.talvaria.scales.AbstractScalesDescriptor;
import com.talvaria.scales.driver.ScalesDriverException;
import com.talvaria.scales.driver.ScalesDriverResult;

/**
 * Driver for IND scale terminals with identification
 */
public class IND extends IDNet {

	/**
	 * The identification is characters 25 to 44 of the reply, trimmed. Replies shorter than 45
	 * characters give an empty identification.
	 */
	private static final int START_OF_ID_IDX = 25;

	private static final int END_OF_ID_IDX = 45;

	public IND(AbstractScalesDescriptor adescr) {
		super(adescr);
	}

	/**
	 * Unlike the base driver, this selects the configured scale number after connecting.
	 */
	public synchronized ScalesDriverResult load() throws ScalesDriverException {
		return super.load(true);
	}

	/**
	 * Scale Identification
	 * 
	 */
	public synchronized ScalesDriverResult id() throws ScalesDriverException {
		/*
		 * Command AR004 Response AB Model No. : 310/310 Version : 1.32/0A,
		 * Serial-No. : 000000, SW-Owner:
		 */
		sendCommand("AR004"); //$NON-NLS-1$
		String s = receiveReply();
		if (s.length() >= END_OF_ID_IDX) {
			return new ScalesDriverResult(s.substring(START_OF_ID_IDX,
					END_OF_ID_IDX).trim());
		}
		return new ScalesDriverResult("");
	}

}
