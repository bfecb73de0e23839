/*
 * Script-facing counterpart of the cached unit procedure, where each populate method takes an
 * untyped List and returns a Response.
 */
package com.talvaria.mes.services.s88.ifc.execution;

import com.datasweep.compatibility.client.Response;

import java.util.List;

public interface IMESRtUnitProcedureWithCachePNuts extends IMESRtUnitProcedurePNuts
    {
    Response populateCache( List rtOperations );

    Response populateCacheOperationRuntimeTemplate( List operationRtTemplates );

    Response populateCacheTemplateDerived( List rtOperations );
    }
