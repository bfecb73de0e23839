/*
 * Runtime variant of the string-property parameter that keeps all of the parent's behaviour.
 */
package com.talvaria.mes.parameter.getstringproperty;

import com.datasweep.compatibility.client.ATRow;

public class MESRtParamGetStringProp0200 extends MESParamGetStringProp0200 {

	/** Constant for the MESC-definition-name */
	protected static final String ATDEFINITION_NAME = "RS_RtParGetStringProp0200";

	public String getATDefinitionName()
	{
		return ATDEFINITION_NAME;
  }	

	public MESRtParamGetStringProp0200(long atRowId) 
	{
		super(atRowId);
	}

	public MESRtParamGetStringProp0200(MESParamGetStringProp0200 original)
	{
		super(original);
	}
  
  public MESRtParamGetStringProp0200(ATRow atRow)
  {
  	super (atRow);
  }

	public MESRtParamGetStringProp0200()
	{
		super();
	}

}
