/*
 * Extends the base assignment item with null-safe readers of the work center name and description
 * stored on the equipment parameter. It also has two deprecated lookups that resolve a Station
 * through PCContext by the equipment identifier string.
 */
package com.talvaria.mes.services.batchreport.impl.eqm;

import com.datasweep.compatibility.client.Station;
import com.datasweep.compatibility.client.WorkCenter;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.mesa.xml.b2MMLV0600.BatchParameterType;
import org.mesa.xml.b2MMLV0600.DescriptionType;
import org.mesa.xml.b2MMLV0600.IDType;
import org.mesa.xml.b2MMLV0600.RecipeElementType;

/**
 * Item of list of BOE assignments reports.
 * 
 */
public class StationBOEItem extends BOEItem
{
	private static final Log LOGGER = LogFactory.getLog(StationBOEItem.class);
	
	
	public StationBOEItem(RecipeElementType re, BatchParameterType eqmParam)
	{
		super(re, eqmParam);
	}

	
	/**
	 * @return The Station looked up by the equipment identifier.
	 * @deprecated
	 */
	@Deprecated
	public Station getStation()
	{
		// Logs a warning on every call, and this class does not cache the looked-up station.
		LOGGER.warn("Called deprecated method 'StationBOEItem.getStation()'");
		String identifier = super.getIdentifier();
		return PCContext.getFunctions().getStation(identifier);
	}

	/**
	 * @return The WorkCenter of the station looked up by the equipment identifier.
	 * @deprecated
	 */
	@Deprecated
	public WorkCenter getWorkCenter()
	{
		LOGGER.warn("Called deprecated method 'StationBOEItem.getWorkCenter()'");
		// Goes through getStation, so one call logs two deprecation warnings.
		return getStation().getWorkCenter();
	}

	public String getEquipmentDescription()
	{
		DescriptionType dt = super.equipmentParameter.getWorkCenterDescription();
		// Null when the equipment parameter carries no work center description.
		return dt==null ? null : dt.getStringValue();
	}

	public String getWorkCenterName()
	{
		IDType name = super.equipmentParameter.getWorkCenterName();
		return name==null ? null : name.getStringValue();
	}

}
