package com.talvaria.mes.parameter.getstringproperty;

import com.datasweep.compatibility.client.ATRow;
import com.talvaria.mes.shared.ai.AutomationPropertySource0200;
import com.talvaria.mes.shared.ai.IAIPropertyProcessParameter0200;

/**
 * GetProperty parameter
 * <br> This is a generic parameter that takes the property from configuration and
 * <br> returns the data as string.
 * <br>
 */
public class MESParamGetStringProp0200 extends MESGeneratedParamGetStringProp0200 implements IAIPropertyProcessParameter0200
{

	public MESParamGetStringProp0200(long atRowId)
	{
		super(atRowId);
	}

	public MESParamGetStringProp0200(MESParamGetStringProp0200 original)
	{
		super(original);
	}


	public MESParamGetStringProp0200(ATRow atRow)
	{
		super(atRow);
	}

	public MESParamGetStringProp0200()
	{
		super();
	}

	
	@Override
	public String getDataAsString()
	{
		// The configured RS_Property value is returned unchanged as the data.
		return getProperty();
	}
	
	@Override
	public boolean isSetParameter()
	{
		// Always false: this parameter only reads a property.
		return false;
	}

	@Override
	public AutomationPropertySource0200 getAutomationPropertySource()
	{
		// Always null, as is the parameter value below; callers must cope with null.
		return null;
	}

	@Override
	public Object getParameterValue(String parameterPath)
	{
		return null;
	}
	
	
}
