/*
 * Wraps one row of the RS_ParamTextValid0201 definition as an object with three columns: a
 * reference text, a default text and a Boolean editable flag. Every getter reads its column from
 * the inherited dgtATRow. Every setter first reads the old value, then writes the row, then
 * reports the old and new value through the inherited pcs. The static helpers create the matching
 * filter and turn its matches into MESParamTextValid0201 instances, not into this generated type.
 */
package com.talvaria.mes.parameter.product.textvalidation;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.objects.BulkSaveableMESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;

import java.util.List;

public class MESGeneratedParamTextValid0201 extends BulkSaveableMESATObject
{
	/**
	 * Definition name that ties this class to its table; MESRtParamTextValid0201 overrides
	 * getATDefinitionName to point at another one.
	 */
	protected static final String ATDEFINITION_NAME = "RS_ParamTextValid0201";
	
	public String getATDefinitionName()
	{
		return ATDEFINITION_NAME;
	}
	
    public MESGeneratedParamTextValid0201(long id)
	{
		super(id);
	}
    
    public MESGeneratedParamTextValid0201(MESGeneratedParamTextValid0201 source)
    {
        super(source);
    }

	public MESGeneratedParamTextValid0201(ATRow row)
	{
		super(row);
	}
    
    public MESGeneratedParamTextValid0201()
    {
        super();
    }
    
	public static MESParamTextValid0201Filter createFilter(final Server server)
	{
		return new MESParamTextValid0201Filter(server);
	}

	public static MESParamTextValid0201Filter createFilter() 
	{
		return new MESParamTextValid0201Filter();
	}
    
	/**
	 * The filter decides which rows match, and each match is built as MESParamTextValid0201, so
	 * its default filling runs.
	 */
	public static List<MESParamTextValid0201> getFilteredObjects(final MESParamTextValid0201Filter filter)
	{
		return MESATObject.getFilteredMESATObjectList(filter, MESParamTextValid0201.class);
	}

    @Override
    public boolean refresh()
    {
        // A failed base refresh is passed on as false.
        if (!super.refresh())
            return false;
        
        return true;
    }

	public String getReferenceValue()
    {
        return (String) dgtATRow.getValue("RS_ReferenceValue");
    }

    public void setReferenceValue(final String referenceValue)
    {
        // The old value must be read before the write, or the change event would carry the new
        // value twice.
        final String oldReferenceValue = getReferenceValue();

        dgtATRow.setValue("RS_ReferenceValue", referenceValue);
        pcs.firePropertyChange("referenceValue", oldReferenceValue, referenceValue);
    }
    
	public String getDefaultValue()
    {
        return (String) dgtATRow.getValue("RS_DefaultValue");
    }

    public void setDefaultValue(final String defaultValue)
    {
        final String oldDefaultValue = getDefaultValue();

        dgtATRow.setValue("RS_DefaultValue", defaultValue);
        pcs.firePropertyChange("defaultValue", oldDefaultValue, defaultValue);
    }
    
	/**
	 * Can be null for a row whose column was never set; MESParamTextValid0201 fills in true.
	 */
	public Boolean getValueEditable()
    {
        return (Boolean) dgtATRow.getValue("RS_ValueEditable");
    }

    public void setValueEditable(final Boolean valueEditable)
    {
        final Boolean oldValueEditable = getValueEditable();

        dgtATRow.setValue("RS_ValueEditable", valueEditable);
        pcs.firePropertyChange("valueEditable", oldValueEditable, valueEditable);
    }
}
