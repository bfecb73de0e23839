/*
 * Encodes building block usage types as single bits of a long, so a set of types can be stored as
 * one number and used as a choice value. ENTITY is bit 0 (value 1) and GROUP is bit 1 (value 2).
 * The static methods convert between EnumSet and bit set in both directions.
 */
package com.talvaria.mes.services.s88.ifc.library;

import com.talvaria.mes.commons.base.ifc.choicelist.MESChoiceListHelper;
import com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx;

import java.util.EnumSet;
import java.util.Set;

public enum BuildingBlockUsageType {
    ENTITY(0),
    GROUP(1);

    public static final String CHOICE_LIST_NAME = "BuildingBlockUsageAsGroup";

    private final long choiceValue;

    private BuildingBlockUsageType(int index) {
        // The index becomes a bit mask: 0 gives 1, 1 gives 2.
        this.choiceValue = 1L << index;
    }

    public String nameCamelCase() {
        return StringUtilsEx.toCamelCase(this.name());
    }

    @Deprecated
    public Long getChoiceValue() {
        return choiceValue;
    }

    /**
     * For example, 3 gives {ENTITY, GROUP}, 2 gives {GROUP} and 0 gives an empty set.
     */
    public static Set<BuildingBlockUsageType> getUsageTypesFromBitSet(long usageTypesAsBitSet){
        final Set<BuildingBlockUsageType> set = EnumSet.noneOf(BuildingBlockUsageType.class);
        for(final BuildingBlockUsageType usageType : values()) {
            if(MESChoiceListHelper.isBitContainedInBitSet(usageType.choiceValue, usageTypesAsBitSet))
                set.add(usageType);
        }
        return set;
    }

    public static long getDefaultBitSet() {
        return ENTITY.choiceValue;
    }

    /**
     * Bitwise OR of the members; an empty set gives 0.
     */
    public static long getBitSetFromUsageTypes(Set<BuildingBlockUsageType> usageTypes) {
        long bitSet = 0L;
        for(final BuildingBlockUsageType usageType : usageTypes)
            bitSet |= usageType.choiceValue;
        return bitSet;
    }

    public static String getLocalizedRepresentation(Set<BuildingBlockUsageType> usageTypes) {
        if(usageTypes.isEmpty())
            return "";

        long bitSet = BuildingBlockUsageType.getBitSetFromUsageTypes(usageTypes);
        // The combined bit set is itself the choice value looked up, so {ENTITY, GROUP} looks up
        // 3.
        return MESChoiceListHelper.getChoiceElement(CHOICE_LIST_NAME, bitSet).getLocalizedMessage();
    }
}
