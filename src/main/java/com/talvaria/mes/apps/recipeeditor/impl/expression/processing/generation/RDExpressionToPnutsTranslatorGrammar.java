package com.talvaria.mes.apps.recipeeditor.impl.expression.processing.generation;

import com.talvaria.mes.apps.recipeeditor.ifc.expression.context.IExpressionTranslationPostprocessor;
import com.talvaria.mes.apps.recipeeditor.ifc.expression.context.IRDExpressionContextForTranslation;
import com.talvaria.mes.apps.recipeeditor.ifc.expression.context.IRDExpressionFunctionDescriptor;
import com.talvaria.mes.apps.recipeeditor.ifc.expression.context.PathToRecipeElementOutput;
import com.talvaria.mes.apps.recipeeditor.impl.expression.processing.inference.RDExpressionTypeInferencer;
import com.talvaria.mes.apps.recipeeditor.impl.expression.processing.parsing.RDExpressionLexer;
import com.talvaria.mes.apps.recipeeditor.impl.expression.processing.parsing.RDExpressionParser;
import com.talvaria.mes.apps.recipeeditor.impl.expression.processing.parsing.RDReferenceParser;
import com.talvaria.mes.clientfw.docking.ifc.expression.editor.codeeditor.intellihints.IExpressionOpenFunctionCallDescriptor;
import com.talvaria.mes.commons.base.ifc.expression.processing.AbstractExpressionToPnutsCodeTranslator;
import com.talvaria.mes.commons.base.ifc.expression.processing.IAnnotatedSyntaxTree;
import com.talvaria.mes.commons.base.ifc.expression.processing.error.IExpressionRecognitionError;
import com.talvaria.mes.commons.base.ifc.expression.processing.generation.IPnutsCodeGenerator;
import com.talvaria.mes.commons.base.ifc.expression.processing.inference.AbstractExpressionTypeInferencer;
import com.talvaria.mes.commons.base.ifc.expression.processing.parsing.IExpressionLexer;
import com.talvaria.mes.commons.base.ifc.expression.processing.parsing.IExpressionParser;
import com.talvaria.mes.commons.base.ifc.utility.Pair;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

import org.antlr.runtime.ANTLRStringStream;
import org.antlr.runtime.CharStream;
import org.antlr.runtime.Token;
import org.antlr.runtime.TokenStream;

/**
 * Wires lexer, parser, type inferencer, code generator and postprocessors for recipe expressions,
 * all sharing one translation context.
 */
public class RDExpressionToPnutsTranslatorGrammar extends AbstractExpressionToPnutsCodeTranslator
{
	
	protected final IRDExpressionContextForTranslation expressionContext;
	
	public RDExpressionToPnutsTranslatorGrammar(final IRDExpressionContextForTranslation context)
	{
		// Every factory method and the postprocessing depend on the context, so a null context is
		// refused up front.
		if (context == null)
		{
			throw new IllegalArgumentException("context must not be null");
		}
		this.expressionContext = context;
	}
	
	@Override
	protected boolean isBlankExpressionAllowed()
	{
		return this.expressionContext.isBlankExpressionAllowed();
	}

	@Override
	protected IExpressionLexer createLexer(final CharStream inputStream)
	{
		return new RDExpressionLexer(inputStream);
	}

	@Override
	protected IExpressionParser createParser(final TokenStream tokens)
	{
		return new RDExpressionParser(tokens, this.expressionContext);
	}

	@Override
	protected AbstractExpressionTypeInferencer createTypeInferencer() 
	{
		return new RDExpressionTypeInferencer(this.expressionContext);
	}
	
	@Override
	protected IPnutsCodeGenerator createPnutsCodeGenerator()
	{
		return new RDAnnotatedSyntaxTreeToPnutsCodeGenerator(this.expressionContext);
	}
	
	@Override
	protected String postprocessTranslatedPnutsExpression(String uiExpression, String pnutsExpression, 
			IAnnotatedSyntaxTree tree, List<IExpressionRecognitionError> allErrors)
	{
		String rslt = pnutsExpression;
		// Postprocessors run in the order the context returns them. Each receives the previous
		// one's output and the shared error list. Order matters, because the length check reports
		// only while the list is empty.
		for (IExpressionTranslationPostprocessor postprocessor : this.expressionContext.getPostprocessors())
		{
			rslt = postprocessor.postprocessTranslation(uiExpression, rslt, this.expressionContext, tree, allErrors);
		}
		return rslt;
	}
	
