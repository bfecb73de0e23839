/*
 * Script-facing unit procedure filter. Here forStateIn takes a raw Collection, while the typed
 * filter expects S88RuntimeEntityState elements.
 */
package com.talvaria.mes.services.s88.ifc.execution;

import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.services.s88.ifc.execution.generated.IMESGeneratedRtUnitProcedureFilterPNuts;

import java.util.Collection;

public interface IMESRtUnitProcedureFilterPNuts extends IMESGeneratedRtUnitProcedureFilterPNuts
    {
    Response addOr( IMESRtUnitProcedureFilter filter );

    Response forStateIn( Collection states );
    }
