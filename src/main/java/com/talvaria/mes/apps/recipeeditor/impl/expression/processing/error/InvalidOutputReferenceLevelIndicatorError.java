/*
 * Reports an output reference whose level indicators do not fit the recipe hierarchy, in three
 * kinds chosen by a private error code. Each static factory fixes the code and maps its arguments
 * onto one protected constructor. That constructor stores the marked part range in the base class
 * and keeps the levels and element name for the message. getErrorMessage reads only the fields
 * that its code filled, and isSyntacticOrSemanticError is true for every kind.
 */
package com.talvaria.mes.apps.recipeeditor.impl.expression.processing.error;

import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.HierarchyLevelAndStructureTypeTraits;
import com.talvaria.mes.commons.base.ifc.expression.processing.IAnnotatedSyntaxTree;
import com.talvaria.mes.commons.base.ifc.expression.processing.error.IExpressionRecognitionError;
import com.talvaria.mes.services.s88.ifc.HierarchyLevel;
import com.talvaria.mes.services.s88.ifc.HierarchyLevelHelper;

public class InvalidOutputReferenceLevelIndicatorError extends InvalidOutputReferenceError
{
	private final ErrorCode errorCode;

	private final HierarchyLevel levelOfFirstLevelIndicator;

	private final HierarchyLevel levelIndicatorOfInconsistentPathElement;

	private final String nameOfInconsistentPathElement;

	public static IExpressionRecognitionError createLevelAboveUnitProcedureError(final int theIndexOfFirstLevelIndicator,
			final HierarchyLevel theLevelOfFirstLevelIndicator, final String theNameOfSecondPathElement,
			final IAnnotatedSyntaxTree theSubTreeOfInvalidSubExpression)
	{
		// Parts 0 through the given indicator index are marked. The stored first level is null,
		// and the level and name kept here are not used by this code's message.
		return new InvalidOutputReferenceLevelIndicatorError(ErrorCode.LEVEL_ABOVE_UNIT_PROCEDURE, 0, null,
				theIndexOfFirstLevelIndicator, theLevelOfFirstLevelIndicator, theNameOfSecondPathElement,
				theSubTreeOfInvalidSubExpression);
	}

	public static InvalidOutputReferenceLevelIndicatorError createLevelBelowPhaseError(
			final int theIndexOfLastLevelIndicator, final HierarchyLevel theLevelOfLastLevelIndicator,
			final int theIndexOfPathElementBelowPhase, final String theNameOfPathElementBelowPhase,
			final IAnnotatedSyntaxTree theSubTreeOfInvalidSubExpression)
	{
		// Marks from the last level indicator to the element below the phase. Only the element
		// name reaches the message, and no specified level is stored.
		return new InvalidOutputReferenceLevelIndicatorError(ErrorCode.LEVEL_BELOW_PHASE, theIndexOfLastLevelIndicator,
				theLevelOfLastLevelIndicator, theIndexOfPathElementBelowPhase, null, theNameOfPathElementBelowPhase,
				theSubTreeOfInvalidSubExpression);
	}

	public static InvalidOutputReferenceLevelIndicatorError createInconsistentLevelIndicatorError(
			final int theIndexOfLastLevelIndicator, final HierarchyLevel theLevelOfLastLevelIndicator,
			final int theIndexOfInconsistentPathElement,
			final HierarchyLevel theLevelSpecifiedForInconsistentPathElement, final String theNameOfInconsistentElement,
			final IAnnotatedSyntaxTree theSubTreeOfInvalidSubExpression)
	{
		return new InvalidOutputReferenceLevelIndicatorError(ErrorCode.LEVEL_INDICATOR_INCONSISTENT,
				theIndexOfLastLevelIndicator, theLevelOfLastLevelIndicator, theIndexOfInconsistentPathElement,
				theLevelSpecifiedForInconsistentPathElement, theNameOfInconsistentElement,
				theSubTreeOfInvalidSubExpression);
	}

	protected InvalidOutputReferenceLevelIndicatorError(final ErrorCode theErrorCode,
			final int theIndexOfLastLevelIndicator, final HierarchyLevel theLevelOfLastLevelIndicator,
			final int theIndexOfInconsistentPathElement,
			final HierarchyLevel theLevelSpecifiedForInconsistentPathElement, final String theNameOfInconsistentElement,
			final IAnnotatedSyntaxTree theSubTreeOfInvalidSubExpression)
	{
		// The two indices become the base class's first and last invalid part, so they also set
		// the marked range.
		super(theIndexOfLastLevelIndicator, theIndexOfInconsistentPathElement, theSubTreeOfInvalidSubExpression);

		errorCode = theErrorCode;
		levelOfFirstLevelIndicator = theLevelOfLastLevelIndicator;
		levelIndicatorOfInconsistentPathElement = theLevelSpecifiedForInconsistentPathElement;
		nameOfInconsistentPathElement = theNameOfInconsistentElement;
	}

	@Override
	public String getErrorMessage()
	{
		switch (errorCode)
		{
		case LEVEL_ABOVE_UNIT_PROCEDURE:
			return getLocalizedMessage("LevelAboveUnitProcedure");
		case LEVEL_BELOW_PHASE:
			return getLocalizedMessage("LevelBelowPhase", nameOfInconsistentPathElement);
		case LEVEL_INDICATOR_INCONSISTENT: {
			// The level written for the offending element is set against one derived from its
			// position. For example, an indicator at part 1 and the offending element at part 3
			// give a delta of 2, so getLevelBelow(2) is applied to the stored level.
			final int theIndexDelta = getIndexOfLastInvalidPart() - getIndexOfFirstInvalidPart();
			final HierarchyLevel theLevelOfInvalidLevelIndicator =
					levelOfFirstLevelIndicator.getLevelBelow(theIndexDelta);

			// The parameters are the element name, the level derived from position and the level
			// written for the element, with both levels localized in lower case.
			return getLocalizedMessage("InconsistentLevelIndicator", nameOfInconsistentPathElement,
					HierarchyLevelAndStructureTypeTraits.getLocalizedName(theLevelOfInvalidLevelIndicator,
							HierarchyLevelHelper.LetterCase.LOWER_CASE),
					HierarchyLevelAndStructureTypeTraits.getLocalizedName(
							levelIndicatorOfInconsistentPathElement, HierarchyLevelHelper.LetterCase.LOWER_CASE));
		}
		default:
			// Reached only if ErrorCode gains a value without a case here.
			throw new IllegalStateException("Unknown error code " + errorCode);
		}
	}

	@Override
	public boolean isSyntacticOrSemanticError()
	{
		// Every kind from this class counts as syntactic or semantic, unlike the path error, which
		// counts only for a non-minimal path.
		return true;
	}

	private enum ErrorCode
	{
		LEVEL_ABOVE_UNIT_PROCEDURE,
		LEVEL_BELOW_PHASE,
		LEVEL_INDICATOR_INCONSISTENT
	}
}
