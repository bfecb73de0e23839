/*
 * Provides a quick-fix base whose description is one fixed localized label, returned unchanged for
 * any check message passed in.
 */
package com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.check;

import com.talvaria.mes.apps.recipeeditor.ifc.frame.dialog.SFCEditorMessages;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.check.fw.ICheckMessage;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.check.fw.ICheckMessageQuickFix;

public abstract class AbstractCheckMessageQuickFix implements ICheckMessageQuickFix
{
	/**
	 * Nested holder so the label lookup runs only on first access to the field, because a nested
	 * class's static fields are initialized only when first used.
	 */
	private static class FieldHolder
	{
		private static final String CHECK_MESSAGE_QUICK_FIX_LABEL =
				SFCEditorMessages.getCheckMessage("CheckMessageQuickFix_Label");
	}

	@Override
	public String getLocalizedDescription(ICheckMessage checkMessage)
	{
		return FieldHolder.CHECK_MESSAGE_QUICK_FIX_LABEL;
	}
}
