/*
 * Adapts one AITagData0200 to a table row. The getters are bean properties, and the *_PROPERTY
 * constants are the names the warning, exception and enabled checks compare against. A value cell
 * maps a logical name such as "value", "min" or "max" to a tag ID through the TagIDMsgIDMap0200
 * singleton, then reads that AITagValue0200 from the tag data. Limit and expected-value text comes
 * from the tag data's LimitValidationMessageHelper0200, and the tag's data type code decides which
 * of those columns a row supports.
 */
package com.talvaria.mes.shared.ai.ui;

import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.utility.IMESDateFormatConfig;
import com.talvaria.mes.commons.base.ifc.utility.MESDateUtility;
import com.talvaria.mes.commons.shared.phase.decorator.model.ITableWithDisabledFieldsRowModel0300;
import com.talvaria.mes.commons.shared.phase.decorator.model.ITableWithExceptionRowModel0300;
import com.talvaria.mes.commons.shared.phase.decorator.model.ITableWithWarnigRowModel0300;
import com.talvaria.mes.shared.ai.IAITableWithWarnigRowModel0200;
import com.talvaria.mes.shared.ai.TagIDMsgIDMap0200;
import com.talvaria.mes.shared.ai.tagdata.AITagData0200;
import com.talvaria.mes.shared.ai.tagdata.AITagValue0200;

