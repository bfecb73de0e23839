package com.talvaria.mes.clientfw.docking.ifc.expression.editor.codeeditor.intellihints;

import com.talvaria.mes.commons.base.ifc.expression.processing.function.IExpressionFunctionDescriptor;

import java.util.List;

/**
 * Interface of a descriptor for a currently opened expression language function in an {@link ICodeEditor}.
 */
public interface IExpressionOpenFunctionCallDescriptor {

	/**
	 * Returns the descriptor of the expression language function that is currently open.
	 * 
	 * @return descriptor for the function
	 */
	IExpressionFunctionDescriptor getFunctionDescriptor();

	/**
	 * Returns the index of the argument that is currently open.
	 * <p>
	 * E.g. for the string <code>"TEST1(arg1, arg2&&arg3) || TEST2(arg1, arg2(arg3))"</code> makes
	 * <ul>
	 * <li>index 0 for <code>arg1</code></li>
	 * <li>index 1 for <code>arg2</code></li>
	 * <li>index 0 for <code>arg1</code></li>
	 * <li>index 1 for <code>arg2</code></li>
	 * <li>...</li>
	 * </ul>
	 * 
	 * @return the index of the argument that is currently open
	 */
	int getIndexOfOpenArgument();

	/**
	 * Returns the argument text preceding the currently open argument.
	 * <p>
	 * E.g. for the string <code>"TEST1(arg1, arg2&&arg3) || TEST2(arg1, arg2(arg3))"</code> makes
	 * <ul>
	 * <li><code>null</code> for <code>arg1</code></li>
	 * <li><code>arg1</code> for <code>arg2</code></li>
	 * <li><code>null</code> for <code>arg1</code></li>
	 * <li><code>arg1</code> for <code>arg2</code></li>
	 * <li>...</li>
	 * </ul>
	 *
	 * @param maxTolerance the maximum tolerance in chars for checking whether a space character should still be treated
	 *            as argument separator for the currently open argument; if higher ignored and null returned
	 * @return the text of the argument preceding the currently open argument or <code>null</code> if there is no
	 *         preceding argument
	 */
	String getArgumentPrecedingTheOpenArgument(int maxTolerance);

	/**
	 * Returns the closed arguments preceding the open argument.
	 * <p>
	 * E.g. for the string <code>"TEST1(arg1, arg2&&arg3) || TEST2(arg1, arg2)"</code> makes
	 * <ul>
	 * <li><code>[]</code> for <code>"TEST1(arg<i>|</i>"</code></li>
	 * <li><code>[arg1]</code> for <code>"TEST1(arg1, arg<i>|</i>"</code></li>
	 * <li><code>[arg1, arg2&&arg3]</code> for <code>"TEST1(arg1, arg2&&arg3<i>|</i>"</code></li>
	 * <li><code>[]</code> for <code>"TEST2(arg<i>|</i>"</code></li>
	 * <li><code>[arg1]</code> for <code>"TEST2(arg1, arg2<i>|</i>"</code></li>
	 * <li>...</li>
	 * </ul>
	 * (<i>|</i> represents the caret position)
	 * 
	 * @return the closed arguments that precede the open argument
	 */
	List<String> getClosedArgumentsPrecedingTheOpenArgument();

}
