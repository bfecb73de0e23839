/*
 * Assigns type descriptors to the nodes of a status graph expression tree and reports errors for
 * bad references, incompatible assignments and wrong result types. References are resolved against
 * the expression context: an expiry date reference gets a fixed time type, and any other reference
 * is looked up as a property type attribute. The set, clear and archive commands are typed as
 * void. Set and clear first mark their target reference as needing write access, so the later
 * inference of that reference checks writability instead of readability. Outside action mode, the
 * whole expression must yield a value that a Boolean descriptor accepts.
 */
package com.talvaria.mes.services.s88equipment.impl.statusgraph.expression.processing.inference;

import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.expression.processing.IAnnotatedSyntaxTree;
import com.talvaria.mes.commons.base.ifc.expression.processing.IExpressionTypeDescriptor;
import com.talvaria.mes.commons.base.ifc.expression.processing.error.inference.UnexpectedResultTypeError;
import com.talvaria.mes.commons.base.ifc.expression.processing.function.IExpressionFunctionDescriptor;
import com.talvaria.mes.commons.base.ifc.expression.processing.inference.AbstractExpressionTypeInferencer;
import com.talvaria.mes.commons.base.ifc.expression.processing.inference.ExpressionTypeDescriptor;
import com.talvaria.mes.commons.base.ifc.expression.processing.inference.IAnnotatedSyntaxTreeImpl;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.expression.context.IStatusGraphExpressionContext;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.expression.language.IStatusGraphExpressionLanguageBase;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.expression.language.PropertyTypeAttributeReference;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.expression.language.PropertyTypeAttributeReferenceQueryResult;
import com.talvaria.mes.services.s88equipment.impl.statusgraph.expression.language.StatusGraphExpressionLanguageBase;
import com.talvaria.mes.services.s88equipment.impl.statusgraph.expression.processing.error.ExpiryDateNotReadableError;
import com.talvaria.mes.services.s88equipment.impl.statusgraph.expression.processing.error.ExpiryDateNotWriteableError;
import com.talvaria.mes.services.s88equipment.impl.statusgraph.expression.processing.error.IncompatibleDataTypesOfAssignmentError;
import com.talvaria.mes.services.s88equipment.impl.statusgraph.expression.processing.error.InvalidExpiryDateReferenceError;
import com.talvaria.mes.services.s88equipment.impl.statusgraph.expression.processing.error.InvalidPropertyTypeAttributeReferenceError;
import com.talvaria.mes.services.s88equipment.impl.statusgraph.expression.processing.error.PropertyTypeAttributeNotWriteableError;
import com.talvaria.mes.services.s88equipment.impl.statusgraph.expression.processing.parsing.StatusGraphExpressionReferenceSyntaxTree;

/**
 * Type inferencer for status graph expressions.
 */
public class StatusGraphExpressionTypeInferencer extends AbstractExpressionTypeInferencer {
	/**
	 * Outside action mode, checkResultType accepts a result only if this Boolean descriptor
	 * accepts all values of the result's type.
	 */
	private static final IExpressionTypeDescriptor EXPECTED_RESULT_TYPE_CONDITIONS = new ExpressionTypeDescriptor(
			Boolean.class);

	/**
	 * Compared with the first reference part after stripCurlies removes its outer characters, so a
	 * part written as {ExpiryDate} matches.
	 */
	private static final String EXPIRY_DATE_REFERENCE_IDENTIFIER = "ExpiryDate";
	private static final IExpressionTypeDescriptor EXPIRY_DATE_TYPE = new ExpressionTypeDescriptor(Time.class);

	private IStatusGraphExpressionContext expressionContext;

	/**
	 * Creates a new {@link StatusGraphExpressionTypeInferencer}.
	 * 
	 * @param context
	 *            expression context
	 */
	public StatusGraphExpressionTypeInferencer(IStatusGraphExpressionContext context) {
		// The constant evaluator gets the same context, so constant folding generates code against
		// the context used here for reference checks.
		super(new StatusGraphConstantExpressionEvaluator(context));
		this.expressionContext = context;
	}

	@Override
	protected IExpressionFunctionDescriptor getFunctionDescriptor(IAnnotatedSyntaxTree functionCall) {
		return StatusGraphExpressionLanguageBase.getFunctionDescriptorByName(functionCall.getText());
	}

