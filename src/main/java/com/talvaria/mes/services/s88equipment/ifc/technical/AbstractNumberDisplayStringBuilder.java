/*
 * Builds the display strings for numeric equipment properties, either from a live property or from
 * an unlocalized serialized form. populateFrom(property) captures the value, the minimum, the
 * maximum, the engineering-unit symbol and the range-validation code. The StringDisassembler
 * overload restores the same fields from text. Both the localized and the unlocalized renderers
 * chain four steps in order: value, limits, unit and range validation. Each step returns whether
 * anything has been written so far, so the next step adds a separator only between segments.
 * Subclasses supply how NumberType is read from a property and how it is serialized.
 */
package com.talvaria.mes.services.s88equipment.ifc.technical;

import com.datasweep.compatibility.client.UnitOfMeasure;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.choicelist.MESChoiceListHelper;
import com.talvaria.mes.commons.base.ifc.functional.BigDecimalUtilities;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.services.commons.ifc.l10n.LocalizationHelper;
import com.talvaria.mes.services.s88equipment.ifc.EnumEqmPropertyTypeUsage;
import com.talvaria.mes.services.s88equipment.ifc.IEquipmentPropertyCommons;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentProperty;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentPropertyType;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.MessageFormat;
import java.text.NumberFormat;
import java.util.Locale;

abstract class AbstractNumberDisplayStringBuilder<NumberType> extends AbstractDisplayStringBuilderWithTagPathsMarker
{
	/**
	 * Fixed patterns for the unlocalized rendering; for example, a minimum of 1 and a maximum of 5
	 * become "[1 .. 5]".
	 */
	private static final String ULOCALIZED_NUMERICAL_SEPARATOR = " ";
	private static final String ULOCALIZED_NUMERICAL_VALUE = "{0}";
	private static final String ULOCALIZED_NUMERICAL_RANGE = "[{0} .. {1}]";
	private static final String ULOCALIZED_NUMERICAL_RANGE_CHECKTYPE = "{0}";

    private NumberType value;
	private NumberType minValue;
    private NumberType maxValue;
	private String uomSymbol;
    /**
     * Choice-list value of the range validation; null means no range-validation segment is
     * rendered.
     */
    private Long rangeValidation;



    @Override
    public void populateFrom(final IEquipmentPropertyCommons property)
    {
		// The superclass state is captured first, matching the order used when serializing and
		// restoring.
		super.populateFrom(property);

		IMESEquipmentPropertyType equipmentPropertyType = property.getEquipmentPropertyType();
		IMESChoiceElement usage = equipmentPropertyType.getUsage();

		// Historian types keep only the unit symbol, so their display shows at most the unit
		// segment.
		if (EnumEqmPropertyTypeUsage.HISTORIAN.equals(usage))
		{
			// If the property type is a historian type, none of the limits and range validation values
			// should be regarded any more
			value = null;
			minValue = null;
			maxValue = null;
			rangeValidation = null;
		}
		else
		{
			value = getValue(property);
			minValue = getValueMin(property);
			maxValue = getValueMax(property);
			// Sets rangeValidation as a side effect instead of returning it.
			getRangeValidation(property);
		}

		UnitOfMeasure engineeringUnit = equipmentPropertyType.getEngineeringUnit();
		// A missing engineering unit leaves the symbol null, which skips the unit segment in both
		// renderings.
		uomSymbol = (engineeringUnit != null) ? engineeringUnit.getSymbol() : null;
	}

	@Override
	protected void appendUnlocalizedRepresentation(StringAssembler unlocalizedRep)
	{
		super.appendUnlocalizedRepresentation(unlocalizedRep);
        // Fields are written in a fixed order (value, min, max, symbol, range validation);
        // populateFrom(StringDisassembler) must read them in exactly this order or every later
        // field shifts.
        appendNumberToUnlocalizedRepresentation(unlocalizedRep, value);
		appendNumberToUnlocalizedRepresentation(unlocalizedRep, minValue);
		appendNumberToUnlocalizedRepresentation(unlocalizedRep, maxValue);
		unlocalizedRep.append(uomSymbol);
		unlocalizedRep.append(rangeValidation);
	}

	@Override
	protected void populateFrom(StringDisassembler unlocalizedRep)
	{
		super.populateFrom(unlocalizedRep);
        // Reads the fields in the same order appendUnlocalizedRepresentation wrote them.
        value = extractNumberFromUnlocalizedRepresentation(unlocalizedRep);
		minValue = extractNumberFromUnlocalizedRepresentation(unlocalizedRep);
		maxValue = extractNumberFromUnlocalizedRepresentation(unlocalizedRep);
		uomSymbol = unlocalizedRep.nextString();
		rangeValidation = unlocalizedRep.nextLong();
	}

