package com.talvaria.mes.shared.product.wd;

import com.datasweep.compatibility.client.Part;
import com.datasweep.plantops.common.measuredvalue.IMeasuredValue;
import com.datasweep.plantops.common.measuredvalue.IUnitOfMeasure;
import com.talvaria.mes.commons.base.ifc.exceptions.MESIncompatibleUoMException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.services.commons.ifc.functional.PartRelatedMeasuredValueUtilities;
import com.talvaria.mes.services.wd.ifc.IWDCalculationService;

public class WDCalcServiceHelper0610 {

	/**
	 * Holder idiom: the service is looked up once, on first use, and the JVM's class
	 * initialization makes that lookup thread-safe.
	 */
	private static class FieldHolder {

		static final IWDCalculationService CALCULATION_SERVICE = ServiceFactory
				.getService(IWDCalculationService.class);
	}

	/**
	 * Converts the given measured value into the weighing UoM of the given part.
	 * 
	 * @param toConvert measured value to convert into the weighing UoM
	 * 
	 * @param forPart   Part for which the weighing UoM should be taken
	 * @return The converted measured value
	 */
	public static IMeasuredValue convertToWeighingUOM(Part forPart, IMeasuredValue toConvert) {
		// The checked incompatible-UoM exception is rethrown unchecked, so callers need not
		// declare it but must expect a runtime failure.
		try {
			return FieldHolder.CALCULATION_SERVICE.convertToWeighingUOM(forPart, toConvert);
		} catch (MESIncompatibleUoMException e) {
			// error can occur in case of a missing conversion information
			throw new MESRuntimeException(e);
		}
	}

	/**
	 * Converts the given measured value into the given UoM.
	 * 
	 * @param forPart   part for which to perform the conversion
	 * @param toConvert original measured value
	 * @param targetUoM new target UoM
	 * @return converted measured value
	 */
	public static IMeasuredValue convertToUOM(Part forPart, IMeasuredValue toConvert, IUnitOfMeasure targetUoM) {
		// Unlike convertToWeighingUOM, this does not go through the calculation service; failures
		// are wrapped the same way.
		try {
			return PartRelatedMeasuredValueUtilities.convertMeasuredValueToUoM(forPart, toConvert, targetUoM);
		} catch (MESIncompatibleUoMException e) {
			// error can occur in case of a missing conversion information
			throw new MESRuntimeException(e);
		}
	}
}
