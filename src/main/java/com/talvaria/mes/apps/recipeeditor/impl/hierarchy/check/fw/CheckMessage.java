/*
 * Builds the messages that recipe structure checks report: each pairs a localized text, a type
 * string, a level and its source check with a reference that tells the recipe editor where to mark
 * the problem. The static factories either build that reference through
 * CheckMessageReferenceBuilder or use the long private constructor, which fills every unused
 * reference slot with an empty list or null. The two constructors keep kind and reference
 * consistent in opposite directions. One derives the check kind from the reference's RD kind. The
 * other derives the RD kind from the check kind, the attribute name and whether the element is the
 * root. Equality, hashing and sorting ignore the source check.
 */
package com.talvaria.mes.apps.recipeeditor.impl.hierarchy.check.fw;

import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IHierarchicalParameter;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IParameter;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IParameterChild;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElement;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeStructureModel;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.check.IRecipeStructureCheck;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.check.fw.CheckMessageLevel;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.check.fw.CheckMessageReferenceKind;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.check.fw.ICheckMessage;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.check.fw.ICheckMessageReference;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.check.fw.StepInRecipeStructure;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.messages.IRDMessageReference;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.messages.RDMessageReferenceKind;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.mfc.IMFCElement;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCElement;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCTransition;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.utility.CollectionUtility;
import com.talvaria.mes.commons.base.ifc.utility.ObjectUtilsEx;
import com.talvaria.mes.services.s88.ifc.recipe.ParameterType;

import java.util.Collection;
import java.util.Collections;
import java.util.Objects;

import org.apache.commons.lang3.StringUtils;

/**
 * Message with a link to an element/attribute and a check rule include this check message rule id
 */
public final class CheckMessage implements ICheckMessage {

	private final String localizedText;

	private final String type;

	private final CheckMessageLevel level;

	/**
	 * Not part of equals or hashCode, so messages from different checks with the same content
	 * compare equal.
	 */
	private final IRecipeStructureCheck check;

	/**
	 * Check-level kind; it can differ from the RD kind held in the reference, because ELEMENT is
	 * marked as VERTEX or HEADER there.
	 */
	private final CheckMessageReferenceKind kind;

	private final ICheckMessageReference reference;

	/**
	 * Takes a ready-made reference; the check kind is then read back from the reference's RD kind,
	 * and an RD kind with no matching check kind throws MESRuntimeException.
	 */
	public static ICheckMessage create(final String localizedMsgText,
			final String msgType,
			final CheckMessageLevel msgLevel,
			final ICheckMessageReference msgReference,
			final IRecipeStructureCheck theCheck) {
		return new CheckMessage(localizedMsgText, msgType, msgLevel, msgReference, theCheck);
	}

	public static CheckMessage create(final String localizedMsgText,
			final String msgType,
			final CheckMessageLevel msgLevel,
			final CheckMessageReferenceKind refKind,
			final StepInRecipeStructure refStepInStructure,
			final IRecipeStructureCheck theCheck) {
		// No attribute name is passed, so an ELEMENT message made here is always marked as VERTEX,
		// meaning the whole element.
		return new CheckMessage(localizedMsgText, msgType, msgLevel,
				refKind, refStepInStructure, Collections.<ISFCElement> emptyList(), null, null,
				Collections.<IParameter> emptyList(), Collections.<IParameterChild> emptyList(), Collections.<IMFCElement> emptyList(),
				theCheck);
	}

	public static CheckMessage create(final String localizedMsgText,
			final String msgType,
			final CheckMessageLevel msgLevel,
			final CheckMessageReferenceKind refKind,
			final IRecipeElement refRecipeElement,
			final IRecipeStructureCheck theCheck) {
		return CheckMessage.create(localizedMsgText, msgType, msgLevel, refKind,
				new StepInRecipeStructure(refRecipeElement), theCheck);
	}

