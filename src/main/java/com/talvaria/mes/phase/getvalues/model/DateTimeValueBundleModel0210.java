/*
 * Maps a timestamp process-parameter bundle onto one of ten numbered attribute slots of the phase
 * data and phase output objects, and builds the three nested limit ranges used to check its value.
 * A zero-based attribute index picks the slot: index 0 feeds the Attr1 setters and getters, index
 * 9 the Attr10 ones, and any other index is silently ignored. setPhaseData stores the identifier
 * and value, initPhaseData hands a stored value back to the inherited initValue, and
 * setPhaseOutput writes the value together with its localized text. getRanges builds the range
 * list once per user-defined identifier and caches it in the inherited rangesMap.
 */
package com.talvaria.mes.phase.getvalues.model;

import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.phase.getvalues.MESRtPhaseDataGetValues0210;
import com.talvaria.mes.phase.getvalues.MESRtPhaseOutputGetValues0210;
import com.talvaria.mes.phase.getvalues.RtPhaseExecutorGetValues0210;
import com.talvaria.mes.phase.getvalues.RtPhaseModelGetValues0210;
import com.talvaria.mes.phase.getvalues.datatypes.DateTimeWrapper0210;
import com.talvaria.mes.phase.getvalues.helper.DateTimeValueParameterHelper0210;
import com.talvaria.mes.phase.getvalues.validation.impl.Range0210;
import com.talvaria.mes.services.s88.ifc.recipe.IS88ProcessParameterBundle;

import java.text.DateFormat;
import java.util.List;

public class DateTimeValueBundleModel0210 extends BundleModelType0210<Time, DateTimeWrapper0210> {

	/**
	 * Package-visible label returned by getUsageIdentifier4Bundle to name the usage of this bundle
	 * type.
	 */
	static final String USAGE_IDENTIFIER_PROCESS_VALUE_BUNDLE = "Timestamp Value";
	/**
	 * Label returned by getExceptionDefinitionOverride4Bundle; the correction label below follows
	 * the same pattern.
	 */
	private static final String USAGE_IDENTIFIER_DATETIME_VALUE_BUNDLE_EXCEPTION_DEF_OVERRIDE = "Override value";
	private static final String USAGE_IDENTIFIER_DATETIME_VALUE_BUNDLE_EXCEPTION_DEF_CORRECT = "Correct value";

	public DateTimeValueBundleModel0210(RtPhaseExecutorGetValues0210 executor) {
		super(executor);

	}

	/**
	 * Copies the bundle's user-defined identifier and its current value, read through the
	 * inherited getValue, into the data slot chosen by attribIdx.
	 */
	@Override
	public void setPhaseData(MESRtPhaseDataGetValues0210 data, IS88ProcessParameterBundle compBundle, int attribIdx) {
		// The index is zero-based while the setters are one-based, so attribIdx 3 writes Attr4;
		// indexes outside 0 to 9 change nothing and raise no error.
		switch (attribIdx) {
		case 0:
			data.setAttr1Identifier(compBundle.getUserDefinedIdentifier());
			data.setAttr1DateTimeValue(getValue(compBundle));
			break;
		case 1:
			data.setAttr2Identifier(compBundle.getUserDefinedIdentifier());
			data.setAttr2DateTimeValue(getValue(compBundle));
			break;
		case 2:
			data.setAttr3Identifier(compBundle.getUserDefinedIdentifier());
			data.setAttr3DateTimeValue(getValue(compBundle));
			break;
		case 3:
			data.setAttr4Identifier(compBundle.getUserDefinedIdentifier());
			data.setAttr4DateTimeValue(getValue(compBundle));
			break;
		case 4:
			data.setAttr5Identifier(compBundle.getUserDefinedIdentifier());
			data.setAttr5DateTimeValue(getValue(compBundle));
			break;
		case 5:
			data.setAttr6Identifier(compBundle.getUserDefinedIdentifier());
			data.setAttr6DateTimeValue(getValue(compBundle));
			break;
		case 6:
			data.setAttr7Identifier(compBundle.getUserDefinedIdentifier());
			data.setAttr7DateTimeValue(getValue(compBundle));
			break;
		case 7:
			data.setAttr8Identifier(compBundle.getUserDefinedIdentifier());
			data.setAttr8DateTimeValue(getValue(compBundle));
			break;
		case 8:
			data.setAttr9Identifier(compBundle.getUserDefinedIdentifier());
			data.setAttr9DateTimeValue(getValue(compBundle));
			break;
		case 9:
			data.setAttr10Identifier(compBundle.getUserDefinedIdentifier());
			data.setAttr10DateTimeValue(getValue(compBundle));
			break;
		default:
			break;
		}
	}

