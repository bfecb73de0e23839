/*
 * Maps a text-valued process parameter bundle onto one of ten numbered attribute slots, chosen by
 * a zero-based index, in the phase data and phase output objects. setPhaseData writes the bundle's
 * user-defined identifier and its string value into a slot. setPhaseOutput writes only the value
 * and skips null. initPhaseData reads a slot's stored string back and passes it with the bundle to
 * initValue. Fixed strings name the bundle usage and the override and correction exception
 * definitions, and asking for ranges fails because text has no three-limit ranges.
 */
package com.talvaria.mes.phase.getvalues.model;

import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.phase.getvalues.MESRtPhaseDataGetValues0210;
import com.talvaria.mes.phase.getvalues.MESRtPhaseOutputGetValues0210;
import com.talvaria.mes.phase.getvalues.RtPhaseExecutorGetValues0210;
import com.talvaria.mes.phase.getvalues.datatypes.StringWrapper0210;
import com.talvaria.mes.phase.getvalues.validation.impl.Range0210;
import com.talvaria.mes.services.s88.ifc.recipe.IS88ProcessParameterBundle;

import java.util.List;

/**
 * Bundle model for bundles with input of text value.
 */
public class TextValueBundleModel0210 extends BundleModelType0210<String, StringWrapper0210> {
	/** The Constant USAGE_IDENTIFIER_TEXT_VALUE_BUNDLE.  */
	static final String USAGE_IDENTIFIER_TEXT_VALUE_BUNDLE = "String Value";
	/** The Constant USAGE_IDENTIFIER_TEXT_VALUE_BUNDLE_EXCEPTION_DEF_OVERRIDE. */
	private static final String USAGE_IDENTIFIER_TEXT_VALUE_BUNDLE_EXCEPTION_DEF_OVERRIDE = "Override value";
	/** The Constant USAGE_IDENTIFIER_TEXT_VALUE_BUNDLE_EXCEPTION_DEF_CORRECT. */
	private static final String USAGE_IDENTIFIER_TEXT_VALUE_BUNDLE_EXCEPTION_DEF_CORRECT = "Correct value";

	/**
	 * Constructor.
	 *
	 * @param phaseExecutor the phase executor
	 */
	public TextValueBundleModel0210(final RtPhaseExecutorGetValues0210 phaseExecutor) {
		// This class keeps no instance state of its own; the executor is handed to the base class.
		super(phaseExecutor);
	}


	@Override
	public void setPhaseData(final MESRtPhaseDataGetValues0210 phaseData, final IS88ProcessParameterBundle processParameterBundle, final int index) {
		// Index 0 fills Attr1 and index 9 fills Attr10; any index outside 0..9 matches no case, so
		// phaseData is left unchanged without an error.
		switch (index) {
		case 0:
			phaseData.setAttr1Identifier(processParameterBundle.getUserDefinedIdentifier());
			phaseData.setAttr1StringValue(getValue(processParameterBundle));
			break;
		case 1:
			phaseData.setAttr2Identifier(processParameterBundle.getUserDefinedIdentifier());
			phaseData.setAttr2StringValue(getValue(processParameterBundle));
			break;
		case 2:
			phaseData.setAttr3Identifier(processParameterBundle.getUserDefinedIdentifier());
			phaseData.setAttr3StringValue(getValue(processParameterBundle));
			break;
		case 3:
			phaseData.setAttr4Identifier(processParameterBundle.getUserDefinedIdentifier());
			phaseData.setAttr4StringValue(getValue(processParameterBundle));
			break;
		case 4:
			phaseData.setAttr5Identifier(processParameterBundle.getUserDefinedIdentifier());
			phaseData.setAttr5StringValue(getValue(processParameterBundle));
			break;
		case 5:
			phaseData.setAttr6Identifier(processParameterBundle.getUserDefinedIdentifier());
			phaseData.setAttr6StringValue(getValue(processParameterBundle));
			break;
		case 6:
			phaseData.setAttr7Identifier(processParameterBundle.getUserDefinedIdentifier());
			phaseData.setAttr7StringValue(getValue(processParameterBundle));
			break;
		case 7:
			phaseData.setAttr8Identifier(processParameterBundle.getUserDefinedIdentifier());
			phaseData.setAttr8StringValue(getValue(processParameterBundle));
			break;
		case 8:
			phaseData.setAttr9Identifier(processParameterBundle.getUserDefinedIdentifier());
			phaseData.setAttr9StringValue(getValue(processParameterBundle));
			break;
		case 9:
			phaseData.setAttr10Identifier(processParameterBundle.getUserDefinedIdentifier());
			phaseData.setAttr10StringValue(getValue(processParameterBundle));
			break;
		}
	}