	@Override
	protected void appendDisplayString(StringBuilder displayString)
	{
		super.appendDisplayString(displayString);

		String numericalSeparator = getNumericalSeparator();

		// The calls run innermost first, each passing on whether text already exists. For example,
		// with value null, min 1, max null and unit "kg": the value step writes nothing and
		// returns false, the limit step writes the range with no separator and returns true, and
		// the unit step then writes the separator and the unit label.
		appendDisplayStringForRangeValidation(displayString, appendDisplayStringForEngineeringUnit(displayString,
				appendDisplayStringForLimit(displayString, startDisplayStringForValue(displayString), numericalSeparator), numericalSeparator),
				numericalSeparator);
	}

	@Override
	protected void appendUnlocalizedDisplayString(StringBuilder displayString)
	{
		super.appendUnlocalizedDisplayString(displayString);

		String unlocalizedNumericalSeparator = getUnlocalizedNumericalSeparator();

		// Same chaining as the localized path, with a single-space separator and fixed patterns;
		// the unit segment still goes through the UoM_Label message.
		appendUnlocalizedStringForRangeValidation(displayString, appendDisplayStringForEngineeringUnit(displayString,
				appendUnlocalizedStringForLimit(displayString, startUnlocalizedStringForValue(displayString), unlocalizedNumericalSeparator),
						unlocalizedNumericalSeparator),
				unlocalizedNumericalSeparator);
	}

    protected abstract NumberType getValue(IEquipmentPropertyCommons property);

    protected abstract NumberType getValueMin(IEquipmentPropertyCommons property);

    protected abstract NumberType getValueMax(IEquipmentPropertyCommons property);

    /**
     * A property that belongs to a parent equipment gets no range validation; any other property,
     * including a plain property type, uses its own value.
     */
    private void getRangeValidation(final IEquipmentPropertyCommons property)
    {
		if ((property instanceof IMESEquipmentProperty) && (((IMESEquipmentProperty) property).getParentEquipment() != null))
		{
			rangeValidation = null;
		}
		else
		{
			rangeValidation = property.getRangeValidation();
		}
	}

	protected abstract void appendNumberToUnlocalizedRepresentation(StringAssembler unlocalizedRep, NumberType number);

	protected abstract NumberType extractNumberFromUnlocalizedRepresentation(StringDisassembler unlocalizedRep);

	private String getNumericalSeparator()
	{
		// The separator comes from the ui_CellEditors bundle, with every underscore turned into a
		// space.
		return I18nMessageUtility.getLocalizedMessage("ui_CellEditors", "NumericalSeparator_Label").replace("_", " ");
	}

	private String getUnlocalizedNumericalSeparator()
	{
		return ULOCALIZED_NUMERICAL_SEPARATOR;
	}

	private boolean startDisplayStringForValue(StringBuilder displayString)
	{
		boolean appended = false;

		if (value != null)
		{
			final String key = "NumericalValue_Label";
			final String displayStringForNumericValue = getDisplayStringForNumericValue(value);

			displayString.append(I18nMessageUtility.getLocalizedMessage("ui_CellEditors", key,
					new String[] { displayStringForNumericValue }));
			appended = true;
		}

		return appended;
	}

	private boolean startUnlocalizedStringForValue(StringBuilder displayString)
	{
		boolean appended = false;

		// Without a value, nothing is written and the next segment gets no leading separator.
		if (value != null)
		{
			final String unlocalizedStringForNumericValue = getUnlocalizedStringForNumericValue(value);
			displayString.append(MessageFormat.format(ULOCALIZED_NUMERICAL_VALUE, unlocalizedStringForNumericValue));
			appended = true;
		}

		return appended;
	}

	private boolean appendDisplayStringForLimit(StringBuilder displayString, boolean separatorNeeded, String separator)
	{
		boolean appended = separatorNeeded;

		// One limit is enough to show the range; the missing side renders as an empty string, so
		// min null and max 10 give "[ .. 10]" in the unlocalized form.
		if ((minValue != null || maxValue != null))
		{
			final String key = "NumericalRange_Label";

			final String minDisplayString = getDisplayStringForNumericValue(minValue);
			final String maxDisplayString = getDisplayStringForNumericValue(maxValue);

			final String[] args =
			{ minDisplayString, maxDisplayString };

			if (appended)
			{
				displayString.append(separator);
			}
			displayString.append(I18nMessageUtility.getLocalizedMessage("ui_CellEditors", key, args));
			appended = true;
		}

		return appended;
	}

	private boolean appendUnlocalizedStringForLimit(StringBuilder displayString, boolean separatorNeeded, String separator)
	{
		boolean appended = separatorNeeded;

		if (minValue != null || maxValue != null)
		{
			final String minUnlocalized = getUnlocalizedStringForNumericValue(minValue);
			final String maxUnlocalized = getUnlocalizedStringForNumericValue(maxValue);

			final Object[] args =
					{ minUnlocalized, maxUnlocalized };

			if (appended)
			{
				displayString.append(separator);
			}
			displayString.append(MessageFormat.format(ULOCALIZED_NUMERICAL_RANGE, args));
			appended = true;
		}

		return appended;
	}

