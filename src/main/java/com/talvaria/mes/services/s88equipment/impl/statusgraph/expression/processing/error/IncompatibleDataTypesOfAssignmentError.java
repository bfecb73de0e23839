package com.talvaria.mes.services.s88equipment.impl.statusgraph.expression.processing.error;

import com.talvaria.mes.commons.base.ifc.expression.processing.IAnnotatedSyntaxTree;
import com.talvaria.mes.commons.base.ifc.expression.processing.IExpressionTypeDescriptor;
import com.talvaria.mes.commons.base.ifc.expression.processing.error.inference.AbstractSemanticRecognitionError;

/**
 * Indicates incompatible data types of an assignment expression where the data type of right hand side cannot
 * be assigned to the data type of the left hand side - at least not without explicit type casting.
 */
public class IncompatibleDataTypesOfAssignmentError extends AbstractSemanticRecognitionError {

	/** Index of the left hand side in assignment ast. */
	private static final int IDX_LEFT_HAND_SIDE = 0;

	/** Index of the right hand side in assignment ast. */
	private static final int IDX_RIGHT_HAND_SIDE = 1;

	/**
	 * Creates a new instance for the given assignment tree.
	 * @param assignment The assignment that mixes incompatible data types.
	 */
	public IncompatibleDataTypesOfAssignmentError(IAnnotatedSyntaxTree assignment) {
		super(assignment);
	}

	@Override
	protected void calculateExtendToMark() {
		// The marked extent covers both operands, from the left hand side child through the right
		// hand side child.
		includeChildRangeOfSubTreeInExtentToMark(getInvalidSubTree(), IDX_LEFT_HAND_SIDE, IDX_RIGHT_HAND_SIDE);
	}

	@Override
	public String getErrorMessage() {
		// The assignment tree must have at least two children, and both must already carry type
		// descriptors from inference. Otherwise getChild or getDisplayString fails here.
		IExpressionTypeDescriptor leftTypeDescr = getInvalidSubTree().getChild(IDX_LEFT_HAND_SIDE).getTypeDescriptor();
		IExpressionTypeDescriptor rightTypeDescr = getInvalidSubTree().getChild(IDX_RIGHT_HAND_SIDE).getTypeDescriptor();
		// The left type is the first message argument and the right type the second, so the
		// resource text must use them in that order.
		return getLocalizedMessage(
				"AssignmentIncompatibleDataTypes_ErrorMsg", 
				leftTypeDescr.getDisplayString(), rightTypeDescr.getDisplayString());
	}

}
