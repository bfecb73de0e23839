/*
 * Stores boolean bundle values in up to ten numbered attribute slots of the phase data and phase
 * output, keyed by the bundle's user-defined identifier through the value maps inherited from
 * BundleModelType0210. setPhaseData writes each bundle's identifier and current value into the
 * slot picked by the index, and initPhaseData reads that slot back into the value map when the
 * phase is reloaded. setPhaseOutput writes the value together with the display text that
 * BooleanValueParameterHelper0210 supplies for true or false. Boolean bundles have no limits, so
 * asking for their ranges throws.
 */
package com.talvaria.mes.phase.getvalues.model;

import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.phase.getvalues.MESRtPhaseDataGetValues0210;
import com.talvaria.mes.phase.getvalues.MESRtPhaseOutputGetValues0210;
import com.talvaria.mes.phase.getvalues.RtPhaseExecutorGetValues0210;
import com.talvaria.mes.phase.getvalues.RtPhaseModelGetValues0210;
import com.talvaria.mes.phase.getvalues.helper.BooleanValueParameterHelper0210;
import com.talvaria.mes.phase.getvalues.validation.impl.Range0210;
import com.talvaria.mes.services.s88.ifc.recipe.IS88ProcessParameterBundle;

import java.util.List;

/**
 * This is the model class for handling Boolean attributes
 */
public class BooleanBundleModel0210 extends BundleModelType0210<Boolean, Boolean> {

	/**
	 * The base class passes this name to getInternalIdentifierOfProcessParameter to find the
	 * process parameter that holds this bundle's data, since bundles may carry arbitrary names.
	 */
	static final String USAGE_IDENTIFIER_BOOL_BUNDLE = "Boolean Value";
	/**
	 * These two names locate the override and correction exception definitions; the base class
	 * returns null for a bundle that lacks them, because it catches IllegalArgumentException.
	 */
	private final static String USAGE_IDENTIFIER_BOOL_BUNDLE_EXCEPTION_DEF_OVERRIDE = "Override value";
	private final static String USAGE_IDENTIFIER_BOOL_BUNDLE_EXCEPTION_DEF_CORRECT = "Correct value";

	/**
	 * Creates the model for boolean bundles.
	 * @param phaseExecutor
	 */
	public BooleanBundleModel0210(final RtPhaseExecutorGetValues0210 phaseExecutor) {
		super(phaseExecutor);
	}

	@Override
	public void setPhaseData(final MESRtPhaseDataGetValues0210 pd,
			final IS88ProcessParameterBundle ppb, final int idx) {
		// The index picks one of ten slots, 0 giving Attr1 and 9 giving Attr10; any other index
		// matches no case and writes nothing. A bundle with no value yet writes null as its value.
		switch ((idx)) {
			case 0:
				pd.setAttr1Identifier(ppb.getUserDefinedIdentifier());
				pd.setAttr1BooleanValue(getValue(ppb));
				break;
			case 1:
				pd.setAttr2Identifier(ppb.getUserDefinedIdentifier());
				pd.setAttr2BooleanValue(getValue(ppb));
				break;
			case 2:
				pd.setAttr3Identifier(ppb.getUserDefinedIdentifier());
				pd.setAttr3BooleanValue(getValue(ppb));
				break;
			case 3:
				pd.setAttr4Identifier(ppb.getUserDefinedIdentifier());
				pd.setAttr4BooleanValue(getValue(ppb));
				break;
			case 4:
				pd.setAttr5Identifier(ppb.getUserDefinedIdentifier());
				pd.setAttr5BooleanValue(getValue(ppb));
				break;
			case 5:
				pd.setAttr6Identifier(ppb.getUserDefinedIdentifier());
				pd.setAttr6BooleanValue(getValue(ppb));
				break;
			case 6:
				pd.setAttr7Identifier(ppb.getUserDefinedIdentifier());
				pd.setAttr7BooleanValue(getValue(ppb));
				break;
			case 7:
				pd.setAttr8Identifier(ppb.getUserDefinedIdentifier());
				pd.setAttr8BooleanValue(getValue(ppb));
				break;
			case 8:
				pd.setAttr9Identifier(ppb.getUserDefinedIdentifier());
				pd.setAttr9BooleanValue(getValue(ppb));
				break;
			case 9:
				pd.setAttr10Identifier(ppb.getUserDefinedIdentifier());
				pd.setAttr10BooleanValue(getValue(ppb));
				break;
			default:
				break;
		}
	}

