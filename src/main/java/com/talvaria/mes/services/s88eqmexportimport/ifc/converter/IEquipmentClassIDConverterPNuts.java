package com.talvaria.mes.services.s88eqmexportimport.ifc.converter;

import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.services.batchrecord.ifc.converter.IDataConverterPNuts;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88EquipmentClass;

/**
 * S88EquipmentExport
 */
public interface IEquipmentClassIDConverterPNuts extends IDataConverterPNuts {
	
	//-------------------------------------------------------------------------
	/**
	 * Creates IEquipmentClassIDTypeInstance from an equipment class.
	 * 
	 * @param equipmentClass
	 *            equipment class
	 * @return Response
	 */
	public Response convert(final IMESS88EquipmentClass equipmentClass);
	
	
	
}
