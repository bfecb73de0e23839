package com.talvaria.mes.services.s88eqmexportimport.ifc.converter;

import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.services.batchrecord.ifc.converter.IDataConverterPNuts;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88Equipment;
import com.talvaria.mes.services.s88equipment.ifc.IS88EquipmentEntityBase;

/**
 * S88EquipmentExport
 */
public interface IEquipmentIDConverterPNuts extends IDataConverterPNuts {

	/**
	 * Creates ICwowEquipmentIDInstance from an equipment entity.
	 * 
	 * @param equipmentEntity
	 *            equipment entity data
	 * @return Response
	 */
	public Response convert(final IMESS88Equipment equipmentEntity);

	/**
	 * Creates ICwowEquipmentIDInstance from an equipment entity base.
	 * 
	 * @param equipmentEntity
	 *            equipment entity base data
	 * @return Response
	 */
	public Response convert(final IS88EquipmentEntityBase equipmentEntity);
	
	/**
	 * Creates ICwowEmbeddedEquipmentIDInstance. This includes the data of the
	 * parent equipment entity.
	 * 
	 * @param equipment
	 *            child equipment entity data
	 * @return Response
	 */
	public Response convertParent(final IMESS88Equipment equipment);
}
