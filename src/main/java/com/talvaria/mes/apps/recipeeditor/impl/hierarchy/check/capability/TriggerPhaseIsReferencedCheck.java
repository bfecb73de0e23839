/*
 * Reports, as an INFO message on the phase itself, each trigger phase that no capability
 * trigger-phase reference points at. A full check clears this check's messages, walks every
 * phase-level element and asks the model's reference table for references of the trigger-phase
 * kind targeting each trigger phase. Incremental handlers keep the messages current between full
 * checks. When a reference appears (a new path, an added parameter child, an added capability
 * parameter or an added operation), the referenced phase's message is dropped. When a reference
 * disappears, the formerly referenced phase is checked again against the reference table, because
 * other children may still point at it.
 */
package com.talvaria.mes.apps.recipeeditor.impl.hierarchy.check.capability;

import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.ICapabilityParameter;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.ICapabilityParameter.ICapabilityParameterChildWithTriggerPhaseReference;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IElementContainerGraphModelChangedEvent;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IParameterChild;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IParameterChildrenListChange;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IParameterListChange;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElement;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.check.AbstractRecipeStructureCheck;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.check.fw.CheckMessageLevel;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.check.fw.CheckMessageReferenceKind;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.reference.IRecipeStructureReferenceSource;
import com.talvaria.mes.apps.recipeeditor.impl.expression.context.TriggerPhaseQuerySupport;
import com.talvaria.mes.services.s88.ifc.HierarchyLevel;
import com.talvaria.mes.services.s88.ifc.recipe.ParameterType;

import java.beans.PropertyChangeEvent;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Checks that
 * <ul>
 * <li>at least one trigger reference points to each trigger phase</li>
 * </ul>
 */
public class TriggerPhaseIsReferencedCheck extends AbstractRecipeStructureCheck {

	static final String TRIGGER_PHASE_NOT_REFERENCED_MSG_ID = "triggerPhaseNotReferenced_ErrorMsg";
	private static final String TRIGGER_PHASE_NOT_REFERENCED_CHECK_MESSAGE_TYPE = "0101RS";

	@Override
	public void checkRecipeStructureModelCompletely() {
		// Clearing first keeps a repeated full check from stacking a second message on a phase
		// that is already reported.
		getCheckMessagesModel().removeAll(this);
		// All phases are fetched; checkPhase filters them down to trigger phases.
		Collection<IRecipeElement> phases = getRecipeStructureModel().getAllElements(HierarchyLevel.PHASE);
		checkPhases(phases);
	}

	private void checkPhases(Collection<IRecipeElement> phases) {
		for (IRecipeElement curPhase : phases) {
			checkPhase(curPhase);
		}
	}

	private void checkPhase(IRecipeElement curPhase) {
		if (isTriggerPhase(curPhase)) {
			checkTriggerPhase(curPhase);
		}
	}

	private static boolean isTriggerPhase(IRecipeElement recipeElement) {
		return TriggerPhaseQuerySupport.isTriggerPhase(recipeElement);
	}

	/**
	 * Any reference of the trigger-phase kind counts, however many there are. For example, two
	 * capability children pointing at phase P give a collection of size 2 and no message, while
	 * none gives one INFO message for P.
	 */
	private void checkTriggerPhase(IRecipeElement curTriggerPhase) {
		Collection<?> foundRefs = getRecipeStructureModel()
				.getReferenceTable()
				.getReferencesWithTargetAt(
						IRecipeStructureReferenceSource.SourceKind.CAPABILITY_TRIGGER_PHASE_REFERENCE,
						curTriggerPhase);
		if (foundRefs.isEmpty()) {
			reportTriggerPhaseWithoutReference(curTriggerPhase);
		}
	}

	/**
	 * The phase name is the only message argument. The message is attached to the phase element,
	 * which is what lets removeAll(this, phase) drop it again later.
	 */
	protected void reportTriggerPhaseWithoutReference(final IRecipeElement triggerPhaseWithoutReference) {
		String errMsg = getLocalizedMessage(
				TRIGGER_PHASE_NOT_REFERENCED_MSG_ID,
				new Object[]{ triggerPhaseWithoutReference.getName() });
		getCheckMessagesModel().addMessage(
				errMsg,
				TRIGGER_PHASE_NOT_REFERENCED_CHECK_MESSAGE_TYPE,
				CheckMessageLevel.INFO,
				CheckMessageReferenceKind.ELEMENT,
				triggerPhaseWithoutReference,
				this);
	}

