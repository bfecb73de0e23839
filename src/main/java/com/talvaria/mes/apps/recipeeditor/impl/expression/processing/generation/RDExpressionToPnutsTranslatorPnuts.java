/*
 * Translates a UI expression that starts with the Pnuts annotation into Pnuts code and collects
 * recognition errors along the way. The prefix and comments are first blanked in place, so offsets
 * and line numbers stay those of the UI text. Each output reference found by REFERENCE_REGEX is
 * parsed with the reference grammar, resolved through the expression context and replaced by the
 * context's translation text. The result is then stripped of the prefix and comments, evaluated
 * with Pnuts to check it and infer its type, and passed through the context's postprocessors.
 * findReferences reuses the same matching and parsing but needs no context.
 */
package com.talvaria.mes.apps.recipeeditor.impl.expression.processing.generation;

import com.talvaria.mes.apps.recipeeditor.ifc.expression.context.IExpressionTranslationPostprocessor;
import com.talvaria.mes.apps.recipeeditor.ifc.expression.context.IRDExpressionContextForTranslation;
import com.talvaria.mes.apps.recipeeditor.ifc.expression.context.PathToRecipeElementOutput;
import com.talvaria.mes.apps.recipeeditor.ifc.expression.context.RecipeElementOutputQueryResult;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElementOutput;
import com.talvaria.mes.apps.recipeeditor.impl.expression.processing.error.InvalidOutputReferencePathError;
import com.talvaria.mes.apps.recipeeditor.impl.expression.processing.error.PnutsError;
import com.talvaria.mes.apps.recipeeditor.impl.expression.processing.inference.RDReferenceTypeInferencer;
import com.talvaria.mes.apps.recipeeditor.impl.expression.processing.parsing.ANTLRStringWindowStream;
import com.talvaria.mes.apps.recipeeditor.impl.expression.processing.parsing.RDExpressionLexer;
import com.talvaria.mes.apps.recipeeditor.impl.expression.processing.parsing.RDExpressionParser;
import com.talvaria.mes.commons.base.ifc.expression.processing.AbstractExpressionToPnutsCodeTranslator;
import com.talvaria.mes.commons.base.ifc.expression.processing.ExpressionTranslationResult;
import com.talvaria.mes.commons.base.ifc.expression.processing.IAnnotatedSyntaxTree;
import com.talvaria.mes.commons.base.ifc.expression.processing.IExpressionToPnutsCodeTranslator;
import com.talvaria.mes.commons.base.ifc.expression.processing.IExpressionTypeDescriptor;
import com.talvaria.mes.commons.base.ifc.expression.processing.error.IExpressionRecognitionError;
import com.talvaria.mes.commons.base.ifc.expression.processing.error.inference.UnexpectedResultTypeError;
import com.talvaria.mes.commons.base.ifc.expression.processing.inference.ExpressionTypeDescriptor;
import com.talvaria.mes.commons.base.ifc.utility.Pair;
import com.talvaria.mes.commons.base.ifc.utility.StringConstants;
import com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.antlr.runtime.CharStream;
import org.antlr.runtime.CommonTokenStream;
import org.antlr.runtime.RecognitionException;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

import pnuts.lang.Context;
import pnuts.lang.Pnuts;
import pnuts.lang.PnutsException;

public class RDExpressionToPnutsTranslatorPnuts implements IExpressionToPnutsCodeTranslator {

	private static final Log LOGGER = LogFactory.getLog(RDExpressionToPnutsTranslatorGrammar.class);

	private static final String LINE_BREAK = StringConstants.LINE_BREAK;
	public static final String PNUTS_ANNOTATION_PREFIX = "@Pnuts";
	/**
	 * The annotation must be followed directly by a line break; isPnutsExpression and
	 * removePnutsPrefix both rely on this full string.
	 */
	public static final String PNUTS_ANNOTATION = PNUTS_ANNOTATION_PREFIX + LINE_BREAK;


