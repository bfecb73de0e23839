/*
 * Chooses a unit-of-measure converter for a part and uses it to convert measured values or to test
 * whether a conversion is possible. A part-specific linear converter is built from the part's
 * named UDAs: a source unit, a target unit, a factor and an optional offset. When the part is null
 * or any of the first three is missing, a simple converter is used instead. The conversion and
 * check methods first return early when the two units are already equal, and only otherwise look
 * up the converter.
 */
package com.talvaria.mes.services.commons.ifc.functional;

import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.client.Part;
import com.datasweep.compatibility.client.UnitOfMeasure;
import com.datasweep.plantops.common.measuredvalue.IMeasuredValue;
import com.datasweep.plantops.common.measuredvalue.IUnitOfMeasure;
import com.talvaria.mes.commons.base.ifc.exceptions.MESIncompatibleUoMException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.functional.IMeasuredValueConverter;
import com.talvaria.mes.commons.base.ifc.functional.LinearMeasuredValueConverter;
import com.talvaria.mes.commons.base.ifc.functional.SimpleMeasuredValueConverter;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAPart;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

import java.math.BigDecimal;
import java.util.Objects;

public class PartRelatedMeasuredValueUtilities {

	private PartRelatedMeasuredValueUtilities() {
		// No objects - utility class only
	}

	/**
	 * Never returns null, because a missing part-specific converter is replaced by the shared
	 * simple converter.
	 */
	public static IMeasuredValueConverter getMeasuredValueConverterForPart(Part part) {
		IMeasuredValueConverter configuredConverter = getConfiguredPartSpecificMeasuredValueConverter(part);

		if (configuredConverter == null) {
			configuredConverter = SimpleMeasuredValueConverter.getInstance();
		}

		return configuredConverter;
	}

	/**
	 * Returns null when the part is null or when source unit, target unit or factor is missing;
	 * only the offset is optional.
	 */
	public static IMeasuredValueConverter getConfiguredPartSpecificMeasuredValueConverter(Part part) {
		if (part == null) {
			return null;
		}

		UnitOfMeasure conversionSourceUoM = MESNamedUDAPart.getConvSourceUoM(part);
		UnitOfMeasure conversionTargetUoM = MESNamedUDAPart.getConvTargetUoM(part);

		MeasuredValue conversionFactorAsMeasuredValue = MESNamedUDAPart.getConvFactor(part);

		if (conversionSourceUoM == null || conversionTargetUoM == null || conversionFactorAsMeasuredValue == null) {
			return null;
		}

		MeasuredValue conversionOffsetAsMeasuredValue = MESNamedUDAPart.getConvOffset(part);

		if (conversionOffsetAsMeasuredValue == null) {
			// A missing offset becomes a zero-valued measured value, so the linear converter
			// applies no shift.
			conversionOffsetAsMeasuredValue = PCContext.getFunctions().createMeasuredValue(BigDecimal.ZERO, "", 0);
		}

		// Only the numeric values of factor and offset reach the converter; their own units are
		// not used.
		return new LinearMeasuredValueConverter(conversionSourceUoM, conversionTargetUoM, conversionFactorAsMeasuredValue.getValue(),
				conversionOffsetAsMeasuredValue.getValue());
	}

	public static IMeasuredValue convertMeasuredValueToUoM(Part forPart, IMeasuredValue value, IUnitOfMeasure targetUoM)
			throws MESIncompatibleUoMException {

		// A null value is returned as null without looking up a converter.
		if (value == null) {
			return value;
		}

		IUnitOfMeasure unitOfMeasure = value.getUnitOfMeasure();

		// Equal units, including both null, return the same instance unchanged and skip the
		// converter lookup.
		if (Objects.equals(unitOfMeasure, targetUoM)) {
			return value;
		}

		IMeasuredValueConverter measuredValueConverterForPart = getMeasuredValueConverterForPart(forPart);

		if (!measuredValueConverterForPart.canConvert(unitOfMeasure, targetUoM)) {
			// The message gets both unit texts, with an empty string standing in for a null unit.
			String message = I18nMessageUtility.getLocalizedMessage("srv_wd.WDCalculationService", "ConversionMissing",
					new Object[] { Objects.toString(unitOfMeasure, ""), Objects.toString(targetUoM, "") });
			throw new MESIncompatibleUoMException(message);
		}

		IMeasuredValue convertedValue = measuredValueConverterForPart.convert(value, targetUoM);

		// A converted value with a negative scale is forced back to scale 0; any failure there is
		// wrapped as an unchecked MESRuntimeException.
		if (convertedValue.getScale() < 0) {
			try {
				convertedValue.setScale(0);
			} catch (Exception exc) {
				throw new MESRuntimeException(exc);
			}
		}

		return convertedValue;
	}

	public static boolean canConvertToUoM(Part forPart, IUnitOfMeasure sourceUoM, IUnitOfMeasure targetUoM) {
		// Equal units count as convertible even for a part without any conversion settings.
		if (Objects.equals(sourceUoM, targetUoM)) {
			return true;
		}

		IMeasuredValueConverter measuredValueConverterForPart = getMeasuredValueConverterForPart(forPart);
		return measuredValueConverterForPart.canConvert(sourceUoM, targetUoM);
	}

	public static boolean canConvertToPartUoM(IUnitOfMeasure sourceUoM, Part part) {
		// The target is the part's own unit of measure, read from its named UDA.
		return canConvertToUoM(part, sourceUoM, MESNamedUDAPart.getUnitOfMeasure(part));
	}

}
