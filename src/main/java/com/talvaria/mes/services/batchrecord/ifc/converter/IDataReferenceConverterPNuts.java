package com.talvaria.mes.services.batchrecord.ifc.converter;

import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.fastbeanreader.IKeyedFastBeanModel;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObject;

import org.mesa.xml.b2MMLV0600.IdentifierType;

/**
 * Interface for data reference data converter.
 */
public interface IDataReferenceConverterPNuts extends IDataConverterPNuts {

	/**
	 * Converts given inputs to a DataReferenceType.
	 *
	 * @param id ID
	 * @param store Store
	 * @return DataReferenceType instance
	 */
	public Response convert(IdentifierType id, String store);

	/**
	 * Converts given inputs to a DataReferenceType.
	 *
	 * @param obj Object
	 * @param store Store
	 * @return DataReferenceType instance
	 */
	public Response convert(IMESATObject obj, String store);

	/**
	 * Converts given inputs to a DataReferenceType.
	 *
	 * @param model FastBeanModel model
	 * @param store Store
	 * @return DataReferenceType instance
	 */
	public Response convert(IKeyedFastBeanModel model, String store);

}
