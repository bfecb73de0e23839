package com.talvaria.mes.services.s88eqmexportimport.ifc.converter;

import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.services.batchrecord.ifc.converter.IDataConverterPNuts;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentProperty;

/**
 * S88EquipmentExport
 */
public interface IEquipmentPropertyConverterPNuts extends IDataConverterPNuts {

	/**
	 * Creates a response containing a property.
	 * 
	 * @param equipmentProperty
	 *            equipment property
	 * @return Response
	 */
	public Response convert(final IMESEquipmentProperty equipmentProperty);
	
}
