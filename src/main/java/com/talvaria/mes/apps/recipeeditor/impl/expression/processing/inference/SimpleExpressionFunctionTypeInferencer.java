package com.talvaria.mes.apps.recipeeditor.impl.expression.processing.inference;

import com.talvaria.mes.commons.base.ifc.expression.processing.IExpressionTypeDescriptor;
import com.talvaria.mes.commons.base.ifc.expression.processing.function.IExpressionFunctionTypeInferenceSupport;
import com.talvaria.mes.commons.base.ifc.expression.processing.function.IExpressionFunctionTypeInferencer;
import com.talvaria.mes.commons.base.ifc.expression.processing.inference.ExpressionTypeDescriptor;
import com.talvaria.mes.commons.base.ifc.utility.CollectionUtility;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Type inferencer for simple functions, i.e. functions with a fixed number of arguments and a fixed result type. Only
 * the last argument might be a vararg parameter. An unknown number of further arguments is then treated as if it had
 * the type of the vararg argument.<br>
 * <br>
 * The result type is of the given result type.
 * 
 */
public class SimpleExpressionFunctionTypeInferencer implements IExpressionFunctionTypeInferencer {
	private final IExpressionTypeDescriptor descrResultType;
	private final List<Class<?>> fixedArgumentTypes;
	private final Class<?> varArgType;

	/**
	 * A trailing array class marks the varargs. It is removed from the fixed list, and its
	 * component type is checked for every further argument. For example, (String.class,
	 * Integer[].class) gives fixed [String] with vararg Integer.
	 */
	public SimpleExpressionFunctionTypeInferencer(Class<?> resultType, boolean resultNullable, Class<?>... argumentTypes) {
		this.descrResultType = new ExpressionTypeDescriptor(resultType, resultNullable);
		if ((argumentTypes == null) || (argumentTypes.length == 0)) {
			fixedArgumentTypes = Collections.emptyList();
			varArgType = null;
		} else {
			// Copied into an ArrayList because the list returned by Arrays.asList is fixed-size
			// and cannot remove the vararg entry.
			fixedArgumentTypes = new ArrayList<>(Arrays.asList(argumentTypes));
			Class<?> lastElement = CollectionUtility.getLastElement(fixedArgumentTypes);
			if (lastElement.isArray()) {
				fixedArgumentTypes.remove(fixedArgumentTypes.size() - 1);
				varArgType = lastElement.getComponentType();
			} else {
				varArgType = null;
			}
		}
	}

	@Override
	public IExpressionTypeDescriptor inferResultTypeForFunctionCall(IExpressionFunctionTypeInferenceSupport support) {
		// Argument checks are skipped once errors exist, but the fixed result type is returned
		// either way.
		if (!support.hasErrors()) {
			// Argument indices start at 1.
			int argumentIndex = 1;
			for (Class<?> argumentType : fixedArgumentTypes) {
				support.checkArgumentHasType(argumentIndex++, argumentType);
			}
			while (argumentIndex <= support.getArgumentCount()) {
				support.checkArgumentHasType(argumentIndex++, varArgType);
			}
		}
		return descrResultType;
	}
}
