/*
 * Holds the parameters belonging to one batch: the batch ID is fixed at construction and
 * parameters are appended to an insertion-ordered list, with duplicates kept. toString prints the
 * batch ID followed by each parameter on its own line.
 */
package com.talvaria.mes.dcs.impl.data;

import com.talvaria.mes.dcs.ifc.DCSStringConstants;
import com.talvaria.mes.dcs.ifc.data.IDCSBatchParameter;
import com.talvaria.mes.dcs.ifc.data.IDCSBatchParameterCollection;

import java.util.ArrayList;
import java.util.Collection;

/**
 * See IDCSBatchParameterCollection 
 */
public class DCSBatchParameterCollection implements IDCSBatchParameterCollection {

    private final String batchID;
    private final Collection<IDCSBatchParameter> parameters;
    
    public DCSBatchParameterCollection(String batchID) {
        this.batchID = batchID;
        this.parameters = new ArrayList<>();
    }

    @Override
    public Collection<IDCSBatchParameter> getDCSBatchParameters() {
        // Returns the backing list itself, so callers can read or change its contents directly.
        return parameters;
    }

    @Override
    public String getBatchID() {
        return batchID;
    }

    @Override
    public void addDCSBatchParameter(IDCSBatchParameter parameter) {
        parameters.add(parameter);
    }
    
    @Override
    public String toString() {
        StringBuilder outString = new StringBuilder();
        DataHelper.appendField(outString,"BatchID: ", this.batchID);
        outString.append(parameterToString());
        return outString.toString();
    }
    
    private String parameterToString() {
        StringBuilder outString = new StringBuilder(); 
        // Each parameter is rendered through its own toString and followed by a line break, so an
        // empty collection adds nothing after the batch ID.
        for (IDCSBatchParameter singleParameter : parameters) {
            outString.append(singleParameter);
            outString.append(DCSStringConstants.LINE_BREAK);
        }
        return outString.toString();
    }
}
