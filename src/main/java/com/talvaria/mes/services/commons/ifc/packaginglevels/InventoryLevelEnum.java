package com.talvaria.mes.services.commons.ifc.packaginglevels;

import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceListEnum;
import com.talvaria.mes.commons.base.ifc.i18n.ILocalizedValue;

/**
 * Choicelist values for the inventory levels, referred in the STRAB.
 */
public enum InventoryLevelEnum
                implements IMESChoiceListEnum<InventoryLevelEnum>, ILocalizedValue
{
    /**
     * Inventory level "Sublot".
     */
    Sublot("Sublot"),

    /**
     * The corresponding packaging level is the only level of the STRAB which is inventoried. As
     * consequence every inner level cannot be inventoried also.
     */
    LogisticUnit("LogisticUnit"),

    /**
     * Inventory level "SublotAndLogisticUnit".
     */
    SublotAndLogisticUnit("SublotAndLogisticUnit"),

    /**
     * None of the sublot STRAB levels are inventoried, as consequence there is no reference to the 0
     * level or to any level of the STRAB. Therefore the true value of this inventory level flag is only
     * inherited up from the 0-Level to all levels above and the most inner level.
     */
    None("None");

    /**
     * Choice list element denotation for 'InventoryLevel' choice list
     */
    public static final String CL_NAME_INVENTORY_LEVEL = "InventoryLevel";

    private final ChoiceListEnumDelegate<InventoryLevelEnum> enumDelegate;

    private InventoryLevelEnum(final String meaning)
    {
        // The meaning string binds the constant to its element in the InventoryLevel choice list,
        // so editing it breaks that lookup.
        this.enumDelegate = new ChoiceListEnumDelegate<>(CL_NAME_INVENTORY_LEVEL, meaning);
    }

    @Override
    public IMESChoiceElement getChoiceElement()
    {
        return this.enumDelegate.getChoiceElement();
    }

    @Override
    public long longValue()
    {
        return this.enumDelegate.longValue();
    }

    /**
     * Overloads the built-in valueOf(String) and maps a stored long choice value back to its
     * constant instead of matching by name.
     */
    public static InventoryLevelEnum valueOf(final long choiceValue)
    {
        return ChoiceListEnumDelegate.valueOf(InventoryLevelEnum.values(), choiceValue);
    }

    @Override
    public String getLocalizedRepresentation()
    {
        // The localized text comes from the bound choice element, not from the constant name.
        return getChoiceElement().getLocalizedMessage();
    }

}
