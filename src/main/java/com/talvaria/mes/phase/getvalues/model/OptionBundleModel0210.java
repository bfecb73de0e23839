/*
 * Maps an option (choice) process-parameter bundle onto one of ten numbered attribute slots of the
 * phase data and phase output objects. As with the other bundle models, a zero-based attribute
 * index picks the Attr1 to Attr10 accessors and any other index is ignored. setPhaseData stores
 * the identifier and the selected key, initPhaseData hands a stored key back to the inherited
 * initValue, and setPhaseOutput writes the key together with the display text the phase model
 * returns for it. Range limits are not available for this type: getRanges always throws.
 */
package com.talvaria.mes.phase.getvalues.model;

import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.phase.getvalues.MESRtPhaseDataGetValues0210;
import com.talvaria.mes.phase.getvalues.MESRtPhaseOutputGetValues0210;
import com.talvaria.mes.phase.getvalues.RtPhaseExecutorGetValues0210;
import com.talvaria.mes.phase.getvalues.RtPhaseModelGetValues0210;
import com.talvaria.mes.phase.getvalues.datatypes.StringWrapper0210;
import com.talvaria.mes.phase.getvalues.validation.impl.Range0210;
import com.talvaria.mes.services.s88.ifc.recipe.IS88ProcessParameterBundle;

import java.util.List;

/**
 * The value type is a plain String holding the selected choice key, which wrap turns into a
 * StringWrapper0210.
 */
public class OptionBundleModel0210 extends BundleModelType0210<String, StringWrapper0210> {
	
	/**
	 * Package-visible label returned by getUsageIdentifier4Bundle.
	 */
	static final String USAGE_IDENTIFIER_OPTION_BUNDLE = "Option Value";
	private static final String USAGE_IDENTIFIER_OPTION_BUNDLE_EXCEPTION_DEF_OVERRIDE = "Override value";
	private static final String USAGE_IDENTIFIER_OPTION_BUNDLE_EXCEPTION_DEF_CORRECT = "Correct value";
	

	public OptionBundleModel0210(RtPhaseExecutorGetValues0210 executor) {
		super(executor);
		
	}

	/**
	 * Stores the bundle's user-defined identifier and current choice key in the data slot chosen
	 * by attribIdx.
	 */
	@Override
	public void setPhaseData(MESRtPhaseDataGetValues0210 data, IS88ProcessParameterBundle compBundle, int attribIdx) {
		// Index 0 maps to the Attr1 setters and 9 to Attr10; any other index leaves the data
		// untouched.
		switch(attribIdx) {
			case 0:
				data.setAttr1Identifier(compBundle.getUserDefinedIdentifier());
				data.setAttr1ChoiceValue(getValue(compBundle));
				break;
			case 1:
				data.setAttr2Identifier(compBundle.getUserDefinedIdentifier());
				data.setAttr2ChoiceValue(getValue(compBundle));
				break;
			case 2:
				data.setAttr3Identifier(compBundle.getUserDefinedIdentifier());
				data.setAttr3ChoiceValue(getValue(compBundle));
				break;
			case 3:
				data.setAttr4Identifier(compBundle.getUserDefinedIdentifier());
				data.setAttr4ChoiceValue(getValue(compBundle));
				break;
			case 4:
				data.setAttr5Identifier(compBundle.getUserDefinedIdentifier());
				data.setAttr5ChoiceValue(getValue(compBundle));
				break;
			case 5:
				data.setAttr6Identifier(compBundle.getUserDefinedIdentifier());
				data.setAttr6ChoiceValue(getValue(compBundle));
				break;
			case 6:
				data.setAttr7Identifier(compBundle.getUserDefinedIdentifier());
				data.setAttr7ChoiceValue(getValue(compBundle));
				break;
			case 7:
				data.setAttr8Identifier(compBundle.getUserDefinedIdentifier());
				data.setAttr8ChoiceValue(getValue(compBundle));
				break;
			case 8:
				data.setAttr9Identifier(compBundle.getUserDefinedIdentifier());
				data.setAttr9ChoiceValue(getValue(compBundle));
				break;
			case 9:
				data.setAttr10Identifier(compBundle.getUserDefinedIdentifier());
				data.setAttr10ChoiceValue(getValue(compBundle));
				break;
			default:
				break;
		}
	}

