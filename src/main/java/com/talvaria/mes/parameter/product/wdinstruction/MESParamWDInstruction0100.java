/*
 * Concrete parameter object that adds a text form of its three columns to meet the process
 * parameter data interface.
 */
package com.talvaria.mes.parameter.product.wdinstruction;

import com.datasweep.compatibility.client.ATRow;
import com.talvaria.mes.services.s88.ifc.recipe.IMESProcessParameterData;

public class MESParamWDInstruction0100 extends MESGeneratedParamWDInstruction0100 implements IMESProcessParameterData
{	
	public MESParamWDInstruction0100(long obid)
	{
		super(obid);
	}
	
	public MESParamWDInstruction0100(MESParamWDInstruction0100 source)
	{
		super(source);
	}
	
	public MESParamWDInstruction0100(ATRow atRow)
	{
		super(atRow);
	}

	public MESParamWDInstruction0100()
	{
		super();
	}

	@Override
	public String getDataAsString()
	{
		// A null column becomes an empty string, so columns "A", null and "C" give "A; ; C". The
		// result always has exactly two separators.
		String str1 = (this.getColumn1() != null ? this.getColumn1() : "");
		String str2 = (this.getColumn2() != null ? this.getColumn2() : "");
		String str3 = (this.getColumn3() != null ? this.getColumn3() : "");
		
		return str1 +"; " + str2 + "; " + str3;
	}
	

}
