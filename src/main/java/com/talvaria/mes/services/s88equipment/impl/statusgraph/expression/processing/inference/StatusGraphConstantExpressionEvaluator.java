/*
 * Supplies the status-graph pieces that the inherited constant evaluator needs to fold constant
 * sub-expressions: a Pnuts code generator bound to the expression context given at construction,
 * and a single Pnuts context shared by every instance.
 */
package com.talvaria.mes.services.s88equipment.impl.statusgraph.expression.processing.inference;

import com.talvaria.mes.commons.base.ifc.expression.processing.IAnnotatedSyntaxTree;
import com.talvaria.mes.commons.base.ifc.expression.processing.generation.IPnutsCodeGenerator;
import com.talvaria.mes.commons.base.ifc.expression.processing.inference.AbstractConstantExpressionEvaluator;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.expression.context.IStatusGraphExpressionContext;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.expression.evaluation.StatusGraphExpressionEvaluationSupport;
import com.talvaria.mes.services.s88equipment.impl.statusgraph.expression.processing.generation.StatusGraphExpressionPnutsCodeGenerator;

import pnuts.lang.Context;

/**
 * Evaluates constant sub-expressions of status graph expressions.
 */
public class StatusGraphConstantExpressionEvaluator extends AbstractConstantExpressionEvaluator {
	/**
	 * Built once when the class loads, from a fresh evaluation support instance, and returned to
	 * every evaluator, so all instances evaluate against the same Pnuts context.
	 */
	private static final Context PNUTS_CONTEXT = createPnutsContext("e",
			StatusGraphExpressionEvaluationSupport.createInstance());

	private IStatusGraphExpressionContext expressionContext;

	/**
	 * Creates a new {@link StatusGraphConstantExpressionEvaluator}.
	 * 
	 * @param context
	 *            the expression context
	 */
	public StatusGraphConstantExpressionEvaluator(IStatusGraphExpressionContext context) {
		this.expressionContext = context;
	}

	@Override
	protected IPnutsCodeGenerator getCodeGenerator(IAnnotatedSyntaxTree subTree) {
		// The sub-tree argument is not used; each call builds a new generator over the context
		// stored at construction.
		return new StatusGraphExpressionPnutsCodeGenerator(expressionContext);
	}

	@Override
	protected Context getPnutsContext() {
		return PNUTS_CONTEXT;
	}

}
