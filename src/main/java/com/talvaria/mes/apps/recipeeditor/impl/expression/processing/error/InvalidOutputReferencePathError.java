/*
 * Turns the errors of an output query on a reference path into marked errors, one per query error,
 * and renders their messages. For each query error, createErrors derives the run of path parts to
 * highlight from its code and optional error level. The instance keeps the path and the query
 * error and rebuilds the message text from them. For a non-minimal path, the message quotes the
 * reference's own text up to the offending element.
 */
package com.talvaria.mes.apps.recipeeditor.impl.expression.processing.error;

import com.talvaria.mes.apps.recipeeditor.ifc.expression.context.PathToRecipeElementOutput;
import com.talvaria.mes.apps.recipeeditor.ifc.expression.context.RecipeElementOutputQueryResult;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.HierarchyLevelAndStructureTypeTraits;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.expression.processing.IAnnotatedSyntaxTree;
import com.talvaria.mes.commons.base.ifc.expression.processing.error.ExtendInInput;
import com.talvaria.mes.services.s88.ifc.HierarchyLevel;
import com.talvaria.mes.services.s88.ifc.HierarchyLevelHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import org.apache.commons.lang3.Range;

public class InvalidOutputReferencePathError extends InvalidOutputReferenceError
{
	public static List<InvalidOutputReferencePathError> createErrors(final PathToRecipeElementOutput thePathToOutput,
			final RecipeElementOutputQueryResult theOutputQueryResult,
			final IAnnotatedSyntaxTree theSubTreeOfInvalidSubExpression)
	{
		final List<InvalidOutputReferencePathError> theInvalidOutputReferencePathErrors = new ArrayList<>();

		// An empty query error list yields an empty, mutable list.
		for (final RecipeElementOutputQueryResult.QueryError e : theOutputQueryResult.getErrors())
		{
			// determine first and last index of erroneous reference parts
			final Range<Integer> theRange = calculateRangeOfReferencePartsToMark(thePathToOutput, e);

			final InvalidOutputReferencePathError theErrorInstance =
					new InvalidOutputReferencePathError(thePathToOutput, e, theRange.getMinimum(),
							theRange.getMaximum(), theSubTreeOfInvalidSubExpression);
			theInvalidOutputReferencePathErrors.add(theErrorInstance);
		}

		return theInvalidOutputReferencePathErrors;
	}

	private static Range<Integer> calculateRangeOfReferencePartsToMark(
			final PathToRecipeElementOutput thePathToOutput, final RecipeElementOutputQueryResult.QueryError theError)
	{
		final Optional<HierarchyLevel> theOptionalErrorLevel = theError.getErrorLevel();
		final int theIdxFirstInvalidPart;
		final int theIdxLastInvalidPart;

		switch (theError.getErrorCode())
		{
		case NO_SUCH_OUTPUT:
			// Both ends are getLength(), so a path of length 2 marks only the child at index 2.
			theIdxFirstInvalidPart = theIdxLastInvalidPart = thePathToOutput.getLength();
			break;
		case PATH_NOT_MINIMAL:
			theIdxFirstInvalidPart = 0;
			// Marks from the start through the element at the error level. The get() call requires
			// this code to carry a level.
			theIdxLastInvalidPart = thePathToOutput.getElementIndex(theOptionalErrorLevel.get());
			break;
		default:
			// Other codes mark the single element at the error level if one is given, and
			// otherwise parts 0 through getLength().
			if (theOptionalErrorLevel.isPresent())
			{
				theIdxFirstInvalidPart = theIdxLastInvalidPart =
						thePathToOutput.getElementIndex(theOptionalErrorLevel.get());
			}
			else
			{
				theIdxFirstInvalidPart = 0;
				theIdxLastInvalidPart = thePathToOutput.getLength();
			}
			break;
		}

		// Range.between accepts its ends in either order and sorts them by natural order, so
		// getMinimum and getMaximum always come out ordered.
		return Range.between(theIdxFirstInvalidPart, theIdxLastInvalidPart);
	}

	private final PathToRecipeElementOutput pathToOutput;

	private final RecipeElementOutputQueryResult.QueryError outputQueryError;

	public InvalidOutputReferencePathError(final PathToRecipeElementOutput thePathToOutput,
			final RecipeElementOutputQueryResult.QueryError theOutputQueryError,
			final int theIndexOfFirstInvalidPart, final int theIndexOfLastInvalidPart,
			final IAnnotatedSyntaxTree theInvalidSubTree)
	{
		super(theIndexOfFirstInvalidPart, theIndexOfLastInvalidPart, theInvalidSubTree);

		pathToOutput = thePathToOutput;
		outputQueryError = theOutputQueryError;
	}

	public PathToRecipeElementOutput getPathToOutput()
	{
		return pathToOutput;
	}

	public RecipeElementOutputQueryResult.ErrorCode getErrorCode()
	{
		return outputQueryError.getErrorCode();
	}

	@Override
	public String getErrorMessage()
	{
		final RecipeElementOutputQueryResult.ErrorCode theErrorCode = outputQueryError.getErrorCode();
		// The level may be absent. It becomes null here, and only the branches that need it pass
		// it on.
		final HierarchyLevel theErrorLevel = outputQueryError.getErrorLevel().orElse(null);

		switch (theErrorCode)
		{
		case NO_SUCH_OUTPUT: {
			// Message IDs are the code's camel-case name behind the base class's InvalidOutputRef_
			// prefix.
			final String theMessageID = theErrorCode.nameCamelCase();

			return getLocalizedMessage(theMessageID, pathToOutput.getOutputDisplayName());
		}
		case PATH_NOT_MINIMAL: {
			final StringBuilder theLevelDisplayString = new StringBuilder();
			final int thePathToBadElemIdx = pathToOutput.getElementIndex(theErrorLevel);

			// Joins the source text of children 0 through the bad element's index with '/'. For
			// example, index 2 over parts A, B and C gives A/B/C.
			for (int thePathElementIdx = 0; thePathElementIdx <= thePathToBadElemIdx; ++thePathElementIdx)
			{
				final IAnnotatedSyntaxTree theSubTree = getInvalidSubTree().getChild(thePathElementIdx);

				ExtendInInput.appendTextOfSubTree(theSubTree, theLevelDisplayString);

				if (thePathElementIdx < thePathToBadElemIdx)
				{
					theLevelDisplayString.append('/');
				}
			}

			final String theMessageID = theErrorCode.nameCamelCase();

			return getLocalizedMessage(theMessageID, theLevelDisplayString.toString());
		}
		case NO_SUCH_STEP:
		case NO_PREDECESSOR:
		case NULL_STEP:
		case PREDECESSOR_DISTRIBUTED: {
			final String theMessageID = theErrorCode.nameCamelCase();

			// The parameters are the lower-case localized name of the error level and the path's
			// element name at that level.
			return getLocalizedMessage(theMessageID,
					HierarchyLevelAndStructureTypeTraits.getLocalizedName(theErrorLevel,
							HierarchyLevelHelper.LetterCase.LOWER_CASE),
					pathToOutput.getElementName(theErrorLevel));
		}
		default:
			throw new MESRuntimeException("unknown error code " + theErrorCode);
		}
	}

	@Override
	public boolean isSyntacticOrSemanticError()
	{
		// Only a non-minimal path counts, and every other query error code yields false.
		return (getErrorCode() == RecipeElementOutputQueryResult.ErrorCode.PATH_NOT_MINIMAL);
	}

	@Override
	public String toString()
	{
		return getClass().getSimpleName() + ": " + pathToOutput + " - " + outputQueryError.getErrorCode();
	}
}
