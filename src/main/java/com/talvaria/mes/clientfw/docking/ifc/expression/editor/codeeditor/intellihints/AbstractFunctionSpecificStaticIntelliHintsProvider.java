package com.talvaria.mes.clientfw.docking.ifc.expression.editor.codeeditor.intellihints;

import com.talvaria.mes.clientfw.docking.ifc.expression.editor.intellihints.IIntelliHintDescriptor;
import com.talvaria.mes.clientfw.docking.ifc.expression.editor.intellihints.IIntelliHintsContext;
import com.talvaria.mes.clientfw.docking.ifc.expression.editor.intellihints.IStaticIntelliHintDescriptor;

import java.util.List;
import java.util.stream.Collectors;

/**
 * Abstract base class for function-specific {@link IFunctionSpecificIntelliHintsProvider} implementations providing
 * static hint descriptors.
 */
public abstract class AbstractFunctionSpecificStaticIntelliHintsProvider
		implements IFunctionSpecificIntelliHintsProvider {

	/**
	 * Final so every subclass filters the same way. Subclasses return the full list for the
	 * function and only the hints that match the context and case setting are kept. The subclass
	 * list must not be null, or streaming it throws.
	 */
	@Override
	public final List<? extends IIntelliHintDescriptor> getMatchingIntelliHintsForFunctionCall(
			IExpressionOpenFunctionCallDescriptor functionCallDescriptor, IIntelliHintsContext context,
			boolean caseSensitive) {
		// Keeps the subclass order and always returns a new list.
		return getIntelliHintsForFunctionCall(functionCallDescriptor).stream()
				.filter(hint -> hint.matches(context, caseSensitive)).collect(Collectors.toList());
	}

	/**
	 * Returns all intellihints for the expression language function identified by the given
	 * {@link IExpressionOpenFunctionCallDescriptor}.
	 *
	 * @param functionCallDescriptor the descriptor for the currently opened expression language function
	 * @return the intellihints defined for the function, whereas matching to the {@link IIntelliHintsContext} is
	 *         checked later on, thus, the hints do not need to match already
	 */
	protected abstract List<? extends IStaticIntelliHintDescriptor> getIntelliHintsForFunctionCall(
			IExpressionOpenFunctionCallDescriptor functionCallDescriptor);

}
