/*
 * Script-facing counterpart of the per-entry converter. It takes the same entry but returns a
 * Response instead of the B2MML entry type.
 */
package com.talvaria.mes.services.s88eqmreport.ifc.converter;

import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.services.batchrecord.ifc.converter.IDataConverterPNuts;
import com.talvaria.mes.services.s88.ifc.IEqmLogbookEntry;

public interface IEquipmentLogbookEntryConverterPNuts extends IDataConverterPNuts {
    /**
     * 
     * @param equipmentLogbookEntry
     * @return target data format
     */
    Response convert(IEqmLogbookEntry equipmentLogbookEntry);

}
