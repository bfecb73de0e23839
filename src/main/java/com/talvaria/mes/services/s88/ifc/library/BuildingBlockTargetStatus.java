/*
 * Lists the statuses that a building block can be moved to as a target, each tied to a value in
 * the "BuildingBlockTargetStatus" choice list. Each constant overrides
 * getCorrespondingBuildingBlockStatus to return the BuildingBlockStatus of the same name. There is
 * no ARCHIVED target.
 */
package com.talvaria.mes.services.s88.ifc.library;

import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.choicelist.MESChoiceListHelper;
import com.talvaria.mes.commons.base.ifc.i18n.ILocalizedValue;
import com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx;

import java.util.Objects;

/**
 * Declaration order matters because isAfterOrEqual compares ordinals.
 */
public enum BuildingBlockTargetStatus implements ILocalizedValue{
	DRAFT("Draft") {
		@Override
		public BuildingBlockStatus getCorrespondingBuildingBlockStatus() {
			return BuildingBlockStatus.DRAFT;
		}
	},
	VERIFICATION("Verification") {
		@Override
		public BuildingBlockStatus getCorrespondingBuildingBlockStatus() {
			return BuildingBlockStatus.VERIFICATION;
		}
	},
	APPROVED("Approved") {
		@Override
		public BuildingBlockStatus getCorrespondingBuildingBlockStatus() {
			return BuildingBlockStatus.APPROVED;
		}
	};

	/**
	 * These meaning strings are the same literals passed to the constructors above.
	 */
	static final String MEANING_DRAFT = "Draft";
	static final String MEANING_VERIFICATION = "Verification";
	static final String MEANING_APPROVED = "Approved";

	public static final String CHOICE_LIST_NAME = "BuildingBlockTargetStatus";

	/**
	 * Resolved once when the enum class loads, from this enum's own choice list, separate from
	 * BuildingBlockStatus.
	 */
	private final Long choiceValue;

	private BuildingBlockTargetStatus(String enumValueAsChoiceListValue) {
		this.choiceValue = MESChoiceListHelper.meaning2Val(CHOICE_LIST_NAME, enumValueAsChoiceListValue);
	}

	public Long getChoiceValue() {
		return choiceValue;
	}

	public IMESChoiceElement getChoiceElement() {
		return MESChoiceListHelper.getChoiceElement(CHOICE_LIST_NAME, getChoiceValue());
	}

	public boolean isAfterOrEqual(BuildingBlockTargetStatus otherStatus) {
		return this.ordinal() >= otherStatus.ordinal();
	}

	public String nameCamelCase() {
		return StringUtilsEx.toCamelCase(this.name());
	}

	@Override
	public String getLocalizedRepresentation() {
		return getChoiceElement().getLocalizedMessage();
	}

	/**
	 * Gets the {@link BuildingBlockStatus} this target status corresponds to.
	 *
	 * @return the corresponding {@link BuildingBlockStatus}
	 */
	public abstract BuildingBlockStatus getCorrespondingBuildingBlockStatus();
	
	/**
	 * Returns null when no constant's choice value equals the argument.
	 */
	public static BuildingBlockTargetStatus valueOf(Long choiceValue) {
		for (BuildingBlockTargetStatus status : values()) {
			if (Objects.equals(choiceValue, status.getChoiceValue())) {
				return status;
			}
		}
		return null;
	}

	
}
