package com.talvaria.mes.services.eqm.impl;

import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.exceptions.MESTransitionFailedException;
import com.talvaria.mes.commons.base.ifc.utility.Pair;
import com.talvaria.mes.commons.deviation.ifc.IMESSignature;
import com.talvaria.mes.services.s88.ifc.MESReleaseGroupException;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;
import com.talvaria.mes.services.s88.ifc.execution.equipment.statusgraph.IS88StatusGraphFireTriggerResult;
import com.talvaria.mes.services.s88.ifc.execution.equipment.statusgraph.MESFireStatusGraphTriggersFailedException;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88Equipment;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraphAssignment;

import java.util.List;

/**
 * Binds and releases an equipment's execution group for a runtime phase, and simulates status
 * graph triggers. Binding and single release report failure as MESTransitionFailedException, group
 * release as MESReleaseGroupException. The simulation runs the FSM graph trigger on every
 * equipment of the named resource group and pairs each result with its status graph assignment.
 */
public interface IExecutionWrapper {
	/**
	 * Bind exc group from parent.
	 * 
	 * @param eqm
	 * @param associatedPhase
	 * @throws MESTransitionFailedException
	 */
	void bindExcGroup(final IMESS88Equipment eqm, final IMESRtPhase associatedPhase)
			throws MESTransitionFailedException;

	/**
	 * @param eqm
	 * @param associatedPhase
	 * @throws MESReleaseGroupException
	 */
	void releaseExcGroup(final IMESS88Equipment eqm, final IMESRtPhase associatedPhase)
			throws MESReleaseGroupException;

	/**
	 * @param eqm
	 * @param associatedPhase
	 * @throws MESTransitionFailedException
	 */
	void releaseExc(final IMESS88Equipment eqm, final IMESRtPhase associatedPhase)
			throws MESTransitionFailedException;

	/**
	 * Simuliere die Ausführung des FsmGraphTriggers auf alle Equipments der
	 * gegebenen Ressourcen-Gruppe.
	 * 
	 * @param rtObj
	 * @param currentOperation
	 * @param resourceName
	 * @param signature
	 * @throws MESFireStatusGraphTriggersFailedException
	 * @return List of IS88StatusGraphFireTriggerResult paired with the
	 *         related IMESS88StatusGraphAssignment.
	 */
	List<Pair<IMESS88StatusGraphAssignment,IS88StatusGraphFireTriggerResult>> simulateFireGraphTriggerOnGroup(IMESS88Equipment rtObj, IMESChoiceElement currentOperation, String resourceName,
			IMESSignature signature) throws MESFireStatusGraphTriggersFailedException;
}
