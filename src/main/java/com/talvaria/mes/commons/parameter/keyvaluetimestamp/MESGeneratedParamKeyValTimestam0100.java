/*
 * Wraps one row of the RS_ParamKeyValTimestam0100 AT definition as a bulk-saveable object holding
 * a string key in RS_DataKey and a Time value in RS_DataValue. Getters read the columns straight
 * from dgtATRow. Setters write the row and then fire a property change with the prior and new
 * value, so the row holds the state and listeners only observe it. Saving goes through
 * prepareATRowForSave and the final Save, and both hand their work to the base class.
 */
package com.talvaria.mes.commons.parameter.keyvaluetimestamp;

import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.objects.BulkSaveableMESATObject;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

public abstract class MESGeneratedParamKeyValTimestam0100 extends  BulkSaveableMESATObject
{
    protected final static String ATDEFINITION_NAME = "RS_ParamKeyValTimestam0100";

    /**
     * A subclass that maps to another definition must override this method, because a static field
     * of the same name would only hide this constant.
     */
    public String getATDefinitionName()
    {
        return ATDEFINITION_NAME;
    }

    public MESGeneratedParamKeyValTimestam0100(long key)
    {
        super(key);
    }
    
    public MESGeneratedParamKeyValTimestam0100(MESGeneratedParamKeyValTimestam0100 source)
    {
        super(source);
    }

    public MESGeneratedParamKeyValTimestam0100(com.datasweep.compatibility.client.ATRow baseATRow)
    {
        super(baseATRow);
    }

    public MESGeneratedParamKeyValTimestam0100()
    {
        super();
    }

    @Override
    protected void synchronizeAfterATRowRefresh()
    {
        super.synchronizeAfterATRowRefresh();
    }
    public String getDataKey()
    {
        return (String)this.dgtATRow.getValue("RS_DataKey");
    }
    public void setDataKey(String value)
    {
        // The old value is read before the write so that the change event can carry both the
        // previous and the new key.
        String old = getDataKey();
        this.dgtATRow.setValue("RS_DataKey", value);
        this.pcs.firePropertyChange("dataKey", old, value);
    }
    public com.datasweep.compatibility.ui.Time getDataValue()
    {
        return (com.datasweep.compatibility.ui.Time)this.dgtATRow.getValue("RS_DataValue");
    }
    public void setDataValue(com.datasweep.compatibility.ui.Time value)
    {
        // The same read-before-write order applies here, so listeners receive the previous
        // timestamp alongside the new one.
        com.datasweep.compatibility.ui.Time old = getDataValue();
        this.dgtATRow.setValue("RS_DataValue", value);
        this.pcs.firePropertyChange("dataValue", old, value);
    }

    @Override
    public Response prepareATRowForSave(boolean isBulkSave)
    {
        return super.prepareATRowForSave(isBulkSave);
    }
    
    @Override
    @SuppressFBWarnings(value = "NM_METHOD_NAMING_CONVENTION", justification = "super class")
    public final void Save(com.datasweep.compatibility.ui.Time timeStamp, String comment, AccessPrivilege accessPrivilege) throws DatasweepException
    {
        super.Save(timeStamp, comment, accessPrivilege);
    }
}
