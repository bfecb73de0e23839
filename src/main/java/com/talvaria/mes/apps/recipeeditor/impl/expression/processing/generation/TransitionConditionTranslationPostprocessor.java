package com.talvaria.mes.apps.recipeeditor.impl.expression.processing.generation;

import com.talvaria.activityset.TransitionUtility;
import com.talvaria.mes.apps.recipeeditor.ifc.expression.context.IRDExpressionContextForTranslation;
import com.talvaria.mes.apps.recipeeditor.impl.expression.processing.error.PnutsError;
import com.talvaria.mes.apps.recipeeditor.impl.expression.processing.error.TransitionUtilityNotUsedPnutsError;
import com.talvaria.mes.commons.base.ifc.expression.processing.IAnnotatedSyntaxTree;
import com.talvaria.mes.commons.base.ifc.expression.processing.IExpressionTypeDescriptor;
import com.talvaria.mes.commons.base.ifc.expression.processing.error.IExpressionRecognitionError;
import com.talvaria.mes.commons.base.ifc.utility.StringConstants;
import com.talvaria.mes.services.s88.ifc.HierarchyLevel;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * A post-processor that prepends the default transition condition as a guard to the translated
 * transition condition.
 */
public class TransitionConditionTranslationPostprocessor extends LengthCheckTranslationPostprocessor {

	public static final String DEFAULT_UI_TRANSITION_CONDITION = "";
	/**
	 * The default translated transition condition. Used if a translated transition expression is blank.
	 */
	public static final String DEFAULT_TRANSLATED_TRANSITION_CONDITION =
			TransitionUtility.newInstance().getDefaultCondition() + "&&!" + "transitionUtil" + ".inStepsError()";

	/**
	 * The default translated transition condition on unit procedure level.
	 */
	public static final String DEFAULT_TRANSLATED_AFTER_UP_COMPLETED_TRANSITION_CONDITION
			= DEFAULT_TRANSLATED_TRANSITION_CONDITION + "&&!" + "transitionUtil" + ".oneInStepState("
			+ 9 + ")";

	/**
	 * The prefix a translated Pnuts transition condition has to contain to reference the transition utility.
	 */
	private static final String TRANSITION_UTIL_REF = "transitionUtil" + ".";

	/**
	 * The default maximum length of the translated transition condition.
	 */
	public static final int ACTIVITY_SET_TRANSITION_CONDITION_LENGTH = 4000 - 1 - 500;

	/**
	 * Uses the default limit, 4000 - 1 - 500 = 3499 characters.
	 */
	public TransitionConditionTranslationPostprocessor() {
		super(ACTIVITY_SET_TRANSITION_CONDITION_LENGTH);
	}

	/**
	 * The given length is the limit the superclass checks against.
	 */
	public TransitionConditionTranslationPostprocessor(final int transitionConditionLength) {
		super(transitionConditionLength);
	}

	/**
	 * Prepends the translated transition condition with the default transition
	 * condition as a guard. If the translated transition condition is
	 * blank or null, the default translated transition condition is returned.
	 *
	 * @see com.talvaria.mes.apps.recipeeditor.impl.expression.processing.generation.LengthCheckTranslationPostprocessor#postprocessTranslation(java.lang.String,
	 *      java.lang.String,
	 *      com.talvaria.mes.apps.recipeeditor.ifc.expression.context.IRDExpressionContextForTranslation,
	 *      com.talvaria.mes.commons.base.ifc.expression.processing.IAnnotatedSyntaxTree,
	 *      java.util.List)
	 */
	@Override
	public String postprocessTranslation(
			final String uiExpression,
			final String translatedExpression,
			final IRDExpressionContextForTranslation expressionContext,
			final IAnnotatedSyntaxTree abstractSyntaxTree,
			final List<IExpressionRecognitionError> errors) {

		// A blank translation returns the level default directly, skipping the guard and the
		// length check.
		if(StringUtils.isBlank(translatedExpression)) {
			return getDefaultTranslatedTransitionConditionForLevel(expressionContext.getLevel());
		}

		// The guard is added before the length check so it counts toward the limit.
		final String expressionToLengthCheck =
				prependTransitionUtilInStepsFinished(translatedExpression, expressionContext, abstractSyntaxTree);
		return super.postprocessTranslation(
				uiExpression,
				expressionToLengthCheck,
				expressionContext,
				abstractSyntaxTree,
				errors);
	}

