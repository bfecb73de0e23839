package com.talvaria.mes.commons.base.ifc.expression.processing;

import com.talvaria.mes.commons.base.ifc.expression.processing.error.IExpressionRecognitionError;

import java.util.Collections;
import java.util.List;

/**
 * Objects of this class describe the result of having translated an expression string
 * in UI syntax to an expression string conforming to Pnuts.
 */
public class ExpressionTranslationResult {

	/**
	 * The invalid expression.
	 */
	protected static final String INVALID_EXPRESSION = "INVALID";

	/**
	 * This is kept as given, also for invalid results, so callers can still show the original
	 * text.
	 */
	private final String inputExpression;
	/**
	 * The expression resulting from the translation of the expression {@link #inputExpression}.
	 */
	private final String translatedExpression;
	/**
	 * Errors encountered during translation.
	 */
	private final List<IExpressionRecognitionError> errors;

	/**
	 * Constructor of a successfully recognized expression.
	 * @param translatedExpression the translated expression.
	 */
	protected ExpressionTranslationResult(String inputExpression, String translatedExpression) {
		// A successful result carries an empty, unmodifiable error list, so hasErrors returns
		// false.
		this(inputExpression, translatedExpression, Collections.emptyList());
	}

	/**
	 * Constructor with the errors of the translation.
	 * @param errors the errors the occurred during translation.
	 */
	protected ExpressionTranslationResult(String inputExpression, String result, List<IExpressionRecognitionError> errors) {
		this.inputExpression = inputExpression;
		this.translatedExpression = result;
		// The list is stored as passed. Later changes by the caller show through getErrors.
		this.errors = errors;
	}

	/**
	 * @return the input expression
	 */
	public String getInputExpression() {
		return this.inputExpression;
	}

	/**
	 * @return the translated expression, potentially {@link #INVALID_EXPRESSION}
	 */
	public String getTranslatedExpression() {
		return this.translatedExpression;
	}

	/**
	 * @return the errors
	 */
	public List<IExpressionRecognitionError> getErrors() {
		return this.errors;
	}

	/**
	 * @return <code>true</code> if there are errors
	 */
	public boolean hasErrors() {
		return !this.errors.isEmpty();
	}

	/**
	 * Creates a result object for the given expression and errors.
	 * If there are errors, an 'invalid' object is created.
	 */
	public static final ExpressionTranslationResult create(String inputExpression, String translatedExpression, List<IExpressionRecognitionError> errors) {
		// Any error forces the invalid marker, even if a translation was produced. Callers should
		// check hasErrors rather than the text. A null list is not accepted here.
		if (!errors.isEmpty()) {
			return createInvalidResult(inputExpression, errors);
		}
		return new ExpressionTranslationResult(inputExpression, translatedExpression);
	}

	/**
	 * @param errors the errors the occurred during translation.
	 * @return the result object for {@link #INVALID_EXPRESSION}.
	 */
	public static ExpressionTranslationResult createInvalidResult(String inputExpression, List<IExpressionRecognitionError> errors) {
		// The marker takes the place of the translated text, and the errors explain why.
		return new ExpressionTranslationResult(inputExpression, INVALID_EXPRESSION, errors);
	}

}
