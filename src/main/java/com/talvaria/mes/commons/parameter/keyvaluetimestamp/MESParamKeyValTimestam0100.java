/*
 * Parameter object for a key/timestamp pair that exposes its data as a single display string
 * through IMESProcessParameterData.
 */
package com.talvaria.mes.commons.parameter.keyvaluetimestamp;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.services.s88.ifc.recipe.IMESProcessParameterData;

import org.apache.commons.lang3.StringUtils;

public class MESParamKeyValTimestam0100 extends MESGeneratedParamKeyValTimestam0100 implements IMESProcessParameterData
{
    public MESParamKeyValTimestam0100(long key)
    {
        super(key);
    }

    public MESParamKeyValTimestam0100(MESParamKeyValTimestam0100 source)
    {
        super(source);
    }

    public MESParamKeyValTimestam0100(ATRow baseATRow)
    {
        super(baseATRow);
    }

    public MESParamKeyValTimestam0100()
    {
        super();
    }

    /**
     * Joins the key and the value with "; " and writes empty text for either part when it is null.
     * For example, a null key with a null value gives "; ", and the key "Start" with no value
     * gives "Start; ".
     */
    public String getDataAsString()
    {
        StringBuilder data = new StringBuilder();
        Time dataValue = getDataValue();
        data.append(StringUtils.defaultString(getDataKey())).
        append("; ").
        append(dataValue != null ? dataValue.toString() : "");
        return data.toString();
    }
}
