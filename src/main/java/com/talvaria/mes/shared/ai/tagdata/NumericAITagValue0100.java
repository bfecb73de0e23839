/*
 * Numeric tag value held as a MeasuredValue, converted to and from the automation interface form
 * by an integer, float or double converter chosen once from the property's live data type. Each
 * value that comes in through setPhaseValue or setPhaseValueFromAIValue is checked against what
 * DataConverter accepts; a value that fails is dropped, marked invalid and recorded as an error.
 * checkConversionToAIValue tests a candidate value the same way without storing it. Conversion
 * failures become errors on the value instead of being thrown, except for an unsupported type at
 * construction.
 */
package com.talvaria.mes.shared.ai.tagdata;

import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.plantops.common.utility.DataConverter;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.exceptions.MESException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.functional.BigDecimalUtilities;
import com.talvaria.mes.services.s88equipment.ifc.EnumEqmPropertyLiveDataTypeNumeric;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentPropertyType;
import com.talvaria.mes.shared.ai.CategoryMsgID0100;
import com.talvaria.mes.shared.ai.ErrorMsgID0100;
import com.talvaria.mes.shared.ai.converter.DoubleAIConverter0100;
import com.talvaria.mes.shared.ai.converter.FloatAIConverter0100;
import com.talvaria.mes.shared.ai.converter.IAIConverter0100;
import com.talvaria.mes.shared.ai.converter.IntegerAIConverter0100;
import com.talvaria.mes.shared.ai.ui.NumericStringConversionHelper0100;

import java.math.BigDecimal;

/**
 * Concrete implementation of {@link AITagValue0100} for numeric values, held as MeasuredValue. 
 */
public class NumericAITagValue0100 extends AITagValue0100<MeasuredValue> {

	/**
	 * These bounds appear only in error message text; the actual test in checkMVRangeForATRow is
	 * whether DataConverter accepts the value.
	 */
	public static final BigDecimal BIGDECIMAL_RANGE_FOR_ATROW_MIN = new BigDecimal("-99999999999999.999999999");
	public static final BigDecimal BIGDECIMAL_RANGE_FOR_ATROW_MAX = new BigDecimal("999999999999999.999999999");
	
	/**
	 * We use the same converter both directions (from AI to Phase and from Phase to AI).
	 */
	protected IAIConverter0100 converter;
	/**
	 * Kept for formatting display strings as well as for choosing the converter.
	 */
	protected IMESChoiceElement liveDataType;
	
	protected NumericAITagValue0100(AITagData0100 aiTagData, String tagID, IMESEquipmentPropertyType property) {
		super(aiTagData, tagID);

		liveDataType = property.getLiveDateType();
		// Any live data type other than these three ends construction with MESRuntimeException, so
		// every constructed object has a converter.
		if (EnumEqmPropertyLiveDataTypeNumeric.INTEGER.equals(liveDataType)) {
			converter = new IntegerAIConverter0100(property.getEngineeringUnit());
		} else 	if (EnumEqmPropertyLiveDataTypeNumeric.FLOAT.equals(liveDataType)) {
			converter = new FloatAIConverter0100(property.getEngineeringUnit());
		} else 	if (EnumEqmPropertyLiveDataTypeNumeric.DOUBLE.equals(liveDataType)) {
			converter = new DoubleAIConverter0100(property.getEngineeringUnit());
		} else {
			LOGGER.error("Unsupported numeric type " + liveDataType);
			throw new MESRuntimeException("Unsupported numeric type");
		}
	}

	/********************************
	 * 
	 * Conversion phase -> automation interface
	 * 
	 ********************************/
	@Override
	public Object getAsAIValue() {
		return getAsAIValue(phaseValue);
	}
	
	public Object getAsAIValue(MeasuredValue phaseValue) {		
		// A null value maps to null with no error; a conversion failure also returns null but sets
		// an error, so callers tell the two apart with hasError.
		if (phaseValue == null) {
			return null;
		}
		
		try {
			return converter.getAsAIValue(phaseValue);
			
		} catch (MESException mesException) {
			setError(CategoryMsgID0100.IRREPARABLE_EXECUTION_ERROR_CATEGORY, mesException);
			return null;
		}
	}		

	/********************************
	 * 
	 * Conversion phase -> UI
	 * 
	 ********************************/

	@Override
	public String getDisplayString() {
		try {
			return phaseValue == null ? null : getDisplayString(phaseValue.getValue());		
		} catch (Exception e) {
			// Any failure while formatting is logged and gives an empty string, which keeps it
			// apart from null, the result for no value.
			LOGGER.error("Could not lozalize value for tag " + this.getTagID() +" in property " + this.getTagData().getProperty());
			return "";
		}
	}

	protected String getDisplayString(BigDecimal value) {
		return NumericStringConversionHelper0100.convertBigDecimalToString(value, liveDataType, null);	
	}
	
