/*
 * A hint entry that cannot be selected, showing a warning icon and a localized label, with no
 * section, no tooltip and an empty insert text. IntelliHintsRecipeElementSupport adds one shared
 * instance when no reference hints match.
 */
package com.talvaria.mes.apps.recipeeditor.impl.frame.ui.expression.intellihints;

import com.talvaria.mes.clientfw.docking.ifc.expression.editor.intellihints.AbstractIntelliHintDescriptor;
import com.talvaria.mes.clientfw.docking.ifc.expression.editor.intellihints.IIntelliHintDescriptorsSection;
import com.talvaria.mes.clientfw.docking.ifc.expression.editor.intellihints.IIntelliHintsContext;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;

import javax.swing.ImageIcon;

class NoReferencesAvailableIntelliHintDescriptor
		extends AbstractIntelliHintDescriptor
{
	/**
	 * Resolved once, when the class loads, from the "ui_RecipeDesigner" message bundle.
	 */
	private static final String NO_REFEFERENCES_FOUND_LABEL = I18nMessageUtility.getLocalizedMessage("ui_RecipeDesigner",
			"NoSelectableReferencesFound_Label");

	public IIntelliHintDescriptorsSection getSection()
	{
		return null;
	}

	public ImageIcon getEntryIcon()
	{
		return WARNING_ICON;
	}

	public String getEntryIconToolTipText()
	{
		return null;
	}

	public String getDisplayText()
	{
		return NO_REFEFERENCES_FOUND_LABEL;
	}

	public boolean isSelectable()
	{
		return false;
	}

	protected String getInsertText(final IIntelliHintsContext contextObject)
	{
		// Returns an empty string because the entry cannot be selected, so it never contributes
		// text.
		return "";
	}
}
