/*
 * Station parameter record that stores a station identifier, exposes it as the parameter's data
 * string and resolves it to a Station object. getIdentifier never returns null, while getStation
 * checks the raw stored value before any server lookup.
 */
package com.talvaria.mes.commons.parameter.station;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.Station;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.services.s88.ifc.recipe.IMESProcessParameterData;

import org.apache.commons.lang3.StringUtils;

/**
 * This class accesses the AtDefinition 'RS_ParamStation0100'.<br>
 * Extend this class instead of the generated 'MESGeneratedParamStation0100'.<br>
 * <br>
 * <b>Your own methods should go here!<b>
 *  
 */
public class MESParamStation0100 extends MESGeneratedParamStation0100 implements IMESProcessParameterData {

	public MESParamStation0100(long key)
	{
		super(key);
	}

	public MESParamStation0100(MESParamStation0100 sourceObj)
	{
		super(sourceObj);
	}

	public MESParamStation0100(ATRow atRow)
	{
		super(atRow);
	}

	public MESParamStation0100()
	{
		super();
	}
	
	/**
	 * @see MESGeneratedParamStation0100#getIdentifier()
		 */
@Override
public String getIdentifier() // NOSONAR squid:S1185
	{
		String result = super.getIdentifier();

		// A missing RS_Identifier value is returned as an empty string, so getDataAsString never
		// returns null either.
		if (result == null)
		{
			result = "";
		}

		return result;
	}
	
	public String getDataAsString() {
		return getIdentifier();
	}
	
	public Station getStation() {
		// Reads the raw value, so both null and empty return null without calling the server.
		String identifier = super.getIdentifier();
		
		if (StringUtils.isEmpty(identifier)) {
			return null;
		}

		return PCContext.getFunctions().getStation(identifier);
	}

}
