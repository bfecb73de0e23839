package com.talvaria.mes.commons.base.ifc.expression.processing.function;

import com.talvaria.mes.commons.base.ifc.expression.language.LanguageFunctionDescriptor;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Default descriptor of an expression function
 */
public class ExpressionFunctionDescriptor extends
		LanguageFunctionDescriptor implements IExpressionFunctionDescriptor {

	private static final Log LOGGER = LogFactory.getLog(ExpressionFunctionDescriptor.class);

	/** Index of varargs parameter (1 based) or Integer.MAX_VALUE if no varargs argument */
	private final int indexOfVarArgs;

	/**
	 * Returns true if the evaluation of the actual function must always deliver the same value
	 * for the same input values
	 */
	private final boolean deterministic;
	
	/** Type inferencer */
	private final IExpressionFunctionTypeInferencer typeInferencer;

	/** Translator */
	private final IExpressionFunctionTranslator translator;

	/**
	 * Creates instance
	 * @param fctName Name of function
	 * @param inferencer Type inferencer
	 * @param trans Translator (if null {@link DefaultExpressionFunctionTranslator} is used)
	 * @param numMinArgs Minimum number of expected arguments (at least 0)
	 * @param numMaxArgs Maximum number of expected arguments (at least numMinArgs)
	 * @param idxVarArgs Index of varargs argument (1 based, or Integer.MAX_VALUE)
	 * @param isDeterministic Returns true if the evaluation of the actual function must always deliver the
	 *        same value for the same input values
	 * @param group Function group id
	 * @param sortIdx Sorting index
	 */
	public ExpressionFunctionDescriptor(String fctName,
			IExpressionFunctionTypeInferencer inferencer,
			IExpressionFunctionTranslator trans, int numMinArgs,
			int numMaxArgs, int idxVarArgs, boolean isDeterministic, String group, int sortIdx) {
		// Java requires the super call first, so the validation below cannot run before the base
		// class is initialized.
		super(fctName, numMinArgs, numMaxArgs, group, sortIdx);
		// Only logged, not thrown: construction continues. Functions with minArgs 0 but maxArgs
		// above 0 are deliberately not flagged.
		if (isDeterministic && numMaxArgs == 0) {
			// check only if numMaxArgs is exactly 0; ignore maxArgs > 0 and minArgs == 0 with
			// isDeterministic == true
			LOGGER.error("function " + fctName + " is declared deterministic although it has no arguments");			
		}
		// A null inferencer fails construction. The check comes after the deterministic check, so
		// that error may already have been logged.
		if (inferencer == null) {
			throw new IllegalArgumentException("inferencer must not be null");
		}
		this.indexOfVarArgs = idxVarArgs;
		this.deterministic = isDeterministic;
		this.typeInferencer = inferencer; 
		// A null translator falls back to the shared default singleton, so getTranslator never
		// returns null.
		this.translator = (trans != null ? trans : DefaultExpressionFunctionTranslator.getInstance());
	}

	
	/**
	 * Creates instance
	 * @param fctName Name of function
	 * @param inferencer Type inferencer
	 * @param trans Translator (if null {@link DefaultExpressionFunctionTranslator} is used)
	 * @param numArgs Number of expected arguments
	 * @param isDeterministic Returns true if the evaluation of the actual function must always deliver the
	 *        same value for the same input values
	 * @param group Function group id
	 * @param sortIdx Sorting index
	 */
	public ExpressionFunctionDescriptor(String fctName,
			IExpressionFunctionTypeInferencer inferencer,
			IExpressionFunctionTranslator trans, int numArgs,
			boolean isDeterministic, String group, int sortIdx) {
		// Fixed-arity form: min and max are both numArgs, and Integer.MAX_VALUE marks that there
		// are no varargs.
		this(fctName, inferencer, trans, numArgs, numArgs, Integer.MAX_VALUE, isDeterministic, group, sortIdx);
	}
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see com.talvaria.mes.commons.base.ifc.expression.processing.function.
	 * IExpressionFunctionDescriptor
	 * #getIndexOfVarArgs()
	 */
	@Override
	public int getIndexOfVarArgs() {
		return this.indexOfVarArgs;
	}
	
	/*
	 * (non-Javadoc)
	 * @see com.talvaria.mes.commons.base.ifc.expression.processing.function.IExpressionFunctionDescriptor#isDeterministic()
	 */
	@Override
	public boolean isDeterministic() {
		return this.deterministic;
	}
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see com.talvaria.mes.commons.base.ifc.expression.processing.function.
	 * IExpressionFunctionDescriptor#getTypeInferencer()
	 */
	@Override
	public IExpressionFunctionTypeInferencer getTypeInferencer() {
		return typeInferencer;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.talvaria.mes.commons.base.ifc.expression.processing.function.
	 * IExpressionFunctionDescriptor#getTranslator()
	 */
	@Override
	public IExpressionFunctionTranslator getTranslator() {
		return this.translator;
	}

}