	public static CheckMessage createForSFCElements(final String localizedMsgText,
			final String msgType,
			final CheckMessageLevel msgLevel,
			final IRecipeElement refRecipeElement,
			final Collection<? extends ISFCElement> refSFCElements,
			final IRecipeStructureCheck theCheck) {
		// GRAPH is set explicitly; the resulting check kind is whichever CheckMessageReferenceKind
		// reports GRAPH as its RD kind.
		final ICheckMessageReference reference = new CheckMessageReferenceBuilder(refRecipeElement)
				.kind(RDMessageReferenceKind.GRAPH).referToSFCElements(refSFCElements).build();
		return new CheckMessage(localizedMsgText, msgType, msgLevel, reference, theCheck);
	}

	public static CheckMessage createForTransitionCondition(final String localizedMsgText,
			final String msgType,
			final CheckMessageLevel msgLevel,
			final IRecipeElement refRecipeElement,
			final ISFCTransition transition,
			final IRecipeStructureCheck theCheck) {
		// The builder sets TRANSITION_ATTRIBUTE and points at the transition's
		// "transitionCondition" attribute.
		final ICheckMessageReference reference =
				new CheckMessageReferenceBuilder(refRecipeElement).referToTransitionCondition(transition).build();
		return new CheckMessage(localizedMsgText, msgType, msgLevel, reference, theCheck);
	}

	public static ICheckMessage createForElement(final String localizedMsgText,
			final String msgType,
			final CheckMessageLevel msgLevel,
			final IRecipeElement refRecipeElement,
			final String attributeName,
			final IRecipeStructureCheck check) {
		// The RD kind follows from the attribute name: null or empty gives VERTEX, a non-empty
		// name on the root element gives HEADER, and otherwise ELEMENT's own RD kind is used.
		return new CheckMessage(localizedMsgText, msgType, msgLevel, CheckMessageReferenceKind.ELEMENT,
				new StepInRecipeStructure(refRecipeElement), Collections.<ISFCElement> emptyList(), attributeName, null,
				Collections.<IParameter> emptyList(), Collections.<IParameterChild> emptyList(), Collections.<IMFCElement> emptyList(),
				check);
	}

	public static CheckMessage createForParameters(final String localizedMsgText,
			final String msgType,
			final CheckMessageLevel msgLevel,
			final IRecipeElement refRecipeElement,
			final ParameterType paramType,
			final Collection<? extends IParameter> refParameters,
			final String refParamAttributeName,
			final IRecipeStructureCheck theCheck) {
		return createForParameters(localizedMsgText, msgType, msgLevel, new StepInRecipeStructure(refRecipeElement),
				paramType,
				refParameters, refParamAttributeName, theCheck);
	}

	public static CheckMessage createForParameters(final String localizedMsgText,
			final String msgType,
			final CheckMessageLevel msgLevel,
			final StepInRecipeStructure refStepInStructure,
			final ParameterType paramType,
			final Collection<? extends IParameter> refParameters,
			final String refParamAttributeName,
			final IRecipeStructureCheck theCheck) {
		// Only the parameters are wrapped by CollectionUtility.createUnmodifiableCollection; the
		// SFC, child and MFC slots stay empty.
		return new CheckMessage(localizedMsgText, msgType, msgLevel, CheckMessageReferenceKind.PARAMETER,
				refStepInStructure,
				Collections.<ISFCElement> emptyList(), refParamAttributeName,
				paramType, CollectionUtility.createUnmodifiableCollection(refParameters),
				Collections.<IParameterChild> emptyList(),
				Collections.<IMFCElement> emptyList(), theCheck);
	}

	public static CheckMessage createForParameterChildren(final String localizedMsgText,
			final String msgType,
			final CheckMessageLevel msgLevel,
			final Collection<? extends IParameterChild> refParameterChildren,
			final String refParamAttributeName,
			final IRecipeStructureCheck theCheck) {
		// the message refers to the common parent parameter of all children
		IHierarchicalParameter parameter = null;
		for (final IParameterChild child : refParameterChildren) {
			final IHierarchicalParameter parentParameter = child.getParentParameter();
			if (parameter == null) {
				parameter = parentParameter;
				continue;
			}
			if (ObjectUtilsEx.isNotSame(parameter, parentParameter)) {
				throw new MESRuntimeException("all children must have same parent parameter");
			}
		}

		// The step is the element owning the common parent, and the parameter type comes from that
		// parent. The parameter list holds just that parent, while the children go in their own
		// slot.
		final StepInRecipeStructure referencedStep = new StepInRecipeStructure(parameter.getParent());
		final ParameterType parameterType = parameter.getType();
		return new CheckMessage(localizedMsgText, msgType, msgLevel, CheckMessageReferenceKind.PARAMETER,
				referencedStep,
				Collections.<ISFCElement> emptyList(), refParamAttributeName,
				parameterType, Collections.<IParameter> singleton(parameter),
				CollectionUtility.createUnmodifiableCollection(refParameterChildren),
				Collections.<IMFCElement> emptyList(), theCheck);
	}

