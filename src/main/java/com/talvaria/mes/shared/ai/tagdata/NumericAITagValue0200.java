package com.talvaria.mes.shared.ai.tagdata;

import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.plantops.common.utility.DataConverter;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.exceptions.MESException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.functional.BigDecimalUtilities;
import com.talvaria.mes.services.s88equipment.ifc.EnumEqmPropertyLiveDataTypeNumeric;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentPropertyType;
import com.talvaria.mes.shared.ai.CategoryMsgID0200;
import com.talvaria.mes.shared.ai.ErrorMsgID0200;
import com.talvaria.mes.shared.ai.converter.DoubleAIConverter0200;
import com.talvaria.mes.shared.ai.converter.FloatAIConverter0200;
import com.talvaria.mes.shared.ai.converter.IAIConverter0200;
import com.talvaria.mes.shared.ai.converter.IntegerAIConverter0200;
import com.talvaria.mes.shared.ai.ui.NumericStringConversionHelper0200;

import java.math.BigDecimal;

/**
 * Represents a numeric tag.
 */
public class NumericAITagValue0200 extends AITagValue0200<MeasuredValue>
{
    /**
     * Minimum value of the range shown in the range error message.
     */
    public static final BigDecimal BIGDECIMAL_RANGE_FOR_ATROW_MIN = new BigDecimal("-99999999999999.999999999");
    /**
     * Maximum value of the range shown in the range error message.
     */
    public static final BigDecimal BIGDECIMAL_RANGE_FOR_ATROW_MAX = new BigDecimal("999999999999999.999999999");

	/**
     * converter to use
     */
    protected IAIConverter0200 converter;

    /**
     * The data type of the live data tag.
     */
    protected IMESChoiceElement liveDataType;

    /**
     * Constructor.
     * @param alarmAndEvent The associated automation interface.
     * @param tagID The Tag ID.
     * @param property The associated property
     */
    public NumericAITagValue0200(AITagData0200 alarmAndEvent, String tagID, IMESEquipmentPropertyType property)
    {
        super(alarmAndEvent, tagID);
        // Only INTEGER, FLOAT and DOUBLE get a converter. Any other type fails construction, so a
        // constructed instance always has a converter.
        liveDataType = property.getLiveDateType();
        if (EnumEqmPropertyLiveDataTypeNumeric.INTEGER.equals(liveDataType))
        {
            converter = new IntegerAIConverter0200(property.getEngineeringUnit());
        }
        else
        {
            if (EnumEqmPropertyLiveDataTypeNumeric.FLOAT.equals(liveDataType))
            {
                converter = new FloatAIConverter0200(property.getEngineeringUnit());
            }
            else
            {
            	if (EnumEqmPropertyLiveDataTypeNumeric.DOUBLE.equals(liveDataType))
            	{
            		converter = new DoubleAIConverter0200(property.getEngineeringUnit());
            	}
            	else
            	{
		            LOGGER.error("Unsupported numeric type " + liveDataType);
		            throw new MESRuntimeException("Unsupported numeric type");
            	}
            }
        }
    }

    /**
	 * The value of this numeric tag converted by the converter of the live data type.
	 * @return the value of the Tag.
	 */
    @Override
    public Object getAsAIValue()
    {
        return getAsAIValue(phaseValue);
    }

    /**
	 * Returns an AI value depending on the provided measured value.
	 * @param mv Measured Value
	 * @return The value to be send to the appropriate AT row.
	 */
	public Object getAsAIValue(MeasuredValue mv) {
	// A null value returns null without an error. A failed conversion also returns null but
	// records an irreparable error, so check hasError to tell the two apart.
	if (mv != null)
	{
		try
		{
			return converter.getAsAIValue(mv);
		}
		catch (MESException e)
		{
			setError(CategoryMsgID0200.IRREPARABLE_EXECUTION_ERROR_CATEGORY, e);
		}
	}
	return null;
	}

    /**
     * {@inheritDoc}
     */
    @Override
    public String getDisplayString()
    {
        try
        {
            // A missing value displays as null, while a formatting failure is logged and displays
            // as "".
            if (phaseValue == null)
            {
                return null;
            }
            return getDisplayString(phaseValue.getValue());
        }
        catch (Exception e)
        {
            LOGGER.error("Could not lozalize value for tag " + this.getTagID() +  " in property " + getTagData().getProperty());
            return "";
        }

    }


    /**
     * Converts the number to a display string for the live data type.
     * @param n   The number to format
     * @return the formatted string
     */
	protected String getDisplayString(BigDecimal n)
	{
	    return NumericStringConversionHelper0200.convertBigDecimalToString(n, liveDataType, null);
	}


    /**
     * {@inheritDoc}
     */
    @Override
    public void setPhaseValue(MeasuredValue value)
    {
        super.setPhaseValue(value);
        // Runs after the reset and store. An out-of-range value is cleared again and marked
        // invalid, so it never stays stored.
        checkTagValueRange();
    }

