package com.talvaria.mes.apps.recipeeditor.impl.expression.processing.inference;

import com.talvaria.mes.apps.recipeeditor.ifc.expression.context.IRDExpressionContextForTranslation;
import com.talvaria.mes.apps.recipeeditor.ifc.expression.context.PathToRecipeElement;
import com.talvaria.mes.apps.recipeeditor.ifc.expression.context.PathToRecipeElementOutput;
import com.talvaria.mes.apps.recipeeditor.ifc.expression.context.RecipeElementOutputQueryResult;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElementOutput;
import com.talvaria.mes.apps.recipeeditor.impl.expression.processing.error.InvalidOutputReferenceLevelIndicatorError;
import com.talvaria.mes.apps.recipeeditor.impl.expression.processing.error.InvalidOutputReferencePathError;
import com.talvaria.mes.apps.recipeeditor.impl.expression.processing.parsing.RDReferenceParser;
import com.talvaria.mes.commons.base.ifc.expression.processing.IAnnotatedSyntaxTree;
import com.talvaria.mes.commons.base.ifc.expression.processing.IExpressionTypeDescriptor;
import com.talvaria.mes.commons.base.ifc.expression.processing.error.IExpressionRecognitionErrorLogger;
import com.talvaria.mes.commons.base.ifc.expression.processing.error.IExpressionRecognitionErrorRecorder;
import com.talvaria.mes.commons.base.ifc.expression.processing.inference.ExpressionTypeDescriptor;
import com.talvaria.mes.commons.base.ifc.utility.Pair;
import com.talvaria.mes.services.s88.ifc.HierarchyLevel;
import com.talvaria.mes.services.s88.ifc.execution.RuntimeEntityOutputRetrieval;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

/**
 * Handles type inference for references.
 * 
 */
public class RDReferenceTypeInferencer {
	private final IExpressionRecognitionErrorLogger errorLogger;
	/**
	 * One path element is allowed per level from unit procedure down to phase, inclusive. For
	 * example, a delta of 2 allows 3 elements.
	 */
	private static final int MAX_NUM_OF_RECIPE_ELEMENTS_ON_PATH = HierarchyLevel.UNIT_PROCEDURE.getDeltaAbove(HierarchyLevel.PHASE) + 1;
	private final IRDExpressionContextForTranslation expressionContext; 
	
	/**
	 * Constructor.
	 * @param errorLogger logger to which errors will be redirected
	 * @param context expression context to use during type inference
	 */
	public RDReferenceTypeInferencer(IExpressionRecognitionErrorLogger errorLogger, IRDExpressionContextForTranslation context) {
		this.errorLogger = errorLogger;
		this.expressionContext = context;
	}
	
	/**
	 * Path errors give an unknown type, which skips the result type check. Query errors are
	 * reported, but an output that was still found is typed normally.
	 */
	public IExpressionTypeDescriptor inferTypeForReference(IAnnotatedSyntaxTree ref) {
		PathToRecipeElementOutput path = createPathForReference(ref, errorLogger);
		if (path == null) {
			return ExpressionTypeDescriptor.DESCRIPTOR_FOR_UNKNOWN_TYPE;
		}
		RecipeElementOutputQueryResult recipeElementOutput = this.expressionContext.getRecipeElementOutput(path);
		if (recipeElementOutput.hasError()) {
			InvalidOutputReferencePathError.createErrors(path, recipeElementOutput, ref).forEach(errorLogger::reportError);
		}
		
		IRecipeElementOutput elementOutput = recipeElementOutput.getOutput();
		if (elementOutput == null) {
			return ExpressionTypeDescriptor.DESCRIPTOR_FOR_UNKNOWN_TYPE;
		}
		
		// Nullability is decided by the output's name, not by its data type.
		boolean nullable = RuntimeEntityOutputRetrieval.isNullable(elementOutput.getDescriptor().getName());
		return new ExpressionTypeDescriptor(elementOutput.getDescriptor().getDataType(), nullable);
	}
	
	
	/**
	 * Returns the path for the given recipe element reference. This method does not record error
	 * messages.
	 * 
	 * @param referenceTree reference annotated syntax tree
	 * @return path to recipe element output; null in case of errors
	 */
	public static PathToRecipeElementOutput createPathForReference(IAnnotatedSyntaxTree referenceTree) {
		// Passes a recorder that discards every error.
		return createPathForReference(referenceTree, error -> {});
	}

	/**
	 * Returns the path for the given recipe element reference.
	 * 
	 * @param ref reference annotated syntax tree
	 * @param errorRecorder handler for error recording
	 * @return path to recipe element output; null in case of errors
	 */
	public static PathToRecipeElementOutput createPathForReference(IAnnotatedSyntaxTree ref,
			final IExpressionRecognitionErrorRecorder errorRecorder) {
		// at least one path element and the output are required
		if (ref.getChildCount() < 2) {
			return null;
		}

		PathToRecipeElement path = determinePathToRecipeElementInReference(ref, errorRecorder);
		if (path == null) {
			return null;
		}

		// The last child is the output name, with its curly braces stripped.
		String outputName = RDReferenceParser
				.stripCurlies(ref.getChild(ref.getChildCount() - 1).getText());
		return new PathToRecipeElementOutput(path, outputName);
	}

