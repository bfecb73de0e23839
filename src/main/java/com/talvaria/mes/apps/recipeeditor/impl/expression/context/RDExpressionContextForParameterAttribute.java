package com.talvaria.mes.apps.recipeeditor.impl.expression.context;

import com.talvaria.mes.apps.recipeeditor.ifc.expression.context.ExpressionUsageType;
import com.talvaria.mes.apps.recipeeditor.ifc.expression.context.IExpressionTranslationPostprocessor;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElement;
import com.talvaria.mes.apps.recipeeditor.impl.expression.processing.generation.PhaseDataReferenceExpressionPostprocessor;
import com.talvaria.mes.apps.recipeeditor.impl.frame.model.parameters.ProcessParameterAttribute;
import com.talvaria.mes.commons.base.ifc.expression.processing.IExpressionTypeDescriptor;
import com.talvaria.mes.commons.base.ifc.expression.processing.inference.ExpressionTypeDescriptor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Context for an expression on a process parameter attribute. It runs the phase data reference
 * postprocessor ahead of the inherited length check.
 */
public class RDExpressionContextForParameterAttribute extends RDExpressionContextForParameter {
	
	/**
	 * postprocessors for parameter attribute which should run on translated expressions
	 */
	private static final List<IExpressionTranslationPostprocessor> POSTPROCESSORS;
	
	/**
	 * The type of result which is expected by the context.
	 */
	private IExpressionTypeDescriptor expectedResultType;
	
	/**
	 * static initializer for {@link #POSTPROCESSORS}
	 */
	static {
		List<IExpressionTranslationPostprocessor> postprocessors = new ArrayList<IExpressionTranslationPostprocessor>();
		// List order puts this postprocessor before the inherited length check. The list is
		// wrapped unmodifiable because it is a shared static.
		postprocessors.add(new PhaseDataReferenceExpressionPostprocessor());
		postprocessors.addAll(RDExpressionContextForParameter.POSTPROCESSORS);
		POSTPROCESSORS = Collections.unmodifiableList(postprocessors);
	}
	
	/**
	 * C'tor
	 * 
	 * @param parameterAttribute the attribute with the expression which belongs to the context
	 */
	public RDExpressionContextForParameterAttribute(ProcessParameterAttribute parameterAttribute) {
		this(parameterAttribute.getParentElement());
		// Only this constructor sets the type. The IRecipeElement constructor leaves it null until
		// setExpectedResultType is called.
		expectedResultType = new ExpressionTypeDescriptor(parameterAttribute.getAttributeType());
	}
	
	/**
	 * Convenience c'tor
	 *
	 * @param parentElement the parent {@link IRecipeElement}
	 */
	public RDExpressionContextForParameterAttribute(IRecipeElement parentElement) {
		super(parentElement);
	}
	
	/**
	 * Sets the expected result type of the expression and clears the used outputs.
	 * @param expectedResultType the expected result type of the expression
	 */
	public void setExpectedResultType(IExpressionTypeDescriptor expectedResultType) {
		this.expectedResultType = expectedResultType;
		// Changing the type discards the output variables recorded so far. Later Pnuts contexts
		// and getUsedOutputsAsString then reflect only references translated afterwards.
		clearUsedOutputs();
	}
	
	/**
	 * Sets the expected result type of the expression.
	 * @param expectedResultType the expected result type of the expression
	 */
	public void setExpectedResultType(Class<?> expectedResultType) {
		// This also clears the used outputs, by delegating to the descriptor overload.
		setExpectedResultType(new ExpressionTypeDescriptor(expectedResultType));
	}
	
	@Override
	public IExpressionTypeDescriptor getExpectedResultType() {
		return expectedResultType;
	}
	
	@Override
	public ExpressionUsageType getExpressionUsageType() {
		return ExpressionUsageType.PROCESS_PARAMETER_ATTRIBUTE_EXPRESSION;
	}
	
	@Override
	public List<IExpressionTranslationPostprocessor> getPostprocessors() {
		return POSTPROCESSORS;
	}
}
