package com.talvaria.mes.commons.base.ifc.functional;

import com.datasweep.plantops.common.measuredvalue.IMeasuredValue;
import com.datasweep.plantops.common.measuredvalue.IUnitOfMeasure;
import com.datasweep.plantops.common.measuredvalue.IUoMConversion;
import com.talvaria.mes.commons.base.ifc.configuration.MESConfiguration;
import com.talvaria.mes.commons.base.ifc.exceptions.MESIncompatibleUoMException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

import java.math.BigDecimal;
import java.util.Collections;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Converter for a linear conversion (factor and offset) between a source and a target unit of measure, in addition to
 * the simple conversions.
 */
public class LinearMeasuredValueConverter extends SimpleMeasuredValueConverter implements IMeasuredValueConverter {

	private static final Log LOGGER = LogFactory.getLog(LinearMeasuredValueConverter.class);

	private static final String SHOULD_NOT_BE_THROWN = "should not be thrown";

	/**
	 * Built once in the constructor. The source and target UoMs, the factor and the offset are all
	 * read back from it.
	 */
	private IUoMConversion conversionStdDirection;

	private IMeasuredValue factorSourceToTarget;
	private IMeasuredValue offsetSourceToTarget;

	/**
	 * Creates the converter for <code>target = source * convFactor + convOffset</code>.
	 */
	public LinearMeasuredValueConverter(final IUnitOfMeasure sourceUoM, final IUnitOfMeasure targetUoM,
			final BigDecimal convFactor, final BigDecimal convOffset) {
		super();

		if (sourceUoM == null) {
			throw new IllegalArgumentException("sourceUoM must not be null");
		} else if (targetUoM == null) {
			throw new IllegalArgumentException("targetUoM must not be null");
		} else if (convFactor == null) {
			throw new IllegalArgumentException("convFactor must not be null");
		} else if (convOffset == null) {
			throw new IllegalArgumentException("convOffset must not be null");
		}

		try {
			conversionStdDirection = MeasuredValueUtilities.toUnitOfMeasure(sourceUoM).createUoMConversion(targetUoM,
					convFactor, convOffset);
		} catch (Exception e) {
			throw new MESRuntimeException(SHOULD_NOT_BE_THROWN, e);
		}

	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean canConvert(final IUnitOfMeasure fromUoM, final IUnitOfMeasure toUoM) {
		// True if the parent's simple conversion works, or if the two UoMs reach the standard
		// source and target in either order.
		final boolean simpleConversionPossible = super.canConvert(fromUoM, toUoM);
		final boolean canConvertToStdTarget = canConvertInStdDirection(fromUoM, toUoM);
		return simpleConversionPossible || canConvertToStdTarget || canConvertInStdDirection(toUoM, fromUoM);
	}

	/**
	 * @param fromUoM
	 * @param toUoM
	 * @return whether the conversion can go through the standard direction
	 */
	private boolean canConvertInStdDirection(final IUnitOfMeasure fromUoM, final IUnitOfMeasure toUoM) {
		final IUnitOfMeasure sourceUoM = getSourceUoM();
		final IUnitOfMeasure targetUoM = getTargetUoM();
		return super.canConvert(fromUoM, sourceUoM) && super.canConvert(toUoM, targetUoM);
	}

	/**
	 * Check if convert std direction
	 * 
	 * @param fromUoM
	 * @param toUoM
	 * @return
	 * @throws MESIncompatibleUoMException
	 */
	private boolean isForwardConversion(final IUnitOfMeasure fromUoM, final IUnitOfMeasure toUoM)
			throws MESIncompatibleUoMException {
		final IUnitOfMeasure sourceUoM = getSourceUoM();
		final IUnitOfMeasure targetUoM = getTargetUoM();
		// Throws when each UoM reaches both source and target, because the direction cannot be
		// decided then. The reverse check has the same rule.
		final boolean forward = (super.canConvert(fromUoM, sourceUoM) && super.canConvert(toUoM, targetUoM));
		final boolean reverse = (super.canConvert(toUoM, sourceUoM) && super.canConvert(fromUoM, targetUoM));

		if (forward && reverse) {
			throw new MESIncompatibleUoMException("Ambiguous UOM conversion:  <%1$s> to <%2$s>", fromUoM, toUoM);
		}

		return forward;
	}

	/**
	 * Check if convert in reverse of std direction.
	 * 
	 * @param fromUoM
	 * @param toUoM
	 * @return
	 * @throws MESIncompatibleUoMException
	 */
	private boolean isReverseConversion(final IUnitOfMeasure fromUoM, final IUnitOfMeasure toUoM)
			throws MESIncompatibleUoMException {
		final IUnitOfMeasure sourceUoM = getSourceUoM();
		final IUnitOfMeasure targetUoM = getTargetUoM();
		// Mirror of isForwardConversion. Here "forward" means toUoM reaches source and fromUoM
		// reaches target.
		final boolean forward = (super.canConvert(toUoM, sourceUoM) && super.canConvert(fromUoM, targetUoM));
		final boolean reverse = (super.canConvert(fromUoM, sourceUoM) && super.canConvert(toUoM, targetUoM));

		if (forward && reverse) {
			throw new MESIncompatibleUoMException("Ambiguous UOM conversion:  <%1$s> to <%2$s>", fromUoM, toUoM);
		}

		return forward;
	}

	/**
	 * Find special handling for UOM conversions
	 */
	private boolean isSpecialHandlingRequired(final IUnitOfMeasure sourceUoM, final IUnitOfMeasure targetUoM) {

		// A null UoM means no special handling. Symbols must match exactly after trimming, and
		// only in the configured source-to-target order.
		if (sourceUoM != null && targetUoM != null) {
			List<String> specialUOMPairs = retrieveSpecialUOMPairs();

			for (String uomPair : specialUOMPairs) {

				// "ea, kg" splits into "ea" and " kg". A line with no comma or with several commas
				// is malformed and ends the search with false, even if a later line would match.
				String[] uomPairArray = uomPair.split(",");

				if (uomPairArray.length == 2) {
					String uomSource = uomPairArray[0].trim(); // symbol
					String uomTarget = uomPairArray[1].trim(); // symbol

					if (uomSource.equals(sourceUoM.getSymbol()) && uomTarget.equals(targetUoM.getSymbol())) {
						return true;
					}
				} else {
					LOGGER.error(String.format(
							"Each line in UOM configuration must consist of a pair of UOM symbols separated by comma: '%s', e.g. '%s'. "
									+ "Suspect line: %s", "<sourceUOM>, <targetUOM>", "ea, kg", uomPair));
					return false;
				}
			}
		}

		return false;
	}

	/**
	 * Reads the UoM pairs that need special handling from the configuration.
	 * 
	 * @return the configured pairs, each as "source, target" symbols
	 */
	protected List<String> retrieveSpecialUOMPairs() {
		// Special handling check. Load list of uom pairs requiring special handling which fail with standard MV funcs
		return MESConfiguration.getMESConfiguration().getList("SpecialUOMs", Collections.<String> emptyList(),
				"List of UoM pairs that need special handling.");
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public IMeasuredValue convert(final IMeasuredValue mv, final IUnitOfMeasure toUoM) throws MESIncompatibleUoMException {
		IMeasuredValue result;
		IMeasuredValue mvWithMoreScale = mv;
		// For special pairs the first conversion is a trial. If its scale is below factor scale
		// plus input scale, the input scale is raised by the difference before converting again.
		// For example, input scale 2, factor scale 3 and result scale 1 give additional scale 4,
		// so the input is reconverted at scale 6.
		if (isSpecialHandlingRequired(mv.getUnitOfMeasure(), toUoM)) {
			result = doConvert(mv, toUoM);

			if (result.getScale() >= getFactorSourceToTarget().getScale() + mv.getScale()) {
				return result;
			}

			int additionalScale;
			try {
				additionalScale = getFactorSourceToTarget().getScale() + mv.getScale() - result.getScale();

				mvWithMoreScale = mvWithMoreScale.setScale(mv.getScale() + additionalScale);
			} catch (Exception e) {
				throw new MESRuntimeException(SHOULD_NOT_BE_THROWN, e);
			}

		}

		result = doConvert(mvWithMoreScale, toUoM);

		// negative scale of target mv might be dangerous for performance when performing arithmetic operations with
		// the result mv
		if (result.getScale() < 0) {
			// Raising a negative scale to 0 only appends zeros, so no digits are lost.
			try {
				result = result.setScale(0);
			} catch (Exception e) {
				throw new MESRuntimeException(SHOULD_NOT_BE_THROWN, e);
			}
		}

		return result;
	}

	/**
	 * Converts the measured value to the given UoM, through the standard direction, its reverse or a simple
	 * conversion.
	 */
	private IMeasuredValue doConvert(final IMeasuredValue mv, final IUnitOfMeasure toUoM)
			throws MESIncompatibleUoMException {
		if (mv == null) {
			throw new IllegalArgumentException("mv must not be null");
		}

		final IUnitOfMeasure fromUoM = mv.getUnitOfMeasure();
		final IMeasuredValue result;

		// The order matters. The direction checks can throw an ambiguity exception before the
		// simple-conversion fallback is tried.
		if (areEqualUoMs(fromUoM, toUoM)) {
			// mv is already in destination UoM
			result = mv;
		} else if (isForwardConversion(fromUoM, toUoM)) {
			// mv is convertible into standardDestination, so make it so and then convert to final target UoM
			try {
				// Gives the value in the standard target UoM. A further conversion is needed only
				// when toUoM is a different UoM.
				final IMeasuredValue temp = mv.convert(conversionStdDirection);
				final IUnitOfMeasure tempUoM = temp.getUnitOfMeasure();
				if (areEqualUoMs(tempUoM, toUoM)) {
					result = temp;
				} else {
					result = temp.convert(toUoM);
				}
			} catch (Exception e) {
				throw new MESRuntimeException(SHOULD_NOT_BE_THROWN, e);
			}
		} else if (isReverseConversion(fromUoM, toUoM)) {
			// mv is convertible into the standard target, so convert it back to the source and then to final target UoM
			try {
				final IMeasuredValue temp = performReverseConversion(mv);
				final IUnitOfMeasure tempUoM = temp.getUnitOfMeasure();
				if (areEqualUoMs(tempUoM, toUoM)) {
					result = temp;
				} else {
					result = temp.convert(toUoM);
				}
			} catch (Exception e) {
				throw new MESRuntimeException(SHOULD_NOT_BE_THROWN, e);
			}
		} else {
			if (super.canConvert(fromUoM, toUoM)) {
				result = super.convert(mv, toUoM);
			} else {
				throw new MESIncompatibleUoMException("cannot convert from <%1$s> to <%2$s>", fromUoM, toUoM);
			}
		}

		return result;
	}

	/**
	 * Perform reverse conversion of standard direction.
	 * 
	 * @param mvTarget
	 * @return the value in the source UoM
	 */
	private IMeasuredValue performReverseConversion(IMeasuredValue mvTarget) {
		// Inverts target = source * factor + offset as source = (target - offset) / factor. For
		// example, with factor 2 and offset 3, target 11 gives 4. Offset and factor are held in
		// the target UoM, so the difference is converted to the target UoM before dividing. The
		// quotient's number is then labelled with the source UoM.
		try {
			mvTarget = ((IMeasuredValue) MeasuredValueUtilities
					.subtract(mvTarget, getOffsetSourceToTarget(), null)).convert(getTargetUoM());

			final IMeasuredValue result = (IMeasuredValue) MeasuredValueUtilities.divide(mvTarget,
					getFactorSourceToTarget(), calScaleDiv2(mvTarget.getScale(), getFactorSourceToTarget().getValue()),
					null);

			return MeasuredValueUtilities.createMV(result.getValue(), getSourceUoM());
		} catch (Exception e) {
			throw new MESRuntimeException(SHOULD_NOT_BE_THROWN, e);
		}
	}

	/**
	 * Scale for the division result: source scale plus the order of magnitude of the divisor, at least zero.
	 */
	private static int calScaleDiv2(final int scaleSource, final BigDecimal divisor) {
		// Source scale plus the divisor's order of magnitude, never below 0. For example, scale 2
		// with divisor 1000 gives 5, and scale 1 with divisor 0.001 gives 0.
		final int scaleDiv = (int) Math.ceil(scaleSource + Math.log10(Math.abs(divisor.doubleValue())));
		return scaleDiv < 0 ? 0 : scaleDiv;
	}

	/**
	 * Get source uom.
	 */
	public IUnitOfMeasure getSourceUoM() {
		return conversionStdDirection.getSourceUnitOfMeasure();
	}

	/**
	 * Get target uom.
	 */
	public IUnitOfMeasure getTargetUoM() {
		return conversionStdDirection.getTargetUnitOfMeasure();
	}

	/**
	 * Get factor source to target, in target uom.
	 */
	public IMeasuredValue getFactorSourceToTarget() {
		// Created once on first use, in the target UoM and with the factor's own scale. That scale
		// sets the scale check in convert.
		if (factorSourceToTarget == null) {
			final BigDecimal factor = conversionStdDirection.getFactor();
			factorSourceToTarget = PCContext.getFunctions().createMeasuredValue(factor,
					MeasuredValueUtilities.toUnitOfMeasure(getTargetUoM()), factor.scale());
		}
		return factorSourceToTarget;
	}

	/**
	 * Get offset source to target.
	 */
	public IMeasuredValue getOffsetSourceToTarget() {
		if (offsetSourceToTarget == null) {
			final BigDecimal offset = conversionStdDirection.getOffset();
			offsetSourceToTarget = PCContext.getFunctions().createMeasuredValue(offset,
					MeasuredValueUtilities.toUnitOfMeasure(getTargetUoM()), offset.scale());
		}
		return offsetSourceToTarget;
	}

	@Override
	public String toString() {
		return "X " + getSourceUoM() + " =~= X * " + getFactorSourceToTarget() + " + " + getOffsetSourceToTarget();
	}
}
