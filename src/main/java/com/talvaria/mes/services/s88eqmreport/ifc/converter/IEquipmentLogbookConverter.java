/*
 * Converter contract that appends logbook entries within a date range to a B2MML equipment type.
 * It returns the equipment type for the caller to use.
 */
package com.talvaria.mes.services.s88eqmreport.ifc.converter;

import com.talvaria.mes.services.batchrecord.ifc.converter.IDataConverter;
import com.talvaria.mes.services.s88.ifc.IEqmLogbookEntry;

import java.util.Date;
import java.util.List;

import org.mesa.xml.b2MMLV0600.EquipmentType;

public interface IEquipmentLogbookConverter extends IDataConverter {

    EquipmentType appendLogbookToEquipmentType(final EquipmentType equipmentType,
	    final List<IEqmLogbookEntry> logbookEntryList, final Date dateFrom,
	    final Date dateTo);

}
