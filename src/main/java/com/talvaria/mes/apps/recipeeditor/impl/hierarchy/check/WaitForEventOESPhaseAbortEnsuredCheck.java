/*
 * Groups the wait-for-event OES phases and the send event phases by their unit procedure, and
 * warns on each wait-for-event phase whose unit procedure holds no send event phase.
 * setRecipeStructureModel fills both multi sets from the whole model, so it has to run before
 * graph changes arrive. After that, elementGraphModelChanged only applies the phases that each
 * change event adds or removes, and reruns the full check when either set changed. The full check
 * first removes this check's messages and then reports again from the two sets. The phase kind is
 * decided by matching against the phase lib name lists held in FieldHolder.
 */
package com.talvaria.mes.apps.recipeeditor.impl.hierarchy.check;

import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IElementContainerGraphModelChangedEvent;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElement;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeStructureModel;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.check.AbstractRecipeStructureCheck;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.check.fw.CheckMessageLevel;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.check.fw.CheckMessageReferenceKind;
import com.talvaria.mes.commons.base.ifc.utility.MultiSet;
import com.talvaria.mes.services.s88.ifc.HierarchyLevel;

import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/**
 * All wait for event OES phases must be paired with at least one send event
 * phase in the same unit procedure. If not, a warning is reported.
 */
public class WaitForEventOESPhaseAbortEnsuredCheck extends AbstractRecipeStructureCheck
{
	/**
	 * Resource key for the warning text, which gets the phase name as its single format argument.
	 */
	private final static String WAIT_FOR_EVENT_OES_ABORT_NOT_ENSURED_MSG_ID = "waitForEventOESPhaseMissingSendEvent_ErrorMsg";
	private final static String WAIT_FOR_EVENT_OES_ABORT_NOT_ENSURED_MSG_TYPE = "0140RS";

	/**
	 * Keys are unit procedures and values are the wait-for-event OES phases below them; both sets
	 * are kept in step by setRecipeStructureModel and elementGraphModelChanged.
	 */
	private final MultiSet<IRecipeElement, IRecipeElement> waitForEventPhasesWithUnitProcedure = new MultiSet<>();
	private final MultiSet<IRecipeElement, IRecipeElement> sendEventPhasesWithUnitProcedure = new MultiSet<>();

	/**
	 * 
	 * @see com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.check.fw.IRecipeStructureCheck#setRecipeStructureModel(com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeStructureModel)
	 */
	@Override
	public void setRecipeStructureModel(IRecipeStructureModel recipeStructureModel)
	{
		super.setRecipeStructureModel(recipeStructureModel);
		List<IRecipeElement> unitProcedures = recipeStructureModel.getAllElements(HierarchyLevel.UNIT_PROCEDURE);
		for (IRecipeElement up : unitProcedures)
		{
			// Each phase under the unit procedure is tested against both predicates independently,
			// so a phase whose lib matches both lists is counted in both sets.
			List<IRecipeElement> allPhases = up.getDescendants(HierarchyLevel.PHASE);
			waitForEventPhasesWithUnitProcedure.addAll(up, getAllWaitForEventPhases(allPhases));
			sendEventPhasesWithUnitProcedure.addAll(up, getAllSendEventPhases(allPhases));
		}
	}

	private List<IRecipeElement> getAllWaitForEventPhases(List<IRecipeElement> allPhases)
	{
		return allPhases.stream().filter(WaitForEventOESPhaseAbortEnsuredCheck::isWaitForEventOESPhase).collect(Collectors.toList());
	}

	private Collection<? extends IRecipeElement> getAllSendEventPhases(List<IRecipeElement> allPhases)
	{
		return allPhases.stream().filter(WaitForEventOESPhaseAbortEnsuredCheck::isSendEventPhase).collect(Collectors.toList());
	}

	/**
	 * 
	 * @see com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.check.fw.IRecipeStructureCheck#checkRecipeStructureModelCompletely()
	 */
	@Override
	public void checkRecipeStructureModelCompletely()
	{
		// Dropping this check's earlier messages first means a unit procedure that has gained a
		// send event phase loses its old warnings instead of keeping them.
		this.getCheckMessagesModel().removeAll(this);
		for (Iterator iterator = waitForEventPhasesWithUnitProcedure.keySet().iterator(); iterator.hasNext();)
		{
			IRecipeElement up = (IRecipeElement) iterator.next();
			// Example: a unit procedure with two wait-for-event phases and no send event phase
			// gets two warnings, one per phase; adding one send event phase makes the count 1 and
			// no warning is reported.
			if (waitForEventPhasesWithUnitProcedure.getValueCount(up) > 0 && sendEventPhasesWithUnitProcedure.getValueCount(up) <= 0)
			{
				reportUnitProcedureContainsWaitForEventOESButNoSendEventPhase(up);
			}
		}
	}

	/**
	 * 
	 * @see com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.check.fw.IRecipeStructureCheck#elementGraphModelChanged(com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IElementContainerGraphModelChangedEvent)
	 */
	@Override
	public void elementGraphModelChanged(IElementContainerGraphModelChangedEvent event)
	{
		// Both updates run as separate statements, so each set absorbs the event even when the
		// other one already changed.
		boolean updatedWaitForEvent = updateMultiSet(event, waitForEventPhasesWithUnitProcedure, WaitForEventOESPhaseAbortEnsuredCheck::isWaitForEventOESPhase);
		boolean updateSendEven = updateMultiSet(event, sendEventPhasesWithUnitProcedure, WaitForEventOESPhaseAbortEnsuredCheck::isSendEventPhase);
		boolean changed = updatedWaitForEvent || updateSendEven;
		if (changed)
		{
			checkRecipeStructureModelCompletely();
		}

	}