	/**
	 * Writes both the choice key and the text for that key into the output slot chosen by
	 * attribIdx.
	 */
	@Override
	public void setPhaseOutput(MESRtPhaseOutputGetValues0210 output, IS88ProcessParameterBundle compBundle, int attribIdx) {
		// The key read here is used both for the null check and for looking up the display text.
		String val = getValue(compBundle);
		// A null key leaves the output slot unchanged, so no lookup is done for a missing choice.
		if(val != null) {
			switch (attribIdx) {
				case 0:
					// The stored key comes from a second getValue call, while the display text
					// below is looked up with val.
					output.setAttr1ChoiceValue(getValue(compBundle));
					// The display text is resolved per bundle by the phase model, so the same key
					// can show different text in different bundles.
					output.setAttr1ChoiceDValue(executor.getModel().getChoiceForKey(compBundle, val));
					break;
				case 1:
					output.setAttr2ChoiceValue(getValue(compBundle));
					output.setAttr2ChoiceDValue(executor.getModel().getChoiceForKey(compBundle, val));
					break;
				case 2:
					output.setAttr3ChoiceValue(getValue(compBundle));
					output.setAttr3ChoiceDValue(executor.getModel().getChoiceForKey(compBundle, val));
					break;
				case 3:
					output.setAttr4ChoiceValue(getValue(compBundle));
					output.setAttr4ChoiceDValue(executor.getModel().getChoiceForKey(compBundle, val));
					break;
				case 4:
					output.setAttr5ChoiceValue(getValue(compBundle));
					output.setAttr5ChoiceDValue(executor.getModel().getChoiceForKey(compBundle, val));
					break;
				case 5:
					output.setAttr6ChoiceValue(getValue(compBundle));
					output.setAttr6ChoiceDValue(executor.getModel().getChoiceForKey(compBundle, val));
					break;
				case 6:
					output.setAttr7ChoiceValue(getValue(compBundle));
					output.setAttr7ChoiceDValue(executor.getModel().getChoiceForKey(compBundle, val));
					break;
				case 7:
					output.setAttr8ChoiceValue(getValue(compBundle));
					output.setAttr8ChoiceDValue(executor.getModel().getChoiceForKey(compBundle, val));
					break;
				case 8:
					output.setAttr9ChoiceValue(getValue(compBundle));
					output.setAttr9ChoiceDValue(executor.getModel().getChoiceForKey(compBundle, val));
					break;
				case 9:
					output.setAttr10ChoiceValue(getValue(compBundle));
					output.setAttr10ChoiceDValue(executor.getModel().getChoiceForKey(compBundle, val));
					break;
				default:
					break;
			}
		}
	}

	/**
	 * Reverse of setPhaseData: reads the key already stored in the chosen data slot and passes it
	 * to initValue together with the bundle.
	 */
	@Override
	public void initPhaseData(MESRtPhaseDataGetValues0210 data, IS88ProcessParameterBundle compBundle, int attribIdx) {

		switch(attribIdx) {
		case 0:
			initValue(compBundle, data.getAttr1ChoiceValue());
			break;
		case 1:
			initValue(compBundle, data.getAttr2ChoiceValue());
			break;
		case 2:
			initValue(compBundle, data.getAttr3ChoiceValue());
			break;
		case 3:
			initValue(compBundle, data.getAttr4ChoiceValue());
			break;
		case 4:
			initValue(compBundle, data.getAttr5ChoiceValue());
			break;
		case 5:
			initValue(compBundle, data.getAttr6ChoiceValue());
			break;
		case 6:
			initValue(compBundle, data.getAttr7ChoiceValue());
			break;
		case 7:
			initValue(compBundle, data.getAttr8ChoiceValue());
			break;
		case 8:
			initValue(compBundle, data.getAttr9ChoiceValue());
			break;
		case 9:
			initValue(compBundle, data.getAttr10ChoiceValue());
			break;
		default:
			break;
		}
	}

	@Override
	public String getUsageIdentifier4Bundle() {
		return USAGE_IDENTIFIER_OPTION_BUNDLE;

	}

	@Override
	public String getExceptionDefinitionOverride4Bundle() {
		
		return USAGE_IDENTIFIER_OPTION_BUNDLE_EXCEPTION_DEF_OVERRIDE;
	}

	@Override
	public String getExceptionDefinitionCorrection4Bundle() {

		return USAGE_IDENTIFIER_OPTION_BUNDLE_EXCEPTION_DEF_CORRECT;
	}

	/**
	 * Always throws, so callers must not ask an option bundle for limit ranges.
	 */
	@Override
	public List<Range0210<StringWrapper0210>> getRanges(IS88ProcessParameterBundle compBundle) {
		throw new MESRuntimeException("Three range limits not supported for option value data type");
	}

	/**
	 * A null key returns null instead of a wrapper around null.
	 */
	@Override
	public StringWrapper0210 wrap(String val) {
		return val == null ? null : new StringWrapper0210(val);
	}

}
