/*
 * Wraps one row of the RS_ParamWDInstruction0100 AT definition as an object with three string
 * columns, all read and written through the inherited dgtATRow. Each setter reads the old value
 * first, writes the row, then fires a property change on pcs, so listeners get both values. The
 * static createFilter methods build the matching filter, and getFilteredObjects turns that
 * filter's matches into MESParamWDInstruction0100 objects.
 */
package com.talvaria.mes.parameter.product.wdinstruction;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.objects.BulkSaveableMESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;

import java.util.List;

public class MESGeneratedParamWDInstruction0100 extends BulkSaveableMESATObject
{
	protected static final String ATDEFINITION_NAME = "RS_ParamWDInstruction0100";
	
	/**
	 * Subclasses override this to put the same columns on another AT definition, as
	 * MESRtParamWDInstruction0100 does.
	 */
	@Override
	public String getATDefinitionName()
	{
		return ATDEFINITION_NAME;
	}
	
	
	
	public MESGeneratedParamWDInstruction0100(long obid)
	{
		super(obid);
	}
	
	public MESGeneratedParamWDInstruction0100(MESGeneratedParamWDInstruction0100 source)
	{
		super(source);
	}
	
	public MESGeneratedParamWDInstruction0100(ATRow atRow)
	{
		super(atRow);
	}
	
	public MESGeneratedParamWDInstruction0100()
	{
		super();
	}
	
	
	
	public static MESParamWDInstruction0100Filter createFilter(Server server)
	{
		return new MESParamWDInstruction0100Filter(server);
	}
	
	public static MESParamWDInstruction0100Filter createFilter()
	{
		return new MESParamWDInstruction0100Filter();
	}

	public static List<MESParamWDInstruction0100> getFilteredObjects(MESParamWDInstruction0100Filter filter)
	{
		// The list elements are built as MESParamWDInstruction0100.
		return MESATObject.getFilteredMESATObjectList(filter, MESParamWDInstruction0100.class);
	}
	
	
	
	@Override
	public boolean refresh()
	{
		// Adds no steps of its own and returns false as soon as the inherited refresh fails.
		if (!super.refresh())
		{
			return false;
		}
		
		
		return true;
	}
	

	
	public String getColumn1()
	{
		// The cast assumes the column holds a String, and a null value comes back as null.
		return (String) dgtATRow.getValue("RS_Column1");
	}

	public void setColumn1(String value)
	{
		// The old value is read before the write so the event carries it. Event names are the
		// lower-case bean names, not the RS_ column names.
		String oldValue = getColumn1();
		dgtATRow.setValue("RS_Column1", value);
		pcs.firePropertyChange("column1", oldValue, value);
	}

	public String getColumn2()
	{
		return (String) dgtATRow.getValue("RS_Column2");
	}

	public void setColumn2(String value)
	{
		String oldValue = getColumn2();
		dgtATRow.setValue("RS_Column2", value);
		pcs.firePropertyChange("column2", oldValue, value);
	}

	public String getColumn3()
	{
		return (String) dgtATRow.getValue("RS_Column3");
	}

	public void setColumn3(String value)
	{
		String oldValue = getColumn3();
		dgtATRow.setValue("RS_Column3", value);
		pcs.firePropertyChange("column3", oldValue, value);
	}

}
