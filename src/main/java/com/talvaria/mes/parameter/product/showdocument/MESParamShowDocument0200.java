/*
 * Makes the show-document parameter usable as process parameter data, reporting its work
 * instruction as the string value.
 */
package com.talvaria.mes.parameter.product.showdocument;

import com.datasweep.compatibility.client.ATRow;
import com.talvaria.mes.services.s88.ifc.recipe.IMESProcessParameterData;

import org.apache.commons.lang.StringUtils;

public class MESParamShowDocument0200 extends MESGeneratedParamShowDocument0200 implements IMESProcessParameterData
{

	public MESParamShowDocument0200(long dsRowId)
	{
		super(dsRowId);
	}
	
	public MESParamShowDocument0200(MESParamShowDocument0200 mesParamShowDocument0200)
	{
		super(mesParamShowDocument0200);
	}
	
	public MESParamShowDocument0200(ATRow atRow)
	{
		super(atRow);
	}

	public MESParamShowDocument0200()
	{
		super();
	}
	
	@Override
	public String getDataAsString()
	{
		// defaultString turns a null work instruction into an empty string, so getDataAsString
		// never returns null.
		return StringUtils.defaultString(getWorkInstruction());
	}
}
