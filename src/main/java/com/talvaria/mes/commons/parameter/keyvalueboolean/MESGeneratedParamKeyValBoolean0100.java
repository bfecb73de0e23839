/*
 * Wraps one row of the AT definition RS_ParamKeyValBoolean0100 as a typed object holding a String
 * key and a Boolean value. Each getter reads its column from dgtATRow and casts the result. Each
 * setter captures the old value, writes the column, then fires a change event on pcs, so listeners
 * see both values. Saving is passed to the bulk-saveable superclass unchanged.
 */
package com.talvaria.mes.commons.parameter.keyvalueboolean;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.objects.BulkSaveableMESATObject;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

public abstract class MESGeneratedParamKeyValBoolean0100 extends BulkSaveableMESATObject

    {

    /**
     * The subclass MESRtParamKeyValBoolean0100 hides this name with its own and overrides
     * getATDefinitionName, so these same column accessors also serve the runtime definition.
     */
    protected static final String ATDEFINITION_NAME = "RS_ParamKeyValBoolean0100";

    public String getATDefinitionName()
        {
        return ATDEFINITION_NAME;
        }

    public MESGeneratedParamKeyValBoolean0100(long key)
        {
        super(key);
        }

    public MESGeneratedParamKeyValBoolean0100(MESGeneratedParamKeyValBoolean0100 source)
        {
        super(source);
        }

    public MESGeneratedParamKeyValBoolean0100(ATRow baseATRow)
        {
        super(baseATRow);
        }

    public MESGeneratedParamKeyValBoolean0100()
        {
        }

    @Override
    protected void synchronizeAfterATRowRefresh()
        {
        super.synchronizeAfterATRowRefresh();
        }

    /**
        <pre>
        AT: RS_ParamKeyValBoolean0100 - Attribute: RS_DataKey
        </pre>
     */
    public String getDataKey()
        {
        return (String)dgtATRow.getValue("RS_DataKey");
        }



    public void setDataKey(String value)
        {
        // The old value must be read before setValue; read afterwards, the event would report the
        // new value as both old and new.
        String oldValue  = getDataKey();
        dgtATRow.setValue("RS_DataKey", value);
        // Listeners subscribe under "dataKey", not the column name "RS_DataKey".
        pcs.firePropertyChange("dataKey", oldValue, value);
        }



    /**
        <pre>
        AT: RS_ParamKeyValBoolean0100 - Attribute: RS_DataValue
        </pre>
     */
    public Boolean getDataValue()
        {
        return (Boolean)dgtATRow.getValue("RS_DataValue");
        }



    public void setDataValue(Boolean value)
        {
        // Captured before the write for the same reason as in setDataKey; the event name here is
        // "dataValue".
        Boolean oldValue  = getDataValue();
        dgtATRow.setValue("RS_DataValue", value);
        pcs.firePropertyChange("dataValue", oldValue, value);
        }


    @Override
    public Response prepareATRowForSave(boolean isBulkSave)
        {
        // Pure pass-through, so bulk and single saves prepare the row exactly as the superclass
        // does.
        return super.prepareATRowForSave(isBulkSave);
        }

    @Override
    @SuppressFBWarnings(value = "NM_METHOD_NAMING_CONVENTION", justification = "super class")
    @SuppressWarnings("deprecation")
    public final void Save(Time saveTime, String comment, AccessPrivilege accessPriv) throws DatasweepException
        {
        super.Save(saveTime, comment, accessPriv);
        }

}
//******************************************************************************
// end of file
//******************************************************************************
