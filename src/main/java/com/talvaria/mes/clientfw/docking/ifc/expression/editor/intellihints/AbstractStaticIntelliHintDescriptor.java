package com.talvaria.mes.clientfw.docking.ifc.expression.editor.intellihints;

import com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx;

/**
 * Abstract base class implementing the interface {@link IIntelliHintDescriptor} and representing a <em>static</em> IntelliHint which doesn't depend on the context.
 * <p>
 * This means, the contents does not depend on external factors. The matching checks are automatically provided by {@link #matches(IIntelliHintsContext, boolean)}.
 * <p>
 * A static IntelliHint matches if the context is a prefix of its <em>display text</em>.
 * 
 */
public abstract class AbstractStaticIntelliHintDescriptor extends AbstractIntelliHintDescriptor implements IStaticIntelliHintDescriptor {

	@Override
	public boolean matches(final IIntelliHintsContext context, boolean caseSensitive) {
		
		// An empty context matches every static hint, so all of them are listed on an explicit
		// request.
		if (context.isEmpty()) {
			return true;
		}
		
		if (!context.isSimple()) {
			return false;
		}
		
		final String plainString = context.getPlainString();

		// The prefix test honours caseSensitive, but the exclusion compares exactly. With
		// case-insensitive matching, context "true" still lists a hint inserting "TRUE".
		return StringUtilsEx.isPrefix(plainString, getDisplayText(), caseSensitive) && 
				// avoid displaying an entry if the context exactly equals the static insert text
				!plainString.equals(getInsertText(context));
	}

}