	/**
	 * Optional prefix of PH, OP or UP followed by a colon, kept as its own capture group so each
	 * level's indicator can be read apart from its name.
	 */
	private static final String REGEX_LEVEL_INDICATOR = "((?:(?:PH)|(?:OP)|(?:UP))\\:)?"; // capturing

	/**
	 * Matches up to two optional "{name}/" levels, then "{element}." and "{property}", each level
	 * with an optional indicator; for example "UP:{A}/{B}.{C}" matches with the outer level
	 * absent, and names may not contain braces.
	 */
	private static final String REFERENCE_REGEX_STR = "(?:" + REGEX_LEVEL_INDICATOR + "\\{([^{}]+)\\}\\/)?"// optional outer level
			+ "(?:" + REGEX_LEVEL_INDICATOR + "\\{([^{}]+)\\}\\/)?" // optional middle level
			+ REGEX_LEVEL_INDICATOR + "\\{([^{}]+)\\}\\."
			+ "\\{([^{}]+)\\}";// property

	public static final Pattern REFERENCE_REGEX = Pattern.compile(REFERENCE_REGEX_STR);

	/**
	 * Four parts matches the four brace groups in REFERENCE_REGEX: outer, middle, element and
	 * property.
	 */
	public static final int REFERENCE_MAX_NUM_PARTS = 4;

	/**
	 * Needs a terminating newline, so a "//" comment on the last line without a line break is not
	 * matched and stays in the text.
	 */
	private static final String SINGLE_LINE_COMMENT = "//[^\\n]*\\n";
	private static final Pattern SINGLE_LINE_COMMENT_REGEX = Pattern.compile(SINGLE_LINE_COMMENT);

	private static final String MULTI_LINE_COMMENT = "/\\*[^*]*\\*/";
	private static final Pattern MULTI_LINE_COMMENT_REGEX = Pattern.compile(MULTI_LINE_COMMENT);


	private final IRDExpressionContextForTranslation expressionContext;

	/**
	 * A null context is rejected at once, because every translation step queries it.
	 */
	public RDExpressionToPnutsTranslatorPnuts(final IRDExpressionContextForTranslation expressionContext) {
		super();
		if(expressionContext == null) {
			throw new IllegalArgumentException("context must not be null");
		}
		this.expressionContext = expressionContext;
	}

	@Override
	public ExpressionTranslationResult translateExpression(final String uiExpression) {
		final List<IExpressionRecognitionError> allErrors = new ArrayList<>();
		// Blanking rather than deleting keeps the text the same length, so matcher offsets and
		// Pnuts line numbers still line up with uiExpression.
		final String uiExpressionCleaned = clearPnutsPrefixAndComments(uiExpression);
		final String nonCommentedUiExpression;
		// One stream over the whole cleaned text; each match only moves its window instead of
		// building a new stream.
		ANTLRStringWindowStream reference = new ANTLRStringWindowStream(uiExpressionCleaned);
		final Matcher matcher = RDExpressionToPnutsTranslatorPnuts.createReferenceMatcher(uiExpressionCleaned);
		if(matcher.find()) {
			StringBuffer translation = new StringBuffer();
			do {
				//window excludes trailing dot, which might go undetected otherwise
				reference.setWindow(matcher.start(), matcher.end() - 1);
				// An unresolved reference gets no appendReplacement call, so its original text is
				// copied unchanged by the next appendReplacement or by appendTail, while its
				// errors stay in allErrors.
				final IRecipeElementOutput match = getRecipeElementOutputForMatch(reference, allErrors);
				if(match != null) {
					// appendReplacement treats '$' and '\' in the replacement as group references
					// and escapes, so the translation text is read with those rules.
					matcher.appendReplacement(translation, expressionContext.getTranslationForOutputReference(match));
				}
			} while(matcher.find());
			matcher.appendTail(translation);
			nonCommentedUiExpression = translation.toString();
		} else {
			nonCommentedUiExpression = uiExpressionCleaned;
		}
		final String removeComments = removePnutsPrefixAndComments(nonCommentedUiExpression);
		// A blank body with no earlier errors still has to be reported, so a generic PnutsError is
		// added.
		if(StringUtils.isBlank(removeComments) && allErrors.isEmpty()) {
			allErrors.add(new PnutsError());
		}
		String translatedPnutsExpression = removeComments;
		// This first check runs on text that still has the blanked prefix and comments, so line
		// numbers in a PnutsException match the UI text and may be shown.
		IExpressionTypeDescriptor resultType = checkTranslatedPnutsExpression(nonCommentedUiExpression, allErrors, true);
		if(allErrors.isEmpty()) {
			// Runs only if the first check passed; its type replaces the first one and its errors
			// carry no line numbers, since the stripped text has shifted lines.
			resultType = checkTranslatedPnutsExpression(translatedPnutsExpression, allErrors, false);
		}
		// Postprocessors run in the context's order, each getting the previous one's output, the
		// original UI text, the inferred type and the shared error list.
		for(IExpressionTranslationPostprocessor processor : expressionContext.getPostprocessors()) {
			translatedPnutsExpression = processor.postprocessTranslationPnuts(uiExpression, translatedPnutsExpression, expressionContext, resultType, allErrors);
		}
		return ExpressionTranslationResult.create(uiExpression, translatedPnutsExpression, allErrors);
	}

