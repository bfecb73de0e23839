package com.talvaria.mes.services.s88eqmexportimport.ifc.converter;

import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.services.batchrecord.ifc.converter.IDataConverterPNuts;
import com.talvaria.mes.services.s88equipment.ifc.IEquipmentClassEntityCommons;

/**
 * S88EquipmentExport
 */
public interface IElementLevelConverterPNuts extends IDataConverterPNuts {

	/**
	 * Creates CwowEquipmentElementLevel3 with child ID.
	 * 
	 * @param equipmentClass
	 *            equipment class
	 * @return Response
	 */
	public Response convert(final IEquipmentClassEntityCommons equipmentClass);

}
