package com.talvaria.mes.apps.recipeeditor.impl.expression.context;

import com.talvaria.mes.apps.recipeeditor.ifc.expression.context.ExpressionUsageType;
import com.talvaria.mes.apps.recipeeditor.ifc.expression.context.IExpressionTranslationPostprocessor;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElement;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElementOutput;
import com.talvaria.mes.apps.recipeeditor.impl.expression.processing.generation.TransitionConditionTranslationPostprocessor;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.persistence.ActivitySetConfigurator;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.reference.TransitionInRecipeStructure;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCTransition;
import com.talvaria.mes.commons.base.ifc.expression.processing.IExpressionTypeDescriptor;
import com.talvaria.mes.commons.base.ifc.expression.processing.inference.ExpressionTypeDescriptor;
import com.talvaria.mes.commons.base.ifc.utility.ArraySet;
import com.talvaria.mes.commons.base.ifc.utility.MesPNutsUtility;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import pnuts.lang.Context;

/**
 * Expression context for checking a transition condition.
 * References to outputs in the container of the source vertex are translated to
 * dummy activity set variables; other references are translated to remote
 * output reference calls.
 */
public class RDExpressionContextForTransitionConditionChecking extends RDExpressionContext {

	static final IExpressionTypeDescriptor RESULT_TYPE = new ExpressionTypeDescriptor(Boolean.class, true);

	private static final IExpressionTranslationPostprocessor POSTPROCESSOR = new TransitionConditionTranslationPostprocessor();

	static final List<IExpressionTranslationPostprocessor> POSTPROCESSORS = Collections
			.singletonList(POSTPROCESSOR);

	/**
	 * The set holds each dummy name once, however often its output is referenced. Nothing shown
	 * clears it, so names accumulate over the life of the context.
	 */
	private final Set<String> dummyVariableNames = new ArraySet<String>();

	/**
	 * C'tor
	 *
	 * @param transitionInStructure
	 *            the transition with the condition to check
	 */
	public RDExpressionContextForTransitionConditionChecking(TransitionInRecipeStructure transitionInStructure) {
		this(transitionInStructure.getParentElement(), transitionInStructure.getTransition());
	}

	/**
	 * C'tor
	 *
	 * @param parentElement
	 *            the {@link IRecipeElement} which contains the transition with the condition to check
	 * @param transition
	 *            the transition with the condition to check
	 */
	public RDExpressionContextForTransitionConditionChecking(IRecipeElement parentElement, ISFCTransition transition) {
		super(new PredecessorOutputQuerySupport(transition, parentElement));
	}

	@Override
	public IExpressionTypeDescriptor getExpectedResultType() {
		return RESULT_TYPE;
	}
	
	@Override
	public Collection<IRecipeElementOutput> getAvailableOutputs(IRecipeElement sourceVertexElement) {
		// consider only the outputs having descriptors that can be mapped to an activity set variable
		Collection<IRecipeElementOutput> outputs = new ArrayList<IRecipeElementOutput>(super.getAvailableOutputs(sourceVertexElement));
		// Filtering runs on a copy, so the superclass collection is left untouched.
		// iterator.remove drops entries while iterating without a ConcurrentModificationException.
		for (Iterator<IRecipeElementOutput> iterator = outputs.iterator(); iterator.hasNext();) {
			IRecipeElementOutput output = iterator.next();
			if (!output.getDescriptor().canOutputBeMappedToActivitySetVariable()) {
				iterator.remove();
			}
		}
		return outputs;
	}

	@Override
	public String getTranslationForOutputReference(IRecipeElementOutput output) {
		// The containers are compared by identity. Only outputs in the source vertex's container
		// become dummy variables, and those are recorded for getPnutsContext. Every other output
		// becomes a remote reference call.
		if (output.getParent().getContainer() == getContainerOfSourceVertex()) {
			String dummyVariableName = ActivitySetConfigurator.getDummyVariableNameForOutput(output);
			dummyVariableNames.add(dummyVariableName);
			return dummyVariableName;
		}
		return RDExpressionContextForTransitionConditionTranslation.getTranslationForRemoteOuputReference(output);
	}

	@Override
	public List<IExpressionTranslationPostprocessor> getPostprocessors() {
		return POSTPROCESSORS;
	}

	@Override
	public Context getPnutsContext() {
		// A new context is built on each call. Binding the dummy names to null therefore stays out
		// of the shared static transition context.
		Context pnutsContext = RDExpressionContextForTransitionConditionTranslation.getPnutsContextForTransitions();
		for (String variableName: dummyVariableNames) {
			MesPNutsUtility.addObjectToContextPackage(pnutsContext, variableName, null);
		}
		return pnutsContext;
	}

	@Override
	public ExpressionUsageType getExpressionUsageType() {
		return ExpressionUsageType.TRANSITION_CONDITION;
	}
}
