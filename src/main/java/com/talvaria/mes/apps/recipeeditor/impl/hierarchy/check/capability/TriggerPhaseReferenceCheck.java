/*
 * Validates, for each child of a triggerable capability parameter on an operation, the trigger
 * phase path stored in its trigger attribute, and attaches at most one error message to the child.
 * The tests run in a fixed order: empty path, external mark, then resolution through the
 * operation's reference context. In that context one name means a phase visible from the
 * operation, and two names mean an operation and then a phase visible from it. If resolution
 * fails, the path is followed relative to the operation to tell apart an invalid target, a path
 * that could be shortened and a dangling one. A ReferencesCheckHelper built around this instance
 * receives graph changes and uses getSourceKind and checkReferencesOfSourceAgain to re-run the
 * check for affected children.
 */
package com.talvaria.mes.apps.recipeeditor.impl.hierarchy.check.capability;

import com.talvaria.mes.apps.recipeeditor.ifc.expression.context.PathToRecipeElement;
import com.talvaria.mes.apps.recipeeditor.ifc.expression.context.RecipeElementWithContextInfo;
import com.talvaria.mes.apps.recipeeditor.ifc.expression.language.IIntelliHintsRecipeElementProvider;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.ICapabilityParameter;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.ICapabilityParameter.ICapabilityParameterChild;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IElementContainerGraphModelChangedEvent;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IParameter;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IParameterChild;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElement;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.check.AbstractRecipeStructureSingleParameterChildCheck;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.check.fw.CheckMessageLevel;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.check.fw.ICheckMessage;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.reference.IRecipeStructureReferenceSource;
import com.talvaria.mes.apps.recipeeditor.impl.celleditors.TriggerPhaseReferenceContextForRecipeElement;
import com.talvaria.mes.apps.recipeeditor.impl.expression.context.TriggerPhaseQuerySupport;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.check.ReferencesCheckHelper;
import com.talvaria.mes.services.s88.ifc.HierarchyLevel;
import com.talvaria.mes.services.s88.ifc.HierarchyLevelHelper;
import com.talvaria.mes.services.s88.ifc.recipe.IMESCapabilityParTriggerAttr;
import com.talvaria.mes.services.s88.ifc.recipe.ParameterType;

import java.beans.PropertyChangeEvent;
import java.util.Collection;
import java.util.Iterator;

import org.apache.commons.lang3.StringUtils;

/**
 * Checks for each triggerableCapability's parameter child if it contains a valid reference to an
 * trigger phase of the recipe structure.
 */
