/*
 * Converter contract that turns one logbook entry into a B2MML extension logbook entry type. It is
 * the per-entry step that matches the list-level logbook converter.
 */
package com.talvaria.mes.services.s88eqmreport.ifc.converter;

import com.talvaria.mes.services.batchrecord.ifc.converter.IDataConverter;
import com.talvaria.mes.services.s88.ifc.IEqmLogbookEntry;

import org.mesa.xml.b2MMLV0600AllExtensions.EquipmentLogBookEntryType;

public interface IEquipmentLogbookEntryConverter extends IDataConverter {
    /**
     * 
     * @param equipmentLogbookEntry
     * @return target data format
     */
    EquipmentLogBookEntryType convert(final IEqmLogbookEntry equipmentLogbookEntry);

}
