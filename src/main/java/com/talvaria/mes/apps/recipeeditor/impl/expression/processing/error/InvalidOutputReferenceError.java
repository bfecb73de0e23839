/*
 * Base for errors in output references that can narrow the marked text to a run of child parts of
 * the invalid subtree. Subclasses supply the first and last part index and a message ID suffix,
 * and they state whether the error counts as syntactic or semantic.
 */
package com.talvaria.mes.apps.recipeeditor.impl.expression.processing.error;

import com.talvaria.mes.commons.base.ifc.expression.processing.IAnnotatedSyntaxTree;
import com.talvaria.mes.commons.base.ifc.expression.processing.error.inference.AbstractSemanticRecognitionError;

public abstract class InvalidOutputReferenceError extends AbstractSemanticRecognitionError
{
	private final int indexOfFirstInvalidPart;

	private final int indexOfLastInvalidPart;

	public InvalidOutputReferenceError(final int theIndexOfFirstInvalidPart, final int theIndexOfLastInvalidPart,
			final IAnnotatedSyntaxTree theInvalidSubTree)
	{
		super(theInvalidSubTree);

		indexOfFirstInvalidPart = theIndexOfFirstInvalidPart;
		indexOfLastInvalidPart = theIndexOfLastInvalidPart;
	}

	@Override
	protected void calculateExtendToMark()
	{
		// A negative first index means no part range is known, so the default extent of the whole
		// subtree is marked.
		if (indexOfFirstInvalidPart < 0)
		{
			super.calculateExtendToMark();
		}
		else
		{
			includeChildRangeOfSubTreeInExtentToMark(getInvalidSubTree(), indexOfFirstInvalidPart, indexOfLastInvalidPart);
		}
	}

	public int getIndexOfFirstInvalidPart()
	{
		return indexOfFirstInvalidPart;
	}

	public int getIndexOfLastInvalidPart()
	{
		return indexOfLastInvalidPart;
	}

	public abstract boolean isSyntacticOrSemanticError();

	public static String getLocalizedMessage(final String theMessageIdSuffix, final Object... theMessageParameters)
	{
		// Every message ID is prefixed, so the suffix LevelBelowPhase becomes
		// InvalidOutputRef_LevelBelowPhase.
		return AbstractSemanticRecognitionError.getLocalizedMessage(("InvalidOutputRef_" + theMessageIdSuffix),
				theMessageParameters);
	}
}