public class AITableRowModel0200 implements IAITableWithWarnigRowModel0200, ITableWithDisabledFieldsRowModel0300,
ITableWithExceptionRowModel0300, ITableWithWarnigRowModel0300 {
	
	/**
	 * These names follow the getters' bean property names, e.g. "isAutomationSet" for
	 * getIsAutomationSet and "lowLimits" for getLowLimits.
	 */
	public static final String PROPERTY_PROPERTY = "property";

	public static final String UOM_PROPERTY = "uom";

	public static final String TIMESTAMP_PROPERTY = "timestamp";

	public static final String AUTOMATION_SET_PROPERTY = "isAutomationSet";

	public static final String EXPECTED_VALUE_PROPERTY = "expectedValue";

	public static final String LOW_LIMITS_PROPERTY = "lowLimits";

	public static final String HIGH_LIMITS_PROPERTY = "highLimits";

	/**
	 * Only a reference is kept, so every getter reads the tag data's current state.
	 */
	protected AITagData0200 tagData;
	
	public AITableRowModel0200(AITagData0200 tagData) {
		this.tagData = tagData;
	}

	public AITagData0200 getTagData() {
		return tagData;
	}

	public String getProperty() {
		return tagData.getProperty();
	}

	public String getUoM() {
		return tagData.getUom();
	}

	public boolean getIsAutomationSet() {
		return tagData.isAutomationSetSuccessful();
	}

	public String getMin() {
		return getDisplayValue(TagIDMsgIDMap0200.getInstance().getTagID("min"));
	}
	
	public String getValue() {
		return getDisplayValue(TagIDMsgIDMap0200.getInstance().getTagID("value"));
	}

	public String getExpectedValue() {
		// Reads the same "value" tag as getValue but returns its expected-value text. Unlike
		// getDisplayValue, it does not check whether the tag is enabled.
		return getDisplayExpectedValue(TagIDMsgIDMap0200.getInstance().getTagID("value"));
	}

	public String getLowLimits() {
		return tagData.getLimitValidationMsgHelper().getLowLimitsAsString();
	}

	public String getHighLimits() {
		return tagData.getLimitValidationMsgHelper().getHighLimitsAsString();
	}

	public String getMax() {
		return getDisplayValue(TagIDMsgIDMap0200.getInstance().getTagID("max"));
	}
	
	/**
	 * No tag for the ID gives "". A disabled tag gives the N/A text. An enabled tag gives its
	 * display string, or "" when its phase value is null.
	 */
	protected String getDisplayValue(String tagID) {
		AITagValue0200 tagValue = tagData.getTagValue(tagID);
		if (tagValue == null) {
			return "";
		} else if (tagValue.isEnabled()) {
			return (tagValue.getPhaseValue() == null) ? 
					"" : tagValue.getDisplayString();
		} else {
			return AITagData0200.getNAString();
		}
	}

	protected String getDisplayExpectedValue(String tagID) {
		AITagValue0200 tagValue = tagData.getTagValue(tagID);
		if (tagValue == null) {
			return "";
		} else {
			return tagValue.getExpectedValueDisplayString();
		}
	}

	public String getTimestamp() {
		String tagID = TagIDMsgIDMap0200.getInstance().getTagID("value");
		return getTimestampForTagID(tagID);
	}

	public String getTimestampForTagID(String tagID) {
		return getTimeStampForTagValue(tagData.getTagValue(tagID));
	}

	/**
	 * The checks run in order, so being disabled outranks a manual override. A disabled overridden
	 * tag shows N/A, an enabled overridden tag shows the localized manual-timestamp message, and
	 * an enabled tag without a timestamp shows "".
	 */
	public static String getTimeStampForTagValue(AITagValue0200 tagValue) {
		if (tagValue == null) {
			return "";
		} else if (!tagValue.isEnabled()) {
			return AITagData0200.getNAString();
		} else if (tagValue.isManuallyOverridden()) {
			return I18nMessageUtility.getLocalizedMessage("PhaseEqmAI0200", 
					"ManualTimestamp_Msg");
		} else {
			return (tagValue.getTimestamp() == null) ? "" : MESDateUtility.getLocalizedDateTime(tagValue.getTimestamp(), IMESDateFormatConfig.FULL_DATETIME_SECONDS);
		}
	}

	/**
	 * Names are checked in order: the automation column, then the unit and limit columns, then
	 * expected value; only other names go through the tag-ID lookup. Data type 5 is the only type
	 * whose unit and limit columns are supported, and the only one whose expected-value column is
	 * not.
	 */
	public ITableWithWarnigRowModel0300.WarningLevel getWarningLevel(String fieldName) {
		ITableWithWarnigRowModel0300.WarningLevel result;
		if (fieldName.equals(AUTOMATION_SET_PROPERTY)) {
			// An automation error counts as ERROR only when the input is not being made at the
			// equipment.
			if (tagData.isAutomationSetError() && !tagData.isInputAtEquipment()) {
				result = ITableWithWarnigRowModel0300.WarningLevel.ERROR;
			} else {
				result = ITableWithWarnigRowModel0300.WarningLevel.NO_WARNING;
			}
		} else if (fieldName.equals(UOM_PROPERTY) || 
				fieldName.equals(LOW_LIMITS_PROPERTY) ||
				fieldName.equals(HIGH_LIMITS_PROPERTY)) {
			if (5 != tagData.getDataType()) {
				result = ITableWithWarnigRowModel0300.WarningLevel.NOT_SUPPORTED;
			} else {
				result = ITableWithWarnigRowModel0300.WarningLevel.NO_WARNING;
			}
		} else if (fieldName.equals(EXPECTED_VALUE_PROPERTY)) {
			if (5 == tagData.getDataType()) {
				result = ITableWithWarnigRowModel0300.WarningLevel.NOT_SUPPORTED;
			} else {
				result = ITableWithWarnigRowModel0300.WarningLevel.NO_WARNING;
			}
		} else {
			// A name the map does not know gives NO_WARNING, while a known name whose tag is
			// absent gives NOT_SUPPORTED.
			String tagID = TagIDMsgIDMap0200.getInstance().getTagID(fieldName);
			if (tagID != null) {
				AITagValue0200 tagValue = tagData.getTagValue(tagID);
				if (tagValue == null) {
					result = ITableWithWarnigRowModel0300.WarningLevel.NOT_SUPPORTED;
				} else if (tagValue.isInvalidValue()) {
					result = ITableWithWarnigRowModel0300.WarningLevel.ERROR;
				} else if (tagData.hasViolation()) {
					result = ITableWithWarnigRowModel0300.WarningLevel.WARNING;
				} else {
					result = ITableWithWarnigRowModel0300.WarningLevel.NO_WARNING;
				}
			} else {
				result = ITableWithWarnigRowModel0300.WarningLevel.NO_WARNING;
			}
		}
		return result;
	}


	@Override
	public boolean hasInvalidValue() {
		// Only enabled tag values are checked, so an invalid value on a disabled tag does not mark
		// the row.
		for (AITagValue0200 tagValue : tagData.getEnabledTagValues()) {
			if (tagValue.isInvalidValue()) {
				return true;
			}
		}
		return false;
	}

	/**
	 * The automation column reports input at the equipment. Other columns report their mapped
	 * tag's exception flag, and unknown names or absent tags give false.
	 */
	public boolean isExceptionAssociated(String fieldName) {
		boolean result = false;
		if (fieldName.equals(AUTOMATION_SET_PROPERTY)) {
			result = tagData.isInputAtEquipment();
		} else {
			String tagID = TagIDMsgIDMap0200.getInstance().getTagID(fieldName);
			if (tagID != null) {
				AITagValue0200 tagValue = tagData.getTagValue(tagID);
				if (tagValue != null) {
					result = tagValue.isExceptionAssociated();
				}
			}
		}
		return result;
	}

	/**
	 * Defaults to true. The expected-value rule applies only for data types 9 and 4, and the limit
	 * rule only for type 5. Any other case falls to the tag lookup, where the tag's own enabled
	 * flag decides.
	 */
	public boolean isFieldEnabled(String fieldName) {
		boolean result = true;
		if (fieldName.equals(EXPECTED_VALUE_PROPERTY) && 
				(9 == tagData.getDataType() ||
						4 == tagData.getDataType())) {
			result = tagData.getLimitValidationMsgHelper().isExpectedValueEnabled();
		} else if ((fieldName.equals(LOW_LIMITS_PROPERTY) || 
				fieldName.equals(HIGH_LIMITS_PROPERTY)) && 
						5 == tagData.getDataType()) {
			result = tagData.getLimitValidationMsgHelper().isLimitEnabled();
		} else {
			String tagID = TagIDMsgIDMap0200.getInstance().getTagID(fieldName);
			if (tagID != null) {
				AITagValue0200 tagValue = tagData.getTagValue(tagID);
				if (tagValue != null) {
					result = tagValue.isEnabled();
				}
			}
		}
		return result;
	}

}
