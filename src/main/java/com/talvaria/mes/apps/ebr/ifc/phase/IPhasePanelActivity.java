/*
 * Contract of the activity that shows runtime phases in a panel: it adds active and completed
 * phases, scrolls to a phase, manages phase event listeners and shuts down, while also receiving
 * phase completions.
 */
package com.talvaria.mes.apps.ebr.ifc.phase;

import com.datasweep.compatibility.ui.CControl;
import com.talvaria.mes.clientfw.pec.ifc.view.IScrollSupport;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;

import java.util.List;

/**
 * Activity providing the phase panel.
 *
 */
public interface IPhasePanelActivity extends IPhaseCompletionListener {
	void enableScrollSupport(IScrollSupport scrollSupport);

	void addActivePhase(final IMESRtPhase rtPhase);

	void addAllCompletedPhases(final List<IMESRtPhase> completedPhases);

	void scrollToRtPhase(final IMESRtPhase rtPhase);

	void addPhaseEventListener(IPhaseEventListener phaseEventListener);

	void removePhaseEventListener(IPhaseEventListener phaseEventListener);

	boolean isVisible();

	CControl getCComponent();

	void shutdown();

}
