package com.talvaria.mes.services.s88equipment.ifc.statusgraph;

import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceListEnum;
import com.talvaria.mes.commons.base.ifc.i18n.ILocalizedValue;

/**
 * The enumeration StatusGraphPurpose contains the spec elements of the choice list <code>S88StatusGraphPurpose</code>.
 * <br>
 * <br>
 */
public enum S88StatusGraphPurpose implements IMESChoiceListEnum<S88StatusGraphPurpose>, ILocalizedValue
{
    /**
     * ROOM_CLEANING.
     */
    ROOM_CLEANING("RoomCleaning"),
    /**
     * SCALE_TEST.
     */
    SCALE_TEST("ScaleTest"),
    /**
     * SCALE_CALIBRATION.
     */
    SCALE_CALIBRATION("ScaleCalibration"),

    /**
     * Container cleaning
     */
    CONTAINER_CLEANING("ContainerCleaning"),

    /**
     * CALIBRATION = "Calibration"
     */

    CALIBRATION("Calibration"),

    /**
     * CLEANING("Cleaning"),
     */

    CLEANING("Cleaning"), 
    
    /**
     * INSTALLATION = "Installation"
     */
    INSTALLATION("Installation"),
    
    /**
     * MAINTENANCE = "Maintenance"
     */
    MAINTENANCE("Maintenance"),
    
    /**
     * STERILIZATION = "Sterilization"
     */
    STERILIZATION("Sterilization"),
    
    /**
     * TESTING = "Testing"
     */
    TESTING("Testing"),
    
    /**
     * USAGE = "Usage"
     */
    USAGE("Usage");

    /**
     * The name of the ChoiceList <code>S88StatusGraphPurpose</code>.
     */
    public static final String CHOICE_LIST_NAME = "S88StatusGraphPurpose";

    /**
     * The enumDelegate.
     */
    private final ChoiceListEnumDelegate<S88StatusGraphPurpose> enumDelegate;

    /**
     * Creates a new enumeration value with the given business meaning.
     */
    private S88StatusGraphPurpose(final String meaning)
    {
        // The meaning string ties the constant to a choice element of the S88StatusGraphPurpose
        // list. Renaming the constant keeps that binding, but changing the string changes which
        // element it refers to.
        enumDelegate = new ChoiceListEnumDelegate<S88StatusGraphPurpose>(CHOICE_LIST_NAME, meaning);
    }

    /** {@inheritDoc} */
    public IMESChoiceElement getChoiceElement()
    {
        return enumDelegate.getChoiceElement();
    }

    /** {@inheritDoc} */
    public long longValue()
    {
        // Numeric value of the bound choice element, the value matched by valueOf(long).
        return enumDelegate.longValue();
    }

    /** {@inheritDoc} */
    public String getLocalizedRepresentation()
    {
        // The text comes from the bound choice element, so it follows the choice list's
        // translations and not the enum constant name.
        return getChoiceElement().getLocalizedMessage();
    }

    /**
     * Gets the enumeration element that corresponds to the choice element with the given {@link IMESChoiceElement}.
     *
     * @param choiceElement  enumeration choice element that should be converted into an enumeration value; not null
     *
     * @return the enumeration value that corresponds with the given choice element
     */
    @Deprecated
    public static S88StatusGraphPurpose valueOf(final IMESChoiceElement choiceElement)
    {
        // Only the constants of this enum are searched.
        return ChoiceListEnumDelegate.valueOf(values(), choiceElement);
    }

    /**
     * Returns the body object enumeration that corresponds to a choice element with the given <code>value</code>.
     *
     * @param choiceElementValue  value of the choice element to convert into an enumeration value
     *
     * @return the enumeration value that corresponds with the passed choice element value
     */
    @Deprecated
    public static S88StatusGraphPurpose valueOf(final long choiceElementValue)
    {
        // Same search as above, matched on the choice element's numeric value.
        return ChoiceListEnumDelegate.valueOf(values(), choiceElementValue);
    }
}
