package com.talvaria.mes.commons.base.ifc.expression.processing.inference;

import com.talvaria.mes.commons.base.ifc.expression.processing.IAnnotatedSyntaxTree;

/**
 * Interface of an evaluator that is used to evaluate constant expressions.
 * 
 */
public interface IConstantExpressionEvaluator {
	/**
	 * evaluate may return null. The sub-tree's inferred type must fit resultType.
	 */
	boolean canEvaluate(IAnnotatedSyntaxTree subTree, Class<?> resultType);
	<T> T evaluate(IAnnotatedSyntaxTree subTree, Class<T> resultType);
}