	private static String clearPnutsPrefixAndComments(final String uiExpression) {
		return clearComments(clearPnutsPrefix(uiExpression));
	}

	private static String clearPnutsPrefix(final String uiExpression) {
		final int commentLength = PNUTS_ANNOTATION.length() - LINE_BREAK.length();
		final String blankComment = StringUtilsEx.buildBlanks(commentLength);
		StringBuilder sb = new StringBuilder(blankComment);
		sb.append(uiExpression.substring(commentLength));
		return sb.toString();
	}

	private static String clearComments(final String uiExpression) {
		String uiExpressionCommentCleared = clearPattern(uiExpression, SINGLE_LINE_COMMENT_REGEX, "//", "\n");
		return clearPattern(uiExpressionCommentCleared, MULTI_LINE_COMMENT_REGEX, "/*", "*/");
	}

	private static String clearPattern(final String uiExpression, final Pattern pattern, final String startflag, final String endflag) {
		final Matcher matcher = pattern.matcher(uiExpression);
		String ret;
		if(matcher.find()) {
			final StringBuffer translatedExpression = new StringBuffer();
			do {
				// Takes only the text between the markers; the markers themselves are kept so
				// later pattern matching still finds the comment.
				String group = uiExpression.substring(matcher.start() + startflag.length(), matcher.end() - endflag.length());
				String replacement = group.replaceAll("\\S", " ");
				matcher.appendReplacement(translatedExpression, startflag + replacement + endflag);
			} while(matcher.find());
			matcher.appendTail(translatedExpression);
			ret = translatedExpression.toString();
		} else {
			ret = uiExpression;
		}
		return ret;
	}

	private static String removePnutsPrefixAndComments(final String uiExpression) {
		return RDExpressionToPnutsTranslatorPnuts.removeComments(removePnutsPrefix(uiExpression));
	}

	private static String removePnutsPrefix(final String uiExpression) {
		// Drops the whole annotation including its line break; like clearPnutsPrefix it assumes
		// the text is at least that long.
		return uiExpression.substring(PNUTS_ANNOTATION.length());
	}

	private static String removeComments(final String uiExpression) {
		return uiExpression.replaceAll(SINGLE_LINE_COMMENT, "").replaceAll(MULTI_LINE_COMMENT, "");
	}

