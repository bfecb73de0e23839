/*
 * Runtime unit procedure that can be preloaded through three populate methods: one for runtime
 * operations, one for operation runtime templates, and one for template-derived runtime
 * operations.
 */
package com.talvaria.mes.services.s88.ifc.execution;

import java.util.List;

public interface IMESRtUnitProcedureWithCache extends IMESRtUnitProcedure
    {
    public void populateCache( List<IMESRtOperation> rtOperations );
    public void populateCacheOperationRuntimeTemplate( List<IMESOperationRtTemplate> operationRtTemplates );
    public void populateCacheTemplateDerived( List<IMESRtOperation> rtOperations );
    }
