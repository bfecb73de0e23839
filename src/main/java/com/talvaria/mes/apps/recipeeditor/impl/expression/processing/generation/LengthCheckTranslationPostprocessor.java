/*
 * Checks the length of a translated expression without changing it. If the text does not fit into
 * a database column of the configured maximum length, a TranslatedExpressionTooLongError is added
 * to the caller's error list. The tree-based and the Pnuts entry points both delegate to the same
 * check; only the Pnuts one passes no syntax tree.
 */
package com.talvaria.mes.apps.recipeeditor.impl.expression.processing.generation;

import com.talvaria.mes.apps.recipeeditor.ifc.expression.context.IExpressionTranslationPostprocessor;
import com.talvaria.mes.apps.recipeeditor.ifc.expression.context.IRDExpressionContextForTranslation;
import com.talvaria.mes.commons.base.ifc.expression.processing.IAnnotatedSyntaxTree;
import com.talvaria.mes.commons.base.ifc.expression.processing.IExpressionTypeDescriptor;
import com.talvaria.mes.commons.base.ifc.expression.processing.error.IExpressionRecognitionError;
import com.talvaria.mes.commons.base.ifc.expression.processing.error.generation.TranslatedExpressionTooLongError;
import com.talvaria.mes.commons.base.ifc.sql.DataBaseUtility;

import java.util.List;

public class LengthCheckTranslationPostprocessor implements IExpressionTranslationPostprocessor
{

	/**
	 * The limit is handed to DataBaseUtility.fitsIntoDatabaseColumn, which decides how the length
	 * is measured.
	 */
	private final int maximumLength;
	
	public LengthCheckTranslationPostprocessor(final int theMaximumLength)
	{
		this.maximumLength = theMaximumLength;
	}

	/* (non-Javadoc)
	 * @see com.talvaria.mes.apps.recipeeditor.ifc.expression.context.IExpressionTranslationPostprocessor#postprocessTranslation(java.lang.String, java.lang.String, com.talvaria.mes.apps.recipeeditor.ifc.expression.context.IRDExpressionContextForTranslation, com.talvaria.mes.commons.base.ifc.expression.processing.IAnnotatedSyntaxTree, java.util.List)
	 */
	@Override
	public String postprocessTranslation(final String uiExpression, final String translatedExpression,
			final IRDExpressionContextForTranslation expressionContext, final IAnnotatedSyntaxTree abstractSyntaxTree,
			final List<IExpressionRecognitionError> errors)
	{
		// The only effect is on errors; the translation is returned exactly as received.
		this.checkLengthOfTranslatedExpression(translatedExpression, errors, abstractSyntaxTree);
		return translatedExpression;
	}
	
	private void checkLengthOfTranslatedExpression(final String translatedExpression, 
			final List<IExpressionRecognitionError> errors, 
			final IAnnotatedSyntaxTree abstractSyntaxTree)
	{
		// The length error is added only when no error is in the list yet. Earlier errors
		// therefore suppress it, and at most one length error is added per call.
		if (!DataBaseUtility.fitsIntoDatabaseColumn(translatedExpression, this.maximumLength) && errors.isEmpty())
		{
			final TranslatedExpressionTooLongError lengthError = new TranslatedExpressionTooLongError(abstractSyntaxTree);
			errors.add(lengthError);
		}
	}

	/* (non-Javadoc)
	 * @see com.talvaria.mes.apps.recipeeditor.ifc.expression.context.IExpressionTranslationPostprocessor#
	 * 		postprocessTranslationPnuts(java.lang.String, java.lang.String, com.talvaria.mes.apps.recipeeditor.
	 * 		ifc.expression.context.IRDExpressionContextForTranslation, com.talvaria.mes.commons.base.ifc.
	 * 		expression.processing.IExpressionTypeDescriptor, java.util.List)
	 */
	@Override
	public String postprocessTranslationPnuts(final String uiExpression, final String translatedExpression,
			final IRDExpressionContextForTranslation expressionContext,
			final IExpressionTypeDescriptor actualResultType, final List<IExpressionRecognitionError> errors)
	{
		// No syntax tree exists on this path, so the error is created with a null tree.
		this.checkLengthOfTranslatedExpression(translatedExpression, errors, null);
		return translatedExpression;
	}

}