	/**
	 * Set a value from the AI data structure.
	 * @param aiValue the value in the AI data structure.
	 * @return return true, if the value has been set
	 */
	@Override
	public boolean setPhaseValueFromAIValue(Object aiValue)
	{
		try
		{
			// No reset happens here, so a null only clears the value and keeps the timestamp and
			// flags.
			if (aiValue == null)
			{
				phaseValue = null;
			}
			else
			{
				// Any Number subtype is accepted. Anything else raises ClassCastException and is
				// reported as a class cast read error.
				Number value = (Number) aiValue;
				phaseValue = (MeasuredValue)converter.getAsPhaseValue(value);
			}
			// An out-of-range value returns false, with the error set and the value cleared.
			return checkTagValueRange();
		}
		catch (ClassCastException e)
		{
            setError(CategoryMsgID0200.IRREPARABLE_EXECUTION_ERROR_CATEGORY, ErrorMsgID0200.READ__CLASS_CAST__ERROR_MSG, new String[]{e.getLocalizedMessage()});
            return false;
		}
		catch (MESException e)
		{
            setError(CategoryMsgID0200.IRREPARABLE_EXECUTION_ERROR_CATEGORY, e);
            return false;
		}
	}

    /**
     * This method returns the value read from the tag.
     * to get a comparable value use this method.
     * @return the phase value as numeric
     */
    @Override
    public Comparable getComparablePhaseValue()
    {
        MeasuredValue value = getPhaseValue();
        // Compares only the BigDecimal amount, not the unit.
        return value == null ? null : value.getValue();
    }

	/**
	 * Check if a MV is in range to set to the AT
	 * @return true if the check is ok, otherwise false
	 */
	protected boolean checkTagValueRange()
	{
		// set to error
		if (phaseValue != null && !checkMVRangeForATRow(phaseValue))
		{
			// The message arguments read phaseValue, so they are built before resetValue clears
			// it. The min and max constants appear only in this text; the real limit is whatever
			// DataConverter accepts.
			setError(CategoryMsgID0200.IRREPARABLE_EXECUTION_ERROR_CATEGORY, ErrorMsgID0200.CHECK__TAG_VALUE_RANGE__ERROR_MSG,
					new String[]{getDisplayString(phaseValue.getValue()), phaseValue.getSymbol(),
							BigDecimalUtilities.toStringAsDecimal(BIGDECIMAL_RANGE_FOR_ATROW_MIN),
							BigDecimalUtilities.toStringAsDecimal(BIGDECIMAL_RANGE_FOR_ATROW_MAX)});
			resetValue();
			// resetValue clears the invalid flag, so it must be set again afterwards.
			setInvalidValue(true);
			return false;
		}
		return true;
	}

	/**
     * This method checks whether the value can be converted for the ATRow
     * @return true if the value fits to the Row, false else
     */
    public static boolean checkMVRangeForATRow(MeasuredValue phaseValue)
    {
        try
        {
            // The result is discarded; only whether it throws matters. Any exception, including
            // one from a null amount, counts as out of range.
            DataConverter.fromMeasuredValue(phaseValue.getValue(),
                    phaseValue.getScale(), phaseValue.getSymbol());
            return true;
        }
        catch (Exception e)
        {
            return false;
        }
    }

	@Override
	public boolean checkConversionToAIValue(MeasuredValue phaseValue)
	{
		// An override needs a number. Null is rejected with a data format error naming the AI
		// type.
		if (phaseValue == null)
		{
			//we need a valid input number
			setError(CategoryMsgID0200.OTHER_ERROR_CATEGORY,ErrorMsgID0200.OVERRIDE__INVALID_DATA_FORMAT__ERROR_MSG, new String[]{tagID, converter.getAIType()});
			return false;
		}
		try
		{
			// Conversion is tried first, so a format error takes precedence over a range error.
			// Unlike checkTagValueRange, this leaves the value and invalid flag untouched and uses
			// the other error category.
			converter.getAsAIValue(phaseValue);
			if (!checkMVRangeForATRow(phaseValue))
			{
				setError(CategoryMsgID0200.OTHER_ERROR_CATEGORY, ErrorMsgID0200.CHECK__TAG_VALUE_RANGE__ERROR_MSG,
						new String[]{getDisplayString(phaseValue.getValue()), phaseValue.getUnitOfMeasure() != null ? phaseValue.getUnitOfMeasure().getSymbol() : "",
								BigDecimalUtilities.toStringAsDecimal(BIGDECIMAL_RANGE_FOR_ATROW_MIN),
								BigDecimalUtilities.toStringAsDecimal(BIGDECIMAL_RANGE_FOR_ATROW_MAX)});
				return false;
			}
			return true;
		}
		catch (MESException e)
		{
			setError(CategoryMsgID0200.OTHER_ERROR_CATEGORY,ErrorMsgID0200.OVERRIDE__INVALID_DATA_FORMAT__ERROR_MSG, new String[]{tagID, converter.getAIType()});
			return false;
		}
	}
}
