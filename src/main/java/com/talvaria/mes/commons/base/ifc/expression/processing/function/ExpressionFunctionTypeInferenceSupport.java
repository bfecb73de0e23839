package com.talvaria.mes.commons.base.ifc.expression.processing.function;

import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.expression.processing.IAnnotatedSyntaxTree;
import com.talvaria.mes.commons.base.ifc.expression.processing.IExpressionTypeDescriptor;
import com.talvaria.mes.commons.base.ifc.expression.processing.StandardTokenType;
import com.talvaria.mes.commons.base.ifc.expression.processing.error.IExpressionRecognitionErrorLogger;
import com.talvaria.mes.commons.base.ifc.expression.processing.error.inference.function.AbstractFunctionCallError;
import com.talvaria.mes.commons.base.ifc.expression.processing.error.inference.function.ArgumentNoLiteralError;
import com.talvaria.mes.commons.base.ifc.expression.processing.error.inference.function.ArgumentNotConstantError;
import com.talvaria.mes.commons.base.ifc.expression.processing.error.inference.function.IncompatibleArgumentTypesError;
import com.talvaria.mes.commons.base.ifc.expression.processing.error.inference.function.NotEnoughArgumentsError;
import com.talvaria.mes.commons.base.ifc.expression.processing.error.inference.function.TooManyArgumentsError;
import com.talvaria.mes.commons.base.ifc.expression.processing.error.inference.function.UnsupportedArgumentTypeError;
import com.talvaria.mes.commons.base.ifc.expression.processing.inference.AbstractExpressionTypeInferencer;
import com.talvaria.mes.commons.base.ifc.expression.processing.inference.ExpressionTypeDescriptor;
import com.talvaria.mes.commons.base.ifc.expression.processing.inference.IConstantExpressionEvaluator;
import com.talvaria.mes.commons.base.ifc.expression.processing.inference.NullableCalcStrategy;

import java.util.Collection;
import java.util.Collections;

/**
 * Default implementation of {@link IExpressionFunctionTypeInferenceSupport}
 */
