/*
 * Extends the base assignment item with readers of the work center description and the storage
 * area name held by the equipment parameter; each gives null when its element is absent.
 */
package com.talvaria.mes.services.batchreport.impl.eqm;

import org.mesa.xml.b2MMLV0600.BatchParameterType;
import org.mesa.xml.b2MMLV0600.DescriptionType;
import org.mesa.xml.b2MMLV0600.IDType;
import org.mesa.xml.b2MMLV0600.RecipeElementType;

/**
 * Item of list of BOE assignments reports.
 * 
 */
public class WorkcenterBOEItem extends BOEItem
{

	public WorkcenterBOEItem(RecipeElementType re, BatchParameterType eqmParam)
	{
		super(re, eqmParam);
	}

	public String getEquipmentDescription()
	{
		DescriptionType dt = super.equipmentParameter.getWorkCenterDescription();
		return dt==null ? null : dt.getStringValue();
	}

	public String getStorageAreaName()
	{
		IDType name = super.equipmentParameter.getStorageAreaName();
		return name==null ? null : name.getStringValue();
	}
}
