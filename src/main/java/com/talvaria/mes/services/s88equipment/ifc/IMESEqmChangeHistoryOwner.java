package com.talvaria.mes.services.s88equipment.ifc;

import com.talvaria.mes.commons.deviation.ifc.IMESSignature;
import com.talvaria.mes.services.commons.ifc.changehistory.IMESChangeHistoryOwnerATObject;

/**
 * Change history owner for equipment objects. createEntryForCopyOfPropertyValueEvent,
 * beginMassChange and endMassChange default to doing nothing, so an implementation that needs
 * per-property copy entries or mass-change handling must override them.
 */
public interface IMESEqmChangeHistoryOwner extends IMESChangeHistoryOwnerATObject {

	/**
	 * create change history entries for copy.
	 * 
	 * @param withHistoryId
	 *            - flag if change history id should copied
	 */
	void createEntriesForCopyOfHistoryOwnerEvent(boolean withHistoryId);

	/**
	 * create copy of property values change history entries for all properties of the owner.
	 */
	void createEntriesForCopyOfPropertyValuesEvent();

	/**
	 * create copy of property value change history entry for property.
	 * @param property the property with modified value
	 */
	default void createEntryForCopyOfPropertyValueEvent(IMESEquipmentProperty property) {
	}

	/**
	 * create history entry for mass change.
	 * @param signature the signature object for the mass change
	 */
	void createEntryForMassChangeOfHistoryOwnerEvent(IMESSignature signature);
	
   /**
    * Intended to set the text for the 'Change History' column.
    */
	void setChangeHistoryInformationColumnText(final String columnText);

    /**
    * Resets the text for the 'Change History' column.
    */	
	void resetChangeHistoryInformationColumnText();

	/**
	 * Default method to allow mass change of properties.
	 * @param executor
	 */
    default void beginMassChange(IEquipmentClassEntityCommons executor) {
    }

	/**
	 * Default method to allow mass change of properties.
	 */
    default void endMassChange() {
    }
}
