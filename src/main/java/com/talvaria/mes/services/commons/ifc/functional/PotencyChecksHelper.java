package com.talvaria.mes.services.commons.ifc.functional;

import com.datasweep.plantops.common.measuredvalue.IMeasuredValue;
import com.talvaria.mes.commons.base.ifc.configuration.MESConfiguration;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class PotencyChecksHelper {
	/**
	 * Used when "UoMsOfPotency" is not configured. By default only "%" is allowed.
	 */
	public static final List<String> DEFAULT_POTENCY_UOMS = Collections.unmodifiableList(Arrays.asList(new String[] { "%" }));

	/**
	 * A null potency is never valid. Otherwise its symbol must exactly match, case-sensitively,
	 * one entry of the configured list.
	 */
	public static boolean checkPotencyUoMValid(IMeasuredValue potency) {
		if (potency == null) {
			return false;
		}

		boolean valueFound = false;
		List<String> allowedUoMs = MESConfiguration.getMESConfiguration().getList("UoMsOfPotency", DEFAULT_POTENCY_UOMS, "Potency Uoms");
		for (String angleUoM : allowedUoMs) {
			if (potency.getSymbol().equals(angleUoM)) {
				valueFound = true;
				break;
			}
		}
		return valueFound;
	}

	/**
	 * Validate if the potency is in an allowed uom and is greater than 0.
	 * 
	 * @param potency the potency to check
	 * @param nullPotencyAllowed the result returned for a null potency
	 * @return true if the potency has an allowed uom and is greater than 0
	 */
	public static boolean checkPotencyUoMValidAndGreaterThanZero(IMeasuredValue potency, boolean nullPotencyAllowed) {
		if (potency == null) {
			return nullPotencyAllowed;
		}

		boolean valueFound = false;
		List<String> allowedUoMs = MESConfiguration.getMESConfiguration().getList("UoMsOfPotency", DEFAULT_POTENCY_UOMS, "Potency Uoms");
		for (String angleUoM : allowedUoMs) {
			if (potency.getSymbol().equals(angleUoM)) {
				// The first symbol match decides: a zero or negative potency with an allowed UoM
				// yields false.
				if (potency.signum() > 0) {
					valueFound = true;
				}
				break;
			}
		}
		return valueFound;
	}
}
