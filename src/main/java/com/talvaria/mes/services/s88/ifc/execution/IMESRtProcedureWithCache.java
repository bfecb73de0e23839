/*
 * Runtime procedure that its runtime unit procedures can be preloaded into, as a typed list.
 */
package com.talvaria.mes.services.s88.ifc.execution;

import java.util.List;

public interface IMESRtProcedureWithCache extends IMESRtProcedure
    {
    public void populateCache( final List<IMESRtUnitProcedure> unitProcedures );
    }
