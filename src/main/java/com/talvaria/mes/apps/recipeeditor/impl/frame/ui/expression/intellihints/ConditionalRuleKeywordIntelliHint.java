/*
 * Offers one fixed conditional-rule keyword as a completion hint in a shared "Keywords" section.
 * It inserts the keyword with a trailing space and keeps the hint popup open afterwards, so the
 * next token can be chosen at once.
 */
package com.talvaria.mes.apps.recipeeditor.impl.frame.ui.expression.intellihints;

import com.talvaria.mes.clientfw.docking.ifc.expression.editor.intellihints.AbstractStaticIntelliHintDescriptor;
import com.talvaria.mes.clientfw.docking.ifc.expression.editor.intellihints.IIntelliHintDescriptorsSection;
import com.talvaria.mes.clientfw.docking.ifc.expression.editor.intellihints.IIntelliHintsContext;
import com.talvaria.mes.clientfw.docking.ifc.expression.editor.intellihints.IntelliHintDescriptorsSection;

public class ConditionalRuleKeywordIntelliHint extends AbstractStaticIntelliHintDescriptor {
	
	public static final int SECTION_PRIORITY = -10;

	/**
	 * A single static section instance is shared by every keyword hint, so all of them are grouped
	 * together under priority -10.
	 */
	private static final IIntelliHintDescriptorsSection SECTION = new IntelliHintDescriptorsSection(
			SECTION_PRIORITY, "Keywords");

	private final String conditionalRuleKeyword;

	public ConditionalRuleKeywordIntelliHint(final String keyword) {
		conditionalRuleKeyword = keyword;
	}

	@Override
	public IIntelliHintDescriptorsSection getSection() {
		return SECTION;
	}

	@Override
	public String getDisplayText() {
		return conditionalRuleKeyword;
	}

	@Override
	protected boolean shallIntelliHintsBeOfferedAgainImmediately(final IIntelliHintsContext contextBeingUsed) {
		return true;
	}

	@Override
	protected String getInsertText(IIntelliHintsContext contextBeingUsed) {
		// The base insert text gets exactly one trailing space appended, so typing can continue
		// directly after the keyword.
		return super.getInsertText(contextBeingUsed) + " ";
	}

}
