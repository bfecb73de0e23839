package com.talvaria.mes.apps.exceptiondashboard.ifc.filter;

import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceListEnum;

/**
 * Enum containing all available values for PRCFilterType.
 */
public enum EnumPRCFilterType implements IMESChoiceListEnum<EnumPRCFilterType>
{
    /** Filter type for Over View */
    OVER_VIEW("OverView"),
    /** Filter type for Detailed View */
    DETAILED_VIEW("DetailedView");

    /** The name of the choice list this enum class belongs to. */
    public static final String CHOICE_LIST_NAME = "PRCFilterType";

    /**
     * Holds this constant's meaning within the PRCFilterType choice list. The choice element and
     * long value are both read from here.
     */
    private final ChoiceListEnumDelegate<EnumPRCFilterType> enumDelegateExceptionResult;

    private EnumPRCFilterType(final String meaning)
    {
        // The meaning strings "OverView" and "DetailedView" identify the entries of the
        // PRCFilterType choice list.
        this.enumDelegateExceptionResult = new ChoiceListEnumDelegate<EnumPRCFilterType>(CHOICE_LIST_NAME, meaning);
    }

    /** {@inheritDoc} */
    @Override
    public IMESChoiceElement getChoiceElement()
    {
        return this.enumDelegateExceptionResult.getChoiceElement();
    }

    /** @return the long value of the choice element. */
    public long longValue()
    {
        // Comes from the delegate, not from the enum ordinal. valueOf(long) maps it back to the
        // constant.
        return this.enumDelegateExceptionResult.longValue();
    }

    /**
     * Gets the enum value of type {@link EnumPRCFilterType} that matches the given choice
     * element object.
     * 
     * @param choiceElement
     *            the choice element.
     * @return the enum value that matches the given choice element object.
     * @throws IllegalArgumentException
     *             if there is no enum value for the given choice element object.
     */
    public static EnumPRCFilterType valueOf(final IMESChoiceElement choiceElement)
    {
        return ChoiceListEnumDelegate.valueOf(EnumPRCFilterType.values(), choiceElement);
    }

    /**
     * Gets the enum value of type {@link EnumPRCFilterType} that matches the given choice
     * element value.
     * 
     * @param choiceElementLongValue
     *            the choice element value.
     * @return the enum value that matches the given choice element value.
     * @throws IllegalArgumentException
     *             if there is no enum value for the given choice element value.
     */
    public static EnumPRCFilterType valueOf(final long choiceElementLongValue)
    {
        return ChoiceListEnumDelegate.valueOf(EnumPRCFilterType.values(), choiceElementLongValue);
    }
}
