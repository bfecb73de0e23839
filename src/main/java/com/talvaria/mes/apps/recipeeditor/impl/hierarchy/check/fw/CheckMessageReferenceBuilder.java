package com.talvaria.mes.apps.recipeeditor.impl.hierarchy.check.fw;

import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IParameter;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IParameterChild;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElement;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.check.fw.ICheckMessageReference;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.check.fw.StepInRecipeStructure;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.messages.ISFCNonBranchingPointInRecipeStructure;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.messages.RDMessageReferenceKind;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.mfc.IMFCElement;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.messages.RDMessageReferenceBuilder;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCElement;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCTransition;
import com.talvaria.mes.services.s88.ifc.recipe.ParameterType;

import java.util.Collection;

/**
 * Builder for {@link ICheckMessageReference} extending {@link RDMessageReferenceBuilder}
 */
public class CheckMessageReferenceBuilder
		extends RDMessageReferenceBuilder<StepInRecipeStructure, ICheckMessageReference, CheckMessageReferenceBuilder> {

	/**
	 * Create a CheckMessageReferenceBuilder with {@link StepInRecipeStructure} as primary reference. <br/>
	 * Convenience constructor
	 * 
	 * @see #CheckMessageReferenceBuilder(StepInRecipeStructure)
	 * @param primaryRef primary element reference
	 */
	public CheckMessageReferenceBuilder(final IRecipeElement primaryRef) {
		// The recipe element is wrapped as a step, so the primary reference is always a
		// StepInRecipeStructure.
		this(new StepInRecipeStructure(primaryRef));
	}

	/**
	 * Create a CheckMessageReferenceBuilder with {@link StepInRecipeStructure} as primary reference
	 * 
	 * @see RDMessageReferenceBuilder#RDMessageReferenceBuilder(ISFCNonBranchingPointInRecipeStructure)
	 * @param primaryRef primary element reference
	 */
	public CheckMessageReferenceBuilder(final StepInRecipeStructure primaryRef) {
		super(primaryRef);
	}

	/**
	 * Create a CheckMessageReferenceBuilder without a primary reference
	 * 
	 * @see RDMessageReferenceBuilder#RDMessageReferenceBuilder()
	 */
	public CheckMessageReferenceBuilder() {
		// No primary reference is set here. It can be supplied later through primaryReference.
		super();
	}

	/**
	 * Set the primary reference from {@link IRecipeElement}.
	 * 
	 * @param primaryRef recipe element to refer to
	 * @return builder itself
	 * @see RDMessageReferenceBuilder#primaryReference(ISFCNonBranchingPointInRecipeStructure)
	 */
	@Override
	public CheckMessageReferenceBuilder primaryReference(final IRecipeElement primaryRef) {
		// This overrides the base variant so that an IRecipeElement primary reference is also
		// stored as a StepInRecipeStructure.
		return this.primaryReference(new StepInRecipeStructure(primaryRef));
	}

	/**
	 * Refer to the condition attribute of the given transition.
	 * 
	 * @param transition referenced transition
	 * @return builder itself
	 */
	public CheckMessageReferenceBuilder referToTransitionCondition(final ISFCTransition transition) {
		// Sets three things together: kind TRANSITION_ATTRIBUTE, the transition as the single SFC
		// element, and the attribute name "transitionCondition". Each call returns this builder,
		// so the chain ends on the same instance.
		return this.kind(RDMessageReferenceKind.TRANSITION_ATTRIBUTE)
				.referToSFCElement(transition)
				.referToAttribute("transitionCondition");
	}

	/**
	 * Produces the concrete reference type for this builder. The arguments pass through unchanged,
	 * in the order CheckMessageReference expects: kind before primary reference.
	 */
	@Override
	protected ICheckMessageReference createMessageReference(final StepInRecipeStructure primaryRef,
			final RDMessageReferenceKind refKind,
			final Collection<? extends ISFCElement> refSFCElements, final String refAttributeName,
			final ParameterType paramType, final Collection<? extends IParameter> refParameters,
			final Collection<? extends IParameterChild> refParameterChildren, final Collection<? extends IMFCElement> refMFCNodes) {

		return new CheckMessageReference(refKind, primaryRef, refSFCElements, refAttributeName, paramType,
				refParameters,
				refParameterChildren, refMFCNodes);
	}
}
