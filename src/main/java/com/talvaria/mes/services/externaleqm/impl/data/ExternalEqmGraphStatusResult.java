/*
 * Holds the answer to a graph status query, a status string and an expiry time, with fluent
 * setters that return the same object.
 */
package com.talvaria.mes.services.externaleqm.impl.data;

import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.services.externaleqm.ifc.data.IExternalEqmGraphStatusResult;

public class ExternalEqmGraphStatusResult implements IExternalEqmGraphStatusResult
{
	
	private String graphStatus;
	private Time expiryDate;

	@Override
	public String getGraphStatus()
	{
		return graphStatus;
	}

	@Override
	public Time getExpiryDate()
	{
		return expiryDate;
	}

	@Override
	public IExternalEqmGraphStatusResult setGraphStatus(String theGraphStatus)
	{
		this.graphStatus = theGraphStatus;
		return this;
	}

	@Override
	public IExternalEqmGraphStatusResult setExpiryDate(Time theExpiryDate)
	{
		this.expiryDate = theExpiryDate;
		return this;
	}

	@Override
	public String toString()
	{
		final StringBuilder sb = new StringBuilder();
		// Formats each field with the same static appendField the beans use; no base class text
		// precedes them here.
		AbstractExternalEqmBean.appendField(sb, "GraphStatus: ", graphStatus);
		AbstractExternalEqmBean.appendField(sb, "ExpiryDate: ", expiryDate);
		return sb.toString();
	}

}
