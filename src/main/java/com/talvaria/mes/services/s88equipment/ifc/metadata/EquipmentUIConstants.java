/*
 * Holds message IDs for card layout labels. Each ID is CARD_LAYOUT_MSGID_PREFIX followed by a
 * label suffix, so LIVE_DATA_TYPE_CARD_MSGID is "CardLayout_LiveDataType_Label".
 */
package com.talvaria.mes.services.s88equipment.ifc.metadata;

public class EquipmentUIConstants {

	/**
	 * Every ID below concatenates this prefix, so changing it renames all of them at once.
	 */
	public static final String CARD_LAYOUT_MSGID_PREFIX = "CardLayout_";// $NON-NLS-1$

	//common components
	public static final String LIVE_DATA_TYPE_CARD_MSGID                    	= CARD_LAYOUT_MSGID_PREFIX + "LiveDataType_Label";// $NON-NLS-1$
	/**
	 * Each of these constants is a compile-time concatenation, so its value is fixed when the
	 * class is compiled.
	 */
	public static final String ENGINEERING_UNIT_NOT_AVAILABLE_CARD_MSGID		= CARD_LAYOUT_MSGID_PREFIX + "EngineeringUnit_NotAvailable_Label";// $NON-NLS-1$
	public static final String ENGINEERING_UNITS_CARD_MSGID                 	= CARD_LAYOUT_MSGID_PREFIX + "EngineeringUnits_Label";// $NON-NLS-1$
	public static final String ENABLED_TAGS_CARD_MSGID                      	= CARD_LAYOUT_MSGID_PREFIX + "EnabledTags_Label";// $NON-NLS-1$
	public static final String ENABLED_TAGS_UNLOCALIZED_CARD_MSGID          	= CARD_LAYOUT_MSGID_PREFIX + "EnabledTagsUnlocalized_Label";// $NON-NLS-1$
	public static final String FLEXIBLE_ATTRIBUTE_DATA_TYPE_CARD_MSGID 		= CARD_LAYOUT_MSGID_PREFIX + "FlexibleAttributeDataTypes_Label";// $NON-NLS-1$
	public static final String FLEXIBLE_ATTRIBUTE_IDENTIFIER_UNLOCALIZED_CARD_MSGID = CARD_LAYOUT_MSGID_PREFIX + "FlexibleAttributeIdentifiers_Label";// $NON-NLS-1$

	// equipment class editor
	public static final String CAPABILITY_CARD_MSGID								= CARD_LAYOUT_MSGID_PREFIX + "Capability_Label";// $NON-NLS-1$
	/**
	 * For example, this one equals "CardLayout_Purpose_Label".
	 */
	public static final String PURPOSE_CARD_MSGID									= CARD_LAYOUT_MSGID_PREFIX + "Purpose_Label";// $NON-NLS-1$
}
