package com.talvaria.mes.services.s88eqmexportimport.ifc.converter;

import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.services.batchrecord.ifc.converter.IDataConverterPNuts;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88EquipmentClass;

/**
 * S88EquipmentExport
 */
public interface IEquipmentClassConverterPNuts extends IDataConverterPNuts {

	/**
	 * Creates CwowEquipmentClass3 for export.
	 * 
	 * @param equipmentClass
	 *            equipment class
	 * @return Response
	 * @see #convert(IMESS88EquipmentClass, boolean)
	 */
	public Response convert(final IMESS88EquipmentClass equipmentClass);

	/**
	 * Creates CwowEquipmentClass3.
	 * 
	 * @param equipmentClass
	 *            equipment class
	 * @param withChanges
	 *            with history entries
	 * @return Response
	 */
	public Response convert(final IMESS88EquipmentClass equipmentClass, final boolean withChanges);

	
}