	@Override
	public void setPhaseOutput(final MESRtPhaseOutputGetValues0210 po,
			final IS88ProcessParameterBundle ppb, final int idx) {
		// Both display strings are fetched before the null test, so the helper lookups run even
		// when nothing is written.
		final Boolean val = getValue(ppb);
		final String dTrue = BooleanValueParameterHelper0210
				.getDisplayStringTrue(executor.getModel(), ppb);
		final String dFalse = BooleanValueParameterHelper0210
				.getDisplayStringFalse(executor.getModel(), ppb);
		// A null value leaves the output slot untouched, with neither the value nor its text
		// written. Example: idx 2 with value false sets Attr3BooleanValue to false and
		// Attr3BooleanDValue to the false display string.
		if (val != null) {
			switch (idx) {
				case 0:
					po.setAttr1BooleanValue(val);
					po.setAttr1BooleanDValue(val ? dTrue : dFalse);
					break;
				case 1:
					po.setAttr2BooleanValue(getValue(ppb));
					po.setAttr2BooleanDValue(val ? dTrue : dFalse);
					break;
				case 2:
					po.setAttr3BooleanValue(getValue(ppb));
					po.setAttr3BooleanDValue(val ? dTrue : dFalse);
					break;
				case 3:
					po.setAttr4BooleanValue(getValue(ppb));
					po.setAttr4BooleanDValue(val ? dTrue : dFalse);
					break;
				case 4:
					po.setAttr5BooleanValue(getValue(ppb));
					po.setAttr5BooleanDValue(val ? dTrue : dFalse);
					break;
				case 5:
					po.setAttr6BooleanValue(getValue(ppb));
					po.setAttr6BooleanDValue(val ? dTrue : dFalse);
					break;
				case 6:
					po.setAttr7BooleanValue(getValue(ppb));
					po.setAttr7BooleanDValue(val ? dTrue : dFalse);
					break;
				case 7:
					po.setAttr8BooleanValue(getValue(ppb));
					po.setAttr8BooleanDValue(val ? dTrue : dFalse);
					break;
				case 8:
					po.setAttr9BooleanValue(getValue(ppb));
					po.setAttr9BooleanDValue(val ? dTrue : dFalse);
					break;
				case 9:
					po.setAttr10BooleanValue(getValue(ppb));
					po.setAttr10BooleanDValue(val ? dTrue : dFalse);
					break;
				default:
					break;
			}
		}

	}

	@Override
	public void initPhaseData(final MESRtPhaseDataGetValues0210 pd,
			final IS88ProcessParameterBundle ppb, final int idx) {
		// This reverses setPhaseData slot by slot. Because initValue ignores null, an empty slot
		// keeps whatever value the map already holds, and an index outside 0 to 9 changes nothing.
		switch (idx) {
			case 0:
				initValue(ppb, pd.getAttr1BooleanValue());
				break;
			case 1:
				initValue(ppb, pd.getAttr2BooleanValue());
				break;
			case 2:
				initValue(ppb, pd.getAttr3BooleanValue());
				break;
			case 3:
				initValue(ppb, pd.getAttr4BooleanValue());
				break;
			case 4:
				initValue(ppb, pd.getAttr5BooleanValue());
				break;
			case 5:
				initValue(ppb, pd.getAttr6BooleanValue());
				break;
			case 6:
				initValue(ppb, pd.getAttr7BooleanValue());
				break;
			case 7:
				initValue(ppb, pd.getAttr8BooleanValue());
				break;
			case 8:
				initValue(ppb, pd.getAttr9BooleanValue());
				break;
			case 9:
				initValue(ppb, pd.getAttr10BooleanValue());
				break;
			default:
				break;
		}
	}

	@Override
	public String getUsageIdentifier4Bundle() {
		return USAGE_IDENTIFIER_BOOL_BUNDLE;
	}

	@Override
	public String getExceptionDefinitionOverride4Bundle() {
		return USAGE_IDENTIFIER_BOOL_BUNDLE_EXCEPTION_DEF_OVERRIDE;
	}

	@Override
	public String getExceptionDefinitionCorrection4Bundle() {
		return USAGE_IDENTIFIER_BOOL_BUNDLE_EXCEPTION_DEF_CORRECT;
	}

	@Override
	public List<Range0210<Boolean>> getRanges(IS88ProcessParameterBundle ppb) {
		// Every call throws MESRuntimeException, whatever the bundle.
		throw new MESRuntimeException("Limits not supported for boolean data type");
	}

	@Override
	protected Boolean wrap(final Boolean val) {
		return val;
	}
}
