package com.talvaria.mes.parameter.opcgetnumericproperty;

import com.datasweep.compatibility.client.ATRow;
import com.talvaria.mes.shared.ai.AutomationPropertySource0200;
import com.talvaria.mes.shared.ai.IAIPropertyProcessParameter0200;

/**
 * A Designer parameter processor that manages attributes of a Get Numeric Property parameter for Automation Interface
 * based automation equipment.
 */
public class MESParamOPCGetNumProp0100 extends MESGeneratedParamOPCGetNumProp0100 implements IAIPropertyProcessParameter0200
{
    /**
     * Constructor public use only.
     *
     * @param rowOID  The OID.
     */
    public MESParamOPCGetNumProp0100(long rowOID)
    {
        super(rowOID);
    }

    /**
     * Copy constructor for public use only.
     *
     * @param copyObject  The object we want to copy.
     */
    public MESParamOPCGetNumProp0100(MESParamOPCGetNumProp0100 copyObject)
    {
        super(copyObject);
    }

    /**
     * Constructor that takes an ATRow.
     *
     * @param row  The row to load from.
     */
    public MESParamOPCGetNumProp0100(ATRow row)
    {
        super(row);
    }


    public MESParamOPCGetNumProp0100()
    {
        super();
    }

    @Override
    public String getDataAsString()
    {
        // A property that was never set is reported as an empty string, so this method never
        // returns null.
        return ((getProperty() != null) ? getProperty() : "");
    }

    @Override
    public boolean isSetParameter()
    {
        // Always false; this parameter only reads a property and never writes one.
        return false;
    }

    @Override
    public AutomationPropertySource0200 getAutomationPropertySource()
    {

        // Always null, so callers of the interface must handle a missing source.
        return null;
    }

    @Override
    public Object getParameterValue(String parameterName)
    {
         // Always null for any name, including null.
         return null;
    }


}
