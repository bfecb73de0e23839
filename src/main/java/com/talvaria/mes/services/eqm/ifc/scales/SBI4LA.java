/*
 * Adapts the SBI driver so that taring waits for the controller to report a stable gross block
 * followed by a stable net block, and returns their difference as the tare. Both tare paths reset
 * the tare and clear the cached tare and status on serPort before any command goes out, so cached
 * values from earlier replies are not read as the answer. A preset tare is sent as "t", the value,
 * "_", an ESC character and then the tare command, all in one string.
 */
package com.talvaria.mes.services.eqm.ifc.scales;

import com.datasweep.plantops.common.measuredvalue.IMeasuredValue;
import com.talvaria.mes.commons.base.ifc.functional.MeasuredValueUtilities;
import com.talvaria.scales.AbstractScalesDescriptor;
import com.talvaria.scales.driver.ScalesDriverException;
import com.talvaria.scales.driver.ScalesDriverResult;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/** Scales driver for Scale controller SBI 4LA
 */
public class SBI4LA extends SBI {
	private static final Log LOGGER = LogFactory.getLog(SBI4LA.class);
	private final static String TARE_COMMAND = "kF4_";
	
	public SBI4LA(AbstractScalesDescriptor descriptor) {
		super(descriptor);
	}

	@Override
	protected String getTareCommand() {
		return TARE_COMMAND;
	}

	@Override
	protected String getClearTareCommand() {
		return "s3_";
	}

	@Override
	public synchronized ScalesDriverResult tareWeighed() throws ScalesDriverException {
		LOGGER.info("tareWeighed()");
		resetTare();
		super.serPort.clearLastTare();
		super.serPort.clearLastStat();

		// The caches were cleared just before this send, so the wait below works on replies that
		// follow it.
		sendCommand(getTareCommand());
		return wait4GrossThenNet();
	}
	
	@Override
	public synchronized ScalesDriverResult tarePreset(String tareValue) throws ScalesDriverException {
		LOGGER.info("tarePreset(" + tareValue + ")");
		IMeasuredValue presetGross;
		try {
			presetGross = MeasuredValueUtilities.createMV(tareValue);
		} catch (NumberFormatException e) {
			ScalesDriverException e2 = new ScalesDriverException(new ScalesDriverResult(50, "conversion", "", -1));
			throw e2;
		}
		// The zero test is taken before the reset so that a zero tare is never transmitted.
		boolean presetZero = (presetGross.signum() == 0);
		resetTare();
		super.serPort.clearLastTare();
		super.serPort.clearLastStat();
		super.serPort.clearLastWeight();
		// After the reset the cached weight is empty, so wait4Gross reads a fresh gross block; for
		// a zero preset this is the whole answer.
		ScalesDriverResult grossRes = wait4Gross();
		if (presetZero) {
			// avoid zero-tare transmission, simply return the result from reset
			return grossRes;
		}
		else {
			// The value is written as plain decimal text with no exponent, so 2.5E+1 is sent as
			// 25.
			String str = convertIfNecessary(presetGross).getValue().toPlainString();
			// (char)27 is the ESC control character, which separates the tare value from the tare
			// command.
			sendCommand("t" + str + "_" + (char)27 + getTareCommand());
			// The caches are cleared again so the wait below does not reuse blocks from the reset
			// step.
			super.serPort.clearLastStat();
			super.serPort.clearLastWeight();
			return wait4GrossThenNet();
		}
	}
	
	
	/**
	 * Polls serPort.getLastWeight for up to 10 seconds (10 * 1000 * 1000000 ns). Each stable gross
	 * block replaces the remembered gross. The first stable net block after some gross ends the
	 * loop. Overload throws code 112 and underload throws code 113 at once. The result is gross
	 * minus net, so gross 15.0 and net 12.5 give a tare of 2.5. If the time runs out it throws
	 * code 50 "Timeout".
	 */
	private ScalesDriverResult wait4GrossThenNet() throws ScalesDriverException {
		long timeout = 10L * 1000 * 1000000; // 10 sec
		long startTime = System.nanoTime();
		//
		IMeasuredValue gross = null;
		IMeasuredValue net   = null;
		// wait for a stable gross value followed by a stable net value
		while (System.nanoTime() - startTime < timeout) {
			SBI.MeasuredValueBlock nb;
			nb = super.serPort.getLastWeight();
			// Null means no block has arrived yet, so the loop polls again until the deadline.
			if (nb == null) continue;
			LOGGER.info("wait4Net() received " + nb);
			if (nb.isOverload())   { throw new ScalesDriverException(new ScalesDriverResult(112, ">>>", "", -1)); }
			if (nb.isUnderload())  { throw new ScalesDriverException(new ScalesDriverResult(113, "<<<", "", -1)); }
			if (nb.isBrutto() && nb.isStable())	{
				gross = nb.getMeasuredValue(); 
				continue;
			}
			else if (nb.isNetto() && nb.isStable() && gross != null) {
				net = nb.getMeasuredValue();
				break;
			}
		}
		if (gross != null && net != null) {
			try {
				gross = gross.subtract(net);
			} catch (Exception e) {
				LOGGER.error("Can't subtract net '" + net + "' from gross " + gross, e);
				throw new ScalesDriverException(new ScalesDriverResult(50, "calculation", "", -1)); 
			}
			return new ScalesDriverResult(gross, myDescriptor.getMvFormatter());
		}
		else {
			LOGGER.info("no gross and net value");
			throw new ScalesDriverException(new ScalesDriverResult(50, "Timeout", "", -1));
		}
	}

}