	/**
	 * Writes the raw timestamp and a localized display string into the output slot chosen by
	 * attribIdx.
	 */
	@Override
	public void setPhaseOutput(MESRtPhaseOutputGetValues0210 output, IS88ProcessParameterBundle compBundle,
			int attribIdx) {
		// The value is read once and used both as the raw output and as the source of the display
		// text.
		Time time = getValue(compBundle);
		// The display format depends on the phase model and on this bundle, so two bundles can
		// render the same time differently.
		DateFormat format = DateTimeValueParameterHelper0210
				.getDateFormat(executor.getModel(), compBundle);
		String localizedText = DateTimeValueParameterHelper0210.getLocalizedDateTime(time, format);
		// A null value leaves the output slot unchanged instead of clearing it, so an earlier
		// value stays visible.
		if (time != null) {
			switch (attribIdx) {
			case 0:
				output.setAttr1DateTimeValue(time);
				output.setAttr1DateTimeDValue(localizedText);
				break;
			case 1:
				output.setAttr2DateTimeValue(time);
				output.setAttr2DateTimeDValue(localizedText);
				break;
			case 2:
				output.setAttr3DateTimeValue(time);
				output.setAttr3DateTimeDValue(localizedText);
				break;
			case 3:
				output.setAttr4DateTimeValue(time);
				output.setAttr4DateTimeDValue(localizedText);
				break;
			case 4:
				output.setAttr5DateTimeValue(time);
				output.setAttr5DateTimeDValue(localizedText);
				break;
			case 5:
				output.setAttr6DateTimeValue(time);
				output.setAttr6DateTimeDValue(localizedText);
				break;
			case 6:
				output.setAttr7DateTimeValue(time);
				output.setAttr7DateTimeDValue(localizedText);
				break;
			case 7:
				output.setAttr8DateTimeValue(time);
				output.setAttr8DateTimeDValue(localizedText);
				break;
			case 8:
				output.setAttr9DateTimeValue(time);
				output.setAttr9DateTimeDValue(localizedText);
				break;
			case 9:
				output.setAttr10DateTimeValue(time);
				output.setAttr10DateTimeDValue(localizedText);
				break;
			default:
				break;
			}
		}
	}

	/**
	 * Reverse of setPhaseData: reads the timestamp already stored in the chosen data slot and
	 * passes it to initValue together with the bundle.
	 */
	@Override
	public void initPhaseData(MESRtPhaseDataGetValues0210 data, IS88ProcessParameterBundle compBundle, int attribIdx) {

		// Uses the same index-to-slot mapping as setPhaseData, so index 0 reads Attr1 and an index
		// outside 0 to 9 does nothing.
		switch (attribIdx) {
		case 0:
			initValue(compBundle, data.getAttr1DateTimeValue());
			break;
		case 1:
			initValue(compBundle, data.getAttr2DateTimeValue());
			break;
		case 2:
			initValue(compBundle, data.getAttr3DateTimeValue());
			break;
		case 3:
			initValue(compBundle, data.getAttr4DateTimeValue());
			break;
		case 4:
			initValue(compBundle, data.getAttr5DateTimeValue());
			break;
		case 5:
			initValue(compBundle, data.getAttr6DateTimeValue());
			break;
		case 6:
			initValue(compBundle, data.getAttr7DateTimeValue());
			break;
		case 7:
			initValue(compBundle, data.getAttr8DateTimeValue());
			break;
		case 8:
			initValue(compBundle, data.getAttr9DateTimeValue());
			break;
		case 9:
			initValue(compBundle, data.getAttr10DateTimeValue());
			break;
		default:
			break;
		}
	}

	@Override
	public String getUsageIdentifier4Bundle() {
		return USAGE_IDENTIFIER_PROCESS_VALUE_BUNDLE;

	}

	@Override
	public String getExceptionDefinitionOverride4Bundle() {

		return USAGE_IDENTIFIER_DATETIME_VALUE_BUNDLE_EXCEPTION_DEF_OVERRIDE;
	}

	@Override
	public String getExceptionDefinitionCorrection4Bundle() {

		return USAGE_IDENTIFIER_DATETIME_VALUE_BUNDLE_EXCEPTION_DEF_CORRECT;
	}

	/**
	 * Returns null for a null time, so a missing value stays distinguishable from a wrapped one.
	 */
	@Override
	public DateTimeWrapper0210 wrap(Time val) {
		return val == null ? null : new DateTimeWrapper0210(val);
	}

	/**
	 * Builds a limit wrapper that carries both the bundle's display format and the full format
	 * from the helper; a null limit yields null rather than a wrapper.
	 */
	private DateTimeWrapper0210 wrapWithDateFormat(Time val, DateFormat format) {
		DateFormat fullDTFormat = DateTimeValueParameterHelper0210.getFullFormatForExceptionText();
		return val == null ? null : new DateTimeWrapper0210(val, format, fullDTFormat);
	}

