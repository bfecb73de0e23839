/*
 * Validates expressions whose expected result type is PhaseDataReference and returns the
 * translation unchanged. For a parsed expression, only a null tree or a root node of the
 * phase-data reference token type passes. For a Pnuts expression, any input fails when that type
 * is expected. Failures are recorded as PhaseDataReferenceError in the caller's error list.
 */
package com.talvaria.mes.apps.recipeeditor.impl.expression.processing.generation;

import com.talvaria.mes.apps.recipeeditor.ifc.expression.context.IExpressionTranslationPostprocessor;
import com.talvaria.mes.apps.recipeeditor.ifc.expression.context.IRDExpressionContextForTranslation;
import com.talvaria.mes.apps.recipeeditor.impl.expression.processing.error.PhaseDataReferenceError;
import com.talvaria.mes.commons.base.ifc.expression.processing.IAnnotatedSyntaxTree;
import com.talvaria.mes.commons.base.ifc.expression.processing.IExpressionTypeDescriptor;
import com.talvaria.mes.commons.base.ifc.expression.processing.error.IExpressionRecognitionError;
import com.talvaria.mes.services.s88.ifc.execution.PhaseDataReference;

import java.util.List;

public class PhaseDataReferenceExpressionPostprocessor implements IExpressionTranslationPostprocessor
{

	/* (non-Javadoc)
	 * @see com.talvaria.mes.apps.recipeeditor.ifc.expression.context.IExpressionTranslationPostprocessor#
	 * 		postprocessTranslation(java.lang.String, java.lang.String, com.talvaria.mes.apps.recipeeditor.
	 * 		ifc.expression.context.IRDExpressionContextForTranslation, com.talvaria.mes.commons.base.ifc.
	 * 		expression.processing.IAnnotatedSyntaxTree, java.util.List)
	 */
	@Override
	public String postprocessTranslation(String uiExpression, final String translatedExpression,
			final IRDExpressionContextForTranslation expressionContext, final IAnnotatedSyntaxTree abstractSyntaxTree,
			final List<IExpressionRecognitionError> errors)
	{
		// Every other expected type is passed through with no check.
		if (this.isPhaseDataReferenceExpectedAsResultType(expressionContext))
		{
			// token type 40 marks a reference to phase data
			final boolean referenceToOurOwnPhaseData = (abstractSyntaxTree == null || 
					abstractSyntaxTree.getType() == 40);
			// A null tree counts as a valid reference, so no error is added. Any other root token
			// type adds an error with the flag false.
			if (!referenceToOurOwnPhaseData)
			{
				errors.add(new PhaseDataReferenceError(abstractSyntaxTree, false));
			}
		}

		// Only the error list may change; the text is never modified.
		return translatedExpression;
	}
	
	private boolean isPhaseDataReferenceExpectedAsResultType(IRDExpressionContextForTranslation expressionContext)
	{
		// Uses equals on the class, so only exactly PhaseDataReference qualifies and subclasses do
		// not.
		return PhaseDataReference.class.equals(expressionContext.getExpectedResultType().getType());
	}

	/* (non-Javadoc)
	 * @see com.talvaria.mes.apps.recipeeditor.ifc.expression.context.IExpressionTranslationPostprocessor#
	 * 		postprocessTranslationPnuts(java.lang.String, java.lang.String, com.talvaria.mes.apps.recipeeditor.
	 * 		ifc.expression.context.IRDExpressionContextForTranslation, com.talvaria.mes.commons.base.ifc.expression.
	 * 		processing.IExpressionTypeDescriptor, java.util.List)
	 */
	@Override
	public String postprocessTranslationPnuts(String uiExpression, final String translatedExpression,
			final IRDExpressionContextForTranslation expressionContext, final IExpressionTypeDescriptor actualResultType,
			final List<IExpressionRecognitionError> errors)
	{
		if (this.isPhaseDataReferenceExpectedAsResultType(expressionContext))
		{
			// A Pnuts expression is rejected whenever a phase data reference is expected; the
			// error has no tree and the flag true.
			errors.add(new PhaseDataReferenceError(null, true));
		}
		
		return translatedExpression;
	}
}