public class TriggerPhaseReferenceCheck
				extends AbstractRecipeStructureSingleParameterChildCheck
				implements ReferencesCheckHelper.IReferencesCheck {

	static final String REFERENCE_EMPTY_ERROR_MSG = "triggerPhaseReferenceMissing_ErrorMsg";
	static final String REFERENCE_TO_EXTERNAL_ELEMENT_ERROR_MSG = "triggerPhaseReferenceToExternalElement_ErrorMsg";
	static final String REFERENCE_DANGLING_ERROR_MSG = "triggerPhaseReferenceDangling_ErrorMsg";
	static final String REFERENCE_INVALID_ERROR_MSG = "triggerPhaseReferenceInvalid_ErrorMsg";
	static final String REFERENCE_NOT_MINIMAL_ERROR_MSG = "triggerPhaseReferenceNotMinimal_ErrorMsg";

	/**
	 * The helper is given this instance during field initialization and calls back through the
	 * IReferencesCheck methods.
	 */
	private final ReferencesCheckHelper referencesCheckHelper = new ReferencesCheckHelper(this);

	/**
	 * Together with the next three filters, this tells the base class which changes lead to a
	 * recheck: operations only, the capability parameter's locked flag, capability parameter
	 * types, and path changes on children.
	 */
	protected boolean isRelevantRecipeElement(IRecipeElement recipeElement) {
		return recipeElement.getLevel() == HierarchyLevel.OPERATION;
	}

	protected boolean isRelevantPropertyChange(PropertyChangeEvent event) {
		String propertyName = event.getPropertyName();
		return ICapabilityParameter.PROPERTY_LOCKED.equals(propertyName);
	}

	protected boolean isRelevantParameterType(ParameterType parameterType) {
		return parameterType == ParameterType.CAPABILITY;
	}

	protected boolean isRelevantParameterChildPropertyChange(IParameterChild parameterChild, PropertyChangeEvent event) {
		return TriggerableCapabilityHelper.isPathPropertyName(event.getPropertyName());
	}

	@Override
	protected void checkParameter(IParameter parameter) {
		// Non-triggerable capability parameters are skipped entirely, so their children never get
		// messages from this check.
		if (TriggerableCapabilityHelper.isTriggerableCapability((ICapabilityParameter) parameter)) {
			super.checkParameter(parameter);
		}
	}

	protected void checkParameterChild(IParameterChild parameterChild) {
		ICapabilityParameterChild capaParChild = (ICapabilityParameterChild) parameterChild;
		// The cast assumes that children of triggerable capabilities wrap a trigger attribute.
		IMESCapabilityParTriggerAttr triggerAttr = (IMESCapabilityParTriggerAttr) capaParChild.getInstance();
		checkTriggerPhaseReference(capaParChild, triggerAttr);
	}

	protected void checkTriggerPhaseReference(ICapabilityParameterChild capaParamChild,
				IMESCapabilityParTriggerAttr triggerAttribute) {

		String triggerPhasePath = triggerAttribute.getTriggerPhasePath();
		// Each test that reports also returns, so a child carries at most one of the five errors.
		if (StringUtils.isEmpty(triggerPhasePath)) {
			reportEmptyReferenceError(capaParamChild);
			return;
		}

		// Paths marked external are reported without any attempt to resolve them.
		if (triggerAttribute.isMarkedAsExternalReferernce()) {
			reportExternalReferenceError(capaParamChild);
			return;
		}

		// resolve possible references
		IRecipeElement opContainingParam = capaParamChild.getParentElement();
		PathToRecipeElement pathReference = PathToRecipeElement.createPathToPhase(triggerAttribute.getTriggerPhasePathAsList());
		IRecipeElement referencedPhase =
			getReferencedTriggerPhase(opContainingParam, pathReference);
		if (referencedPhase != null) {
			// everything ok, as this is a relative path that resolved to a valid reference
			return;
		}

		// the path was invalid, however, it may point to a valid element
		// that is just "further away", so we try to follow the path
		IRecipeElement targetPhase = pathReference.followAsRelativePath(opContainingParam);
		if (targetPhase != null) {
			if (!TriggerPhaseQuerySupport.isTriggerPhase(targetPhase)) {
				reportInvalidReferenceError(capaParamChild);
				return;
			}
			// valid path, pointing to a trigger phase -> check if it should be turned into a relative one
			String phaseOPName = triggerAttribute.getTriggerPhaseOPName();
			// If the path names the containing operation itself, the one-name form would do. For
			// example, a child in operation Mix whose path Mix/Heat reaches a trigger phase is
			// reported as not minimal.
			if (opContainingParam.getName().equals(phaseOPName)) {
				// we could turn this one into a relative one!
				reportNotMinimalPathReferenceError(capaParamChild);
				return;
			}
		}

		// we could not find a valid target element, so we report a dangling reference.
		reportDanglingReferenceError(capaParamChild);
	}

	/**
	 * Returns null when the start is not an operation, the path is empty or the path has more than
	 * two names. Names match only elements the reference context offers, not every element in the
	 * structure.
	 */
	protected IRecipeElement getReferencedTriggerPhase(IRecipeElement operationRecipeElement, PathToRecipeElement phaseReference) {
		HierarchyLevel level = operationRecipeElement.getLevel();
		if (HierarchyLevel.OPERATION != level) {
			return null;
		}
		if (phaseReference.getLength() < 1) {
			return null;
		}

		TriggerPhaseReferenceContextForRecipeElement triggerPhaseRefContext =
						new TriggerPhaseReferenceContextForRecipeElement(operationRecipeElement);

		if (phaseReference.getLength() == 1) {
			// relative path, only one element
			String phaseName = phaseReference.getElementName(0);
			IRecipeElement rePhase = getElementWithNameOnLevel(phaseName, HierarchyLevel.PHASE,
					triggerPhaseRefContext);
			return rePhase;
		}

		if (phaseReference.getLength() == 2) {
			String opName = phaseReference.getElementName(0);
			IRecipeElement reOperation = getElementWithNameOnLevel(opName, HierarchyLevel.OPERATION,
					triggerPhaseRefContext);
			if (reOperation == null) {
				return null;
			}
			// The phase is looked up in the context of the found operation, not in the context of
			// the starting one.
			TriggerPhaseReferenceContextForRecipeElement operationRefContext =
							new TriggerPhaseReferenceContextForRecipeElement(reOperation);

			String phaseName = phaseReference.getElementName(1);
			IRecipeElement rePhase = getElementWithNameOnLevel(phaseName, HierarchyLevel.PHASE,
					operationRefContext);
			return rePhase;
		}
		return null;
	}

	@SuppressWarnings("unchecked")
	protected IRecipeElement getElementWithNameOnLevel(String elementName, HierarchyLevel onLevel,
				IIntelliHintsRecipeElementProvider referenceContext) {
		Collection<RecipeElementWithContextInfo> relevantCandidates = (Collection) referenceContext
					.getAvailableRecipeElementsForStartingReferencePath(onLevel);
		Iterator<RecipeElementWithContextInfo> candidatesIt = relevantCandidates.iterator();
		while(candidatesIt.hasNext()) {
			RecipeElementWithContextInfo currElementWithContext = candidatesIt.next();
			IRecipeElement currElement = currElementWithContext.getRecipeElement();
			if (StringUtils.equals(currElement.getName(), elementName)) {
				return currElement;
			}
		}
		return null;
	}

	protected void reportExternalReferenceError(ICapabilityParameterChild capaParamChild) {
		reportReferenceError(REFERENCE_TO_EXTERNAL_ELEMENT_ERROR_MSG, capaParamChild);
	}

	protected void reportEmptyReferenceError(ICapabilityParameterChild capaParamChild) {
		reportReferenceError(REFERENCE_EMPTY_ERROR_MSG, capaParamChild);
	}

	protected void reportDanglingReferenceError(ICapabilityParameterChild capaParamChild) {
		reportReferenceError(REFERENCE_DANGLING_ERROR_MSG, capaParamChild);
	}

	protected void reportInvalidReferenceError(ICapabilityParameterChild capaParamChild) {
		reportReferenceError(REFERENCE_INVALID_ERROR_MSG, capaParamChild);
	}

	protected void reportNotMinimalPathReferenceError(ICapabilityParameterChild capaParamChild) {
		reportReferenceError(REFERENCE_NOT_MINIMAL_ERROR_MSG, capaParamChild);
	}

	/**
	 * The message arguments are the owning element's name, its lower-case localized level name,
	 * the parameter identifier and the child display name. All five errors share type 0097RS and
	 * the level from getDefaultMessageLevel.
	 */
	protected void reportReferenceError(String msgID, ICapabilityParameterChild capaParamChild) {
		ICapabilityParameter capaPar = capaParamChild.getParentParameter();
		IRecipeElement targetElement = capaPar.getParent();

		String targetLevelName = HierarchyLevelHelper.getLocalizedName(
						targetElement.getLevel(),
						HierarchyLevelHelper.LetterCase.LOWER_CASE,
						true);
		String errMsg = getLocalizedMessage(msgID,
						new Object[] { targetElement.getName(), targetLevelName,
								capaPar.getIdentifier(), capaParamChild.getDisplayName() });
		addParameterChildRelatedMessage(errMsg, "0097RS",
				getDefaultMessageLevel(capaPar), capaParamChild);
	}

	/**
	 * The message is attached to the given child and owned by this check, with null for the
	 * model's fifth argument.
	 */
	protected ICheckMessage addParameterChildRelatedMessage(String errMsg, String msgType, CheckMessageLevel defaultMessageLevel, IParameterChild irrelevantParameterChild) {
		ICheckMessage message = getCheckMessagesModel().addParameterChildRelatedMessage(
							errMsg, msgType, defaultMessageLevel, irrelevantParameterChild,
							null, this);
		return message;
	}

	@Override
	public void elementGraphModelChanged(IElementContainerGraphModelChangedEvent event) {
		// The reference helper processes the graph change before the base class handling runs.
		referencesCheckHelper.handleElementGraphModelChanged(event);

		super.elementGraphModelChanged(event);
	}

	@Override
	public IRecipeStructureReferenceSource.SourceKind getSourceKind() {
		// Sources of this kind are the same references that TriggerPhaseIsReferencedCheck counts
		// in the reference table.
		return IRecipeStructureReferenceSource.SourceKind.CAPABILITY_TRIGGER_PHASE_REFERENCE;
	}

	@Override
	public void checkReferencesOfSourceAgain(IRecipeStructureReferenceSource source) {
		// The cast assumes that sources of this kind are parameter children.
		checkParameterChildAgain((IParameterChild) source);
	}

}
