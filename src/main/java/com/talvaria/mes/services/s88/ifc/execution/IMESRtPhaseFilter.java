package com.talvaria.mes.services.s88.ifc.execution;

import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectFilterWithCompletionTimeSorting;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectFilterWithCreationTimeSorting;
import com.talvaria.mes.services.s88.ifc.execution.generated.IMESGeneratedRtPhaseFilter;

/**
 * Interface of entity 'MESRtPhase'.<br>
 * <br>
 * Short description:<br>
 * MESRtOpPhase is the runtime part of the operation phase.<br>
 * It is instantiated by MESRtOperation at the operation life cycle runtime.<br>
 * Its data contains runtime occurrences of phase parameters and phase results.<br>
 * MESRtOpPhase is in 1:1 (bidirectional) relationship with the phase step which instantiated
 * it.<br>
 * <br>
 */
public interface IMESRtPhaseFilter
    extends IMESGeneratedRtPhaseFilter, IMESATObjectFilterWithCreationTimeSorting, IMESATObjectFilterWithCompletionTimeSorting
{

}