	@Override
	public void setPhaseOutput(final MESRtPhaseOutputGetValues0210 phaseOutput, final IS88ProcessParameterBundle processParameterBundle, final int index) {
		// The value is read once before the switch, so a null value leaves every output slot
		// unchanged rather than clearing it.
		final String value = getValue(processParameterBundle);
		if (value != null) {
			// This uses the same slot mapping as setPhaseData; for example, index 3 writes
			// setAttr4StringValue.
			switch (index) {
			case 0:
				phaseOutput.setAttr1StringValue(value);
				break;
			case 1:
				phaseOutput.setAttr2StringValue(value);
				break;
			case 2:
				phaseOutput.setAttr3StringValue(value);
				break;
			case 3:
				phaseOutput.setAttr4StringValue(value);
				break;
			case 4:
				phaseOutput.setAttr5StringValue(value);
				break;
			case 5:
				phaseOutput.setAttr6StringValue(value);
				break;
			case 6:
				phaseOutput.setAttr7StringValue(value);
				break;
			case 7:
				phaseOutput.setAttr8StringValue(value);
				break;
			case 8:
				phaseOutput.setAttr9StringValue(value);
				break;
			case 9:
				phaseOutput.setAttr10StringValue(value);
				break;
			}
		}
	}


	@Override
	public void initPhaseData(final MESRtPhaseDataGetValues0210 phaseData, final IS88ProcessParameterBundle processParameterBundle, final int index) {
		// This is the reverse direction of setPhaseData: the string stored in the matching slot
		// goes to initValue together with the bundle. An index outside 0..9 does nothing.
		switch (index) {
		case 0:
			initValue(processParameterBundle, phaseData.getAttr1StringValue());
			break;
		case 1:
			initValue(processParameterBundle, phaseData.getAttr2StringValue());
			break;
		case 2:
			initValue(processParameterBundle, phaseData.getAttr3StringValue());
			break;
		case 3:
			initValue(processParameterBundle, phaseData.getAttr4StringValue());
			break;
		case 4:
			initValue(processParameterBundle, phaseData.getAttr5StringValue());
			break;
		case 5:
			initValue(processParameterBundle, phaseData.getAttr6StringValue());
			break;
		case 6:
			initValue(processParameterBundle, phaseData.getAttr7StringValue());
			break;
		case 7:
			initValue(processParameterBundle, phaseData.getAttr8StringValue());
			break;
		case 8:
			initValue(processParameterBundle, phaseData.getAttr9StringValue());
			break;
		case 9:
			initValue(processParameterBundle, phaseData.getAttr10StringValue());
			break;
		}
	}


	@Override
	public String getUsageIdentifier4Bundle() {
		// Every instance returns the same fixed label. This constant is package-visible, while the
		// two exception-definition constants are private.
		return USAGE_IDENTIFIER_TEXT_VALUE_BUNDLE;
	}


	@Override
	public String getExceptionDefinitionOverride4Bundle() {
		// Returns the fixed name of the exception definition used for overriding a text value.
		return USAGE_IDENTIFIER_TEXT_VALUE_BUNDLE_EXCEPTION_DEF_OVERRIDE;
	}


	@Override
	public String getExceptionDefinitionCorrection4Bundle() {
		// Returns the fixed name of the exception definition used for correcting a text value.
		return USAGE_IDENTIFIER_TEXT_VALUE_BUNDLE_EXCEPTION_DEF_CORRECT;
	}


	@Override
	public List<Range0210<StringWrapper0210>> getRanges(final IS88ProcessParameterBundle processParameterBundle) {
		// Any caller asking a text bundle for its ranges gets this runtime exception instead of an
		// empty list, so callers must not request ranges for this type.
		throw new MESRuntimeException("Three range limits not supported for text value data type");
	}


	@Override
	public StringWrapper0210 wrap(final String val) {
		// A null input stays null instead of becoming a wrapper around null; for example,
		// wrap("abc") yields new StringWrapper0210("abc"), while wrap(null) yields null.
		return val == null ? null : new StringWrapper0210(val);
	}
}
