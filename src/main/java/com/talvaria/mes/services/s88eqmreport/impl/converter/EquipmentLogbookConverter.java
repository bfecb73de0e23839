/*
 * Builds an equipment logbook inside a given B2MML equipment element for a requested date range. A
 * new logbook child is added and stamped with the range's start and finish dates. Each domain
 * logbook entry then goes through the entry converter service, and the results are appended in
 * list order. The equipment element passed in is changed in place and returned to the caller.
 */
package com.talvaria.mes.services.s88eqmreport.impl.converter;

import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.services.s88.ifc.IEqmLogbookEntry;
import com.talvaria.mes.services.s88eqmreport.ifc.converter.IEquipmentLogbookConverter;
import com.talvaria.mes.services.s88eqmreport.ifc.converter.IEquipmentLogbookEntryConverter;

import java.util.Date;
import java.util.List;

import org.mesa.xml.b2MMLV0600.DateTimeType;
import org.mesa.xml.b2MMLV0600.EquipmentType;
import org.mesa.xml.b2MMLV0600AllExtensions.EquipmentLogBookEntryType;
import org.mesa.xml.b2MMLV0600AllExtensions.EquipmentLogBookType;

public class EquipmentLogbookConverter implements IEquipmentLogbookConverter {

	@Override
	public EquipmentType appendLogbookToEquipmentType(final EquipmentType equipmentType,
			final List<IEqmLogbookEntry> equipmentLogbookEntries, final Date dateFrom, final Date dateUntil) {
		// The logbook is created as a new child of the caller's equipment element, so the entries
		// added below end up in the object this method returns.
		EquipmentLogBookType equipmentLogBookType = equipmentType.addNewEquipmentLogBook();

		equipmentLogBookType.setEquipmentLogBookStartDate(convertDate(dateFrom));
		equipmentLogBookType.setEquipmentLogBookFinishDate(convertDate(dateUntil));

		// The entry converter is looked up once per call, outside the loop, and reused for every
		// entry.
		IEquipmentLogbookEntryConverter logbookEntryConverter = ServiceFactory
				.getService(IEquipmentLogbookEntryConverter.class);

		// An empty entry list still produces a logbook that carries only its start and finish
		// dates.
		for (IEqmLogbookEntry logbookEntry : equipmentLogbookEntries) {
			EquipmentLogBookEntryType logEntry = logbookEntryConverter.convert(logbookEntry);
			equipmentLogBookType.getEquipmentLogBookEntryList().add(logEntry);
		}

		return equipmentType;
	}

	/**
	 * Wraps the given Date in a freshly created DateTimeType for the logbook's date fields.
	 */
	private DateTimeType convertDate(final Date date) {
		DateTimeType dateTimeType = DateTimeType.Factory.newInstance();
		dateTimeType.setDateValue(date);
		return dateTimeType;
	}

}
