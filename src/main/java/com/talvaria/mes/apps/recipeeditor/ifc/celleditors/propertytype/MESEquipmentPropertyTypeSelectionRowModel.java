/*
 * Holds one row of the selection grid, whose three getters are read by property name through the
 * table model's introspector. The constructor copies the identifier and short description from the
 * property type and picks the data type text. For decimal automation types that text is the live
 * data type's localized message, or null when none is set; for all others it is the technical
 * type's. The setters change only the displayed strings, never the wrapped property type.
 */
package com.talvaria.mes.apps.recipeeditor.ifc.celleditors.propertytype;

import com.talvaria.mes.services.s88equipment.ifc.EnumEqmPropertyTechnicalType;
import com.talvaria.mes.services.s88equipment.ifc.EnumEqmPropertyTypeUsage;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentPropertyType;

public class MESEquipmentPropertyTypeSelectionRowModel {
	
	/**
	 * The source property type, kept so callers can get the selected object back through
	 * getEqmPropertyType.
	 */
	private IMESEquipmentPropertyType	eqmPropertyType = null;
	
	private String				propertyTypeName = null;
	
	private String				propertyTypeDescription = null;
	
	private String				propertyDataType = null;
	
	/**
	 * Leaves every field null; only the other constructor fills in a row from a property type.
	 */
	public MESEquipmentPropertyTypeSelectionRowModel() {
		super();
	}
	
	public MESEquipmentPropertyTypeSelectionRowModel(IMESEquipmentPropertyType eqmProperty) {
		this.eqmPropertyType = eqmProperty;
		this.propertyTypeName = eqmProperty.getIdentifier();
		this.propertyTypeDescription = eqmProperty.getShortDescription();

		// Uses the same decimal automation test as the support check in the table model, so these
		// rows show the live data type rather than the technical type.
		if (EnumEqmPropertyTypeUsage.AUTOMATION.equals(eqmProperty.getUsage()) && EnumEqmPropertyTechnicalType.DECIMAL.getChoiceElement().equals(eqmProperty.getTechnicalType())) {
			if (eqmProperty.getLiveDateType() != null) {
				this.propertyDataType = eqmProperty.getLiveDateType().getLocalizedMessage();
			} else {
				this.propertyDataType = null;
			}
		} else {
			// Here the technical type must be non-null, unlike the live data type branch, which
			// checks for null.
			this.propertyDataType = eqmProperty.getTechnicalType().getLocalizedMessage();
		}		
	}

	
	public String getPropertyTypeName() {
		return propertyTypeName;
	}

	
	public String getPropertyTypeDescription() {
		return propertyTypeDescription;
	}
	
	public IMESEquipmentPropertyType getEqmPropertyType() {
		return eqmPropertyType;
	}


	/**
	 * @return the propertyDataType
	 */
	public String getPropertyDataType() {
		return propertyDataType;
	}


	
	public void setPropertyTypeName(String propertyTypeName) {
		this.propertyTypeName = propertyTypeName;
	}


	public void setPropertyTypeDescription(String propertyTypeDescription) {
		this.propertyTypeDescription = propertyTypeDescription;
	}


	/**
	 * @param propertyDataType the propertyDataType to set
	 */
	public void setPropertyDataType(String propertyDataType) {
		this.propertyDataType = propertyDataType;
	}

	
}
