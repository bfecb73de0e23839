package com.talvaria.mes.commons.base.ifc.expression.processing.function;

import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Abstract descriptor factory that provides a concrete implementation of method
 * {@link #getDescriptorsForMethodsInEvalClass(Class)}.
 * Methods that shall be installed as component libraries (i.e. are public and annotated with
 * {@link ExpressionFunction}), are passed to the factory method {@link #createDescriptor(Method, String, IExpressionFunctionTypeInferencer, IExpressionFunctionTranslator, int, int, int, boolean, String, int)}
 * @param <FD> Type of expression function descriptors
 */
public abstract class AbstractExpressionFunctionDescriptorFactory<FD extends IExpressionFunctionDescriptor> {

	/**
	 * Returns the descriptors of all public methods of the given class that are annotated with
	 * {@link ExpressionFunction}
	 * @param evalClass Evaluator class
	 * @return Descriptors of the annotated methods
	 */
	public List<FD> getDescriptorsForMethodsInEvalClass(Class<?> evalClass) {
		List<FD> descriptors = new ArrayList<>();
		// getMethods returns only public methods, including inherited ones, so non-public methods
		// are never considered and no modifier check is needed. The order of the returned array is
		// unspecified, so the order of the descriptor list is not guaranteed either.
		Method[] methods = evalClass.getMethods();
		for (Method method : methods) {
			FD descriptor = createDescriptorForMethod(method);
			if (descriptor != null) {
				descriptors.add(descriptor);
			}
		}
		return descriptors;
	}

	/**
	 * Returns a descriptor if the given method is public and annotated with
	 * {@link ExpressionFunction}; otherwise null is returned
	 * @param method Method of an evaluator class
	 * @return Descriptor if the given method is public and annotated with
	 *         {@link ExpressionFunction}; otherwise null is returned
	 */
	private FD createDescriptorForMethod(Method method) {
		ExpressionFunction annotation = method.getAnnotation(ExpressionFunction.class);
		return (annotation != null ? createDescriptorForAnnotatedMethod(method, annotation) : null);
	}
	
	/**
	 * Returns the actual descriptor for the given method that has been annotated with
	 * {@link ExpressionFunction}.
	 * @param functionMethod Method of an evaluator class representing a supported function
	 * @param annotation Annotation of the method
	 * @return Actual descriptor of the given functionMethod that has been annotated with
	 * {@link ExpressionFunction}
	 */
	private FD createDescriptorForAnnotatedMethod(Method functionMethod,
			ExpressionFunction annotation) {
		// analyze annotation to set initial values
		String functionName = functionMethod.getName();
		IExpressionFunctionTypeInferencer typeInferencer;
		try {
			@SuppressWarnings("unchecked")
			Class<IExpressionFunctionTypeInferencer> inferencerClass = (Class<IExpressionFunctionTypeInferencer>) annotation.typeInferencerClass();
			// Needs an accessible no-argument constructor on the inferencer class. Each annotated
			// method gets its own inferencer instance. Instantiation failures are wrapped
			// unchecked and abort the whole scan.
			typeInferencer = inferencerClass.newInstance();
		} catch (InstantiationException | IllegalAccessException e) {
			throw new MESRuntimeException(e);
		}
		int nrOfParms = functionMethod.getParameterTypes().length;
		// This runs before the annotation counts are read, so an array parameter that is not last
		// throws even when the annotation gives explicit counts.
		int indexOfVarArgs = getIndexOfVarArgs(functionMethod);
		boolean varArgsAvailable = indexOfVarArgs != Integer.MAX_VALUE;
		int maxArgCount = annotation.maxArgCount();
		if (maxArgCount < 0) {
			// A negative maxArgCount means "derive it": unlimited with varargs, otherwise exactly
			// the number of declared parameters.
			maxArgCount = (varArgsAvailable ? Integer.MAX_VALUE : nrOfParms);
		}
		int minArgCount = annotation.minArgCount();
		if (minArgCount < 0) {
			// With varargs, the varargs parameter may receive no arguments. For example, for
			// (String, Object[]) this gives minArgCount 1, maxArgCount Integer.MAX_VALUE and
			// indexOfVarArgs 2.
			minArgCount = (varArgsAvailable ? nrOfParms - 1 : nrOfParms);
		}
		String groupId = annotation.groupId();
		int sortIndex = annotation.sortIndex();
		boolean deterministic = annotation.deterministic();
		// create descriptor
		return createDescriptor(functionMethod, functionName, typeInferencer,
				DefaultExpressionFunctionTranslator.getInstance(),
				indexOfVarArgs, maxArgCount, minArgCount, deterministic,
				groupId, sortIndex);
	}

	/**
	 * Factory method to create the actual descriptor
	 * @param functionMethod Method of an evaluator class representing a supported function
	 * @param functionName Name of function
	 * @param typeInferencer Type inferencer
	 * @param translator Translator
	 * @param indexOfVarArgs Index of varargs parameter or {@link Integer#MAX_VALUE} if no varargs parameter available
	 * @param maxArgCount Maximum number of arguments
	 * @param minArgCount Minimum number of arguments
	 * @param deterministic equal return values for equal parameters guaranteed?
	 * @param groupId function group id
	 * @param sortIndex index for sorting
	 * @return Concrete descriptor for given argument list
	 */
	protected abstract FD createDescriptor(Method functionMethod, String functionName, IExpressionFunctionTypeInferencer typeInferencer,
			IExpressionFunctionTranslator translator, int indexOfVarArgs,
			int maxArgCount, int minArgCount, boolean deterministic,
			String groupId, int sortIndex);
	
	// **************************************************************************
	
	/**
	 * Returns the (1 based) index of the vararg parameter of the given method,
	 * which must be the last parameter.
	 * Returns {@link Integer#MAX_VALUE} if the given method has no vararg parameter.
	 * If a vararg parameter is declared at a different place an exception is thrown.
	 * @param function
	 * @return index (1 based) of vararg parameter
	 */
	protected static int getIndexOfVarArgs(Method function) {
		int position = 0;
		for (Class<?> type : function.getParameterTypes()) {
			++position;
			// Any array-typed parameter counts as varargs, whether or not it is declared with
			// "...".
			if (type.isArray()) {
				if (position == function.getParameterTypes().length) {
					return position;
				}
				else {
					throw new MESRuntimeException(function.getName() + " var args must be last argument");
				}
			}
		}
		// Integer.MAX_VALUE is the "no varargs" sentinel. Callers compare against it and never
		// reach it as a real 1-based position.
		return Integer.MAX_VALUE;
	}
	
}
