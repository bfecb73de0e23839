/*
 * Defines the lifecycle status of a building block and maps each constant to a value in the
 * "BuildingBlockStatus" choice list. getNextStatusList defines which moves are allowed.
 * isAfterOrEqual and isReadOnlyStatus rely on the declaration order of the constants. The static
 * helpers convert stored choice values back to constants and map each status to a versioning
 * status category.
 */
package com.talvaria.mes.services.s88.ifc.library;

import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.choicelist.MESChoiceListHelper;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.i18n.ILocalizedValue;
import com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx;
import com.talvaria.mes.commons.versioning.ifc.VersioningStatusCategory;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.EnumSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

public enum BuildingBlockStatus implements ILocalizedValue {
    DRAFT("Draft"),
    VERIFICATION("Verification"),
    APPROVED("Approved"),
    ARCHIVED("Archived");

    public static final String CHOICE_LIST_NAME = "BuildingBlockStatus";

    /**
     * Resolved once when the enum class loads, by looking up the meaning string in the choice
     * list.
     */
    private final Long choiceValue;

    private BuildingBlockStatus(String enumValueAsChoiceListValue) {
        this.choiceValue = MESChoiceListHelper.meaning2Val(CHOICE_LIST_NAME, enumValueAsChoiceListValue);
    }

    public Long getChoiceValue() {
        return choiceValue;
    }

    public IMESChoiceElement getChoiceElement() {
        return MESChoiceListHelper.getChoiceElement(CHOICE_LIST_NAME, getChoiceValue());
    }

    /**
     * Allowed transitions: DRAFT can skip verification and go straight to APPROVED, VERIFICATION
     * can return to DRAFT, and ARCHIVED is terminal with an empty list.
     */
    public List<BuildingBlockStatus> getNextStatusList() {
        switch(this) {
            case DRAFT:
                return Collections.unmodifiableList(Arrays.asList(VERIFICATION, APPROVED));
            case VERIFICATION:
                return Collections.unmodifiableList(Arrays.asList(APPROVED, DRAFT));
            case APPROVED:
                return Collections.singletonList(ARCHIVED);
            case ARCHIVED:
                return Collections.emptyList();
            default:
                throw new MESRuntimeException("Unknown status " + this);
        }
    }

    /**
     * Compares ordinals, so reordering the constants changes this result and every caller of it.
     */
    public boolean isAfterOrEqual(BuildingBlockStatus otherStatus) {
        return this.ordinal() >= otherStatus.ordinal();
    }

    public String nameCamelCase() {
        return StringUtilsEx.toCamelCase(name());
    }

    @Override
    public String getLocalizedRepresentation() {
        return getChoiceElement().getLocalizedMessage();
    }

    /**
     * True for VERIFICATION, APPROVED and ARCHIVED; only DRAFT is editable.
     */
    public boolean isReadOnlyStatus() {
        return isAfterOrEqual(VERIFICATION);
    }

    /**
     * Linear search over the constants; returns null instead of throwing when no constant's choice
     * value equals the argument.
     */
    public static BuildingBlockStatus valueOf(Long choiceValue) {
        for (BuildingBlockStatus status : values()) {
            if (Objects.equals(choiceValue, status.getChoiceValue())) {
                return status;
            }
        }
        return null;
    }

    /**
     * A null argument makes the switch throw NullPointerException.
     */
    public static VersioningStatusCategory getStatusCategoryForBuildingBlockStatus(final BuildingBlockStatus buildingBlockStatus) {
        switch (buildingBlockStatus) {
            case DRAFT:
                return VersioningStatusCategory.EDITABLE;
            case VERIFICATION:
                return VersioningStatusCategory.IN_VERIFICATION;
            case APPROVED:
                return VersioningStatusCategory.EFFECTIVE;
            case ARCHIVED:
                return VersioningStatusCategory.RETIRED;
        }
        // Reached only by a constant that has no case above.
        throw new IllegalArgumentException("Unknown BB status " + buildingBlockStatus);
    }

    /**
     * Maps each of the four statuses; the EnumSet drops duplicates and the result is read-only.
     */
    public static Collection<VersioningStatusCategory> getAllStatusCategoriesForCustomBuildingBlocks() {
        final Set<VersioningStatusCategory> set = EnumSet.noneOf(VersioningStatusCategory.class);
        for(final BuildingBlockStatus status : values()) {
            set.add(getStatusCategoryForBuildingBlockStatus(status));
        }
        return Collections.unmodifiableSet(set);
    }
}
