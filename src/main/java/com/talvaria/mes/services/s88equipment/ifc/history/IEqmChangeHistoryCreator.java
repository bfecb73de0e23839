package com.talvaria.mes.services.s88equipment.ifc.history;

import com.talvaria.mes.commons.deviation.ifc.IMESSignature;
import com.talvaria.mes.services.commons.ifc.changehistory.IMESChangeHistoryChangeType;
import com.talvaria.mes.services.commons.ifc.changehistory.IMESChangeHistoryCreator;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentProperty;

import java.util.List;

/**
 * Builds equipment change history entries that are gathered for a later bulk save instead of being
 * saved one by one.
 */
public interface IEqmChangeHistoryCreator extends IMESChangeHistoryCreator<IMESS88EqmChangeHistory>
{
	String PROPERTY_SEPARATOR = "/";

	/**
	 * Entries created so far that are waiting to be saved together.
	 */
	List<IMESS88EqmChangeHistory> getHistoryEntriesForBulkSave();
	/**
	 * Creates entries for the copy of the history owner.
	 * @param createProperties
	 */
	void createEntriesForCopyOfHistoryOwnerEvent(boolean createProperties);

	/**
	 * Creates entries for the copy of all property values.
	 */
	void createEntriesForCopyOfPropertyValuesEvent();
	/**
	 * Creates entry for copied property value.
	 * @param property
	 */
	default void createEntryForCopyOfPropertyValueEvent(IMESEquipmentProperty property){}

	/**
	 * Creates entry for mass change of history owner event
	 * @param signature
	 */
	void createEntryForMassChangeOfHistoryOwnerEvent(IMESSignature signature);

	/**
	 * Creates an entry of the given type with an optional signature, adds it to the pending
	 * entries and returns it.
	 */
	IMESS88EqmChangeHistory createAndAddEntry(IMESChangeHistoryChangeType type, IMESSignature signature);

	void setInformationColumnText(final String text);

	void resetInformationColumnText();
}