	/**
	 * Returns null when parsing, path building or the context query fails. Path and query failures
	 * add errors to allErrors, but parse failures are only logged.
	 */
	private IRecipeElementOutput getRecipeElementOutputForMatch(final ANTLRStringWindowStream reference, final List<IExpressionRecognitionError> allErrors) {
		IAnnotatedSyntaxTree expressionTree = RDExpressionToPnutsTranslatorPnuts.createSyntaxTreeForReference(reference);
		if(expressionTree == null) return null;
		final PathToRecipeElementOutput path = RDReferenceTypeInferencer.createPathForReference(expressionTree, allErrors::add);
		if(path == null) {
			return null;
		}
		RecipeElementOutputQueryResult queryResult = expressionContext.getRecipeElementOutput(path);
		if(queryResult.hasError()) {
			allErrors.addAll(InvalidOutputReferencePathError.createErrors(path, queryResult, expressionTree));
			return null;
		}
		return queryResult.getOutput();
	}

	/**
	 * Runs a series of checks on a translated Pnuts expression. If the given
	 * Pnuts expression contains errors, these are collected and added to the
	 * list of all errors. If the translated Pnuts expression yields a different
	 * result type than expected, an error is added as well.
	 *
	 * @param pnutsExpression
	 *            The Pnuts expression to evaluate.
	 * @param allErrors
	 *            The list to which all occurred errors are added for further
	 *            inspection.
	 * @param canUseLineNumbers A flag indicating whether error messages returned by PnutsException can be used,
	 *    because they reference line numbers appropriate for the translated Pnuts expression.
	 * @return The {@link IExpressionTypeDescriptor result type} of the evaluated
	 *         Pnuts expression.
	 */
	private IExpressionTypeDescriptor checkTranslatedPnutsExpression(
			final String pnutsExpression, final List<IExpressionRecognitionError> allErrors, final boolean canUseLineNumbers) {
		// Errors found earlier skip evaluation, and the type is reported as unknown.
		if(!allErrors.isEmpty()) {
			return ExpressionTypeDescriptor.DESCRIPTOR_FOR_UNKNOWN_TYPE;
		}
		final Context ctx = expressionContext.getPnutsContext();
		IExpressionTypeDescriptor typeDescriptor;
		try {
			final Object evalResult = Pnuts.eval(pnutsExpression, ctx);

			final IExpressionTypeDescriptor expectedResultType = expressionContext.getExpectedResultType();

			// A null result gives the unknown type, but acceptsValue is still asked whether null
			// is acceptable.
			if(evalResult != null)
				typeDescriptor = new ExpressionTypeDescriptor(evalResult.getClass(), false);
			else
				typeDescriptor = ExpressionTypeDescriptor.DESCRIPTOR_FOR_UNKNOWN_TYPE;

			if(!expectedResultType.acceptsValue(evalResult)) {
				allErrors.add(new UnexpectedResultTypeError(typeDescriptor, expectedResultType));
			}
		} catch(PnutsException ex) {
			LOGGER.debug(ex);

			if(LOGGER.isInfoEnabled()) {
				LOGGER.info(ex.getMessage());
			}

			// Only the first check passes true, so only errors from text with the original line
			// layout carry the exception's position.
			if(canUseLineNumbers)
				allErrors.add(new PnutsError(ex));
			else
				allErrors.add(new PnutsError());

			typeDescriptor = ExpressionTypeDescriptor.DESCRIPTOR_FOR_UNKNOWN_TYPE;
		} catch(Exception ex) {
			LOGGER.debug(ex);

			if(LOGGER.isInfoEnabled()) {
				LOGGER.info(ex.getMessage());
			}

			allErrors.add(new PnutsError());

			typeDescriptor = ExpressionTypeDescriptor.DESCRIPTOR_FOR_UNKNOWN_TYPE;
		}
		return typeDescriptor;
	}

