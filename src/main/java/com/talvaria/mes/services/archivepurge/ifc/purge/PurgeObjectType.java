package com.talvaria.mes.services.archivepurge.ifc.purge;

import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceListEnum;

/**
 * This enumeration represents the type of the root object of a purge.
 */
public enum PurgeObjectType implements IMESChoiceListEnum<PurgeObjectType> {
    /**
     * The meanings must match elements of the PurgeObjectType choice list. longValue comes from
     * that element through the delegate, not from ordinal(), so reordering constants changes no
     * stored value.
     */
    ORDER("Order"), MASTER_RECIPE("MasterRecipe");

    /* Constants */
    public static final String CHOICE_LIST_NAME = "PurgeObjectType";

    /* Member */
    private final ChoiceListEnumDelegate<PurgeObjectType> enumDelegatePurgeObjectType;

    /**
     * Creates a new {@code PurgeObjectType}.
     * 
     * @param purgeObjectTypeAsMeaning
     *            String representation of the {@code PurgeObjectType}.
     */
    private PurgeObjectType(final String purgeObjectTypeAsMeaning) {
        enumDelegatePurgeObjectType = new ChoiceListEnumDelegate<PurgeObjectType>(CHOICE_LIST_NAME, purgeObjectTypeAsMeaning);
    }

    @Override
    public IMESChoiceElement getChoiceElement() {
        return enumDelegatePurgeObjectType.getChoiceElement();
    }

    @Override
    public long longValue() {
        return enumDelegatePurgeObjectType.longValue();
    }

    /**
     * Return the corresponding enumeration element for the given choice element.
     * 
     * @param choiceElement
     *            the choice element
     * @return the corresponding enumeration element
     */
    public static PurgeObjectType valueOf(final IMESChoiceElement choiceElement) {
        // This overloads the implicit valueOf(String). It matches a choice element rather than a
        // constant name.
        return ChoiceListEnumDelegate.valueOf(values(), choiceElement);
    }
}
