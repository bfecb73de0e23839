package com.talvaria.mes.services.s88eqmexportimport.ifc.converter;

import com.talvaria.mes.services.batchrecord.ifc.converter.IDataConverter;
import com.talvaria.mes.services.s88equipment.ifc.IEquipmentClassEntityCommons;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentPropertyType;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraph;

import org.mesa.xml.b2MMLV0600.DescriptionType;

/**
 * Converter for attributes holding a <code>DescriptionType</code>.
 * 
 */
public interface IDescriptionConverterForEQM extends IDataConverter {

	/** short description */
	final static boolean	SHORT_DESCRIPTION			= true;
	/** description */
	final static boolean	DESCRIPTION					= false;

	/**
	 * Converts text to DescriptionType.
	 * 
	 * @param text
	 *            text or null
	 * @return DescriptionType with <code>text</code> or null
	 */
	public DescriptionType convert(final String text);

	/**
	 * Converts text to DescriptionType.
	 * 
	 * @param propertyType
	 *            propertyType or null
	 * @param SHORT_DESCRIPTION
	 *                     true: short description,
	 *                     false: description
	 * @return DescriptionType with <code>text</code> or null
	 */
	public DescriptionType convert(final IMESEquipmentPropertyType propertyType, final boolean SHORT_DESCRIPTION);
	
	
	/**
	 * Converts text to DescriptionType.
	 * 
	 * @param equipmentClass
	 *            equipmentClass or null
	 * @param SHORT_DESCRIPTION
	 *                     true: short description,
	 *                     false: description
	 * @return DescriptionType with <code>text</code> or null
	 */
	public DescriptionType convert(final IEquipmentClassEntityCommons equipmentClass, final boolean SHORT_DESCRIPTION);
	
	
	/**
	 * Converts a status graph to DescriptionType.
	 * 
	 * @param statusGraph
	 *            statusGraph or null
	 * @param SHORT_DESCRIPTION
	 *                     true: short description,
	 *                     false: description
	 * @return DescriptionType with <code>text</code> or null
	 */
	public DescriptionType convert(final IMESS88StatusGraph statusGraph, final boolean SHORT_DESCRIPTION);


}