	@Override
	protected void inferTypeForReference(IAnnotatedSyntaxTreeImpl ref) {
		// Every reference node handed over must be a StatusGraphExpressionReferenceSyntaxTree; any
		// other node makes this cast throw ClassCastException.
		StatusGraphExpressionReferenceSyntaxTree tree = (StatusGraphExpressionReferenceSyntaxTree) ref;

		// A reference is never treated as constant, so the constant evaluator does not try to fold
		// it.
		tree.setConstant(false);
		determineReferenceType(tree);

		if (tree.isExpiryDateReference()) {
			inferTypeForExpiryDateReference(tree);
		} else {
			inferTypeForPropertyTypeAttributeReference(tree);
		}
	}

	private void determineReferenceType(final StatusGraphExpressionReferenceSyntaxTree reference) {
		// Defaults to a property type attribute reference, also when the reference has no
		// children; only a first part equal to ExpiryDate switches it.
		reference.setIsPropertyTypeAttributeReference();
		if (reference.getChildCount() > 0 && EXPIRY_DATE_REFERENCE_IDENTIFIER
				.equals(stripCurlies(reference.getChild(0).getText()))) {
			reference.setIsExpiryDateReference();
		}
	}

	private void inferTypeForExpiryDateReference(final StatusGraphExpressionReferenceSyntaxTree reference) {
		// The type is set before the checks, so an invalid or inaccessible expiry date still
		// carries a known time type for the enclosing set command's compatibility check.
		reference.setTypeDescriptor(EXPIRY_DATE_TYPE);

		// Any part after ExpiryDate, e.g. {ExpiryDate}.{X} with two children, reports an error,
		// but checking continues.
		if (reference.getChildCount() > 1) {
			reportError(new InvalidExpiryDateReferenceError(reference));
		}

		// Only one access check applies: write access when the reference is a set or clear target,
		// read access otherwise, each judged by the context for its current mode.
		if (reference.isWriteAccessRequired() && !expressionContext.isExpiryDateWriteable()) {
			reportError(new ExpiryDateNotWriteableError(reference, expressionContext.getMode()));
		} else if (!reference.isWriteAccessRequired() && !expressionContext.isExpiryDateReadable()) {
			reportError(new ExpiryDateNotReadableError(reference, expressionContext.getMode()));
		}
	}

	private void inferTypeForPropertyTypeAttributeReference(final StatusGraphExpressionReferenceSyntaxTree reference) {
		PropertyTypeAttributeReference attributeReference = createPropertyTypeAttributeReference(reference);
		PropertyTypeAttributeReferenceQueryResult result = expressionContext
				.lookUpPropertyTypeAttributeReference(attributeReference);

		// Type and normalized reference are copied from the lookup result even when it reports an
		// error; the two checks below are independent, so one reference can yield both errors.
		reference.setTypeDescriptor(result.getReferenceTypeDescriptor());
		reference.setNormalizedPropertyTypeAttributeReference(result.getNormalizedPropertyTypeAttributeReference());

		if (result.isError()) {
			reportError(InvalidPropertyTypeAttributeReferenceError.create(attributeReference, result, reference));
		}
		if (reference.isWriteAccessRequired() && !result.isAttributeWriteable()) {
			reportError(new PropertyTypeAttributeNotWriteableError(reference));
		}
	}

	/**
	 * Returns a {@link PropertyTypeAttributeReference} object for the given
	 * syntax tree.
	 * 
	 * @param ref
	 *            the syntax tree
	 * @return the created reference
	 */
	private PropertyTypeAttributeReference createPropertyTypeAttributeReference(IAnnotatedSyntaxTree ref) {
		int childCount = ref.getChildCount();
		// Parts still carry their outer characters in the tree and are stripped here, so
		// {Weight}.{Unit} gives property Weight and attribute Unit.
		String propertyName = stripCurlies(ref.getChild(0).getText());
		String attributeName = null;

		// Only exactly two parts set an attribute; with one part, or with more than two,
		// attributeName stays null.
		if (childCount == 2) {
			attributeName = stripCurlies(ref.getChild(1).getText());
		}

		return new PropertyTypeAttributeReference(propertyName, attributeName);
	}

