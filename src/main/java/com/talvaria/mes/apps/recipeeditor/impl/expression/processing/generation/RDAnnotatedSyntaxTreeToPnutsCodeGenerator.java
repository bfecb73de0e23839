/*
 * Supplies the context-dependent parts of Pnuts generation: looking up function descriptors by
 * name and translating output references. A reference is resolved by building a path from its tree
 * and querying the context with that path. Errors in the result are reported and a placeholder is
 * emitted; otherwise the context provides the translation of the found output.
 */
package com.talvaria.mes.apps.recipeeditor.impl.expression.processing.generation;

import com.talvaria.mes.apps.recipeeditor.ifc.expression.context.IRDExpressionContextForTranslation;
import com.talvaria.mes.apps.recipeeditor.ifc.expression.context.IRDExpressionFunctionDescriptor;
import com.talvaria.mes.apps.recipeeditor.ifc.expression.context.PathToRecipeElementOutput;
import com.talvaria.mes.apps.recipeeditor.ifc.expression.context.RecipeElementOutputQueryResult;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElementOutput;
import com.talvaria.mes.apps.recipeeditor.impl.expression.processing.error.InvalidOutputReferencePathError;
import com.talvaria.mes.apps.recipeeditor.impl.expression.processing.inference.RDReferenceTypeInferencer;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.expression.processing.IAnnotatedSyntaxTree;
import com.talvaria.mes.commons.base.ifc.expression.processing.function.IExpressionFunctionDescriptor;
import com.talvaria.mes.commons.base.ifc.expression.processing.generation.AbstractPnutsCodeGenerator;

public class RDAnnotatedSyntaxTreeToPnutsCodeGenerator extends AbstractPnutsCodeGenerator
{
	
	/**
	 * The same context is used for function lookup, reference resolution and reference
	 * translation.
	 */
	private final IRDExpressionContextForTranslation expressionContext;

	public RDAnnotatedSyntaxTreeToPnutsCodeGenerator(final IRDExpressionContextForTranslation context)
	{
		this.expressionContext = context;
	}

	@Override
	protected IExpressionFunctionDescriptor getFunctionDescriptor(final IAnnotatedSyntaxTree functionCall)
	{
		final String name = functionCall.getText();
		final IRDExpressionFunctionDescriptor functionDescriptor = 
				this.expressionContext.getFunctionDescriptor(name);
		// An unknown function name is not reported as a recognition error; it aborts generation
		// with an exception.
		if (functionDescriptor == null)
		{
			throw new MESRuntimeException("Unknown function name " + name);
		}
		return functionDescriptor;
	}

	@Override
	protected String translateReference(final IAnnotatedSyntaxTree ref)
	{
		final PathToRecipeElementOutput path = createPathForReference(ref);
		final RecipeElementOutputQueryResult result = this.expressionContext.getRecipeElementOutput(path);
		// Errors are reported through reportErrors, and the "<UNKNOWN REF>" placeholder lets
		// generation go on instead of stopping.
		if (result.hasError())
		{
			this.reportErrors(InvalidOutputReferencePathError.createErrors(path, result, ref));
			return "<UNKNOWN REF>";
		}
		return getTranslationForReference(ref, result.getOutput());
	}

	/**
	 * Creates the path to the recipe element output the specified reference points to.
	 *
	 * @param ref Reference
	 * @return path
	 */
	protected PathToRecipeElementOutput createPathForReference(final IAnnotatedSyntaxTree ref)
	{
		// Problems met while building the path go to reportError. A null path is turned into an
		// exception, so callers never receive null.
		final PathToRecipeElementOutput path = RDReferenceTypeInferencer.createPathForReference(ref, this::reportError);
		if (path == null)
		{
			throw new MESRuntimeException("could not construct proper path");
		}
		return path;
	}
	
	/**
	 * Returns the translation of a reference to the specified output.
	 *
	 * @param ref Reference
	 * @param output Output
	 * @return translation
	 */
	protected String getTranslationForReference(IAnnotatedSyntaxTree ref, IRecipeElementOutput output)
	{
		// ref is not used here; it is available to overriding subclasses.
		return this.expressionContext.getTranslationForOutputReference(output);
	}
}
