package com.talvaria.mes.services.s88eqmexportimport.ifc.builder;

import com.talvaria.mes.services.s88eqmexportimport.ifc.EquipmentImportException;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentProperty;

import org.mesa.xml.b2MMLV0600AllExtensions.EqmPropertyAttributeValueType;

/**
 * S88Import
 */
public interface IEqmAttributeImportBuilder {

	// -------------------------------------------------------------------------
	/**
	 * Imports an attribute from the XML type to the given EquipmentProperty
	 * base.
	 * 
	 * @param equipmentProperty
	 *            target EquipmentProperty base
	 * @param propertyAttributeType
	 *            XML attribute
	 * @throws EquipmentImportException
	 */
	void setAttributeFrom(final IMESEquipmentProperty equipmentProperty,
			final EqmPropertyAttributeValueType propertyAttributeType) throws EquipmentImportException;
	
	// -------------------------------------------------------------------------
	/**
	 * Imports an attribute to the given EquipmentProperty base. This variant
	 * needs the name of the attribute. This is necessary for property types
	 * where the attributes are represented by attributes of the property XML
	 * type. (e.g. EquipmentStatus or Statetime)
	 * 
	 * @param equipmentProperty
	 *            target EquipmentProperty base
	 * @param attributeName
	 *            name of the attribute
	 * @param value
	 *            value of the attribute
	 */
	void setAttribute(final IMESEquipmentProperty equipmentProperty, final String attributeName,
			final Object value) throws EquipmentImportException;
}
