/*
 * Translator for conditional rules. It keeps the expression lexer but overrides the factory
 * methods for the parser, type inferencer and code generator with conditional-rule versions. Each
 * is built on the context held in the superclass. The generator's output for rule nodes is the
 * pc-based block that yields null, the action's value, or true.
 */
package com.talvaria.mes.apps.recipeeditor.impl.expression.processing.generation;

import com.talvaria.mes.apps.recipeeditor.ifc.expression.context.IRDExpressionContextForTranslation;
import com.talvaria.mes.apps.recipeeditor.impl.expression.processing.inference.RDConditionalRuleTypeInferencer;
import com.talvaria.mes.apps.recipeeditor.impl.expression.processing.parsing.RDConditionalRuleParser;
import com.talvaria.mes.apps.recipeeditor.impl.expression.processing.parsing.RDExpressionLexer;
import com.talvaria.mes.commons.base.ifc.expression.processing.generation.IPnutsCodeGenerator;
import com.talvaria.mes.commons.base.ifc.expression.processing.inference.AbstractExpressionTypeInferencer;
import com.talvaria.mes.commons.base.ifc.expression.processing.parsing.IExpressionLexer;
import com.talvaria.mes.commons.base.ifc.expression.processing.parsing.IExpressionParser;

import org.antlr.runtime.CharStream;
import org.antlr.runtime.TokenStream;

public class RDConditionalRuleToPnutsTranslatorGrammar extends RDExpressionToPnutsTranslatorGrammar 
{
	
	public RDConditionalRuleToPnutsTranslatorGrammar(final IRDExpressionContextForTranslation context) 
	{
		super(context);
	}

	@Override
	protected IExpressionLexer createLexer(final CharStream inputStream) 
	{
		// This is the same lexer as the plain expression translator, so token types match between
		// the two.
		return new RDExpressionLexer(inputStream);
	}

	@Override
	protected IExpressionParser createParser(final TokenStream tokens) 
	{
		// The parser receives the context, as the plain expression parser does.
		return new RDConditionalRuleParser(tokens, this.expressionContext);
	}	

	@Override
	protected AbstractExpressionTypeInferencer createTypeInferencer() 
	{
		return new RDConditionalRuleTypeInferencer(this.expressionContext);
	}
	
	@Override
	protected IPnutsCodeGenerator createPnutsCodeGenerator() 
	{
		// This generator adds the conditional rule translation on top of the reference and
		// function handling it inherits.
		return new RDAnnotatedSyntaxTreeForConditionalRuleToPnutsCodeGenerator(this.expressionContext);
	}
}