	private String getDisplayStringForNumericValue(NumberType val)
	{
        String result;

        // BigDecimal values use the localization helper; other numbers use the shared decimal
        // format, and null becomes "" because null is not a BigDecimal.
        if (val instanceof BigDecimal)
        {
            result = LocalizationHelper.convertBigDecimalToLocalizedString((BigDecimal) val);
        }
		else
		{
			NumberFormat decimalFormat = BigDecimalUtilities.getDecimalFormat();
			result = ((val != null) ? decimalFormat.format(val) : "");
		}

		return result;
	}



    private String getUnlocalizedStringForNumericValue(final NumberType val)
    {
    	// Null is rendered as an empty string, as in the localized variant.
    	if (val == null)
        {
            return "";
        }

		DecimalFormat decimalFormatForUnlocalizedFormatting = getDecimalFormatForUnlocalizedFormatting();

		String result;
        if (val instanceof BigDecimal)
        {
            result = BigDecimalUtilities.toString((BigDecimal) val, decimalFormatForUnlocalizedFormatting);
        }
		else
		{
			result = decimalFormatForUnlocalizedFormatting.format(val);
		}

		return result;
	}

	private DecimalFormat getDecimalFormatForUnlocalizedFormatting()
	{
		// Built anew on each call with US symbols, so the decimal mark is "." whatever the user
		// locale; a non-BigDecimal such as 1234.5 formats as "1,234.5", with at most nine fraction
		// digits.
		DecimalFormat numberInstance = (DecimalFormat) DecimalFormat.getNumberInstance(Locale.US);
		numberInstance.setParseBigDecimal(true);
		numberInstance.setMaximumFractionDigits(9);
		return numberInstance;
	}

	private boolean appendDisplayStringForEngineeringUnit(StringBuilder displayString, boolean separatorNeeded, String separator)
	{
		boolean appended = separatorNeeded;

		if (uomSymbol != null)
		{
			if (appended)
			{
				displayString.append(separator);
			}
			// Uses the same UoM_Label message as the property-type display.
			displayString.append(AbstractNumberEquipmentPropertyType.getDisplayStringForEngineeringUnit(uomSymbol));
			appended = true;
		}

		return appended;
	}

	private boolean appendDisplayStringForRangeValidation(StringBuilder displayString, boolean separatorNeeded, String separator)
	{
		boolean appended = separatorNeeded;

		if (rangeValidation != null)
		{
			final String key = "NumericalRangeCheckType_Label";
			// The range-check segment always uses the short label.
			final String rangeValidationAsString = getRangeValidationAsString(rangeValidation, true);

			final String[] args =
			{ rangeValidationAsString };

			if (appended)
			{
				displayString.append(separator);
			}
			displayString.append(I18nMessageUtility.getLocalizedMessage("ui_CellEditors", key, args));
			appended = true;
		}

		return appended;
	}

	private boolean appendUnlocalizedStringForRangeValidation(StringBuilder displayString, boolean separatorNeeded, String separator)
	{
		boolean appended = separatorNeeded;

		if (rangeValidation != null)
		{
			String rangeValidationAsUnlocalizedString = getRangeValidationAsUnlocalizedString(rangeValidation);

			final Object[] args =
			{ rangeValidationAsUnlocalizedString };

			if (appended)
			{
				displayString.append(separator);
			}
			displayString.append(MessageFormat.format(ULOCALIZED_NUMERICAL_RANGE_CHECKTYPE, args));
			appended = true;
		}

		return appended;
	}

	/**
	 * Returns the localized string for the specified validation type of an {@link EquipmentProperty}.
	 *
	 * @param rangeValidationValue
	 *            is the validation value to be converted
	 * @param useAbbreviation
	 *            set to <code>true</code> if the abbreviated notation (short label) has to be used, set to <code>false</code> otherwise
	 *
	 * @return the current value mapped to a string
	 */
	private static String getRangeValidationAsString(final Long rangeValidationValue, final boolean useAbbreviation)
	{
		// Null gives an empty string; callers here only pass non-null values.
		if (rangeValidationValue == null)
		{
			return "";
		}

		// Looks up the element by value in the EquipmentRangeValidation choice list.
		IMESChoiceElement choiceElement = MESChoiceListHelper.getChoiceElement(AbstractNumberEquipmentPropertyType.CHOICE_NAME_EQUIPMENT_RANGE_VALIDATION,
				rangeValidationValue);

		if (useAbbreviation)
		{
			// The resource key is the list name, a hyphen, the element meaning and "_ShortLabel".
			return I18nMessageUtility.getLocalizedMessage("MESChoiceListStrings",
					choiceElement.getChoiceList().getName() + "-" + choiceElement.getMeaning() + "_ShortLabel");
		}

		return choiceElement.getLocalizedMessage();
	}

	private static String getRangeValidationAsUnlocalizedString(final Long rangeValidationValue)
	{
		if (rangeValidationValue == null)
		{
			return "";
		}

		// The unlocalized form is the choice element's meaning rather than a localized label.
		return MESChoiceListHelper
				.getChoiceElement(AbstractNumberEquipmentPropertyType.CHOICE_NAME_EQUIPMENT_RANGE_VALIDATION, rangeValidationValue).getMeaning();
	}
}
