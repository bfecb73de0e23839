package com.talvaria.mes.services.s88eqmexportimport.ifc.converter;

import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.services.batchrecord.ifc.converter.IDataConverterPNuts;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88Equipment;

/**
 * S88EquipmentExport
 */
public interface IEquipmentModeConverterPNuts extends IDataConverterPNuts {

	/**
	 * Creates ICwowEquipmentModeInstance from an equipment entity.
	 * 
	 * @param eqEntity
	 *            equipment entity data
	 * @return Response
	 */
	public Response convert(final IMESS88Equipment eqEntity);
}
