package com.talvaria.mes.services.s88eqmexportimport.ifc.converter;

import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.services.batchrecord.ifc.converter.IDataConverterPNuts;
import com.talvaria.mes.services.s88equipment.ifc.history.IMESS88EqmChangeHistory;

/**
 * PNuts counterpart of IEquipmentChangeHistoryEntryConverter, returning a Response instead of a
 * typed b2MML history entry.
 */
public interface IEquipmentChangeHistoryEntryConverterPNuts extends IDataConverterPNuts {

	/**
	 * Converts a change history to an equipment change history entry.
	 * 
	 * @param changeHistory
	 *            changeHistory to convert to an equipment change history
	 * @return
	 *         response
	 */
	public Response convert(final IMESS88EqmChangeHistory changeHistory);

}
