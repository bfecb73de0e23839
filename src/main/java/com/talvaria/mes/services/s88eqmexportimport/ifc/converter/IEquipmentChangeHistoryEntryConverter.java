package com.talvaria.mes.services.s88eqmexportimport.ifc.converter;

import com.talvaria.mes.services.batchrecord.ifc.converter.IDataConverter;
import com.talvaria.mes.services.s88equipment.ifc.history.IMESS88EqmChangeHistory;

import org.mesa.xml.b2MMLV0600AllExtensions.EquipmentChangeHistoryEntryType;

/**
 * Export converter whose result uses the b2MML extension entry type; the PNuts variant below wraps
 * its result in a Response instead.
 */
public interface IEquipmentChangeHistoryEntryConverter extends IDataConverter {

	/**
	 * Converts a change history to an EquipmentChangeHistoryEntryType.
	 * 
	 * @param changeHistory
	 *            changeHistory to convert to an EquipmentChangeHistoryEntryType
	 * @return
	 *         equipmentChangeHistoryEntry
	 */
	public EquipmentChangeHistoryEntryType convert(final IMESS88EqmChangeHistory changeHistory);

}
