/*
 * Wraps one language operator as a static intellihint, listed under the operator's text in a
 * shared "Operators" section titled like the operators tree. The language controller creates these
 * only for operators whose text is made up solely of word characters. As a result, symbol
 * operators never appear. Matching and insertion are inherited unchanged.
 */
package com.talvaria.mes.clientfw.docking.ifc.expression.editor.codeeditor.intellihints;

import com.talvaria.mes.clientfw.docking.ifc.expression.editor.codeeditor.LanguageOperatorsTreePanel;
import com.talvaria.mes.clientfw.docking.ifc.expression.editor.intellihints.AbstractStaticIntelliHintDescriptor;
import com.talvaria.mes.clientfw.docking.ifc.expression.editor.intellihints.IIntelliHintDescriptorsSection;
import com.talvaria.mes.clientfw.docking.ifc.expression.editor.intellihints.IntelliHintDescriptorsSection;
import com.talvaria.mes.commons.base.ifc.expression.language.ILanguageOperatorDescriptor;

/**
 * Intellihint for {@link ILanguageOperatorDescriptor}
 */
public class ExpressionLanguageOperatorIntelliHintDescriptor extends AbstractStaticIntelliHintDescriptor {

	/**
	 * The priority for determining the display order of this hint's section when sorting all
	 * {@link IIntelliHintDescriptorsSection}s.
	 */
	public final static int SECTION_PRIORITY = 10;

	/**
	 * One section is shared by all operator hints. Its priority 10 sits between constants (0) and
	 * functions (20).
	 */
	private final static IIntelliHintDescriptorsSection SECTION = new IntelliHintDescriptorsSection(SECTION_PRIORITY,
			LanguageOperatorsTreePanel.OPERATORS_TREE_TITLE, "Operators");

	private final ILanguageOperatorDescriptor operatorDescriptor;

	/**
	 * Constructor.
	 * 
	 * @param opDesc the {@link ILanguageOperatorDescriptor}
	 */
	public ExpressionLanguageOperatorIntelliHintDescriptor(final ILanguageOperatorDescriptor opDesc) {
		operatorDescriptor = opDesc;
	}

	@Override
	public IIntelliHintDescriptorsSection getSection() {
		return SECTION;
	}

	@Override
	public String getDisplayText() {
		// This is the same text that passed the word-character check when the hint was built.
		return operatorDescriptor.getText();
	}

}
