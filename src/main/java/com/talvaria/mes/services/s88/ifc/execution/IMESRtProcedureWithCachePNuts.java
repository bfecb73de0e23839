/*
 * Script-facing counterpart of the cached procedure, where populateCache takes an untyped list and
 * returns a Response.
 */
package com.talvaria.mes.services.s88.ifc.execution;

import com.datasweep.compatibility.client.Response;

import java.util.List;

public interface IMESRtProcedureWithCachePNuts extends IMESRtProcedurePNuts
    {
    Response populateCache( List unitProcedures );
    }
