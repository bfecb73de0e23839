package com.talvaria.mes.services.s88eqmexportimport.ifc.converter;

import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.services.batchrecord.ifc.converter.IDataConverterPNuts;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88Equipment;
import com.talvaria.mes.services.s88equipment.ifc.IS88TemplateEntity;

/**
 * S88EquipmentExport
 */
public interface IEquipmentEntityConverterPNuts extends IDataConverterPNuts {

	/**
	 * Creates ICwowEquipmentEntityInstance from S88EquipmentBase entity.
	 * 
	 * @param equipmentEntity
	 *            equipment entity
	 * @return Response
	 */
	public Response convert(final IMESS88Equipment equipmentEntity);

	/**
	 * Creates ICwowEquipmentEntityInstance from S88TemplateEntityBase entity.
	 * 
	 * @param templateEntity
	 *            template entity
	 * @return Response
	 */
	public Response convert(final IS88TemplateEntity templateEntity);
}
