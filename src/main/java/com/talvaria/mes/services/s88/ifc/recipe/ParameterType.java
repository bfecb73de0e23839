package com.talvaria.mes.services.s88.ifc.recipe;

import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx;

import java.util.EnumSet;
import java.util.Set;

/**
 * Types for parameters valid in the MES system.
 *
 */
public enum ParameterType {
	/**
	 * Only MATERIAL distinguishes input and output; all other types use the single subtype NONE.
	 */
	MATERIAL(EnumSet.of(ParameterSubType.IN, ParameterSubType.OUT)),
	PROCESS(EnumSet.of(ParameterSubType.NONE)),
	PRIVILEGE(EnumSet.of(ParameterSubType.NONE)),
	EQUIPMENT(EnumSet.of(ParameterSubType.NONE)),

	/** para (equipment requirement) */
	EQUIPMENT_REQUIREMENT(EnumSet.of(ParameterSubType.NONE), true),
	/** para (provided equipment capacity) */
	CAPABILITY(EnumSet.of(ParameterSubType.NONE), true);

	/**
	 * Subtypes for parameters valid in the MES system.
	 */
	public enum ParameterSubType {
		NONE, IN, OUT;

		public String nameCamelCase() {
			return StringUtilsEx.toCamelCase(this.name());
		}
	}

	private final EnumSet<ParameterSubType> subTypes;
	/**
	 * True only for EQUIPMENT_REQUIREMENT and CAPABILITY.
	 */
	private final boolean hierarchical;

	private static final String MSGCAT_PREFIX = "DataDictionary_Default_MES";
	private static final String MSGCAT_POSTFIX = "Parameter";
	private static final String MSGCAT_CUSTOMER_POSTFIX = "CustomerConfig";
	private static final String MSGID = "_Label";

	private ParameterType(EnumSet<ParameterSubType> possibleSubTypes) {
		this(possibleSubTypes, false);
	}

	private ParameterType(EnumSet<ParameterSubType> possibleSubTypes, boolean isHierarchical) {
		this.subTypes = possibleSubTypes;
		this.hierarchical = isHierarchical;
	}

	public Set<ParameterSubType> getSubTypes() {
		return subTypes;
	}

	/**
	 * @return
	 *	The name of the type as upper camel case, e.g. "EquipmentRequirement".
	 */
	public String nameCamelCase() {
		return StringUtilsEx.toCamelCase(this.name());
	}

	/**
	 * @return
	 *	The name of the type in the current localization as labeled in the
	 *	message catalog.
	 */
	public String getLocalizedName() {
		// For EQUIPMENT_REQUIREMENT this builds
		// DataDictionary_Default_MESEquipmentReqParameterCustomerConfig, then tries the key
		// without CustomerConfig, then falls back to the camel-case name.
		StringBuilder tempMsgCatId = new StringBuilder();

		tempMsgCatId.append(MSGCAT_PREFIX);
		// The key uses the short form EquipmentReq, not the full camel-case name.
		if (this.equals(EQUIPMENT_REQUIREMENT)) {
			tempMsgCatId.append("EquipmentReq");
		} else {
			tempMsgCatId.append(StringUtilsEx.toCamelCase(this.name()));
		}
		tempMsgCatId.append(MSGCAT_POSTFIX);

		// PROCESS labels are looked up under the key ending in ParameterInstance.
		if (this.equals(PROCESS)) {
			tempMsgCatId.append("Instance");
		}

		String standardMessageKey = tempMsgCatId.toString();

		//add the postfix also for the customer
		tempMsgCatId.append(MSGCAT_CUSTOMER_POSTFIX);

		// Customer-specific labels take precedence over the standard ones.
		String localizedType = I18nMessageUtility.getLocalizedMessage(tempMsgCatId.toString(), MSGID, false/*initializeIfUninitialized*/);

		// Fallback: try to get text without any postfix
		if (localizedType == null) {
			localizedType = I18nMessageUtility.getLocalizedMessage(standardMessageKey, MSGID, false/*initializeIfUninitialized*/);
			if (localizedType == null) {
				// Last fallback. Just use the name as plain text
				localizedType = nameCamelCase();
			}
		}
		return localizedType;
	}

	public boolean isHierarchical() {
		return hierarchical;
	}
}