	/**
	 * This method is used to retrieve the path to the recipe element containing the recipe element parameter. Recipe
	 * element level shifts can be handled.
	 *
	 * @param ref
	 *            annotated syntax tree
	 * @param errorRecorder
	 *            handler for error recording
	 * @return path to recipe element; null if an error occurred
	 */
	private static PathToRecipeElement determinePathToRecipeElementInReference(IAnnotatedSyntaxTree ref,
			IExpressionRecognitionErrorRecorder errorRecorder) {
		// all children except the last one are path elements; the last child is the output
		int pathElementCount = ref.getChildCount() - 1;
		// Too many path elements throws instead of being reported as an expression error.
		if (pathElementCount > MAX_NUM_OF_RECIPE_ELEMENTS_ON_PATH) {
			throw new IllegalArgumentException("reference has more than " + MAX_NUM_OF_RECIPE_ELEMENTS_ON_PATH
					+ " recipe element name parts");
		}
		
		// The current level stays empty until the first level indicator. After that it moves one
		// level down per path element. The last indicator's position and level are kept only for
		// error messages.
		Optional<HierarchyLevel> modifiableCurrentLevel = Optional.empty();
		int lastLevelIndicatorIndex = -1;
		Optional<HierarchyLevel> levelAtLastLevelIndicator = Optional.empty();
		List<String> pathNames = new ArrayList<>();
		
		for (int pathPart = 0; pathPart < pathElementCount; ++pathPart) {
			Optional<HierarchyLevel> previousLevel = modifiableCurrentLevel;
			// The level of each following element is derived, so later indicators must match it.
			modifiableCurrentLevel = modifiableCurrentLevel.map(HierarchyLevel::getLevelBelow);			
			
			Pair<Optional<HierarchyLevel>, String> pathElement = getPathElement(ref.getChild(pathPart));
			if (pathElement == null) {
				return null;
			}
			
			String pathElementName = pathElement.getSecond();
			// No element may follow a PHASE-level element. The get() is safe because a previous
			// level exists only after an indicator has been seen.
			if (previousLevel.isPresent() && previousLevel.get() == HierarchyLevel.PHASE) {
				errorRecorder.reportError(
						InvalidOutputReferenceLevelIndicatorError.createLevelBelowPhaseError(
								lastLevelIndicatorIndex, levelAtLastLevelIndicator.get(), pathPart, pathElementName, ref));
				return null;
			} else if (pathElement.getFirst().isPresent()) {
				HierarchyLevel levelIndicator = pathElement.getFirst().get();

				if (modifiableCurrentLevel.isPresent()) {
					if (modifiableCurrentLevel.get() != levelIndicator) {
						// level indicator differs from the level derived from the previous level indicator
						errorRecorder.reportError(
								InvalidOutputReferenceLevelIndicatorError.createInconsistentLevelIndicatorError(
								lastLevelIndicatorIndex, levelAtLastLevelIndicator.get(), pathPart, levelIndicator,
								pathElementName, ref));
						return null;
					}
				} else {
					// first level indication in the path
					if (pathPart > 0) {
						// The elements before the first indicator lie above it, so the level
						// pathPart steps above the indicator must exist and must not be above unit
						// procedure. For example, "PH:" at index 2 needs unit procedure two levels
						// up.
						HierarchyLevel allowedLevel = levelIndicator.getLevelAbove(pathPart);
						if (allowedLevel == null || allowedLevel.isAbove(HierarchyLevel.UNIT_PROCEDURE)) {
							errorRecorder.reportError(
									InvalidOutputReferenceLevelIndicatorError.createLevelAboveUnitProcedureError(
									pathPart, levelIndicator, pathElementName, ref));
							return null;
						}
					}

					modifiableCurrentLevel = Optional.of(levelIndicator);
				}

				lastLevelIndicatorIndex = pathPart;
				levelAtLastLevelIndicator = modifiableCurrentLevel;
			}

			// add the current reference path part to the path
			pathNames.add(pathElement.getSecond());
		}
		// A path without any level indicator addresses a phase-level recipe element.
		HierarchyLevel levelOfRecipeElement = modifiableCurrentLevel.orElse(HierarchyLevel.PHASE);

		return new PathToRecipeElement(pathNames, levelOfRecipeElement);
	}

	/**
	 * Retrieves the following two values from the given path element tree (level indicator is optional):
	 *
	 * <ol>
	 * <li>The hierarchy level of the path element that should be accessed.</li>
	 * <li>The name of the path element to access.</li>
	 * </ol>
	 *
	 * @param pathElementTree
	 *            the path element tree
	 * @return the two values, or null in case of errors
	 */
	private static Pair<Optional<HierarchyLevel>, String> getPathElement(IAnnotatedSyntaxTree pathElementTree) {
		Optional<HierarchyLevel> levelIndicator;
		// level indicator token
		if (pathElementTree.getChild(0).getType() == 41) {
			levelIndicator = Optional.of(getHierarchyLevelForLevelIndicator(pathElementTree.getChild(0).getText()));
		} else {
			levelIndicator = Optional.empty();
		}

		IAnnotatedSyntaxTree refNameToken = pathElementTree.getChild(pathElementTree.getChildCount() - 1);

		// reference name token
		if (refNameToken.getType() != 43) {
			// Returns null without reporting an error.
			return null;
		}

		String refName = RDReferenceParser.stripCurlies(refNameToken.getText());
		return new Pair<>(levelIndicator, refName);
	}
	
	/**
	 * Converts a level indicator to the associated level. Other level indicators are not supported here.
	 * @param levelIndicator level indicator to convert
	 * @return associated level
	 */
	public static HierarchyLevel getHierarchyLevelForLevelIndicator(String levelIndicator) {
		// Null maps to null; any string other than the three qualifiers throws.
		if (levelIndicator == null) {
			return null;
		}
		switch (levelIndicator) {
		case "UP:":
			return HierarchyLevel.UNIT_PROCEDURE;
		case "OP:":
			return HierarchyLevel.OPERATION;
		case "PH:":
			return HierarchyLevel.PHASE;
		default:
			throw new IllegalArgumentException("Unknown level qualifier: " + levelIndicator);
		}
	}
}