	/**
	 * Find references to recipe element outputs in UI expression
	 *
	 * @param uiExpression input expression
	 * @return a list of references and their respective position in uiexpression
	 */
	public static List<Pair<PathToRecipeElementOutput, Integer>> findReferences(final String uiExpression) {
		// Only comments are blanked here, not the prefix, so the returned positions are offsets
		// into the given string as it is.
		final String uiExpressionCleaned = clearComments(uiExpression);
		ANTLRStringWindowStream reference = new ANTLRStringWindowStream(uiExpressionCleaned);
		final Matcher matcher = RDExpressionToPnutsTranslatorPnuts.createReferenceMatcher(uiExpressionCleaned);
		final List<Pair<PathToRecipeElementOutput, Integer>> refs;
		if(matcher.find()) {
			refs = new ArrayList<>();
			do {
				int startPos = matcher.start();
				//window excludes trailing dot, which might go undetected otherwise
				reference.setWindow(startPos, matcher.end() - 1);
				// Parse or path failures are skipped silently; no errors are collected on this
				// path.
				final PathToRecipeElementOutput match = RDExpressionToPnutsTranslatorPnuts.parsePathToOutputFromStream(reference);
				if(match != null) {
					refs.add(new Pair<>(match, startPos));
				}
			} while(matcher.find());
		} else {
			// The empty result is immutable; a non-empty result is a new ArrayList.
			refs = Collections.emptyList();
		}
		return refs;
	}

	private static Matcher createReferenceMatcher(final String uiExpression) {
		return RDExpressionToPnutsTranslatorPnuts.REFERENCE_REGEX.matcher(uiExpression);
	}

	private static PathToRecipeElementOutput parsePathToOutputFromStream(final CharStream reference) {
		IAnnotatedSyntaxTree expressionTree = RDExpressionToPnutsTranslatorPnuts.createSyntaxTreeForReference(reference);
		if(expressionTree == null) return null;
		final PathToRecipeElementOutput path = RDReferenceTypeInferencer.createPathForReference(expressionTree);
		return path;
	}

	private static IAnnotatedSyntaxTree createSyntaxTreeForReference(final CharStream reference) {
		// start of the reference, used for log messages
		int startIdx = reference.index();
		final RDExpressionLexer lexer = new RDExpressionLexer(reference);
		final CommonTokenStream cts = new CommonTokenStream(lexer);
		// The function-name resolver returns null for every name.
		final RDExpressionParser parser = new RDExpressionParser(cts, functionName -> {
			return null;
		});
		parser.setTreeAdaptor(new AbstractExpressionToPnutsCodeTranslator.AbstractSyntaxTreeFactory(parser.getGrammarTraits()));

		IAnnotatedSyntaxTree expressionTree;
		try {
			// Any recognition or runtime exception makes the reference count as unparseable, and
			// null is returned after a warning.
			expressionTree = (IAnnotatedSyntaxTree)parser.parseReference();
		} catch(RecognitionException | RuntimeException e) {
			LOGGER.warn("Unexpected recognition exception while parsing \"" + reference.substring(startIdx, (reference.size() - 1)) + "\": " + e, e);
			return null;
		}
		// Lexer and parser errors are collected, not thrown, so each is checked separately after
		// parsing, and either one rejects the tree.
		if(lexer.hasErrors()) {
			LOGGER.warn("Unexpected lexer errors while parsing \"" + reference.substring(startIdx, reference.size() - 1) + "\": " + lexer.getErrors());
			return null;
		}
		if(parser.hasErrors()) {
			LOGGER.warn("Unexpected parser errors while parsing \"" + reference.substring(startIdx, reference.size() - 1) + "\": " + parser.getErrors());
			return null;
		}
		return expressionTree;
	}

	/**
	 * Checks if the given UI expression is a Pnuts expression or the legacy
	 * (Java-like) expression.
	 *
	 * @param uiExpression
	 *            The expression to be checked.
	 * @return <code>true</code> if the given UI expression is a Pnuts
	 *         expression, <code>false</code> otherwise.
	 */
	public static boolean isPnutsExpression(final String uiExpression) {
		// Null or empty input is never Pnuts; otherwise the exact prefix plus line break is
		// required, so "@Pnuts x" returns false.
		if(org.apache.commons.lang3.StringUtils.isEmpty(uiExpression))
			return false;

		return uiExpression.startsWith(PNUTS_ANNOTATION);
	}
}
