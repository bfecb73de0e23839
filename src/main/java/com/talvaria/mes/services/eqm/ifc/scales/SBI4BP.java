/*
 * Adapts the SBI driver so that a preset tare is kept in software and never sent to the controller
 * as a value. A positive preset sends a zero tare that carries only the unit. The preset is stored
 * here, and each later successful weighing subtracts it and reports the difference. zero and
 * tareWeighed discard the stored preset before they delegate, so the software tare and a weighed
 * tare are never applied together. Every override is synchronized, so presetTare is read and
 * written under the instance lock.
 */
package com.talvaria.mes.services.eqm.ifc.scales;

import com.datasweep.plantops.common.measuredvalue.IMeasuredValue;
import com.datasweep.plantops.common.measuredvalue.IUnitOfMeasure;
import com.talvaria.mes.commons.base.ifc.functional.MeasuredValueUtilities;
import com.talvaria.scales.AbstractScalesDescriptor;
import com.talvaria.scales.Scales;
import com.talvaria.scales.driver.ScalesDriverException;
import com.talvaria.scales.driver.ScalesDriverResult;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/** Scales driver for Scale controller SBI 4BP
 */
public class SBI4BP extends SBI {

	private final static Log LOGGER = LogFactory.getLog(SBI4BP.class);

	private final static String TARE_COMMAND = "f0_";

	public SBI4BP(AbstractScalesDescriptor descriptor) {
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
	
	/**
	 * Null means no software tare is active. It is set only by a successful positive tarePreset
	 * and cleared by zero, tareWeighed, a zero preset or a failed preset.
	 */
	protected IMeasuredValue presetTare = null;
	
	@Override
	public synchronized ScalesDriverResult weigh(boolean dynamicProcess) throws ScalesDriverException {
		ScalesDriverResult res =  super.weigh(dynamicProcess);
		if (presetTare != null && res.isOk()) {
			// In case a preset tare was provided, subtract it from the
			// weighed value and report the difference as 'net' value.
			String mv = res.getResult();
			// The base result carries formatted text, so it is parsed back with the same formatter
			// to allow arithmetic.
			IMeasuredValue i =  Scales.parse(super.myDescriptor.getMvFormatter(), mv);
			try {
				IUnitOfMeasure u = presetTare.getUnitOfMeasure();
				if (!i.getUnitOfMeasure().equals(u)) {
					try {
						// The converted preset is stored back in the field, so later weighings in
						// the same unit skip conversion. It is rescaled to the reading's decimal
						// places so the subtraction keeps the scales' precision.
						presetTare = presetTare.convert(i.getUnitOfMeasure());
						presetTare = presetTare.setScale(i.getScale());
					}
					catch (Exception e) {
						LOGGER.error("Can't convert preset tare '" + presetTare + "'"
								+ " to scales UOM " + i.getUnitOfMeasure(), e);
						// A conversion failure is reported as a result with code -1, not as an
						// exception.
						return new ScalesDriverResult(-1, "", "", -1);
					}
				}
				// For example, a 12.50 kg reading with a 2.00 kg preset reports 10.50 kg as the
				// net value.
				i = i.subtract(presetTare).setScale(i.getScale());
				return new ScalesDriverResult(i, super.myDescriptor.getMvFormatter());
			}
			catch (Exception e) {
				LOGGER.error("Can't subtract preset-tare " + presetTare + " from weight" + i, e);
				return new ScalesDriverResult(-1, "", "", -1);
			}
		}
		return res;
	}
	
	@Override
	public synchronized ScalesDriverResult zero() throws ScalesDriverException {
		presetTare = null;
		return super.zero();
	}
	
	@Override
	public synchronized ScalesDriverResult tareWeighed() throws ScalesDriverException {
		presetTare = null;
		return super.tareWeighed();
	}
	
	@Override
	public synchronized ScalesDriverResult tarePreset(String tareValue) throws ScalesDriverException {
		LOGGER.info("tarePreset(" + tareValue + ")");
		
		IMeasuredValue presetTareValue;
		try {
			presetTareValue = MeasuredValueUtilities.createMV(tareValue);
		}
		catch (NumberFormatException e1) {
			// Text that cannot be parsed is reported as code 50 with the text "conversion".
			throw new ScalesDriverException(new ScalesDriverResult(50, "conversion", "", -1));
		}
		// A negative preset is rejected. A zero preset clears the software tare and passes the
		// original string on. A positive preset takes the default branch.
		switch (presetTareValue.signum()) {
			case -1: throw new ScalesDriverException(new ScalesDriverResult(50, "<0", "", -1));
			case  0: presetTare = null; return super.tarePreset(tareValue);
			default: {
				// pass on a tare of 0 to pass on the UOM; in error case return without storing preset
				ScalesDriverResult sdr = super.tarePreset("0 " + presetTareValue.getUnitOfMeasure().getSymbol());
				if (sdr.isOk()) {
					presetTare = presetTareValue;
					// On success the result reports the stored preset value, not a weighing.
					return new ScalesDriverResult(presetTare, super.myDescriptor.getMvFormatter());
				}
				else {
					presetTare = null;
					return sdr;
				}
			}
		}
	}

}
