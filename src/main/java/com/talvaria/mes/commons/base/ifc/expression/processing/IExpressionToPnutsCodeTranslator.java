package com.talvaria.mes.commons.base.ifc.expression.processing;

/**
 * An instance of this class encapsulates the translation of an expression string
 * in UI syntax to an expression string conforming to Pnuts.
 */
public interface IExpressionToPnutsCodeTranslator {
	
	/**
	 * The maximum length a valid translator is allowed to return.
	 */
	public static final int MAX_DB_LENGTH_TRANSLATION = 3500 - 1;

	/**
	 * Creates an expression string conforming to Pnuts starting from the
	 * expression passed to this method.
	 *
	 * @param uiExpression The expression in expression language to to transformed into a Pnuts expression.
	 * @return {@link ExpressionTranslationResult} containing result and error objects that are generated during the transformation.
	 */
	public ExpressionTranslationResult translateExpression(String uiExpression);

}