public class ExpressionFunctionTypeInferenceSupport
		implements IExpressionFunctionTypeInferenceSupport {

	/**
	 * Every failed check returns this shared descriptor, as does a range with no known types. The
	 * return value alone cannot tell an error from an unknown type; hasErrors can.
	 */
	private static final IExpressionTypeDescriptor DESCRIPTOR_FOR_UNKNOWN_TYPE = ExpressionTypeDescriptor
			.DESCRIPTOR_FOR_UNKNOWN_TYPE;

	// **************************************************************************

	/** Tree of function call */
	private final IAnnotatedSyntaxTree functionCallTree;

	/** Error logger */
	private final IExpressionRecognitionErrorLogger errorLogger;

	/** Evaluator of constant sub expressions */
	private final IConstantExpressionEvaluator constantSubExpressionEvaluator;

	/**
	 * Return true if one of the check methods returned false, i.e. reported an
	 * error
	 */
	private boolean hasReportedErrors;

	/**
	 * Creates instance
	 * 
	 * @param functionCall
	 *            AST of function call
	 * @param logger
	 *            Error logger
	 * @param constantExpressionEvaluator
	 *            Evaluator of constant sub expressions
	 */
	public ExpressionFunctionTypeInferenceSupport(
			IAnnotatedSyntaxTree functionCall, IExpressionRecognitionErrorLogger logger,
			IConstantExpressionEvaluator constantExpressionEvaluator) {
		// One instance per function call tree. The error flag below belongs to this instance and
		// is never reset.
		this.functionCallTree = functionCall;
		this.errorLogger = logger;
		this.constantSubExpressionEvaluator = constantExpressionEvaluator;
	}

	/**
	 * Checks if the number of arguments is in the range allowed by the given descriptor
	 * 
	 * @param functionDescriptor
	 *            Descriptor of function
	 * @return true if check was successful
	 */
	public boolean checkNumberOfArguments(IExpressionFunctionDescriptor functionDescriptor) {
		// The && short-circuits, so at most one count error is reported. When the count is below
		// the minimum, the maximum is not checked.
		return checkNumberOfArguments(
				functionDescriptor.getMinNumberOfArguments(),
				functionDescriptor.getMaxNumberOfArguments());
	}

	/**
	 * Checks if the number of arguments are in the
	 * allowed range
	 * 
	 * @param minCount
	 *            Minimum allowed number of arguments
	 * @param maxCount
	 *            Maximum allowed number of arguments
	 * @return true if check was successful
	 */
	private boolean checkNumberOfArguments(int minCount, int maxCount) {
		// check number of arguments; actual number must be within allowed range
		return checkMinimumNumberOfArguments(minCount)
				&& checkMaximumNumberOfArguments(maxCount);
	}

	/**
	 * Tests if the number of arguments is big enough
	 * 
	 * @param minCount
	 *            Minimum number of arguments
	 * @return true if check was successful
	 */
	private boolean checkMinimumNumberOfArguments(int minCount) {
		// at least minimum number of arguments required
		if (getArgumentCount() < minCount) {
			// Going through reportError, not the logger directly, so that hasErrors sees the
			// failure.
			reportError(new NotEnoughArgumentsError(getFunctionCallTree(), minCount));
			return false;
		}
		return true;
	}

	/**
	 * Tests if the number of arguments is not too big
	 * 
	 * @param maxCount
	 *            Maximum number of arguments
	 * @return true if check was successful
	 */
	private boolean checkMaximumNumberOfArguments(int maxCount) {
		// With maxCount Integer.MAX_VALUE (varargs) this never fails.
		if (getArgumentCount() > maxCount) {
			reportError(new TooManyArgumentsError(getFunctionCallTree(), maxCount));
			return false;
		}
		return true;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.talvaria.mes.commons.base.ifc.expression.processing.function.
	 * IExpressionFunctionTypeInferenceSupport
	 * #checkAllArgumentsHaveSameType(NullableCalcStrategy)
	 */
	@Override
	public IExpressionTypeDescriptor checkAllArgumentsHaveSameType(
			NullableCalcStrategy nullableCalcStrategy) {
		// Argument indices are 1-based. With zero arguments the loop is empty, and the unknown
		// descriptor comes back without an error.
		return checkArgumentsInRangeHaveSameType(1, getArgumentCount(), nullableCalcStrategy);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.talvaria.mes.commons.base.ifc.expression.processing.function.
	 * IExpressionFunctionTypeInferenceSupport
	 * #checkArgumentsInRangeHaveSameType(int, int, NullableCalcStrategy)
	 */
	@Override
	public IExpressionTypeDescriptor checkArgumentsInRangeHaveSameType(
			int firstArgIdx, int lastArgIdx, NullableCalcStrategy nullableCalcStrategy) {
		// check if arguments with known types have same type

		// type of first argument with known type
		Class<?> commonType = null;
		// iterate over given range and check
		for (int i = firstArgIdx; i <= lastArgIdx; ++i) {
			// A missing sub-tree yields the unknown descriptor, so indices past the argument count
			// are skipped rather than throwing.
			IExpressionTypeDescriptor argumentType = getArgumentType(i);
			// Unknown types are ignored, so (unknown, Integer, Integer) gives Integer. Types are
			// compared by Class identity, so a subclass counts as a mismatch.
			if (argumentType.isKnown()) {
				if (commonType == null) {
					// type of first known argument type
					commonType = argumentType.getType();
				}
				else if (commonType != argumentType.getType()) {
					// incompatible type of this argument type
					reportError(new IncompatibleArgumentTypesError(getFunctionCallTree(),
							firstArgIdx, lastArgIdx));
					// Only the first mismatch is reported. Clearing commonType turns the result
					// into the unknown type.
					commonType = null;
					break;
				}
				else {
					// this argument has type equal to type of first known
					// argument type
				}
			}
			else {
				// argument type unknown -> ignore
			}
		}
		// No known type in the range is not an error: nothing is reported here.
		if (commonType == null) {
			// error detected or no known type
			return DESCRIPTOR_FOR_UNKNOWN_TYPE;
		}
		// calculate nullable flag
		boolean calcNullable = calcNullable(firstArgIdx, lastArgIdx,
				nullableCalcStrategy);
		// return type descriptor for derived common type
		return new ExpressionTypeDescriptor(commonType, calcNullable);
	}

	/**
	 * Returns the nullable flag according to the given nullable calculation
	 * strategy.
	 * 
	 * @param firstArgIdx
	 *            Index of first argument
	 * @param lastArgIdx
	 *            Index of last argument
	 * @param nullableCalcStrategy
	 *            Nullable calculation strategy
	 * @return nullable flag
	 */
	private boolean calcNullable(int firstArgIdx, int lastArgIdx,
			NullableCalcStrategy nullableCalcStrategy) {
		// Nullability covers every argument in the range, including those of unknown type. For
		// flags (true, false) ANY gives true and ALL gives false. An empty range makes ALL true
		// and ANY false.
		boolean result;
		boolean allNullable = true;
		boolean anyNullable = false;
		for (int i = firstArgIdx; i <= lastArgIdx; ++i) {
			IExpressionTypeDescriptor argumentType = getArgumentType(i);
			allNullable &= argumentType.isNullable();
			anyNullable |= argumentType.isNullable();
		}
		// A null strategy throws NullPointerException from the enum switch.
		switch (nullableCalcStrategy) {
			case ANY:
				result = anyNullable;
				break;
			case ALL:
				result = allNullable;
				break;
			case ALWAYS:
				result = true;
				break;
			case NEVER:
				result = false;
				break;
			default:
				// A strategy constant added without a case here ends up in this exception.
				throw new MESRuntimeException("Unknown strategy "
						+ nullableCalcStrategy);
		}
		return result;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.talvaria.mes.commons.base.ifc.expression.processing.function.
	 * IExpressionFunctionTypeInferenceSupport
	 * #checkArgumentsInRangeHaveType(int, int, java.lang.Class, NullableCalcStrategy)
	 */
	@Override
	public IExpressionTypeDescriptor checkArgumentsInRangeHaveType(int firstArgIdx, int lastArgIdx,
			Class<?> type, NullableCalcStrategy nullableCalcStrategy) {
		// check that all known argument types equal the given type;
		// otherwise report error
		boolean valid = true;
		// Unlike the same-type check, this reports every mismatching argument, one error each, and
		// does not stop at the first. Unknown types pass.
		for (int argIdx = firstArgIdx; argIdx <= lastArgIdx; ++argIdx) {
			// type of argument
			IExpressionTypeDescriptor argumentType = getArgumentType(argIdx);
			// check for known or unknown type
			if (argumentType.isKnown()) {
				// Class identity: subclasses or boxed/primitive variants of the type are rejected.
				if (argumentType.getType() != type) {
					// incompatible argument type
					reportError(new UnsupportedArgumentTypeError(
							getFunctionCallTree(),
							argIdx,
							argumentType,
							type));
					valid = false;
				}
			}
		}
		if (!valid) {
			// error detected
			return DESCRIPTOR_FOR_UNKNOWN_TYPE;
		}
		// return descriptor for given type
		return createTypeDescriptor(type,
				calcNullable(firstArgIdx, lastArgIdx, nullableCalcStrategy));
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.talvaria.mes.commons.base.ifc.expression.processing.function.
	 * IExpressionFunctionTypeInferenceSupport#checkArgumentHasType(int,
	 * java.lang.Class)
	 */
	@Override
	public IExpressionTypeDescriptor checkArgumentHasType(int argIdx, Class<?> supportedType) {
		return checkArgumentHasType(argIdx,
				Collections.<Class<?>>singleton(supportedType));
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.talvaria.mes.commons.base.ifc.expression.processing.function.
	 * IExpressionFunctionTypeInferenceSupport#checkArgumentHasType(int,
	 * java.util.Collection)
	 */
	@Override
	public IExpressionTypeDescriptor checkArgumentHasType(int argIdx, Collection<Class<?>> supportedTypes) {
		// check that a known type is supported; otherwise report error
		IExpressionTypeDescriptor argumentType = getArgumentType(argIdx);
		// check for known or unknown type
		if (argumentType.isKnown() && !supportedTypes.contains(argumentType.getType())) {
			// incompatible argument type
			reportError(new UnsupportedArgumentTypeError(
					getFunctionCallTree(),
					argIdx,
					argIdx,
					argumentType,
					supportedTypes));
			// On success the argument's own descriptor, including its nullability, is returned
			// unchanged. An unknown type is accepted without an error.
			return DESCRIPTOR_FOR_UNKNOWN_TYPE;
		}
		return argumentType;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.talvaria.mes.commons.base.ifc.expression.processing.function.
	 * IExpressionFunctionTypeInferenceSupport
	 * #checkArgumentIsConstant(int)
	 */
	@Override
	public boolean checkArgumentIsConstant(int argIdx) {
		IAnnotatedSyntaxTree argumentSubTree = getArgumentSubTree(argIdx);
		// A missing or already faulty argument returns false without a new report, so an earlier
		// error is not duplicated and hasErrors stays as it was.
		if ((argumentSubTree == null) || argumentSubTree.hasErrors()) {
			// cannot detect if constant if argument is missing or any errors are present
			return false;
		}
		else if (!argumentSubTree.isConstant()) {
			reportError(new ArgumentNotConstantError(getFunctionCallTree(), argIdx));
			return false;
		}
		return true;
	}

	@Override
	public boolean checkArgumentIsLiteral(int argIdx) {
		IAnnotatedSyntaxTree argumentSubTree = getArgumentSubTree(argIdx);
		// Same rule as the constant check: an existing error suppresses a second report.
		if ((argumentSubTree != null) && argumentSubTree.hasErrors()) {
			// cannot detect if literal if any errors are present
			return false;
		}
		else if (argumentSubTree != null) {
			StandardTokenType standardTokenType = argumentSubTree.getStandardTokenType();
			// A sub-tree without a standard token type counts as not a literal and is reported.
			if ((standardTokenType == null) || !AbstractExpressionTypeInferencer.isLiteralTokenType(standardTokenType)) {
				reportError(new ArgumentNoLiteralError(getFunctionCallTree(), argIdx));
				return false;
			}
			return true;
		}
		// A missing argument returns false without reporting an error.
		return false;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.talvaria.mes.commons.base.ifc.expression.processing.function.
	 * IExpressionFunctionTypeInferenceSupport#getFunctionCallTree()
	 */
	@Override
	public IAnnotatedSyntaxTree getFunctionCallTree() {
		return this.functionCallTree;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.talvaria.mes.commons.base.ifc.expression.processing.function.
	 * IExpressionFunctionTypeInferenceSupport#getFunctionName()
	 */
	@Override
	public String getFunctionName() {
		// The function name is the text of the call tree's root node.
		return getFunctionCallTree().getText();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.talvaria.mes.commons.base.ifc.expression.processing.function.
	 * IExpressionFunctionTypeInferenceSupport#getArgumentCount()
	 */
	@Override
	public int getArgumentCount() {
		return AbstractFunctionCallError.getArgumentCount(getFunctionCallTree());
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.talvaria.mes.commons.base.ifc.expression.processing.function.
	 * IExpressionFunctionTypeInferenceSupport
	 * #getArgumentSubTree(int)
	 */
	@Override
	public IAnnotatedSyntaxTree getArgumentSubTree(int argIdx) {
		return AbstractFunctionCallError.getArgumentSubTree(
				getFunctionCallTree(),
				argIdx);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.talvaria.mes.commons.base.ifc.expression.processing.function.
	 * IExpressionFunctionTypeInferenceSupport#getArgumentType(int)
	 */
	@Override
	public IExpressionTypeDescriptor getArgumentType(int argIdx) {
		// A missing argument is typed as unknown rather than null, so callers can call isKnown
		// without a null check.
		IAnnotatedSyntaxTree argumentSubTree = getArgumentSubTree(argIdx);
		return (argumentSubTree != null ? argumentSubTree
				.getTypeDescriptor()
				: DESCRIPTOR_FOR_UNKNOWN_TYPE);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.talvaria.mes.commons.base.ifc.expression.processing.function.
	 * IExpressionFunctionTypeInferenceSupport#getConstantArgumentValue(int,
	 * java.lang.Class)
	 */
	@Override
	public <T> T getConstantArgumentValue(int argIdx, Class<T> argType) {
		IAnnotatedSyntaxTree argumentSubTree = getArgumentSubTree(argIdx);
		// The sub-tree is passed on unchecked. For a missing argument the evaluator receives null.
		return this.constantSubExpressionEvaluator.evaluate(argumentSubTree, argType);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.talvaria.mes.commons.base.ifc.expression.processing.inference.
	 * IExpressionTypeDescriptorFactory#createTypeDescriptorForUnknownType()
	 */
	@Override
	public IExpressionTypeDescriptor createTypeDescriptorForUnknownType() {
		return DESCRIPTOR_FOR_UNKNOWN_TYPE;
	}
	
	/*
	 * (non-Javadoc)
	 * @see com.talvaria.mes.commons.base.ifc.expression.processing.function.IExpressionFunctionTypeInferenceSupport#createTypeDescriptor(java.lang.Class, boolean)
	 */
	@Override
	public IExpressionTypeDescriptor createTypeDescriptor(Class<?> type, boolean nullable) {
		// Unknown types are represented by the shared unknown descriptor, never by a null type.
		if (type == null) {
			throw new MESRuntimeException("type must not be null");
		}
		return new ExpressionTypeDescriptor(type, nullable);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.talvaria.mes.commons.base.ifc.expression.processing.function.
	 * IExpressionFunctionTypeInferenceSupport
	 * #reportError(com.talvaria.mes.commons.base.ifc.expression.processing.
	 * error.inference.function.AbstractFunctionCallError)
	 */
	@Override
	public void reportError(AbstractFunctionCallError error) {
		// set flag and delegate to wrapped logger
		this.hasReportedErrors = true;
		// The flag is set before delegating, so it stays set even if the logger throws.
		this.errorLogger.reportError(error);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.talvaria.mes.commons.base.ifc.expression.processing.function.
	 * IExpressionFunctionTypeInferenceSupport#hasErrors()
	 */
	@Override
	public boolean hasErrors() {
		// True once any check has reported an error. Checks that return false without reporting,
		// such as a missing argument in the constant or literal checks, do not set it.
		return this.hasReportedErrors;
	}

}