	/**
	 * Returns three ranges ordered from the widest (index 0) to the narrowest (index 2), each with
	 * its limits, risk class, names, message and enabled and display flags read from the model.
	 */
	@Override
	public List<Range0210<DateTimeWrapper0210>> getRanges(IS88ProcessParameterBundle compBundle) {

		// The cache key is the user-defined identifier, so bundles sharing an identifier share one
		// list, and limits changed in the model after the first call are not picked up.
		if (!rangesMap.containsKey(compBundle.getUserDefinedIdentifier())) {
			// The code below reads indexes 0, 1 and 2, so the list from initRangeList must hold at
			// least three entries.
			List<Range0210<DateTimeWrapper0210>> ranges = Range0210.initRangeList();
			RtPhaseModelGetValues0210 configModel = executor.getModel();
			Range0210<DateTimeWrapper0210> range;
			// One format is computed and shared by all six limit wrappers of this bundle.
			DateFormat format = DateTimeValueParameterHelper0210.getDateFormat(configModel, compBundle);
			// LLL to HHH
			range = ranges.get(0);
			// Outermost range: the lower-lower-lower and upper-upper-upper limits; a limit missing
			// in the model becomes a null bound.
			range.setLimits(
					wrapWithDateFormat(
							DateTimeValueParameterHelper0210.getLowerLowerLowerLimit(configModel, compBundle), format),
					wrapWithDateFormat(
							DateTimeValueParameterHelper0210.getUpperUpperUpperLimit(configModel, compBundle),
							format));
			range.setRiskClass(DateTimeValueParameterHelper0210.getLLLHHHRiskClass(configModel, compBundle));
			// All three ranges use the same check key, so they are told apart by their position in
			// the list, not by the key.
			range.setCheckKey("RangeValidation");
			range.setLowerLimitName(DateTimeValueParameterHelper0210.getLowerLowerLowerLimitName(configModel, compBundle));
			range.setUpperLimitName(DateTimeValueParameterHelper0210.getUpperUpperUpperLimitName(configModel, compBundle));
			range.setMessage(DateTimeValueParameterHelper0210.getLLLHHHExceptionText(configModel, compBundle));
			range.setEnabled(DateTimeValueParameterHelper0210.getLLLHHHLimitCheckEnabled(configModel, compBundle));
			range.setShowInExecution(DateTimeValueParameterHelper0210.getLLLHHHLimitDisplayed(configModel, compBundle));

			// LL to HH
			range = ranges.get(1);
			// Middle range at index 1, set up the same way from the lower-lower and upper-upper
			// limits.
			range.setLimits(
					wrapWithDateFormat(DateTimeValueParameterHelper0210.getLowerLowerLimit(configModel, compBundle),
							format),
					wrapWithDateFormat(DateTimeValueParameterHelper0210.getUpperUpperLimit(configModel, compBundle),
							format));
			range.setRiskClass(DateTimeValueParameterHelper0210.getLLHHRiskClass(configModel, compBundle));
			range.setCheckKey("RangeValidation");
			range.setLowerLimitName(DateTimeValueParameterHelper0210.getLowerLowerLimitName(configModel, compBundle));
			range.setUpperLimitName(DateTimeValueParameterHelper0210.getUpperUpperLimitName(configModel, compBundle));
			range.setMessage(DateTimeValueParameterHelper0210.getLLHHExceptionText(configModel, compBundle));
			range.setEnabled(DateTimeValueParameterHelper0210.getLLHHLimitCheckEnabled(configModel, compBundle));
			range.setShowInExecution(DateTimeValueParameterHelper0210.getLLHHLimitDisplayed(configModel, compBundle));

			// L to H
			range = ranges.get(2);
			// Innermost range at index 2, built from the plain lower and upper limits.
			range.setLimits(
					wrapWithDateFormat(DateTimeValueParameterHelper0210.getLowerLimit(configModel, compBundle),
							format),
					wrapWithDateFormat(DateTimeValueParameterHelper0210.getUpperLimit(configModel, compBundle),
							format));
			range.setRiskClass(DateTimeValueParameterHelper0210.getLHRiskClass(configModel, compBundle));
			range.setCheckKey("RangeValidation");
			range.setLowerLimitName(DateTimeValueParameterHelper0210.getLowerLimitName(configModel, compBundle));
			range.setUpperLimitName(DateTimeValueParameterHelper0210.getUpperLimitName(configModel, compBundle));
			range.setMessage(DateTimeValueParameterHelper0210.getLHExceptionText(configModel, compBundle));
			range.setEnabled(DateTimeValueParameterHelper0210.getLHLimitCheckEnabled(configModel, compBundle));
			range.setShowInExecution(DateTimeValueParameterHelper0210.getLHLimitDisplayed(configModel, compBundle));
			// The list is cached only after all three ranges are filled in, so a later call never
			// sees a partly built list.
			rangesMap.put(compBundle.getUserDefinedIdentifier(), ranges);
		}
		// Returns the cached instance, so every caller gets the same list and changes made to its
		// ranges last.
		return rangesMap.get(compBundle.getUserDefinedIdentifier());
	}

}
