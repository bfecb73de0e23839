/*
 * Query filter type for runtime process parameters that adds nothing to the generated filter it
 * extends.
 */
package com.talvaria.mes.services.s88.ifc.execution;

import com.talvaria.mes.services.s88.ifc.execution.generated.IMESGeneratedRtProcessParameterFilter;

@SuppressWarnings( "unused" )
public interface IMESRtProcessParameterFilter extends IMESGeneratedRtProcessParameterFilter
    {
    }
