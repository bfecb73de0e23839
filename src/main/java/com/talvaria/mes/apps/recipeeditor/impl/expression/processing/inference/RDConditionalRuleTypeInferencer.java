/*
 * Types a conditional-rule node and checks its two parts, and hands every other node type to the
 * general recipe-expression inferencer. The node is marked non-constant and given a nullable
 * Boolean type before its children are inferred. Child 0 is the precondition and child 1 is the
 * check. Each child whose type is known must be exactly Boolean, or one error is reported for that
 * child.
 */
package com.talvaria.mes.apps.recipeeditor.impl.expression.processing.inference;

import com.talvaria.mes.apps.recipeeditor.ifc.expression.context.IRDExpressionContextForTranslation;
import com.talvaria.mes.apps.recipeeditor.impl.expression.processing.error.UnexpectedConditionalRuleCheckTypeError;
import com.talvaria.mes.apps.recipeeditor.impl.expression.processing.error.UnexpectedConditionalRulePreconditionTypeError;
import com.talvaria.mes.commons.base.ifc.expression.processing.IExpressionTypeDescriptor;
import com.talvaria.mes.commons.base.ifc.expression.processing.inference.ExpressionTypeDescriptor;
import com.talvaria.mes.commons.base.ifc.expression.processing.inference.IAnnotatedSyntaxTreeImpl;

/**
 * Type inference for conditional rules.
 * 
 */
public class RDConditionalRuleTypeInferencer extends RDExpressionTypeInferencer {
	/**
	 * Used as the expected type in both precondition and check errors; a single shared instance
	 * serves every conditional rule.
	 */
	private static final IExpressionTypeDescriptor EXPECTED_RESULT_TYPE = new ExpressionTypeDescriptor(Boolean.class);

	public RDConditionalRuleTypeInferencer(IRDExpressionContextForTranslation context) {
		super(context);
	}
	
	@Override
	protected void inferTypeForSubTreeWithSpecificTokenType(IAnnotatedSyntaxTreeImpl subTree) {
		// Only the conditional-rule token is handled here, and all other token types keep the
		// parent's inference.
		switch (subTree.getType()) {
		// conditional rule token
		case 20:
			inferTypeForConditionalRule(subTree);
			break;
		default:
			super.inferTypeForSubTreeWithSpecificTokenType(subTree);
			break;
		}
	}
	
	private void inferTypeForConditionalRule(IAnnotatedSyntaxTreeImpl conditionalRule) {
		// This must run first: it infers the children's types, so the descriptors read below are
		// only filled in after this call.
		annotateConditionalRuleSubTree(conditionalRule);
		// The casts and indexes assume the rule node has at least two children, the precondition
		// first and the check second.
		IAnnotatedSyntaxTreeImpl precondition = (IAnnotatedSyntaxTreeImpl) conditionalRule.getChild(0);
		IAnnotatedSyntaxTreeImpl check = (IAnnotatedSyntaxTreeImpl) conditionalRule.getChild(1);
		
		IExpressionTypeDescriptor preconditionTypeDescriptor = precondition.getTypeDescriptor();
		IExpressionTypeDescriptor checkTypeDescriptor = check.getTypeDescriptor();
		
		// check precondition and check types; the data type is compared directly
		if (preconditionTypeDescriptor.isKnown() && !Boolean.class.equals(preconditionTypeDescriptor.getType())) {
			// A child of unknown type is skipped, so it causes no error here. A known Integer
			// precondition, for example, fails the equality test and is reported.
			reportError(new UnexpectedConditionalRulePreconditionTypeError(precondition, EXPECTED_RESULT_TYPE));
		}
		// Same rule as for the precondition: the type must equal Boolean itself, not a subtype or
		// a compatible type.
		if (checkTypeDescriptor.isKnown() && !Boolean.class.equals(checkTypeDescriptor.getType())) {
			reportError(new UnexpectedConditionalRuleCheckTypeError(check, EXPECTED_RESULT_TYPE));
		}
	}
	
	private void annotateConditionalRuleSubTree(IAnnotatedSyntaxTreeImpl conditionalRule) {
		// Marking the rule non-constant keeps the constant evaluator from trying to fold the whole
		// rule.
		conditionalRule.setConstant(false);
		// The second argument marks the Boolean result as nullable, as in the two-argument
		// ExpressionTypeDescriptor constructor used elsewhere.
		conditionalRule.setTypeDescriptor(new ExpressionTypeDescriptor(Boolean.class, true));
		inferChildTypesOfRoot(conditionalRule);
	}
}
