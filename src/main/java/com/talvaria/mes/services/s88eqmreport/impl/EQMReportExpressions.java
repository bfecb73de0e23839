/*
 * Holds the field-expression strings that report designs put into field descriptions.
 * S88EquipmentB2MMLJRDataSource looks each description up in its maps to choose how to read the
 * value from the current bean.
 */
package com.talvaria.mes.services.s88eqmreport.impl;

public class EQMReportExpressions {

	static final String EQM_ENTITY_CHANGE_HISTORY	= "eqmEntityChangeHistory";
	static final String EQM_ENTITY_PROPERTIES		= "eqmEntityProperties";
	static final String LOGBOOK_ENTRIES	= "logbookEntries";

	/** The expression to get the data source from the wrapper. */
    static final String DATA_SOURCE			= "dataSource";
	static final String EQUIPMENT_EQUIPMENTELEMENTLEVEL_EQUIPMENTELEMENTLEVEL1TYPE_OTHERVALUE = "equipment.equipmentElementLevel.equipmentElementLevel1Type.otherValue";

	static final String EQUIPMENT_DESCRIPTION_STRING_VALUE 			= "equipment.Description.stringValue";
	static final String EQUIPMENT_SHORT_DESCRIPTION_STRING_VALUE	= "equipment.ShortDescription.stringValue";
	/**
	 * Public, unlike the other keys, so code outside this package can refer to it.
	 */
	public static final String EQUIPMENT_ID_STRING_VALUE 				= "equipment.ID.stringValue";
	static final String LOGBOOK_ENTRY_ID_STRINGVALUE 					= "logbookEntryID.stringValue";
	static final String TAG_NAMES 				= "tagNames";
	static final String ADDITIONAL_ATTRIBUTE 	= "additionalAttribute";
	static final String ATTRIBUTE_VALUE 	= "attributeValue";


}
