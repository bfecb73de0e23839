/*
 * Read-only accessors shared by the basic and preview executor types: the phase, its activity set
 * step, status, runtime operation and order step.
 */
package com.talvaria.mes.apps.ebr.ifc.phase;

import com.datasweep.compatibility.client.ActivitySetStep;
import com.datasweep.compatibility.client.OrderStep;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtOperation;
import com.talvaria.mes.services.s88.ifc.recipe.IMESPhase;

/**
 * Basic methods of a phase executor.
 *
 */
public interface IPhaseExecutorMinimal {

	IMESPhase getPhase();

	ActivitySetStep getActivitySetStep();

	IPhaseExecutor.Status getStatus();

	IMESRtOperation getRtOperation();

	OrderStep getOrderStep();
}
