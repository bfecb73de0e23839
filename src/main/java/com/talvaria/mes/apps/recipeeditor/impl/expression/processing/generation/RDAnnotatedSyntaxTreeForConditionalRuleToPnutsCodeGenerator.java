/*
 * Extends the general Pnuts generator with conditional rule nodes and hands all other token types
 * to the superclass. A rule becomes a block that evaluates the precondition once into pc. The
 * block yields null if pc is null, the action's value if pc is true, and true otherwise. For
 * precondition a > 1 and action b, a = 0 makes the block return true.
 */
package com.talvaria.mes.apps.recipeeditor.impl.expression.processing.generation;

import com.talvaria.mes.apps.recipeeditor.ifc.expression.context.IRDExpressionContextForTranslation;
import com.talvaria.mes.commons.base.ifc.expression.processing.IAnnotatedSyntaxTree;
import com.talvaria.mes.commons.base.ifc.utility.StringConstants;

public class RDAnnotatedSyntaxTreeForConditionalRuleToPnutsCodeGenerator 
							extends RDAnnotatedSyntaxTreeToPnutsCodeGenerator
{

	public RDAnnotatedSyntaxTreeForConditionalRuleToPnutsCodeGenerator(IRDExpressionContextForTranslation context)
	{
		super(context);
	}

	@Override
	protected String translateSubTreeWithSpecificTokenType(final IAnnotatedSyntaxTree subTree)
	{
		switch (subTree.getType()) 
		{
			case 20: // conditional rule node
				return translateConditionalRule(subTree);
			default:
				// Every other token type keeps the superclass translation.
				return super.translateSubTreeWithSpecificTokenType(subTree);
		}
	}
	
	private String translateConditionalRule(final IAnnotatedSyntaxTree conditionalRule)
	{
		// Child 0 is the precondition and child 1 the action; the action is translated even though
		// it only runs when pc is true.
		final String pc = translateChild(conditionalRule, 0);
		final String action = translateChild(conditionalRule, 1);
		final StringBuilder rslt = new StringBuilder();
		rslt.append("pc");
		rslt.append(" = (").append(pc).append(")");
		rslt.append(StringConstants.LINE_BREAK);
		// The null case is checked first, so a missing precondition value gives null rather than
		// reaching if (pc).
		rslt.append("if (pc != null) {"); 
		rslt.append(StringConstants.LINE_BREAK);
		rslt.append("if (pc) {");
		rslt.append(StringConstants.LINE_BREAK);
		rslt.append("return (" + action + ")");
		rslt.append(StringConstants.LINE_BREAK);
		rslt.append("} else {");
		rslt.append(StringConstants.LINE_BREAK);
		// A false precondition counts as the rule being satisfied, so true is returned without
		// running the action.
		rslt.append("return true");
		rslt.append(StringConstants.LINE_BREAK);
		rslt.append("}");
		rslt.append(StringConstants.LINE_BREAK);
		rslt.append("} else {");
		rslt.append(StringConstants.LINE_BREAK);
		rslt.append("return null");
		rslt.append(StringConstants.LINE_BREAK);
		rslt.append("}");
		rslt.append(StringConstants.LINE_BREAK);
		return rslt.toString();
	}
}
