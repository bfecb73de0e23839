package com.talvaria.mes.services.s88equipment.impl.statusgraph.expression.processing.generation;

import com.talvaria.mes.commons.base.ifc.expression.processing.IAnnotatedSyntaxTree;
import com.talvaria.mes.commons.base.ifc.expression.processing.function.IExpressionFunctionDescriptor;
import com.talvaria.mes.commons.base.ifc.expression.processing.generation.AbstractPnutsCodeGenerator;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.expression.context.IStatusGraphExpressionContext;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.expression.language.PropertyTypeAttributeReference;
import com.talvaria.mes.services.s88equipment.impl.expression.generated.statusGraph_ExpressionParser;
import com.talvaria.mes.services.s88equipment.impl.statusgraph.expression.language.StatusGraphExpressionLanguageBase;
import com.talvaria.mes.services.s88equipment.impl.statusgraph.expression.processing.parsing.StatusGraphExpressionReferenceSyntaxTree;

/**
 * Code generator for state graph expressions - both for guards and for transition actions.
 */
public class StatusGraphExpressionPnutsCodeGenerator extends AbstractPnutsCodeGenerator {

	/** Status graph expression context. */
	private IStatusGraphExpressionContext statusGraphExpressionContext;

	/**
	 * Creates a new instance for a given expression context.
	 * @param expressionContext The expression context object
	 */
	public StatusGraphExpressionPnutsCodeGenerator(IStatusGraphExpressionContext expressionContext) {
		statusGraphExpressionContext = expressionContext;
	}

	@Override
	protected IExpressionFunctionDescriptor getFunctionDescriptor(IAnnotatedSyntaxTree functionCall) {
		// The descriptor is looked up by the call node's text alone.
		return StatusGraphExpressionLanguageBase.getFunctionDescriptorByName(functionCall.getText());
	}

	@Override
	protected String translateReference(IAnnotatedSyntaxTree ast) {
		// The cast assumes every reference node is a StatusGraphExpressionReferenceSyntaxTree. Any
		// other tree type throws ClassCastException.
		StatusGraphExpressionReferenceSyntaxTree stateGraphRefAst = (StatusGraphExpressionReferenceSyntaxTree) ast;
		// Expiry date references are checked first and always become the same fixed name, without
		// consulting the context. Everything else is treated as a property type attribute.
		if (stateGraphRefAst.isExpiryDateReference()) {
			return "vED";
		}
		// it's a property type attribute
		PropertyTypeAttributeReference propTypeRef = stateGraphRefAst.getNormalizedPropertyTypeAttributeReference();
		// Attribute translation is delegated to the context, so the generated text depends on the
		// context passed to the constructor.
		return statusGraphExpressionContext.getTranslationForPropertyTypeReference(propTypeRef);
	}

	@Override
	protected String translateSubTreeWithSpecificTokenType(IAnnotatedSyntaxTree subTree) {
		switch (subTree.getType()) {
		case statusGraph_ExpressionParser.SET:
			return translateSetCommand(subTree);
		case statusGraph_ExpressionParser.ARCHIVE:
			return translateArchiveCommand();
		case statusGraph_ExpressionParser.CLEAR:
			return translateClearCommand(subTree);
		}
		// Any other token type falls back to the generic translation.
		return super.translateSubTreeWithSpecificTokenType(subTree);
	}

	/**
	 * Generates the Pnuts code for a set command.
	 * @param setCommand The syntax tree of the set command, whose first child is the reference to be written, and whose
	 *                   second child is the "right hand side" expression of the assignment.
	 * @return String representation of the generated code.
	 */
	private String translateSetCommand(IAnnotatedSyntaxTree setCommand) {
		String lhs = translateChild(setCommand, 0);
		String rhs = translateChild(setCommand, 1);
		// No separator or spaces are added. For example, lhs "x" and rhs "1" give "x=1".
		return lhs + "=" + rhs;
	}

	/**
	 * Generates the Pnuts code for a clear command.
	 * @param clearCommand The syntax tree of the clear command, whose only child is the reference to be written to null.
	 * @return String representation of the generated code.
	 */
	private String translateClearCommand(IAnnotatedSyntaxTree clearCommand) {
		String target = translateChild(clearCommand, 0);
		// Clearing is written as an assignment of null. For example, target "x" gives "x=null".
		return target + "=null";
	}

	/**
	 * Generates the Pnuts code for an archive function call.
	 * @return String representation of the generated code.
	 */
	private String translateArchiveCommand() {
		// No children are translated, so the output is always the same fixed text whatever the
		// tree holds.
		return "archiveEntity";
	}

}
