/*
 * Base expression context for parameter expressions. Each output an expression references gets a
 * variable name through one mapping. Those names are later declared in a Pnuts context and
 * serialized into a persistence string. Translation must run before getPnutsContext or
 * getUsedOutputsAsString, because both read only what getTranslationForOutputReference has
 * recorded, and clearUsedOutputs resets that record. Output descriptions leave out the names of
 * ancestors that the output shares with the parameter's parent element.
 */
package com.talvaria.mes.apps.recipeeditor.impl.expression.context;

import com.talvaria.mes.apps.recipeeditor.ifc.expression.context.IExpressionTranslationPostprocessor;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElement;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElementOutput;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.reference.IRecipeStructureReferenceSource;
import com.talvaria.mes.apps.recipeeditor.impl.expression.processing.generation.LengthCheckTranslationPostprocessor;
import com.talvaria.mes.commons.base.ifc.expression.processing.generation.ReferenceToVariableMapping;
import com.talvaria.mes.commons.base.ifc.utility.MesPNutsUtility;
import com.talvaria.mes.commons.base.ifc.utility.ObjectUtilsEx;
import com.talvaria.mes.services.s88.ifc.HierarchyLevel;
import com.talvaria.mes.services.s88.ifc.utility.InputExpressionUtility;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

import pnuts.lang.Context;

/**
 * Subclasses supply the usage and expected result types, while this class fixes output
 * translation, Pnuts context building and a length-checking postprocessor list.
 */
public abstract class RDExpressionContextForParameter extends RDExpressionContext {

	/**
	 * maximum length of the internal expression
	 */
	private static final int MAX_INTERNAL_EXPR_LENGTH = 3499;

	/**
	 * postprocessor which checks length of resulting java source code
	 */
	private static final IExpressionTranslationPostprocessor LENGTH_CHECK_POSTPROCESSOR = new LengthCheckTranslationPostprocessor(
			MAX_INTERNAL_EXPR_LENGTH);

	/**
	 * postprocessors which should be run on translated expressions
	 */
	protected static final List<IExpressionTranslationPostprocessor> POSTPROCESSORS = Collections
			.singletonList(LENGTH_CHECK_POSTPROCESSOR);

	/**
	 * Parent element of the parameter; its ancestors are compared with each output's ancestors to
	 * decide which names a description can omit.
	 */
	private final IRecipeElement parentElementOfParameter;
	
	/**
	 * Records, in order, the outputs referenced during translation together with their variable
	 * names; this is the only state that translation, context building and serialization share.
	 */
	private ReferenceToVariableMapping<IRecipeElementOutput> usedOutputToVariableNameMapping = new ReferenceToVariableMapping<IRecipeElementOutput>();
	
	/**
	 * C'tor
	 * 
	 * @param parentElement the parent element which should be used to obtain
	 *            the predecessor of the source of the output reference
	 */
	public RDExpressionContextForParameter(IRecipeElement parentElement) {
		// The predecessor query support and the ancestor comparisons below both rest on this same
		// parent element.
		super(new PredecessorOutputQuerySupport(parentElement));
		this.parentElementOfParameter = parentElement;
	}

	/**
	 * C'tor
	 * 
	 * @param outputReferenceSource source for {@link IRecipeElementOutput}s which may be
	 *            referenced by an expression which belongs to the context
	 */
	public RDExpressionContextForParameter(IRecipeStructureReferenceSource outputReferenceSource) {
		this(outputReferenceSource.getParentElement());
	}
	
	@Override
	public final String getTranslationForOutputReference(IRecipeElementOutput output) {
		// Returns the name recorded for the output, adding a new entry the first time the output
		// is referenced.
		return usedOutputToVariableNameMapping.getOrAddVariableForReference(output);
	}
	
	protected final void clearUsedOutputs() {
		// After this, getPnutsContext declares no output variables until an expression is
		// translated again.
		this.usedOutputToVariableNameMapping.clear();
	}

	@Override
	public final Context getPnutsContext() {
		// Starts from the input expression context and binds each recorded variable to null, so
		// the translated code resolves those names.
		Context context = InputExpressionUtility.getPnutsContext();

		Collection<String> variableNames = this.usedOutputToVariableNameMapping.getUsedVariables();
		for (String variableName: variableNames) {
			MesPNutsUtility.addObjectToContextPackage(context, variableName, null);
		}

		return context;
	}
	
	@Override
	public List<IExpressionTranslationPostprocessor> getPostprocessors() {
		return POSTPROCESSORS;
	}

	/**
	 * get the used expression outputs as string
	 * 
	 * @return the outputs
	 */
	public final String getUsedOutputsAsString() {
		StringBuilder str = new StringBuilder();
		List<IRecipeElementOutput> outputs = this.usedOutputToVariableNameMapping.getUsedReferences();
		for (IRecipeElementOutput output : outputs) {
			// Representations are concatenated with no separator, in the order the mapping reports
			// the outputs.
			str.append(getOutputReferenceDescription(output).getPersistenceRepresentation());
		}
		return str.toString();
	}

	private InputExpressionUtility.OutputReferenceDescription getOutputReferenceDescription(IRecipeElementOutput output) {
		// A name is null when the output lies above that level or shares that ancestor with the
		// parameter; for example, an operation output gets no phase name.
		String upName = getRecipeElementAncestorNameOnLevel(output, HierarchyLevel.UNIT_PROCEDURE);
		String opName = getRecipeElementAncestorNameOnLevel(output, HierarchyLevel.OPERATION);
		String phaseName = getRecipeElementAncestorNameOnLevel(output, HierarchyLevel.PHASE);

		String outputName = output.getDescriptor().getName();
		boolean generalOperationReference = RDExpressionContextForTransitionConditionTranslation
				.doesParentOfOutputRepresentTemplateElement(output);

		return InputExpressionUtility.OutputReferenceDescription.createDescriptionForOutput(
				output.getLevel(),
				upName,
				opName,
				phaseName, outputName, generalOperationReference);
	}

	/**
	 * Example: for a phase output and the UNIT_PROCEDURE level, this returns null when the unit
	 * procedure is also the parameter's, otherwise that unit procedure's name; for the PHASE level
	 * it returns the parent's name.
	 */
	private String getRecipeElementAncestorNameOnLevel(IRecipeElementOutput output, HierarchyLevel level) {
		HierarchyLevel elementLevel = output.getLevel();
		if (ObjectUtilsEx.isSame(elementLevel, level)) {
			return output.getParent().getName();
		} else if (elementLevel.isBelow(level)) {
			IRecipeElement ancestorElement = output.getAncestorElementOnLevel(level);
			IRecipeElement ancestorOfParameterElement = parentElementOfParameter.getAncestorOnLevel(level);
			return ObjectUtilsEx.isSame(ancestorElement, ancestorOfParameterElement) ? null : ancestorElement.getName();
		}
		return null;
	}
}
