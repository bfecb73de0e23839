/*
 * Query filter type for runtime stations that adds nothing to the generated station filter.
 */
package com.talvaria.mes.services.s88.ifc.execution;

import com.talvaria.mes.services.s88.ifc.execution.generated.IMESGeneratedRtStationFilter;

@SuppressWarnings( "unused" )
public interface IMESRtStationFilter extends IMESGeneratedRtStationFilter
    {
    }
