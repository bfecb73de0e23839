package com.talvaria.mes.commons.base.ifc.expression.processing.inference;

import com.talvaria.mes.commons.base.ifc.expression.processing.IAnnotatedSyntaxTree;
import com.talvaria.mes.commons.base.ifc.expression.processing.IExpressionTypeDescriptor;

/**
 * Extended interface of the {@link IAnnotatedSyntaxTree}. In addition to the
 * getters that the {@link IAnnotatedSyntaxTree} interface offers, the
 * {@link IAnnotatedSyntaxTreeImpl} interface provides the setters to assign values
 * to the annotations. These setters are only intended for use by the 
 * {@link AbstractExpressionTypeInferencer}. All other user of classes that implement the
 * {@link IAnnotatedSyntaxTree} interface should only use the read-only getters
 * inherited from this interface.
 */
public interface IAnnotatedSyntaxTreeImpl extends IAnnotatedSyntaxTree {

	/**
	 * Annotates this {@link IAnnotatedSyntaxTree} with the given type.
	 * 
	 * @param typeDescriptor contains the expression type information
	 */
	void setTypeDescriptor(IExpressionTypeDescriptor typeDescriptor);
	
	/**
	 * Mark this instance that this object or one of its children caused an new
	 * error (eg: during Type Inference) or not.
	 * 
	 * @param hasErrors pass true to flag this node as 'the node with error'
	 */
	void setHasErrors(boolean hasErrors);

	/**
	 * Marks if the sub-tree of this root node is a constant expression or not.
	 * 
	 * @param constant  True, if this expression does not reference items in
	 *             common steps and if it has no random or time-dependent
	 *             function, false otherwise.
	 */
	void setConstant(boolean constant);
	
}
