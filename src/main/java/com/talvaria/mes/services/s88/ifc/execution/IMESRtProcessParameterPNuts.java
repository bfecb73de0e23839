/*
 * Script-facing runtime process parameter that adds the referenced-entity accessors and the
 * reference key of the typed interface to the generated script methods, each returning a Response.
 */
package com.talvaria.mes.services.s88.ifc.execution;

import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.services.s88.ifc.execution.generated.IMESGeneratedRtProcessParameterPNuts;

public interface IMESRtProcessParameterPNuts extends IMESGeneratedRtProcessParameterPNuts
    {
    Response getReferencedRuntimeEntity();

    Response getRefProcessParameterKey();

    Response populateRuntimeEntity( IRuntimeEntity runtimeEntity );

    Response setReferencedRuntimeEntity( IRuntimeEntity runtimeEntity );
    }