	private void referenceGainedForPhaseReferencedByParameterChild(ICapabilityParameter.ICapabilityParameterChildWithTriggerPhaseReference childWithPhaseReference) {
		IRecipeElement referencedPhase = childWithPhaseReference.getReferencedPhase();
		referenceGainedForPhase(referencedPhase);
	}

	/**
	 * Non-trigger targets are ignored because this check never puts a message on them.
	 */
	private void referenceGainedForPhase(IRecipeElement referencedPhase) {
		if (isTriggerPhase(referencedPhase)) {
			// we can simply remove any message associated with that phase
			// since at least one trigger reference points to it and we check only
			// for the existence of any reference
			getCheckMessagesModel().removeAll(this, referencedPhase);
		}
	}

	/**
	 * A null phase means the path resolved to nothing. A phase whose parent operation is in
	 * removedOperations is skipped because it disappears together with that operation and must not
	 * be reported.
	 */
	private void referenceLostForPhase(IRecipeElement referencedPhase, Collection<IRecipeElement> removedOperations) {
		if ((referencedPhase != null) && (!removedOperations.contains(referencedPhase.getParent()))) {
			checkPhase(referencedPhase);
		}
	}

	@Override
	public void parameterChildPropertyChanged(
			IParameterChild parameterChild,
			final PropertyChangeEvent event) {

		String propertyName = event.getPropertyName();
		// Only a path change can alter which phase a child references; other property changes are
		// ignored.
		if (!TriggerableCapabilityHelper.isPathPropertyName(propertyName)) {
			return;
		}
		if (!(parameterChild instanceof ICapabilityParameterChildWithTriggerPhaseReference)) {
			return;
		}

		ICapabilityParameterChildWithTriggerPhaseReference childWithPhaseReference = (ICapabilityParameterChildWithTriggerPhaseReference) parameterChild;
		// The current path is handled as a gain before the old one is handled as a loss. The old
		// phase is then rechecked through the reference table rather than assumed unreferenced.
		referenceGainedForPhaseReferencedByParameterChild(childWithPhaseReference);

		// the phase referenced by the previous path may have lost its only reference
		String oldPath = (String) event.getOldValue();
		// The event's old value is resolved as a path string through the same child, so it yields
		// the phase the child used to reference, or null.
		IRecipeElement oldPhase = childWithPhaseReference.getReferencedPhase(oldPath);
		// An empty set is passed because no operation is being removed by a path edit.
		referenceLostForPhase(oldPhase, Collections.<IRecipeElement> emptySet());
	}

	@Override
	public void parameterChildrenListChanged(
			IParameterChildrenListChange parameterChildrenListChange
		) {
		// Only capability parameters of a triggerable kind have children carrying trigger-phase
		// references; everything else returns early.
		if (parameterChildrenListChange.getParameterType() != ParameterType.CAPABILITY) {
			return;
		}
		// The cast relies on the CAPABILITY type test above.
		ICapabilityParameter parentParamCasted = (ICapabilityParameter) parameterChildrenListChange.getParentParameter();
		if (!TriggerableCapabilityHelper.isTriggerableCapability(parentParamCasted)) {
			return;
		}

		Collection<? extends IParameterChild> addedChildren = parameterChildrenListChange.getAddedParameterChildren();
		referenceGainedForPhasesReferencedByParameterChildren(addedChildren);

		Collection<? extends IParameterChild> removedChildren = parameterChildrenListChange.getRemovedParameterChildren();
		referenceLostForPhasesReferencedByParameterChildren(removedChildren, Collections.<IRecipeElement> emptySet());
	}

	private void referenceGainedForPhasesReferencedByParameterChildren(
			Collection<? extends IParameterChild> parameterChildren) {
		// Children of other kinds are skipped, so mixed collections are handled.
		Iterator<? extends IParameterChild> it = parameterChildren.iterator();
		while (it.hasNext()) {
			IParameterChild curParamChild = it.next();
			if (curParamChild instanceof ICapabilityParameterChildWithTriggerPhaseReference) {
				referenceGainedForPhaseReferencedByParameterChild((ICapabilityParameterChildWithTriggerPhaseReference) curParamChild);
			}
		}
	}

