package com.talvaria.mes.services.s88eqmexportimport.ifc.converter;

import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.services.batchrecord.ifc.converter.IDataConverterPNuts;
import com.talvaria.mes.services.s88equipment.ifc.IEquipmentClassEntityCommons;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentPropertyType;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraph;

/**
 * Converter for attributes holding a <code>DescriptionType</code>.
 * 
 */
public interface IDescriptionConverterForEQMPNuts extends IDataConverterPNuts {

	/**
	 * Converts text to DescriptionType (CwowInstanceLanguageText3).
	 * 
	 * @param text
	 *            text or null
	 * @return DescriptionType with <code>text</code> or null
	 */
	public Response convert(final String text);

	
	/**
	 * Converts text to DescriptionType (CwowInstanceLanguageText3).
	 * 
	 * @param propertyType
	 *            property type, false: use propertyType.getDescription()
	 *										 true : use propertyType.getName()
	 * @return DescriptionType with <code>text</code> or null
	 */
	public Response convert(final IMESEquipmentPropertyType propertyType, final boolean shortDescription);
	
	
	/**
	 * Converts text to DescriptionType (CwowInstanceLanguageText3).
	 * 
	 * @param equipmentClass
	 *            equipmentClass
	 * @return DescriptionType with <code>text</code> or null
	 */
	public Response convert(final IEquipmentClassEntityCommons equipmentClass, final boolean shortDescription);


	/**
	 * Converts status graph text to DescriptionType (CwowInstanceLanguageText3).
	 * 
	 * @param statusGraph
	 *            statusGraph or null
	 * @param shortDescription
	 *            false: use statusGraph.getDescription(),
	 *            true: use statusGraph.getName()
	 * @return Response
	 */
	public Response convert(final IMESS88StatusGraph statusGraph, final boolean shortDescription);
}
