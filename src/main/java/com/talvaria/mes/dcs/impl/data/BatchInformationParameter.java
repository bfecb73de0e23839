/*
 * Mutable holder for the batch ID and material ID of a batch information request. Its setters
 * return this so calls can be chained, and toString lists both fields through
 * DataHelper.appendField.
 */
package com.talvaria.mes.dcs.impl.data;

import com.talvaria.mes.dcs.ifc.data.IBatchInformationParameter;

public class BatchInformationParameter implements IBatchInformationParameter
{

	private String batchID;
	private String materialID;
	
	
	@Override
	public String getBatchID()
	{
		return this.batchID;
	}

	@Override
	public IBatchInformationParameter setBatchID(String batchID)
	{
		this.batchID = batchID;
		
		return this;
	}

	@Override
	public String getMaterialID()
	{
		return this.materialID;
	}

	@Override
	public IBatchInformationParameter setMaterialID(String materialID)
	{
		this.materialID = materialID;
		
		return this;
	}

	@Override
	public String toString()
	{
		final StringBuilder result = new StringBuilder();

		// The fields are printed in a fixed order, batch ID first.
		DataHelper.appendField(result, "BatchID: ", batchID);
		DataHelper.appendField(result, "MaterialID: ", materialID);

		return result.toString();
	}

}