	/**
	 * Only the unit procedure level gets the longer default with the extra transitionUtil clause.
	 */
	private String getDefaultTranslatedTransitionConditionForLevel(final HierarchyLevel hierarchyLevel) {
		return hierarchyLevel == HierarchyLevel.UNIT_PROCEDURE
				? DEFAULT_TRANSLATED_AFTER_UP_COMPLETED_TRANSITION_CONDITION
				: DEFAULT_TRANSLATED_TRANSITION_CONDITION;
	}

	private String prependTransitionUtilInStepsFinished(
			final String translatedExpression,
			final IRDExpressionContextForTranslation expressionContext,
			final IAnnotatedSyntaxTree abstractSyntaxTree) {

		// Only the text after the last line break is wrapped; earlier lines stay as they are.
		// Without a line break, lastIndexOf gives -1 and the whole text is wrapped. Example:
		// "a\nb" becomes "a\n" + guard + "&&(b)".
		final int uiExpressionStart = StringUtils.lastIndexOf(translatedExpression, StringConstants.LINE_BREAK) + 1;
		final String prefix = translatedExpression.substring(0, uiExpressionStart);
		final String uiExpression = translatedExpression.substring(uiExpressionStart);
		final StringBuilder sb = new StringBuilder();
		sb.append(prefix);
		sb.append(getDefaultTranslatedTransitionConditionForLevel(expressionContext.getLevel())).append("&&");
		// Nullable results are passed to e.nvl with false as the second argument.
		// abstractSyntaxTree must not be null here.
		if(abstractSyntaxTree.getTypeDescriptor().isNullable()) {
			sb.append("e.nvl(").append(uiExpression).append(",false)");
		}
		else {
			// Parentheses keep the guard applied to the whole expression: without them
			// "guard&&a||b" would read as "(guard&&a)||b".
			sb.append("(").append(uiExpression).append(")");
		}
		return sb.toString();
	}

	/**
	 * Checks that the generated Pnuts expression references
	 * {@link TransitionUtility} and not just some other objects properties (the
	 * Pnuts syntax for referencing a field is
	 * <code>&lt;objectName&gt;.&lt;field name&gt;</code>)
	 *
	 * @see com.talvaria.mes.apps.recipeeditor.impl.expression.processing.generation.LengthCheckTranslationPostprocessor#postprocessTranslationPnuts(java.lang.String,
	 *      java.lang.String,
	 *      com.talvaria.mes.apps.recipeeditor.ifc.expression.context.IRDExpressionContextForTranslation,
	 *      com.talvaria.mes.commons.base.ifc.expression.processing.IExpressionTypeDescriptor,
	 *      java.util.List)
	 */
	@Override
	public String postprocessTranslationPnuts(
			final String uiExpression,
			final String translatedPnutsExpression,
			final IRDExpressionContextForTranslation expressionContext,
			final IExpressionTypeDescriptor actualResultType,
			final List<IExpressionRecognitionError> errors) {
		// A plain substring test: any occurrence of "transitionUtil." in the text satisfies it.
		checkPnutsExpressionRefersTransitionUtility(translatedPnutsExpression, errors);
		// a nullable result is not accepted as transition condition
		if(actualResultType.isNullable() && errors.isEmpty()) {
			// Added only when no other error exists, so it does not pile onto an earlier one.
			errors.add(new PnutsError());
		}
		// The superclass still runs when errors exist.
		return super.postprocessTranslationPnuts(uiExpression, translatedPnutsExpression, expressionContext, actualResultType, errors);
	}

	private void checkPnutsExpressionRefersTransitionUtility(final String translatedPnutsExpression, final List<IExpressionRecognitionError> allErrors) {
		if(!translatedPnutsExpression.contains(TRANSITION_UTIL_REF)) {
			allErrors.add(new TransitionUtilityNotUsedPnutsError());
		}
	}
}
