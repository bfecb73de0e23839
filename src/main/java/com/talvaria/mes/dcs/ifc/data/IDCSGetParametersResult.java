/*
 * Result of a parameter read, converted from ShowDCSParametersDataAreaType through
 * IConvertableResultBean. It holds values per requested parameter and a table.
 */
package com.talvaria.mes.dcs.ifc.data;

import com.talvaria.mes.dcs.ifc.ShowDCSParametersDataAreaType;

import java.util.Map;

public interface IDCSGetParametersResult extends
        IConvertableResultBean<ShowDCSParametersDataAreaType, IDCSGetParametersResult> {

    /**
     * Keys are IDCSGetParameter descriptors, so lookups depend on how implementations define
     * equals and hashCode.
     */
    public Map<IDCSGetParameter, IDCSParameterValue> getParameterValues();

    public void setParameterValues(Map<IDCSGetParameter, IDCSParameterValue> parameterValues);

    /**
     * Returns the table of the result.
     *
     * @return the table
     */
    public IDCSTable getTable();

    public void setTable(IDCSTable table);



}