	/**
	 * 
	 * Determines an open function call descriptor for the specified expression string.<br>
	 * An open function call is a function call for which some arguments may still be specified.<br>
	 * E.g. <code>format("", </code> is determined as a call to the format(<code>string</code>, <code>[any]</code>)
	 * function where the preceding arguments are {@code <string>=""} and {@code <[any]>=?}.<br>
	 * The result will be {@code null} if the specified expression as a whole is not an open or unclosed function
	 * call of a function known to the context. 
	 *
	 * @param uiExpression UI expression
	 * @return function call descriptor
	 */
	public IExpressionOpenFunctionCallDescriptor determineOpenFunctionCallAtEnd(String uiExpression)
	{
		// All non-hidden tokens are collected up to EOF, whose type is negative. The scan then
		// walks backwards from the end.
		final IExpressionLexer lexer = this.createLexer(new ANTLRStringStream(uiExpression));
		final Stack<Token> lifo = new Stack<>();
		Token token;
		while ((token = lexer.nextToken()).getType() >= 0)
		{
			// skip tokens on the hidden channel
			if (token.getChannel() == 99) continue;
			lifo.push(token);
		}
		final Stack<Token> arguments = new Stack<>();
		// Starts at 1, so reaching 0 means an opening parenthesis with no matching closing one
		// after it. That is the innermost call still open at the end, and a fully closed
		// expression such as "f(x)" yields null. For format("a", f(x), the closed arguments are
		// "a" and "f ( x )", and the open argument is number 3.
		int closingParenthesisWaitingForClosingBracket = 1;
		while (!lifo.isEmpty())
		{
			final Token tk = lifo.pop();
			final int type = tk.getType();
			if (type == 62) // closing parenthesis
			{
				closingParenthesisWaitingForClosingBracket++;
			}
			else if (type == 61) // opening parenthesis
			{
				closingParenthesisWaitingForClosingBracket--;
				
				if (closingParenthesisWaitingForClosingBracket == 0)
				{
					if (lifo.isEmpty()) return null;//opening parenthesis not preceded by identifier/function name
					final Token functionNameToken = lifo.peek();
					if (functionNameToken.getType() != 30) return null; //opening parenthesis not preceded by identifier/function name
					final String identifier = functionNameToken.getText();
					final IRDExpressionFunctionDescriptor functionDescriptor = this.expressionContext.
							getFunctionDescriptor(identifier);
					if (functionDescriptor == null) return null; //functionName not part of our context
					final List<String> closedArgumentsBeforeOpenOne = this.calculateClosedArgumentsBeforeOpenOne(arguments);
					return new ExpressionOpenFunctionCallDescriptor(functionDescriptor, closedArgumentsBeforeOpenOne);
				}
			}
			
			// Nested parentheses are pushed as well. Because tokens come off lifo from the end,
			// the token right after the open parenthesis ends up on top.
			arguments.push(tk);
		}
		return null;
	}
	
	/**
	 * Popping yields the tokens in source order. Tokens are joined with single spaces and trimmed,
	 * so an argument reads "f ( x )" rather than the typed text.
	 */
	private List<String> calculateClosedArgumentsBeforeOpenOne(final Stack<Token> argumentTokensOfOpenCall)
	{
		final List<String> rslt = new ArrayList<>();
		StringBuilder arg = new StringBuilder();
		int unbalancedParentheses = 0;
		while (!argumentTokensOfOpenCall.isEmpty())
		{
			Token tk = argumentTokensOfOpenCall.pop();
			// token type 63 separates arguments on the top nesting level
			if (tk.getType() == 63 && unbalancedParentheses == 0)
			{
				// An argument is added only at a top-level separator, so any partial text after
				// the last separator (the open argument) is never included.
				rslt.add(arg.toString().trim());
				arg = new StringBuilder();
			}
			else
			{
				arg.append(tk.getText()).append(" ");
				final int type = tk.getType();
				if (type == 61) // opening parenthesis
				{
					unbalancedParentheses++;
				}
				else if (type == 62) // closing parenthesis
				{
					unbalancedParentheses--;
				}
			}
		}
		return rslt;
	}
	
	/**
	 * 
	 * Finds all references in the specified expression-string.
	 *
	 * @param uiExpression Expression
	 * @return List of REFs and the associated positions in the expression string
	 */
	public static List<Pair<PathToRecipeElementOutput, Integer>> findReferences(final String uiExpression)
	{
		// Delegates to RDReferenceParser. Each pair holds a reference path and its position in the
		// expression string.
		return RDReferenceParser.parseReferences(uiExpression);
	}
}
