// Stand-in for com.datasweep.plantops.common.services.ObjectRetrieval (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.plantops.common.services;

import com.datasweep.plantops.common.dataobjects.DATDefinition;
import com.datasweep.plantops.common.dataobjects.DUDADefinition;
import com.datasweep.plantops.common.exceptions.DatasweepServerException;

public class ObjectRetrieval {

    public DUDADefinition[] getUDADefinitions(short[] objectTypes, Object context) throws DatasweepServerException {
        return new DUDADefinition[objectTypes.length];
    }

    public DATDefinition getATDefinitionByName(String name, Object context) throws DatasweepServerException {
        return null;
    }
}