	/**
	 * 
	 * @see com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.check.AbstractRecipeStructureCheck#elementRenamed(com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElement,
	 *      java.lang.String, java.lang.String)
	 */
	@Override
	protected void elementRenamed(IRecipeElement recipeElement, String oldName, String newName)
	{
		// Only phase names appear in this check's messages, so renames on other levels need no
		// rerun.
		if (recipeElement.getLevel() == HierarchyLevel.PHASE)
		{
			// The full check runs only when the renamed phase actually had messages from this
			// check, which this call has just removed.
			if (getCheckMessagesModel().removeAll(this, recipeElement))
			{
				// the messages contain the phase name, so they are created again
				checkRecipeStructureModelCompletely();
			}
		}
	}

	/**
	 * Adds the matching added phases to and removes the matching removed phases from the given multi set.
	 *
	 * @return true if any matching phase was added or removed
	 */
	private boolean updateMultiSet(IElementContainerGraphModelChangedEvent event, MultiSet<IRecipeElement, IRecipeElement> multiSet, Predicate<IRecipeElement> filterPredicate)
	{
		MultiSet<IRecipeElement, IRecipeElement> added = createMultiSet(event.getAddedElementsIncludingTheirDescendants(), filterPredicate);
		// Additions are applied before removals.
		multiSet.addAll(added);
		MultiSet<IRecipeElement, IRecipeElement> removed = createMultiSet(event.getRemovedElementsIncludingTheirDescendants(), filterPredicate);
		// Removal goes by the phase values alone, whatever unit procedure they were grouped under.
		multiSet.removeAllValues(removed.values());
		// A change is reported as soon as any matching phase was added or removed, even if a
		// removed phase was not in the set.
		return !added.isEmpty() || !removed.isEmpty();
	}

	/**
	 * Groups the matching phases by their unit procedure.
	 */
	private MultiSet<IRecipeElement, IRecipeElement> createMultiSet(Collection<IRecipeElement> phases, Predicate<IRecipeElement> predicate)
	{
		MultiSet<IRecipeElement, IRecipeElement> result = new MultiSet<>();
		for (IRecipeElement phase : phases)
		{
			if (predicate.test(phase))
			{
				IRecipeElement up = phase.getAncestorOnLevel(HierarchyLevel.UNIT_PROCEDURE);
				// A matching phase with no unit procedure ancestor is left out, so it never takes
				// part in the check.
				if (up != null)
					result.add(up, phase);
			}
		}
		return result;
	}

	private static boolean isWaitForEventOESPhase(IRecipeElement recipeElement)
	{
		return FieldHolder.WAIT_FOR_EVENT_OES_PHASELIBS.hasMatchingPhaseLib(recipeElement);
	}

	private static boolean isSendEventPhase(IRecipeElement recipeElement)
	{
		return FieldHolder.SEND_EVENT_PHASELIBS.hasMatchingPhaseLib(recipeElement);
	}

	private void reportUnitProcedureContainsWaitForEventOESButNoSendEventPhase(IRecipeElement up)
	{
		// Every wait-for-event phase of the unit procedure gets its own warning, attached to the
		// phase element; that lets elementRenamed find the warning by the phase.
		List<IRecipeElement> waitforEventOESPhases = this.waitForEventPhasesWithUnitProcedure.getValuesAsList(up);
		for (IRecipeElement phase : waitforEventOESPhases)
		{
			String phaseName = phase.getName();
			String message = getLocalizedMessage(WAIT_FOR_EVENT_OES_ABORT_NOT_ENSURED_MSG_ID, new Object[] { phaseName });
			this.getCheckMessagesModel().addMessage(message, WAIT_FOR_EVENT_OES_ABORT_NOT_ENSURED_MSG_TYPE, CheckMessageLevel.WARNING,
					CheckMessageReferenceKind.ELEMENT,
					phase, this);
		}
	}

	/**
	 * The FieldHolder is used for lazy loading the fields holding the lists of
	 * phase lib names that contain wait for event OES and send event phases.
	 */
	private static class FieldHolder
	{
		private static final List<String> DEFAULT_WAIT_FOR_EVENT_OES_PHASELIBS = Arrays.asList("Wait for Event (OES) (RS) [1.0]");
		/**
		 * The phase lib names come from this configuration key, with the single default name above
		 * passed alongside it.
		 */
		private static final PhaseLibConfiguration WAIT_FOR_EVENT_OES_PHASELIBS = new PhaseLibConfiguration(
				"LibraryHolder/apps-recipeeditor-impl.jar/WaitForEventOESPhaseLibs",
				DEFAULT_WAIT_FOR_EVENT_OES_PHASELIBS, "List of phase lib names naming WaitForEventOES phases.");

		private static final List<String> DEFAULT_SEND_EVENT_PHASELIBS = Arrays.asList("Send Event (RS) [1.0]");
		private static final PhaseLibConfiguration SEND_EVENT_PHASELIBS = new PhaseLibConfiguration(
				"LibraryHolder/apps-recipeeditor-impl.jar/SendEventPhaseLibs",
				DEFAULT_SEND_EVENT_PHASELIBS, "List of phase lib names naming SendEvent phases.");
	}

}
