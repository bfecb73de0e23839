/*
 * Wraps one language constant as a static intellihint, listed under the constant's own text in a
 * shared "Constants" section. The language code editor controller creates one per constant of the
 * current expression language, after the function and operator hints. Matching and insertion are
 * inherited unchanged from the base descriptor.
 */
package com.talvaria.mes.clientfw.docking.ifc.expression.editor.codeeditor.intellihints;

import com.talvaria.mes.clientfw.docking.ifc.expression.editor.intellihints.AbstractStaticIntelliHintDescriptor;
import com.talvaria.mes.clientfw.docking.ifc.expression.editor.intellihints.IIntelliHintDescriptorsSection;
import com.talvaria.mes.clientfw.docking.ifc.expression.editor.intellihints.IntelliHintDescriptorsSection;
import com.talvaria.mes.commons.base.ifc.expression.language.ILanguageConstantDescriptor;

/**
 * Intellihint for {@link ILanguageConstantDescriptor}
 */
public class ExpressionLanguageConstantIntelliHintDescriptor extends AbstractStaticIntelliHintDescriptor {

	/**
	 * The priority for determining the display order of this hint's section when sorting all
	 * {@link IIntelliHintDescriptorsSection}s.
	 */
	public final static int SECTION_PRIORITY = 0;

	/**
	 * One section instance is shared by every constant hint. Its priority 0 is the lowest of the
	 * shown sections: operators use 10 and functions 20.
	 */
	private final static IIntelliHintDescriptorsSection SECTION = new IntelliHintDescriptorsSection(SECTION_PRIORITY,
			"Constants");

	private final ILanguageConstantDescriptor constantDescriptor;

	/**
	 * Constructor.
	 * 
	 * @param constDesc the {@link ILanguageConstantDescriptor}
	 */
	public ExpressionLanguageConstantIntelliHintDescriptor(final ILanguageConstantDescriptor constDesc) {
		constantDescriptor = constDesc;
	}

	@Override
	public IIntelliHintDescriptorsSection getSection() {
		return SECTION;
	}

	@Override
	public String getDisplayText() {
		// The hint text comes straight from the wrapped constant.
		return constantDescriptor.getText();
	}

}
