package com.talvaria.mes.commons.base.ifc.expression.processing;

import com.talvaria.mes.commons.base.ifc.expression.processing.error.IExpressionRecognitionError;
import com.talvaria.mes.commons.base.ifc.expression.processing.error.parsing.ExpressionParserError;
import com.talvaria.mes.commons.base.ifc.expression.processing.error.parsing.ExpressionRecognitionUnknownError;
import com.talvaria.mes.commons.base.ifc.expression.processing.generation.IPnutsCodeGenerator;
import com.talvaria.mes.commons.base.ifc.expression.processing.inference.AbstractExpressionTypeInferencer;
import com.talvaria.mes.commons.base.ifc.expression.processing.parsing.AnnotatedSyntaxTree;
import com.talvaria.mes.commons.base.ifc.expression.processing.parsing.IExpressionGrammarTraits;
import com.talvaria.mes.commons.base.ifc.expression.processing.parsing.IExpressionLexer;
import com.talvaria.mes.commons.base.ifc.expression.processing.parsing.IExpressionParser;

import java.util.ArrayList;
import java.util.List;

import org.antlr.runtime.ANTLRStringStream;
import org.antlr.runtime.CharStream;
import org.antlr.runtime.CommonToken;
import org.antlr.runtime.CommonTokenStream;
import org.antlr.runtime.RecognitionException;
import org.antlr.runtime.Token;
import org.antlr.runtime.TokenStream;
import org.antlr.runtime.tree.CommonTreeAdaptor;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * General superclass for translators from expressions configured in a UI to expressions in pnuts.
 *
 * Subclasses can customize the whole translation process by overriding the methods
 * {@link #createLexer}, {@link #createParser}, {@link #createAbstractSyntaxTreeFactory},
 * {@link #createTypeInferencer}, and {@link #createPnutsCodeGenerator}. The translator collects
 * all errors reported by the individual translation steps in the returned result.
 */
public abstract class AbstractExpressionToPnutsCodeTranslator implements IExpressionToPnutsCodeTranslator {

	private static final Log LOGGER = LogFactory.getLog(AbstractExpressionToPnutsCodeTranslator.class);

	/**
	 * Constructor.
	 */
	public AbstractExpressionToPnutsCodeTranslator() {
		super();
	}

	@Override
	public ExpressionTranslationResult translateExpression(String uiExpression) {
		List<IExpressionRecognitionError> errors = new ArrayList<>();
		AnnotatedSyntaxTree annotatedAst;
		String translatedPnutsExpression;
		// The shortcut only applies when a subclass allows blank input. Otherwise a blank string
		// goes through lexer, parser and inferencer like any other expression. On the shortcut
		// path the tree stays null, and that null is what postprocessing receives.
		if (StringUtils.isBlank(uiExpression) && isBlankExpressionAllowed()) {
			annotatedAst = null;
			translatedPnutsExpression = getTranslationForBlankExpression();
		} else {
			// Every stage appends to the same error list. Later stages check whether the list is
			// empty to decide whether they run at all or add a generic error, so the order of the
			// steps matters.
			annotatedAst = createAnnotatedAbstractSyntaxTreeAndCheckSyntaxAndSemantics(uiExpression, errors);
			translatedPnutsExpression = createPnutsExpressionFromAnnotatedAbstractSyntaxTree(annotatedAst,
					errors);
		}
		// Postprocessing runs on both paths, even when errors were collected. Its result only
		// survives if the error list stays empty.
		translatedPnutsExpression = postprocessTranslatedPnutsExpression(uiExpression, translatedPnutsExpression,
				annotatedAst, errors);
		// If any error was collected, the translated text is replaced by
		// ExpressionTranslationResult.INVALID_EXPRESSION.
		return ExpressionTranslationResult.create(uiExpression, translatedPnutsExpression, errors);
	}

	/**
	 * Allows a subclass to allow an empty expression string and to specify for empty
	 * input expressions the Pnuts expression to be used.
	 *
	 * <p>
	 * As the translation for a blank expression is always a constant, it can be configured using
	 * {@link #getTranslationForBlankExpression()} in order to prevent unnecessary creation of subobjects
	 * and potential errors.
	 * </p>
	 *
	 * <p>
	 * By default, this method returns <code>false</code> and a blank expression will be translated
	 * like any other expression.
	 * </p>
	 * <p>
	 * This method must be only overridden and not be called manually.
	 * </p>
	 *
	 * @return <code>true</code> if empty expressions are allowed, or <code>false</code> if not.
	 */
	protected boolean isBlankExpressionAllowed() {
		return false;
	}

	/**
	 * Returns the Pnuts expression string to be used as a replacement for a blank UI expression.
	 *
	 * <p>
	 * This method is only called if {@link #isBlankExpressionAllowed()} returns <code>true</code>.
	 * </p>
	 *
	 * @return The Pnuts expression string to be used as a replacement value. By default, an empty
	 * string is returned.
	 */
	protected String getTranslationForBlankExpression() {
		return "";
	}

	/**
	 * Creates the annotated syntax tree for the expression given as Java <code>String</code>,
	 * checking its syntax and semantics.
	 *
	 * <p>The errors found during recognition are added to the given error list.
	 * <code>null</code> is returned if the syntax tree could not be created or an unexpected
	 * error occurred.</p>
	 *
	 * @param uiExpression the expression as Java <code>String</code> to be translated.
	 * @param errors the list collecting the errors.
	 * @return <code>null</code> (see above) or the newly created object representing the expression.
	 */
	private AnnotatedSyntaxTree createAnnotatedAbstractSyntaxTreeAndCheckSyntaxAndSemantics(
			String uiExpression,
			List<IExpressionRecognitionError> errors) {
		try {
			AnnotatedSyntaxTree annotatedAst = createAbstractSyntaxTreeAndCheckSyntax(uiExpression, errors);

			// A syntax failure yields a null tree, which the annotation step ignores, so type
			// inference is skipped.
			annotateAbstractSyntaxTreeAndCheckSemantics(annotatedAst, errors);
			return annotatedAst;
		}
		catch (RuntimeException e) {
			LOGGER.warn("Unexpected error while parsing / checking \"" + uiExpression, 
					e);
			/* we convert unexpected exceptions to our error objects and report them
			 * as errors
			 */
			if (errors.isEmpty()) {
				errors.add(new ExpressionRecognitionUnknownError(e));
			}
			return null;
		}
	}

	/**
	 * Creates the abstract syntax tree for the given expression and performs syntactic checking.
	 * If pure syntactic checking yields a valid expression, then the abstract syntax tree is returned
	 * by this method.
	 *
	 * @param uiExpression the expression to be checked.
	 * @return <code>null</code> or the newly created object that represents the expression as abstract syntax tree.
	 */
	private AnnotatedSyntaxTree createAbstractSyntaxTreeAndCheckSyntax(String uiExpression,
			List<IExpressionRecognitionError> errors) {

		/* 1. check syntax and create abstract syntax tree
		 */
		IExpressionLexer lexer = createLexer(new ANTLRStringStream(uiExpression));
		// The lexer feeds the parser through the token stream, so lexer errors also arise during
		// parser.run().
		IExpressionParser parser = createParser(new CommonTokenStream(lexer));
		AnnotatedSyntaxTree result;

		try {
			// The adaptor must be set before run so that every node is an AnnotatedSyntaxTree. The
			// cast below relies on this.
			parser.setTreeAdaptor(createAbstractSyntaxTreeFactory(parser.getGrammarTraits()));
			result = (AnnotatedSyntaxTree) parser.run();
		}
		catch (RecognitionException e) {
			// When the lexer or parser already reported errors, the exception is their
			// consequence. Adding another error here would duplicate them.
			if (errors.isEmpty() && !lexer.hasErrors() && !parser.hasErrors()) {
				LOGGER.warn("Unexpected recognition exception while "
						+ "parsing \"" + uiExpression + "\": " + e, e);
				/* as the parser should have reported a recognition exception,
				 * this is something very unexpected as we did not get any other parsing error
				 */
				errors.add(new ExpressionParserError(parser, e));
			}
			result = null;
		}
		catch (RuntimeException e) {
			if (errors.isEmpty() && !lexer.hasErrors() && !parser.hasErrors()) {
				LOGGER.error("Unexpected runtime exception while "
						+ "parsing \"" + uiExpression + "\": " + e, e);
				/* this is something very unexpected as we did not get any other parsing error
				 */
				errors.add(new ExpressionRecognitionUnknownError(e));
			}
			result = null;
		}
		/* We obtain the errors of the lexer and parser even if the result
		 * is not null.
		 */
		errors.addAll(lexer.getErrors());
		errors.addAll(parser.getErrors());
		return result;
	}

	/**
	 * Returns a new or reused instance of the lexer to be used for parsing the expression.
	 * @param antlrStream the ANTLR character input stream to lex the expression from
	 * @return the newly created or reused instance of a lexer. The instance is always different from <code>this</code>.
	 */
	protected abstract IExpressionLexer createLexer(CharStream antlrStream);

	/**
	 * Returns a new or reused instance of the parser used to parse the expression.
	 * @param commonStream the ANTLR token stream
	 * @return the newly created or reused instance of the parser. The instance is always different from <code>this</code>.
	 */
	protected abstract IExpressionParser createParser(TokenStream commonStream);

	/**
	 * Returns a new or reused instance of an ANTLR abstract syntax tree factory
	 * to be set as tree adaptor of the parser.
	 * @return the newly created or reused instance of the abstract syntax tree factory. The instance is always different from <code>this</code>.
	 */
	protected AbstractSyntaxTreeFactory createAbstractSyntaxTreeFactory(
			final IExpressionGrammarTraits grammarTraits) {
		return new AbstractSyntaxTreeFactory(grammarTraits);
	}

	/**
	 * Type checks the syntactically correct abstract syntax tree passed to this method
	 * and annotates the tree accordingly.
	 *
	 * The method adds the type checking errors to the given error list.
	 *
	 * @param abstractSyntaxTree The syntactically correct abstract syntax tree to be type checked and annotated.
	 */
	private void annotateAbstractSyntaxTreeAndCheckSemantics(AnnotatedSyntaxTree abstractSyntaxTree,
			List<IExpressionRecognitionError> errors) {
		// A null tree means the syntax stage failed. No inference is done then.
		if (abstractSyntaxTree == null) {
			return;
		}

		AbstractExpressionTypeInferencer typeInferencer = createTypeInferencer();

		// This must be set before run. It tells the inferencer whether lexing or parsing already
		// reported errors.
		typeInferencer.setHavePreviousErrorsOccurred(!errors.isEmpty());
		typeInferencer.run(abstractSyntaxTree);

		errors.addAll(typeInferencer.getErrors());
	}

	/**
	 * Returns a new or reused instance of the syntax tree inferencer to be used
	 * for type inference.
	 * @return the allocated type inference instance.
	 */
	protected abstract AbstractExpressionTypeInferencer createTypeInferencer();

	/**
	 * Creates an expression string conforming to Pnuts syntax starting from the annotated
	 * syntax tree passed to this method.
	 *
	 * The method adds the generation errors to the given error list.
	 *
	 * @param typedAbstractSyntaxTree The abstract syntax tree of an expression. The tree should be
	 * annotated with all parameter types and the result type.
	 * @return The expression string conforming to Pnuts syntax.
	 */
	private String createPnutsExpressionFromAnnotatedAbstractSyntaxTree(AnnotatedSyntaxTree typedAbstractSyntaxTree,
			List<IExpressionRecognitionError> errors) {
		// Generation only runs when no stage reported an error. Otherwise the empty string is
		// returned, and it gets replaced by the invalid marker anyway.
		if (typedAbstractSyntaxTree == null || !errors.isEmpty()) {
			return "";
		}

		try {
			IPnutsCodeGenerator pnutsCodeGenerator = createPnutsCodeGenerator();
			String pnutsExpression = pnutsCodeGenerator.run(typedAbstractSyntaxTree);

			// The generator's own errors are not copied. A single unknown error without a cause
			// marks the translation as failed.
			if (pnutsCodeGenerator.hasErrors() && errors.isEmpty()) {
				errors.add(new ExpressionRecognitionUnknownError(null));
			}
			return pnutsExpression;
		}
		catch (RuntimeException e) {
			LOGGER.warn("unexpected exception during translation", e);
			/* we convert unexpected exceptions to our error objects and report them
			 * as errors
			 */
			if (errors.isEmpty()) {
				errors.add(new ExpressionRecognitionUnknownError(e));
			}
			// An empty string is returned here. Because an error is then always in the list, the
			// result becomes the invalid marker.
			return "";
		}
	}

	/**
	 * Returns a new or reused instance of the condition code generator to be used for pnuts code generation.
	 * @return the newly created or reused instance of a Pnut code generator.
	 */
	protected abstract IPnutsCodeGenerator createPnutsCodeGenerator();

	/**
	 * Postprocesses the generated Pnuts expression before it is returned from {@link #translateExpression}.
	 * The default implementation returns the Pnuts expression as is.
	 *
	 * <p>This method must be only overridden and not be called manually.</p>
	 *
	 * @param inputExpression the input expression in UI form as Java <code>String</code>.
	 * @param pnutsExpression the original Pnuts expression created by the generator
	 * to be adapted by this method.
	 * @param typedAbstractSyntaxTree the typed abstract syntax tree with annotated types of the input
	 * expression or a <code>null</code> if the input is blank.
	 * @param errors the errors encountered so far during the transformation process of the input
	 * expression.
	 * @return the result of postprocessing the Pnuts expression version of the input expression
	 */
	protected String postprocessTranslatedPnutsExpression(String inputExpression, String pnutsExpression,
			IAnnotatedSyntaxTree typedAbstractSyntaxTree, List<IExpressionRecognitionError> errors) {
		return pnutsExpression;
	}

	/**
	 * This method scans the input expression and returns it beeing free of any leading, trailing and multiple
	 * consecutive hidden tokens such as whitespaces and comments, each run of them between other tokens being
	 * replaced by a single blank.
	 *
	 * @param uiExpression expression to adapt.
	 * @return input expression without trailing and multiples consecutive whitespaces and comments.
	 */
	public String removeCommentsAndCollapseWhitespace(final String uiExpression) {
		final StringBuilder builder = new StringBuilder();
		final IExpressionLexer lexer = this.createLexer(new ANTLRStringStream(uiExpression));

		// The blank is deferred until the next visible text, so trailing hidden tokens never leave
		// a trailing blank. A run of hidden tokens yields at most one blank.
		boolean pendingSpace = false;
		// Starting at -1 makes input that begins at index 0 count as covered. A first token
		// starting at 0 gives no gap.
		int previousStopIndex = -1;
		while (true) {
			final CommonToken adaptedToken = (CommonToken) lexer.nextToken();
			// Input the lexer skipped without emitting a token is copied verbatim. Example: the
			// previous token stops at 4 and the next starts at 7, so substring(5, 7) is copied.
			if ((previousStopIndex + 1) < adaptedToken.getStartIndex()) {
				// input not covered by any token is copied as is
				if (pendingSpace) {
					pendingSpace = false;
					builder.append(" ");
				}
				builder.append(uiExpression.substring(previousStopIndex + 1, adaptedToken.getStartIndex()));
			}
			previousStopIndex = adaptedToken.getStopIndex();
			// A negative type is EOF. The gap check above runs first, so uncovered input before
			// the end is not lost.
			if (adaptedToken.getType() < 0) {
				return builder.toString();
			}
			if (adaptedToken.getChannel() == Token.DEFAULT_CHANNEL) {
				if (pendingSpace) {
					pendingSpace = false;
					builder.append(" ");
				}
				builder.append(adaptedToken.getText());
				continue;
			}
			// hidden tokens are replaced by a single blank, except at the beginning
			if (adaptedToken.getChannel() == Token.HIDDEN_CHANNEL && builder.length() != 0) {
				pendingSpace = true;
			}
		}
	}

	/**
	 * An instance of this class creates the nodes for the abstract syntax trees
	 * processed by the syntax tree inferencer.
	 */
	public static class AbstractSyntaxTreeFactory extends CommonTreeAdaptor {

		private final IExpressionGrammarTraits expressionGrammarTraits;

		/**
		 * Constructor.
		 */
		public AbstractSyntaxTreeFactory(IExpressionGrammarTraits grammarTraits) {
			super();
			// Both create and getStandardTokenType dereference the traits, so null is rejected at
			// construction.
			if (null == grammarTraits) {
				throw new IllegalArgumentException("grammarTraits must not be null");
			}
			this.expressionGrammarTraits = grammarTraits;
		}

		/**
		 * Returns the standard token type of the given token.
		 * @param token the token, may be <code>null</code>
		 * @return the standard token type, or <code>null</code> if the token is <code>null</code>
		 */
		protected StandardTokenType getStandardTokenType(Token token) {
			return (token != null) ? this.expressionGrammarTraits.getStandardTokenTypeForANTLRTokenType(token
					.getType()) : null;
		}

		/**
		 * Constructs an abstract syntax tree node for the token.
		 *
		 * Overridden to create an {@link AnnotatedSyntaxTree} for collecting the
		 * annotated properties found during type inference.
		 */
		@Override
		public AnnotatedSyntaxTree create(final Token payload) {
			// Each node keeps the grammar traits so its token types can be mapped to
			// StandardTokenType.
			return new AnnotatedSyntaxTree(payload, this.expressionGrammarTraits);
		}

		/**
		 * @see org.antlr.runtime.tree.BaseTreeAdaptor#errorNode(org.antlr.runtime.TokenStream, org.antlr.runtime.Token, org.antlr.runtime.Token, org.antlr.runtime.RecognitionException)
		 */
		@Override
		public Object errorNode(TokenStream input, Token start, Token stop, RecognitionException e) {
			// Prevent creating error nodes; the issues are reported by the parser.
			return null;
		}

	}

}
