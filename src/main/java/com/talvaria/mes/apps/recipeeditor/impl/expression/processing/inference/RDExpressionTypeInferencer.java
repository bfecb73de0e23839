/*
 * Infers and checks types in recipe expressions and builds a constant evaluator and a reference
 * inferencer over the same translation context. Function calls are resolved by name and then
 * checked against structure category, usage type and level, in that order. References are typed
 * through the reference inferencer and marked non-constant. The final result type is checked
 * against the context's expected type.
 */
package com.talvaria.mes.apps.recipeeditor.impl.expression.processing.inference;

import com.talvaria.mes.apps.recipeeditor.ifc.expression.context.ExpressionUsageType;
import com.talvaria.mes.apps.recipeeditor.ifc.expression.context.IRDExpressionContextForTranslation;
import com.talvaria.mes.apps.recipeeditor.ifc.expression.context.IRDExpressionFunctionDescriptor;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeStructureCategory;
import com.talvaria.mes.apps.recipeeditor.impl.expression.processing.error.FunctionNotApplicableInContext;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.expression.processing.IAnnotatedSyntaxTree;
import com.talvaria.mes.commons.base.ifc.expression.processing.IExpressionTypeDescriptor;
import com.talvaria.mes.commons.base.ifc.expression.processing.error.inference.UnexpectedResultTypeError;
import com.talvaria.mes.commons.base.ifc.expression.processing.inference.AbstractExpressionTypeInferencer;
import com.talvaria.mes.commons.base.ifc.expression.processing.inference.IAnnotatedSyntaxTreeImpl;
import com.talvaria.mes.services.s88.ifc.HierarchyLevel;

/**
 * Infers types in annotated syntax trees of expressions. The annotated type information can be used to
 * generate Pnuts code.
 * 
 */
public class RDExpressionTypeInferencer extends AbstractExpressionTypeInferencer {
	private final IRDExpressionContextForTranslation expressionContext;
	private final RDReferenceTypeInferencer referenceTypeInference;
	
	public RDExpressionTypeInferencer(IRDExpressionContextForTranslation context) {
		// The constant evaluator is built from the same context, so constant parts resolve
		// functions the same way as the rest.
		super(new RDConstantExpressionEvaluator(context));
		this.expressionContext = context;
		// Passing this as the error logger sends reference errors into this inferencer's own error
		// list.
		this.referenceTypeInference = new RDReferenceTypeInferencer(this, context);
	}
	
	@Override
	protected IRDExpressionFunctionDescriptor getFunctionDescriptor(IAnnotatedSyntaxTree functionCall) {
		String functionName = functionCall.getText();
		// Function names are looked up unchanged in the context.
		IRDExpressionFunctionDescriptor descriptor = expressionContext.getFunctionDescriptor(functionName);
		if (descriptor == null) {
			// An unknown function name throws instead of being reported as an expression error.
			throw new MESRuntimeException("Unknown function " + functionName);
		}
		if (!checkFunctionApplicableInCurrentContext(descriptor, functionCall)) {
			// A known function that is not allowed here has already been reported, and null is
			// returned to the caller.
			return null;
		}
		return descriptor;
	}
	
	/**
	 * The checks run in a fixed order, and only the first failing one is reported, so a call
	 * yields at most one error.
	 */
	private boolean checkFunctionApplicableInCurrentContext(IRDExpressionFunctionDescriptor functionDescriptor, IAnnotatedSyntaxTree functionCall) {
		// check structure category
		IRecipeStructureCategory structureCategory = this.expressionContext.getStructureCategory();
		if (!functionDescriptor.isApplicableInStructure(structureCategory)) {
			reportError(new FunctionNotApplicableInContext(functionCall, structureCategory));
			return false;
		}
		
		// check expression usage type
		ExpressionUsageType expressionUsageType = this.expressionContext.getExpressionUsageType();
		if (!functionDescriptor.isApplicableByExpressionUsageType(expressionUsageType)) {
			reportError(new FunctionNotApplicableInContext(functionCall, expressionUsageType));
			return false;
		}
		
		// check level
		HierarchyLevel level = this.expressionContext.getLevel();
		if (!functionDescriptor.isApplicableOnLevel(level)) {
			reportError(new FunctionNotApplicableInContext(functionCall, level));
			return false;
		}
		
		return true;
	}
	
	@Override
	protected void inferTypeForReference(IAnnotatedSyntaxTreeImpl ref) {
		IExpressionTypeDescriptor descriptor = referenceTypeInference.inferTypeForReference(ref);
		// Non-constant references are never folded by the constant evaluator, whose adapter throws
		// on output lookups.
		ref.setConstant(false);
		ref.setTypeDescriptor(descriptor);
	}
	
	@Override
	protected boolean checkResultType(IAnnotatedSyntaxTreeImpl expression) {
		// fetch and check expected result type
		IExpressionTypeDescriptor expectedResultType = this.expressionContext.getExpectedResultType();
		if (expectedResultType == null) {
			// A missing expected type is treated as a programming error, not as a user error.
			throw new MESRuntimeException("expected result type must not be null");
		}
		
		IExpressionTypeDescriptor typeDescriptor = getTypeDescriptor(expression.getTypeDescriptor());
		if (!typeDescriptor.isKnown()) {
			// an unknown result type cannot be checked; the expression is assumed valid
			return true;
		}
		// The expected type must accept every value the inferred type can produce.
		if (expectedResultType.acceptsAllAcceptableValuesFrom(typeDescriptor)) {
			return true;
		} else {
			// only report error message if there are no previous errors
			if (!havePreviousErrorsOccurred() && !hasErrors()) {
				// The mismatch is reported only when no errors came earlier, so an earlier fault
				// does not also bring a result-type error.
				reportError(new UnexpectedResultTypeError(expression, expectedResultType));
			}
			// The method returns false even when the error was not reported.
			return false;
		}
	}
}
