/*
 * Wraps one language function as a static intellihint. The list shows the function name, but
 * insertion uses the function's display string. When the target is a CodeEditor, the typed prefix
 * is removed first. The language controller's static helper then inserts the call, selects the
 * first argument and places the caret after the opening bracket. Any other target gets the
 * inherited plain insertion, and a warning is logged.
 */
package com.talvaria.mes.clientfw.docking.ifc.expression.editor.codeeditor.intellihints;

import com.jidesoft.editor.CodeEditor;
import com.talvaria.mes.clientfw.docking.ifc.expression.editor.codeeditor.LanguageFunctionsTreePanel;
import com.talvaria.mes.clientfw.docking.ifc.expression.editor.intellihints.AbstractStaticIntelliHintDescriptor;
import com.talvaria.mes.clientfw.docking.ifc.expression.editor.intellihints.IIntelliHintDescriptorsSection;
import com.talvaria.mes.clientfw.docking.ifc.expression.editor.intellihints.IIntelliHintsContext;
import com.talvaria.mes.clientfw.docking.ifc.expression.editor.intellihints.IIntelliHintsController;
import com.talvaria.mes.clientfw.docking.ifc.expression.editor.intellihints.IntelliHintDescriptorsSection;
import com.talvaria.mes.commons.base.ifc.expression.language.ILanguageFunctionDescriptor;

import java.awt.Component;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Intellihint for functions as shown in the "Functions"-tab of the {@link LanguageFunctionsTreePanel}.
 */
public class ExpressionLanguageFunctionIntelliHintDescriptor extends AbstractStaticIntelliHintDescriptor {

	private final static Log LOGGER = LogFactory.getLog(ExpressionLanguageFunctionIntelliHintDescriptor.class);

	/**
	 * The priority for determining the display order of this hint's section when sorting all
	 * {@link IIntelliHintDescriptorsSection}s.
	 */
	public final static int SECTION_PRIORITY = 20;

	/**
	 * Shared by all function hints. Priority 20 ranks above operators (10) and constants (0). The
	 * section reuses the functions tree's title.
	 */
	private final static IIntelliHintDescriptorsSection SECTION = new IntelliHintDescriptorsSection(SECTION_PRIORITY,
			LanguageFunctionsTreePanel.FUNCTIONS_TREE_TITLE, "Functions");

	private final ILanguageFunctionDescriptor functionDescriptor;

	/**
	 * Constructor.
	 * 
	 * @param funcDesc the {@link ILanguageFunctionDescriptor}
	 */
	public ExpressionLanguageFunctionIntelliHintDescriptor(final ILanguageFunctionDescriptor funcDesc) {
		functionDescriptor = funcDesc;
	}

	@Override
	public IIntelliHintDescriptorsSection getSection() {
		return SECTION;
	}

	@Override
	public String getDisplayText() {
		return functionDescriptor.getFunctionName();
	}

	@Override
	protected String getInsertText(IIntelliHintsContext context) {
		// This is used by the inherited fallback insertion. The code editor path inserts the same
		// display string through the helper instead.
		return functionDescriptor.getDisplayString();
	}

	@Override
	protected void insertHintIntoTargetComponent(final IIntelliHintsController intelliHintsController,
			final IIntelliHintsContext context) {
		final Component insertionTargetComponent = intelliHintsController.getInsertionTargetComponent();
		if (insertionTargetComponent instanceof CodeEditor) {
			// Replacing the positioning text with an empty string clears the typed prefix. This
			// way the helper's insertion at the caret does not leave that prefix in front of the
			// call.
			intelliHintsController.replaceTextBeforeCaretByInsertText(context.getPositioningTextToReplace(), "");
			final CodeEditor editor = (CodeEditor) insertionTargetComponent;
			AbstractListBasedIntelliHintsControllerForLanguageCodeEditor.insertFunctionCallIntoCodeEditor(
					functionDescriptor, editor);
		} else {
			// Non-editor components get only the plain inherited insertion, so argument selection
			// and caret positioning do not happen. The warning records the component's simple
			// class name.
			super.insertHintIntoTargetComponent(intelliHintsController, context);
			LOGGER.warn("Inserting funtions only fully supported for code editors, but found component type "
					+ insertionTargetComponent.getClass().getSimpleName() + ".");
		}
	}

}
