/*
 * Script-facing filter for runtime process parameters that takes all of its methods from the
 * generated counterpart.
 */
package com.talvaria.mes.services.s88.ifc.execution;

import com.talvaria.mes.services.s88.ifc.execution.generated.IMESGeneratedRtProcessParameterFilterPNuts;

public interface IMESRtProcessParameterFilterPNuts extends IMESGeneratedRtProcessParameterFilterPNuts
    {
    }