	/********************************
	 * 
	 * Conversion phase <-> phase
	 * 
	 ********************************/
	
	@Override
	public void setPhaseValue(MeasuredValue phaseValue) {
		// The parent clears value, timestamp, quality and flags first; the range check then runs
		// on the new value.
		super.setPhaseValue(phaseValue);
		checkTagValueRange();
	}
	
	/********************************
	 * 
	 * Conversion automation interface -> phase
	 * 
	 ********************************/
	
	@Override
	public boolean setPhaseValueFromAIValue(Object aiValue) {
		try {
			// Assigns the field directly instead of through setPhaseValue, so timestamp, quality
			// and flags set earlier are kept; a value that is not a Number ends in the
			// ClassCastException branch.
			phaseValue = (MeasuredValue) converter.getAsPhaseValue((Number) aiValue);
			return checkTagValueRange(); // sets error in case the data value is not valid
			
		} catch (ClassCastException e) {			
			setError(CategoryMsgID0100.IRREPARABLE_EXECUTION_ERROR_CATEGORY, ErrorMsgID0100.READ__CLASS_CAST__ERROR_MSG, new String[]{e.getLocalizedMessage()});
			return false;

		} catch (MESException mesException) {
			setError(CategoryMsgID0100.IRREPARABLE_EXECUTION_ERROR_CATEGORY, mesException);
			return false;
		}
	}
	
	/********************************
	 * 
	 * Check of phase -> automation interface conversion
	 * 
	 ********************************/

	@Override
	public boolean checkConversionToAIValue(MeasuredValue aiValue) {
		if (aiValue == null) {
			// Unlike checkTagValueRange, these checks leave phaseValue untouched and report in the
			// OTHER_ERROR_CATEGORY.
			setError(CategoryMsgID0100.OTHER_ERROR_CATEGORY, ErrorMsgID0100.OVERRIDE__INVALID_DATA_FORMAT__ERROR_MSG, new String[]{tagID, converter.getAIType()});
			return false;
		}
		
		try {
			// The converted result is discarded; only whether the converter throws matters.
			converter.getAsAIValue(aiValue); // make sure aiValue is in the right format
			if (!checkMVRangeForATRow(aiValue)) {
				setError(CategoryMsgID0100.OTHER_ERROR_CATEGORY, ErrorMsgID0100.CHECK__TAG_VALUE_RANGE__ERROR_MSG, 
						new String[]{getDisplayString(aiValue.getValue()), aiValue.getUnitOfMeasure() != null ? aiValue.getUnitOfMeasure().getSymbol(): "", BigDecimalUtilities.toStringAsDecimal(BIGDECIMAL_RANGE_FOR_ATROW_MIN), BigDecimalUtilities.toStringAsDecimal(BIGDECIMAL_RANGE_FOR_ATROW_MAX)});
				return false;
			}
			return true;
		} catch (MESException mesException) {
			setError(CategoryMsgID0100.OTHER_ERROR_CATEGORY, ErrorMsgID0100.OVERRIDE__INVALID_DATA_FORMAT__ERROR_MSG, new String[]{tagID, converter.getAIType()});
			return false;
		}
	}

	/********************************
	 * 
	 * Support methods
	 * 
	 ********************************/
	/**
	 * After some value is set, the value can be checked for being a valid value for AT row.
	 * In particular, its numeric value must fulfill AT row restrictions.
	 */
	protected boolean checkTagValueRange() {
		if (phaseValue != null && !checkMVRangeForATRow(phaseValue)) {
			// The error is set before resetValue, since resetValue clears the value and flags but
			// not the error; the invalid flag is set after the reset, which would otherwise clear
			// it.
			setError(CategoryMsgID0100.IRREPARABLE_EXECUTION_ERROR_CATEGORY, ErrorMsgID0100.CHECK__TAG_VALUE_RANGE__ERROR_MSG, 
					new String[]{getDisplayString(phaseValue.getValue()), phaseValue.getSymbol(), BigDecimalUtilities.toStringAsDecimal(BIGDECIMAL_RANGE_FOR_ATROW_MIN), BigDecimalUtilities.toStringAsDecimal(BIGDECIMAL_RANGE_FOR_ATROW_MAX)});
			resetValue();
			setInvalidValue(true); // the out of range value is dropped and marked as invalid
			return false;
		} else {
			return true;
		}
	}

	public static boolean checkMVRangeForATRow(MeasuredValue measuredValue) {
		try {
			// Succeeds only if DataConverter accepts value, scale and symbol; any exception,
			// including the one from a null measured value, gives false.
			DataConverter.fromMeasuredValue(measuredValue.getValue(), measuredValue.getScale(),
					measuredValue.getSymbol());
			return true;
		} catch (Exception e) {
			return false;
		}
	}
}
