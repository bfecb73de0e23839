/*
 * Query filter for runtime unit procedures that also offers sorting by creation time and by
 * completion time through its two inherited sorting interfaces. Its own methods take either a
 * second filter of the same type or a collection of runtime states.
 */
package com.talvaria.mes.services.s88.ifc.execution;

import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectFilterWithCompletionTimeSorting;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectFilterWithCreationTimeSorting;
import com.talvaria.mes.services.s88.ifc.execution.generated.IMESGeneratedRtUnitProcedureFilter;

import java.util.Collection;

@SuppressWarnings( "unused" )
public interface IMESRtUnitProcedureFilter extends IMESGeneratedRtUnitProcedureFilter, IMESATObjectFilterWithCreationTimeSorting,
        IMESATObjectFilterWithCompletionTimeSorting
    {
    void addOr( IMESRtUnitProcedureFilter filter );
    void forStateIn( Collection<S88RuntimeEntityState> states );
    }
