/*
 * Script-facing counterpart of the logbook converter. It takes an untyped List of entries and
 * returns its result wrapped in a Response.
 */
package com.talvaria.mes.services.s88eqmreport.ifc.converter;

import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.services.batchrecord.ifc.converter.IDataConverterPNuts;

import java.util.Date;
import java.util.List;

import org.mesa.xml.b2MMLV0600.EquipmentType;

public interface IEquipmentLogbookConverterPNuts extends IDataConverterPNuts {

    Response appendLogbookToEquipmentType(EquipmentType equipmentType, List logbookEntryList,
	    Date dateFrom, Date dateTo);

}
