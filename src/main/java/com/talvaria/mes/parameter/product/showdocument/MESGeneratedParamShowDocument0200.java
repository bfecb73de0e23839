/*
 * Wraps one row of the "RS_ParamShowDocument0200" table and exposes its work-instruction column as
 * a bean property. Static helpers create filters over that table and turn a filter's matches into
 * MESParamShowDocument0200 objects. setWorkInstruction writes the row value first and then fires a
 * property change so listeners receive both the old and the new value.
 */
package com.talvaria.mes.parameter.product.showdocument;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.objects.BulkSaveableMESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;

import java.util.List;

public class MESGeneratedParamShowDocument0200 extends BulkSaveableMESATObject
{
	/**
	 * Table definition name. A subclass overrides getATDefinitionName with its own name, so read
	 * the name through that method rather than this constant.
	 */
	protected static final String ATDEFINITION_NAME = "RS_ParamShowDocument0200";

	@Override
	public String getATDefinitionName()
	{
		return ATDEFINITION_NAME;
	}
	
	public MESGeneratedParamShowDocument0200(long dsRowId) 
	{
		super(dsRowId);
	}
  
  public MESGeneratedParamShowDocument0200(MESGeneratedParamShowDocument0200 mesParamShowDocument0200)
	{
		super(mesParamShowDocument0200);
	}

	public MESGeneratedParamShowDocument0200(ATRow atRow)
	{
		super(atRow);
	}

	public MESGeneratedParamShowDocument0200() 
	{
	}

	public static MESParamShowDocument0200Filter createFilter(Server dgtServer)
	{
		return new MESParamShowDocument0200Filter(dgtServer);
	}

	public static MESParamShowDocument0200Filter createFilter()
	{
		return new MESParamShowDocument0200Filter();
	}
	
	public static List<MESParamShowDocument0200> getFilteredObjects(MESParamShowDocument0200Filter filter)
	{
		// The class argument makes each matching row come back as the concrete
		// MESParamShowDocument0200 rather than this generated base.
		return MESATObject.getFilteredMESATObjectList(filter, MESParamShowDocument0200.class);
	}

	public String getWorkInstruction()
	{
		// The cast assumes the column holds a String, and it yields null when the row has no
		// value.
		return (String) dgtATRow.getValue("RS_WorkInstruction");
	}
	
	public void setWorkInstruction(String newWorkInstruction)
	{
		// The old value is read before the write so the change event can carry both values.
		String oldWorkInstruction = getWorkInstruction();
		dgtATRow.setValue( "RS_WorkInstruction" , newWorkInstruction);
		pcs.firePropertyChange("workInstruction", oldWorkInstruction, newWorkInstruction);
	}
}
