/*
 * Evaluates constant parts of a recipe expression by generating Pnuts code for each constant
 * subtree and running it in one shared Pnuts context. Each subtree gets a fresh context adapter
 * whose expected result type is that subtree's own inferred type. The adapter passes structure
 * category, level, usage type and function descriptors through from the real context. It drops
 * postprocessors and throws on output-reference lookups and on Pnuts context requests.
 */
package com.talvaria.mes.apps.recipeeditor.impl.expression.processing.inference;

import com.talvaria.mes.apps.recipeeditor.ifc.expression.ExpressionEval;
import com.talvaria.mes.apps.recipeeditor.ifc.expression.context.ExpressionUsageType;
import com.talvaria.mes.apps.recipeeditor.ifc.expression.context.IExpressionTranslationPostprocessor;
import com.talvaria.mes.apps.recipeeditor.ifc.expression.context.IRDExpressionContextForTranslation;
import com.talvaria.mes.apps.recipeeditor.ifc.expression.context.IRDExpressionFunctionDescriptor;
import com.talvaria.mes.apps.recipeeditor.ifc.expression.context.PathToRecipeElementOutput;
import com.talvaria.mes.apps.recipeeditor.ifc.expression.context.RecipeElementOutputQueryResult;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElementOutput;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeStructureCategory;
import com.talvaria.mes.apps.recipeeditor.impl.expression.processing.generation.RDAnnotatedSyntaxTreeToPnutsCodeGenerator;
import com.talvaria.mes.commons.base.ifc.expression.processing.IAnnotatedSyntaxTree;
import com.talvaria.mes.commons.base.ifc.expression.processing.IExpressionTypeDescriptor;
import com.talvaria.mes.commons.base.ifc.expression.processing.generation.IPnutsCodeGenerator;
import com.talvaria.mes.commons.base.ifc.expression.processing.inference.AbstractConstantExpressionEvaluator;
import com.talvaria.mes.services.s88.ifc.HierarchyLevel;

import java.util.Collections;
import java.util.List;

import pnuts.lang.Context;

/**
 * Evaluates constant expression parts.
 * 
 */
public class RDConstantExpressionEvaluator extends AbstractConstantExpressionEvaluator {
	/**
	 * Built once for the class and shared by every evaluator instance; getPnutsContext returns
	 * this same object each time.
	 */
	private static final Context PNUTS_CONTEXT = createPnutsContext("e", ExpressionEval.createInstance());
	/**
	 * Wrapped, not used directly, each time a code generator is created.
	 */
	private final IRDExpressionContextForTranslation expressionContext;
	
	public RDConstantExpressionEvaluator(IRDExpressionContextForTranslation context) {
		this.expressionContext = context;
	}
	
	@Override
	protected IPnutsCodeGenerator getCodeGenerator(IAnnotatedSyntaxTree subTree) {
		// A new adapter per call ties the expected result type to the subtree being evaluated.
		IRDExpressionContextForTranslation expression = new ExpressionContextAdapterForConstantSubExpression(
				subTree, expressionContext);
		return new RDAnnotatedSyntaxTreeToPnutsCodeGenerator(expression);
	}
	
	@Override
	protected Context getPnutsContext() {
		return PNUTS_CONTEXT;
	}
	
	/**
	 * Context adapter for constant sub-expressions. For these, some context information is removed.
	 */
	private static class ExpressionContextAdapterForConstantSubExpression implements IRDExpressionContextForTranslation {
		private final IAnnotatedSyntaxTree subTree;
		private final IRDExpressionContextForTranslation contextToAdapt;
		
		public ExpressionContextAdapterForConstantSubExpression(
				IAnnotatedSyntaxTree tree, IRDExpressionContextForTranslation context) {
			this.subTree = tree;
			this.contextToAdapt = context;
		}
		
		@Override
		public IExpressionTypeDescriptor getExpectedResultType() {
			// Code for a constant part is generated against that part's own inferred type, not the
			// type expected for the whole expression.
			return subTree.getTypeDescriptor();
		}
		
		@Override
		public boolean isBlankExpressionAllowed() {
			// A constant subtree being evaluated exists, so it is never treated as blank.
			return false;
		}
		
		@Override
		public IRecipeStructureCategory getStructureCategory() {
			// Structure category, level, usage type and function descriptors are delegated, so
			// functions in a constant part resolve as in the enclosing expression.
			return contextToAdapt.getStructureCategory();
		}
		
		@Override
		public HierarchyLevel getLevel() {
			return contextToAdapt.getLevel();
		}
		
		@Override
		public ExpressionUsageType getExpressionUsageType() {
			return contextToAdapt.getExpressionUsageType();
		}
		
		@Override
		public RecipeElementOutputQueryResult getRecipeElementOutput(
				PathToRecipeElementOutput path) {
			// References get setConstant(false) in the type inferencer, so constant parts should
			// contain none; any call here fails fast.
			throw new IllegalStateException("unexpected method call");
		}
		
		@Override
		public String getTranslationForOutputReference(IRecipeElementOutput output) {
			throw new IllegalStateException("unexpected method call");
		}
		
		@Override
		public IRDExpressionFunctionDescriptor getFunctionDescriptor(String functionName) {
			return contextToAdapt.getFunctionDescriptor(functionName);
		}
		
		@Override
		public List<IExpressionTranslationPostprocessor> getPostprocessors() {
			// No postprocessing is applied to the code generated for constant parts.
			return Collections.emptyList();
		}
		
		@Override
		public Context getPnutsContext() {
			// Evaluation runs in the evaluator's shared PNUTS_CONTEXT, so this adapter has no
			// context of its own to give.
			throw new IllegalStateException("unexpected method call");
		}
	}
}
