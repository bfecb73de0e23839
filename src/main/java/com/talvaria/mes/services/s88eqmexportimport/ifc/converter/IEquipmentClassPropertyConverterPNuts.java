package com.talvaria.mes.services.s88eqmexportimport.ifc.converter;

import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.services.batchrecord.ifc.converter.IDataConverterPNuts;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentProperty;

/**
 * S88EquipmentExport
 */
public interface IEquipmentClassPropertyConverterPNuts extends IDataConverterPNuts {

	/**
	 * Creates ICwowEquipmentClassPropertyInstance for export.
	 * 
	 * @param equipmentClassProperty
	 *            equipment class property
	 * @return Response
	 */
	public Response convert(final IMESEquipmentProperty equipmentClassProperty);

	
}
