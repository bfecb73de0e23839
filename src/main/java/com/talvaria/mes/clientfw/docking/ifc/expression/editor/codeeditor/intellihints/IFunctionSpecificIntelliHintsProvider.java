package com.talvaria.mes.clientfw.docking.ifc.expression.editor.codeeditor.intellihints;

import com.talvaria.mes.clientfw.docking.ifc.expression.editor.intellihints.IIntelliHintDescriptor;
import com.talvaria.mes.clientfw.docking.ifc.expression.editor.intellihints.IIntelliHintsContext;

import java.util.List;

/**
 * Interface for classes that can provide function specific intellihints for the currently opened expression language
 * function in an {@link ICodeEditor} using a dedicated provider.
 * <p>
 * Implementations providing static descriptors can extend from
 * {@link AbstractFunctionSpecificStaticIntelliHintsProvider}.
 */
public interface IFunctionSpecificIntelliHintsProvider {

	/**
	 * The priority for determining the display order of the hints' section when sorting all
	 * {@link IIntelliHintDescriptorsSection}s. These hints are intended to be quite specific for the currently opened
	 * function and argument, thus the section is first displayed in the list.
	 */
	final static int SECTION_PRIORITY_FOR_FUNCTION_SPECIFIC_HINTS = 1000;

	/**
	 * Returns the function specific intellihints matching the given {@link IIntelliHintsContext}.
	 *
	 * @param functionCallDescriptor the descriptor for the currently opened expression language function
	 * @param context the currently active context of where the hint should appear
	 * @param caseSensitive <code>true</code> if all matchings in the context should be case sensitive,
	 *            <code>false</code> if not
	 * @return the function specific intellihints matching the given parameters for display (never <code>null</code>)
	 */
	List<? extends IIntelliHintDescriptor> getMatchingIntelliHintsForFunctionCall(
			IExpressionOpenFunctionCallDescriptor functionCallDescriptor, IIntelliHintsContext context,
			boolean caseSensitive);

}
