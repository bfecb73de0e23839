package com.talvaria.mes.services.eqm.ifc.scales;

import com.datasweep.plantops.common.measuredvalue.IMeasuredValue;
import com.talvaria.mes.commons.base.ifc.functional.MeasuredValueUtilities;
import com.talvaria.scales.AbstractScalesDescriptor;
import com.talvaria.scales.driver.ScalesDriverException;
import com.talvaria.scales.driver.ScalesDriverResult;

/**
 * Extends IDNet Class. Supports ID5 Scales.
 *
 */
public class ID5 extends IDNet {
	
	/**
	 * Construct this Driver class.
	 * @param as
	 */
	public ID5(AbstractScalesDescriptor as) {
		super(as);
	}
		
	/**
	 * Load the Driver class and select the scale.
	 * @throws com.talvaria.scales.driver.ScalesDriverException
	 * @return ScalesDriverResult
	 * @exception ScalesDriverException, any error.
	 */
	@Override
	synchronized public ScalesDriverResult load() throws ScalesDriverException {
		// The scale is selected only after the base load succeeded.
		ScalesDriverResult result = super.load();
		if( !result.isOk() ) {
			return result;
		}
		
		return selectScale();
	}
	
	// send the ID command and return the reply
	@Override
	synchronized public ScalesDriverResult id() throws ScalesDriverException {
		sendCommand("ID");
		String rcv = receiveReply();
		
		return new ScalesDriverResult(rcv);
	}

	// write the nominal and the percent tolerance to application block 20
	@Override
	synchronized public ScalesDriverResult nominal(String nominal, String upTol, String lowTol) throws ScalesDriverException {
		// A zero nominal still writes block AW020, but with empty contents.
		if (valueStringIs0(nominal, 90))               // no data value is sent to the application block
			return writeApplicationBlock("AW020 ", "", 90);   // but an empty one

		// the tolerance is sent in percent of the nominal
		IMeasuredValue mv_nom = asMeasuredValue(nominal, 90);
		IMeasuredValue mv_low = asMeasuredValue(lowTol, 90);
		IMeasuredValue mv_high = asMeasuredValue(upTol, 90);
		
		IMeasuredValue percent;
		
		try {
			// take the smaller of the two tolerances
			percent = mv_low.compareTo(mv_high) < 0 ? mv_low : mv_high;
			percent = percent.findPercent(mv_nom);
			IMeasuredValue mv_min = MeasuredValueUtilities.createMV("0.01", "%");      // smallest possible weigher input,
			IMeasuredValue mv_max = MeasuredValueUtilities.createMV("9.99", "%");      // largest possible weigher input = 9.99%
			// keep the percent value within that range:
			if (percent.compareTo(mv_min) < 0)
				percent = mv_min;
			else if (percent.compareTo(mv_max) > 0)
				percent = mv_max;
		} catch (Exception ex) {
			// Any failure while computing the percentage is reported as code 90 with the exception
			// message.
			throw new ScalesDriverException(new ScalesDriverResult(90, ex.getMessage(), "", -1));
		}
		
		// Block contents: formatted nominal, a tab, then the clamped percentage.
		return writeApplicationBlock("AW020 ", formatValueString(nominal, 90) + "\t" + theDescriptor.getMvFormatter().format(percent), 90);
	}
}