	public static CheckMessage createForMFCElements(final String localizedMsgText,
			final String type,
			final CheckMessageLevel level,
			final IRecipeElement refRecipeElement,
			final Collection<? extends IMFCElement> refMFCNodes,
			final IRecipeStructureCheck theCheck) {
		// Only the MFC nodes are filled in; attribute name and parameter type are null.
		return new CheckMessage(localizedMsgText, type, level, CheckMessageReferenceKind.MFC,
				new StepInRecipeStructure(refRecipeElement), Collections.<ISFCElement> emptyList(), null, null,
				Collections.<IParameter> emptyList(), Collections.<IParameterChild> emptyList(),
				CollectionUtility.createUnmodifiableCollection(refMFCNodes), theCheck);
	}

	private CheckMessage(final String localizedMsgText,
			final String msgType,
			final CheckMessageLevel msgLevel,
			final ICheckMessageReference messageReference,
			final IRecipeStructureCheck theCheck) {
		this.localizedText = localizedMsgText;
		this.type = msgType;
		this.level = msgLevel;
		this.check = theCheck;
		// The message reference must be non-null; its RD kind is mapped back once here and stored.
		this.kind = CheckMessage.determineCheckMessageReferenceKind(messageReference.getReferenceKind());
		this.reference = messageReference;
	}

	/**
	 * VERTEX and HEADER both fold back to ELEMENT, because determineMessageReferenceKind produces
	 * them only from ELEMENT. Any other RD kind is matched by scanning the check kinds for the
	 * first one that reports it, and no match throws.
	 */
	private static CheckMessageReferenceKind determineCheckMessageReferenceKind(final RDMessageReferenceKind rdMessageReferenceKind) {
		switch (rdMessageReferenceKind) {
		case VERTEX:
			return CheckMessageReferenceKind.ELEMENT;
		case HEADER:
			return CheckMessageReferenceKind.ELEMENT;

		default:
			for (final CheckMessageReferenceKind kind : CheckMessageReferenceKind.values()) {
				if (rdMessageReferenceKind == kind.getMessageReferenceKind()) {
					return kind;
				}
			}
			throw new MESRuntimeException("No CheckMessageReferenceKind for " + rdMessageReferenceKind);
		}
	}

	private CheckMessage(final String localizedMsgText,
			final String msgType,
			final CheckMessageLevel msgLevel,
			final CheckMessageReferenceKind refKind,
			final StepInRecipeStructure refStepInStructure,
			final Collection<? extends ISFCElement> refSFCElements,
			final String refAttributeName,
			final ParameterType paramType,
			final Collection<? extends IParameter> refParameters,
			final Collection<? extends IParameterChild> refParameterChildren,
			final Collection<? extends IMFCElement> refMFCNodes,
			final IRecipeStructureCheck theCheck) {

		this.localizedText = localizedMsgText;
		this.type = msgType;
		this.level = msgLevel;
		this.check = theCheck;
		this.kind = refKind;
		// Local variable shadowing the field; it holds the RD kind passed to the reference, while
		// the field keeps refKind unchanged.
		final RDMessageReferenceKind kind = determineMessageReferenceKind(refKind, refStepInStructure, refAttributeName);
		this.reference =
				new CheckMessageReference(kind, refStepInStructure, refSFCElements, refAttributeName, paramType,
						refParameters,
						refParameterChildren, refMFCNodes);
	}