	@Override
	protected void inferTypeForSubTreeWithSpecificTokenType(IAnnotatedSyntaxTreeImpl subTree) {
		// Commands are dispatched by raw token type, as labelled in the trailing comments; every
		// other token type is left to the base inferencer.
		switch (subTree.getType()) {
		case 43: // set
			inferTypeForSetCommand(subTree);
			break;
		case 14: // clear
			inferTypeForClearCommand(subTree);
			break;
		case 4: // archive
			inferTypeForArchiveCommand(subTree);
			break;
		default:
			super.inferTypeForSubTreeWithSpecificTokenType(subTree);
			break;
		}
	}

	private void inferTypeForSetCommand(IAnnotatedSyntaxTreeImpl setCommand) {
		IAnnotatedSyntaxTreeImpl target = (IAnnotatedSyntaxTreeImpl) setCommand.getChild(0);
		IAnnotatedSyntaxTreeImpl valueTree = (IAnnotatedSyntaxTreeImpl) setCommand.getChild(1);

		// The write flag must be set before annotateCommandSubTree infers the children, because
		// inferring the target reference reads that flag to choose between the write check and the
		// read check.
		requireWriteAccessFor(target);
		annotateCommandSubTree(setCommand);

		IExpressionTypeDescriptor targetTypeDescriptor = target.getTypeDescriptor();
		IExpressionTypeDescriptor valueTypeDescriptor = valueTree.getTypeDescriptor();

		// Compatibility is checked only when both sides have known types, so an unknown target or
		// value type adds no error here.
		if (targetTypeDescriptor.isKnown() && valueTypeDescriptor.isKnown()
				&& !targetTypeDescriptor.acceptsAllAcceptableValuesFrom(valueTypeDescriptor)) {
			reportError(new IncompatibleDataTypesOfAssignmentError(setCommand));
		}
	}

	/**
	 * The target must be a reference node; for any other node, such as a literal, the cast throws
	 * ClassCastException.
	 */
	private void requireWriteAccessFor(IAnnotatedSyntaxTreeImpl reference) {
		((StatusGraphExpressionReferenceSyntaxTree) reference).setWriteAccessRequired(true);
	}

	private void annotateCommandSubTree(IAnnotatedSyntaxTreeImpl command) {
		command.setConstant(false);
		// Every command is marked non-constant and typed as Void before its children are inferred.
		command.setTypeDescriptor(new ExpressionTypeDescriptor(Void.class, false));
		inferChildTypesOfRoot(command);
	}

	private void inferTypeForClearCommand(IAnnotatedSyntaxTreeImpl clearCommand) {
		requireWriteAccessFor((IAnnotatedSyntaxTreeImpl) clearCommand.getChild(0));
		annotateCommandSubTree(clearCommand);
	}

	/**
	 * Unlike set and clear, no child is marked as needing write access.
	 */
	private void inferTypeForArchiveCommand(IAnnotatedSyntaxTreeImpl archiveCommand) {
		annotateCommandSubTree(archiveCommand);
	}

	@Override
	protected boolean checkResultType(IAnnotatedSyntaxTreeImpl expression) {
		// Action mode skips the result type check entirely.
		if (expressionContext.getMode() == IStatusGraphExpressionLanguageBase.Mode.ACTION) {
			return true;
		}

		IExpressionTypeDescriptor typeDescriptor = getTypeDescriptor(expression.getTypeDescriptor());

		// An unknown result type passes, so no result type error is added on top of whatever left
		// the type unknown.
		if (!typeDescriptor.isKnown()) {
			// we cannot determine what happened so we exit
			return true;
		}

		if (EXPECTED_RESULT_TYPE_CONDITIONS.acceptsAllAcceptableValuesFrom(typeDescriptor)) {
			return true;
		} else {
			// The result type error is reported only if there are no earlier errors, so it does
			// not pile onto the errors that caused the wrong type; false is returned either way.
			if (!havePreviousErrorsOccurred() && !hasErrors()) {
				reportError(new UnexpectedResultTypeError(expression, EXPECTED_RESULT_TYPE_CONDITIONS));
			}
			return false;
		}
	}

	/**
	 * Strips the first and last character from the given string.
	 * 
	 * @param referencePart
	 *            the string to deal with
	 * @return the stripped string
	 */
	public static String stripCurlies(String referencePart) {
		// Removes exactly one character from each end without checking what those characters are,
		// so {Weight} gives Weight; a one-character or empty input throws
		// StringIndexOutOfBoundsException.
		return referencePart.substring(1, referencePart.length() - 1);
	}

}