	private void referenceLostForPhasesReferencedByParameterChildren(
			Collection<? extends IParameterChild> parameterChildren,
			Collection<IRecipeElement> removedOperations) {
		Iterator<? extends IParameterChild> it = parameterChildren.iterator();
		while (it.hasNext()) {
			IParameterChild curParamChild = it.next();
			if (curParamChild instanceof ICapabilityParameterChildWithTriggerPhaseReference) {
				referenceLostForPhase(((ICapabilityParameterChildWithTriggerPhaseReference) curParamChild).getReferencedPhase(), removedOperations);
			}
		}
	}

	@Override
	public void parameterListChanged(IRecipeElement recipeElement, IParameterListChange parameterListChange) {
		// Added or removed capability parameters count as gaining or losing every trigger
		// reference held by their children.
		if (parameterListChange.getParameterType() != ParameterType.CAPABILITY) {
			return;
		}

		// Raw list cast; the CAPABILITY type test above is what makes the elements capability
		// parameters.
		@SuppressWarnings("unchecked")
		Collection<ICapabilityParameter> addedParameters = (List) parameterListChange.getAddedParameters();
		referenceGainedForPhasesReferencedByCapabilityParameters(addedParameters);

		@SuppressWarnings("unchecked")
		Collection<ICapabilityParameter> removedParameters = (List) parameterListChange.getRemovedParameters();
		referenceLostForPhasesReferencedByCapabilityParameters(removedParameters, Collections.<IRecipeElement>emptySet());
	}

	private void referenceGainedForPhasesReferencedByCapabilityParameters(
			Collection<ICapabilityParameter> capabilityParameters) {
		for (ICapabilityParameter curParam : capabilityParameters) {
			if (TriggerableCapabilityHelper.isTriggerableCapability(curParam)) {
				Collection<? extends IParameterChild> parameterChildren = curParam.getParameterChildren();
				referenceGainedForPhasesReferencedByParameterChildren(parameterChildren);
			}
		}
	}

	private void referenceLostForPhasesReferencedByCapabilityParameters(
			Collection<ICapabilityParameter> capabilityParameters,
			Collection<IRecipeElement> removedOperations) {
		for (ICapabilityParameter curParam : capabilityParameters) {
			if (TriggerableCapabilityHelper.isTriggerableCapability(curParam)) {
				Collection<? extends IParameterChild> parameterChildren = curParam.getParameterChildren();
				referenceLostForPhasesReferencedByParameterChildren(parameterChildren, removedOperations);
			}
		}
	}

	@Override
	public void elementGraphModelChanged(IElementContainerGraphModelChangedEvent event) {
		// Added elements and all their descendants are checked directly, so a newly inserted
		// trigger phase with no reference gets its message at once.
		checkPhases(event.getAddedElementsIncludingTheirDescendants());
		handleAddedOrRemovedETOs(event);
	}

	@SuppressWarnings("unchecked")
	private void handleAddedOrRemovedETOs(IElementContainerGraphModelChangedEvent event) {
		// Only operation-level changes add or remove capability parameters, and with them trigger
		// references.
		if(event.getLevelOfAddedOrRemovedElements() != HierarchyLevel.OPERATION) {
			return;
		}

		Collection<IRecipeElement> addedEtos = (Collection) event.getAddedElements();
		for(IRecipeElement curAddedEto : addedEtos) {
			referenceGainedForPhasesReferencedByCapabilityParameters((List) curAddedEto.getParameters(ParameterType.CAPABILITY));
		}

		Collection<IRecipeElement> removedElements = (Collection) event.getRemovedElements();
		for (IRecipeElement curRemovedElement : removedElements) {
			// Passing the whole removed list lets referenceLostForPhase skip phases inside any
			// removed operation. For example, when operation A references a phase of operation B
			// and both are deleted, B's phase is not reported.
			referenceLostForPhasesReferencedByCapabilityParameters((List) curRemovedElement.getParameters(ParameterType.CAPABILITY), removedElements);
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected void elementRenamed(IRecipeElement recipeElement,
			String oldName, String newName) {
		super.elementRenamed(recipeElement, oldName, newName);

		// we need to re-evaluate the messages, as the names may now match
		// (or not match any more) with the old references
		if (isTriggerPhase(recipeElement)) {
			// The phase is re-evaluated only when removeAll returns true, so only phases that
			// already carried a message are checked again here.
			if (getCheckMessagesModel().removeAll(this, recipeElement)) {
				checkTriggerPhase(recipeElement);
			}
		}
	}

}