	/**
	 * Only ELEMENT is remapped; every other check kind passes through as its own RD kind. For
	 * example, ELEMENT with attribute "name" on the root element gives HEADER, on a non-root
	 * element it gives ELEMENT's RD kind, and with no attribute it gives VERTEX.
	 */
	private RDMessageReferenceKind determineMessageReferenceKind(final CheckMessageReferenceKind checkMessageReferenceKind,
			final StepInRecipeStructure primaryReference,
			final String refAttributeName) {
		RDMessageReferenceKind messageReferenceKind = checkMessageReferenceKind.getMessageReferenceKind();
		// Check-RDMessageRef Messages only have a RecipeElement as reference (so
		// far) - apply heuristic how to mark markers in recipe editor
		if (checkMessageReferenceKind == CheckMessageReferenceKind.ELEMENT) {
			// StringUtils.isEmpty treats both null and "" as no attribute.
			if (StringUtils.isEmpty(refAttributeName)) {
				// check-msg references the entire RecipeElement -->
				// apply VERTEX
				messageReferenceKind = RDMessageReferenceKind.VERTEX;
			}
			else {
				// The step may carry no recipe element; the null check then keeps the default RD
				// kind.
				final IRecipeElement recipeElementOfStep = primaryReference.getRecipeElementOfStep();
				// RecipeElement attributes referred by check-msg are part of
				// Header (but NOT part of Recipe): mark using HEADER marker
				if ((recipeElementOfStep != null) && recipeElementOfStep.isRootElement()) {
					messageReferenceKind = RDMessageReferenceKind.HEADER;
				}
			}
		}
		return messageReferenceKind;
	}

	/** {@inheritDoc} */
	@Override
	public String getLocalizedText() {
		return this.localizedText;
	}

	/** {@inheritDoc} */
	@Override
	public CheckMessageLevel getLevel() {
		return this.level;
	}

	/** {@inheritDoc} */
	@Override
	public String getType() {
		return this.type;
	}

	/** {@inheritDoc} */
	@Override
	public IRecipeStructureCheck getCheck() {
		return this.check;
	}

	/** {@inheritDoc} */
	@Override
	public StepInRecipeStructure getPrimaryReference() {
		// Delegates to the reference, so getRecipeStructureModel depends on the step stored there.
		return this.getReference().getPrimaryReference();
	}

	/** {@inheritDoc} */
	@Override
	public CheckMessageReferenceKind getReferenceKind() {
		return this.kind;
	}

	/** {@inheritDoc} */
	@Override
	public ICheckMessageReference getReference() {
		return this.reference;
	}

	/** {@inheritDoc} */
	@Override
	public IRecipeStructureModel getRecipeStructureModel() {
		return this.getPrimaryReference().getRecipeStructureModel();
	}

	/** {@inheritDoc} */
	@Override
	public IRDMessageReference getNavigateMessageReference() {
		return this.getReference();
	}

	/** {@inheritDoc} */
	@Override
	public String getHelpMessageSuffix() {
		// The help suffix is the message type, so all messages of one type lead to the same help.
		return this.getType();
	}

	/** {@inheritDoc} */
	@Override
	public int hashCode() {
		// Uses the same four fields as equals, leaving out check, so equal messages hash alike.
		return Objects.hash(this.reference, this.level, this.type, this.localizedText);
	}

	/** {@inheritDoc} */
	@Override
	public boolean equals(final Object obj) {
		if (this == obj) {
			return true;
		}
		// Exact class comparison; no subclass can exist since the class is final.
		if ((obj == null) || (this.getClass() != obj.getClass())) {
			return false;
		}

		final CheckMessage other = (CheckMessage) obj;
		return ObjectUtilsEx.areEqual(this.reference, other.reference) &&
				(this.level == other.level) &&
				ObjectUtilsEx.areEqual(this.type, other.type) &&
				ObjectUtilsEx.areEqual(this.localizedText, other.localizedText);
	}

	/** {@inheritDoc} */
	@Override
	public String toString() {
		// Prints "text, type, level : reference".
		return this.localizedText + ", " + this.type + ", " + this.level.toString() + " : "
				+ this.reference.toString();
	}

}
